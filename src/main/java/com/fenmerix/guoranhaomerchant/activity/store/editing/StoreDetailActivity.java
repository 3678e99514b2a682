/*
 * Lets a merchant edit one store's name, region, street, detailed address and front photo, then
 * sends them as one multipart request. The store record comes from the launching Intent and fills
 * the form. Its region codes seed areaCode, which the county and street pickers later overwrite.
 * The current photo is downloaded on a background thread and written to a file, so a save can
 * succeed without picking a new one. A picked and cropped image replaces that entry in photoFiles
 * under the same lock. When the store's initAddress flag is nonzero, the address field is disabled
 * and both pickers only show DISABL_EERR. A successful save posts NotifyEventType on EventBus and
 * closes the screen.
 */
package com.fenmerix.guoranhaomerchant.activity.store.editing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.durban.Controller;
import com.yanzhenjie.durban.Durban;
import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.imagepicker.ImagePickerAdapter;
import com.fenmerix.guoranhaomerchant.api.NotifyEventType;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.model.CityModel;
import com.fenmerix.guoranhaomerchant.model.CountyModel;
import com.fenmerix.guoranhaomerchant.model.ProvinceModel;
import com.fenmerix.guoranhaomerchant.model.StoreModel;
import com.fenmerix.guoranhaomerchant.model.StreetModel;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;
import com.fenmerix.guoranhaomerchant.utils.imageload.GlideImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;

public class StoreDetailActivity extends BaseActivity {

