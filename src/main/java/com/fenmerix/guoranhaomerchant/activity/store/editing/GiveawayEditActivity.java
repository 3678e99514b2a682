/*
 * Adds or edits one gift item for a store: it collects name, spec, prices, weight, sort number,
 * package count, four tags and up to three pictures, then sends them all in one request that
 * carries the picture files. initView reads the goods id, store id, store type and status from the
 * launching Intent, configures the picker, sets the title and shows the fields for the store type.
 * When a goods id is present, GoodsDetails fetches the record and VariableControl fills the form
 * and downloads the existing pictures into local files through saveBitmap. Pictures arrive per
 * slot, chosen by SelectImage, either as a gallery URL that is downloaded or as a picked photo
 * that goes through a crop step. A long press marks a slot as the logo, and PrepareToRequest
 * validates the form, packs the slot files, turns the logo slot into its packed index and posts;
 * on success it broadcasts an UpdateUiEventType and closes the screen.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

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
import com.fenmerix.guoranhaomerchant.activity.store.goods.GoodsImageActivity;
import com.fenmerix.guoranhaomerchant.adapter.imagepicker.ImagePickerAdapter;
import com.fenmerix.guoranhaomerchant.api.UpdateUiEventType;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.customview.dialog.ActionSheetDialog;
import com.fenmerix.guoranhaomerchant.model.GoodDetailModel;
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

import org.greenrobot.eventbus.EventBus;

public class GiveawayEditActivity extends BaseActivity {
    /**
     * Views bound by ButterKnife. IsMachine hides the machine price, shelf life and threshold rows
     * for every store type but "5", and hides the count row for type "5".
     */
    @BindView(R.id.et_good_name)
    EditText etGoodName;
    @BindView(R.id.et_good_sort)
    EditText etGoodSort;
    @BindView(R.id.et_good_spec)
    EditText etGoodSpec;
    @BindView(R.id.et_good_introduce)
    EditText etGoodIntroduce;
    @BindView(R.id.et_good_count)
    EditText etGoodCount;
    @BindView(R.id.et_good_machine)
    EditText etGoodMachine;
    @BindView(R.id.et_good_info)
    EditText etGoodInfo;
    @BindView(R.id.iv_main_good1)
    ImageView iv_main_good1;
    @BindView(R.id.iv_selected_good_1)
    ImageView iv_selected_good_1;
    @BindView(R.id.iv_main_good2)
    ImageView iv_main_good2;
    @BindView(R.id.iv_selected_good_2)
    ImageView iv_selected_good_2;
    @BindView(R.id.iv_main_good3)
    ImageView iv_main_good3;
    @BindView(R.id.iv_selected_good_3)
    ImageView iv_selected_good_3;
    @BindView(R.id.ll_good_count)
    LinearLayout ll_good_count;
    @BindView(R.id.view_good_count)
    View view_good_count;
    @BindView(R.id.good_recomment)
    ImageButton goodRecomment;
    @BindView(R.id.good_hot)
    ImageButton goodHot;
    @BindView(R.id.good_new)
    ImageButton goodNew;
    @BindView(R.id.good_bargain_price)
    ImageButton goodBargainPrice;
    @BindView(R.id.person_companyLayout)
    LinearLayout personCompanyLayout;
    @BindView(R.id.ll_good_threshold)
    LinearLayout llGoodThreshold;
    @BindView(R.id.view_good_threshold)
    View viewGoodThreshold;
    @BindView(R.id.et_good_production_date)
    EditText etGoodProductionDate;
    @BindView(R.id.ll_good_machine)
    LinearLayout llGoodMachine;
    @BindView(R.id.view_good_machine)
    View view_good_machine;
    @BindView(R.id.ll_good_production_date)
    LinearLayout llGoodProductionDate;
    @BindView(R.id.view_good_production_date)
    View view_good_production_date;
    @BindView(R.id.et_good_threshold)
    EditText etGoodThreshold;
    @BindView(R.id.et_good_price)
    EditText etGoodPrice;
    @BindView(R.id.et_good_market_price)
    EditText etGoodMarketPrice;
    @BindView(R.id.et_good_total_weight)
    EditText etGoodTotalWeight;

    /**
     * Built in initWidget over selImageList with a limit of one image.
     */
    private ImagePickerAdapter adapter;

    private ArrayList<ImageItem> selImageList;//已选图片列表


    /**
     * Request code passed to requestPermissions in initView for camera and storage, and matched
     * again in onRequestPermissionsResult.
     */
    private final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 1200;//申请权限使用

    /**
     * Request code for ImageGridActivity; its result comes back with ImagePicker.RESULT_CODE_ITEMS
     * and is forwarded to the crop step.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * onActivityResult accepts the gallery screen's answer only when the result code is also 101.
     */
    public static final int REQUEST_CODE_IMAGE = 101;//网络图片请求码

    /**
     * "0" means no logo is chosen, and "1" to "3" is the 1-based slot whose marker is showing.
     * DoOnLongClick toggles it, and VariableControl sets it from the stored logo name.
     */
    private String SelectLogoMain = "0";//设置主图
    private String StoreId = "";
    private String GoodId = "";
    /**
     * Each tag flag is "0" or "1". PrepareToRequest joins them in the order sale, hot, recommend,
     * new and adds "00", and VariableControl reads them back from characters 0 to 3 of the server
     * string in that same order.
     */
    private String mTagsHot = "0";
    private String mTagsSale = "0";
    private String mTagsNew = "0";
    private String mTagsRecommend = "0";
    /**
     * Only "5" changes behaviour: it switches which rows IsMachine shows and which fields
     * PrepareToRequest requires.
     */
    private String StoreType = "";
    /**
     * Sent to the server only when a new item is created.
     */
    private String status = "";
    /**
     * Cleared and refilled from file1..file3 on every save attempt.
     */
    private List<File> photoFiles = new ArrayList<>();//设置提交文件

    /**
     * 0-based slot that the picture dialog was opened for. Every picture result in
     * onActivityResult writes into this slot.
     */
    private int SelectImage = 0;
    /**
     * Image source shown in each slot, either a URL or a local path. An empty string means the
     * slot holds no picture; a long press on an empty slot is refused, and a non-empty path with
     * no file yet blocks saving.
     */
    private String imgPath1 = "";
    private String imgPath2 = "";
    private String imgPath3 = "";
    /**
     * File to upload for each slot. The crop result sets it at once, and saveBitmap's worker
     * thread sets it after a download; null means the slot contributes nothing to the upload.
     */
    private File file1;
    private File file2;
    private File file3;


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_shop_good_edit;
    }



    /**
     * An empty goods id means create mode. Otherwise the details request starts here, and its
     * answer fills the form later through VariableControl. Either way the title bar's save action
     * is installed last.
     */
    void setThisTitle(){
        if (GoodId.isEmpty()){
            setMyTitle("新增商品");
        }else{
            setMyTitle("编辑商品");
            GoodsDetails(GoodId);
        }
        setSaveButton();
    }


    //点击保存按钮
    void SaveBtnClick(View view){
        PrepareToRequest();
    }



    @Override

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {


        // The only reaction is a toast when permission is refused. Granting needs no follow-up,
        // because the picker is opened only later from a tap.
        switch (requestCode) {


            case MY_PERMISSIONS_REQUEST_READ_CONTACTS: {

                // Only the first result is checked, which belongs to CAMERA, the first permission
                // requested. A refused storage permission alone does not show the toast.
                if (grantResults.length > 0

                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {

                    showToast("拒绝权限将无法上传图片");

                }

            }
            break;
            default: {

                break;

            }


        }
    }



    @Override
    protected void initView() {
        // The extras are read first because setThisTitle, IsMachine and PrepareToRequest all
        // branch on GoodId and StoreType.
        GoodId = getIntent().getStringExtra("goodId");
        StoreId = getIntent().getStringExtra("storeId");
        StoreType = getIntent().getStringExtra("storeType");
        status = getIntent().getStringExtra("status");


        initWidget();
        initImagePicker();


        // setThisTitle may start the details request, so the views and picker are prepared before
        // it runs.
        setThisTitle();
        IsMachine();
        //检查是否有拍照权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            // Android returns false here on the first request and after "don't ask again", but
            // true after one plain refusal. After a plain refusal this screen therefore does not
            // ask again.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        },


                        MY_PERMISSIONS_REQUEST_READ_CONTACTS);

            }
        }
    }

    @Override
    protected void initHttpData() {
    }

    private void initImagePicker() {
        // ImagePicker is a shared singleton, so these settings stay in force for any other screen
        // that uses it. Cropping is turned off here because a picked photo is cropped by Durban in
        // onActivityResult instead.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                            //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    /**
     * Takes the slot number from the last character before the file extension. For example,
     * "x/pic_2.png" gives suffix ".png", then "x/pic_2", whose last character is "2", so the
     * result is "2". Any last character other than 1, 2 or 3 gives "0", and an empty path also
     * gives "0". replace removes every occurrence of the suffix text, not only the trailing one.
     */
    private String getLogoPostion(String path){
        String mLogoPosition = "0";
        if (!path.isEmpty()) {
            String suffix = path.substring(path.lastIndexOf("."));
            path = path.replace(suffix, "");
            String buff = path.substring(path.length() - 1);
            if (buff.equals("1") || buff.equals("2") || buff.equals("3")) {
                mLogoPosition = buff;
            } else {
                mLogoPosition = "0";
            }
        }
        return mLogoPosition;
    }

    /*
    提交创建商品或完善商品
     */
    void  PrepareToRequest() {
        // Fields are checked in screen order. The first empty one shows a toast and returns, so
        // nothing is sent.
        final String GoodName = etGoodName.getText().toString().trim();
        if (TextUtils.isEmpty(GoodName)) {
            showToast("请填写商品名称");
            return;
        }
        final String GoodSpec = etGoodSpec.getText().toString().trim();
        if (TextUtils.isEmpty(GoodSpec)) {
            showToast("请输入商品规格");
            return;
        }
        final String GoodPrice = etGoodPrice.getText().toString().trim();
        if (TextUtils.isEmpty(GoodPrice)) {
            showToast("请输入商品价格");
            return;
        }
        final String GoodMarketPrice = etGoodMarketPrice.getText().toString().trim();
        if (TextUtils.isEmpty(GoodMarketPrice)) {
            showToast("请输入市场价格");
            return;
        }
        final String GoodTotalWeight = etGoodTotalWeight.getText().toString().trim();
        if (TextUtils.isEmpty(GoodTotalWeight)) {
            showToast("请输入商品重量");
            return;
        }
        //机器价格
        final String GoodMachine = etGoodMachine.getText().toString().trim();
        // Machine price, shelf life and threshold are required only for store type "5", where
        // their rows are visible. For other types their text is sent as it stands, usually empty.
        if (GoodMachine.equals("") && StoreType.equals("5")) {
            showToast("请输入机器价格");
            return;
        }
        //保质期
        final String GoodProductionDate = etGoodProductionDate.getText().toString().trim();
        if (GoodProductionDate.equals("") && StoreType.equals("5")) {
            showToast("请输入保质期");
            return;
        }
        final String GoodSort = etGoodSort.getText().toString().trim();
        if (TextUtils.isEmpty(GoodSort)) {
            showToast("请输入排序号");
            return;
        }
        final String GoodThreshold = etGoodThreshold.getText().toString().trim();
        if (GoodThreshold.equals("") && StoreType.equals("5")) {
            showToast("请输入阈值");
            return;
        }
        String GoodCount = etGoodCount.getText().toString().trim();
        // The count row is hidden for type "5", so an empty count becomes "0" there. Other types
        // must fill it in.
        if (TextUtils.isEmpty(GoodCount)) {
            if (StoreType.equals("5")) {
                GoodCount = "0";
            }else {
                showToast("请输入商品数量");
                return;
            }
        }
        final String GoodIntroduce = etGoodIntroduce.getText().toString().trim();
        if (TextUtils.isEmpty(GoodIntroduce)) {
            showToast("请输入商品介绍");
            return;
        }
        final String GoodInfo = etGoodInfo.getText().toString().trim();
        if (TextUtils.isEmpty(GoodInfo)) {
            showToast("请输入商品详情");
            return;
        }

        //收集待上传图片
        photoFiles.clear();
        // Slots are packed in the order 1, 2, 3 and empty ones are skipped, so a file's list index
        // can be lower than its slot number.
        if (file1 != null) {
            photoFiles.add(file1);
        }
        if (file2 != null) {
            photoFiles.add(file2);
        }
        if (file3 != null) {
            photoFiles.add(file3);
        }

        // A slot that shows a picture but has no file yet (its download is still running or
        // failed) would be left out of the upload without a word, so the save waits for it.
        if (!imgPath1.isEmpty() && file1 == null || !imgPath2.isEmpty() && file2 == null || !imgPath3.isEmpty() && file3 == null) {
            showToast("图片未加载完成，请稍候或重新选择");
            return;
        }
        // A save needs at least one file and a chosen logo slot.
        if (photoFiles.size() == 0) {
            showToast("请上传商品图片");
            return;
        } else if (SelectLogoMain.equals("0")) {
            showToast("请长按图片设置Logo");
            return;
        }

        // With one file the logo is always that file, whatever slot it sits in. For example, only
        // slot 3 filled with the logo on "3" is sent as "1".
        if (photoFiles.size() == 1 && !SelectLogoMain.equals("0")) {
            SelectLogoMain = "1";
        }
        // With more files the logo is likewise sent as its place in the packed list: its slot less
        // the empty slots before it. For example, slots 2 and 3 filled with the logo on slot 3
        // sends "2".
        int logoSlot = Integer.valueOf(SelectLogoMain);
        String logoIndex = "" + (logoSlot - (logoSlot > 1 && file1 == null ? 1 : 0) - (logoSlot > 2 && file2 == null ? 1 : 0));
        // 提交数据
        HttpUtils httpUtils = new HttpUtils(this);
        // The response body is parsed as a plain String, and onSucceed does not read it.
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, String.class);
        httpUtils.setUploadFile(true);

        //传入图片
        httpUtils.addFileList("goodsPics", photoFiles);

        Map<String, String> map = new HashMap<>();
        //方法名称
        if (GoodId.isEmpty()){
            map.put("method", "add_gift_goods");
            map.put("firmId", StoreId);
            map.put("status", status);
        }else {
            map.put("method", "update_common_goods");
            map.put("goodsId", GoodId);
        }
        map.put("goodsName", GoodName);
        map.put("nowPrice", GoodPrice);
        map.put("nomalPrice", GoodMarketPrice);
        map.put("goodsWeight", GoodTotalWeight);
        map.put("specInfo", GoodSpec);
        map.put("order", GoodSort);
        //标签
        map.put("setupTags", mTagsSale + mTagsHot + mTagsRecommend + mTagsNew + "00");
        //包装数量
        map.put("packageNum", GoodCount);
        map.put("goodsDescribe", GoodIntroduce);
        map.put("goodsContext", GoodInfo);
        //机器价格、保质期、阈值
        map.put("machinePrice", GoodMachine);
        map.put("shelfLifeTime", GoodProductionDate);
        map.put("underStockNum", GoodThreshold);
        //主图
        map.put("logo", logoIndex);

        // Logs the whole request map at error level before sending.
        Log.e("map", "PrepareToRequest: " + map.toString());
        httpUtils.request(map, new RequestCallback<String>() {

            @Override
            public void onStart(int what) {
                // Replaces the save label with a grey one and a null listener. setSaveButton
                // restores the save handler in every outcome callback.
                showProgressDialog();
                getMyTitleBarView().setRightText("保存中...", R.color.gray_deep, 0, null);
            }

            @Override
            public void onSucceed(String json, String errorCode, String status) {
                // GoodId still reflects the mode the screen opened in, so the toast tells creation
                // from update.
                if (GoodId.isEmpty()){
                    showToast("新增成功！");
                } else {
                    showToast("修改成功！");
                }
                //更新列表数据
                EventBus.getDefault().post(new UpdateUiEventType());

                removeActivity(GiveawayEditActivity.this);//关闭当前页面
                setSaveButton();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                setSaveButton();
                dismissProgressDialog();
            }

            @Override
            public void onFinish(int what) {
                setSaveButton();
                dismissProgressDialog();
            }
        });
    }

    void setSaveButton(){
        // Shows a white save label whose click runs the whole validation and upload in
        // PrepareToRequest. It is called at start and after every request outcome.
        getMyTitleBarView().setRightText("保存", Color.WHITE,  0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveBtnClick(v);
            }
        });
    }

    /**
     * Copies a fetched record into the form, tag flags and slots. Prices and machine price are
     * converted to double and reformatted with CommentUtil.doubleNumberFormat. The count field is
     * written twice, first from goodsNum and then from packageNum, and the second value is the one
     * that stays.
     */
    void VariableControl(GoodDetailModel.DataBean model){
        etGoodName.setText(""+model.getGoodsName());
        etGoodSpec.setText(""+model.getSpecInfo());
        String NowPrices = "" + model.getNowPrice();
        if (!NowPrices.isEmpty()) {
            etGoodPrice.setText(CommentUtil.doubleNumberFormat(Double.valueOf(NowPrices)));
        }
        String MarketPrice = "" + model.getNomalPrice();
        if (!MarketPrice.isEmpty()) {
            etGoodMarketPrice.setText(CommentUtil.doubleNumberFormat(Double.valueOf(MarketPrice)));
        }
        etGoodCount.setText(""+model.getGoodsNum());
        etGoodSort.setText(""+model.getOrder());
        etGoodTotalWeight.setText(model.getGoodsWeight());

        String GoodMachine = "" + model.getMachinePrice();
        if (!GoodMachine.isEmpty()) {
            etGoodMachine.setText(CommentUtil.doubleNumberFormat(Double.valueOf(GoodMachine)));
        }
        etGoodInfo.setText(model.getGoodsContext());
        etGoodIntroduce.setText(model.getGoodsDescribe());
        etGoodCount.setText(""+model.getPackageNum());
        etGoodProductionDate.setText(""+model.getShelfLifeTime());
        etGoodThreshold.setText(""+model.getUnderStockNum());


        // A "1" at a tag's position turns its flag on and picks the coloured icon for themes 0, 1
        // or 2. Any other theme sets the flag but leaves the icon as it was. For example, "0100"
        // turns on hot only.
        if (model.getSetupTags().substring(0, 1).equals("1")) {
            mTagsSale = "1";
            if (App.getMainTheme() == 0){
                goodBargainPrice.setImageDrawable(getResources().getDrawable(R.drawable.good_bargain_price_color));

            } else if(App.getMainTheme() == 1){
                goodBargainPrice.setImageDrawable(getResources().getDrawable(R.drawable.good_bargain_price_color_01));

            }
            if(App.getMainTheme() == 2){
                goodBargainPrice.setImageDrawable(getResources().getDrawable(R.drawable.good_bargain_price_color_02));
            }
        } else {
            mTagsSale = "0";
            goodBargainPrice.setImageDrawable(getResources().getDrawable(R.drawable.good_bargain_price_gray));
        }
        if (model.getSetupTags().substring(1, 2).equals("1")) {
            mTagsHot = "1";
            if (App.getMainTheme() == 0){
                goodHot.setImageDrawable(getResources().getDrawable(R.drawable.good_hot_color));

            }else if(App.getMainTheme() == 1){
                goodHot.setImageDrawable(getResources().getDrawable(R.drawable.good_hot_color_01));

            }
            if(App.getMainTheme() == 2){
                goodHot.setImageDrawable(getResources().getDrawable(R.drawable.good_hot_color_02));

            }
        } else {
            mTagsHot = "0";
            goodHot.setImageDrawable(getResources().getDrawable(R.drawable.good_hot_gray));
        }



        if (model.getSetupTags().substring(2, 3).equals("1")) {
            mTagsRecommend = "1";
            if (App.getMainTheme() == 0){
                goodRecomment.setImageDrawable(getResources().getDrawable(R.drawable.good_recomment_color));

            }else if(App.getMainTheme() == 1){
                goodRecomment.setImageDrawable(getResources().getDrawable(R.drawable.good_recomment_color_01));

            }
            if(App.getMainTheme() == 2){
                goodRecomment.setImageDrawable(getResources().getDrawable(R.drawable.good_recomment_color_02));



            }
        } else {
            mTagsRecommend = "0";
            goodRecomment.setImageDrawable(getResources().getDrawable(R.drawable.good_recomment_gray));

        }

        if (model.getSetupTags().substring(3, 4).equals("1")) {
            mTagsNew = "1";
            if (App.getMainTheme() == 0){
                goodNew.setImageDrawable(getResources().getDrawable(R.drawable.good_new_color));

            }else if(App.getMainTheme() == 1){
                goodNew.setImageDrawable(getResources().getDrawable(R.drawable.good_new_color_01));

            }
            if(App.getMainTheme() == 2){
                goodNew.setImageDrawable(getResources().getDrawable(R.drawable.good_new_color_02));

            }
        } else {
            mTagsNew = "0";
            goodNew.setImageDrawable(getResources().getDrawable(R.drawable.good_new_gray));

        }


        //设置图片
        String[] GoodsPics = getImageList( model.getGoodsPics());
        for (int i = 0; i < GoodsPics.length; i++) {
            if (i == 0) {
                imgPath1 = GoodsPics[i];
                Glide.with(this)
                        .load(imgPath1)
                        .placeholder(R.drawable.image_empty)
                        .into(iv_selected_good_1);
                saveBitmap(imgPath1, i);
            } else if (i == 1) {
                imgPath2 = GoodsPics[i];
                Glide.with(this)
                        .load(imgPath2)
                        .placeholder(R.drawable.image_empty)
                        .into(iv_selected_good_2);
                saveBitmap(imgPath2,i);
            } else if (i == 2) {
                imgPath3 = GoodsPics[i];
                Glide.with(this)
                        .load(imgPath3)
                        .placeholder(R.drawable.image_empty)
                        .into(iv_selected_good_3);
                saveBitmap(imgPath3, i);
            }
        }

        //检查是否设置成主图
        String iconPos= getLogoPostion(model.getGoodsLogo());
        List<ImageView> ICON = new ArrayList<>();
        ICON.add(iv_main_good1);
        ICON.add(iv_main_good2);
        ICON.add(iv_main_good3);
        if (!iconPos.equals("0") && !iconPos.isEmpty()) {
            int pos = Integer.valueOf(iconPos);
            SelectLogoMain ="" + pos;
            ICON.get((pos - 1)).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every row is paired with a separator view, and both are hidden together so no stray divider
     * remains.
     */
    void IsMachine(){
        if(!StoreType.equals("5")){
            view_good_machine.setVisibility(View.GONE);
            view_good_production_date.setVisibility(View.GONE);
            viewGoodThreshold.setVisibility(View.GONE);
            llGoodMachine.setVisibility(View.GONE);
            llGoodThreshold.setVisibility(View.GONE);
            llGoodProductionDate.setVisibility(View.GONE);
        }else {
            ll_good_count.setVisibility(View.GONE);
            view_good_count.setVisibility(View.GONE);
        }
    }


    /**
     * A long press on a filled slot clears all three markers, then either unmarks that slot if it
     * was the logo or makes it the logo. For example, with the logo on 2, a long press on 3 gives
     * "3" with only marker 3 visible. Returning true consumes the press, so doClick does not also
     * open the picture dialog.
     */
    @OnLongClick({R.id.iv_selected_good_1,R.id.iv_selected_good_2,R.id.iv_selected_good_3})
    boolean DoOnLongClick(View view){
        switch (view.getId()){
            case R.id.iv_selected_good_1:{
                // An empty slot cannot be the logo. The toast leaves SelectLogoMain unchanged, and
                // the press is still consumed.
                if (imgPath1.equals("")) {
                    showToast("请先选择图片");
                } else {
                    iv_main_good1.setVisibility(View.GONE);
                    iv_main_good2.setVisibility(View.GONE);
                    iv_main_good3.setVisibility(View.GONE);
                    if (SelectLogoMain.equals("1")) {
                        SelectLogoMain = "0";
                    } else {
                        SelectLogoMain = "1";
                        iv_main_good1.setVisibility(View.VISIBLE);
                    }
                }
            }break;
            case R.id.iv_selected_good_2:{
                if (imgPath2.equals("")) {
                    showToast("请先选择图片");
                } else {
                    iv_main_good1.setVisibility(View.GONE);
                    iv_main_good2.setVisibility(View.GONE);
                    iv_main_good3.setVisibility(View.GONE);
                    if (SelectLogoMain .equals("2")) {
                        SelectLogoMain = "0";
                    } else {
                        SelectLogoMain = "2";
                        iv_main_good2.setVisibility(View.VISIBLE);
                    }
                }
            }break;
            case R.id.iv_selected_good_3:{
                if (imgPath3.equals("")) {
                    showToast("请先选择图片");
                } else {
                    iv_main_good1.setVisibility(View.GONE);
                    iv_main_good2.setVisibility(View.GONE);
                    iv_main_good3.setVisibility(View.GONE);
                    if (SelectLogoMain.equals("3")) {
                        SelectLogoMain = "0";
                    } else {
                        SelectLogoMain = "3";
                        iv_main_good3.setVisibility(View.VISIBLE);
                    }
                }
            }break;
            default: {
                // Ids not handled here are not consumed.
                return false;
            }

        }
        return true;
    }

    private String[] getImageList(String GoodsPics) {
        String[] GoodsPic = {"", "", ""};
        if (GoodsPics.isEmpty()) {
            return GoodsPic;
        } else {
            String[] arr = GoodsPics.split("@");
            return arr;
        }
    }
    /**
     * 功能描述：保存网络图片到sd卡
     * @param imgPath
     * @param postion
     */
    public void saveBitmap(final String imgPath,final int postion){
        // Glide's get() blocks until the image is loaded, so this runs off the main thread. The
        // slot's file field is set only after the PNG is written. Until then, or if loading or
        // writing fails, it keeps its previous value, and a save uploads whatever that is; a failure
        // is told to the user in a toast.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // Glide scales and centre-crops the image to 500×500. get() blocks this worker
                    // thread until it is decoded, or throws one of the caught exceptions.
                    Bitmap myBitmap = Glide.with(GiveawayEditActivity.this)
                            .asBitmap()
                            .load(imgPath)
                            .centerCrop()
                            .submit(500, 500).get();
                    // The file name ends with the slot index, so each slot reuses its own file in
                    // /sdcard/ and a later download for that slot replaces it.
                    File tem = new File("/sdcard/", "temp_保存图片_"+postion);
                    if(tem.exists()){
                        tem.delete();
                    }
                    try {
                        FileOutputStream out = new FileOutputStream(tem);
                        // PNG is lossless, so Bitmap.compress ignores the quality value of 90.
                        myBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                        out.flush();
                        out.close();
                        Log.e("lixl","已经保存"+tem.getAbsolutePath());
                        // The 0-based position selects which slot's file field receives the
                        // written file.
                        switch (postion){
                            case 0 :
                                file1=tem;
                                break;
                            case 1:
                                file2=tem;
                                break;
                            case 2:
                                file3=tem;
                                break;
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        showToast("图片加载失败，请重新选择");
                    } catch (IOException e) {
                        e.printStackTrace();
                        showToast("图片加载失败，请重新选择");
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    showToast("图片加载失败，请重新选择");
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    showToast("图片加载失败，请重新选择");
                }


            }
        }).start();



    }


    /**
     * 获取商品详情
     */
    private void GoodsDetails(String GoodId) {
        // Fetches one record by store id and goods id and parses it into GoodDetailModel.DataBean.
        // On success VariableControl fills the form. The failure callbacks are empty, so a failed
        // fetch leaves the form blank with no message.
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "goods_details");
        map.put("firmId", StoreId);
        map.put("goodsId", GoodId);
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, GoodDetailModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<GoodDetailModel.DataBean>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String errorCode, GoodDetailModel.DataBean goodDetailModel) {
                Log.e("onSucceed", "onSucceed: " + json);
                VariableControl(goodDetailModel);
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
     * 初始化widget
     */
    private void initWidget() {
        // selImageList starts empty. The adapter gets a limit of one and the add_photo drawable.
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, 1, R.drawable.add_photo);
    }

    /**
     * 创建拍照或者本地相册选择图片的dialog
     */
    private void showPicDialog() {
        // Offers three sources for the slot in SelectImage. The first clears the stored
        // "chooseImagePath" preference and opens GoodsImageActivity. The other two both open
        // ImageGridActivity with a limit of one, which shows a camera button because
        // initImagePicker enabled it.
        new ActionSheetDialog(this)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("从果然好图库中选取", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                SPUtil.put("chooseImagePath","");
                               startActivityForResult(new Intent(GiveawayEditActivity.this, GoodsImageActivity.class), REQUEST_CODE_IMAGE);
                            }
                        })
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick( int which) {
                        ImagePicker.getInstance().setSelectLimit(1);
                        startActivityForResult(new Intent(GiveawayEditActivity.this, ImageGridActivity.class), REQUEST_CODE_SELECT);
                    }
                }).addSheetItem("从相册选取", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                ImagePicker.getInstance().setSelectLimit(1);
                startActivityForResult(new Intent(GiveawayEditActivity.this, ImageGridActivity.class), REQUEST_CODE_SELECT);

            }
        }).show();
    }


    @OnClick({R.id.good_recomment, R.id.good_hot, R.id.good_new, R.id.good_bargain_price,R.id.iv_selected_good_1, R.id.iv_selected_good_2, R.id.iv_selected_good_3})
    void doClick(View view) {
        // Tag buttons flip their flag and icon. A flag switched off always shows the grey icon,
        // and one switched on picks the coloured icon for themes 0 to 2. Slot images record their
        // 0-based index in SelectImage before opening the dialog, because the result handlers read
        // it.
        switch (view.getId()) {


            case R.id.good_bargain_price: {
                if (mTagsSale.equals("0")) {
                    if (App.getMainTheme() == 0){
                        goodBargainPrice.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_bargain_price_color));
                    } else if(App.getMainTheme() == 1){
                        goodBargainPrice.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_bargain_price_color_01));
                    }
                    if(App.getMainTheme() == 2){
                        goodBargainPrice.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_bargain_price_color_02));
                    }

                    mTagsSale = "1";

                } else {
                    goodBargainPrice.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_bargain_price_gray));
                    mTagsSale = "0";
                }


            }
            break;
            case R.id.good_hot: {
                if (mTagsHot.equals("0")) {
                    if (App.getMainTheme() == 0){
                        goodHot.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_hot_color));
                    } else if(App.getMainTheme() == 1){
                        goodHot.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_hot_color_01));
                    }
                    if(App.getMainTheme() == 2){
                        goodHot.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_hot_color_02));
                    }
                    mTagsHot = "1";

                } else {
                    goodHot.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_hot_gray));
                    mTagsHot = "0";
                }

            }
            break;
            case R.id.good_recomment: {
                if (mTagsRecommend.equals("0")) {
                    if (App.getMainTheme() == 0){
                        goodRecomment.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_recomment_color));
                    } else if(App.getMainTheme() == 1){
                        goodRecomment.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_recomment_color_01));
                    }
                    if(App.getMainTheme() == 2){
                        goodRecomment.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_recomment_color_02));
                    }
                    mTagsRecommend = "1";

                } else {
                    goodRecomment.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_recomment_gray));

                    mTagsRecommend = "0";
                }
            }
            break;
            case R.id.good_new: {
                if (mTagsNew.equals("0")) {
                    if (App.getMainTheme() == 0){
                        goodNew.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_new_color));
                    } else if(App.getMainTheme() == 1){
                        goodNew.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_new_color_01));
                    }
                    if(App.getMainTheme() == 2){
                        goodNew.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_new_color_02));
                    }
                    mTagsNew = "1";

                } else {
                    goodNew.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_new_gray));
                    mTagsNew = "0";

                }
            }
            break;
            case R.id.iv_selected_good_1: {
                SelectImage = 0;

                showPicDialog();
            }
            break;
            case R.id.iv_selected_good_2: {
                SelectImage = 1;

                showPicDialog();
            }
            break;
            case R.id.iv_selected_good_3: {
                SelectImage = 2;

                showPicDialog();
            }
            break;
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is chosen by result code first: 101 comes from the gallery screen and
        // RESULT_CODE_ITEMS from the picker. Any other result code is then checked against the
        // crop request code 200.
        if (resultCode == 101){
            if (data != null && requestCode == REQUEST_CODE_IMAGE) {
                String imageurl = data.getStringExtra("chooseImagePath");
                Log.e("lixl","被选中的唯一图片是(onActivityResult)："+imageurl);
                //重置
                if (!imageurl.equals("")) {
                    switch (SelectImage) {
                        case 0:
                            imgPath1 = imageurl;
                            Glide.with(this).load(imgPath1).placeholder(R.drawable.image_empty).into(iv_selected_good_1);
                            break;
                        case 1:
                            imgPath2 = imageurl;
                            Glide.with(this).load(imgPath2).placeholder(R.drawable.image_empty).into(iv_selected_good_2);
                            break;
                        case 2:
                            imgPath3 = imageurl;
                            Glide.with(this).load(imgPath3).placeholder(R.drawable.image_empty).into(iv_selected_good_3);
                            break;
                    }
                    saveBitmap(imageurl,SelectImage);
                }
            }

        }
        else if (resultCode == ImagePicker.RESULT_CODE_ITEMS){
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // Only the first picked image is used. It is sent to Durban for a 1:1 crop of at
                // most 500×500, written into the app's root folder, and returns under request code
                // 200.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null && images.size() > 0) {

                    ArrayList<String> imagePathList = new ArrayList<>();
                    String url = images.get(0).path;
                    imagePathList.add(url);

                    // 开始裁剪
                    Durban.with(this)
                            .title("Crop")
                            .statusBarColor( ContextCompat.getColor(this,App.getMainColor()))
                            .toolBarColor(ContextCompat.getColor(this,App.getMainColor()))
                            .navigationBarColor( ContextCompat.getColor(this,App.getMainColor()))
                            // 图片路径数组
                            .inputImagePaths(imagePathList)
                            // 图片输出文件夹路径
                            .outputDirectory(CommentUtil.getAppRootPath(this).getAbsolutePath())
                            // 图片最大宽高
                            .maxWidthHeight(500 , 500)
                            // 宽高比
                            .aspectRatio(1 , 1)
                            // 输出格式
                            .compressFormat(0)
                            // 输出质量, 只有 JPEG 有效
                            .compressQuality(90)
                            // 手势, 旋转和缩放
                            .gesture(3)
                            // 控制
                            .controller(
                                    Controller.newBuilder()
                                            .enable(false) // 是否开启控制面板
                                            .rotation(true) // 是否可以旋转
                                            .rotationTitle(true) // 旋转的标尺是否显示文字
                                            .scale(true) // 是否开启缩放
                                            .scaleTitle(true) // 缩放的标尺是否显示文字
                                            .build()
                            )
                            .requestCode(200)
                            .start();

                }
            }
        }else if (requestCode == 200) {
            // A cropped image is already a local file, so the slot's file is set directly with no
            // download. Its path is set too, so the slot counts as filled for a long press and for
            // the save check.
            if (resultCode == RESULT_OK) {
                // 在回调方法里获取图片地址集合
                ArrayList<String> mImageList = Durban.parseResult(data);
                // One image was sent to the cropper, so only the first returned path is read.
                String imageurl = mImageList.get(0);

                switch (SelectImage) {
                    case 0:
                        imgPath1 = imageurl;
                        file1 = new File(imageurl);
                        Glide.with(this).load(imageurl).into(iv_selected_good_1);
                        break;
                    case 1:
                        imgPath2 = imageurl;
                        file2 = new File(imageurl);
                        Glide.with(this).load(imageurl).into(iv_selected_good_2);
                        break;
                    case 2:
                        imgPath3 = imageurl;
                        file3 = new File(imageurl);
                        Glide.with(this).load(imageurl).into(iv_selected_good_3);
                        break;
                }
            } else {
                Logger.i("裁剪失败");
            }
        }
    }
}
