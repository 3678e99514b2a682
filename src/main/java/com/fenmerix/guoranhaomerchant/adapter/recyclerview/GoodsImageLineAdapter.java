/*
 * Shows category names from item_type_head and marks the chosen one by making view_type_line
 * visible for the entry whose defaultSelected is 1. The selection lives in the data beans
 * themselves, so it survives rebinding and is shared with whatever else holds the list.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.model.GoodsImageLineModel;

import java.util.List;

/**
 * Top categories in a strip (the image library's, and the shop's through ShopGoodsEditHeadAdapter);
 * the selected one (defaultSelected 1) is underlined.
 */
public class GoodsImageLineAdapter extends RecyclerView.Adapter<GoodsImageLineAdapter.MyViewHolder> {
    /**
     * The wildcard lets a list of any DataBean subclass be shown.
     */
    private List<? extends GoodsImageLineModel.DataBean> lines;
    private OnItemClickListener onItemClickListener;

    public GoodsImageLineAdapter(List<? extends GoodsImageLineModel.DataBean> lines) {
        this.lines = lines;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_head, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final GoodsImageLineModel.DataBean line = lines.get(position);
        holder.name.setText(line.getTypeName());
        // INVISIBLE rather than GONE keeps the line's space, so rows keep their height when the
        // selection moves.
        holder.line.setVisibility(line.getDefaultSelected() == 1 ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every entry before setting the tapped one, so exactly one is marked
                // afterwards; for example, tapping the third of four entries leaves the flags at
                // 0, 0, 1, 0.
                for (GoodsImageLineModel.DataBean other : lines) {
                    other.setDefaultSelected(0);
                }
                line.setDefaultSelected(1);
                // The whole list is refreshed because the row that was marked before may be
                // anywhere.
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    // The listener runs after the marks are updated, so it sees the new selection
                    // in the list.
                    onItemClickListener.onItemClick(v, position, line.getTypeCode());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lines == null ? 0 : lines.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String typeCode);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        View line;

        MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_type_name);
            line = itemView.findViewById(R.id.view_type_line);
        }
    }
}
