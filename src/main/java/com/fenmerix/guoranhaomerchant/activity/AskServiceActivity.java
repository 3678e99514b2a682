/*
 * Collects a shop's application details (name, contact, phone, area, street, address, a shop photo
 * and a note) and submits them to the register endpoint. The county picker is built from the
 * bundled area.json asset; picking a county stores its code in areaCode, clears the street line
 * and fetches that county's streets, which rebuild the street picker, and a street pick can then
 * replace areaCode with the street code. The shop photo comes from EasyPhotos, by camera or album
 * after runtime permission checks, and lands in photoFiles through one shared callback. askService
 * checks the fields in screen order and posts only when all of them pass.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.fenmerix.guoranhaomerchant.R;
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
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AskServiceActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout ll_main;
    EditText et_shop_name;
    EditText et_shop_link_person;
    EditText et_phone;
    EditText et_address_desc;
    TextView tv_selected_city;
    LinearLayout ll_selected_city;
    TextView tv_selected_street;
    LinearLayout ll_selected_steet;
    ImageView iv_selected_shop;
    EditText et_spicial_note;
    TextView tv_call_phone;
    Button bt_ask_service;
    //添加服务条款
    TextView tv_grh_xy;
    /**
     * Built in initView from the asset data; the city row's click shows it only if it exists and
     * is not already showing.
     */
    private OptionsPickerView cityOptions;
    /**
     * Null until a county has been picked and its streets loaded, and set back to null when the
     * street request fails, so tapping the street row does nothing in those states.
     */
    private OptionsPickerView streetOptionsView;
    /**
     * The code sent with the register request: the county code after a county pick, replaced by
     * the street code after a street pick unless that street's code is "-1".
     */
    private String areaCode;
    /**
     * Holds at most one file, because the photo callback clears it before adding; askService
     * refuses to submit while it is empty.
     */
    private List<File> photoFiles = new ArrayList<>();
    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_ask_service;
    }
    //打开照相机回调
    private SelectCallback callback=new SelectCallback() {
        // Shared by the camera and album paths, including those started after a permission grant;
        // only the first returned path is used.
        @Override
        public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean selectedOriginal) {
            if(paths.size()>0)
            {
                String path = paths.get(0);
                Log.e("截图成功的图片", path);
                if(!TextUtils.isEmpty(path))
                {
                    Glide.with(AskServiceActivity.this).load(path).into(iv_selected_shop);
                    // Clearing first makes a new photo replace the earlier one rather than adding
                    // a second file to the upload.
                    photoFiles.clear();
                    photoFiles.add(new File(path));
                }
            }
            else
            {
                // Reached when the picker hands back an empty path list.
                showToast("图片没有拿到，可反馈技术部");
            }

        }
    };
    @Override
    protected void initView() {
        setMyTitle("申请服务");
        ll_main = findViewById(R.id.ll_main);
        et_shop_name = findViewById(R.id.et_shop_name);
        et_shop_link_person = findViewById(R.id.et_shop_link_person);
        et_phone = findViewById(R.id.et_phone);
        et_address_desc = findViewById(R.id.et_address_desc);
        tv_selected_city = findViewById(R.id.tv_selected_city);
        tv_selected_street = findViewById(R.id.tv_selected_street);

        iv_selected_shop = findViewById(R.id.iv_selected_shop);
        et_spicial_note = findViewById(R.id.et_spicial_note);
        tv_call_phone = findViewById(R.id.tv_call_phone);
        ll_selected_city = findViewById(R.id.ll_selected_city);
        ll_selected_city.setOnClickListener(this);
        ll_selected_steet = findViewById(R.id.ll_selected_steet);
        ll_selected_steet.setOnClickListener(this);
        iv_selected_shop.setOnClickListener(this);
        bt_ask_service = findViewById(R.id.bt_ask_service);
        bt_ask_service.setOnClickListener(this);
        tv_call_phone.setOnClickListener(this);
        tv_grh_xy = findViewById(R.id.tv_grh_xy);
        tv_grh_xy.setOnClickListener(this);
        //初始化选择城区的控制器
        initSelectedCityView();
        // Shows the stored "feedback_method" value as the call text; tapping it goes to
        // CommentUtil.callCustomTel.
        tv_call_phone.setText(SPUtil.getString("feedback_method"));

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id for every listener registered in initView; the two picker rows
        // pass ll_main to CommentUtil.closeInput before opening their picker.
        switch (v.getId())
        {
            case R.id.ll_selected_city:
                CommentUtil.closeInput(ll_main);
                //城市分割选择
                if(cityOptions!=null&&!cityOptions.isShowing())
                {
                    cityOptions.show();
                }
                break;
            case R.id.ll_selected_steet:
                CommentUtil.closeInput(ll_main);
                //街道分割选择
                if(streetOptionsView!=null&&!streetOptionsView.isShowing())
                {
                    streetOptionsView.show();
                }

                break;
            case R.id.iv_selected_shop:
                //获取相册
                choosePictureDialog();
                break;

            case R.id.bt_ask_service:
                //申请服务
                askService();
                break;
            case R.id.tv_call_phone:
                //客服电话直接拨打
                CommentUtil.callCustomTel(this);
                break;
            case R.id.tv_grh_xy://协议的点击事件
                // Opens the agreement screen, which loads the franchise terms from the server.
                startActivity(AgreementActivity.class);
                break;
            default:
                break;
        }
    }
    private void choosePictureDialog() {
        // Offers two sheet items, camera and local album, both ending in callback with cropping
        // on; each first checks its own permission set and otherwise requests it under code 311 or
        // 322, which onRequestPermissionsResult answers.
        new ActionSheetDialog(this)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("照相机",
                        ActionSheetDialog.SheetItemColor.Blue,new ActionSheetDialog.OnSheetItemClickListener(){
                            @Override
                            public void onClick(int which) {
                                // The camera path needs CAMERA, RECORD_AUDIO and
                                // WRITE_EXTERNAL_STORAGE all granted; if any is missing, all three
                                // are requested together under code 311.
                                if (ContextCompat.checkSelfPermission(AskServiceActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                                        && ContextCompat.checkSelfPermission(AskServiceActivity.this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                                        && ContextCompat.checkSelfPermission(AskServiceActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                                { // 说明已经获取到摄像头权限了 可以干你想干的事了。
                                    EasyPhotos.createCamera(AskServiceActivity.this)
                                            .isCrop(true)
                                            .start(callback);
                                }
                                else
                                {
                                    // 没有获取到权限，那么申请权限。
                                    ActivityCompat.requestPermissions(AskServiceActivity.this,
                                            new String[]{Manifest.permission.CAMERA,
                                                    Manifest.permission.RECORD_AUDIO,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            311);
                                }

                            }
                        })
                .addSheetItem("本地相册",
                        ActionSheetDialog.SheetItemColor.Blue,new ActionSheetDialog.OnSheetItemClickListener(){
                            @Override
                            public void onClick(int which) {

                                // The album path needs WRITE_EXTERNAL_STORAGE and CAMERA;
                                // otherwise both are requested under code 322, storage first.
                                if (ContextCompat.checkSelfPermission(AskServiceActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                        && ContextCompat.checkSelfPermission(AskServiceActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                                {
                                    // 说明已经获取到摄像头权限了 可以干你想干的事了。
                                    EasyPhotos.createAlbum(AskServiceActivity.this, false, GlideEngine.getInstance())
                                            .isCrop(true)
                                            .enableSingleCheckedBack(true)
                                            .start(callback);
                                } else
                                {
                                    // 没有获取到权限，那么申请权限。
                                    ActivityCompat.requestPermissions(AskServiceActivity.this,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                                            322);
                                }

                            }
                        })
                .show();
    }
    /**
     * 在activity中重写这个方法
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 311)
        {
            // For code 311 the results come in request order (camera, audio, storage) and all
            // three must be granted before the camera opens; a shorter array, as Android returns
            // when the request is interrupted, counts as denied.
            if (grantResults.length > 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED)
            { // 说明已经获取到摄像头权限了 可以干你想干的事了。
                EasyPhotos.createCamera(this)
                        .isCrop(true)
                        .start(callback);

            } else
            { //这里是拒绝给APP摄像头权限，给个提示什么的说明一下都可以。
                Toast.makeText(this, "获取权限失败，请手动打开手机相机权限和读取手机存储权限", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 322)
        {
            // For code 322 only the first result, storage, is checked before the album opens.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            { // 说明已经获取到外部存储权限了 可以干你想干的事了。
                EasyPhotos.createAlbum(this, false, GlideEngine.getInstance())
                        .isCrop(true)
                        .enableSingleCheckedBack(true)
                        .start(callback);

            } else
            { //这里是拒绝给APP读取外部存储的权限，给个提示什么的说明一下都可以。
                Toast.makeText(this, "获取权限失败，请手动打开手机相机权限和读取手机存储权限", Toast.LENGTH_LONG).show();
            }
        }
    }
    private void initSelectedCityView() {
        // Only the first province in the asset list is offered, so the picker has one first-level
        // entry and options1 can only point back to provinceModels.get(0).
        String str = CommentUtil.getAssetsJson(this, "area.json");
        Type type = new TypeToken<List<ProvinceModel>>(){}.getType();
        Gson gson = new Gson();
        final List<ProvinceModel> provinceModels= gson.fromJson(str,type);
        List<String> provinces = new ArrayList<>();
        provinces.add(provinceModels.get(0).getName());
        // cities holds one list, the city names of that province, matching the picker's second
        // column.
        List<List<String>> cities = new ArrayList<>();
        List<String> tempCities = new ArrayList<>();
        List<CityModel> citys = provinceModels.get(0).getCitys();
        for(CityModel cityModel:citys)
        {
            tempCities.add(cityModel.getName());
        }
        cities.add(tempCities);
        // counties is nested the same way: one entry for the province, holding a county-name list
        // per city in the same order as tempCities, so every picker index lines up with
        // provinceModels.
        List<List<List<String>>> counties = new ArrayList<>();
        List<List<String>> tempConunty = new ArrayList<>();
        for(CityModel cityModel:citys)
        {
            List<String> tempCon = new ArrayList<>();
            List<CountyModel> countys = cityModel.getCountys();
            for(CountyModel countyModel:countys)
            {
                tempCon.add(countyModel.getName());
            }
            tempConunty.add(tempCon);
        }
        counties.add(tempConunty);

        (cityOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener()
        {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v)
            {
                //返回的分别是三个级别的选中位置
                CountyModel countyModel = provinceModels.get(options1).getCitys().get(options2).getCountys().get(options3);
                // Example: options1 0, options2 1, options3 2 selects the third county of the
                // second city; its code becomes areaCode and is sent to fetch that county's
                // streets.
                String code = countyModel.getCode();
                areaCode = code;
                //请求选中区域的市对应的街道
                getCityStreet(code);

                tv_selected_city.setTextColor(Color.parseColor("#666666"));
                // The three names are joined with no separator, so province A, city B and county C
                // display as "ABC".
                String cityText = provinces.get(options1) + cities.get(options1).get(options2) + counties.get(options1).get(options2).get(options3);
                tv_selected_city.setText(cityText);
                // The street line is emptied so askService rejects submission until a street from
                // the new county's list is chosen; its color is switched too.
                tv_selected_street.setTextColor(Color.parseColor("#eeeeee"));
                tv_selected_street.setText("");
            }
        }).build()).setPicker(provinces,cities,counties);
    }

    private void getCityStreet(final String code) {
        // Posts the county code for its street list; success rebuilds the street picker from the
        // returned data, failure drops it.
        MyHttpRequest.getInstance().post(this, UrlInterface.streetList(code), new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSucceed(String result) {
                Gson gson = new Gson();
                Type type = new TypeToken<ResultsData<List<StreetModel>>>(){}.getType();
                // The response is parsed as a ResultsData wrapper whose data is a list of
                // StreetModel, handed on unchanged.
                ResultsData<List<StreetModel>> resultsData = gson.fromJson(result, type);
                initSelectedSteetView(resultsData.getData());
            }

            @Override
            public void onFailed(String result) {
                streetOptionsView = null;
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Builds a one-column picker from the street names in the same order as streetModels, so the
     * selected index fits both lists.
     */
    private void initSelectedSteetView(final List<StreetModel> streetModels) {
        final List<String> streets = new ArrayList<>();
        for(StreetModel streetModel:streetModels)
        {
            streets.add(streetModel.getName());
        }
        (streetOptionsView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener()
        {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v)
            {
                //只有一级，取第一级的选中位置
                StreetModel streetModel = streetModels.get(options1);
                String code = streetModel.getCode();
                String name = streets.get(options1);
                tv_selected_street.setTextColor(Color.parseColor("#666666"));
                tv_selected_street.setText(name);
                // A street with code "-1" only fills the street line and leaves the county code in
                // areaCode.
                if(!"-1".equals(code))
                {
                    areaCode = code;
                }

            }
        }).setCancelColor(getResources().getColor(R.color.main_color_02))
                .setSubmitColor(getResources().getColor(R.color.main_color_02)).build()).setPicker(streets);
    }

    private void askService() {
        // Checks run in screen order and stop at the first failure with its own toast; every text
        // is trimmed, so a value of only spaces counts as empty.
        String shop_name = et_shop_name.getText().toString().trim();
        if (TextUtils.isEmpty(shop_name)) {
            showToast("请填写店铺名称");
            return;
        }
        String shop_link_person = et_shop_link_person.getText().toString().trim();
        if (TextUtils.isEmpty(shop_link_person)) {
            showToast("请填写联系人");
            return;
        }
        String phone = et_phone.getText().toString().trim();
        // No toast is raised here when the phone check fails; any message is left to
        // CommentUtil.checkPhone.
        if(!CommentUtil.checkPhone(phone))
        {
            return;
        }

        // The area checks read the displayed text of the two picker lines, not areaCode, so they
        // rely on what the pickers wrote there.
        String shi_qu = tv_selected_city.getText().toString().trim();
        if (TextUtils.isEmpty(shi_qu)) {
            showToast("请选择市区");
            return;
        }
        String jie_dao = tv_selected_street.getText().toString().trim();
        if (TextUtils.isEmpty(jie_dao)) {
            showToast("请选择街道");
            return;
        }
        String detail_address = et_address_desc.getText().toString().trim();
        if (TextUtils.isEmpty(detail_address)) {
            showToast("请填写详细地址");
            return;
        }
        if(photoFiles.size()==0)
        {
            showToast("请选择门店照片");
            return;
        }
        // The special note is optional and may be sent empty.
        String specital_note = et_spicial_note.getText().toString().trim();

        // Everything goes in one register request, with areaCode standing for the chosen county or
        // street and photoFiles for the single shop photo.
        MyHttpRequest.getInstance().post(this, UrlInterface.register(shop_name, shop_link_person, phone, areaCode, detail_address, specital_note, photoFiles), new RequestCallback() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSucceed(String result) {
                showToast("信息上传成功,请等待审核");
                // After the success toast the screen is closed through removeActivity; on failure
                // the form stays as filled.
                removeActivity(AskServiceActivity.this);
            }

            @Override
            public void onFailed(String result) {

            }

            @Override
            public void onFinish() {
                // Closes the progress dialog opened in onStart, whether the request succeeded or
                // failed.
                dismissProgressDialog();
            }
        });
    }
}
