/*
 * Lets a merchant create or edit one shop item: text fields, four on/off tags, up to three
 * pictures and which picture is the main logo. On start, the intent extras decide the mode; in
 * edit mode the item is fetched and VariableControl fills the form and downloads its pictures on
 * worker threads into photoFiles. Tapping a picture slot opens the picker, then the Durban
 * cropper, and the cropped file replaces that slot in photoFiles. Long-pressing a slot marks it as
 * logo, and saving validates the fields and uploads everything as one multipart request.
 * photoFiles is shared between worker threads and the UI thread, so every compound change to it
 * runs inside synchronized(photoFiles).
 */
package com.fenmerix.guoranhaomerchant.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import com.tencent.bugly.Bugly;
import com.yanzhenjie.durban.Controller;
import com.yanzhenjie.durban.Durban;
import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.imagepicker.ImagePickerAdapter;
import com.fenmerix.guoranhaomerchant.api.UpdateUiEventType;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.model.GoodDetailModel;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;
import com.fenmerix.guoranhaomerchant.utils.imageload.GlideImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen state lives in the fields below; the tag strings, SelectLogoMain, SelectImage and
 * photoFiles are read back in PrepareToRequest, so any handler that changes the UI must also keep
 * these fields in step.
 */
public class ShopGoodEditActivity extends BaseActivity {
    /**
     * 权限申请自定义码
     */
    private final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 1200;
    @BindView(R.id.person_companyLayout)
    LinearLayout personCompanyLayout;
    @BindView(R.id.et_good_name)
    EditText etGoodName;
    @BindView(R.id.et_good_spec)
    EditText etGoodSpec;
    @BindView(R.id.et_good_price)
    EditText etGoodPrice;
    @BindView(R.id.ll_good_machine)
    LinearLayout llGoodMachine;
    @BindView(R.id.et_good_sort)
    EditText etGoodSort;
    @BindView(R.id.et_good_total_weight)
    EditText etGoodTotalWeight;
    @BindView(R.id.et_good_count)
    EditText etGoodCount;
    @BindView(R.id.et_good_introduce)
    EditText etGoodIntroduce;
    @BindView(R.id.et_good_info)
    EditText etGoodInfo;
    @BindView(R.id.iv_selected_good_1)
    ImageView iv_selected_good_1;
    @BindView(R.id.iv_selected_good_2)
    ImageView iv_selected_good_2;
    @BindView(R.id.iv_selected_good_3)
    ImageView iv_selected_good_3;
    @BindView(R.id.iv_main_good1)
    ImageView iv_main_good1;
    @BindView(R.id.iv_main_good2)
    ImageView iv_main_good2;
    @BindView(R.id.iv_main_good3)
    ImageView iv_main_good3;
    @BindView(R.id.et_good_threshold)
    EditText etGoodThreshold;
    @BindView(R.id.et_good_production_date)
    EditText etGoodProductionDate;
    @BindView(R.id.et_good_machine)
    EditText etGoodMachine;
    @BindView(R.id.et_good_market_price)
    EditText etGoodMarketPrice;
    @BindView(R.id.good_bargain_price)
    ImageButton goodBargainPrice;
    @BindView(R.id.good_hot)
    ImageButton goodHot;
    @BindView(R.id.good_recomment)
    ImageButton goodRecomment;
    @BindView(R.id.good_new)
    ImageButton goodNew;
    @BindView(R.id.ll_good_threshold)
    LinearLayout llGoodThreshold;
    @BindView(R.id.view_good_threshold)
    View viewGoodThreshold;
    @BindView(R.id.ll_good_production_date)
    LinearLayout llGoodProductionDate;
    @BindView(R.id.view_good_production_date)
    View view_good_production_date;
    @BindView(R.id.view_good_machine)
    View view_good_machine;
    @BindView(R.id.ll_good_count)
    LinearLayout ll_good_count;
    @BindView(R.id.view_good_count)
    View view_good_count;
    /**
     * Built in initWidget over selImageList with a limit of 1.
     */
    private ImagePickerAdapter adapter;
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * Main-picture slot sent as "logo": "0" means none, "1" to "3" name a picture slot; changed by
     * long-press, by VariableControl and by the one-picture rule in PrepareToRequest.
     */
    private String SelectLogoMain="0";
    /**
     * Request code for the image grid; a result with this code starts the crop step, whose own
     * request code is 200.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Slot (1 to 3) whose picture is being replaced while the picker and cropper are open; reset
     * to 100 once the crop result has been stored.
     */
    private int SelectImage=100;
    /**
     * initView overwrites StoreId and GoodId from the intent; an empty GoodId means a new item,
     * otherwise the item with that id is edited.
     */
    private String StoreId = "";
    private String GoodId = "";
    private String mTagsHot = "0";//是否热卖 [0 不热卖 1 热卖]

