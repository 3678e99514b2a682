/*
 * Lists self-pickup orders. Each ObjectsBean supplies a goods image, name and creation time, and
 * its numeric status chooses the status text and whether the confirm-pickup button appears. Taps
 * on a row and on that button are passed, with the bound position, to the one OnItemClickListener
 * given to setOnItemClickListener. That listener must be set before the first tap, because both
 * handlers call it directly.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.model.SetWordListModel;

import java.util.List;

public class SetWordAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Kept by reference and indexed directly, so it must not be null, and the caller must notify
     * the adapter after changing it.
     */
    private List<SetWordListModel.DataBean.ObjectsBean> list;
    private OnItemClickListener onItemClickListener;

    public SetWordAdapter(Context context, List<SetWordListModel.DataBean.ObjectsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_order_set_word, parent, false);
        return new SelfPickViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SelfPickViewHolder spholder = (SelfPickViewHolder) holder;
        spholder.itemView.setTag(position);
        SetWordListModel.DataBean.ObjectsBean setWordListModels = list.get(position);

        Glide.with(context).load(setWordListModels.getGoodsLogo()).placeholder(R.drawable.image_empty).into(spholder.iv_goods_logo);
        spholder.tv_order_code.setText(setWordListModels.getGoodsName());
        spholder.tv_order_time.setText(setWordListModels.getCreateTime());

        // Only status 1 shows the confirm-pickup button, labelled with the pickup code; for
        // example, code 8421 gives 确认提货(8421). Statuses 0, 2, -1 and 3 hide the button. Any other
        // status changes neither the status text nor the button, so both keep whatever the
        // recycled holder last showed.
        if (setWordListModels.getStatus() == 0) {
            spholder.tv_order_status.setText("新建");
            spholder.tv_self_pick.setVisibility(View.GONE);
        } else if (setWordListModels.getStatus() == 1) {
            spholder.tv_order_status.setText("待提货");
            spholder.tv_self_pick.setVisibility(View.VISIBLE);
            spholder.tv_self_pick.setText("确认提货(" + setWordListModels.getPickUpCode() + ")");
        } else if (setWordListModels.getStatus() == 2) {
            spholder.tv_order_status.setText("已提货");
            spholder.tv_self_pick.setVisibility(View.GONE);
        } else if (setWordListModels.getStatus() == -1) {
            spholder.tv_order_status.setText("拒绝");
            spholder.tv_self_pick.setVisibility(View.GONE);
        } else if (setWordListModels.getStatus() == 3) {
            spholder.tv_order_status.setText("自提超时");
            spholder.tv_self_pick.setVisibility(View.GONE);
        }

        // The listeners capture position at bind time, so a row that moves without being rebound
        // reports its old position.
        spholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v, position);
            }
        });

        // Button taps go to onSelfPickClick. The button is GONE outside status 1, so these taps
        // come only from rows waiting for pickup.
        spholder.tv_self_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onSelfPickClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class SelfPickViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        TextView tv_order_code;
        TextView tv_order_status;
        ImageView iv_goods_logo;
        TextView tv_order_time;
        TextView tv_self_pick;

        public SelfPickViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_order_code = (TextView) itemView.findViewById(R.id.tv_order_code);
            tv_order_status = (TextView) itemView.findViewById(R.id.tv_order_status);
            iv_goods_logo = (ImageView) itemView.findViewById(R.id.iv_goods_logo);
            tv_order_time = itemView.findViewById(R.id.tv_order_time);
            tv_self_pick = (TextView) itemView.findViewById(R.id.tv_self_pick);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callback for row taps and for the confirm-pickup button, each given the tapped view and its
     * position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onSelfPickClick(View view, int position);
    }
}
