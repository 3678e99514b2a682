/*
 * Lists the specifications of one goods entry, showing each specification's description and
 * current price as a plain row. It is a display-only list: it has no click handling and no
 * selection state. onCreateViewHolder inflates the row and caches both text views in the holder,
 * and onBindViewHolder copies the two fields from the item at that position.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.model.GoodsManagerRightMenuModel;

import java.util.List;

/**
 * 右侧菜单 商品 嵌套3    规格
 */
public class MerchantManagerRightGoods3Adapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Specifications of a single goods entry. This list is read directly at bind time, so changes
     * made to it show only after the owner notifies the adapter.
     */
    private List<GoodsManagerRightMenuModel.DataBean.GoodsTypeSecondVOBean.GoodsInfoVOListBean.SpecificationListBean> datas;

    public MerchantManagerRightGoods3Adapter(Context context, List<GoodsManagerRightMenuModel.DataBean.GoodsTypeSecondVOBean.GoodsInfoVOListBean.SpecificationListBean> datas) {
        this.context = context;
        this.datas = datas;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merchant_right_goods3, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        // No click listener is attached, so rows in this list do not respond to taps.
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderr, final int position) {
        MyViewHolder holder = (MyViewHolder) holderr;
        // Records the bound position on the row view; nothing in this adapter reads it back.
        holder.itemView.setTag(position);
        GoodsManagerRightMenuModel.DataBean.GoodsTypeSecondVOBean.GoodsInfoVOListBean.SpecificationListBean itemData = datas.get(position);
        //规格
        holder.tv_size.setText(itemData.getSpecificationDetails());
        //价格
        holder.tv_price.setText(itemData.getNowPrice());


    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list.
        if (datas == null) return 0;
        else return datas.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        TextView tv_size;
        TextView tv_price;


        public MyViewHolder(View itemView) {
            // Looks both text views up once per holder, so binding does not repeat findViewById
            // for every row.
            super(itemView);
            this.itemView = itemView;

            tv_size = itemView.findViewById(R.id.tv_size);
            tv_price = itemView.findViewById(R.id.tv_price);


        }
    }


}
