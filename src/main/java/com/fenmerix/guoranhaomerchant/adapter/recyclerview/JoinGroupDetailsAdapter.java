/*
 * Lists the goods of a group-buy detail screen as RecyclerView rows showing image, name and
 * quantity. onCreateViewHolder inflates a row and wraps it in MyViewHolder; onBindViewHolder fills
 * it from the list item at that position, with Glide loading the logo over a placeholder.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.model.JoinGroupDetailModel;

import java.util.List;

/**
 * 名称：拼团详情界面中的商品列表适配器
 */

public class JoinGroupDetailsAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<JoinGroupDetailModel.DataBean.GgvoListBean> orderDetailsList;

    public JoinGroupDetailsAdapter(Context context, List<JoinGroupDetailModel.DataBean.GgvoListBean> orderDetailsList) {
        this.context = context;
        this.orderDetailsList = orderDetailsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_join_group_details_goods, viewGroup, false);
        RecyclerView.ViewHolder holder = null;
        holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only returns MyViewHolder.
        MyViewHolder holder = (MyViewHolder) viewHolder;


        JoinGroupDetailModel.DataBean.GgvoListBean bean
                = orderDetailsList.get(position);

        // The placeholder shows while the logo loads, so a reused row does not keep showing the
        // previous item's picture.
        Glide.with(context).load(bean.getGoodsLogo())
                .placeholder(R.drawable.image_empty).into(holder.iv_goods_logo);
        String name=bean.getGoodsName();
        // A null or empty name shows "--".
        holder.tv_goods_name.setText(TextUtils.isEmpty(name)?"--":name);
        String count=bean.getGoodsNum();
        // The count gets an "x" prefix, e.g. "3" shows "x3"; a null or empty count shows "--" with
        // no prefix.
        holder.tv_goods_count.setText(TextUtils.isEmpty(count)?"--":"x"+count);
    }

    @Override
    public int getItemCount() {
        return orderDetailsList == null ? 0 : orderDetailsList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Assigned in the constructor, this field hides the inherited one of the same name.
         */
        public View itemView;

         //订单详情中的菜品图片
         ImageView iv_goods_logo;
        //订单详情中的菜品名称
        TextView tv_goods_name;
        //订单详情中的菜品数量
        TextView tv_goods_count;

        public MyViewHolder(View parent) {
            super(parent);
            itemView = parent;
            iv_goods_logo = itemView.findViewById(R.id.iv_goods_logo);
            tv_goods_name = itemView.findViewById(R.id.tv_goods_name);
            tv_goods_count = itemView.findViewById(R.id.tv_goods_count);
        }
    }
}
