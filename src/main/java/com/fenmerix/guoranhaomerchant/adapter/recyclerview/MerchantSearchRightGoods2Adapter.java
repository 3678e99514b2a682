/*
 * Lists the goods of one category, each with a logo loaded by Glide, its name, and either an add
 * icon or a cancel label. Which control shows depends on the good's isAddition value and on
 * kindType. Taps are passed to OnItemClickListener with the bind-time position. The listener does
 * the network work and then calls notifyItemChanged, which reruns onBindViewHolder to swap the
 * controls.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.model.GoodsToCategoryModel;

import java.util.List;

public class MerchantSearchRightGoods2Adapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * May be null; getItemCount then reports no rows.
     */
    private List<GoodsToCategoryModel.DataBean.GoodsTypeSecondVOBean.GoodsInfoVOListBean> datas;
    private String kindType; // 商品类别，4为套餐
    private OnItemClickListener onItemClickListener;

    public MerchantSearchRightGoods2Adapter(Context context, String kindType, List<GoodsToCategoryModel.DataBean.GoodsTypeSecondVOBean.GoodsInfoVOListBean> datas) {
        this.context = context;
        this.datas = datas;
        this.kindType = kindType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merchant_right_goods_search2, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.itemView.setTag(position);
        GoodsToCategoryModel.DataBean.GoodsTypeSecondVOBean.GoodsInfoVOListBean goodInfo = datas.get(position);
        // The placeholder shows while the logo loads, so a recycled row does not briefly show
        // another good's image.
        Glide.with(context).load(goodInfo.getGoodsLogo()).placeholder(R.drawable.image_empty).into(myViewHolder.iv_goods_logo);
        myViewHolder.tv_goods_name.setText(goodInfo.getGoodsName());

        // isAddition 1 with kindType "4" hides both controls, so an added combo good cannot be
        // cancelled here. isAddition 1 with any other kindType shows cancel. Any value other than
        // 1 shows add. kindType must not be null when isAddition is 1.
        if (goodInfo.getIsAddition() == 1) {
            if (kindType.equals("4")) {
                myViewHolder.iv_goods_add.setVisibility(View.GONE);
                myViewHolder.tv_goods_cancel.setVisibility(View.GONE);
            } else {
                myViewHolder.iv_goods_add.setVisibility(View.GONE);
                myViewHolder.tv_goods_cancel.setVisibility(View.VISIBLE);
            }

        } else {
            myViewHolder.iv_goods_add.setVisibility(View.VISIBLE);
            myViewHolder.tv_goods_cancel.setVisibility(View.GONE);
        }
        // The listeners are set again on every bind so they capture this row's position. Because
        // it is called directly, setOnItemClickListener must be called before the user can tap.
        myViewHolder.iv_goods_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加
                onItemClickListener.addClick(v, position);
            }
        });
        myViewHolder.tv_goods_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //撤销
                onItemClickListener.cancelClick(v, position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the same view that was passed to super.
         */
        public View itemView;
        ImageView iv_goods_logo;
        TextView tv_goods_name;
        ImageView iv_goods_add;
        TextView tv_goods_cancel;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            iv_goods_logo = itemView.findViewById(R.id.iv_goods_logo);
            tv_goods_name = itemView.findViewById(R.id.tv_goods_name);
            iv_goods_add = itemView.findViewById(R.id.iv_goods_add);
            tv_goods_cancel = itemView.findViewById(R.id.tv_goods_cancel);
        }
    }


    /**
     * MerchantSearchRightGoods1Adapter calls this right after setAdapter, before any row can be
     * tapped.
     */
    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

    }

    public interface OnItemClickListener {
        void addClick(View view, int position);

        void cancelClick(View view, int position);

    }
}
