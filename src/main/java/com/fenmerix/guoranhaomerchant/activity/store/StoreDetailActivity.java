/*
 * Lets the merchant edit the store's name, province/city/county, street, detailed address and
 * photo, then posts them to update the firm record. initView fills the fields from the firm info
 * in App.userDataModel and builds the region picker from the bundled area.json. It also starts a
 * background download of the current photo, so that photo can be uploaded again if no new one is
 * picked. Picking a county requests that county's streets, and the response builds a second
 * picker; both pickers write areaCode, the region code sent on save. photoFiles is shared by the
 * UI thread, the photo callback and the download thread. askService validates the form, posts it,
 * and on success caches the returned info and closes the screen.
 */
package com.fenmerix.guoranhaomerchant.activity.store;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.customview.GlideEngine;
import com.fenmerix.guoranhaomerchant.customview.dialog.ActionSheetDialog;
import com.fenmerix.guoranhaomerchant.https.MyHttpRequest;
import com.fenmerix.guoranhaomerchant.https.RequestCallback;
import com.fenmerix.guoranhaomerchant.https.UrlInterface;
import com.fenmerix.guoranhaomerchant.model.CityModel;
import com.fenmerix.guoranhaomerchant.model.CountyModel;
import com.fenmerix.guoranhaomerchant.model.ProvinceModel;
import com.fenmerix.guoranhaomerchant.model.ResultsData;
import com.fenmerix.guoranhaomerchant.model.StreetModel;
import com.fenmerix.guoranhaomerchant.model.UserDataModel;
import com.fenmerix.guoranhaomerchant.model.UserInfoModel;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class StoreDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes that tell onRequestPermissionsResult whether the camera or the album should
     * open once permission is granted.
     */
    private static final int REQUEST_CAMERA = 311;
    private static final int REQUEST_GALLERY = 322;
    private LinearLayout ll_main;
    private LinearLayout ll_selected_city;
    private LinearLayout ll_selected_steet;
    private EditText et_shop_name;
    private EditText et_address_desc;
    private TextView tv_selected_city;
    private TextView tv_selected_street;
    private ImageView iv_selected_shop;
    /**
     * Most specific region code known so far. It is seeded from the saved street, county, city or
     * province, then overwritten by picker selections, and sent as the area on save.
     */
    private String areaCode;
    /**
     * County code from the last region pick. It is the fallback for areaCode when the chosen
     * street's code is "-1"; it is null until a county is picked.
     */
    private String countyCode;
    private UserDataModel userDataModel;
    private OptionsPickerView cityOptions;
    /**
     * Null until the street list for the picked county arrives, and reset to null on every new
     * county pick.
     */
    private OptionsPickerView streetOptionsView;
    /**
     * Upload candidate list, holding at most one file: either the picked photo or the downloaded
     * copy of the current one. Access is synchronized on the list itself because the download
     * thread also writes it.
     */
    private List<File> photoFiles = new ArrayList<>();
    /**
     * One callback serves both the camera and the album, whether they are launched from the dialog
     * or after a permission grant.
     */
    private SelectCallback callback = new SelectCallback() {
        @Override
        public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginalImage) {
            if (paths.size() > 0) {
                String path = paths.get(0);
                Log.e("截图成功的图片", path);
                if (!TextUtils.isEmpty(path)) {
                    Glide.with(StoreDetailActivity.this).load(path).into(iv_selected_shop);
                    // Writes the local path into the app-wide firm info immediately, before
                    // anything is saved.
                    App.userDataModel.getFirmInfo().setFaceImgUrl(path);
                    // Clearing first lets a picked photo replace any downloaded copy, and the lock
                    // keeps this from interleaving with saveBitmap on the download thread.
                    synchronized (photoFiles) {
                        photoFiles.clear();
                        photoFiles.add(new File(path));
                    }
                }
            } else {
                // Reached when the picker returns an empty path list; the toast asks the user to
                // report the missing image.
                showToast("图片没有拿到，可反馈技术部");
            }
        }
    };

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_store_detail;
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected void initView() {
        setMyTitle("信息编辑");
        // The title-bar save action runs validation and the upload.
        setActionView("保存").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askService();
            }
        });
        ll_main = findViewById(R.id.ll_main);
        ll_selected_city = findViewById(R.id.ll_selected_city);
        ll_selected_steet = findViewById(R.id.ll_selected_steet);
        et_shop_name = findViewById(R.id.et_shop_name);
        et_address_desc = findViewById(R.id.et_address_desc);
        tv_selected_city = findViewById(R.id.tv_selected_city);
        tv_selected_street = findViewById(R.id.tv_selected_street);
        iv_selected_shop = findViewById(R.id.iv_selected_shop);

        ll_selected_city.setOnClickListener(this);
        ll_selected_steet.setOnClickListener(this);
        iv_selected_shop.setOnClickListener(this);
        // userDataModel must be assigned before setControlValue reads it.
        userDataModel = App.userDataModel;
        setControlValue();
        initSelectedCityView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_selected_city:
                // Hides the soft keyboard so the picker is not covered by it.
                CommentUtil.closeInput(ll_main);
                // cityOptions is built by initSelectedCityView in initView, and the isShowing
                // check keeps a second tap from showing it twice.
                if (cityOptions != null && !cityOptions.isShowing()) {
                    cityOptions.show();
                }
                break;
            case R.id.ll_selected_steet:
                CommentUtil.closeInput(ll_main);
                // Until a county is picked and its street list has loaded, tapping here only shows
                // a prompt to choose the city first.
                if (streetOptionsView == null) {
                    showToast("请先选择市区");
                } else if (!streetOptionsView.isShowing()) {
                    streetOptionsView.show();
                }
                break;
            case R.id.iv_selected_shop:
                choosePictureDialog();
                break;
        }
    }

    /**
     * 选择图片的弹出框
     */
    private void choosePictureDialog() {
        // The sheet cannot be dismissed by touching outside it. Each item opens the source
        // directly when permissions are held, or requests them and lets onRequestPermissionsResult
        // open it.
        new ActionSheetDialog(this).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("照相机", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int i) {
                        // The camera needs camera, audio and storage permissions. They are
                        // requested in this same order, so the result handler can check indices 0
                        // to 2.
                        if (ContextCompat.checkSelfPermission(StoreDetailActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(StoreDetailActivity.this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(StoreDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            EasyPhotos.createCamera(StoreDetailActivity.this)
                                    .isCrop(true)//参数说明，是否裁剪
                                    .start(callback);
                        } else {
                            //请求
                            ActivityCompat.requestPermissions(StoreDetailActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CAMERA);
                        }
                    }
                })
                .addSheetItem("本地相册", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int i) {
                        //申请WRITE_EXTERNAL_STORAGE和CAMERA权限
                        if (ContextCompat.checkSelfPermission(StoreDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(StoreDetailActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            // Single-check back returns from the album as soon as one photo is
                            // chosen, with cropping on, like the camera path.
                            EasyPhotos.createAlbum(StoreDetailActivity.this, false, GlideEngine.getInstance())
                                    .isCrop(true)//参数说明，是否裁剪
                                    .enableSingleCheckedBack(true)
                                    .start(callback);
                        } else {
                            // Requested as storage first, then camera; the result handler checks
                            // only index 0.
                            ActivityCompat.requestPermissions(StoreDetailActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_GALLERY);
                        }

                    }
                }).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA) {
            // The length check guards the index reads, since the result arrays come back empty
            // when the request is interrupted. Once all three permissions are granted, the camera
            // opens without a second tap.
            if (grantResults.length > 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                EasyPhotos.createCamera(StoreDetailActivity.this)
                        .isCrop(true)//参数说明，是否裁剪
                        .start(callback);
            } else {
                Toast.makeText(this, "获取权限失败，请手动打开手机相机权限和读取手机存储权限", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == REQUEST_GALLERY) {
            // Only the first result, the storage permission, decides whether the album opens.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                EasyPhotos.createAlbum(StoreDetailActivity.this, false, GlideEngine.getInstance())
                        .isCrop(true)//参数说明，是否裁剪
                        .enableSingleCheckedBack(true)
                        .start(callback);
            } else {
                Toast.makeText(this, "获取权限失败，请手动打开手机相机权限和读取手机存储权限", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 初始化
     */
    private void setControlValue() {
        // Picks the most specific non-empty code, street before county, city and province. For
        // example, an empty street and a county of "110105" give areaCode "110105". If all four
        // are empty, areaCode stays null.
        UserInfoModel model = userDataModel.getFirmInfo();

        if (!model.getStreet().isEmpty()) {
            areaCode = model.getStreet();
        } else if (!model.getCounty().isEmpty()) {
            areaCode = model.getCounty();
        } else if (!model.getCity().isEmpty()) {
            areaCode = model.getCity();
        } else if (!model.getProvince().isEmpty()) {
            areaCode = model.getProvince();
        }
        et_shop_name.setText(model.getFirmName());
        // The three names are joined with no separator, the same way a picker selection is shown.
        tv_selected_city.setText(model.getProvinceName() + model.getCityName() + model.getCountyName());
        if (!TextUtils.isEmpty(model.getStreetName())) {
            tv_selected_street.setText(model.getStreetName());
        } else {
            tv_selected_street.setText("暂无街道");
        }
        et_address_desc.setText(model.getAddress());

        // A non-empty saved photo URL is both displayed and downloaded to a file, so the save
        // check passes even when the photo is unchanged.
        String faceImgUrl = model.getFaceImgUrl();
        if (!faceImgUrl.isEmpty()) {
            Glide.with(this).load(faceImgUrl).placeholder(R.drawable.image_empty).into(iv_selected_shop);
            getBitmap(faceImgUrl);
        }
    }


    /**
     * Writes the bitmap to one fixed file name and makes that file the upload candidate unless a
     * picked photo is already there. If writing fails, photoFiles keeps whatever it held before.
     */
    public void saveBitmap(Bitmap bitmap) {
        // One fixed file name, so each download overwrites the previous copy; the delete clears
        // the old file before writing.
        File f = new File("/sdcard/", "temp_保存图片_" + 1);
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            // PNG is lossless, so Bitmap.compress ignores the quality value 90.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            Log.i("Devon", "已经保存");
            synchronized (photoFiles) {
                // If the user picked a photo before the download finished, the picked file wins
                // and this copy is not used.
                if (photoFiles.isEmpty()) {
                    photoFiles.add(f);
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Downloads the image as a 500x500 center-cropped bitmap and saves it to a file.
     * futureTarget.get() blocks, so this runs on a new thread. Errors are only printed, which
     * leaves photoFiles unchanged.
     */
    void getBitmap(String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FutureTarget<Bitmap> futureTarget = Glide
                            .with(StoreDetailActivity.this)
                            .asBitmap()
                            .load(url)
                            .centerCrop()
                            .into(500, 500);
                    final Bitmap bitmap = futureTarget.get();
                    // saveBitmap runs on this background thread, not the UI thread.
                    saveBitmap(bitmap);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 省市县
     */
    private void initSelectedCityView() {
        //选项1
        List<String> provice = new ArrayList<>();//省
        List<List<String>> citys = new ArrayList<>();//城市
        List<List<List<String>>> countys = new ArrayList<>();//地区

        // Parses the asset into ProvinceModel objects and builds three parallel name lists for the
        // picker. Only the first province is loaded, so options1 is always 0. citys holds one city
        // list for that province, and countys holds one county list per city, in the same order.
        String assetsJson = CommentUtil.getAssetsJson(this, "area.json");
        Type type = new TypeToken<List<ProvinceModel>>() {
        }.getType();
        List<ProvinceModel> provinceModels = new Gson().fromJson(assetsJson, type);
        provice.add(provinceModels.get(0).getName());
        List<CityModel> citys1 = provinceModels.get(0).getCitys();
        List<String> cityname = new ArrayList<>();
        for (CityModel model : citys1) {
            cityname.add(model.getName());
        }
        citys.add(cityname);
        List<List<String>> countysList2 = new ArrayList<>();
        for (CityModel model : citys1) {
            List<String> countysList3 = new ArrayList<>();
            List<CountyModel> countys2 = model.getCountys();
            for (CountyModel model1 : countys2) {
                countysList3.add(model1.getName());
            }
            countysList2.add(countysList3);
        }
        countys.add(countysList2);
        cityOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The picker indices map straight back into provinceModels because the name lists
                // were built in the same order.
                CountyModel model = provinceModels.get(options1).getCitys().get(options2).getCountys().get(options3);
                String code = model.getCode();
                areaCode = code;
                countyCode = code;
                // Dropping the old street picker before the new request makes a street tap show
                // the prompt until the new county's streets arrive.
                streetOptionsView = null;
                getCityStreet(code);
                //选中了未选中的提示文字变了颜色
                tv_selected_city.setTextColor(Color.parseColor("#666666"));
                // The display text is rebuilt from the name lists with the same three indices, for
                // example province 0, city 2, county 1.
                String s = provice.get(options1) + citys.get(options1).get(options2) + countys.get(options1).get(options2).get(options3);
                tv_selected_city.setText(s);
                // Clearing the street text makes askService's street check block saving until a
                // street from the new county is chosen.
                tv_selected_street.setTextColor(Color.parseColor("#eeeeee"));
                tv_selected_street.setText("");

            }
        }).setCancelColor(getResources().getColor(R.color.main_color_02)).
                setSubmitColor(getResources().getColor(R.color.main_color_02))
                .build();
        cityOptions.setPicker(provice, citys, countys);//三级选择器
    }

    /**
     * Builds a single-level picker over the street names. streets is built parallel to
     * streetModels, so options1 indexes both.
     */
    private void initSelectedSteetView(List<StreetModel> streetModels) {
        //选项1
        List<String> streets = new ArrayList<>();
        for (StreetModel model : streetModels) {
            streets.add(model.getName());
        }
        streetOptionsView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String code = streetModels.get(options1).getCode();
                String s = streets.get(options1);
                //选中了未选中的提示文字变了颜色
                tv_selected_street.setTextColor(Color.parseColor("#666666"));
                tv_selected_street.setText(s);
                // A code of "-1" still shows the street name, which satisfies the street check,
                // but areaCode goes back to the county code.
                if (!"-1".equals(code)) {
                    areaCode = code;
                } else {
                    areaCode = countyCode;
                }
            }
        }).setCancelColor(getResources().getColor(R.color.main_color_02)).
                setSubmitColor(getResources().getColor(R.color.main_color_02))
                .build();
        streetOptionsView.setPicker(streets);//单级选择器
    }

    private void getCityStreet(String cityCode) {

        // Posts the county code to the street-list endpoint. On success, the response is parsed as
        // ResultsData wrapping a StreetModel list and turned into the street picker. Failures are
        // ignored, so the street picker stays null.
        MyHttpRequest.getInstance().post(this, UrlInterface.streetList(cityCode), new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSucceed(String response) {
                Type type = new TypeToken<ResultsData<List<StreetModel>>>() {

                }.getType();
                ResultsData<List<StreetModel>> resultsData = new Gson().fromJson(response, type);
                List<StreetModel> data = resultsData.getData();
                initSelectedSteetView(data);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailed(String reason) {

            }

        });
    }

    /**
     * Checks the fields in order, and the first failing check shows a toast and stops the save.
     * The street check reads the displayed text, so the "no street" placeholder set by
     * setControlValue counts as filled.
     */
    private void askService() {
        String shopName = et_shop_name.getText().toString().trim();
        if (TextUtils.isEmpty(shopName)) {
            showToast("请填写店铺名称");
            return;
        }
        String selectedCity = tv_selected_city.getText().toString().trim();
        if (TextUtils.isEmpty(selectedCity)) {
            showToast("请选择市区");
            return;
        }
        String selectedStreet = tv_selected_street.getText().toString().trim();
        if (TextUtils.isEmpty(selectedStreet)) {
            showToast("请选择街道");
            return;
        }
        String address_desc = et_address_desc.getText().toString().trim();
        if (TextUtils.isEmpty(address_desc)) {
            showToast("请填写详细地址");
            return;
        }
        // Passes when either the downloaded copy or a picked photo is present; it fails only if
        // neither exists yet.
        if (photoFiles.size() == 0) {
            showToast("请选择门店照片");
            return;
        }

        // Sends the firm id stored in SPUtil, the edited name and address, areaCode, the unchanged
        // latitude and longitude from the current firm info, and the single photo file.
        MyHttpRequest.getInstance()
                .post(this,
                        UrlInterface.updateFirminfo(SPUtil.getString("firmId"),
                                shopName,
                                address_desc,
                                areaCode,
                                userDataModel.getFirmInfo().getLatitude(),
                                userDataModel.getFirmInfo().getLongitude(),
                                photoFiles), new RequestCallback() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSucceed(String response) {
                                Type type = new TypeToken<ResultsData<UserInfoModel>>() {
                                }.getType();
                                ResultsData<UserInfoModel> results = new Gson().fromJson(response, type);
                                // On success, the returned info replaces the app-wide firm info,
                                // and key fields are cached in SPUtil before the screen closes; a
                                // failed request leaves the screen open.
                                UserInfoModel data = results.getData();
                                showToast("信息编辑成功");
                                App.userDataModel.setFirmInfo(data);
                                SPUtil.put("shop_face_img", data.getFaceImgUrl());
                                SPUtil.put("shop_mobile", data.getLinkTel());
                                SPUtil.put("shop_name", data.getFirmName());
                                SPUtil.put("shop_status", data.getStatus());
                                finish();
                            }

                            @Override
                            public void onFinish() {
                            }

                            @Override
                            public void onFailed(String reason) {
                            }

                        });
    }
}
