/*
 * Runs the restocking screen for one vending machine, identified by the machine code read from the
 * host activity. Each time the page becomes visible it loads the aisle grid and draws it as rows
 * of tappable cells. It also sends a status switch with type 1 and caches the machine's goods
 * list; destroying the fragment sends type 2. Tapping a cell opens an overlay that belongs to the
 * activity, with a quantity stepper, a goods picker fed from the cached list and a confirm button.
 * Confirm sends an add request, and its reply redraws only the tapped cell, found through the
 * row-by-column `views` list.
 */
package com.fenmerix.guoranhaomerchant.fragment.shop;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bigkoo.pickerview.OptionsPickerView;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.activity.store.ShopMenuEditActivity;
import com.fenmerix.guoranhaomerchant.base.BaseFragment;
import com.fenmerix.guoranhaomerchant.model.AddWatmGoodsModel;
import com.fenmerix.guoranhaomerchant.model.ShopWatmGoodsModel;
import com.fenmerix.guoranhaomerchant.model.ShopWatmRoadModel;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment only works inside ShopMenuEditActivity: initView casts its context to that class
 * and takes the dialog widgets from the activity's own layout.
 */
public class ShopWatmEditFragment extends BaseFragment {
    @BindView(R.id.ll_goods_road)
    LinearLayout ll_goods_road;          //货道上下架
    private String StoreId = "";
    private OptionsPickerView goodsOptionsView;
    /**
     * Holds the id of the goods object last chosen in the picker and is sent as goodsId. Cancel
     * and a successful add do not clear it, so a later dialog reuses the last pick until a new one
     * is made.
     */
    private String watmRoadId;       //货道补货 货道id
    @BindView(R.id.tv_watm_name)
    TextView tv_watm_name;    //售货机名称
    @BindView(R.id.tv_watm_code)
    TextView tv_watm_code;    //售货机编号
    @BindView(R.id.tv_watm_address)
    TextView tv_watm_address; //售货机地址
    /**
     * This overlay and the dialog widgets below are looked up in the activity, not in the
     * fragment's layout, because the dialog lives in the activity's view tree.
     */
    private RelativeLayout rl_watm_cover;
    private TextView tv_dialog_confirm, tv_dialog_cancel;     //确认回调（调取补货接口）  取消    解除覆盖
    private TextView tv_watm_goods_num, tv_watm_goods_name;   //货道补货
    private RelativeLayout rl_watm_goods_add, rl_watm_goods_jian;
    private LinearLayout ll_watm_selected_good;
    /**
     * Machine code sent as machineCode with every request this fragment makes.
     */
    private String firmCode = "";
    /**
     * The row currently being filled by addGoodsView; createHorizontalView replaces it before each
     * row.
     */
    private List<View> viewList;
    /**
     * Cells stored by row and column, so views.get(position).get(hposition) reaches the same cell
     * the click listener was created for.
     */
    private List<List<View>> views = new ArrayList<>();
    /**
     * Goods list cached by initGoodsList; both the cell click guard and the picker read it.
     */
    private List<ShopWatmGoodsModel.DataBean.ObjectsBean> goodsObjects = new ArrayList<>();

