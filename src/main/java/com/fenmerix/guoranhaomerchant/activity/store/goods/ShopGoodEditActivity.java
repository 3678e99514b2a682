/*
 * Runs the screen where a merchant adds a new goods item or edits an existing one, and then
 * submits it as a multipart request. Intent extras decide the mode: in edit mode a details request
 * fills the form, and each picture it holds is downloaded into a local file. Each of the three
 * picture slots keeps two values: imgPathN, the source shown, and fileN, the local file to upload.
 * A picture comes either from the in-app image library, which is downloaded, or from the camera or
 * album, which goes through the ImagePicker grid and then a Durban crop. SelectImage records which
 * slot was clicked, so that onActivityResult can later fill that slot. On save, the fields are
 * checked in a fixed order, the files are collected, and the logo slot is turned into a list
 * index; a success posts an EventBus event and removes the screen.
 */
package com.fenmerix.guoranhaomerchant.activity.store.goods;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import androidx.annotation.NonNull;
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

/**
 * Overrides hooks of BaseActivity (layout, initView, initHttpData) and uses its helpers:
 * showToast, the progress dialog, setMyTitle and the title bar that holds the save button.
 */
public class ShopGoodEditActivity extends BaseActivity {

    /**
     * Request code for ImageGridActivity. onActivityResult only acts on it when the result code is
     * also ImagePicker.RESULT_CODE_ITEMS.
     */
    public static final int      REQUEST_CODE_SELECT          = 100;
    /**
     * Request code for GoodsImageActivity. onActivityResult compares both the result code and the
     * request code to this value, so that activity has to answer with 101 as its result code too.
     */
    public static final int      REQUEST_CODE_IMAGE           = 101;
    /**
     * Built in initWidget over selImageList, with 1 and the add-photo drawable as its other
     * arguments.
     */
    private           ImagePickerAdapter adapter;
    @BindView(R.id.et_good_name)
    EditText                   etGoodName;
    @BindView(R.id.et_good_spec)
    EditText                   etGoodSpec;
    @BindView(R.id.et_good_price)
    EditText                   etGoodPrice;
    @BindView(R.id.et_good_market_price)
    EditText etGoodMarketPrice;
    @BindView(R.id.et_good_sort)
    EditText                   etGoodSort;
    @BindView(R.id.et_good_total_weight)
    EditText                   etGoodTotalWeight;
    @BindView(R.id.et_good_info)
    EditText                   etGoodInfo;
    @BindView(R.id.et_good_introduce)
    EditText                   etGoodIntroduce;
    @BindView(R.id.et_good_count)
    EditText                   etGoodCount;
    @BindView(R.id.person_companyLayout)
        LinearLayout               personCompanyLayout;
    /**
     * Four tag toggles. Each icon is colored or gray to match the mTags flag it belongs to, and
     * both doClick and VariableControl keep the icon and the flag in step.
     */
    @BindView(R.id.good_bargain_price)
        ImageButton     goodBargainPrice;
    @BindView(R.id.good_hot)
        ImageButton     goodHot;
    @BindView(R.id.good_recomment)
        ImageButton     goodRecomment;
    @BindView(R.id.good_new)
        ImageButton     goodNew;
    /**
     * Picture slots 1 to 3. A click opens the source dialog for that slot, and a long press
     * toggles it as the logo.
     */
    @BindView(R.id.iv_selected_good_1)
        ImageView       iv_selected_good_1;
    @BindView(R.id.iv_selected_good_2)
        ImageView       iv_selected_good_2;
    @BindView(R.id.iv_selected_good_3)
        ImageView       iv_selected_good_3;
    /**
     * Machine price, shelf life and threshold are shown, and required on save, only when StoreType
     * is "5".
     */
    @BindView(R.id.et_good_machine)
        EditText        etGoodMachine;
    @BindView(R.id.et_good_production_date)
        EditText        etGoodProductionDate;
    @BindView(R.id.ll_good_machine)
        LinearLayout        llGoodMachine;
    @BindView(R.id.ll_good_production_date)
        LinearLayout        llGoodProductionDate;
    /**
     * Divider views that IsMachine hides together with their rows.
     */
    @BindView(R.id.view_good_machine)
        View            view_good_machine;
    @BindView(R.id.view_good_count)
        View            view_good_count;
    @BindView(R.id.view_good_production_date)
        View            view_good_production_date;
    @BindView(R.id.ll_good_threshold)
        LinearLayout    llGoodThreshold;
    /**
     * The count row. It is hidden for StoreType "5", and PrepareToRequest then sends "0" when the
     * count is empty.
     */
    @BindView(R.id.ll_good_count)
        LinearLayout    ll_good_count;
    @BindView(R.id.view_good_threshold)
        View            viewGoodThreshold;
    @BindView(R.id.et_good_threshold)
        EditText        etGoodThreshold;
    /**
     * Logo markers over the three slots. DoOnLongClick hides all of them before showing one, so at
     * most one is visible, and it matches SelectLogoMain.
     */
    @BindView(R.id.iv_main_good1)
        ImageView       iv_main_good1;
    @BindView(R.id.iv_main_good2)
        ImageView       iv_main_good2;
    @BindView(R.id.iv_main_good3)
        ImageView       iv_main_good3;

