/*
 * Shows one group delivery order, found by the deliverId passed in the intent, and for an unsigned
 * order lets the user attach one photo and upload it as proof of signing. initView reads the
 * extras and picks which picture panel to show. initHttpData then fetches the order with that
 * deliverId, so it relies on initView having run first. The parsed result fills the text views,
 * the stored sign image and the goods list. Photo picking goes from the action sheet through the
 * permission checks to the shared callback, which fills photoFiles; upload sends that file and
 * closes the screen with RESULT_OK.
 */
package com.fenmerix.guoranhaomerchant.activity.join_group;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.JoinGroupDetailsAdapter;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.customview.GlideEngine;
import com.fenmerix.guoranhaomerchant.customview.dialog.ActionSheetDialog;
import com.fenmerix.guoranhaomerchant.https.MyHttpRequest;
import com.fenmerix.guoranhaomerchant.https.RequestCallback;
import com.fenmerix.guoranhaomerchant.https.UrlInterface;
import com.fenmerix.guoranhaomerchant.model.JoinGroupDetailModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class JoinGroupEditActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Replaced in initView by the intent extra, which is null rather than empty when the caller
     * did not pass "deliverId".
     */
    private String deliverId = "";
    /**
     * Holds the last order details parsed in orderDetails, set just before they are shown.
     */
    private JoinGroupDetailModel.DataBean orderInfoBean;
    private TextView tv_order_code, tv_delivery_time, tv_upload;
    private RecyclerView rv_details_goods;
    private LinearLayout ll_picture_no, ll_picture_yes;
    /**
     * True means the order is already signed, so the stored image is shown instead of the photo
     * picker.
     */
    private boolean isSign;
    private ImageView iv_logo_default, iv_logo, iv_logo_close;
    /**
     * 转入的图片list
     */
    private List<File> photoFiles = new ArrayList<>();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_join_group_edit;
    }

    @Override
    protected void initView() {
        deliverId = getIntent().getStringExtra("deliverId");
        // With no "isSign" extra the screen opens in the signed state.
        isSign = getIntent().getBooleanExtra("isSign", true);
        tv_order_code = findViewById(R.id.tv_order_code);
        tv_delivery_time = findViewById(R.id.tv_delivery_time);
        rv_details_goods = findViewById(R.id.rv_details_goods);
        ll_picture_no = findViewById(R.id.ll_picture_no);
        iv_logo_default = findViewById(R.id.iv_logo_default);
        iv_logo_close = findViewById(R.id.iv_logo_close);
        tv_upload = findViewById(R.id.tv_upload);
        ll_picture_yes = findViewById(R.id.ll_picture_yes);
        iv_logo = findViewById(R.id.iv_logo);

        iv_logo_default.setOnClickListener(this);
        iv_logo_close.setOnClickListener(this);
        tv_upload.setOnClickListener(this);

        // For example, isSign = false titles the screen "待签收" and shows ll_picture_no, where the
        // user picks and uploads a photo. True shows ll_picture_yes, which holds the server image
        // loaded in showDetails.
        if (isSign) {
            setMyTitle("已签收");
            ll_picture_no.setVisibility(View.GONE);
            ll_picture_yes.setVisibility(View.VISIBLE);
        } else {
            setMyTitle("待签收");
            ll_picture_no.setVisibility(View.VISIBLE);
            ll_picture_yes.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initHttpData() {
        orderDetails();   //订单详情
    }

    @Override
    public void onClick(View v) {
        // Only the three views given this listener in initView reach this switch.
        switch (v.getId()) {
            case R.id.iv_logo_default://图片
                choosePictureDialog();
                break;
            case R.id.iv_logo_close://关闭
                // Restores the add-photo icon and empties photoFiles, so upload will again refuse
                // to send until a new picture is chosen.
                iv_logo_default.setImageResource(R.drawable.add_photo);
                iv_logo_close.setVisibility(View.GONE);
                photoFiles.clear();
                break;
            case R.id.tv_upload://上传
                upload();//上传
                break;
        }
    }

    private void choosePictureDialog() {
        // Builds an action sheet that cannot be dismissed by tapping outside it. Each item checks
        // its permissions and opens EasyPhotos at once when all are granted. Otherwise it requests
        // them, and onRequestPermissionsResult opens the same picker if they are granted.
        new ActionSheetDialog(this)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                //照相机
                .addSheetItem("照相机", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The camera path needs camera, audio and storage access. If any
                                // one is missing, all three are requested together under code 311.
                                if (ContextCompat.checkSelfPermission(JoinGroupEditActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                                        ContextCompat.checkSelfPermission(JoinGroupEditActivity.this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                                        ContextCompat.checkSelfPermission(JoinGroupEditActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    EasyPhotos.createCamera(JoinGroupEditActivity.this)
                                            .isCrop(true)
                                            .start(callback);
                                } else {
                                    ActivityCompat.requestPermissions(JoinGroupEditActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 311);
                                }

                            }
                        })
                //本地相册
                .addSheetItem("本地相册", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The album path needs storage and camera access. If either is
                                // missing, both are requested under code 322.
                                if (ContextCompat.checkSelfPermission(JoinGroupEditActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                                        ContextCompat.checkSelfPermission(JoinGroupEditActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                                    EasyPhotos.createAlbum(JoinGroupEditActivity.this, false, GlideEngine.getInstance())//参数说明：上下文，是否显示相机按钮，[配置Glide为图片加载引擎](实现ImageEngine接口)
                                            .isCrop(true)
                                            .enableSingleCheckedBack(true)
                                            .start(callback);
                                } else {
                                    ActivityCompat.requestPermissions(JoinGroupEditActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 322);
                                }

                            }
                        }).show();

    }

    /**
     * Shared by all four picker launches, from the dialog and from the permission result. Only the
     * first returned path is used, and photoFiles is cleared before adding it, so the list never
     * holds more than one file.
     */
    private SelectCallback callback = new SelectCallback() {
        @Override
        public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
            //返回
            if (paths.size() > 0) {
                String path = paths.get(0);
                Log.e("截图成功的图片", path);

                // An empty path leaves the current preview and photoFiles untouched and shows no
                // message.
                if (!TextUtils.isEmpty(path)) {
                    Glide.with(JoinGroupEditActivity.this).load(path).into(iv_logo_default);
                    iv_logo_close.setVisibility(View.VISIBLE);
                    photoFiles.clear();
                    photoFiles.add(new File(path));
                }
            } else {
                showToast("图片没有拿到，可反馈技术部");
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request codes 311 and 322 must match the ones passed to requestPermissions in
        // choosePictureDialog. For 311 all three results must be granted. For 322 only
        // grantResults[0], storage, decides; the other permission there is not checked here.
        if (requestCode == 311) {//权限回调拍照
            // The length check keeps the index reads in bounds when the result arrays come back
            // shorter than the three permissions requested, for example empty after an interrupted
            // request.
            if (grantResults.length > 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                EasyPhotos.createCamera(JoinGroupEditActivity.this)
                        .isCrop(true)
                        .start(callback);
            } else {
                Toast.makeText(this, "获取权限失败，请手动打开手机相机权限和读取手机存储权限", Toast.LENGTH_LONG).show();
            }

        } else if (requestCode == 322) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                EasyPhotos.createAlbum(JoinGroupEditActivity.this, false, GlideEngine.getInstance())//参数说明：上下文，是否显示相机按钮，[配置Glide为图片加载引擎](实现ImageEngine接口)
                        .isCrop(true)
                        .enableSingleCheckedBack(true)
                        .start(callback);
            } else {
                Toast.makeText(this, "获取权限失败，请手动打开手机相机权限和读取手机存储权限", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Creates a new vertical layout manager and adapter on every call, replacing any list shown
     * before. Nested scrolling is turned off so the goods list does not scroll on its own as a
     * nested child.
     */
    private void initRecyclerview(List<JoinGroupDetailModel.DataBean.GgvoListBean> list) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_details_goods.setLayoutManager(linearLayoutManager);
        rv_details_goods.setHasFixedSize(true);
        rv_details_goods.setNestedScrollingEnabled(false);
        JoinGroupDetailsAdapter adapter = new JoinGroupDetailsAdapter(this, list);
        rv_details_goods.setAdapter(adapter);
    }

    /**
     * Fills the header texts and the stored sign image, with image_empty as the placeholder, then
     * builds the goods list from getGgvoList.
     */
    private void showDetails(JoinGroupDetailModel.DataBean info) {
        tv_order_code.setText(info.getDeliverCode());
        tv_delivery_time.setText(info.getPickUpTime());
        Glide.with(this).load(info.getFirmTakeImg()).placeholder(R.drawable.image_empty).into(iv_logo);
        initRecyclerview(info.getGgvoList());
    }

    //订单详情
    private void orderDetails() {
        // Posts the deliverId read in initView. The failure, start and finish callbacks do
        // nothing, so a failed request leaves the views empty with no message.
        MyHttpRequest.getInstance().post(this, UrlInterface.groupDeliverDetails(deliverId), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String data) {
                // Parses the whole response body with Gson and keeps only its data part for
                // display.
                JoinGroupDetailModel model = new Gson().fromJson(data, JoinGroupDetailModel.class);
                JoinGroupDetailModel.DataBean info = model.getData();
                orderInfoBean = info;
                showDetails(orderInfoBean);
            }

            @Override
            public void onFailed(String error) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    //群签收 签收图片上传
    private void upload() {
        // Stops with a toast when no photo has been chosen or the last one was removed with the
        // close button.
        if (photoFiles.size() == 0) {
            showToast("请选择门店照片");
            return;
        }
        // Sends the deliverId together with the single chosen file from photoFiles.
        MyHttpRequest.getInstance().post(this, UrlInterface.groupSignImgUpload(deliverId, photoFiles), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String data) {
                showToast("信息上传成功,请等待审核");
                // Returns the intent this screen was opened with, under RESULT_OK, so the
                // launching screen gets back the same extras it sent before this one closes.
                setResult(RESULT_OK, getIntent());
                finish();
            }

            @Override
            public void onFailed(String error) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

}
