/*
 * Lists ActivityGoodModel.DataBean entries by name in item_good_activity rows. At each bind, the
 * row and its add button get the position as a tag and share the adapter itself as their click
 * listener. onClick reads the tag back and forwards the view and position. Holders are recycled,
 * so the tag is rewritten on every bind to match the row now shown.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.model.ActivityGoodModel;

import java.util.List;

/**
 * The custom activities a shop can add; a tap on the row or on its add button is reported with
 * the tapped view, so the listener tells them apart by id.
 */
public class ShopGoodAcivityListAdapter extends RecyclerView.Adapter<ShopGoodAcivityListAdapter.MyViewHolder> implements View.OnClickListener {
    private final List<ActivityGoodModel.DataBean> activities;
    private final Context mContext;
    private OnItemClickListener onItemClickListener;

    public ShopGoodAcivityListAdapter(List<ActivityGoodModel.DataBean> activities, Context context) {
        this.activities = activities;
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context, so that context's theme applies to the rows.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_good_activity, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.name.setText(activities.get(position).getName());
        // The tag holds a boxed Integer, and onClick unboxes it, so any other tag type on these
        // views would fail the cast.
        holder.row.setTag(position);
        holder.add.setTag(position);
        // One listener instance serves every row and both views, which is why the position travels
        // in the tag.
        holder.row.setOnClickListener(this);
        holder.add.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return activities == null ? 0 : activities.size();
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps are ignored.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        View row;
        TextView name;
        View add;

        MyViewHolder(View itemView) {
            super(itemView);
            row = itemView.findViewById(R.id.ll_activity_item_view);
            name = itemView.findViewById(R.id.tv_type_name);
            add = itemView.findViewById(R.id.btn_activity_add);
        }
    }
}