    private String mTagsSale = "0";//是否特价 [0 不特价 1 特价]

    private String mTagsNew = "0";//是否新品 [0 非新品 1 新品]

    private String mTagsRecommend = "0";//是否推荐[0 不推荐 1 推荐]

    private String TypeCode = "";//分类
    /**
     * When this equals "5", the machine price, shelf life and threshold rows are shown and
     * required, and the count row is hidden (see IsMachine and PrepareToRequest).
     */
    private String StoreType="";

    /**
     * Upload files in slot order. Worker threads in VariableControl and the UI thread in
     * onActivityResult both write it, so each check-then-insert is wrapped in
     * synchronized(photoFiles), which is the same lock the synchronized list uses itself.
     */
    private List<File> photoFiles=Collections.synchronizedList(new ArrayList<File>());

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_shop_good_edit;
    }

    // 标题栏初始化
    void setThisTitle() {
        // GoodId was already read from the intent in initView, so the mode is known here; only
        // edit mode triggers the detail request.
        if (GoodId.isEmpty()) {
            setMyTitle("新增商品");
        } else {
            setMyTitle("编辑商品");
            //获取商品详情
            GoodsDetails(GoodId);
        }

        // Installs the save action; the request callbacks in PrepareToRequest call this again to
        // undo the greyed "保存中..." state.
        setSaveButton();
    }

    //标题栏按钮添加
    void setSaveButton() {
        // The listener is set again on each call because onStart replaces it with null while a
        // save is running, which keeps a second tap from sending a duplicate request.
        getMyTitleBarView().setRightText("保存", -1, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveBtnClick(v);
            }
        });
    }

    void SaveBtnClick(View v) {
        PrepareToRequest();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_CONTACTS:
                // Only grantResults[0] is checked, which is the camera entry of the array
                // requested in initView; a denial shows a toast and nothing else.
                if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    showToast("拒绝权限将无法上传图片");
                }
                break;
        }
    }


    @Override
    protected void initView() {
        // The extras must be read first: setThisTitle depends on GoodId and IsMachine on
        // StoreType.
        GoodId = getIntent().getStringExtra("goodId");
        StoreId = getIntent().getStringExtra("storeId");
        TypeCode= getIntent().getStringExtra("typeCode");
        StoreType= getIntent().getStringExtra("storeType");
        initWidget();
        //初始化图片选择组件
        initImagePicker();
        //设置标题栏
        setThisTitle();

        IsMachine();

        // The request is made only when the camera is not granted and Android reports no rationale
        // to show; storage permissions ride along in the same request.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, WRITE_EXTERNAL_STORAGE,
                    READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_CONTACTS);
        }

    }


    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        // Cropping is turned off here because the picked image is cropped by Durban in
        // onActivityResult; the crop-frame and output sizes below only apply if this flag is
        // turned on.
        imagePicker.setCrop(false);        //不进行裁剪
        imagePicker.setSaveRectangle(true); //设置裁剪后原图是否也按比例剪切了
        // One picture per pick, since each slot is filled separately; doClick sets the limit again
        // before each pick.
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);//裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);
    }

    @Override
    protected void initHttpData() {

    }

    /**
     * Reads the logo slot from the last character before the file extension, e.g. "pic_2.jpg": the
     * extension ".jpg" is removed, base is "pic_2", and the result is "2". Any character other
     * than "1", "2" or "3" gives "0", as does an empty string. The string is expected to contain a
     * '.', since lastIndexOf feeds substring directly.
     */
    private String getLogoPostion(String imageStr) {
        String pos = "0";
        if (!imageStr.isEmpty()) {
            String temStr = imageStr.substring(imageStr.lastIndexOf("."));
            String base = imageStr.replace(temStr, "");
            pos = base.substring(base.length() - 1);
            if(!pos.equals("1")&&!pos.equals("2")&&!pos.equals("3")){
                pos = "0";
            }
        }
        return pos;
    }

    /**
     * Validates the form top to bottom, stopping at the first missing field with a toast, then
     * builds the multipart request. Machine price, shelf life and threshold are required only when
     * StoreType is "5"; for that type an empty count is sent as "0" instead of being rejected.
     */
    void PrepareToRequest() {

        String GoodName = etGoodName.getText().toString().trim();
        if (TextUtils.isEmpty(GoodName)) {
            showToast("请填写商品名称");
            return;
        }

        String GoodSpec = etGoodSpec.getText().toString().trim();
        if (TextUtils.isEmpty(GoodSpec)) {
            showToast("请输入商品规格");
            return;
        }

        String GoodPrice = etGoodPrice.getText().toString().trim();
        if (TextUtils.isEmpty(GoodPrice)) {
            showToast("请输入商品价格");
            return;
        }

        String GoodMarketPrice = etGoodMarketPrice.getText().toString().trim();
        if (TextUtils.isEmpty(GoodMarketPrice)) {
            showToast("请输入市场价格");
            return;
        }


        String GoodTotalWeight = etGoodTotalWeight.getText().toString().trim();
        if (TextUtils.isEmpty(GoodTotalWeight)) {
            showToast("请输入商品重量");
            return;
        }

        String GoodMachine = etGoodMachine.getText().toString().trim();
        if (GoodMachine.equals("")&&StoreType.equals("5")){
            showToast("请输入机器价格");
            return;
        }
        String GoodProductionDate = etGoodProductionDate.getText().toString().trim();
        if (GoodProductionDate.equals("")&&StoreType.equals("5")){
            showToast("请输入保质期");
            return;
        }
        String GoodSort = etGoodSort.getText().toString().trim();
        if (TextUtils.isEmpty(GoodSort)) {
            showToast("请输入排序号");
            return;
        }

        String GoodThreshold = etGoodThreshold.getText().toString().trim();
        if (GoodThreshold.equals("")&&StoreType.equals("5")) {
            showToast("请输入阈值1");
            return;
        }

        String GoodCount = etGoodCount.getText().toString().trim();
        if (TextUtils.isEmpty(GoodCount)) {
            if(!StoreType.equals("5")) {
                showToast("请输入商品数量");
                return;
            }else {
                GoodCount="0";
            }
        }

        String GoodIntroduce = etGoodIntroduce.getText().toString().trim();
        if (TextUtils.isEmpty(GoodIntroduce)) {
            showToast("请输入商品介绍");
            return;
        }

        String GoodInfo = etGoodInfo.getText().toString().trim();
        if (TextUtils.isEmpty(GoodInfo)) {
            showToast("请输入商品详情");
            return;
        }

        String setupTags = mTagsSale + mTagsHot + mTagsRecommend + mTagsNew + "00";

        // With one picture there is only one slot to point at, so any chosen logo collapses to
        // "1"; e.g. SelectLogoMain "3" with one file becomes "1", while "0" stays "0".
        if(photoFiles.size()==1&&!SelectLogoMain.equals("0")){
            SelectLogoMain = "1";
        }

        if(photoFiles.size()==0){
            showToast("请上传商品图片");
            return;
        }

        HttpUtils httpUtils = new HttpUtils(ShopGoodEditActivity.this);
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, String.class);//  设置json和返回类型
        httpUtils.setUploadFile(true);//设置上传文件
        // The list is copied into a new ArrayList, so the request gets a fixed snapshot even if a
        // worker thread is still inserting into photoFiles.
        httpUtils.addFileList("goodsPics",new ArrayList<File>(photoFiles));
        Map<String, String> map = new HashMap<>();
        // Adding sends firmId and method add_common_goods; editing sends goodsId and
        // update_common_goods. All other fields are the same in both modes.
        if (GoodId.isEmpty()) {
            map.put("method", "add_common_goods");
            map.put("firmId", StoreId);
        } else {
            map.put("goodsId", GoodId);
            map.put("method", "update_common_goods");
        }
        map.put("typeCode", TypeCode);
        map.put("goodsName", GoodName);
        map.put("nowPrice", GoodPrice);
        map.put("goodsWeight", GoodTotalWeight);
        map.put("specInfo", GoodSpec);
        map.put("order", GoodSort);
        // The count field is sent as packageNum; VariableControl fills the same field from
        // getPackageNum, so an edit keeps the value.
        map.put("packageNum", GoodCount);
        map.put("goodsDescribe", GoodIntroduce);
        map.put("goodsContext", GoodInfo);
        map.put("logo", SelectLogoMain);
        map.put("nomalPrice", GoodMarketPrice);
        // Tags string is the four flags in the order sale, hot, recommend, new, followed by "00";
        // e.g. sale on, hot off, recommend on, new off gives "101000". VariableControl reads
        // characters 0 to 3 back in the same order.
        map.put("setupTags", mTagsSale + mTagsHot + mTagsRecommend + mTagsNew + "00");
        map.put("machinePrice", GoodMachine);
        map.put("shelfLifeTime", GoodProductionDate);
        map.put("underStockNum", GoodThreshold);
        Log.e("map","PrepareToRequest: "+ map.toString());
        httpUtils.request(map, new RequestCallback<String>() {

            @Override
            public void onStart(int what) {
                showProgressDialog();
                // Greys out the title button and removes its listener until a callback calls
                // setSaveButton.
                getMyTitleBarView().setRightText("保存中...",R.color.gray_deep,0,null);
            }

            @Override
            public void onSucceed(String json, String code, String msg) {
                if (GoodId.isEmpty()) {
                    showToast("新增成功！");
                } else {
                    showToast("修改成功！");
                }
                // Subscribers of UpdateUiEventType are told to refresh before this screen is
                // removed.
                EventBus.getDefault().post(new UpdateUiEventType());
                removeActivity(ShopGoodEditActivity.this);
                setSaveButton();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Failure and finish both restore the button and close the dialog, so the screen
                // can be saved again after an error.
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

    /**
     * Fills the form from a fetched item, sets the tag fields and icons, shows up to three
     * pictures and starts a background download of each into photoFiles, then marks the logo slot.
     * Prices are turned into text, parsed with Double.valueOf and reformatted by
     * CommentUtil.doubleNumberFormat.
     */
    void VariableControl(GoodDetailModel.DataBean model) {
        etGoodName.setText("" + model.getGoodsName());
        etGoodSpec.setText("" + model.getSpecInfo());

        String NowPrices = "" + model.getNowPrice();
        if (!NowPrices.isEmpty()) {
            etGoodPrice.setText(CommentUtil.doubleNumberFormat(Double.valueOf(NowPrices)));
        }

        String MarketPrice= "" + model.getNomalPrice();
        if (!MarketPrice.isEmpty()) {
            etGoodMarketPrice.setText(CommentUtil.doubleNumberFormat(Double.valueOf(MarketPrice)));
        }


        etGoodCount.setText("" + model.getGoodsNum());
        etGoodSort.setText("" + model.getOrder());
        etGoodTotalWeight.setText(model.getGoodsWeight());
        String GoodMachine= "" + model.getMachinePrice();
        if (!GoodMachine.isEmpty()) {
            etGoodMachine.setText(CommentUtil.doubleNumberFormat(Double.valueOf(GoodMachine)));
        }
        etGoodInfo.setText(model.getGoodsContext());
        etGoodIntroduce.setText(model.getGoodsDescribe());
        // This second write to the count field wins over the goodsNum value set above, so the
        // field shows packageNum, which is what PrepareToRequest sends.
        etGoodCount.setText(""+model.getPackageNum());
        etGoodProductionDate.setText(""+model. getShelfLifeTime());
        etGoodThreshold.setText(""+model.getUnderStockNum());


        // getSetupTags needs at least four characters; positions 0 to 3 are sale, hot, recommend
        // and new. An active tag's icon depends on App.getMainTheme(): themes 0, 1 and 2 each have
        // a coloured drawable, and other values leave the current icon in place.
        if (model.getSetupTags().substring(0, 1).equals("1")) {
            mTagsSale = "1";
            if (App.getMainTheme() == 0){
                goodBargainPrice.setImageDrawable(getResources().getDrawable(R.drawable.good_bargain_price_color));
            }else if (App.getMainTheme() == 1){
                goodBargainPrice.setImageDrawable(getResources().getDrawable(R.drawable.good_bargain_price_color_01));
            }

            if (App.getMainTheme() == 2){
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
            }else if (App.getMainTheme() == 1){
                goodHot.setImageDrawable(getResources().getDrawable(R.drawable.good_hot_color_01));
            }

            if (App.getMainTheme() == 2){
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
            }else if (App.getMainTheme() == 1){
                goodRecomment.setImageDrawable(getResources().getDrawable(R.drawable.good_recomment_color_01));
            }

            if (App.getMainTheme() == 2){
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
            }else if (App.getMainTheme() == 1){
                goodNew.setImageDrawable(getResources().getDrawable(R.drawable.good_new_color_01));
            }

            if (App.getMainTheme() == 2){
                goodNew.setImageDrawable(getResources().getDrawable(R.drawable.good_new_color_02));
            }
        } else {
            mTagsNew = "0";
            goodNew.setImageDrawable(getResources().getDrawable(R.drawable.good_new_gray));
        }


        // getImageList yields three empty entries when no pictures are stored, so the loop still
        // walks three slots. Entries past the third are ignored by the break below.
        final String[] GoodsPics = getImageList(model.getGoodsPics());
        List<ImageView> IMGSHOW = new ArrayList<>();
        IMGSHOW.add(iv_selected_good_1);
        IMGSHOW.add(iv_selected_good_2);
        IMGSHOW.add(iv_selected_good_3);

        if (GoodsPics.length > 0) {
            for (int i = 0; i < GoodsPics.length; i++) {
                if (i > IMGSHOW.size() - 1) {
                    break;
                }
                Glide.with(ShopGoodEditActivity.this).load(GoodsPics[i]).placeholder(R.drawable.image_empty).into(IMGSHOW.get(i));

                final int finalI = i;
                // Glide's blocking get() must not run on the main thread, so each picture is
                // fetched on its own thread as a 500x500 centre-cropped bitmap and saved to a file
                // that is uploaded if the user does not replace it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Bitmap myBitmap = Glide.with(Bugly.applicationContext)
                                    .load(GoodsPics[finalI])
                                    .asBitmap() //必须
                                    .centerCrop()
                                    .into(500, 500)
                                    .get(); 
                            // Threads may finish in any order, and saveBitmap inserts by index.
                            // For example, if thread 2 finishes first into an empty list it is
                            // appended at 0; thread 0 then inserts at 0, giving [f0, f2]; thread 1
                            // inserts at 1, giving [f0, f1, f2].
                            saveBitmap(myBitmap, finalI);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            showPictureFailed();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                            showPictureFailed();
                        }
                    }
                }).start();
            }
        }

        // A logo slot of 1 to 3 in the stored logo file name becomes SelectLogoMain, and the
        // marker over that slot is shown; ICON.get(logoPos - 1) maps slot 1 to iv_main_good1.
        String iconPos = getLogoPostion(model.getGoodsLogo());
        List<ImageView> ICON = new ArrayList<>();
        ICON.add(iv_main_good1);
        ICON.add(iv_main_good2);
        ICON.add(iv_main_good3);
        if (!iconPos.equals("0") && !iconPos.isEmpty()) {
            int logoPos = Integer.valueOf(iconPos);
            SelectLogoMain = "" + logoPos;
            ICON.get(logoPos - 1).setVisibility(View.VISIBLE);
        }
    }


    /** Tells the user that a picture to upload failed to load; the download thread calls it, so the toast goes to the UI thread. */
    private void showPictureFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast("图片加载失败，请重新选择");
            }
        });
    }

    /**
     * Runs on a download thread. It writes the bitmap as PNG to a per-slot temp file under
     * /sdcard/, replacing any old file with that name, then inserts the file into photoFiles at
     * its slot. Any I/O error leaves photoFiles unchanged and shows the failure toast on the UI
     * thread.
     */
    public void saveBitmap(Bitmap bm, int index) {
        Log.e("Conker", "保存图片");
        File tem = new File("/sdcard/", "temp_保存图片_" + index);
        if (tem.exists()) {
            tem.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(tem);
            bm.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            Log.i("Conker", "已经保存");

            // The size check and the insert must happen as one step, since other download threads
            // may change the list in between. The index is used only when it is within bounds
            // (size >= index); otherwise the file is appended, which keeps add(index) from
            // throwing.
            synchronized (photoFiles) {
                if (photoFiles.size() >= index) {
                    photoFiles.add(index, tem);
                } else {
                    photoFiles.add(tem);
                }
            }
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            showPictureFailed();
        } catch (IOException e1) {
            e1.printStackTrace();
            showPictureFailed();
        }

    }


    /**
     * Shows only the rows that PrepareToRequest validates for this store type: type "5" hides the
     * count row, and other types hide the machine price, shelf life and threshold rows and their
     * dividers.
     */
    void IsMachine() {
        if (!StoreType.equals("5")) {
            view_good_machine.setVisibility(View.GONE);
            view_good_production_date.setVisibility(View.GONE);
            viewGoodThreshold.setVisibility(View.GONE);
            llGoodMachine.setVisibility(View.GONE);
            llGoodThreshold.setVisibility(View.GONE);
            llGoodProductionDate.setVisibility(View.GONE);
        } else {
            ll_good_count.setVisibility(View.GONE);
            view_good_count.setVisibility(View.GONE);
        }
    }

    /**
     * Long-pressing a picture slot toggles it as the main logo: all three markers are hidden
     * first, then the pressed slot is either cleared to "0" (if it was already the logo) or
     * selected and its marker shown. Returning true consumes the gesture, so the click handler
     * does not also open the picker.
     */
    @OnLongClick({R.id.iv_selected_good_1, R.id.iv_selected_good_2, R.id.iv_selected_good_3})
    boolean DoOnLongClick(View v) {
        boolean isAction=false;
        iv_main_good1.setVisibility(View.GONE);
        iv_main_good2.setVisibility(View.GONE);
        iv_main_good3.setVisibility(View.GONE);
        switch (v.getId()) {
            case R.id.iv_selected_good_1:
                if(SelectLogoMain.equals("1")){
                    SelectLogoMain="0";
                }else {
                    SelectLogoMain = "1";
                    iv_main_good1.setVisibility(View.VISIBLE);
                }
                isAction=true;
                break;
            case R.id.iv_selected_good_2:
                if(SelectLogoMain.equals("2")){
                    SelectLogoMain="0";
                }else {
                    SelectLogoMain = "2";
                    iv_main_good2.setVisibility(View.VISIBLE);
                }
                isAction=true;
                break;
            case R.id.iv_selected_good_3:
                if(SelectLogoMain.equals("3")) {
                    SelectLogoMain = "0";
                }else {
                    SelectLogoMain = "3";
                    iv_main_good3.setVisibility(View.VISIBLE);
                }
                isAction=true;
                break;
            default:
                break;
        }
        return isAction;
    }


    private String[] getImageList(String imgStr) {
        return imgStr.isEmpty() ? new String[]{"", "", ""} : imgStr.split("@");
    }


    /**
     * Fetches the item by goodsId and firmId and parses the reply into GoodDetailModel.DataBean;
     * on success the form is filled through VariableControl. Failures leave the form empty without
     * any message.
     */
    private void GoodsDetails(String GoodId) {
        HttpUtils httpUtils = new HttpUtils(ShopGoodEditActivity.this);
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
            public void onSucceed(String json, String code, GoodDetailModel.DataBean goodDetailModel) {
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


    private void initWidget() {

        selImageList = new ArrayList<>();
        // Adapter over selImageList with a limit of one picture and the add_photo drawable as the
        // empty-slot image.
        adapter = new ImagePickerAdapter(this, selImageList, 1, R.drawable.add_photo);
    }

    /**
     * Tag buttons flip their string between "0" and "1" and swap the icon to match; picture slots
     * record which slot is being replaced in SelectImage and open the image grid.
     */
    @OnClick({R.id.good_bargain_price, R.id.good_hot, R.id.good_recomment, R.id.good_new,R.id.iv_selected_good_1,R.id.iv_selected_good_2,R.id.iv_selected_good_3})
    void doClick(View v) {
        ImagePicker imagePicker=null;
        Intent openintent=null;
        switch (v.getId()) {
            case R.id.good_bargain_price:
                // Turning a tag on picks the coloured icon for themes 0, 1 or 2, while turning it
                // off always uses the grey one. The same theme pattern repeats for the other three
                // tags.
                if (mTagsSale.equals("0")) {
                    if (App.getMainTheme() == 0){
                        goodBargainPrice.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_bargain_price_color));
                    }else if (App.getMainTheme() == 1){
                        goodBargainPrice.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_bargain_price_color_01));
                    }

                    if (App.getMainTheme() == 2){
                        goodBargainPrice.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_bargain_price_color_02));
                    }
                    mTagsSale="1";
                } else {
                    goodBargainPrice.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_bargain_price_gray));
                    mTagsSale="0";
                }

                break;
            case R.id.good_hot:
                if (mTagsHot.equals("0")) {
                    if (App.getMainTheme() == 0){
                        goodHot.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_hot_color));
                    }else if (App.getMainTheme() == 1){
                        goodHot.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_hot_color_01));
                    }

                    if (App.getMainTheme() == 2){
                        goodHot.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_hot_color_02));
                    }
                    mTagsHot="1";
                } else {
                    goodHot.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_hot_gray));
                    mTagsHot="0";
                }
                break;
            case R.id.good_recomment:
                if (mTagsRecommend.equals("0")) {
                    if (App.getMainTheme() == 0){
                        goodRecomment.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_recomment_color));
                    }else if (App.getMainTheme() == 1){
                        goodRecomment.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_recomment_color_01));
                    }

                    if (App.getMainTheme() == 2){
                        goodRecomment.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_recomment_color_02));
                    }
                    mTagsRecommend="1";
                } else {
                    goodRecomment.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_recomment_gray));
                    mTagsRecommend="0";
                }
                break;
            case R.id.good_new:
                if (mTagsNew.equals("0")) {
                    if (App.getMainTheme() == 0){
                        goodNew.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_new_color));
                    }else if (App.getMainTheme() == 1){
                        goodNew.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_new_color_01));
                    }

                    if (App.getMainTheme() == 2){
                        goodNew.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_new_color_02));
                    }
                    mTagsNew="1";
                } else {
                    goodNew.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_new_gray));
                    mTagsNew="0";
                }
                break;
            case R.id.iv_selected_good_1:
                // SelectImage is read back in onActivityResult once the crop finishes, to know
                // which slot and list position to replace.
                SelectImage =1;
                imagePicker= ImagePicker.getInstance();
                imagePicker.setSelectLimit(1);
                 openintent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(openintent, REQUEST_CODE_SELECT);
                break;
            case R.id.iv_selected_good_2:
                SelectImage =2;
                imagePicker= ImagePicker.getInstance();
                imagePicker.setSelectLimit(1);
                openintent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(openintent, REQUEST_CODE_SELECT);
                break;
            case R.id.iv_selected_good_3:
                SelectImage =3;
                imagePicker= ImagePicker.getInstance();
                imagePicker.setSelectLimit(1);
                openintent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(openintent, REQUEST_CODE_SELECT);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two stages: the grid returns RESULT_CODE_ITEMS for REQUEST_CODE_SELECT, and the first
        // picked path is handed to Durban for a square crop of at most 500x500, which comes back
        // under request code 200. The crop result is handled only when the result code is not
        // RESULT_CODE_ITEMS, because of the else-if.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {//选择照片返回值
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null && images.size() > 0) {
                    ArrayList<String> imagePathList = new ArrayList<>();
                    String url;
                    url = images.get(0).path;
                    imagePathList.add(url);
                    Durban.with(this)
                            .title("Crop")
                            .statusBarColor(ContextCompat.getColor(this, App.getMainColor()))
                            .toolBarColor(ContextCompat.getColor(this,App.getMainColor()))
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
        }
        else if(requestCode== 200){
            // Replaces the slot's file: the old entry at SelectImage - 1 is removed if the list is
            // long enough, and the new one is inserted at min(SelectImage - 1, size). E.g. with
            // [a, b] and slot 2, b is removed and the new file goes to index 1; with [a, b] and
            // slot 3, nothing is removed and the new file is appended at index 2.
            if (resultCode == Activity.RESULT_OK) {
                List<String> pathList = Durban.parseResult(data);//此处是裁剪过后图片地址
                String imageurl = pathList.get(0);
                synchronized (photoFiles) {
                    if(photoFiles.size()>= SelectImage){
                        photoFiles.remove(SelectImage -1);
                    }
                }
                switch (SelectImage){
                    case 1:
                        Glide.with(this).load(imageurl).into(iv_selected_good_1);

                        break;
                    case 2:
                        Glide.with(this).load(imageurl).into(iv_selected_good_2);
                        break;
                    case 3:
                        Glide.with(this).load(imageurl).into(iv_selected_good_3);
                        break;
                    default:
                        break;
                }
                File file = new File(imageurl);
                // The insert takes the lock separately from the removal above; both touch the list
                // that download threads may still be writing.
                synchronized (photoFiles) {
                    photoFiles.add(Math.min(SelectImage -1, photoFiles.size()),file);
                }
                // Sets the slot back to 100, meaning no slot is pending, until the next tap on a
                // picture slot.
                SelectImage =100;


            } else {
                Logger.i("裁剪失败");
            }

        }
    }

}
