/*
 * Shows the goods lines of one order as read-only rows: name, spec, unit price, quantity and line
 * total. Each field falls back to empty text when blank, and gift lines get a prefix. Money
 * strings are parsed as doubles and formatted by CommentUtil.doubleNumberFormat behind a yuan
 * sign. The rows have no click handling.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.model.BusinessDatailModel;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;

import java.util.List;

public class AcceptOrderDescAdapter extends RecyclerView.Adapter {
    private List<BusinessDatailModel.DataBean.OrderInfoBean.OrderDetailsListBean> orderDetailsList;

    public AcceptOrderDescAdapter(List<BusinessDatailModel.DataBean.OrderInfoBean.OrderDetailsListBean> orderDetailsList){
        this.orderDetailsList =orderDetailsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_orders_goods, parent, false);
        RecyclerView.ViewHolder viewHolder = new MyViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder viewHolder = (MyViewHolder) holder;

        BusinessDatailModel.DataBean.OrderInfoBean.OrderDetailsListBean orderDetailsListBean = orderDetailsList.get(position);
        String goodsName = orderDetailsListBean.getGoodsName();
        if (TextUtils.isEmpty(goodsName)) {
            viewHolder.tv_good_name.setText("");
        } else {
            // A getIsGift() value of 1 marks a gift and prefixes the name with the gift tag; any
            // other value shows the plain name.
            if (orderDetailsListBean.getIsGift()==1) {
                viewHolder.tv_good_name.setText("[赠]"+goodsName);
            } else {
                viewHolder.tv_good_name.setText(goodsName);
            }
        }
        //规格名称 可能为空
        String  specInfo =orderDetailsListBean.getSpecInfo();
        if (TextUtils.isEmpty(specInfo)){
            viewHolder.tv_goods_specInfo.setText("");
        }else {
            viewHolder.tv_goods_specInfo.setText(specInfo);
        }
        String getNowPrice = orderDetailsListBean.getNowPrice();
        if (TextUtils.isEmpty(getNowPrice)) {
            viewHolder.tv_goods_single_price.setText("");
        } else {
            // Double.valueOf throws NumberFormatException on a non-numeric string, so a non-blank
            // price must hold a number.
            viewHolder.tv_goods_single_price.setText("¥" + CommentUtil.doubleNumberFormat(Double.valueOf(getNowPrice)));
        }
        String buyNumber= orderDetailsListBean.getBuyNumber();
        if (TextUtils.isEmpty(buyNumber)) {
            viewHolder.tv_good_num.setText("");
        } else {
            // The quantity is shown as given, with no parsing; for example, "3" becomes "x3".
            viewHolder.tv_good_num.setText( "x" + buyNumber);
        }
        String getGoodsAllMoney = orderDetailsListBean.getGoodsAllMoney();
        if (TextUtils.isEmpty(getGoodsAllMoney)) {
            viewHolder.tv_good_price.setText("");
        } else {
            // The line total is formatted like the unit price. It is read from the bean, not
            // computed as price times quantity.
            viewHolder.tv_good_price.setText("¥" + CommentUtil.doubleNumberFormat(Double.valueOf(getGoodsAllMoney)));
        }



    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return orderDetailsList ==null ? 0: orderDetailsList.size();
    }


     class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_good_name)
        TextView tv_good_name;
        @BindView(R.id.tv_goods_specInfo)
        TextView tv_goods_specInfo;
        @BindView(R.id.tv_goods_single_price)
        TextView tv_goods_single_price;
        @BindView(R.id.tv_good_num)
        TextView tv_good_num;
        @BindView(R.id.tv_good_price)
        TextView tv_good_price;

        /**
         * Shadows RecyclerView.ViewHolder.itemView and holds the same view.
         */
        public View itemView;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

    }

}
