/*
 * Binds FruitCoinDescModel.DataBean entries to item_fruit_coin_desc rows, showing each entry's
 * title and desc. The list starts empty, and setData replaces it and refreshes the whole list.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.model.FruitCoinDescModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The fruit coin introduction: one row per section, its title and its text.
 */
public class FruitCoinDescAdapter extends RecyclerView.Adapter<FruitCoinDescAdapter.DescViewHolder> {
    private final Activity activity;
    /**
     * Never null: it starts as an empty list and setData puts an empty one in place of null, so
     * getItemCount can call size directly.
     */
    private List<FruitCoinDescModel.DataBean> data = new ArrayList<>();

    public FruitCoinDescAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<FruitCoinDescModel.DataBean> data) {
        this.data = data == null ? new ArrayList<FruitCoinDescModel.DataBean>() : data;
        notifyDataSetChanged();
    }

    @Override
    public DescViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but the row is not attached to it, because
        // RecyclerView adds the row itself.
        return new DescViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_fruit_coin_desc, parent, false));
    }

    @Override
    public void onBindViewHolder(DescViewHolder holder, int position) {
        holder.title.setText(data.get(position).getTitle());
        holder.desc.setText(data.get(position).getDesc());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class DescViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView desc;

        DescViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_fruit_coin_desc_title);
            desc = itemView.findViewById(R.id.tv_fruit_coin_desc_text);
        }
    }
}