    /**
     * Starts empty and is handed to the adapter in initWidget.
     */
    private ArrayList<ImageItem> selImageList;

    /**
     * Request code for the camera and storage permission request made in initView, and matched in
     * onRequestPermissionsResult.
     */
    private final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 1200;

    /**
     * Slot number "1", "2" or "3" of the logo picture, or "0" for none. Save is refused while it
     * is "0", and it is set by a long press or from the logo name in the details.
     */
    private String  SelectLogoMain     = "0";
    /**
     * Replaced in initView by intent extras. An empty GoodId means add mode and any other value
     * means edit mode; StoreId is sent as firmId.
     */
    private String  StoreId            = "";
    private String  GoodId             = "";
    /**
     * Each tag flag is "0" or "1". On save they are joined in the order sale, hot, recommend, new,
     * followed by "00".
     */
    private String  mTagsHot           = "0";
    private String  mTagsSale          = "0";
    private String  mTagsNew           = "0";
    private String  mTagsRecommend     = "0";
    /**
     * TypeCode is sent unchanged as typeCode, while StoreType "5" switches the form to its machine
     * layout.
     */
    private String  TypeCode           = "";
    private String  StoreType          = "";
    /**
     * Rebuilt on every save from the non-null slot files, in slot order.
     */
    private List<File>     photoFiles = new ArrayList<>();
    /**
     * The local file for each slot. It is set by the saveBitmap thread once a download is written,
     * or directly after a crop, and stays null until one of these happens.
     */
    private File    file1;
    private File    file2;
    private File    file3;
    /**
     * 0-based slot from the last click on a picture. It is read when the picker or library result
     * arrives to decide which slot receives the image.
     */
    private int     SelectImage = 0;
    /**
     * The source shown in each slot, either a URL or a local path. Empty means the slot has no
     * picture, which the long-press and save checks rely on.
     */
    private String  imgPath1    = "";
    private String  imgPath2    = "";
    private String  imgPath3    = "";

