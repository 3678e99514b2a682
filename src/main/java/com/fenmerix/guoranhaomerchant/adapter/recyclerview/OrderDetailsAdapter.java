/*
 * Shows the goods lines of one order as read-only rows: logo, name, price, quantity, and a group
 * badge. Any missing name, price or quantity is shown as "--". Rows have no click handling, and
 * activityType is fixed when the adapter is built, so the badge is either on every row or on none.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.model.OrderDetailBean;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;

import java.util.List;

public class OrderDetailsAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<OrderDetailBean.DataBean.OrderInfoBean.OrderDetailsListBean> orderDetailsList;
    private int activityType;

    public OrderDetailsAdapter(Context context, List<OrderDetailBean.DataBean.OrderInfoBean.OrderDetailsListBean> orderDetailsList, int activityType) {
        this.context = context;
        this.orderDetailsList = orderDetailsList;
        this.activityType = activityType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_orders_details_goods, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        OrderDetailBean.DataBean.OrderInfoBean.OrderDetailsListBean orderDetailsListBean = orderDetailsList.get(position);
        // The placeholder covers the wait while Glide loads the logo and also stands in for a logo
        // that is empty.
        Glide.with(context).load(orderDetailsListBean.getGoodsLogo()).placeholder(R.drawable.image_empty).into(myViewHolder.iv_goods_logo);
        String goodsName = orderDetailsListBean.getGoodsName();
        myViewHolder.tv_goods_name.setText(TextUtils.isEmpty(goodsName) ? "--" : goodsName);
        String nowPrice = orderDetailsListBean.getNowPrice();
        // A non-empty nowPrice must parse as a double, or Double.valueOf throws. For example,
        // "12.5" is parsed, passed to CommentUtil.doubleNumberFormat, and shown with a "¥" prefix.
        myViewHolder.tv_goods_price.setText(!TextUtils.isEmpty(nowPrice) ? "¥" + CommentUtil.doubleNumberFormat(Double.valueOf(nowPrice)) : "--");
        String buyNumber = orderDetailsListBean.getBuyNumber();
        // A count of "3" shows as "x3", and a null or empty count shows "--".
        myViewHolder.tv_goods_count.setText(!TextUtils.isEmpty(buyNumber) ? "x" + buyNumber : "--");
        // Only activityType 2 shows the badge. Because the value is shared by the whole adapter,
        // every row gets the same visibility.
        if (activityType == 2) {
            myViewHolder.tv_isGroup.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.tv_isGroup.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return orderDetailsList == null ? 0 : orderDetailsList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        ImageView iv_goods_logo;
        TextView tv_goods_name;
        TextView tv_goods_price;
        TextView tv_goods_count;
        TextView tv_isGroup;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            iv_goods_logo = itemView.findViewById(R.id.iv_goods_logo);
            tv_goods_name = itemView.findViewById(R.id.tv_goods_name);
            tv_goods_price = itemView.findViewById(R.id.tv_goods_price);
            tv_goods_count = itemView.findViewById(R.id.tv_goods_count);
            tv_isGroup = itemView.findViewById(R.id.tv_isGroup);
        }
    }


}
