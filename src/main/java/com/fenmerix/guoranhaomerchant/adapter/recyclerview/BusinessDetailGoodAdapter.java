/*
 * Adapts the goods lines of one order for a RecyclerView, one row per line with name, spec,
 * quantity and total price. onBindViewHolder writes every text field on each bind, using an empty
 * string where a value is empty, so a recycled row never keeps text from an earlier line.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.model.BusinessDatailModel;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;

import java.util.List;

public class BusinessDetailGoodAdapter extends RecyclerView.Adapter  {
    /**
     * The list is held by reference and may be null, in which case getItemCount reports zero and
     * no row is bound.
     */
    List<BusinessDatailModel.DataBean.OrderInfoBean.OrderDetailsListBean> orderDetailsList;
    public BusinessDetailGoodAdapter(List<BusinessDatailModel.DataBean.OrderInfoBean.OrderDetailsListBean>  orderDetailsList) {
        this.orderDetailsList =  orderDetailsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_business_detail, parent, false);
        return new BusinessDetailGoodAdapter.MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BusinessDetailGoodAdapter.MyViewHolder viewHolder = (BusinessDetailGoodAdapter.MyViewHolder) holder;
        BusinessDatailModel.DataBean.OrderInfoBean.OrderDetailsListBean orderDetailsListBean= orderDetailsList.get(position);
        String goods_name = orderDetailsListBean.getGoodsName();
        // An empty or null goods name is written as an empty string.
        if (!TextUtils.isEmpty(goods_name))
            ((BusinessDetailGoodAdapter.MyViewHolder) holder).tv_good_name.setText(goods_name);
        else
            ((BusinessDetailGoodAdapter.MyViewHolder) holder).tv_good_name.setText("");

        // The quantity is turned into text by concatenation and prefixed with x, so a buyNumber of
        // 3 shows x3.
        String number = orderDetailsListBean.getBuyNumber()+"";
        if (!TextUtils.isEmpty(number))
            ((BusinessDetailGoodAdapter.MyViewHolder) holder).tv_good_num.setText("x" + number);
        else
            ((BusinessDetailGoodAdapter.MyViewHolder) holder).tv_good_num.setText("");

        // The spec info is likewise turned into text by concatenation before the emptiness check.
        String spec = orderDetailsListBean.getSpecInfo()+"";
        if (!TextUtils.isEmpty(spec))
            ((BusinessDetailGoodAdapter.MyViewHolder) holder).tv_good_sign_spec.setText(spec);
        else
            ((BusinessDetailGoodAdapter.MyViewHolder) holder).tv_good_sign_spec.setText("");


        // The total is turned into text and parsed back with Double.valueOf, so it must read as a
        // number. The double is then passed to CommentUtil.doubleNumberFormat and shown after a ¥
        // sign.
        String total_price = orderDetailsListBean.getGoodsAllMoney()+"";
        if (!TextUtils.isEmpty(total_price))
            ((BusinessDetailGoodAdapter.MyViewHolder) holder).tv_good_total_price.setText("¥" + CommentUtil.doubleNumberFormat(Double.valueOf(total_price)));
        else
            ((BusinessDetailGoodAdapter.MyViewHolder) holder).tv_good_total_price.setText("");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (orderDetailsList == null) ? 0 : orderDetailsList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the same view as the inherited itemView; the field hides the inherited one inside
         * this class.
         */
        public View itemView;
        TextView tv_good_name;
        TextView tv_good_sign_spec;
        TextView tv_good_num;
        TextView tv_good_total_price;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_good_name = itemView.findViewById(R.id.tv_good_name);
            tv_good_sign_spec = itemView.findViewById(R.id.tv_good_sign_spec);
            tv_good_num = itemView.findViewById(R.id.tv_good_num);
            tv_good_total_price = itemView.findViewById(R.id.tv_good_total_price);
        }
    }

}
