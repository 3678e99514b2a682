/*
 * Shows the logos of combo goods as thumbnails and reports taps and long presses, with the view
 * and position, to a listener set through setOnItemClickListener. Each bind loads the logo with
 * Glide and replaces the image's click and long-click handlers. Both handlers call the listener
 * without a null check, so it has to be set before a thumbnail is touched.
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
import com.fenmerix.guoranhaomerchant.model.GoodsManagerMealDetailsModel;

import java.util.List;

/**
 * 图片显示中的图片适配器
 */

public class MerchantGoodsMealLogosAdapter extends RecyclerView.Adapter {

    /**
     * Items whose getGoodsLogo feeds the thumbnails; a null list counts as zero rows.
     */
    private List<GoodsManagerMealDetailsModel.DataBean.GoodsComboListBean> datas;
    private Context context;

    public MerchantGoodsMealLogosAdapter(Context context, List<GoodsManagerMealDetailsModel.DataBean.GoodsComboListBean> datas) {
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
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final MyViewHolder holder = (MyViewHolder) viewHolder;
        Glide.with(context).load(datas.get(position).getGoodsLogo())
                .placeholder(R.drawable.image_empty).into(holder.iv_good_logo);

        // Replacing the handlers on each bind ties a reused view to the position it is now bound
        // to.
        holder.iv_good_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured at this bind.
                onItemClickListener.onItemClick(view, position);
            }
        });

        holder.iv_good_logo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                onItemClickListener.onLongClick(view, position);
                // Returning true consumes the long press, so the tap listener above does not also
                // fire when the finger lifts.
                return true;
            }
        });


    }

    @Override
    public int getItemCount() {
        // Null data yields zero rows.
        return datas == null ? 0 : datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_good_logo;
        public MyViewHolder(View itemView) {
            super(itemView);
            iv_good_logo = itemView.findViewById(R.id.iv_good_logo);
        }
    }

    /**
     * Null until setOnItemClickListener is called; the thumbnail handlers read it when touched.
     */
    private MerchantGoodsMealLogosAdapter.OnItemClickListener onItemClickListener;



    public interface OnItemClickListener {
        void onItemClick(View view ,int position);

        void onLongClick(View view, int position);
    }

    public void setOnItemClickListener(MerchantGoodsMealLogosAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
