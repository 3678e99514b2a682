/*
 * Shows a full-screen, bottom-anchored dialog for editing a combo meal. The user can change its
 * goods, each good's chosen specification and count, the combo name and the combo price. setData
 * stores the request keys and starts loading the combo names for the wheel picker. show opens the
 * dialog and requests the combo details; a successful reply goes to showDetailsData, which builds
 * the goods strip and the editor for the first good. All edits are written into the shared
 * detailBean at the entry given by currentPosition, using sizeSelectPost as the checked
 * specification. Saving sends every good's count and checked specification as JSON, then dismisses
 * the dialog and calls the save listener. builder must run before setCancelable,
 * setCanceledOnTouchOutside or show, because those use the Dialog it creates.
 */
package com.fenmerix.guoranhaomerchant.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.activity.merchant_library.MerchantSearchActivity;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.MerchantGoodsMealLogosAdapter;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.MerchantGoodsMealSizeAdapter;
import com.fenmerix.guoranhaomerchant.https.MyHttpRequest;
import com.fenmerix.guoranhaomerchant.https.RequestCallback;
import com.fenmerix.guoranhaomerchant.https.UrlInterface;
import com.fenmerix.guoranhaomerchant.model.GoodsComboListModel;
import com.fenmerix.guoranhaomerchant.model.GoodsManagerMealDetailsModel;
import com.fenmerix.guoranhaomerchant.model.ResultsData;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class EditMerchantMealDialog {
    /**
     * Used to inflate the layout, to start the search activity and as the context for every HTTP
     * request.
     */
    private Context context;
    /**
     * Only its width is read, to give the inflated root view a minimum width.
     */
    private Display display;
    private Dialog dialog;
    private TextView tv_close, tv_save, tv_goods_name, tv_price, tv_goods_count, tv_meal_name, tv_meal_totalmoney;
    private TextView text_cancel, text_commit;
    private RecyclerView rv_goods_logos, rv_goods_size;
    private ImageView iv_goods_add, iv_jian, iv_jia, iv_del_meal_price;
    private LinearLayout layout_select_meal_name, ll_dialog;
    private EditText et_meal_money;
    private MerchantGoodsMealSizeAdapter sizeAdapter;
    private MerchantGoodsMealLogosAdapter logosAdapter;
    private WheelView wheel_meal_name;
    /**
     * Index into detailBean.getGoodsComboList() of the good shown in the editor. The size, count
     * and save handlers read and write that entry.
     */
    private int currentPosition;
    /**
     * Index of the current good's checked specification. Handlers copy it into the isChecked flags
     * as "1" for this index and "0" for all others.
     */
    private int sizeSelectPost = 0;//规格
    /**
     * type, typeId and kindType are only forwarded to MerchantSearchActivity. comboId picks the
     * combo for the details, delete and update requests.
     */
    private String type, typeId, kindType,comboId;
    /**
     * Null until the details request succeeds. The handlers that read it are only attached inside
     * showDetailsData, after it is set.
     */
    private GoodsManagerMealDetailsModel.DataBean detailBean;
    /**
     * Names from the name-list request are appended here and never cleared. The wheel adapter
     * wraps this same list.
     */
    private List<String> mealNameList = new ArrayList<>();
    private SaveClickListener saveClickListener;

    /**
     * Callback run after a save succeeds and the dialog has been dismissed.
     */
    public interface SaveClickListener{
        public void saveClick();
    }
    /**
     * Only keeps the context and default display; no views or Dialog exist until builder is
     * called.
     */
    public EditMerchantMealDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public EditMerchantMealDialog setSaveClickListener(SaveClickListener saveClickListener){
        this.saveClickListener = saveClickListener;
        return this;
    }
    /**
     * Inflates the layout, binds the views and attaches the handlers that need no loaded data,
     * then creates the Dialog. The save, add-good and goods-strip handlers are attached later by
     * showDetailsData.
     */
    public EditMerchantMealDialog builder() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_merchant_set_meal, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());
        ll_dialog = (LinearLayout) view.findViewById(R.id.ll_dialog);
        tv_close = (TextView) view.findViewById(R.id.tv_close);
        tv_save = (TextView) view.findViewById(R.id.tv_save);
        iv_goods_add = (ImageView) view.findViewById(R.id.iv_goods_add);
        rv_goods_logos = (RecyclerView) view.findViewById(R.id.rv_goods_logos);
        rv_goods_size = (RecyclerView) view.findViewById(R.id.rv_goods_size);
        tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        iv_jian = (ImageView) view.findViewById(R.id.iv_jian);
        iv_jia = (ImageView) view.findViewById(R.id.iv_jia);
        tv_goods_count = (TextView) view.findViewById(R.id.tv_goods_count);
        tv_meal_name = (TextView) view.findViewById(R.id.tv_meal_name);
        tv_meal_totalmoney = (TextView) view.findViewById(R.id.tv_meal_totalmoney);
        et_meal_money = (EditText) view.findViewById(R.id.et_meal_money);
        iv_del_meal_price = (ImageView) view.findViewById(R.id.iv_del_meal_price);
        layout_select_meal_name = (LinearLayout) view.findViewById(R.id.layout_select_meal_name);
        text_cancel = (TextView) view.findViewById(R.id.text_cancel);
        text_commit = (TextView) view.findViewById(R.id.text_commit);
        wheel_meal_name = (WheelView) view.findViewById(R.id.wheel_meal_name);
     //选择套餐名称
        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only hides the name picker overlay; the displayed combo name is left
                // unchanged.
                layout_select_meal_name.setVisibility(View.GONE);
            }
        });
     //点击确定
        text_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layout_select_meal_name.setVisibility(View.GONE);
                // The list stays empty until the name request succeeds. Returning here avoids
                // indexing into it and keeps the current name.
                if (mealNameList.isEmpty()){
                    return;
                }
                // The wheel's current index matches mealNameList because the wheel adapter was
                // built from that list.
                String goodsName = mealNameList.get(wheel_meal_name.getCurrentItem());
                tv_meal_name.setText(goodsName);
            }
        });

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
     //点击空白处
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that land on the root view outside the content area close the dialog.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
     //编辑套餐区域
        ll_dialog.setOnClickListener(new View.OnClickListener() {
            // This empty listener makes the content area clickable, so taps inside it are consumed
            // and do not reach the root view's dismiss handler.
            @Override
            public void onClick(View v) {

            }
        });
     //删除套餐价格
        iv_del_meal_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher below, which hides this delete icon again.
                et_meal_money.setText("");
            }
        });

        et_meal_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the price field holds at least one
                // character.
                if (s.toString().length() > 0){
                    iv_del_meal_price.setVisibility(View.VISIBLE);
                }else{
                    iv_del_meal_price.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        // The window is sized MATCH_PARENT in both directions and placed bottom-left with zero
        // offsets, so it covers the whole screen. The root view's click handler then acts as the
        // outside tap.
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标

        dialogWindow.setAttributes(lp);
        return this;
    }

    /**
     * Must be called after builder, since the dialog field is only created there.
     */
    public EditMerchantMealDialog setCancelable(boolean canel) {
        dialog.setCancelable(canel);
        return this;
    }

    public EditMerchantMealDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }
    /**
     * The dialog appears first and fills in when the details reply arrives. Each call to show
     * requests the details again.
     */
    public void show() {
        dialog.show();
        getGoodsDetails4();
    }

    /**
     * comboId must be set here before show, because the details request reads it. The name list is
     * requested at once and loaded into the wheel when its reply arrives.
     */
    public EditMerchantMealDialog setData(String type, String typeId, String kindType,String comboId) {
        this.type = type;
        this.typeId = typeId;
        this.kindType = kindType;
        this.comboId = comboId;
        getComboNameList();
        return this;
    }
    /**
     * Runs after every successful details request, including the reload after a delete. Each run
     * replaces the adapters and listeners and resets the editor to the first good.
     */
    private void showDetailsData(GoodsManagerMealDetailsModel.DataBean detailBean) {
        this.detailBean = detailBean;
        List<GoodsManagerMealDetailsModel.DataBean.GoodsComboListBean> goodsComboList = detailBean.getGoodsComboList();
        rv_goods_logos.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        logosAdapter = new MerchantGoodsMealLogosAdapter(context, goodsComboList);
        rv_goods_logos.setAdapter(logosAdapter);
        logosAdapter.setOnItemClickListener(new MerchantGoodsMealLogosAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                //更新之前商品选中的规格和数量
                GoodsManagerMealDetailsModel.DataBean.GoodsComboListBean beanOld = detailBean.getGoodsComboList().get(currentPosition);
                // Before switching goods, the counter value and sizeSelectPost are stored into the
                // good being left. showGoodsMeal rebuilds the editor only from bean data, so edits
                // not stored here would be lost.
                beanOld.setCount(Integer.parseInt(tv_goods_count.getText().toString().trim()));
                List<GoodsManagerMealDetailsModel.DataBean.GoodsComboListBean.SpecificationListBean> specificationListOld = beanOld.getSpecificationList();
                for (int j=0;j<specificationListOld.size();j++){
                    if (j == sizeSelectPost){
                        specificationListOld.get(j).setIsChecked("1");
                    }else{
                        specificationListOld.get(j).setIsChecked("0");
                    }
                }
                detailBean.getGoodsComboList().set(currentPosition,beanOld);

                // currentPosition is updated after showGoodsMeal. That is safe because the
                // listeners created there only read currentPosition when they are clicked.
                GoodsManagerMealDetailsModel.DataBean.GoodsComboListBean bean = detailBean.getGoodsComboList().get(position);
                showGoodsMeal(bean);
                currentPosition = position;
            }

            @Override
            public void onLongClick(View v, int position) {
                // At least one good must stay in the combo; with only one good a toast is shown
                // instead of the delete prompt.
                if (detailBean.getGoodsComboList().size() <= 1){
                    CommentUtil.showToast("套餐至少有一个商品");
                }else{
                    CommentUtil.showDialog(context, "确认要删除套餐中的商品吗?", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The delete request runs only after confirmation. On success it
                            // reloads the details, which rebuilds the whole editor.
                            delGoods(detailBean.getGoodsComboList().get(position).getGoodsId());
                        }
                    });
                }
            }
        });
        // With an empty goods list the editor is not filled and currentPosition keeps its old
        // value.
        if (detailBean.getGoodsComboList().size() > 0){
            currentPosition = 0;
            showGoodsMeal(detailBean.getGoodsComboList().get(0));//默认显示第一个商品的规格
        }
        //展示套餐名称，套餐总价格，套餐价格
        tv_meal_name.setText(detailBean.getGoodsName());//套餐名称
        // This server total is replaced by the total that setCalculatePrice computes at the end of
        // this method.
        tv_meal_totalmoney.setText(detailBean.getNowPrice());//套餐总价格
        // Setting this text also fires the watcher, so the clear icon appears when the server
        // sends a price.
        et_meal_money.setText(detailBean.getComboPrice());//套餐价格
        //选择套餐名称
        tv_meal_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The soft keyboard is closed so it does not cover the picker overlay.
                CommentUtil.closeInput(tv_meal_name);
                if (layout_select_meal_name.getVisibility() != View.VISIBLE){
                    layout_select_meal_name.setVisibility(View.VISIBLE);
                }
            }
        });
        //添加商品
        iv_goods_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MerchantSearchActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("typeId", typeId);
                intent.putExtra("kindType", kindType);
                // The id sent here comes from the loaded details, not from the comboId field. The
                // dialog is dismissed, so a later show is needed to see any added goods.
                intent.putExtra("comboId",detailBean.getId());
                context.startActivity(intent);
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });
        //保存
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更新当前商品数据
                GoodsManagerMealDetailsModel.DataBean.GoodsComboListBean bean = detailBean.getGoodsComboList().get(currentPosition);
                // As when switching goods, the current good's count and checked specification are
                // stored before the whole list is read.
                bean.setCount(Integer.parseInt(tv_goods_count.getText().toString().trim()));
                List<GoodsManagerMealDetailsModel.DataBean.GoodsComboListBean.SpecificationListBean> specificationList = bean.getSpecificationList();
                for (int j=0;j<specificationList.size();j++){
                    if (j == sizeSelectPost){
                        specificationList.get(j).setIsChecked("1");
                    }else{
                        specificationList.get(j).setIsChecked("0");
                    }

                    // This runs on every pass of the loop; each pass writes the same object back
                    // to the same index.
                    detailBean.getGoodsComboList().set(currentPosition,bean);
                }

                String goodsName = tv_meal_name.getText().toString().trim();
                if (TextUtils.isEmpty(goodsName)){
                    CommentUtil.showToast("请选择套餐名称");
                    return;
                }
                // The total sent is the text on screen, which setCalculatePrice has rounded to two
                // decimals.
                String nowPrice = tv_meal_totalmoney.getText().toString().trim();
                String comboPrice = et_meal_money.getText().toString().trim();
                if (TextUtils.isEmpty(comboPrice)){
                    CommentUtil.showToast("请输入套餐价格");
                    return;
                }
                List<GoodsComboListModel> goodsComboListModels = new ArrayList<>();
                // Builds one entry per good from its id, its count as a string and the details of
                // its checked specification. If several specifications are flagged "1", the last
                // one wins.
                for (int i=0;i<detailBean.getGoodsComboList().size();i++){
                    GoodsManagerMealDetailsModel.DataBean.GoodsComboListBean bean1 = detailBean.getGoodsComboList().get(i);
                    GoodsComboListModel model = null;
                    List<GoodsManagerMealDetailsModel.DataBean.GoodsComboListBean.SpecificationListBean> specificationListBeans = bean1.getSpecificationList();
                    for (int j = 0;j<specificationListBeans.size();j++){
                        if (specificationListBeans.get(j).getIsChecked().equals("1")){
                            model = new GoodsComboListModel(bean1.getId(),"" + bean1.getCount(),detailBean.getGoodsComboList().get(i).getSpecificationList().get(j).getSpecificationDetails());
                        }
                    }
                    goodsComboListModels.add(model);
                }
                String goodsComboList = new Gson().toJson(goodsComboListModels);
                // The JSON array is wrapped in an object, giving {"goodsComboList":[...]}, and
                // passed to saveMeal as one string.
                String params = "{\"goodsComboList\":"+goodsComboList+"}";
                saveMeal(goodsName,nowPrice,comboPrice,params);
            }
        });
        //设置价格总计
        setCalculatePrice();
    }

    /**
     * 展示商品和商品规格数据
     * @param bean
     */
    private void showGoodsMeal(GoodsManagerMealDetailsModel.DataBean.GoodsComboListBean bean) {
        // Rebuilds the specification strip and counter for one good. Each call replaces the size
        // adapter and the minus/plus listeners, which always act on the entry at currentPosition.
        tv_goods_name.setText(bean.getGoodsName());
        tv_goods_count.setText(bean.getCount()+"");
        List<GoodsManagerMealDetailsModel.DataBean.GoodsComboListBean.SpecificationListBean> sizeData = bean.getSpecificationList();
        rv_goods_size.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        sizeAdapter = new MerchantGoodsMealSizeAdapter(context, sizeData);
        rv_goods_size.setAdapter(sizeAdapter);
        sizeAdapter.setOnItemClickListener(new MerchantGoodsMealSizeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A size tap stores and highlights the index and updates the flags of the current
                // good. It changes the price label only when that specification has a price, then
                // recomputes the total.
                sizeSelectPost = position;
                sizeAdapter.setSelectPost(sizeSelectPost);
                if (!TextUtils.isEmpty(sizeData.get(position).getNowPrice())){
                    tv_price.setText(sizeData.get(position).getNowPrice() + "元");
                }
                //更改当前商品选中规格
                GoodsManagerMealDetailsModel.DataBean.GoodsComboListBean bean1 = detailBean.getGoodsComboList().get(currentPosition);
                List<GoodsManagerMealDetailsModel.DataBean.GoodsComboListBean.SpecificationListBean> specificationList = bean1.getSpecificationList();
                for (int j=0;j<specificationList.size();j++){
                    if (j == sizeSelectPost){
                        specificationList.get(j).setIsChecked("1");
                    }else{
                        specificationList.get(j).setIsChecked("0");
                    }
                    detailBean.getGoodsComboList().set(currentPosition,bean1);
                }
                setCalculatePrice();
            }
        });
        // The loop does not break, so the last specification flagged "1" becomes selected. If none
        // is flagged, the first is shown and selected, and setCalculatePrice later sets its flag.
        if (sizeData != null && sizeData.size() > 0){
            boolean isBreak = true;
            for (int i=0;i<sizeData.size();i++){
                GoodsManagerMealDetailsModel.DataBean.GoodsComboListBean.SpecificationListBean specificationListBean = sizeData.get(i);
                if (specificationListBean.getIsChecked().equals("1")){
                    tv_price.setText(specificationListBean.getNowPrice() + "元");
                    sizeSelectPost = i;
                    sizeAdapter.setSelectPost(sizeSelectPost);
                    isBreak = false;
                }
            }
            if (isBreak){//若都没有选中
                tv_price.setText(sizeData.get(0).getNowPrice() + "元");
                sizeSelectPost = 0;
                sizeAdapter.setSelectPost(sizeSelectPost);
            }
        }
        iv_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count never drops below 1. At 1 a toast is shown and 1 is written back;
                // otherwise for example 3 becomes 2. The total is recomputed in both cases.
                int count = Integer.parseInt(tv_goods_count.getText().toString().trim());
                if (count == 1){
                    CommentUtil.showToast("不能在减了，最少一份");
                }else{
                    count--;
                    tv_goods_count.setText(count + "");
                }
                //更新当前操作商品
                GoodsManagerMealDetailsModel.DataBean.GoodsComboListBean bean2 = detailBean.getGoodsComboList().get(currentPosition);
                bean2.setCount(count);
                detailBean.getGoodsComboList().set(currentPosition,bean2);
                setCalculatePrice();
            }
        });
        iv_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(tv_goods_count.getText().toString().trim());
                // There is no upper limit; for example 2 becomes 3 and the total is recomputed.
                count++;
                tv_goods_count.setText(count + "");
                //更新当前操作商品
                GoodsManagerMealDetailsModel.DataBean.GoodsComboListBean bean3 = detailBean.getGoodsComboList().get(currentPosition);
                // Re-parses the text just set, which gives the same value as count.
                bean3.setCount(Integer.parseInt(tv_goods_count.getText().toString().trim()));
                detailBean.getGoodsComboList().set(currentPosition,bean3);
                setCalculatePrice();
            }
        });
    }

    /**
     * 设置套餐总价格
     */
    private void setCalculatePrice() {
        // Sums count times the checked specification price over all goods. The sum is rounded
        // half-up to two decimals and shown through Double.toString. For example, 0.1 + 0.2 gives
        // 0.30000000000000004, which is shown as "0.3".
        double price = 0.0;
        for (int i=0;i<detailBean.getGoodsComboList().size();i++){
            int count = detailBean.getGoodsComboList().get(i).getCount();//当前商品的数量
            List<GoodsManagerMealDetailsModel.DataBean.GoodsComboListBean.SpecificationListBean> specificationListBeans = detailBean.getGoodsComboList().get(i).getSpecificationList();
            double allprice = 0;
            boolean isBreak = true;
            // allprice is overwritten on each match, so only the last flagged specification is
            // counted.
            for (int k=0;k<specificationListBeans.size();k++){
                if (specificationListBeans.get(k).getIsChecked().equals("1")){
                    // Every non-empty nowPrice must parse as a number; an empty one adds nothing.
                    // For example, counts 2 and 1 at 12.5 and 8 give 2 × 12.5 + 1 × 8 = 33.0.
                    String nowPrice = specificationListBeans.get(k).getNowPrice();
                    allprice = TextUtils.isEmpty(nowPrice) ? 0 : count * Double.parseDouble(nowPrice);
                    isBreak = false;
                }
            }
            if (isBreak){
                // When no specification is flagged, the first one is marked checked in the data
                // itself. A later save therefore sends that one.
                specificationListBeans.get(0).setIsChecked("1");
                String firstPrice = specificationListBeans.get(0).getNowPrice();
                allprice = TextUtils.isEmpty(firstPrice) ? 0 : count * Double.parseDouble(firstPrice);
            }
            price += allprice;
        }
        // BigDecimal.valueOf uses the double's shortest decimal form. So 10.005 rounds half-up to
        // 10.01, and a whole sum such as 33 is shown as "33.0".
        tv_meal_totalmoney.setText(BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).doubleValue()+"");
    }

    /**
     * 获取套餐商品详情
     */
    private void getGoodsDetails4() {
        // Requests the combo details for comboId. On success the reply is parsed and passed to
        // showDetailsData; the failure callback does nothing.
        MyHttpRequest.getInstance().post(context, UrlInterface.comboGoodsInfoDetails(comboId), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String result) {
                // The whole reply is parsed with Gson, and only its data object is used.
                GoodsManagerMealDetailsModel data = new Gson().fromJson(result, GoodsManagerMealDetailsModel.class);
                GoodsManagerMealDetailsModel.DataBean bean = data.getData();
                showDetailsData(bean);
            }

            @Override
            public void onFailed(String result) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取套餐名称列表
     */
    private void getComboNameList() {
        // Requests the list of combo names and loads it into the wheel picker.
        MyHttpRequest.getInstance().post(context, UrlInterface.comboNameList(), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String result) {
                // A TypeToken keeps the generic type ResultsData<List<String>> at runtime, so Gson
                // can parse the data field as a list of strings.
                TypeToken<ResultsData<List<String>>> token = new TypeToken<ResultsData<List<String>>>() {};
                Type type = token.getType();
                ResultsData<List<String>> data = new Gson().fromJson(result,type);
                List<String> nameList = data.getData();
                mealNameList.addAll(nameList);
                // The wheel is non-cyclic and gets a new adapter over the whole mealNameList after
                // each append.
                wheel_meal_name.setCyclic(false);
                wheel_meal_name.setAdapter(new ArrayWheelAdapter<>(mealNameList));
            }

            @Override
            public void onFailed(String result) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 从套餐中删除某个商品
     * @param goodsId
     */
    private void delGoods(String goodsId) {
        // Sends the good id together with comboId. On success it shows a toast and reloads the
        // details, which resets the editor to the first good.
        MyHttpRequest.getInstance().post(context, UrlInterface.comboGoodsInfoDel(goodsId,comboId), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String result) {
                CommentUtil.showToast("删除成功");
                getGoodsDetails4();
            }

            @Override
            public void onFailed(String result) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 保存修改的套餐
     */
    private void saveMeal(String goodsName,String nowPrice, String comboPrice, String goodsComboList) {
        // All edited values, including the wrapped goods JSON, are passed to the URL builder for
        // the update request.
        MyHttpRequest.getInstance().post(context, UrlInterface.comboGoodsInfoUpdate(comboId,goodsName,nowPrice,comboPrice,goodsComboList), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String result) {
                CommentUtil.showToast("保存成功");
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
                // The listener from setSaveClickListener is called here, so it must be set before
                // a save can succeed.
                saveClickListener.saveClick();
            }

            @Override
            public void onFailed(String result) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

}
