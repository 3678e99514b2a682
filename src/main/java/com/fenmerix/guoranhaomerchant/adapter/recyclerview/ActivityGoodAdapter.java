/*
 * Renders each activity entrance from item_home_activity, with its title and a Glide-loaded icon,
 * and shows the delete icon only while deleteFlag is true. The adapter itself is the click
 * listener of every row and every delete icon. The position stored in each view's tag is how
 * onClick knows which entrance was hit, and the view handed to OnItemClickListener lets the caller
 * tell a row tap from a delete tap by its id.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.model.ActivityModel;

import java.util.List;

/**
 * The home page's activity entrances (icon and title); in delete mode each shows a delete
 * control. A tap on the entrance or on its delete control is reported with the tapped view.
 */
public class ActivityGoodAdapter extends RecyclerView.Adapter<ActivityGoodAdapter.MyViewHolder> implements View.OnClickListener {
    private final List<ActivityModel.DataBean.ObjectsBean> entrances;
    private final Context mContext;
    /**
     * Changing this does not refresh the list; the adapter has to be notified before visible rows
     * show or hide their delete icon.
     */
    private boolean deleteFlag = false;
    private OnItemClickListener onItemClickListener;

    public ActivityGoodAdapter(List<ActivityModel.DataBean.ObjectsBean> entrances, Context context) {
        this.entrances = entrances;
        this.mContext = context;
    }

    public void setDeleteFlag(boolean deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public boolean getDeleteFlag() {
        return deleteFlag;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_activity, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ActivityModel.DataBean.ObjectsBean entrance = entrances.get(position);
        holder.title.setText(entrance.getTitle());
        Glide.with(mContext).load(entrance.getIconUrl()).placeholder(R.drawable.image_empty).into(holder.icon);
        holder.delete.setVisibility(deleteFlag ? View.VISIBLE : View.GONE);
        // The tag is the only link from a click back to its position, so it is set again on every
        // bind; a recycled holder would otherwise report the position it was first bound to.
        holder.row.setTag(position);
        holder.delete.setTag(position);
        holder.row.setOnClickListener(this);
        holder.delete.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return entrances == null ? 0 : entrances.size();
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // Clicks that arrive before a listener is set are dropped.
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
        ImageView icon;
        TextView title;
        View delete;

        MyViewHolder(View itemView) {
            super(itemView);
            row = itemView.findViewById(R.id.ll_act_item_view);
            icon = itemView.findViewById(R.id.iv_image);
            title = itemView.findViewById(R.id.tv_type_name);
            delete = itemView.findViewById(R.id.iv_del_icon);
        }
    }
}
