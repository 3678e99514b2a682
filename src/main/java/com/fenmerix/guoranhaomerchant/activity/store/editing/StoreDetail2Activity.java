/*
 * Lets the merchant edit the store's name, region, street, detailed address and store photo, then
 * posts them to the server and caches the returned firm info. On start it fills the fields from
 * the cached user data, keeps the most specific region code it finds, and downloads the current
 * photo on a background thread, so a file is ready to upload even if no new photo is chosen.
 * Choosing a county in the three-level picker clears the street label and fetches that county's
 * streets, which builds the street picker; choosing a street then narrows areaCode. A new photo
 * goes through the image grid and then a square crop, and the cropped file replaces the downloaded
 * one in photoFiles. askService checks the fields and sends them with photoFiles as a multipart
 * upload.
 */
package com.fenmerix.guoranhaomerchant.activity.store.editing;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseWhiteActivity;
import com.fenmerix.guoranhaomerchant.model.CityModel;
import com.fenmerix.guoranhaomerchant.model.CountyModel;
import com.fenmerix.guoranhaomerchant.model.ProvinceModel;
import com.fenmerix.guoranhaomerchant.model.StreetModel;
import com.fenmerix.guoranhaomerchant.model.UserDataModel;
import com.fenmerix.guoranhaomerchant.model.UserInfoModel;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;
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

/**
 * 店铺信息 编辑
 */

public class StoreDetail2Activity extends BaseWhiteActivity {

    /**
     * Request code for the image grid. The grid's result is passed straight to the crop screen,
     * which reports back under its own request code 200, a separate branch in onActivityResult.
     */
    public static final int REQUEST_CODE_SELECT = 100;

    @BindView(R.id.et_shop_name)
    EditText et_shop_name;

    @BindView(R.id.ll_main)
    LinearLayout ll_main;


    @BindView(R.id.tv_selected_city)
    TextView tv_selected_city;
    @BindView(R.id.tv_selected_street)
    TextView tv_selected_street;

    @BindView(R.id.et_address_desc)
    EditText et_address_desc;


    /**
     * Province, city and county picker, built once from area.json in initSelectedCityView.
     */
    private OptionsPickerView cityOptions;

    /**
     * Stays null until a street list arrives for the chosen county, and is set back to null on
     * each new county pick, so the street row shows a toast instead of opening.
     */
    private OptionsPickerView streetOptionsView;
    private ImagePickerAdapter adapter;
    @BindView(R.id.iv_selected_shop)
    ImageView iv_selected_shop;

    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * Holds at most one file, which is the store photo sent on save. It is filled either by the
     * download in getBitmap or by a finished crop. A crop clears it first, and the download fills
     * it only while it is empty.
     */
    private List<File> photoFiles=new ArrayList<>();

    private UserDataModel userDataModel;

    /**
     * Region code sent on save. It starts as the most specific non-empty code in the firm info,
     * becomes the county code when a county is picked, and becomes the street code when a street
     * is picked.
     */
    private String areaCode;
    /**
     * Set only by the county picker. It is the fallback for areaCode when the chosen street has
     * code "-1"; the street picker exists only after a county pick, so it is set by then.
     */
    private String countyCode;

