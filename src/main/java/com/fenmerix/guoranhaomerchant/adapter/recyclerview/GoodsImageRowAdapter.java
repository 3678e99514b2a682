/*
 * Shows subcategory names from item_type_left. Unlike the line adapter, the selection is an index
 * kept in this adapter and changed only through ChangeItemColor, never by a tap. A tap only
 * reports the position and typeCode, so the caller decides whether to mark the row.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.model.GoodsImageRowModel;

import java.util.List;

/**
 * Subcategories in a column (the image library's, and the shop's through ShopGoodsEditLeftAdapter);
 * ChangeItemColor marks the chosen row.
 */
public class GoodsImageRowAdapter extends RecyclerView.Adapter<GoodsImageRowAdapter.MyViewHolder> {
    private List<? extends GoodsImageRowModel.DataBean> rows;
    private OnItemClickListener onItemClickListener;
    /**
     * -1 means no row is selected; it is never a valid position, so no row matches it.
     */
    private int selected = -1;

    public GoodsImageRowAdapter(List<? extends GoodsImageRowModel.DataBean> rows) {
        this.rows = rows;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_left, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final GoodsImageRowModel.DataBean row = rows.get(position);
        holder.name.setText(row.getTypeName());
        // The selected state drives the text's selector.
        holder.name.setSelected(position == selected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position, row.getTypeCode());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows == null ? 0 : rows.size();
    }

    /** Marks the row at position as chosen (or none when chosen is false). */
    public void ChangeItemColor(boolean chosen, int position) {
        // Example: ChangeItemColor(true, 2) marks the third row, while ChangeItemColor(false, 2)
        // clears every mark whatever the position.
        selected = chosen ? position : -1;
        // The previously selected row is not tracked, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String typeCode);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_type_name);
        }
    }
}
