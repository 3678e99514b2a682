/*
 * Lists activity icons from item_activity_icon, marks as selected the row whose id equals
 * chooseId, and reports a tap by its position through OnclickCallBack.chooseIcon. chooseId is
 * fixed when the adapter is built, so the mark does not move when a row is tapped. setData
 * replaces the whole list and refreshes every row.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.model.ActivityIconsModel;

import java.util.List;

/**
 * The activity icons to choose from; the one already chosen (chooseId) is marked.
 */
public class AddActivityChooseAdapter extends RecyclerView.Adapter<AddActivityChooseAdapter.MyViewHolder> {
    private List<ActivityIconsModel.DataBean.ObjectsBean> icons;
    /**
     * Compared with each icon's id; a null id never matches, even when chooseId is null.
     */
    private final String chooseId;
    private final Activity mActivity;
    private OnclickCallBack listener;

    public AddActivityChooseAdapter(List<ActivityIconsModel.DataBean.ObjectsBean> icons, String chooseId, Activity activity) {
        this.icons = icons;
        this.chooseId = chooseId;
        this.mActivity = activity;
    }

    public void setData(List<ActivityIconsModel.DataBean.ObjectsBean> icons) {
        this.icons = icons;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        ActivityIconsModel.DataBean.ObjectsBean icon = icons.get(position);
        holder.title.setText(icon.getTitle());
        // The selected state lets the item's selector drawables show the choice; the null check
        // comes first because equals is called on the icon's id.
        holder.itemView.setSelected(icon.getId() != null && icon.getId().equals(chooseId));
        Glide.with(mActivity).load(icon.getUrl()).placeholder(R.drawable.image_empty).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the position captured at bind time, so the caller looks it up in the
                    // list it supplied.
                    listener.chooseIcon(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list from setData shows as an empty list.
        return icons == null ? 0 : icons.size();
    }

    public void setListener(OnclickCallBack listener) {
        this.listener = listener;
    }

    public interface OnclickCallBack {
        void chooseIcon(int position);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;

        MyViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_image);
            title = itemView.findViewById(R.id.tv_type_name);
        }
    }
}
