/*
 * Shows the details of one accepted order, passed in through the intent as a parcelable under the
 * key "order_desc". initView reads that object once and hands its item list to a vertical
 * RecyclerView adapter. It then copies each text field into its view, with a placeholder when the
 * field is null or empty. The pick-up method decides which labels and whether the postage row
 * appear, and the three money fields are parsed as doubles and formatted with a currency sign.
 * Nothing is loaded over the network; initHttpData is empty.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.AcceptOrderDescAdapter;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.model.AcceptOrderModel;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;

import java.util.List;

public class AcceptOrderDescActivity extends BaseActivity {

    @BindView(R.id.recyclerview_order_desc)
    RecyclerView recyclerview_order_desc;

    @BindView(R.id.tv_accept_order_desc_name)
    TextView tv_accept_order_desc_name;

    @BindView(R.id.tv_accept_order_desc_phone)
    TextView tv_accept_order_desc_phone;

    @BindView(R.id.ll_accept_order_note)
    LinearLayout ll_accept_order_note;

    @BindView(R.id.tv_accept_order_desc_address)
    TextView tv_accept_order_desc_address;

    @BindView(R.id.tv_accept_order_desc_code)
    TextView tv_accept_order_desc_code;

    @BindView(R.id.tv_accept_order_desc_time)
    TextView tv_accept_order_desc_time;

    @BindView(R.id.tv_accept_order_desc_pick_up_type)
    TextView tv_accept_order_desc_pick_up_type;

    @BindView(R.id.ll_accept_order_desc_post)
    LinearLayout ll_accept_order_desc_post;

    @BindView(R.id.tv_accept_order_desc_coupon)
    TextView tv_accept_order_desc_coupon;

    @BindView(R.id.tv_accept_order_desc_post_price)
    TextView tv_accept_order_desc_post_price;

    @BindView(R.id.tv_accept_order_desc_price)
    TextView tv_accept_order_desc_price;

    @BindView(R.id.tv_accept_order_note)
    TextView tv_accept_order_note;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_accept_order_desc;
    }

    @Override
    protected void initView() {
        setMyTitle("订单详情");

        // App.getMainColor() yields a color resource id, so it must be resolved through
        // getResources() before it can be used as a background color.
        ll_accept_order_note.setBackgroundColor(getResources().getColor(App.getMainColor()));

        // The caller must put this extra; if it is absent the object is null and every getter call
        // below fails.
        AcceptOrderModel.DataBean.ObjectsBean acceptOrdermodel = getIntent().getParcelableExtra("order_desc");

        List<AcceptOrderModel.DataBean.ObjectsBean.OrderDetailsListBean> orderDetailsList = acceptOrdermodel.getOrderDetailsList();

        //初始化列表

        initRecyclerview(orderDetailsList);

        //联系人
        String customName = acceptOrdermodel.getCustomName();

        // TextUtils.isEmpty treats null and "" alike, so a missing name shows "--" instead of a
        // blank.
        if(!TextUtils.isEmpty(customName)){
            tv_accept_order_desc_name.setText(customName);
        }else{
            tv_accept_order_desc_name.setText("--");
        }

        //联系电话

        String customMobile = acceptOrdermodel.getCustomMobile();

        if(!TextUtils.isEmpty(customMobile)){
            tv_accept_order_desc_phone.setText(customMobile);
        }else{
            tv_accept_order_desc_phone.setText("");
        }

        //订单地址
        String receiveAddress = acceptOrdermodel.getReceiveAddress();

        // The address written here is only a default; the pick-up branch further down overwrites
        // it for self-pickup orders, so this block must stay before that one.
        if(!TextUtils.isEmpty(receiveAddress)){
            tv_accept_order_desc_address.setText(receiveAddress);
        }else{
            tv_accept_order_desc_address.setText("");
        }

        //订单编号
        String orderCode = acceptOrdermodel.getOrderCode();

        if(!TextUtils.isEmpty(orderCode)){
            tv_accept_order_desc_code.setText(orderCode);
        }else{
            tv_accept_order_desc_code.setText("");
        }

        //创建时间
        String createTime = acceptOrdermodel.getCreateTime();

        if(!TextUtils.isEmpty(createTime)){
            tv_accept_order_desc_time.setText(createTime);
        }else{
            tv_accept_order_desc_time.setText("");
        }

        //取货方式
        String pickUpMethod = acceptOrdermodel.getPickUpMethod();

        // Method "1" is self-pickup and hides the postage row; "2" is home delivery and shows it;
        // any other value touches neither the row nor the pick-up label, so they keep their layout
        // state.
        if("1".equals(pickUpMethod)){

            String isMachineGoods = acceptOrdermodel.getIsMachineGoods();

            // Within self-pickup, isMachineGoods "1" marks a vending-machine order; both cases
            // replace the address with a short explanatory note.
            if("1".equals(isMachineGoods)){
                ll_accept_order_desc_post.setVisibility(View.GONE);

                tv_accept_order_desc_address.setText("(该订单为售货机自提订单)");
                tv_accept_order_desc_pick_up_type.setText("售货机");
            }else{
                ll_accept_order_desc_post.setVisibility(View.GONE);

                tv_accept_order_desc_address.setText("(该订单为门店自提订单)");
                tv_accept_order_desc_pick_up_type.setText("门店自提");
            }


        }else if("2".equals(pickUpMethod)){
            ll_accept_order_desc_post.setVisibility(View.VISIBLE);


            tv_accept_order_desc_pick_up_type.setText("送货上门");
        }

        //优惠券
        String couponMoney = acceptOrdermodel.getCouponMoney();
        // Double.valueOf needs a numeric string here, and a non-numeric value throws
        // NumberFormatException; the formatted amount is prefixed with "-¥".
        if(!TextUtils.isEmpty(couponMoney)){
            tv_accept_order_desc_coupon.setText("-¥" + CommentUtil.doubleNumberFormat(Double.valueOf(couponMoney)));
        }else{
            tv_accept_order_desc_coupon.setText("");
        }

        //邮费
        String postCost = acceptOrdermodel.getPostCost();
        if(!TextUtils.isEmpty(postCost)){
            tv_accept_order_desc_post_price.setText("¥" + CommentUtil.doubleNumberFormat(Double.valueOf(postCost)));
        }else{
            tv_accept_order_desc_post_price.setText("");
        }


        //实付款
        String realPayMoney = acceptOrdermodel.getRealPayMoney();

        // Same parse-and-format path as the coupon and postage, with a plain ¥ prefix.
        if(!TextUtils.isEmpty(realPayMoney)){
                tv_accept_order_desc_price.setText("¥" + CommentUtil.doubleNumberFormat(Double.valueOf(realPayMoney)));
        }else{
            tv_accept_order_desc_price.setText("");
        }

        //订单备注
        String note = acceptOrdermodel.getNote();

        // An empty note shows a fixed placeholder text instead of a blank.
        if(!TextUtils.isEmpty(note)){
            tv_accept_order_note.setText(note);
        }else{
            tv_accept_order_note.setText("用户未填写");
        }
    }

    @Override
    protected void initHttpData() {

    }

    /**
     * 初始化订单详情列表
     * @param orderDetailsList
     */
    private void initRecyclerview(List<AcceptOrderModel.DataBean.ObjectsBean.OrderDetailsListBean> orderDetailsList) {
        // Vertical and not reversed, so the items stack top to bottom in list order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        recyclerview_order_desc.setLayoutManager(layoutManager);

        // The adapter receives the list from the parcelable exactly as it was read.
        AcceptOrderDescAdapter acceptOrderDescAdapter = new AcceptOrderDescAdapter(orderDetailsList);

        recyclerview_order_desc.setAdapter(acceptOrderDescAdapter);
    }
}
