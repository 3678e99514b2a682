/*
 * Shows each string in the list as a thumbnail that Glide loads, with a placeholder until the
 * image arrives. Rows are inflated in onCreateViewHolder and filled in onBindViewHolder by
 * position.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenmerix.guoranhaomerchant.R;

import java.util.List;

/**
 * 图片显示中的图片适配器
 */

public class MerchantGoodsLogosAdapter extends RecyclerView.Adapter {

    /**
     * Sources handed to Glide, one per row; a null list counts as zero rows.
     */
    private List<String> datas;
    private Context context;

    public MerchantGoodsLogosAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_merchant_goods_image, viewGroup, false);
        RecyclerView.ViewHolder holder = null;
        holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        // The cast holds because onCreateViewHolder only returns MyViewHolder; the placeholder
        // also covers a reused row while the new image loads.
        Glide.with(context).load(datas.get(position))
                .placeholder(R.drawable.image_empty).into(holder.iv_good_logo);

    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_good_logo;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_good_logo = itemView.findViewById(R.id.iv_good_logo);
        }
    }
}