    @BindView(R.id.scroll_view_watm)
    ScrollView scroll_view_watm;
    @BindView(R.id.ll_no_data_watm)
    LinearLayout ll_no_data_watm;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_watm_edit;
    }

    //网络请求获取数据
    @Override
    protected void initHttpData() {

    }

    @Override
    protected void initView(View v) {
        setMyTitle("货道补货");

        // A host of any other class throws ClassCastException here.
        ShopMenuEditActivity activity = (ShopMenuEditActivity) getFragmentContext();
        StoreId = activity.StoreId;
        firmCode = activity.firmCode;
        rl_watm_cover = activity.rl_watm_cover;
        tv_watm_name.setText(activity.watmName);
        tv_watm_code.setText(firmCode);
        tv_watm_address.setText(activity.address);

        tv_watm_goods_num = activity.findViewById(R.id.tv_watm_goods_num);
        tv_watm_goods_name = activity.findViewById(R.id.tv_watm_goods_name);
        rl_watm_goods_add = activity.findViewById(R.id.rl_watm_goods_add);
        rl_watm_goods_jian = activity.findViewById(R.id.rl_watm_goods_jian);
        ll_watm_selected_good = activity.findViewById(R.id.ll_watm_selected_good);
        tv_dialog_cancel = activity.findViewById(R.id.tv_dialog_cancel);
        tv_dialog_confirm = activity.findViewById(R.id.tv_dialog_confirm);
    }

    //动态生成横向View
    private void createHorizontalView(List<List<ShopWatmRoadModel.DataBean>> dataBeen) {
        // Clearing the index list and the container on each reload keeps the rows from being
        // appended twice and keeps the indices in `views` aligned with what is on screen.
        views.clear();
        ll_goods_road.removeAllViews();
        for (int i = 0; i < dataBeen.size(); i++) {
            // A fresh row list is needed before addGoodsView, because addGoodsView appends to this
            // field rather than to a parameter.
            viewList = new ArrayList<>();
            LinearLayout linearLayout = createLinearLayout();
            List<ShopWatmRoadModel.DataBean> beanList = dataBeen.get(i);
            addGoodsView(linearLayout, beanList, i);
            ll_goods_road.addView(linearLayout);
            views.add(viewList);
        }
    }

    /**
     * Fills one row with a cell per aisle, all the same width. It sets a click listener that opens
     * the restock dialog with that aisle's capacity and the cell's row and column.
     */
    public void addGoodsView(LinearLayout linearLayout, List<ShopWatmRoadModel.DataBean> beanList, final int position) {
        int size = beanList.size();
        int displayWidth = CommentUtil.getDisplayWidth(getFragmentContext());
        // The division is done on ints before the float is assigned, so a 1080 px screen with 7
        // aisles gives 154 px per cell.
        float width = displayWidth / size;
        for (int i = 0; i < size; i++) {
            final ShopWatmRoadModel.DataBean dataBean = beanList.get(i);
            View view = View.inflate(getFragmentContext(), R.layout.item_watm_goods, null);
            TextView tv_watm_road_number = view.findViewById(R.id.tv_watm_road_number);
            tv_watm_road_number.setText("#" + dataBean.getAisle());
            TextView tv_watm_goods_name = view.findViewById(R.id.tv_watm_goods_name);
            String goodsName = dataBean.getGoodsName();
            if (!TextUtils.isEmpty(goodsName)) {
                tv_watm_goods_name.setText(goodsName);
            } else {
                tv_watm_goods_name.setText("--");
            }
            TextView tv_watm_goods_remain = view.findViewById(R.id.tv_watm_goods_remain);
            String goodsPackage = dataBean.getGoodsPackage();
            if (!TextUtils.isEmpty(goodsPackage)) {
                tv_watm_goods_remain.setText(goodsPackage);
            } else {
                tv_watm_goods_remain.setText("0");
            }
            RelativeLayout rl_watm_road = view.findViewById(R.id.rl_watm_road);
            //38C6A0        999999
            String goodsId = dataBean.getGoodsId();
            // Green marks an aisle that has goods assigned; grey marks an empty one.
            if (!TextUtils.isEmpty(goodsId)) {
                rl_watm_road.setBackgroundColor(Color.parseColor("#38C6A0"));
            } else {
                rl_watm_road.setBackgroundColor(Color.parseColor("#999999"));
            }
            // Width is the share computed above and the height is fixed at 75 dp.
            view.setLayoutParams(new LinearLayout.LayoutParams((int) width, (int) CommentUtil.dpToPx(75f)));
            // Column index copied into a final local so the click listener can capture it.
            final int hposition = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Depends on the list cached by initGoodsList(true) when the page became
                    // visible.
                    if (goodsObjects.size() != 0) {
                        String maxPackage = dataBean.getMaxPackage();
                        // An empty maxPackage gives capacity 0. The dialog then cannot step up or
                        // down and confirm always sees "0", so that aisle cannot be restocked.
                        int i1 = 0;
                        if (!TextUtils.isEmpty(maxPackage)) {
                            i1 = Integer.parseInt(maxPackage);
                        }
                        showDialog(i1, dataBean.getId(), position, hposition);
                    } else {
                        showToast("暂无上架商品");
                    }
                }
            });
            viewList.add(view);
            linearLayout.addView(view);
        }
    }


    public LinearLayout createLinearLayout() {
        LinearLayout linearLayout = new LinearLayout(getFragmentContext());
        //设置布局的排列方式 水平排列
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        return linearLayout;
    }

    //请求商品货道列表(初始化   列表信息)
    private void getGoodsRoadData() {
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        Map<String, String> map = new HashMap();
        map.put("method", "aisle_goods_list");
        map.put("machineCode", firmCode);
        httpUtils.request(map, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, String data) {
                TypeReference<List<List<ShopWatmRoadModel.DataBean>>> typeReference
                        = new TypeReference<List<List<ShopWatmRoadModel.DataBean>>>() {
                };
                // The outer list is the grid's rows and each inner list is one row of aisles.
                List<List<ShopWatmRoadModel.DataBean>> dataBeen = JSON.parseObject(data, typeReference.getType());
                Logger.i(dataBeen.toString());
                // An empty outer list prints as "[]", which shows the no-data layout instead of
                // the grid.
                if (!"[]".equals(dataBeen.toString())) {
                    scroll_view_watm.setVisibility(View.VISIBLE);
                    ll_no_data_watm.setVisibility(View.GONE);
                    createHorizontalView(dataBeen);
                } else {
                    scroll_view_watm.setVisibility(View.GONE);
                    ll_no_data_watm.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    //请求商品列表（用户选择补货商品）
    private void initGoodsList(final boolean isInit) {
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        Map<String, String> map = new HashMap();
        map.put("method", "list_machine_goods");
        map.put("machineCode", firmCode);
        // One page of up to 10000 items is requested, so the whole goods list comes back in a
        // single call.
        map.put("pageNo", "1");
        map.put("pageSize", "10000");

        // Tells HttpUtils to parse the data field into a ShopWatmGoodsModel.DataBean, which the
        // callback then receives.
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, ShopWatmGoodsModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<ShopWatmGoodsModel.DataBean>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, ShopWatmGoodsModel.DataBean dataBean) {
                // Replacing the list instead of appending keeps repeated fetches from duplicating
                // entries.
                goodsObjects.clear();
                goodsObjects.addAll(dataBean.getObjects());
                // During the initial fetch the list is only cached; only a fetch started from the
                // dialog opens the picker.
                if (!isInit) {
                    if (goodsObjects.size() != 0) {
                        initGoodsListPopView();
                    } else {
                        showToast("暂无上架商品");
                    }
                }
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
     * Builds a new picker on each call from the current cache. Names are added in the same order
     * as goodsObjects, so the selected index options1 points into both lists.
     */
    private void initGoodsListPopView() {
        final List<String> goods = new ArrayList<>();
        for (ShopWatmGoodsModel.DataBean.ObjectsBean objectsBean : goodsObjects) {
            goods.add(objectsBean.getGoodsName());
        }
        goodsOptionsView = new OptionsPickerView.Builder(getFragmentContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tv_watm_goods_name.setText(goods.get(options1));
                watmRoadId = goodsObjects.get(options1).getId();
            }
        }).setCancelColor(getResources().getColor(com.fenmerix.guoranhaomerchant.app.App.getMainColor()))
                .setSubmitColor(getResources().getColor(com.fenmerix.guoranhaomerchant.app.App.getMainColor())).build();
        // Tapping outside the picker does not dismiss it.
        goodsOptionsView.setDialogOutSideCancelable(false);
        goodsOptionsView.setPicker(goods);
        if (goodsOptionsView != null && !goodsOptionsView.isShowing()) {
            goodsOptionsView.show();
        }
    }

    //弹出dialog
    public void showDialog(final int maxNum, final String aisleId, final int position, final int hPosition) {
        // The stepper starts at the aisle's full capacity.
        tv_watm_goods_num.setText(maxNum + "");
        //加数
        rl_watm_goods_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String goodsNum = tv_watm_goods_num.getText().toString().trim();
                int num = Integer.parseInt(goodsNum);
                // With maxNum 6 the count can rise only to 6; pressing add again at 6 shows the
                // limit toast.
                if (num < maxNum) {
                    tv_watm_goods_num.setText((num + 1) + "");
                } else {
                    showToast("数量不能超过" + maxNum + "个");
                }
            }
        });
        rl_watm_goods_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String goodsNum = tv_watm_goods_num.getText().toString().trim();
                int num = Integer.parseInt(goodsNum);
                // The count never goes below 1 by stepping down.
                if (num > 1) {
                    tv_watm_goods_num.setText((num - 1) + "");
                } else {
                    showToast("数量不能小于1个");
                }
            }
        });
        ll_watm_selected_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fetches the goods list again before showing the picker, so the choice reflects
                // the latest list.
                initGoodsList(false);
            }
        });
        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel hides the overlay and resets the count and label, but leaves watmRoadId
                // as it was.
                rl_watm_cover.setVisibility(View.GONE);
                tv_watm_goods_num.setText("0");
                tv_watm_goods_name.setText("点击选择商品");
            }
        });
        tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String goodsNum = tv_watm_goods_num.getText().toString().trim();
                // "0" appears after a cancel or a successful add, or when the aisle's capacity is
                // 0.
                if ("0".equals(goodsNum)) {
                    showToast("请选择商品数量");
                } else {
                    int num = Integer.parseInt(goodsNum);
                    // Checks the count again against 1..maxNum, because the text is read back from
                    // the view.
                    if (num >= 1 && num <= maxNum) {
                        if (TextUtils.isEmpty(watmRoadId)) {
                            showToast("请选择补货商品");
                        } else {
                            //弹窗 商品信息
                            //goodsNum   watmRoadId    aisleId
                            addWatmGoods(goodsNum, watmRoadId, aisleId, position, hPosition);
                            // The overlay closes as soon as the request is sent, before the server
                            // replies.
                            rl_watm_cover.setVisibility(View.GONE);
                        }
                    } else {
                        showToast("请选择正确的商品数量");
                    }

                }
            }
        });
        // Shown only after all listeners are set, so no control still points at a previous aisle.
        rl_watm_cover.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the machine status switch; the reply is ignored. Type "1" is sent when the page
     * becomes visible and "2" when the fragment is destroyed.
     */
    private void changeWatmState(String type) {
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        Map<String, String> map = new HashMap();
        map.put("method", "switch_machine_status");
        map.put("machineCode", firmCode);
        map.put("type", type);
        httpUtils.request(map, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, String s) {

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
     * 添加货道商品
     */
    private void addWatmGoods(String packNum, String goodsId, String aisleId, final int position, final int hposition) {
        // Sends the quantity, chosen goods id and aisle id. On success it redraws the cell at
        // [position][hposition] with the values the server returned, using the same fallbacks and
        // colours as addGoodsView.
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        Map<String, String> map = new HashMap();
        map.put("method", "add_aisle_goods");
        map.put("machineCode", firmCode);
        map.put("packNum", packNum);
        map.put("goodsId", goodsId);
        map.put("aisleId", aisleId);

        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, AddWatmGoodsModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<AddWatmGoodsModel.DataBean>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, AddWatmGoodsModel.DataBean dataBean) {
                // A null reply leaves the cell and the stepper untouched.
                if (dataBean != null) {
                    // The indices were captured when the dialog opened. If the grid is reloaded in
                    // the meantime, they point into the rebuilt `views` list.
                    View view = views.get(position).get(hposition);
                    TextView watm_goods_name = view.findViewById(R.id.tv_watm_goods_name);
                    String goodsName = dataBean.getGoodsName();
                    if (!TextUtils.isEmpty(goodsName)) {
                        watm_goods_name.setText(goodsName);
                    } else {
                        watm_goods_name.setText("--");
                    }
                    TextView tv_watm_goods_remain = view.findViewById(R.id.tv_watm_goods_remain);
                    String goodsPackage = dataBean.getGoodsPackage();
                    if (!TextUtils.isEmpty(goodsPackage)) {
                        tv_watm_goods_remain.setText(goodsPackage);
                    } else {
                        tv_watm_goods_remain.setText("0");
                    }
                    RelativeLayout rl_watm_road = view.findViewById(R.id.rl_watm_road);
                    //38C6A0        999999
                    String goodsId = dataBean.getGoodsId();
                    if (!TextUtils.isEmpty(goodsId)) {
                        rl_watm_road.setBackgroundColor(Color.parseColor("#38C6A0"));
                    } else {
                        rl_watm_road.setBackgroundColor(Color.parseColor("#999999"));
                    }
                    // Resets the dialog's count and label, ready for the next aisle.
                    tv_watm_goods_num.setText("0");
                    tv_watm_goods_name.setText("点击选择商品");
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    //设置可见状态
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // All three requests run again each time the page becomes visible, so the grid and the
        // goods cache are refreshed on every visit.
        if (getUserVisibleHint()) {
            getGoodsRoadData();
            changeWatmState("1");
            initGoodsList(true);
        }
    }

    @Override
    public void onDestroy() {
        // The status switch with type 2 is sent before the base class finishes destroying the
        // fragment.
        changeWatmState("2");
        super.onDestroy();
    }
}