    @BindView(R.id.et_shop_name)
    EditText et_shop_name;
    @BindView(R.id.et_address_desc)
    EditText et_address_desc;
    @BindView(R.id.tv_selected_city)
    TextView tv_selected_city;
    @BindView(R.id.tv_selected_street)
    TextView tv_selected_street;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.et_spicial_note)
    EditText et_spicial_note;
    @BindView(R.id.et_shop_link_person)
    EditText et_shop_link_person;
    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.iv_selected_shop)
    ImageView iv_selected_shop;

    private ImagePickerAdapter adapter;
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * Request code for the image grid. The crop screen started from its result uses 200, and
     * onActivityResult tells the two stages apart by these codes.
     */
    public static final int REQUEST_CODE_SELECT = 100;


    /**
     * Built once in initSelectedCityView from area.json. Its listener indexes back into the same
     * parsed province list.
     */
    private OptionsPickerView cityOptions;
    /**
     * Stays null until a street list has loaded for the chosen county. It is reset to null on
     * every county pick, so the street row shows a toast until the new list arrives.
     */
    private OptionsPickerView streetOptionsView;

    /**
     * Region code sent as "areaCode" on save. It starts as the store's most specific non-empty
     * code. The county picker replaces it with the county code, and the street picker with the
     * street code or countyCode.
     */
    private String areaCode;
    /**
     * Set only by the county picker. It stays null until a county is chosen.
     */
    private String countyCode;

    /**
     * Request code for the camera and storage permission request in initView, matched in
     * onRequestPermissionsResult.
     */
    final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 1200;
    /**
     * Deserialized from the "storeModel" extra. The code dereferences it and its region, image and
     * name strings with no null checks, so the extra must be present and those strings non-null.
     */
    private StoreModel.DataBean Store;
    final String DISABL_EERR = "暂时不可以编辑地址";

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_store_detail;
    }

    @Override
    protected void initView() {
        setMyTitle("信息编辑");
        // Runs the same validation and upload as the submit button. The event is posted only
        // after the upload succeeds.
        getMyTitleBarView().setRightText("保存", 0, 0.0f, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askService();
            }
        });

        // Must be read before setControlValue, which uses it immediately.
        Store = (StoreModel.DataBean) getIntent().getSerializableExtra("storeModel");
        setControlValue();

        // The picker, adapter and city picker are set up after the form is filled; none of them
        // depends on the fields set above.
        initImagePicker();
        initWidget();
        initSelectedCityView();

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            // The request is made only when camera access is missing and no rationale is due. If
            // the system says a rationale should be shown, nothing is requested here.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_READ_CONTACTS);
            }
        }
    }

    /**
     * Picks the most specific non-empty code: street, then county, city, province. Example: street
     * "" and county "110101" give areaCode "110101". If all four are empty, areaCode stays null.
     */
    void initAreaCode()
    {
        if(!Store.getStreet().isEmpty())
        {
            areaCode =Store.getStreet();
        }else if(!Store.getCounty().isEmpty())
        {
            areaCode =Store.getCounty();
        }
        else if(!Store.getCity().isEmpty())
        {
            areaCode =Store.getCity();
        }else if(!Store.getProvince().isEmpty())
        {
            areaCode =Store.getProvince();
        }
    }
    void setControlValue() {

        initAreaCode();
        et_shop_name.setText(Store.getFirmName());
        // Names are joined with no separator. Any region may be empty, so the text can be shorter
        // than three parts.
        tv_selected_city.setText(Store.getProvinceName() + Store.getCityName() + Store.getCountyName());
        if (!TextUtils.isEmpty(Store.getStreetName())) {
            tv_selected_street.setText(Store.getStreetName());
        } else {
            // The placeholder is non-empty, so askService's street check passes for a store with
            // no street unless a county is picked again.
            tv_selected_street.setText("暂无街道");
        }

        et_address_desc.setText(Store.getAddress());

        // Any nonzero initAddress locks the address text here. onViewClicked applies the same test
        // to both picker rows.
        if(Store.getInitAddress()!=0)
        {
            showToast(DISABL_EERR);
            et_address_desc.setEnabled(false);
            et_address_desc.setFocusable(false);
        }

        final String Url=Store.getFaceImgUrl();
        // An empty URL skips both the preview and the download, so photoFiles stays empty until
        // the user crops a photo.
        if(!Url.isEmpty())
        {
            Glide.with(this).load(Url).placeholder(R.drawable.image_empty).into(iv_selected_shop);
            // Produces a local file for upload from the already stored image.
            getBitmap(Url);
        }

    }
    /**
     * Runs on the download thread. It overwrites one fixed file and makes it the only upload
     * entry unless a photo was already picked. PNG is lossless, so the quality value 90 has no effect. On an I/O error only a stack
     * trace is printed and photoFiles keeps its previous content.
     */
    public void  saveBitmap(Bitmap bm){
        File  tem=new File("/sdcard/","temp_保存图片_1");
        if (tem.exists()){
            tem.delete();
        }
        try{
            FileOutputStream out=new FileOutputStream(tem);
            bm.compress(Bitmap.CompressFormat.PNG,90,out);
            out.flush();
            out.close();
            Log.i("Conker","已经保存");
            // The lock is shared with the crop result in onActivityResult. The isEmpty check keeps
            // a photo the user cropped before this download finished.
            synchronized (photoFiles) {
                if (photoFiles.isEmpty()) {
                    photoFiles.add(tem);
                }
            }
        }  catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_CONTACTS: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    showToast("拒绝权限将无法上传图片");
                }
            }
        }
    }

    /**
     * Glide's get() blocks until the image is ready, so it runs on a new thread. The image is
     * center-cropped to 500x500 before saving. On interruption or load failure only a stack trace
     * is printed and photoFiles stays as it was.
     */
    void getBitmap(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap myBitmap = Glide.with(StoreDetailActivity.this)
                            .load(url).asBitmap().centerCrop()
                            .into(500, 500).get();
                    saveBitmap(myBitmap);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }

        }).start();

    }


    /**
     * No request is made on start; all initial data comes from the Intent extra.
     */
    @Override
    protected void initHttpData() {

    }


    /**
     * Configures the shared ImagePicker singleton for a single image. Cropping is done afterwards
     * with Durban in onActivityResult.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //不进行裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(1);                        //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                                 //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                               //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    private void initWidget() {
        selImageList = new ArrayList<>();
        // Allows at most one image, with the add_photo drawable as its placeholder.
        adapter = new ImagePickerAdapter(this, selImageList, 1, R.drawable.add_photo);
    }

    /**
     * Offers only the first province in area.json. The name lists are built in the same order as
     * the model lists: provice[0], citys[0][i], countys[0][i][j]. This lets the listener map
     * picker indexes straight back to provinceModels.
     */
    private void initSelectedCityView() {
        String assetsJson = CommentUtil.getAssetsJson(this, "area.json");
        final List<ProvinceModel> provinceModels = JSONObject.parseArray(assetsJson, ProvinceModel.class);

        final List<String> provice = new ArrayList<>();
        provice.add(provinceModels.get(0).getName());

        final List<List<String>> citys = new ArrayList<>();
        List<String> city = new ArrayList<>();
        List<CityModel> citylist = provinceModels.get(0).getCitys();
        for (CityModel cityModel : citylist) {
            city.add(cityModel.getName());
        }
        citys.add(city);


        final List<List<List<String>>> countys = new ArrayList<>();
        List<List<String>> countyModels = new ArrayList<>();
        for (CityModel cityModel : citylist) {
            List<String> county = new ArrayList<>();
            for (CountyModel countyModel : cityModel.getCountys()) {
                county.add(countyModel.getName());
            }
            countyModels.add(county);
        }
        countys.add(countyModels);

        cityOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Example: options (0, 2, 1) take the first province, its third city and that
                // city's second county, and use that county's code.
                final String addressCode=provinceModels.get(options1).getCitys().get(options2).getCountys().get(options3).getCode();
                areaCode=addressCode;
                countyCode=addressCode;
                // Drops the previous county's street picker so a stale street cannot be chosen
                // while the new list loads.
                streetOptionsView=null;
                getCityStreet(addressCode);

                tv_selected_city.setTextColor(Color.parseColor("#666666"));
                String city = provice.get(options1) + citys.get(options1).get(options2) + countys.get(options1).get(options2).get(options3);
                tv_selected_city.setText(city);
                // Clearing the street text makes askService demand a new street choice after every
                // county change.
                tv_selected_street.setTextColor(Color.parseColor("#eeeeee"));
                tv_selected_street.setText("");
            }
        }).setCancelColor(getResources().getColor(App.getMainColor()))
                .setSubmitColor(getResources().getColor(App.getMainColor()))
                .build();

        cityOptions.setPicker(provice, citys, countys);
    }

    /**
     * Requests the streets for a county code. Only a success builds the street picker; on failure
     * streetOptionsView stays null and the street row keeps showing its toast.
     */
    private void getCityStreet(String cityCode) {
        HttpUtils httpUtils = new HttpUtils(this);
        httpUtils.setFastParseJsonType(HttpUtils.ARRAY_JSON, StreetModel.class);
        Map<String, String> map = new HashMap<String, String>();
        map.put("method", "street_list");
        map.put("code", cityCode);
        httpUtils.request(map, new RequestCallback<List<StreetModel>>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, List<StreetModel> streetModels) {
                initSelectedSteetView(streetModels);

            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * Builds a one-level picker. options1 indexes both streets and streetModels because both
     * follow the response order.
     */
    private void initSelectedSteetView(final List<StreetModel> streetModels) {

        final List<String> streets = new ArrayList<>();
        for (StreetModel streetModel : streetModels) {
            streets.add(streetModel.getName());
        }
        streetOptionsView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                final String streetCode=streetModels.get(options1).getCode();
                String street = streets.get(options1);
                tv_selected_street.setTextColor(Color.parseColor("#666666"));
                tv_selected_street.setText(street);
                // A street code of "-1" sets areaCode back to the county code set by the county
                // picker; any other code replaces it.
                if(!"-1".equals(streetCode)) {
                    areaCode=streetCode;
                } else {
                    areaCode=countyCode;
                }
            }
        })
                .setCancelColor(getResources().getColor(App.getMainColor()))
                .setSubmitColor(getResources().getColor(App.getMainColor()))
                .build();
        streetOptionsView.setPicker(streets);
    }


    @OnClick({R.id.ll_selected_city, R.id.ll_selected_steet,
            R.id.iv_selected_shop, R.id.bt_ask_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_selected_city:
                // Closes the keyboard first so it does not cover the picker. A picker that is
                // already showing is not shown again.
                if(Store.getInitAddress()==0) {
                    CommentUtil.closeInput(ll_main);
                    if (cityOptions != null) {
                        if (!cityOptions.isShowing()) {
                            cityOptions.show();
                        }
                    }
                }else
                {
                    showToast(DISABL_EERR);
                }
                break;

            case R.id.ll_selected_steet:
                if(Store.getInitAddress()==0) {
                    CommentUtil.closeInput(ll_main);
                    // Null until getCityStreet has succeeded for the current county.
                    if (streetOptionsView != null) {
                        if (!streetOptionsView.isShowing()) {
                            streetOptionsView.show();
                        }

                    } else {
                        showToast("请先选择市区");
                    }
                }else
                {
                    showToast(DISABL_EERR);
                }
                break;

            case R.id.iv_selected_shop:
                // The limit is set again on the shared singleton before every launch.
                ImagePicker.getInstance().setSelectLimit(1);
                Intent openintent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(openintent, REQUEST_CODE_SELECT);

                break;

            case R.id.bt_ask_service:
                askService();
                break;
        }
    }
    /**
     * Files sent under "firmImg". It holds at most one file: saveBitmap adds only into an empty
     * list, and a crop result clears it before adding. Writes come from both the download thread
     * and the main thread under a lock on this list.
     */
    List<File> photoFiles = new ArrayList<>();
    /**
     * Checks the fields in order: name, region text, street text, address, then photo. The first
     * failure shows its toast and stops, so no request is sent.
     */
    private void askService() {
        String shopName = et_shop_name.getText().toString().trim();
        if (TextUtils.isEmpty(shopName)) {
            showToast("请填写店铺名称");
            return;
        }
        String city = tv_selected_city.getText().toString().trim();
        if (TextUtils.isEmpty(city)) {
            showToast("请选择市区");
            return;
        }
        String street = tv_selected_street.getText().toString().trim();
        if (TextUtils.isEmpty(street)) {
            showToast("请选择街道");
            return;
        }
        String addressDesc = et_address_desc.getText().toString().trim();
        if (TextUtils.isEmpty(addressDesc)) {
            showToast("请填写详细地址");
            return;
        }

        // Empty until the background download has saved the current photo or a crop has finished.
        if (photoFiles.size() == 0) {
            showToast("请选择门店照片");
            return;
        }


        HttpUtils httpUtils = new HttpUtils(this);
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, String.class);
        // Turns the request into a multipart upload carrying photoFiles.
        httpUtils.setUploadFile(true);
        httpUtils.addFileList("firmImg", photoFiles);

        Map<String, String> map = new HashMap<>();
        map.put("method", "update_firminfo");
        map.put("firmName", shopName);
        map.put("firmId",Store.getId());
        map.put("address", addressDesc);
        map.put("areaCode", areaCode);
        // Latitude and longitude are sent unchanged from the store record; picking a new region
        // does not change them.
        map.put("latitude", Store.getLatitude());
        map.put("longitude", Store.getLongitude());

        httpUtils.request(map, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }
            @Override
            public void onSucceed(String json, String code, String s) {
                showToast("信息编辑成功");
                EventBus.getDefault().post(new NotifyEventType());
                // The event is posted before the activity is removed, so listeners receive it
                // while this screen still exists.
                removeActivity(StoreDetailActivity.this);

            }

            // A failed save shows nothing from this class; onFinish still dismisses the progress
            // dialog.
            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {
                dismissProgressDialog();
            }
        });
    }
    /**
     * Handles two stages. A picker result (RESULT_CODE_ITEMS with REQUEST_CODE_SELECT) starts a
     * Durban crop of the first image with request code 200. The crop result then previews the
     * image and replaces photoFiles.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null && images.size() > 0) {
                    ArrayList<String> imagePathList = new ArrayList<>();
                    String url = images.get(0).path;
                    imagePathList.add(url);
                    // The crop is square (1:1), at most 500x500, saved at quality 90 into the app
                    // root directory.
                    Durban.with(this)
                            .title("Crop")
                            .statusBarColor(ContextCompat.getColor(this, App.getMainColor()))
                            .toolBarColor(ContextCompat.getColor(this, App.getMainColor()))
                            .navigationBarColor(ContextCompat.getColor(this, App.getMainColor()))
                            .inputImagePaths(imagePathList)
                            .outputDirectory(CommentUtil.getAppRootPath(this).getAbsolutePath())
                            .maxWidthHeight(500, 500)
                            .aspectRatio(1, 1)
                            .compressFormat(0)
                            .compressQuality(90)
                            .gesture(3)
                            .controller(
                                    Controller.newBuilder()
                                            .enable(false)
                                            .rotation(true)
                                            .rotationTitle(true)
                                            .scale(true)
                                            .scaleTitle(true)
                                            .build())
                            .requestCode(200)
                            .start();
                }
            }

        } else if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {

                // Takes the first output path; only one image was sent to the crop screen.
                String imageurl = Durban.parseResult(data).get(0);
                Glide.with(this).load(imageurl).into(iv_selected_shop);
                File file = new File(imageurl);
                // Unless the store type is "5", the cropped local path is also written into the
                // global user data as the face image URL.
                if(!"5".equals(Store.getType())) {
                    App.userDataModel.getFirmInfo().setFaceImgUrl(imageurl);
                }
                // Clears and adds under the lock used by saveBitmap, so the cropped file replaces
                // any downloaded one.
                synchronized (photoFiles) {
                    photoFiles.clear();
                    photoFiles.add(file);
                }
            } else
            {
                Logger.i("裁剪失败");
            }
        }
    }
}
