/*
 * Lists entries of CutPriceModel.DataBean. Each row shows two slices of the depreciate-time
 * string, a formatted depreciate price and a clickable layout. Every row inflates the same item
 * layout, whatever viewType is passed. onBindViewHolder tags the clickable layout with the row's
 * position and registers the adapter as its listener. onClick reads the tag back and hands the
 * view and position to the listener from setOnItemClickListener, if one is set.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.model.CutPriceModel;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;

import java.util.List;

public class CutPriceAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private OnItemClickListener onItemClickListener;
    private List<CutPriceModel.DataBean> DetailsList;
    private int Header = 0, Body = 1, Foot = 2;

    public CutPriceAdapter(List<CutPriceModel.DataBean> DetailsList) {
        this.DetailsList = DetailsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cut_price, parent, false);
        RecyclerView.ViewHolder viewHolder = new CutPriceAdapterHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CutPriceAdapterHolder viewHolder = (CutPriceAdapterHolder) holder;
        CutPriceModel.DataBean dataBean = DetailsList.get(position);
        // Takes characters 5 to 9 of the time string. For text laid out as yyyy-MM-dd HH:mm:ss,
        // that is the MM-dd part.
        viewHolder.no1.setText(dataBean.getDepreciateTime().substring(5, 10));
        // Takes characters 11 to 15, which is the HH:mm part in that layout. The string needs at
        // least 16 characters, or substring throws.
        viewHolder.no2.setText(dataBean.getDepreciateTime().substring(11, 16));
        viewHolder.no3.setText(CommentUtil.doubleNumberFormat(dataBean.getDepreciatePrice()));
        // Both visibilities are set on every bind so that a recycled row never keeps the state of
        // its earlier item.
        viewHolder.no_del.setVisibility(View.VISIBLE);
        viewHolder.no_top.setVisibility(View.GONE);
        viewHolder.no_del.setOnClickListener(this);
        // This position tag is read back by onClick and passed to the listener.
        viewHolder.no_del.setTag(position);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of crashing.
        return DetailsList == null ? 0 : DetailsList.size();
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class CutPriceAdapterHolder extends RecyclerView.ViewHolder {
        public View itemView;
        @BindView(R.id.ll_show_view)
        LinearLayout llShowView;
        @BindView(R.id.tv_no_1)
        TextView no1;
        @BindView(R.id.tv_no_2)
        TextView no2;
        @BindView(R.id.tv_no_3)
        TextView no3;
        @BindView(R.id.tv_no_seat)
        LinearLayout no_del;
        @BindView(R.id.tv_no_top_seat)
        TextView no_top;

        public CutPriceAdapterHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
