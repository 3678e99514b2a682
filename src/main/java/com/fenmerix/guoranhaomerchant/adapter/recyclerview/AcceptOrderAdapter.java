/*
 * Fills the rows of a merchant's accepted-order list from a list of order beans and passes taps
 * back to the screen through two callback interfaces. onCreateViewHolder inflates a row and makes
 * the adapter itself the row's click listener. onBindViewHolder stores the row position in the
 * view tag, which onClick later reads back, and then fills the row from the bean. The order status
 * decides the status icon and text and which of the confirm, refund and pickup-code views appear,
 * while the pickup method decides whether the address line appears. Callbacks are read from fields
 * at click time, so the setters may be called before or after rows are bound.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import android.content.Context;
import android.content.Intent;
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
import com.fenmerix.guoranhaomerchant.model.AcceptOrderModel;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AcceptOrderAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private final Context mContext;
    /**
     * Stored as passed, without a copy. A null list gives zero rows.
     */
    private List<AcceptOrderModel.DataBean.ObjectsBean> acceptOrders;
    private OnItemClickListener onItemClickListener;
    /**
     * Receives taps on both the confirm and the refund button, so the receiver tells them apart by
     * the view passed in.
     */
    private OnItemConfirmClickListener onItemConfirmClickListener;

    public AcceptOrderAdapter(List<AcceptOrderModel.DataBean.ObjectsBean> acceptOrders , Context mContext){
        this.mContext =mContext;
        this.acceptOrders =acceptOrders ;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_accept_orders, parent, false);
        // Every row shares this adapter as its click listener. The tapped row's index comes from
        // the tag set in onBindViewHolder.
        view.setOnClickListener(this);
        RecyclerView.ViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        // Stores the position at bind time for onClick to read back. It is the only link from a
        // row tap to a list index.
        viewHolder.itemView.setTag(position);

        // getColor takes a color resource id, so App.getMainColor must return one. The strip is
        // recolored on every bind.
        viewHolder. ll_color_box.setBackgroundColor(mContext.getResources().getColor(App.getMainColor()));

        final AcceptOrderModel.DataBean.ObjectsBean objectsBean = acceptOrders.get(position);
        ////取货方式（ 1 商家自取 2 系统配送）
        String pickUpMethod = objectsBean.getPickUpMethod();
        //是否机器出货（  1 是 2 不是 ）
        String isMachineGoods = objectsBean.getIsMachineGoods();
        objectsBean.getCourierType();

        //商家自取
        if ("1".equals(pickUpMethod)) {
            //机器出货
            if ("1".equals(isMachineGoods)) {
                // Both machine-goods branches here and below set the same values, so only
                // pickUpMethod matters: "1" hides the address, "2" shows it, and the send-type
                // text is the firm in both cases. Any other value leaves both views as an earlier
                // bind left them.
                viewHolder.tv_accept_order_address.setVisibility(View.GONE);
                viewHolder.tv_accept_order_send_type.setText(objectsBean.getFirm());
            }else {
                viewHolder.tv_accept_order_address.setVisibility(View.GONE);
                viewHolder.tv_accept_order_send_type.setText(objectsBean.getFirm());
            }
        }
        else if ("2".equals(pickUpMethod)) {
            if ("1".equals(isMachineGoods)) {
                viewHolder.tv_accept_order_address.setVisibility(View.VISIBLE);
                viewHolder.tv_accept_order_send_type.setText(objectsBean.getFirm());
            }else {
                viewHolder.tv_accept_order_address.setVisibility(View.VISIBLE);
                viewHolder.tv_accept_order_send_type.setText(objectsBean.getFirm());
            }
        }

        // Statuses not listed fall to default and change none of the status views, so a recycled
        // row keeps what its last bind set.
        String orderStatus = objectsBean.getOrderStatus();
        switch (orderStatus){
            //配送中
            case "4":
                viewHolder.iv_accept_order_state.setImageResource(R.drawable.accept_order_sending);
                viewHolder.tv_accept_order_state.setText("配送中");
                // INVISIBLE keeps the refund button's space in the layout, unlike GONE. The
                // pickup-code box shows only when isMachineGoods is "1" and pickUpMethod is "2";
                // for example, "1" and "1" hide it.
                viewHolder.tv_accept_order_confirm.setVisibility(View.VISIBLE);
                viewHolder.tv_accept_order_refund.setVisibility(View.INVISIBLE);
                //是否机器出货
                if ("1".equals(isMachineGoods)) {
                    // 提货方式
                    if("2".equals(pickUpMethod)){
                        viewHolder.fetch_code_ll.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.fetch_code_ll.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.fetch_code_ll.setVisibility(View.GONE);
                }
                break;
            //已完成
            case "6":
            // Statuses "6" and "7" share the finished look, and neither action button shows.
            case "7":
                viewHolder.iv_accept_order_state.setImageResource(R.drawable.accept_order_finish);
                viewHolder.tv_accept_order_state.setText("已完成");
                viewHolder.tv_accept_order_confirm.setVisibility(View.GONE);
                viewHolder.tv_accept_order_refund.setVisibility(View.INVISIBLE);
                viewHolder.fetch_code_ll.setVisibility(View.GONE);
                break;
            //退款中
            case  "-2":
                viewHolder.iv_accept_order_state.setImageResource(R.drawable.accept_order_refund);
                viewHolder.tv_accept_order_state.setText("退款中");
                viewHolder.tv_accept_order_confirm.setVisibility(View.GONE);
                // Only the refund-in-progress status shows the refund button.
                viewHolder.tv_accept_order_refund.setVisibility(View.VISIBLE);
                viewHolder.fetch_code_ll.setVisibility(View.GONE);
                break;
            //已退款
            case  "-3":
                viewHolder.iv_accept_order_state.setImageResource(R.drawable.accept_order_refund);
                viewHolder.tv_accept_order_state.setText("已退款");
                viewHolder.tv_accept_order_confirm.setVisibility(View.GONE);
                viewHolder.tv_accept_order_refund.setVisibility(View.INVISIBLE);
                viewHolder.fetch_code_ll.setVisibility(View.GONE);
                break;
            default:
                break;

        }
        // The refund button reports through the confirm callback with the bind-time position, just
        // as the confirm button does.
        viewHolder.tv_accept_order_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemConfirmClickListener != null) {
                    onItemConfirmClickListener.onItemConfirmClick(view, position);
                }
            }
        });

        viewHolder.tv_accept_order_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemConfirmClickListener != null) {

                    // An order whose courier type is "yes" only shows a toast and never reaches
                    // the callback. This check runs only when a callback is set.
                    if (objectsBean.getCourierType().equals("yes")){
                        CommentUtil.showSingleToast("此单为第三方配送！");
                    }else{
                        onItemConfirmClickListener.onItemConfirmClick(view, position);
                    }

                }
            }
        });

        viewHolder.ll_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the QR screen for this row's order and passes its order code under the
                // "orderCode" extra.
                Intent  intent =new Intent(mContext, QRLoginActivity.class);
                intent.putExtra("orderCode",objectsBean.getOrderCode());
                mContext.startActivity(intent);
            }
        });
        String  pickUpCode = objectsBean.getPickUpCode();
        // A null or empty pickup code shows a dashed placeholder.
        if(!TextUtils.isEmpty(pickUpCode)) {
            viewHolder.fetch_validation.setText("提货码："+pickUpCode);
        }else {
            viewHolder.fetch_validation.setText("提货码：-----");
        }

        // Shows the last five characters of the order code. For example, "ABC1234567" (length 10)
        // gives substring(5, 10) = "34567". A code of five or fewer characters gets the
        // placeholder, because the test is strictly greater than five.
        if (objectsBean.getOrderCode().length()>5){
            String ordercode = objectsBean.getOrderCode().substring(objectsBean.getOrderCode().length() - 5, objectsBean.getOrderCode().length());
            if (!TextUtils.isEmpty(ordercode)) {
                viewHolder.fetch_code.setText("订单后五位："+ordercode);
            }else {
                viewHolder.fetch_code.setText("订单后五位:-----");
            }
        }else {
            viewHolder.fetch_code.setText("订单后五位:-----");
        }
        //订单创建时间
        String createTime = objectsBean.getCreateTime();
        if (!TextUtils.isEmpty(createTime)){
            // A blank create time shows empty text; otherwise getFormatDate shortens it.
            viewHolder.tv_accept_order_time.setText(getFormatDate(createTime));
        } else {
            viewHolder.tv_accept_order_time.setText("");
        }
        String customName = objectsBean.getCustomName();
        if (!TextUtils.isEmpty(customName)){
            viewHolder.tv_accept_order_name.setText(customName);
        } else {
            // A missing customer name shows "--", while a missing phone or address shows empty
            // text.
            viewHolder.tv_accept_order_name.setText("--");
        }
        String customMobile = objectsBean.getCustomMobile();
        if (!TextUtils.isEmpty(customMobile)){
            viewHolder.tv_accept_order_phone.setText(customMobile);
        } else {
            viewHolder.tv_accept_order_phone.setText("");
        }

        String  receiveAddress = objectsBean.getReceiveAddress();
        if (!TextUtils.isEmpty(receiveAddress)){
            viewHolder.tv_accept_order_address.setText(receiveAddress);
        } else {
            viewHolder.tv_accept_order_address.setText("");
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return acceptOrders == null ? 0 : acceptOrders.size();
    }

    /**
     * Its fields are package-private so that the generated ButterKnife binding can assign them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_accept_order_state)
        ImageView iv_accept_order_state;
        @BindView(R.id.tv_accept_order_state)
        TextView tv_accept_order_state;
        @BindView(R.id.tv_accept_order_time)
        TextView tv_accept_order_time;
        @BindView(R.id.tv_accept_order_send_type)
        TextView tv_accept_order_send_type;
        @BindView(R.id.tv_accept_order_name)
        TextView tv_accept_order_name;
        @BindView(R.id.tv_accept_order_phone)
        TextView tv_accept_order_phone;
        @BindView(R.id.tv_accept_order_address)
        TextView tv_accept_order_address;
        @BindView(R.id.tv_accept_order_desc)
        TextView tv_accept_order_desc;
        @BindView(R.id.tv_accept_order_refund)
        TextView tv_accept_order_refund;
        @BindView(R.id.tv_accept_order_confirm)
        TextView tv_accept_order_confirm;
        @BindView(R.id.ll_color_box)
        LinearLayout ll_color_box;

        @BindView(R.id.fetch_code_ll)
        LinearLayout fetch_code_ll;

        @BindView(R.id.ll_scan)
        LinearLayout  ll_scan;

        @BindView(R.id.fetch_validation)
        TextView fetch_validation;
        @BindView(R.id.fetch_code)
        TextView fetch_code;

        /**
         * Shadows RecyclerView.ViewHolder.itemView and holds the same view.
         */
        public View itemView;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Fills the @BindView fields through the generated binding class for this holder.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onClick(View view) {
        // Unboxes the Integer tag set in onBindViewHolder, so this listener works only on rows
        // this adapter has bound.
        int position = (int) view.getTag();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemConfirmClickListener(OnItemConfirmClickListener onItemConfirmClickListener) {
        this.onItemConfirmClickListener = onItemConfirmClickListener;
    }

    public interface OnItemConfirmClickListener {
        void onItemConfirmClick(View view, int position);
    }

    private String getFormatDate(String dateTime) {
        // Parses a two-digit-year date with seconds and rewrites it as month-day hour:minute,
        // dropping the year and the seconds. Both formats use the default locale and time zone, so
        // the clock time is not shifted.
        SimpleDateFormat sdf=new SimpleDateFormat("yy-MM-dd HH:mm:ss");
        SimpleDateFormat  simpleDateFormat=new SimpleDateFormat("MM-dd HH:mm") ;
        Date date = null;
        try {
            date = sdf.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // When parsing fails, the original string is returned unchanged, so an unparseable time
        // still shows as received.
        if (date!=null){
            return simpleDateFormat.format(date);
        }
        return dateTime;
    }
}
