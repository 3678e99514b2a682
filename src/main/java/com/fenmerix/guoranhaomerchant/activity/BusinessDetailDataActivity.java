/*
 * Shows one order's bill. It reads the order code passed in the intent, fetches that order's
 * details, and fills the amount, customer name, code, time, pickup label and goods list. initView
 * starts the request and then builds the goods adapter; the success callback replaces
 * orderDetailsList in place and then notifies that adapter. A failed request leaves every view as
 * the layout defines it.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.BusinessDetailGoodAdapter;
import com.fenmerix.guoranhaomerchant.model.BusinessDatailModel;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessDetailDataActivity extends BaseActivity {


    @BindView(R.id.tv_business_detail_customName)
    TextView tv_business_detail_customName;
    @BindView(R.id.tv_business_detail_price)
    TextView tvBusinessDetailPrice;
    @BindView(R.id.recyclerview_goods)
    RecyclerView recyclerview_goods;
    @BindView(R.id.tv_business_detail_price_code)
    TextView tvBusinessDetailPriceCode;
    @BindView(R.id.tv_business_detail_price_time)
    TextView tvBusinessDetailPriceTime;
    @BindView(R.id.tv_business_detail_price_takeAwayNum)
    TextView tv_business_detail_price_takeAwayNum;

    /**
     * Order code from the "orderCode" extra that BusinessDataActivity sets on a row click.
     */
    private String OrderCode = "";

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_business_detail_data;
    }

    @Override
    protected void initView() {
        setMyTitle("账单详情");
        OrderCode = getIntent().getStringExtra("orderCode"); /* 接受到传递过来的 orderCode  */
        // The success callback notifies newOrderGoodAdapter, which recyc creates on the next line.
        orderDetails(OrderCode);
        recyc();
    }

    @Override
    protected void initHttpData() {
    }

    /**
     * Goods rows of the loaded order; the adapter is constructed over this list.
     */
    List<BusinessDatailModel.DataBean.OrderInfoBean.OrderDetailsListBean> orderDetailsList = new ArrayList<>();
    BusinessDetailGoodAdapter newOrderGoodAdapter = null;

    void recyc() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview_goods.setLayoutManager(layoutManager);
        newOrderGoodAdapter = new BusinessDetailGoodAdapter(orderDetailsList);
        recyclerview_goods.setAdapter(newOrderGoodAdapter);

    }

    /**
     * Fills the header views from the response. Earnings type 1 gets a plus sign and any other
     * type a minus, both formatted by CommentUtil.doubleNumberFormat; an empty customer name shows
     * "--".
     */
    void setControl(BusinessDatailModel.DataBean model) {
        String prices = model.getEarnings().getMoney() + "";
        if (!prices.equals(""))
            if (model.getEarnings().getType() == 1) {  /* 1收入  2支出  */
                tvBusinessDetailPrice.setText("+ ¥" + CommentUtil.doubleNumberFormat(Double.valueOf(prices)));
            } else {
                tvBusinessDetailPrice.setText("- ¥" + CommentUtil.doubleNumberFormat(Double.valueOf(prices)));
            }
        if (model.getOrderInfo().getCustomName().isEmpty()) { /* 用户姓名 */
            tv_business_detail_customName.setText("--");
        } else {
            tv_business_detail_customName.setText(model.getOrderInfo().getCustomName());
        }
        /* 账单编号 */
        tvBusinessDetailPriceCode.setText(model.getOrderInfo().getOrderCode());
        /* 账单时间 */
        tvBusinessDetailPriceTime.setText(model.getOrderInfo().getCreateTime());

        // pickUpMethod and isMachineGoods are compared as strings after + "". A method of "1"
        // shows the vending label when the machine flag is "1" and the store pickup label
        // otherwise; "2" shows the delivery label; any other value leaves the text unchanged.
        String pickUpMethod = model.getOrderInfo().getPickUpMethod() + "";
        if ("1".equals(pickUpMethod)) { /* 自提 */
            String isMachineGoods = model.getOrderInfo().getIsMachineGoods() + "";

            if ("1".equals(isMachineGoods)) {  /* 自提售货机 */
                tv_business_detail_price_takeAwayNum.setText("售货机");
            } else { /* 自提门店 */
                tv_business_detail_price_takeAwayNum.setText("门店自提");
            }
        } else if ("2".equals(pickUpMethod)) { /* 配送 */
            tv_business_detail_price_takeAwayNum.setText("送货上门");
        }

    }

    /**
     * 根据订单编号获取订单详情
     *
     * @param orderCode
     */
    private void orderDetails(String orderCode) {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "order_details");
        map.put("orderCode", orderCode);
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, BusinessDatailModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<BusinessDatailModel.DataBean>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, BusinessDatailModel.DataBean dataBean) {
                setControl(dataBean);
                Log.e("Conker", "onSucceed: " + json);
                // The goods list is replaced as a whole, not appended to.
                orderDetailsList.clear();
                orderDetailsList.addAll(dataBean.getOrderInfo().getOrderDetailsList());
                newOrderGoodAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
            }

            @Override
            public void onFinish(int what) {

            }
        });

    }

}