    /**
     * Request code passed with the permission request and matched again in
     * onRequestPermissionsResult.
     */
    final int MY_PERMISSIONS_REQUEST_READ_CONTACTS=1200;



    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_store_detail;
    }


    @Override
    protected void initView() {
        setMyTitle("信息编辑");
        // The toolbar save action and the bt_ask_service button both lead to askService.
        setActionView("保存").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askService();
            }
        });

        // userDataModel must be assigned before setControlValue, which reads it and starts the
        // photo download.
        userDataModel=App.getUserDataModel();
        setControlValue();

        initImagePicker();
        initWidget();
        initSelectedCityView();
    }

    /**
     * Checks street, county, city and province in that order and keeps the first non-empty code.
     * For example, with an empty street and a non-empty county, areaCode becomes the county code.
     * If all four are empty, areaCode stays null. Each getter it reaches must return a non-null
     * string, because isEmpty is called on it.
     */
    void  initAreaCode(){
        if(!userDataModel.getFirmInfo().getStreet().isEmpty()){
              areaCode=userDataModel.getFirmInfo().getStreet();
        }
        else if(!userDataModel.getFirmInfo().getCounty().isEmpty()){
            areaCode=userDataModel.getFirmInfo().getCounty();
        }
        else if(!userDataModel.getFirmInfo().getCity().isEmpty()){
            areaCode=userDataModel.getFirmInfo().getCity();
        }
        else if(!userDataModel.getFirmInfo().getProvince().isEmpty()){
            areaCode=userDataModel.getFirmInfo().getProvince();
        }
    }

    /**
     * 设置界面控件的值
     */
    void setControlValue(){
        initAreaCode();
        et_shop_name.setText(userDataModel.getFirmInfo().getFirmName());
        // Joins the province, city and county names with no separator. askService only checks that
        // this label is not empty.
        tv_selected_city.setText(userDataModel.getFirmInfo().getProvinceName()+userDataModel.getFirmInfo().getCityName()+
                userDataModel.getFirmInfo().getCountyName());
        // With no street name, placeholder text is shown instead. The label is then non-empty, so
        // askService's street check passes for such a firm.
        if(!TextUtils.isEmpty(userDataModel.getFirmInfo().getStreetName()))
           tv_selected_street.setText(userDataModel.getFirmInfo().getStreetName());
       else
           tv_selected_street.setText("暂无街道");
        et_address_desc.setText(userDataModel.getFirmInfo().getAddress());

        String Url=userDataModel.getFirmInfo().getFaceImgUrl();
        // The URL must be non-null here. With a URL, the photo is both displayed and saved to a
        // file, so saving works without picking a new photo. With an empty URL, photoFiles stays
        // empty until a crop finishes, and askService refuses to save.
        if(!Url.isEmpty()){
            Glide.with(this).load(Url).placeholder(R.drawable.image_empty).into(iv_selected_shop);
            getBitmap(Url);
        }
    }

    /**
     * Runs on the worker thread started by getBitmap. It overwrites a fixed file and adds that
     * file to photoFiles unless a cropped photo is already there. On an I/O error the stack trace is printed and photoFiles
     * is left unchanged.
     */
    public void saveBitmap(Bitmap bm) {
        // The file path is fixed, so each download deletes and rewrites the same file.
        File tem=new File("/sdcard/","temp_保存图片_1");
        if(tem.exists()){
             tem.delete();
        }
        try {

            FileOutputStream out = new FileOutputStream(tem);
            // PNG is lossless, so Android ignores the quality argument of 90 for this format.
            bm.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            Log.i("StoreEditor", "已经保存");
            // The crop handler clears and refills photoFiles under the same lock on the main
            // thread. The isEmpty check means a crop that finished before the download keeps its
            // place.
            synchronized (photoFiles) {
                if (photoFiles.isEmpty())
                    photoFiles.add(tem);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_CONTACTS: {

                // Only a denial gets a response, a toast. A grant does not open the picker here; a
                // later tap on the photo finds the permissions granted and opens it.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else
                    showToast("拒绝权限将无法上传图片");

            }
            break;
        }
    }

    /**
     * Glide's submit(...).get() blocks until the image is loaded, so it runs on a new thread. The
     * image is center-cropped to 500 by 500 and passed to saveBitmap. On interruption or a load
     * failure only the stack trace is printed, and photoFiles stays empty unless a crop fills it.
     */
    void getBitmap(final  String url){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap myBitmap = Glide.with(StoreDetail2Activity.this)
                     .asBitmap().load(url).centerCrop().submit(500, 500).get();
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

    private void initImagePicker() {
        // ImagePicker is a shared singleton, so these settings remain on that instance. Its own
        // cropping is switched off because the chosen image is cropped by Durban in
        // onActivityResult.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //不允许裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(1);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    private void initWidget() {

        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, 1, R.drawable.add_photo);

    }

    private void initSelectedCityView() {

        // Parses area.json into province models and builds three name lists for the picker in the
        // same order as the models. The lists are the provinces, the cities per province, and the
        // counties per city. Only the first parsed province is used, so the file must hold at
        // least one.
        String json = CommentUtil.getAssetsJson(this, "area.json");
        final List<ProvinceModel> provinceModels = JSONObject.parseArray(json, ProvinceModel.class);

        final List<String> provice=new ArrayList();//省级列表
        provice.add(provinceModels.get(0).getName());

        final List<List<String>> citys=new ArrayList<>();

        List<String> city=new ArrayList<>();

        List<CityModel> citylist=provinceModels.get(0).getCitys();
        for (CityModel cityModel:citylist){
            city.add(cityModel.getName());
        }
        citys.add(city);

        // Indexed as [province][city][county], parallel to citys and to the parsed models.
        final List<List<List<String>>> countys=new ArrayList<>();//三级县或者区列表

        List<List<String>> cityModels=new ArrayList<>();
        for (CityModel cityModel:citylist){

            List<String> county=new ArrayList<>();
            for (CountyModel countyModel:cityModel.getCountys()){
                county.add(countyModel.getName());
            }
            cityModels.add(county);

        }
        countys.add(cityModels);

        cityOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The picked indexes are used on the parsed models to get the county code. This
                // works only because the name lists were built in model order. With a single
                // province, options1 is 0, so picking the second city's third county gives (0, 1,
                // 2) and reads provinceModels.get(0).getCitys().get(1).getCountys().get(2).
                CountyModel countyModel=provinceModels.get(options1).getCitys().get(options2).getCountys().get(options3);
                String addressCode=countyModel.getCode();
                areaCode=addressCode;
                countyCode=addressCode;
                // The old street picker is dropped before the fetch. Until the new list arrives,
                // or if the fetch fails, tapping the street row shows a toast instead of the
                // previous county's streets.
                streetOptionsView=null;
                getCityStreet(addressCode);
                tv_selected_city.setTextColor(Color.parseColor("#666666"));
                String addess=provice.get(options1)+citys.get(options1).get(options2)+countys.get(options1).get(options2).get(options3);
                tv_selected_city.setText(addess);

                // An empty street label makes askService refuse to save until a street from the
                // new county is picked.
                tv_selected_street.setTextColor(Color.parseColor("#eeeeee"));
                tv_selected_street.setText("");
            }
        }).setCancelColor(getResources().getColor(App.getMainColor()))
                .setSubmitColor(getResources().getColor(App.getMainColor())).build();
        cityOptions.setPicker(provice,citys,countys);
    }

    /**
     * Posts method street_list with the county code and parses the reply as an array of
     * StreetModel. The failure callback does nothing, so the street picker stays null.
     */
    private void getCityStreet(String cityCode){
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
                // The street picker exists only after a successful fetch. A failed fetch leaves
                // no picker in place.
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
     * Builds a single-column picker whose names follow streetModels in order, so the picked index
     * maps straight back to the model and its code.
     */
    private void initSelectedSteetView(final List<StreetModel> streetModels){

        final List<String> streets=new ArrayList<>();//街道列表
        for (StreetModel streetModel:streetModels){
                streets.add(streetModel.getName());
        }

        streetOptionsView=new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String streetCode=streetModels.get(options1).getCode();
                String tx=streets.get(options1);
                tv_selected_street.setTextColor(Color.parseColor("#666666"));
                tv_selected_street.setText(tx);
                // A street with code "-1" updates the label and sets areaCode back to the county code.
                if(!"-1".equals(streetCode))
                   areaCode=streetCode;
                else
                   areaCode=countyCode;
            }
        }).setCancelColor(getResources().getColor(App.getMainColor()))
                .setSubmitColor(getResources().getColor(App.getMainColor())).build();
        streetOptionsView.setPicker(streets);
    }

    @OnClick({R.id.ll_selected_city,R.id.ll_selected_steet,R.id.bt_ask_service,R.id.iv_selected_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_selected_city:

                CommentUtil.closeInput(ll_main);
                // Opens the picker only if it is not already showing.
                if (null != cityOptions && !cityOptions.isShowing()) {
                    cityOptions.show();
                }
                break;
            case R.id.ll_selected_steet:
                CommentUtil.closeInput(ll_main);
                if (null != streetOptionsView) {
                    if (!streetOptionsView.isShowing())
                         streetOptionsView.show();
                }
                else
                    showToast("请先选择市区");
                break;

            case R.id.iv_selected_shop:

                // The picker opens only when both the camera and write-storage permissions are
                // granted. Otherwise camera, write and read storage are requested together, and
                // the result arrives in onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(this,
                                            Manifest.permission.CAMERA)
                                        != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        != PackageManager.PERMISSION_GRANTED) {

                                    // Should we show an explanation?
                                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                            Manifest.permission.CAMERA)) {

                                        // The reason is shown, then the permissions are requested again.
                                        showToast("拒绝权限将无法上传图片");
                                        ActivityCompat.requestPermissions(this,
                                                new String[]{Manifest.permission.CAMERA,
                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                        Manifest.permission.READ_EXTERNAL_STORAGE},
                                                MY_PERMISSIONS_REQUEST_READ_CONTACTS);

                                    } else {

                                        // No explanation needed, we can request the permission.

                                        ActivityCompat.requestPermissions(this,
                                                new String[]{Manifest.permission.CAMERA,
                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                        Manifest.permission.READ_EXTERNAL_STORAGE},
                                                MY_PERMISSIONS_REQUEST_READ_CONTACTS);

                                       // MY_PERMISSIONS_REQUEST_READ_CONTACTS is an
                                        // app-defined int constant. The callback method gets the
                                        // result of the request.
                                    }
                }
                else {
                    // The select limit is set back to 1 before each launch of the image grid.
                    ImagePicker.getInstance().setSelectLimit(1);
                    Intent openintent = new Intent(this, ImageGridActivity.class);
                    startActivityForResult(openintent, REQUEST_CODE_SELECT);
                }
              break;
            case R.id.bt_ask_service:
                askService();
                break;
        }
    }

    /**
     * Runs the checks in a fixed order: name, region label, street label, address, photo. The
     * first failure shows a toast and returns before any request is made. The photo check fails
     * when neither the download nor a crop has produced a file.
     */
    private void askService(){
        final  String shopName=et_shop_name.getText().toString().trim();
        if(TextUtils.isEmpty(shopName)){
            showToast("请填写店铺名称");
            return;
        }

        final String city=tv_selected_city.getText().toString().trim();
        if(TextUtils.isEmpty(city)){
            showToast("请选择市区");
            return;
        }

        final String street=tv_selected_street.getText().toString().trim();
        if(TextUtils.isEmpty(street)){
            showToast("请选择街道");
            return;
        }

        final  String addressDesc=et_address_desc.getText().toString().trim();

        if(TextUtils.isEmpty(addressDesc)){
            showToast("请填写详细地址");
            return;
        }
        if(photoFiles.size()==0){
            showToast("请选择门店照片");
            return;
        }

        HttpUtils httpUtils = new HttpUtils(this);
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, String.class);
        httpUtils.setUploadFile(true);
        // Sends the one file in photoFiles as the firmImg part of the multipart request.
        httpUtils.addFileList("firmImg",photoFiles); //上传的图片文件
        Map<String, String> map = new HashMap<>();
        map.put("method", "update_firminfo");
        map.put("firmName", shopName);
        map.put("firmId", userDataModel.getFirmInfo().getId());
        map.put("address ", addressDesc);
        map.put("areaCode", areaCode);
        map.put("latitude ", userDataModel.getFirmInfo().getLatitude());
        map.put("longitude  ", userDataModel.getFirmInfo().getLongitude());
        // This second parse type, UserInfoModel, is the type the callback below expects.
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, UserInfoModel.class);
        httpUtils.request(map, new RequestCallback<UserInfoModel>() {
            @Override
            public void onStart(int what) {
                // The dialog shown here is dismissed in onFinish.
                showProgressDialog();
            }

            @Override
            public void onSucceed(String json, String code, UserInfoModel userInfoModel) {
                showToast("信息编辑成功");
                // The returned firm info replaces the cached copy. The whole model is saved as
                // JSON under user_data, and a few shop fields are also saved under their own keys
                // before the screen closes. On failure the screen stays open.
                userDataModel.setFirmInfo(userInfoModel);
                SPUtil.put("user_data", JSONObject.toJSONString(userDataModel));

                SPUtil.put("shop_face_img", userDataModel.getFirmInfo().getFaceImgUrl());
                SPUtil.put("shop_mobile", userDataModel.getFirmInfo().getLinkTel());
                SPUtil.put("shop_name", userDataModel.getFirmInfo().getFirmName());
                SPUtil.put("shop_status", userDataModel.getFirmInfo().getStatus());
                finish();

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


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // The branch is chosen by the result code first. A crop result is handled only when its
        // result code is not RESULT_CODE_ITEMS.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {

            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null && images.size()>0){

                    ArrayList<String> imagePathList = new ArrayList<>();
                    // The grid allows only one image, so only the first path is cropped. Durban
                    // crops it to a 1:1 square of at most 500 by 500, saves it as JPEG at quality
                    // 90 in the app root directory, and returns under request code 200.
                    String url=images.get(0).path;
                    imagePathList.add(url);

                    Durban.with(this)
                            .title("Crop")
                            .statusBarColor(ContextCompat.getColor(this, App.getMainColor()))
                            .toolBarColor(ContextCompat.getColor(this, App.getMainColor()))
                            .navigationBarColor(ContextCompat.getColor(this, App.getMainColor()))
                            .inputImagePaths(imagePathList)
                            .outputDirectory(CommentUtil.getAppRootPath(this).getAbsolutePath())
                            .maxWidthHeight(500, 500)
                            .aspectRatio(1, 1)
                            .compressFormat(Durban.COMPRESS_JPEG)
                            .compressQuality(90)
                            .gesture(Durban.GESTURE_ALL)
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
        }
        else if(requestCode==200){
            if (resultCode == RESULT_OK) {
                // One image went into the crop, so only the first output path is used.
                List<String> pathList = Durban.parseResult(data);
                String imageurl=pathList.get(0);
                Glide.with(this).load(imageurl).into(iv_selected_shop);
                File file=new File(imageurl);
                // Sets the face image URL on App.userDataModel's firm info to the local path of
                // the crop.
                App.userDataModel.getFirmInfo().setFaceImgUrl(imageurl);
                // The list is cleared before adding, so it still holds a single file. This is the
                // same lock that saveBitmap takes on the download thread.
                synchronized (photoFiles) {
                    photoFiles.clear();
                    photoFiles.add(file);
                }
            } else Logger.i("裁剪失败");
        }
    }
}
