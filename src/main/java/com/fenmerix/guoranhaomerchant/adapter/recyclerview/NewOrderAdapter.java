/*
 * Shows a list of new orders, one row per order, by filling each row's views from an order object.
 * Two codes on the order, the pickup method and the machine-goods flag, decide which address,
 * delivery-fee, button and print views appear and what the header shows. The remaining text views
 * are filled the same way whatever the order type. Empty values turn into placeholders, and money
 * strings are formatted with a ¥ sign. A tap on the whole row goes to an OnItemClickListener with
 * the position stored in the row's tag. A tap on one of the four action buttons goes to a single
 * OnItemConfirmClickListener, and the receiver tells the buttons apart by the view passed in.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.activity.QRLoginActivity;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.model.NewOrderModel;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * This adapter is also the click listener set on every row's root view, so all row taps go through
 * its single onClick.
 */
public class NewOrderAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    /**
     * The list is kept by reference, so each bind shows what the list holds at that moment; a null
     * list counts as zero rows.
     */
    private List<NewOrderModel.DataBean.PageBean.ObjectsBean> newOrderObjects;

    public NewOrderAdapter(Context context,List<NewOrderModel.DataBean.PageBean.ObjectsBean> newOrderObjects) {

        this.context = context;
        this.newOrderObjects = newOrderObjects;

    }


    /**
     * Every row uses the same layout whatever viewType says.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_new_orders, parent, false);
        // The root view's click listener is set once per created holder; the position it reports
        // comes from the tag that each bind writes.
        view.setOnClickListener(this);
        RecyclerView.ViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    /**
     * Binding fills one recycled holder from the order at position. Every branch below has to set
     * the visibility or text it depends on, because a recycled holder keeps whatever an earlier
     * bind left on it.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        MyViewHolder viewHolder = (MyViewHolder) holder;

        // The tag is set here so that onClick can read the position; the cast there expects an
        // Integer.
        viewHolder.itemView.setTag(position);
        // App.getMainColor supplies a color resource id, which is resolved through the context's
        // resources.
        viewHolder.ll_color_box.setBackgroundColor(context.getResources().getColor(App.getMainColor()));
        final NewOrderModel.DataBean.PageBean.ObjectsBean objectsBean = newOrderObjects.get(position);
        /**新建订单类型
         *
         * 自取
         * 外卖
         *
         * 是否机器订单
         * 是
         * 否
         *****************************************************************************************/
        String pickUpMethod = objectsBean.getPickUpMethod();
        // Only pickup method "1" or "2" is handled. Any other value leaves the header text and
        // every visibility unchanged, so the row shows what the recycled holder last had.
        String isMachineGoods = objectsBean.getIsMachineGoods();

        /*自取*/
        if ("1".equals(pickUpMethod)) {
            /*机器订单*/
            if ("1".equals(isMachineGoods)) {
                // Pickup method "1" with machine goods: the address, delivery fee, every action
                // button, the fetch box and print are all hidden, and the header shows the firm
                // name.
                viewHolder.tv_address.setVisibility(View.GONE);//地址
                viewHolder.ll_post_money.setVisibility(View.GONE);//配送费
                viewHolder.tv_confirm.setVisibility(View.GONE);//确认订单
                viewHolder.tv_delivery.setVisibility(View.GONE);//配送
                viewHolder.tv_confirm_by_shop.setVisibility(View.GONE);//已发货
                viewHolder.box_delivery.setVisibility(View.GONE);//购物车下方 配送方式盒子
                viewHolder.fetch_code_ll.setVisibility(View.GONE);
                viewHolder.tv_print.setVisibility(View.GONE);//打印
                viewHolder.how_new_order_txt.setText(objectsBean.getFirmName());

            } else {
                // Pickup method "1" without machine goods shows only the confirm button, which
                // carries the pickup code on its first line, and the print button.
                viewHolder.tv_address.setVisibility(View.GONE);//地址
                viewHolder.ll_post_money.setVisibility(View.GONE);//配送费


                // If getPickUpCode returns null, string concatenation puts the text "null" into
                // the button.
                viewHolder.tv_confirm.setText("提货码：" + objectsBean.getPickUpCode() + "\n确认提货");
                viewHolder.tv_confirm.setVisibility(View.VISIBLE);//确认提货
                viewHolder.tv_delivery.setVisibility(View.GONE);//配送
                viewHolder.tv_confirm_by_shop.setVisibility(View.GONE);//已发货
                viewHolder.box_delivery.setVisibility(View.GONE);//购物车下方 配送方式盒子
                viewHolder.fetch_code_ll.setVisibility(View.GONE);
                viewHolder.tv_print.setVisibility(View.VISIBLE);//打印
                viewHolder.how_new_order_txt.setText("新订单");
            }
            /*外卖*/
        } else if ("2".equals(pickUpMethod)) {
            /*机器订单*/
            if ("1".equals(isMachineGoods)) {
                // Pickup method "2" with machine goods shows the address, the delivery fee, the
                // delivery box and two buttons, and hides confirm and print.
                viewHolder.tv_print.setVisibility(View.GONE);//打印
                viewHolder.how_new_order_txt.setText(objectsBean.getFirmName());
                viewHolder.tv_address.setVisibility(View.VISIBLE);//地址
                viewHolder.ll_post_money.setVisibility(View.VISIBLE);//配送费
                viewHolder.tv_confirm.setVisibility(View.GONE);//确认订单
                viewHolder.tv_delivery.setVisibility(View.VISIBLE);//配送
                viewHolder.tv_confirm_by_shop.setVisibility(View.VISIBLE);//已发货
                viewHolder.box_delivery.setVisibility(View.VISIBLE);//购物车下方 配送方式盒子
                viewHolder.fetch_code_ll.setVisibility(View.GONE);

                // The scan box opens QRLoginActivity and passes the order code under the extra key
                // "orderCode". The listener is set only in this branch, so other branches leave
                // any listener an earlier bind put on this holder.
                viewHolder.ll_scan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, QRLoginActivity.class);
                        intent.putExtra("orderCode",objectsBean.getOrderCode());
                        context.startActivity(intent);
                    }
                });

                /*普通订单*/
            } else {
                // Pickup method "2" without machine goods shows the address and delivery views,
                // the delivery buttons and print.
                viewHolder.tv_address.setVisibility(View.VISIBLE);//地址
                viewHolder.ll_post_money.setVisibility(View.VISIBLE);//配送费

                viewHolder.tv_confirm.setText("确认订单");
                viewHolder.tv_delivery.setVisibility(View.VISIBLE);//配送
                // INVISIBLE rather than GONE hides the confirm button but keeps its space in the
                // layout.
                viewHolder.tv_confirm.setVisibility(View.INVISIBLE);//确认订单
                viewHolder.tv_confirm_by_shop.setVisibility(View.VISIBLE);//已发货
                viewHolder.box_delivery.setVisibility(View.VISIBLE);//购物车下方 配送方式盒子

                viewHolder.fetch_code_ll.setVisibility(View.GONE);
                viewHolder.tv_print.setVisibility(View.VISIBLE);//打印
                viewHolder.how_new_order_txt.setText("新订单");

            }

        }
        /*创建时间*/
        String createTime = objectsBean.getCreateTime();

        // The creation time is passed through getFormatDate; an empty or null time clears the
        // text.
        if (!TextUtils.isEmpty(createTime)) {
            viewHolder.tv_new_order_time.setText(getFormatDate(createTime) + "");
        } else {
            viewHolder.tv_new_order_time.setText("");
        }
        /*用户名称*/
        String customName = objectsBean.getCustomName();
        if (!TextUtils.isEmpty(customName)) {
            viewHolder.tv_user_name.setText(customName);
        } else {
            viewHolder.tv_user_name.setText("--");
        }
        /*用户电话*/
        final String customMobile = objectsBean.getCustomMobile();
        // The number is final because the dial listener below captures it, which may be an empty
        // string or null.
        if (!TextUtils.isEmpty(customMobile)) {
            viewHolder.tv_phone.setText(customMobile);
        } else {
            viewHolder.tv_phone.setText("");
        }
        /*配送地址*/
        String receiveAddress = objectsBean.getReceiveAddress();
        if (!TextUtils.isEmpty(receiveAddress)) {
            viewHolder.tv_address.setText(receiveAddress);
        } else {
            viewHolder.tv_address.setText("");
        }
        /**拨号******************************************************************************************************************************/
        viewHolder.iv_call_phone.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The dial action receives the captured number, even when it is empty or
                        // null.
                        CommentUtil.callPhoneTel(context, customMobile);

                    }
                }
        );
        /**订单信息******************************************************************************************************************************/

        List<NewOrderModel.DataBean.PageBean.ObjectsBean.OrderDetailsListBean> orderDetailsList = objectsBean.getOrderDetailsList();

        // A new layout manager and a new goods adapter are created on every bind, so a recycled
        // row never shows the previous order's item list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        viewHolder.recyclerview_goods.setLayoutManager(layoutManager);
        NewOrderGoodAdapter newOrderGoodAdapter = new NewOrderGoodAdapter(orderDetailsList);
        viewHolder.recyclerview_goods.setAdapter(newOrderGoodAdapter);
        /**满减******************************************************************************************************************************/
        String derateAmount = objectsBean.getDerateAmount();
        if (!TextUtils.isEmpty(derateAmount)) {
            // Double.valueOf throws NumberFormatException on text that is not a number, which
            // aborts this bind. Only an empty or null value takes the else branch.
            viewHolder.tv_full_reduction_money.setText("-¥" + CommentUtil.doubleNumberFormat(Double.valueOf(derateAmount)));
        } else {
            // An empty reduction still shows a zero amount with the minus sign, so the reduction
            // line is never blank.
            viewHolder.tv_full_reduction_money.setText("-¥0.00");
        }
        /**首单满减******************************************************************************************************************************/
        String firstOrderOff = objectsBean.getFirstOrderOff();
        if (!TextUtils.isEmpty(firstOrderOff)) {
            viewHolder.tv_first_reduction_money.setText("-¥" + CommentUtil.doubleNumberFormat(Double.valueOf(firstOrderOff)));
        } else {
            viewHolder.tv_first_reduction_money.setText("-¥0.00");
        }


        /**优惠券******************************************************************************************************************************/
        String couponMoney = objectsBean.getCouponMoney();
        if (!TextUtils.isEmpty(couponMoney)) {
            viewHolder.tv_counpon_money.setText("-¥" + CommentUtil.doubleNumberFormat(Double.valueOf(couponMoney)));
        } else {
            viewHolder.tv_counpon_money.setText("-¥0.00");
        }
        /**运费******************************************************************************************************************************/
        String postCost = objectsBean.getPostCost();
        if (!TextUtils.isEmpty(postCost)) {
            // The delivery fee is a charge, so it is shown without the minus sign that the
            // discount lines carry.
            viewHolder.tv_post_money.setText("¥" + CommentUtil.doubleNumberFormat(Double.valueOf(postCost)));
        } else {
            viewHolder.tv_post_money.setText("¥0.00");
        }
        /**实付款******************************************************************************************************************************/
        String amountPrice = objectsBean.getRealPayMoney();
        if (!TextUtils.isEmpty(amountPrice)) {
            // The amount paid and the expected income further down are both read from
            // getRealPayMoney, so the two labels show the same number.
            viewHolder.tv_amount_price.setText("¥" + CommentUtil.doubleNumberFormat(Double.valueOf(amountPrice)));
        } else {
            viewHolder.tv_amount_price.setText("");
        }


        /**提货码******************************************************************************************************************************/
        String pickUpCode = objectsBean.getPickUpCode();
        if (!TextUtils.isEmpty(pickUpCode)) {
            // The pickup code goes into the fetch box, which every branch above keeps hidden.
            viewHolder.fetch_validation.setText("提货码：" + pickUpCode);
        } else {
            viewHolder.fetch_validation.setText("提货码：-----");
        }




        /**订单后五位******************************************************************************************************************************/
        if (objectsBean.getOrderCode().length() > 5) {
            String last5Code = objectsBean.getOrderCode().substring(objectsBean.getOrderCode().length() - 5, objectsBean.getOrderCode().length());
            if (!TextUtils.isEmpty(last5Code)){
                viewHolder.fetch_code.setText("订单后五位：" + last5Code);
            }else {
                viewHolder.fetch_code.setText("订单后五位:-----");
            }
        }else {
            viewHolder.fetch_code.setText("订单后五位:-----");
        }


        /**订单备注******************************************************************************************************************************/
        String note = objectsBean.getMessage();
        // An empty note shows a fixed placeholder text instead of a blank line.
        if (!TextUtils.isEmpty(note)) {
            viewHolder.tv_note.setText(note);
        } else {
            viewHolder.tv_note.setText("用户未填写");
        }

        /**本店收入***************************************************************************************************************************/
        String realPayMoney = objectsBean.getRealPayMoney();
        if (!TextUtils.isEmpty(realPayMoney)) {
            viewHolder.tv_pre_money.setText("本单预计收入 ¥" + CommentUtil.doubleNumberFormat(Double.valueOf(realPayMoney)));
        } else {
            viewHolder.tv_pre_money.setText("");
        }

        /** 确认提货按钮点击事件*/
        viewHolder.tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All four buttons call the same callback with the same position; the receiver has
                // to check the view it gets to know which button was tapped. Nothing happens when
                // no listener is set.
                if (null != onItemConfirmClickListener) {
                    onItemConfirmClickListener.onItemConfirmClick(view, position);
                }
            }
        });

        /** 已配送按钮点击事件*/
        viewHolder.tv_confirm_by_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onItemConfirmClickListener) {
                    onItemConfirmClickListener.onItemConfirmClick(view, position);
                }
            }
        });
        /** 配送按钮点击事件*/
        viewHolder.tv_delivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onItemConfirmClickListener) {
                    onItemConfirmClickListener.onItemConfirmClick(view, position);
                }
            }
        });

        /** 打印按钮点击事件*/
        viewHolder.tv_print.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (null != onItemConfirmClickListener) {
                    // Printing happens only through the confirm callback; this adapter does no
                    // printing itself.
                    onItemConfirmClickListener.onItemConfirmClick(view, position);//调用打印
                }
            }

        });


    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of throwing.
        return newOrderObjects == null ? 0 : newOrderObjects.size();
    }

    @Override
    public void onClick(View view) {
        // The tag holds the position written in onBindViewHolder. A view without that tag would
        // fail the unboxing cast.
        int position = (int) view.getTag();
        // A row tap with no listener set is ignored.
        if (null != onItemClickListener) {
            onItemClickListener.onItemClick(view, position);
        }
    }

    /*******回调方法*************************************************************************/
    private OnItemConfirmClickListener onItemConfirmClickListener;

    /**
     * The listener can be set or replaced at any time; rows bound earlier read the field when
     * tapped, so they pick up the new listener.
     */
    public void setOnItemConfirmClickListener(OnItemConfirmClickListener onItemConfirmClickListener) {
        this.onItemConfirmClickListener = onItemConfirmClickListener;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the position of a tapped row's root view.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Receives the tapped button view and the position it was bound with.
     */
    public interface OnItemConfirmClickListener {
        void onItemConfirmClick(View view, int position);
    }



    class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * This public field hides the inherited itemView field with the same name; both hold the
         * root view.
         */
        public View itemView;

        @BindView(R.id.tv_new_order_time)
        TextView tv_new_order_time;
        @BindView(R.id.tv_user_name)
        TextView tv_user_name;
        @BindView(R.id.tv_order_count)
        TextView tv_order_count;
        @BindView(R.id.tv_phone)
        TextView tv_phone;
        @BindView(R.id.tv_address)
        TextView tv_address;
        @BindView(R.id.show_new_order_txt)
        TextView how_new_order_txt;
        @BindView(R.id.tv_print)
        TextView tv_print;
        @BindView(R.id.iv_call_phone)
        ImageView iv_call_phone;

        @BindView(R.id.recyclerview_goods)
        RecyclerView recyclerview_goods;

        @BindView(R.id.ll_coupon)
        LinearLayout ll_coupon;
        @BindView(R.id.tv_counpon_money)
        TextView tv_counpon_money;
        @BindView(R.id.ll_post_money)
        LinearLayout ll_post_money;

        @BindView(R.id.ll_color_box)
        LinearLayout ll_color_box;
        @BindView(R.id.box_delivery)
        LinearLayout box_delivery;


        @BindView(R.id.tv_amount_price)
        TextView tv_amount_price;
        @BindView(R.id.tv_post_money)
        TextView tv_post_money;
        @BindView(R.id.tv_note)
        TextView tv_note;
        @BindView(R.id.tv_pre_money)
        TextView tv_pre_money;
        /*按钮*/
        @BindView(R.id.tv_confirm)
        TextView tv_confirm;
        @BindView(R.id.tv_delivery)
        TextView tv_delivery;
        @BindView(R.id.tv_confirm_by_shop)
        TextView tv_confirm_by_shop;
        //*满减*//*
        @BindView(R.id.ll_full_reduction)
        LinearLayout ll_full_reduction;
        @BindView(R.id.tv_full_reduction_money)
        TextView tv_full_reduction_money;
        //*新用户减免*//*
        @BindView(R.id.ll_first_reduction)
        LinearLayout ll_first_reduction;
        @BindView(R.id.tv_first_reduction_money)
        TextView tv_first_reduction_money;
        //*提货码 新布局*//*
        @BindView(R.id.fetch_code_ll)
        LinearLayout fetch_code_ll;
        @BindView(R.id.ll_scan)
        LinearLayout ll_scan;
        @BindView(R.id.fetch_validation)
        TextView fetch_validation;
        @BindView(R.id.fetch_code)
        TextView fetch_code;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Binding runs last, after super has stored the root view; every id the fields name
            // must exist in the row layout, or construction throws.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * @Description 修改时间格式(yy-MM-dd HH:mm:ss-->MM-dd HH:mm)
     */

    private String getFormatDate(String time) {
        String strResult = time;
        // Both formatters are created on every call and use the default locale and time zone, so
        // parsing and formatting agree with each other.
        SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM-dd HH:mm");
        Date oldTime = null;
        try {
            oldTime = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // oldTime stays null only when parsing threw, and in that case strResult keeps the
        // original text.
        if (oldTime != null) {
            strResult = sdf1.format(oldTime);
        }

        return strResult;
    }

}
