/*
 * Lists the line items of one order: name, spec, unit price, quantity and line total, taken from
 * the order's detail list. onBindViewHolder fills every text view on each bind, and any blank
 * field sets an empty string. This matters because holders are recycled and would otherwise keep
 * the previous item's text. Prices arrive as strings, are parsed to double, and are formatted by
 * CommentUtil.doubleNumberFormat behind a "¥" sign.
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
import com.fenmerix.guoranhaomerchant.model.NewOrderModel;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;

import java.util.List;

public class NewOrderGoodAdapter extends RecyclerView.Adapter {

    private List<NewOrderModel.DataBean.PageBean.ObjectsBean.OrderDetailsListBean> orderDetailsList;

    public NewOrderGoodAdapter(List<NewOrderModel.DataBean.PageBean.ObjectsBean.OrderDetailsListBean> orderDetailsList){
        this.orderDetailsList=orderDetailsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_orders_goods, parent, false);
        MyViewHolder viewHolder=new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder= (MyViewHolder) holder;
        NewOrderModel.DataBean.PageBean.ObjectsBean.OrderDetailsListBean orderDetailsListBean= orderDetailsList.get(position);

        //商品名称
        String goodsName = orderDetailsListBean.getGoodsName();
        if(!TextUtils.isEmpty(goodsName)){
            // The gift flag is checked only when a name exists; a gift row named "Apple" shows
            // "[赠]Apple".
            if(orderDetailsListBean.getIsGift()==1){
                viewHolder.tv_good_name.setText("[赠]"+goodsName);
            }else{
                viewHolder.tv_good_name.setText(goodsName);
            }
        }else{
            // An explicit empty string clears text left from an earlier item on a recycled holder.
            viewHolder.tv_good_name.setText("");
        }

        //规格
        String specInfo = orderDetailsListBean.getSpecInfo();
        if(!TextUtils.isEmpty(specInfo)){
            viewHolder.tv_goods_specInfo.setText(specInfo);
        }else{
            viewHolder.tv_goods_specInfo.setText("");
        }

        //单价
        String nowPrice = orderDetailsListBean.getNowPrice();
        if(!TextUtils.isEmpty(nowPrice)){
            // Double.valueOf throws NumberFormatException for non-numeric text; the empty check
            // above only stops null or "".
            viewHolder.tv_goods_single_price.setText("¥"+CommentUtil.doubleNumberFormat(Double.valueOf(nowPrice)));
        }else{
            viewHolder.tv_goods_single_price.setText("");
        }

        //数量
        String buyNumber = orderDetailsListBean.getBuyNumber();
        if(!TextUtils.isEmpty(buyNumber)){
            // A quantity of "3" is shown as "x3".
            viewHolder.tv_good_num.setText("x"+buyNumber);
        }else{
            viewHolder.tv_good_num.setText("");
        }

        //合计金额
        String goodsAllMoney = orderDetailsListBean.getGoodsAllMoney();
        if(!TextUtils.isEmpty(goodsAllMoney)){
            // The total is taken from goodsAllMoney as stored, not computed from the unit price
            // times the quantity.
            viewHolder.tv_good_price.setText("¥"+CommentUtil.doubleNumberFormat(Double.valueOf(goodsAllMoney)));
        }else{
            viewHolder.tv_good_price.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return orderDetailsList == null ? 0 : orderDetailsList.size();
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        public View itemView;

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

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Fills the @BindView fields through NewOrderGoodAdapter$MyViewHolder_ViewBinding
            // before onBindViewHolder writes to them.
            ButterKnife.bind(this, itemView);
        }
    }
}
