/*
 * Edits a merchant's store record. The record passed in the launching intent fills the form. The
 * user can change the name, pick a county from a bundled area list and then a street fetched from
 * the server, and replace the storefront photo. The save button posts all of this with the photo
 * as a multipart upload. areaCode holds the most specific region chosen so far, starting from the
 * record and narrowed by each picker. photoFiles holds the single image to upload: a background
 * download of the existing photo seeds it, and a newly picked and cropped image overrides it, with
 * newPhotoPicked keeping a late download from overwriting that choice.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.Manifest;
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
import com.tencent.bugly.Bugly;
import com.yanzhenjie.durban.Controller;
import com.yanzhenjie.durban.Durban;
import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.imagepicker.ImagePickerAdapter;
import com.fenmerix.guoranhaomerchant.api.NotifyEventType;
import com.fenmerix.guoranhaomerchant.app.App;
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


    @BindView(R.id.tv_selected_city)
    TextView tv_selected_city;
    @BindView(R.id.tv_selected_street)
    TextView tv_selected_street;
    @BindView(R.id.et_address_desc)
    EditText et_address_desc;
    @BindView(R.id.iv_selected_shop)
    ImageView iv_selected_shop;
    @BindView(R.id.et_spicial_note)
    EditText et_spicial_note;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.et_shop_name)
    EditText et_shop_name;
    @BindView(R.id.et_shop_link_person)
    EditText et_shop_link_person;
    @BindView(R.id.et_phone)
    EditText et_phone;
    private OptionsPickerView cityOptions;
    /**
     * Store record received from the launching intent under "storeModel". initView reads it before
     * any other setup, so every later method and click handler assumes it is set.
     */
    private StoreModel.DataBean Store;
    /**
     * Request code for the camera and storage permission request made in initView, matched again
     * in onRequestPermissionsResult.
     */
    final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 1200;
    /**
     * Toast shown whenever an address edit is blocked because the record's initAddress is
     * non-zero.
     */
    final String DISABL_EERR = "暂时不可以编辑地址";

    /**
     * Region code sent as areaCode on save. It starts as the most specific code on the record,
     * then becomes the picked county code, then the picked street code unless that code is "-1".
     */
    private String areaCode;
    /**
     * Last county code picked, kept so that a street whose code is "-1" can fall back to it.
     */
    private String countyCode;
    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_store_detail;
    }


    @Override
    protected void initView() {
        setMyTitle("门店编辑");

        getMyTitleBarView().setRightText("保存", 0, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askService();
            }
        });
        // This must run before setControlValue, because that method and the click handlers all
        // read Store.
        Store = (StoreModel.DataBean) getIntent().getSerializableExtra("storeModel");

        // These calls fill the form, configure the shared ImagePicker, create the adapter and
        // build the county picker from the asset file. The street picker is built only later,
        // after a county is chosen.
        setControlValue();
        initImagePicker();
        initWidget();
        initSelectedCityView();


        // Permissions are requested only when CAMERA is not granted and no rationale is due. If a
        // rationale is due, the request is skipped without any message.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_READ_CONTACTS);


        }
    }
    /**
     * Takes the most specific non-empty code on the record, in the order street, county, city,
     * province. For example, an empty street with county code X gives areaCode X. If all four are
     * empty, areaCode keeps its previous value.
     */
    void initAreaCode(){
        if (!Store.getStreet().isEmpty()) {
            areaCode=Store.getStreet();
        } else if (!Store.getCounty().isEmpty()) {
            areaCode=Store.getCounty();
        } else if (!Store.getCity().isEmpty()) {
            areaCode=Store.getCity();
        } else if (!Store.getProvince().isEmpty()) {
            areaCode=Store.getProvince();
        }
    }
    void setControlValue() {
        initAreaCode();
        et_shop_name.setText(Store.getFirmName());
        // The three names are joined with no separator; the street name has its own row.
        tv_selected_city.setText(Store.getProvinceName()+Store.getCityName()+Store.getCountyName());
        tv_selected_street.setText(Store.getStreetName());
        et_address_desc.setText(Store.getAddress());

        // A non-zero initAddress means the address may not be edited. The detail field is disabled
        // here, and both picker rows show the same toast when tapped.
        if (Store.getInitAddress() != 0) {
            showToast(DISABL_EERR);
            et_address_desc.setEnabled(false);
            et_address_desc.setFocusable(false);
        }
        String Url = Store.getFaceImgUrl();

        // With an empty URL nothing is loaded and photoFiles stays empty, so save is refused until
        // a photo is picked.
        if (!Url.isEmpty()) {
            Glide.with(this).load(Url)
                    .placeholder(R.drawable.image_empty)
                    .into(iv_selected_shop);
            // Glide only displays the image. getBitmap also fetches it into a file, so an
            // unchanged photo can still be uploaded on save.
            getBitmap(Url);
        }

    }

    //相片的保存路径
    public void saveBitmap(Bitmap bm) {
        // A fixed file on external storage, deleted first so each download replaces the previous
        // copy.
        File tem = new File("/sdcard/", "temp_保存图片_1");
        if (tem.exists()) {
            tem.delete();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(tem);
            // PNG is lossless, so the quality value of 90 does not change the output.
            bm.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            Log.i("StoreDetail", "已经保存");
            // photoFiles holds at most one file; the downloaded image does not replace a picked
            // one. This runs on the worker thread started by getBitmap.
            synchronized (photoFiles) {
                if (!newPhotoPicked) {
                    photoFiles.clear();
                    photoFiles.add(tem);
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_CONTACTS: {
                // Only the first result, for CAMERA, is checked. Granting does nothing further; a
                // refusal shows a toast saying photos cannot be uploaded.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    showToast("拒绝权限将无法上传图片");
                }
                return;
            }
        }
    }

    /**
     * Runs on a new thread because Glide's get() blocks until the image is decoded. The bitmap is
     * center-cropped to 500 by 500 and handed to saveBitmap on the same thread. Failures are only
     * printed, which leaves photoFiles unchanged.
     */
    void getBitmap(final String url) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    Bitmap myBitmap = Glide.with(Bugly.applicationContext)
                            .load(url)
                            .asBitmap()
                            .centerCrop()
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

    @Override
    protected void initHttpData() {


    }



    /**
     * Request code for ImageGridActivity. The crop step that follows it uses request code 200.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    private ArrayList<ImageItem> selImageList;
    private ImagePickerAdapter adapter;

    /**
     * Configures the shared ImagePicker singleton for a single image with its own cropping turned
     * off. Cropping is done afterwards by Durban in onActivityResult.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素


    }



    private void initWidget() {
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, 1, R.drawable.add_photo);
    }

    /**
     * Builds the county picker from area.json in assets, using only the first province. The three
     * parallel name lists line up by index with provinceModels, so options1 is always 0, and
     * options2 and options3 index that province's cities and counties.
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
                // The picked county code becomes both areaCode and countyCode. The old street
                // picker is dropped and a new street list is requested, so the street row does
                // nothing until that request returns.
                String addressCode = provinceModels.get(options1).getCitys().get(options2).getCountys().get(options3).getCode();
                areaCode=addressCode;
                countyCode=addressCode;
                streetOptionsView = null;
                getCityStreet(addressCode);
                tv_selected_city.setTextColor(Color.parseColor("#666666"));
                // The label is rebuilt from the parallel name lists, using the same indexes that
                // chose the code above.
                String str = provice.get(options1) + citys.get(options1).get(options2) + countys.get(options1).get(options2).get(options3);
                tv_selected_city.setText(str);

                // Clearing the street text makes save stop at the street check until a new street
                // is picked.
                tv_selected_street.setTextColor(Color.parseColor("#eeeeee"));
                tv_selected_street.setText("");


            }
        }).setCancelColor(getResources().getColor(App.getMainColor())).setSubmitColor(getResources().getColor(App.getMainColor())).build();

        cityOptions.setPicker(provice, citys, countys);
    }

    private OptionsPickerView streetOptionsView;

    /**
     * Until this request succeeds once, streetOptionsView is null and tapping the street row does
     * nothing. A failed request leaves no street picker in place.
     */
    private void getCityStreet(String cityCode) {

        HttpUtils httpUtils = new HttpUtils(this);
        httpUtils.setFastParseJsonType(HttpUtils.ARRAY_JSON, StreetModel.class);
        Map<String, String> map = new HashMap<>();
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
     * Builds a single-column picker whose selected index maps straight back into streetModels to
     * get the code.
     */
    private void initSelectedSteetView(final List<StreetModel> streetModels) {
        final List<String> streets = new ArrayList<>();
        for (StreetModel streetModel : streetModels) {
            streets.add(streetModel.getName());
        }
        streetOptionsView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String streetCode = streetModels.get(options1).getCode();
                String str = streets.get(options1);
                tv_selected_street.setTextColor(Color.parseColor("#666666"));
                tv_selected_street.setText(str);
                // A street code of "-1" sets areaCode back to the county code, but the street name
                // is still shown.
                if (!"-1".equals(streetCode)) {
                    areaCode=streetCode;
                } else {
                    areaCode=countyCode;
                }
            }
        }).setCancelColor(getResources().getColor(App.getMainColor())).setSubmitColor(getResources().getColor(App.getMainColor())).build();
        streetOptionsView.setPicker(streets);


    }


    /**
     * The city and street rows respect the initAddress lock; the photo and submit buttons do not.
     */
    @OnClick({R.id.ll_selected_city, R.id.ll_selected_steet, R.id.iv_selected_shop, R.id.bt_ask_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_selected_city:
                if (Store.getInitAddress() == 0) {
                    CommentUtil.closeInput(ll_main);
                    // A null picker means the tap is ignored, and isShowing keeps the same picker
                    // from being opened twice.
                    if (cityOptions != null) {
                        if (!cityOptions.isShowing()) {
                            cityOptions.show();
                        }
                    }
                } else {
                    showToast(DISABL_EERR);
                }

                break;
            case R.id.ll_selected_steet:
                if (Store.getInitAddress() == 0) {
                    CommentUtil.closeInput(ll_main);
                    if (streetOptionsView != null) {
                        if (!streetOptionsView.isShowing()) {
                            streetOptionsView.show();
                        }
                    }
                } else {
                    showToast(DISABL_EERR);
                }

                break;

            case R.id.iv_selected_shop:
                // The limit is reset to one on each tap because ImagePicker is a shared singleton.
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
     * Checks the fields in order (shop name, city, street, address detail, photo) and stops at the
     * first empty one with its toast. It then posts update_firminfo with the photo uploaded under
     * firmImg. On success it posts NotifyEventType on EventBus and closes the screen; in every
     * case onFinish hides the progress dialog.
     */
    private void askService() {

        String shopName = et_shop_name.getText().toString().trim();
        if (TextUtils.isEmpty(shopName)) {
            showToast("请填写店铺名称");
            return;
        }

        String city = tv_selected_city.getText().toString().trim();
        if (TextUtils.isEmpty(city) 
               ) {
            showToast("请选择市区");
            return;
        }

        String street = tv_selected_street.getText().toString().trim();
        if (TextUtils.isEmpty(street) ) {
            showToast("请选择街道");
            return;
        }

        String addressDesc = et_address_desc.getText().toString().trim();
        if (TextUtils.isEmpty(addressDesc)) {
            showToast("请填写详细地址");
            return;
        }

        // photoFiles is still empty if no new photo was picked and the background download of the
        // existing photo has not finished or has failed.
        if (photoFiles.size() == 0) {
            showToast("请选择门店照片");
            return;
        }

        HttpUtils httpUtils = new HttpUtils(this);
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, String.class);
        httpUtils.setUploadFile(true);
        httpUtils.addFileList("firmImg", photoFiles);
        Map<String, String> map = new HashMap<>();
        map.put("method", "update_firminfo");
        map.put("firmName", shopName);
        map.put("firmId", Store.getId());
        map.put("address ", addressDesc);
        // Depending on which pickers were used, this is the record's own code, the county code or
        // the street code.
        map.put("areaCode", areaCode);
        // The coordinates are sent unchanged from the record; picking a new area does not update
        // them.
        map.put("latitude ", Store.getLatitude());
        map.put("longitude  ", Store.getLongitude());
        httpUtils.request(map, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(String json, String code, String s) {
                showToast("信息上传成功");
                EventBus.getDefault().post(new NotifyEventType());
                removeActivity(StoreDetailActivity.this);
            }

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
     * Shared with the download thread, so both writers lock on this list.
     */
    private List<File> photoFiles = new ArrayList<>();
    /**
     * Set once a cropped photo is accepted. After that, saveBitmap no longer replaces photoFiles.
     */
    private boolean newPhotoPicked;



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Photo selection takes two steps. The grid picker returns RESULT_CODE_ITEMS for request
        // 100, and the first chosen path is passed to Durban; Durban then returns under request
        // code 200.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null && images.size() > 0) {
                    ArrayList<String> imagePathList = new ArrayList<>();

                    // 待裁剪的图片路径集合
                    String url = images.get(0).path;
                    imagePathList.add(url);

                    // Crops to a square no larger than 500 by 500 at quality 90 and saves it under
                    // the app root directory. Rotate and scale gestures are allowed and the
                    // control panel is off.
                    Durban.with(this)
                            // 设置Toolbar标题
                            .title("Crop")
                            // 设置状态栏颜色
                            .statusBarColor(ContextCompat.getColor(this, App.getMainColor()))
                            // 设置Toolbar颜色
                            .toolBarColor(ContextCompat.getColor(this, App.getMainColor()))
                            // 设置导航栏颜色
                            .navigationBarColor(ContextCompat.getColor(this, App.getMainColor()))
                            // 要裁剪的图片路径
                            .inputImagePaths(imagePathList)
                            // 图片保存目录
                            .outputDirectory(CommentUtil.getAppRootPath(this).getAbsolutePath())
                            // 保存的Size
                            .maxWidthHeight(500, 500)
                            // 裁剪比例
                            .aspectRatio(1.f, 1.f)
                            // 图片格式
                            .compressFormat(0)
                            // 图片质量
                            .compressQuality(90)
                            // 手势
                            .gesture(Durban.GESTURE_ROTATE | Durban.GESTURE_SCALE)
                            // 自定义功能按钮
                            .controller(
                                    Controller.newBuilder()
                                            .enable(false)// 是否开启控制面板
                                            .rotation(true)// 是否可旋转图片
                                            .rotationTitle(true)// 旋转控制器的Title是否显示
                                            .scale(true)// 是否可缩放图片
                                            .scaleTitle(true)// 缩放控制器的Title是否显示
                                            .build()
                            )
                            // 请求码
                            .requestCode(200)
                            .start();


                }
            }
        } else if (requestCode == 200) {
            if (resultCode == RESULT_OK) {



                // 获取Durban返回的图片路径集合
                ArrayList<String> mList = Durban.parseResult(data);
                // Only the first cropped path is used, matching the one-image limit.
                String imageurl=mList.get(0);
                Glide.with(this).load(imageurl).into(iv_selected_shop);
                File file = new File(imageurl);
                // The logged-in user's face image URL is set to the local path unless the store
                // type is "5".
                if (!"5".equals(Store.getType())) {
                    App.userDataModel.getFirmInfo().setFaceImgUrl(imageurl);
                }

                // Locks photoFiles because the download thread may still write to it. Setting the
                // flag inside the same lock stops a late download from replacing this file.
                synchronized (photoFiles) {
                    newPhotoPicked = true;
                    photoFiles.clear();
                    photoFiles.add(file);
                }

            }
            else{
                Logger.i("裁剪失败");
            }
        }
    }
}
