/*
 * Shows one bill's detail: it reads an order code from the launching intent, posts it to the
 * order-details endpoint, and fills the amount, customer name, order code, time, delivery label
 * and goods list from the parsed reply. initView binds the views, sends the request and then
 * builds the goods list. The success callback writes the header through setControl and refreshes
 * the adapter over the shared orderDetailsList. The failure, start and finish callbacks do
 * nothing, so on failure the views keep their layout text.
 */
package com.fenmerix.guoranhaomerchant.activity.business;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.BusinessDetailGoodAdapter;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.https.MyHttpRequest;
import com.fenmerix.guoranhaomerchant.https.RequestCallback;
import com.fenmerix.guoranhaomerchant.https.UrlInterface;
import com.fenmerix.guoranhaomerchant.model.BusinessDatailModel;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单详情
 */
public class BusinessDetailDataActivity extends BaseActivity {
    //收入金额
    TextView tvBusinessDetailPrice;
    //订单编号
    TextView tvBusinessDetailPriceCode;
    //账单时间/订单时间
    TextView tvBusinessDetailPriceTime;
    //门店自提/送货上门
    TextView tv_business_detail_price_takeAwayNum;
    //客户姓名
    TextView tv_business_detail_customName;
    RecyclerView recyclerview_goods;

    /**
     * Order code read from the intent extra "orderCode" in initView; it is the only value sent
     * with the details request.
     */
    private String OrderCode = "";

    /**
     * Backing list handed to the adapter in recyc; it is refilled in place rather than replaced,
     * so the adapter keeps seeing the same instance.
     */
    List<BusinessDatailModel.DataBean.OrderInfoBean.OrderDetailsListBean> orderDetailsList = new ArrayList<>();
    BusinessDetailGoodAdapter newOrderGoodAdapter = null;
    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_business_detail_data;
    }

    @Override
    protected void initHttpData() {

    }


    @Override
    protected void initView() {
        setMyTitle("账单详情");
        tv_business_detail_customName = findViewById(R.id.tv_business_detail_customName);
        tvBusinessDetailPrice = findViewById(R.id.tv_business_detail_price);
        recyclerview_goods = findViewById(R.id.recyclerview_goods);
        tvBusinessDetailPriceCode = findViewById(R.id.tv_business_detail_price_code);
        tvBusinessDetailPriceTime = findViewById(R.id.tv_business_detail_price_time);
        tv_business_detail_price_takeAwayNum = findViewById(R.id.tv_business_detail_price_takeAwayNum);
        // The request is sent before recyc builds the adapter; the success callback calls
        // notifyDataSetChanged on newOrderGoodAdapter, so that field must be set by the time the
        // reply is handled.
        OrderCode = getIntent().getStringExtra("orderCode");
        orderDetails(OrderCode);
        recyc();
    }

    /**
     * 商品列表
     * **/
    void recyc(){
       final LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
       recyclerview_goods.setLayoutManager(manager);
       // Keeps the adapter in a field so the request callback can tell it that orderDetailsList
       // changed.
       BusinessDetailGoodAdapter adapter = newOrderGoodAdapter = new BusinessDetailGoodAdapter(orderDetailsList);
       recyclerview_goods.setAdapter(adapter);
    }

    /**
     * Writes one parsed bill onto the header views. The sign comes from the earnings type: 1 gives
     * a plus sign and any other value a minus, so money 12.5 with type 1 shows "+ ¥" followed by
     * CommentUtil's formatting of 12.5. A blank customer name shows "--", and the delivery label
     * is picked from pickUpMethod and the vending-machine flag.
     */
    void setControl(BusinessDatailModel.DataBean dataBean){
        //金额
        String doMemo = "" + dataBean.getEarnings().getMoney();
        if (!doMemo.equals("")) {
            if (dataBean.getEarnings().getType() == 1) {
                tvBusinessDetailPrice.setText("+ ¥" + CommentUtil.doubleNumberFormat(Double.valueOf(doMemo)));
            } else {
                tvBusinessDetailPrice.setText("- ¥" + CommentUtil.doubleNumberFormat(Double.valueOf(doMemo)));
            }
        }
        //客户名称
        if (dataBean.getOrderInfo().getCustomName().isEmpty()){
            tv_business_detail_customName.setText("--");
        }else {
            tv_business_detail_customName.setText(dataBean.getOrderInfo().getCustomName());
        }
        //订单编号
        tvBusinessDetailPriceCode.setText(dataBean.getOrderInfo().getOrderCode());
        //账单时间
        tvBusinessDetailPriceTime.setText(dataBean.getOrderInfo().getCreateTime());
        //配送方法----【 1自提 2配送】
        String pickUpMethod = "" + dataBean.getOrderInfo().getPickUpMethod();
        // pickUpMethod is compared as text; a value other than 1 or 2 leaves the delivery label as
        // set in the layout.
        if ("1".equals(pickUpMethod)){
            //是否售货机订单【1 是】
            String isMachineGoods = "" + dataBean.getOrderInfo().getIsMachineGoods();
            if ("1".equals(isMachineGoods)){
                tv_business_detail_price_takeAwayNum.setText("售货机");
            }else {
                tv_business_detail_price_takeAwayNum.setText("门店自提");
            }
        }else if ("2".equals(pickUpMethod)){
            tv_business_detail_price_takeAwayNum.setText("送货上门");
        }

        //活动类型
        if (dataBean.getOrderInfo().getActivityType() == 8){
            tv_business_detail_price_takeAwayNum.setText("线下付款");
        }
    }


    /**
     * 订单详情
     * **/
    private void orderDetails(String orderCode){
        MyHttpRequest.getInstance().post(this, UrlInterface.getOrderDetails(orderCode), new RequestCallback() {
            @Override
            public void onSucceed(String result) {
                Gson gson = new Gson();
                // Parses the whole reply with Gson; the header is written first, then the goods
                // list is swapped.
                BusinessDatailModel businessDatailModel = gson.fromJson(result, BusinessDatailModel.class);
                BusinessDatailModel.DataBean dataBean = businessDatailModel.getData();
                setControl(dataBean);
                // Clear then addAll keeps the list object the adapter holds, and
                // notifyDataSetChanged redraws every row from it.
                orderDetailsList.clear();
                orderDetailsList.addAll(dataBean.getOrderInfo().getOrderDetailsList());
                newOrderGoodAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String errorMsg) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {

            }
        });
    }

}