    /**
     * Layout inflated for this screen by BaseActivity.
     */
    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_shop_good_edit;
    }

    /**
     * Called from initView after the extras are read, since edit mode starts the details request
     * with GoodId and StoreId. The save button is installed in both modes.
     */
    void setThisTitle() {
        if (GoodId.isEmpty()) {
            setMyTitle("新增商品");
        } else {
            setMyTitle("编辑商品");
            GoodsDetails(GoodId);
        }
        setSaveButton();
    }

    /**
     * Target of the title-bar save listener. All checks and the upload happen in PrepareToRequest.
     */
    void SaveBtnClick(View v1) {
        PrepareToRequest();
    }

    /**
     * Only grantResults[0], the answer for CAMERA as the first permission asked for, decides the
     * outcome. A grant does nothing further, and a denial only shows a toast; picking stays
     * available either way.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {

            case MY_PERMISSIONS_REQUEST_READ_CONTACTS: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    showToast("拒绝权限将无法上传图片");
                }
            }
        }
    }

    /**
     * Order matters here: the extras must be read before setThisTitle, which may start the details
     * request, and before IsMachine, which reads StoreType. The permission request comes last.
     */
    @Override
    protected void initView() {
        //判断是新增还是修改
        GoodId    = getIntent().getStringExtra("goodId");
        StoreId   = getIntent().getStringExtra("storeId");
        TypeCode  = getIntent().getStringExtra("typeCode");
        StoreType = getIntent().getStringExtra("storeType");
        initWidget();
        initImagePicker();
        setThisTitle();
        IsMachine();
        // 动态获取权限
        //请求获取拍照的权限
        if (ContextCompat.checkSelfPermission(ShopGoodEditActivity.this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED
                && !ActivityCompat.shouldShowRequestPermissionRationale(ShopGoodEditActivity.this,
                Manifest.permission.CAMERA)) {
            // Camera and both storage permissions are asked for together, but only while camera is
            // not granted and the system does not want a rationale shown; in that rationale case
            // no request is made.
            ActivityCompat.requestPermissions(ShopGoodEditActivity.this
                    , new String[]{Manifest.permission.CAMERA
                            , Manifest.permission.WRITE_EXTERNAL_STORAGE
                            , Manifest.permission.READ_EXTERNAL_STORAGE,}
                    , MY_PERMISSIONS_REQUEST_READ_CONTACTS);
        }
    }

    /**
     * Empty because the only load, the goods details in edit mode, is started from setThisTitle.
     */
    @Override
    protected void initHttpData() {

    }


    /**
     * Configures the shared ImagePicker instance, so these settings also hold for later users of
     * that instance. Selection is limited to one image and picker cropping is off, because
     * cropping is done by Durban in onActivityResult.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(1);                        //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    /**
     * Reads a logo position from a file name: the text from the last dot onward is removed, and
     * the last remaining character is returned if it is 1, 2 or 3. For example, "p_2.png" becomes
     * "p_2" and returns "2", while "a.b.jpg" becomes "a.b" and returns "0". An empty name returns
     * "0".
     */
    private String getLogoPostion(String str) {

        String reStr       = "0";
        String strFileName = str;

        if (!strFileName.isEmpty()) {
            // replace removes every occurrence of the extension text, not only the last one.
            String temStr = strFileName.substring(strFileName.lastIndexOf("."));
            String FN     = strFileName.replace(temStr, "");
            String s      = FN.substring(FN.length() - 1);
            if (s.equals("1") || s.equals("2") || s.equals("3")) {
                reStr = s;
            } else {
                reStr = "0";
            }
        }
        return reStr;
    }

    /**
     * Stops at the first empty required field with a toast, so the user fixes fields one at a
     * time. Machine price, shelf life and threshold are required only for StoreType "5". For other
     * types, their hidden fields are still read and sent as they are.
     */
    void PrepareToRequest() {

        String  GoodName        = etGoodName.getText().toString().trim();
        if (TextUtils.isEmpty(GoodName)) {
            showToast("请填写商品名称");
        } else {
            String GoodSpec         = etGoodSpec.getText().toString().trim();
            if (TextUtils.isEmpty(GoodSpec)) {
                showToast("请输入商品规格");
            } else {
                String GoodPrice        = etGoodPrice.getText().toString().trim();
                if (TextUtils.isEmpty(GoodPrice)) {
                    showToast("请输入商品价格");
                } else {
                    String GoodMarketPrice = etGoodMarketPrice.getText().toString().trim();
                    if (TextUtils.isEmpty(GoodMarketPrice)) {
                        showToast("请输入市场价格");
                    } else {
                        String GoodTotalWeight  = etGoodTotalWeight.getText().toString().trim();
                        if (TextUtils.isEmpty(GoodTotalWeight)) {
                            showToast("请输入商品重量");
                        } else {
                            // The machine price, shelf life and threshold checks each need an
                            // empty value and StoreType "5" together to block the save.
                            String GoodMachine = etGoodMachine.getText().toString().trim();
                            if (GoodMachine.equals("") && StoreType.equals("5")) {
                                showToast("请输入机器价格");
                            } else {
                                String GoodProductionDate = etGoodProductionDate.getText().toString().trim();
                                if (GoodProductionDate.equals("") && StoreType.equals("5")) {
                                    showToast("请输入保质期");
                                } else {
                                    String GoodSort = etGoodSort.getText().toString().trim();
                                    if (TextUtils.isEmpty(GoodSort)) {
                                        showToast("请输入排序号");
                                    } else {
                                        String GoodThreshold = etGoodThreshold.getText().toString().trim();
                                        if (GoodThreshold.equals("") && StoreType.equals("5")) {
                                            showToast("请输入阈值");
                                        } else {
                                            String GoodCount        = etGoodCount.getText().toString().trim();
                                            // The count is required unless StoreType is "5", where
                                            // its row is hidden and an empty value becomes "0".
                                            if(TextUtils.isEmpty(GoodCount)){
                                                if(!StoreType.equals("5")){
                                                    showToast("请输入商品数量");
                                                    return;
                                                }else {
                                                    GoodCount = "0";
                                                }
                                            }
                                            String GoodIntroduce    = etGoodIntroduce.getText().toString().trim();
                                            if (TextUtils.isEmpty(GoodIntroduce)) {
                                                showToast("请输入商品介绍");
                                            } else {
                                                String GoodInfo         = etGoodInfo.getText().toString().trim();
                                                if (TextUtils.isEmpty(GoodInfo)) {
                                                    showToast("请输入商品详情");
                                                } else {
                                                    // Cleared first so that repeated taps on save do not
                                                    // add the same file twice.
                                                    photoFiles.clear();
                                                    if (file1 != null) photoFiles.add(file1);
                                                    if (file2 != null) photoFiles.add(file2);
                                                    if (file3 != null) photoFiles.add(file3);

                                                    // A slot that shows a picture but has no file yet
                                                    // (its download is still running or failed) would be
                                                    // left out of the upload without a word.
                                                    if (!imgPath1.isEmpty() && file1 == null || !imgPath2.isEmpty() && file2 == null || !imgPath3.isEmpty() && file3 == null) {
                                                        showToast("图片未加载完成，请稍候或重新选择");
                                                    } else if (photoFiles.size() == 0) {
                                                        // Reached only when no slot has a file and none is
                                                        // still pending.
                                                        showToast("请上传商品图片");
                                                    } else if (SelectLogoMain.equals("0")) {
                                                        showToast("请长按图片设置Logo");
                                                    } else {

                                                        // The uploaded list holds only the non-null files,
                                                        // so with a single file the logo index is forced to
                                                        // 1, the only position that list has. With two or
                                                        // three files the slot from the long press is sent
                                                        // as its place in that list, the slot less the empty
                                                        // slots before it: slots 2 and 3 filled with the logo
                                                        // on slot 3 sends "2".
                                                        if (photoFiles.size() == 1 && !SelectLogoMain.equals("0")) {
                                                            // With one file its list index is 1, whichever slot
                                                            // holds it.
                                                            SelectLogoMain = "1";
                                                        }
                                                        int logoSlot = Integer.valueOf(SelectLogoMain);
                                                        // Subtracts one for each empty slot before the logo
                                                        // slot. For example, with slot 1 empty and the logo
                                                        // on slot 2, the result is 2 - 1 - 0, which is "1".
                                                        String logoIndex = "" + (logoSlot - (logoSlot > 1 && file1 == null ? 1 : 0) - (logoSlot > 2 && file2 == null ? 1 : 0));
                                                        // A new HttpUtils per save, set for upload with all
                                                        // files under the goodsPics key and a String
                                                        // response.
                                                        final HttpUtils httpUtils = new HttpUtils(this);
                                                        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, String.class);
                                                        httpUtils.setUploadFile(true);
                                                        httpUtils.addFileList("goodsPics", photoFiles);

                                                        Map<String, String> map = new HashMap<>();
                                                        // Add mode sends firmId to tie the item to the
                                                        // store, while update mode sends goodsId instead,
                                                        // with a different method name.
                                                        if (GoodId.isEmpty()) {
                                                            map.put("method", "add_common_goods");
                                                            map.put("firmId", StoreId);
                                                        } else {
                                                            map.put("goodsId", GoodId);
                                                            map.put("method", "update_common_goods");
                                                        }
                                                        map.put("typeCode", TypeCode);
                                                        map.put("goodsName", GoodName);//商品名称
                                                        map.put("nowPrice", GoodPrice);//商品价格
                                                        map.put("goodsWeight", GoodTotalWeight);//商品总重量
                                                        map.put("specInfo", GoodSpec);//商品规格
                                                        map.put("order", GoodSort);//排序号
                                                        map.put("packageNum", GoodCount);//单位商品数量
                                                        map.put("goodsDescribe", GoodIntroduce);//商品介绍
                                                        map.put("goodsContext", GoodInfo);//商品详情
                                                        map.put("logo", logoIndex);//Logo
                                                        map.put("nomalPrice", GoodMarketPrice);//市场价格
                                                        // For example, sale and new on with hot and
                                                        // recommend off gives "1" + "0" + "0" + "1" + "00",
                                                        // which is "100100".
                                                        map.put("setupTags", mTagsSale + mTagsHot + mTagsRecommend +  mTagsNew + "00");//商品标签
                                                        // These three are empty strings for types other than
                                                        // "5" when their hidden fields were never filled.
                                                        map.put("machinePrice",GoodMachine);//机器价格
                                                        map.put("shelfLifeTime",GoodProductionDate);//保质期
                                                        map.put("underStockNum",GoodThreshold);//阀值
                                                        Log.e("map", "PrepareToRequest: " + map.toString());

                                                        httpUtils.request(map, new RequestCallback<String>() {
                                                            @Override
                                                            public void onStart(int what) {
                                                                // The right title text turns into a gray saving
                                                                // label with no click listener, so no second save
                                                                // starts while this one runs. setSaveButton restores
                                                                // the label and its listener.
                                                                showProgressDialog();
                                                                getMyTitleBarView().setRightText("保存中...", R.color.gray_deep, 0, null);
                                                            }

                                                            @Override
                                                            public void onSucceed(String json, String code, String message) {
                                                                // The toast text follows the mode. The event lets
                                                                // other screens that listen for UpdateUiEventType
                                                                // reload, and removeActivity then closes this
                                                                // screen.
                                                                if (GoodId.isEmpty()) {
                                                                    showToast("新增成功！");
                                                                } else {
                                                                    showToast("修改成功！");
                                                                }
                                                                //发送event通知主界面刷新数据
                                                                EventBus.getDefault().post(new UpdateUiEventType());
                                                                removeActivity(ShopGoodEditActivity.this);
                                                                setSaveButton();
                                                            }

                                                            @Override
                                                            public void onFailed(int what, Response<String> response) {
                                                                // onFailed and onFinish both restore the save button
                                                                // and hide the dialog, so the button comes back
                                                                // whatever the outcome.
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
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Installs the save label with a listener that leads to PrepareToRequest. It is called at
     * setup and again after each request ends.
     */
    void setSaveButton() {
        getMyTitleBarView().setRightText("保存", -1, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                SaveBtnClick(v1);
            }
        });
    }

    /**
     * Fills the form from the details model. Prices and machine price are parsed with
     * Double.valueOf and formatted by CommentUtil.doubleNumberFormat, while the other values are
     * set as text.
     */
    void VariableControl(GoodDetailModel.DataBean model) {

        etGoodName.setText("" + model.getGoodsName());
        etGoodSpec.setText("" + model.getSpecInfo());
        //商品价格
        String NowPrices = "" + model.getNowPrice();
        if(!NowPrices.isEmpty()) {
            etGoodPrice.setText(CommentUtil.doubleNumberFormat(Double.valueOf(NowPrices)));
        }
        //市场价格
        String MarketPrice = "" + model.getNomalPrice();
        if(!MarketPrice.isEmpty()) {
            etGoodMarketPrice.setText(CommentUtil.doubleNumberFormat(Double.valueOf(MarketPrice)));
        }
        //商品数量
        etGoodCount.setText("" + model.getGoodsNum());
        //商品排序
        etGoodSort.setText("" + model.getOrder());
        //商品重量
        etGoodTotalWeight.setText(model.getGoodsWeight());
        //机器价格
        String GoodMachine = "" + model.getMachinePrice();
        if(!GoodMachine.isEmpty()) {
            etGoodMachine.setText(CommentUtil.doubleNumberFormat(Double.valueOf(GoodMachine)));
        }
        //商品详情
        etGoodInfo.setText(model.getGoodsContext());
        //商品介绍
        etGoodIntroduce.setText(model.getGoodsDescribe());
        // This overwrites the goodsNum set above, so the field ends up holding packageNum, the
        // same key that save sends back.
        etGoodCount.setText("" + model.getPackageNum());
        //保质期
        etGoodProductionDate.setText(""+model.getShelfLifeTime());
        //阀值
        etGoodThreshold.setText(""+model.getUnderStockNum());
        //特惠
        if (model.getSetupTags().substring(0, 1).equals("1")) {
            // Each of the first four characters of setupTags drives one tag in the order sale,
            // hot, recommend, new. For example, "0101…" turns hot and new on. The colored icon is
            // picked by App.getMainTheme values 0, 1 or 2.
            mTagsSale = "1";
            if (App.getMainTheme() == 0) {
                goodBargainPrice.setImageDrawable(getResources().getDrawable(R.drawable.good_bargain_price_color));
            } else if (App.getMainTheme() == 1) {
                goodBargainPrice.setImageDrawable(getResources().getDrawable(R.drawable.good_bargain_price_color_01));
            }
            if (App.getMainTheme() == 2) {
                goodBargainPrice.setImageDrawable(getResources().getDrawable(R.drawable.good_bargain_price_color_02));
            }
        } else {
            mTagsSale = "0";
            goodBargainPrice.setImageDrawable(getResources().getDrawable(R.drawable.good_bargain_price_gray));
        }
        //热销
        if (model.getSetupTags().substring(1, 2).equals("1")) {
            mTagsHot = "1";
            if (App.getMainTheme() == 0) {
                goodHot.setImageDrawable(getResources().getDrawable(R.drawable.good_hot_color));
            } else if (App.getMainTheme() == 1) {
                goodHot.setImageDrawable(getResources().getDrawable(R.drawable.good_hot_color_01));
            }

            if (App.getMainTheme() == 2) {
                goodHot.setImageDrawable(getResources().getDrawable(R.drawable.good_hot_color_02));
            }
        } else {
            mTagsHot = "0";
            goodHot.setImageDrawable(getResources().getDrawable(R.drawable.good_hot_gray));
        }
        //推荐
        if (model.getSetupTags().substring(2, 3).equals("1")) {
            mTagsRecommend = "1";
            if (App.getMainTheme() == 0) {
                goodRecomment.setImageDrawable(getResources().getDrawable(R.drawable.good_recomment_color));
            } else if (App.getMainTheme() == 1) {
                goodRecomment.setImageDrawable(getResources().getDrawable(R.drawable.good_recomment_color_01));
            }
            if (App.getMainTheme() == 2) {
                goodRecomment.setImageDrawable(getResources().getDrawable(R.drawable.good_recomment_color_02));
            }

        } else {
            mTagsRecommend = "0";
            goodRecomment.setImageDrawable(getResources().getDrawable(R.drawable.good_recomment_gray));
        }
        //新品
        if (model.getSetupTags().substring(3, 4).equals("1")) {
            mTagsNew = "1";
            if (App.getMainTheme() == 0) {
                goodNew.setImageDrawable(getResources().getDrawable(R.drawable.good_new_color));
            } else if (App.getMainTheme() == 1) {
                goodNew.setImageDrawable(getResources().getDrawable(R.drawable.good_new_color_01));
            }
            if (App.getMainTheme() == 2) {
                goodNew.setImageDrawable(getResources().getDrawable(R.drawable.good_new_color_02));
            }
        } else {
            mTagsNew = "0";
            goodNew.setImageDrawable(getResources().getDrawable(R.drawable.good_new_gray));
        }

        // Only the first three pictures are used. Each is shown at once through Glide, and its
        // file is produced in the background by saveBitmap, so fileN stays null until that thread
        // finishes.
        String[] GoodsPics = this.getImageList(model.getGoodsPics());
        for (int i = 0; i < GoodsPics.length; i++) {
            if (i == 0) {
                imgPath1 = GoodsPics[i];
                Glide.with(this).load(imgPath1).placeholder(R.drawable.image_empty).into(iv_selected_good_1);
                saveBitmap(imgPath1, i);
            } else if (i == 1) {
                imgPath2 = GoodsPics[i];
                Glide.with(this).load(imgPath2).placeholder(R.drawable.image_empty).into(iv_selected_good_2);
                saveBitmap(imgPath2, i);
            } else if (i == 2) {
                imgPath3 = GoodsPics[i];
                Glide.with(this).load(imgPath3).placeholder(R.drawable.image_empty).into(iv_selected_good_3);
                saveBitmap(imgPath3, i);
            }
        }

        // The logo slot comes from the digit before the extension in goodsLogo. Position N shows
        // marker N-1 in ICON and sets SelectLogoMain to N, so an unchanged save keeps the same
        // logo.
        String iconPos = getLogoPostion(model.getGoodsLogo());
        List<ImageView> ICON = new ArrayList<>();
        ICON.add(iv_main_good1);
        ICON.add(iv_main_good2);
        ICON.add(iv_main_good3);

        if (!iconPos.equals("0") && !iconPos.isEmpty()) {
            int logoPos = Integer.valueOf(iconPos);
            SelectLogoMain = logoPos + "";
            ICON.get(logoPos - 1).setVisibility(View.VISIBLE);
        }
    }

    void IsMachine(){
        //当类型不是智能机器是，隐藏掉机器价格，保质期
        if (!StoreType.equals("5")) {

            // Hides the machine price, shelf life and threshold rows together with their dividers.
            view_good_machine.setVisibility(View.GONE);
            view_good_production_date.setVisibility(View.GONE);
            viewGoodThreshold.setVisibility(View.GONE);
            llGoodMachine.setVisibility(View.GONE);
            llGoodThreshold.setVisibility(View.GONE);
            llGoodProductionDate.setVisibility(View.GONE);

        } else {
            // For StoreType "5", only the count row and its divider are hidden.
            ll_good_count.setVisibility(View.GONE);
            view_good_count.setVisibility(View.GONE);
        }
    }

    /**
     * Hides all markers, then clears the logo if this slot already held it, or marks this slot
     * otherwise. For example, with the logo on slot 1, a long press on slot 3 moves it to "3", and
     * a second press on slot 3 sets "0". An empty slot only shows a toast. True is returned for
     * all three ids, which consumes the long press so the click handler does not also open the
     * dialog.
     */
    @OnLongClick({R.id.iv_selected_good_1, R.id.iv_selected_good_2, R.id.iv_selected_good_3})
    boolean DoOnLongClick(View v1) {
        boolean reTure = false;
        switch (v1.getId()) {
            case R.id.iv_selected_good_1:

                reTure = true;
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
                break;
            case R.id.iv_selected_good_2:
                reTure = true;
                if (imgPath2.equals("")) {
                    showToast("请先选择图片");
                } else {
                    iv_main_good1.setVisibility(View.GONE);
                    iv_main_good2.setVisibility(View.GONE);
                    iv_main_good3.setVisibility(View.GONE);
                    if (SelectLogoMain.equals("2")) {
                        SelectLogoMain = "0";
                    } else {
                        SelectLogoMain = "2";
                        iv_main_good2.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.iv_selected_good_3:
                reTure = true;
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
                break;
        }

        return reTure;
    }

    /**
     * An empty string gives three empty entries. Otherwise the string is split on "@", so "a@b"
     * gives two entries and leaves slot 3 untouched.
     */
    private String[] getImageList(String imgStr) {

        if (imgStr.isEmpty()) {
            return new String[]{"", "", ""};
        } else {
            return imgStr.split("@");
        }
    }

    //下载图片并保存为本地文件，作为上传用的商品图片
    public void saveBitmap(final String imgPath, final int i) {
        // A separate thread is used because the Glide submit().get() call blocks until the image
        // is loaded. It yields a 500 by 500 center-cropped bitmap.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap myBitmap = Glide.with(ShopGoodEditActivity.this)
                            .asBitmap() //必须
                            .load(imgPath)
                            .centerCrop()
                            .submit(500, 500)
                            .get();
                    // Each slot index has its own fixed file name, so reloading a slot deletes and
                    // rewrites the earlier file instead of adding a new one.
                    File   tem = new File("/sdcard/", "temp_保存图片_" + i);
                    if(tem.exists()){
                        tem.delete();
                    }
                    try {
                        FileOutputStream out = new FileOutputStream(tem);
                        // PNG is lossless, so the quality value 90 is ignored by Bitmap.compress.
                        myBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                        out.flush();
                        out.close();
                        Log.e("edit_tag", "已经保存" + tem.getAbsolutePath());
                        // The slot file is assigned only after the write succeeds. Until then
                        // PrepareToRequest sees a picture without a file and refuses to save. On
                        // any failure the field keeps what it held.
                        switch (i) {
                            case 0:
                                file1 = tem;
                                break;
                            case 1:
                                file2 = tem;
                                break;
                            case 2:
                                file3 = tem;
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
        }).start();// 开启子线程

    }

    /**
     * Fetches one goods item for this store. It is parsed into GoodDetailModel.DataBean and handed
     * to VariableControl. The other callbacks are empty, so a failed load leaves the form blank
     * with no message.
     */
    private void GoodsDetails(String GoodId) {

        HttpUtils       httpUtils = new HttpUtils(this);
        Map<String, String> map       = new HashMap<>();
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

    /**
     * Creates the picker adapter over an empty list.
     */
    private void initWidget() {
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, 1, R.drawable.add_photo );
    }

    /**
     * Offers three sources in a dialog that cannot be dismissed by touching outside it. The first
     * opens GoodsImageActivity with REQUEST_CODE_IMAGE. The other two both open ImageGridActivity
     * with a limit of 1, and the camera is reachable there because initImagePicker turned it on.
     */
    private void showPicDialog() {
        new ActionSheetDialog(this)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("从果然好图库中选取", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                //清空已选的图库图片
                                SPUtil.put("chooseImagePath", "");
                                startActivityForResult(new Intent(ShopGoodEditActivity.this, GoodsImageActivity.class), REQUEST_CODE_IMAGE);
                            }
                        })
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                ImagePicker.getInstance().setSelectLimit(1);
                                Intent intent = new Intent(ShopGoodEditActivity.this, ImageGridActivity.class);
                                startActivityForResult(intent, REQUEST_CODE_SELECT);
                            }
                        })
                .addSheetItem("从相册选取", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                ImagePicker.getInstance().setSelectLimit(1);
                                Intent intent = new Intent(ShopGoodEditActivity.this, ImageGridActivity.class);
                                startActivityForResult(intent, REQUEST_CODE_SELECT);
                            }
                        }).show();
    }

    /**
     * The tag cases flip the flag between "0" and "1" and swap the icon to match. The slot cases
     * record SelectImage before the dialog, because the chosen image only arrives later in
     * onActivityResult.
     */
    @OnClick({R.id.good_bargain_price, R.id.good_hot, R.id.good_recomment, R.id.good_new,
            R.id.iv_selected_good_1, R.id.iv_selected_good_2, R.id.iv_selected_good_3})
    void doClick(View v1) {
        switch (v1.getId()) {
            case R.id.good_bargain_price:
                if (mTagsSale.equals("0")) {
                    if (App.getMainTheme() == 0) {
                        goodBargainPrice.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_bargain_price_color));
                    } else if (App.getMainTheme() == 1) {
                        goodBargainPrice.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_bargain_price_color_01));
                    }
                    if (App.getMainTheme() == 2) {
                        goodBargainPrice.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_bargain_price_color_02));
                    }
                    mTagsSale = "1";
                } else {
                    goodBargainPrice.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_bargain_price_gray));
                    mTagsSale = "0";
                }
                break;
            case R.id.good_hot:
                if (mTagsHot.equals("0")) {
                    if (App.getMainTheme() == 0) {
                        goodHot.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_hot_color));
                    } else if (App.getMainTheme() == 1) {
                        goodHot.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_hot_color_01));
                    }
                    if (App.getMainTheme() == 2) {
                        goodHot.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_hot_color_02));
                    }
                    mTagsHot = "1";
                } else {
                    goodHot.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_hot_gray));
                    mTagsHot = "0";
                }
                break;
            case R.id.good_recomment:
                if (mTagsRecommend.equals("0")) {
                    if (App.getMainTheme() == 0) {
                        goodRecomment.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_recomment_color));
                    } else if (App.getMainTheme() == 1) {
                        goodRecomment.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_recomment_color_01));
                    }
                    if (App.getMainTheme() == 2) {
                        goodRecomment.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_recomment_color_02));
                    }
                    mTagsRecommend = "1";
                } else {
                    goodRecomment.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_recomment_gray));
                    mTagsRecommend = "0";
                }
                break;
            case R.id.good_new:
                if (mTagsNew.equals("0")) {
                    if (App.getMainTheme() == 0) {
                        goodNew.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_new_color));
                    } else if (App.getMainTheme() == 1) {
                        goodNew.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_new_color_01));
                    }
                    if (App.getMainTheme() == 2) {
                        goodNew.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_new_color_02));
                    }
                    mTagsNew = "1";
                } else {
                    goodNew.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.good_new_gray));
                    mTagsNew = "0";
                }
                break;
            case R.id.iv_selected_good_1:
                SelectImage = 0;
                showPicDialog();
                break;
            case R.id.iv_selected_good_2:
                SelectImage = 1;
                showPicDialog();
                break;
            case R.id.iv_selected_good_3:
                SelectImage = 2;
                showPicDialog();
                break;
        }
    }

    /**
     * The result code is checked before the request code. Library results carry result code
     * REQUEST_CODE_IMAGE, picker results carry ImagePicker.RESULT_CODE_ITEMS, and the Durban crop
     * comes back with request code 200.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理图库选图、相册选图和裁剪的结果

        if (resultCode == REQUEST_CODE_IMAGE) {
            // A library pick is a remote URL. It is shown at once, and its upload file is
            // downloaded by saveBitmap. An empty path leaves the slot as it was.
            if (data != null && requestCode == REQUEST_CODE_IMAGE) {
                //从果然好获取图片
                String imageurl = data.getStringExtra("chooseImagePath");
                Log.e("edit_tag", "被选中的唯一图片是(onActivityResult)：" + imageurl);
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
                    // Runs once for the chosen slot after the switch. That slot's file is replaced
                    // only when the download thread finishes writing.
                    saveBitmap(imageurl, SelectImage);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // Only the first selected item is used, matching the limit of 1. It goes to Durban for
            // a square crop of at most 500 pixels, written under the app root path, with 200 as
            // its request code.
            if (data != null && requestCode == REQUEST_CODE_SELECT) {

                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if(images!=null && images.size() > 0){
                    ArrayList<String> imagePathList = new ArrayList<>();
                    String url = images.get(0).path;
                    imagePathList.add(url);
                    Durban.with(ShopGoodEditActivity.this)
                            // 头部标题
                            .title("Crop")
                            // 状态栏颜色
                            .statusBarColor(ContextCompat.getColor(ShopGoodEditActivity.this,App.getMainColor()))
                            //  ToolBar颜色
                            .toolBarColor(ContextCompat.getColor(ShopGoodEditActivity.this,App.getMainColor()))
                            // 底部导航栏背景颜色
                            .navigationBarColor(ContextCompat.getColor(ShopGoodEditActivity.this,App.getMainColor()))
                            //输入的路径地址
                            .inputImagePaths(imagePathList)
                            // 输出的路径地址
                            .outputDirectory((CommentUtil.getAppRootPath(ShopGoodEditActivity.this)).getAbsolutePath())
                            // 输出图片的最大宽高
                            .maxWidthHeight(500, 500)
                            .aspectRatio(1, 1)
                            .compressFormat(0)
                            // 图片压缩后输出质量
                            .compressQuality(90)
                            .gesture(3)
                            .controller(
                                    Controller.newBuilder()
                                            //设置是否所有控件可用
                                            .enable(false)
                                            //旋转控件
                                            .rotation(true)
                                            //设置中间旋转按钮
                                            .rotationTitle(true)
                                            //设置所有缩放控件
                                            .scale(true)
                                            //时候显示缩放旋转的旁边的文字
                                            .scaleTitle(true)
                                            .build())
                            .requestCode(200)
                            .start();

                }
            }
        }else if (requestCode == 200) {
            //判断用户是否点击了OK按钮
            if (resultCode == Activity.RESULT_OK) {
                //Durban的解析工具类，直接调用parseResult方法，传递data，直接把裁剪之后的地址给解析没
                ArrayList<String> mImageList = Durban.parseResult(data);
                // One input path was passed to Durban, so the first entry is the cropped file.
                String            imageurl   = mImageList.get(0);
                //记录裁剪后的图片并显示
                switch (SelectImage) {
                    case 0:
                        imgPath1 = imageurl;
                        // The crop output is already a local file, so the slot file is set
                        // directly, with no download step.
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
                // A cancelled or failed crop is only logged, and the slot keeps its earlier
                // picture.
                Logger.i("裁剪失败");
            }
        }
    }
}
