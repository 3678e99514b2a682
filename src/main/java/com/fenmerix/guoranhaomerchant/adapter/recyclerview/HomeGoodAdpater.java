/*
 * Shows the shop's goods as rows with image, price, spec and name, plus an optional delete icon
 * and a pin-to-top button, and sends every tap through one listener. onBindViewHolder stores the
 * row position as the tag of the row, the delete icon and the top button. onClick reads that tag
 * back and passes the view and position to OnItemClickListener, and the receiver tells the
 * controls apart by the view's id. The delete flag is state shared with the caller and is read
 * only while binding.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.model.MainGoodModel;

import java.util.List;

public class HomeGoodAdpater extends RecyclerView.Adapter implements View.OnClickListener {

    private final List<MainGoodModel.DataBean> list;
    private OnItemClickListener onItemClickListener;

    /**
     * Starts false, so rows show no delete icon until the caller turns it on.
     */
    private boolean mIsDelete=false;
    private final Context mContext;

    public HomeGoodAdpater(List<MainGoodModel.DataBean> listBean, Context context) {
        this.mContext = context;
        this.list = listBean;
    }

    /**
     * Only stores the flag and redraws nothing; visible rows change only when they are bound
     * again, for example after the caller notifies the adapter of a data change.
     */
    public void setDeleteFlag(boolean isDelete) {
        this.mIsDelete = isDelete;

    }

    public boolean getDeleteFlag() {
        return mIsDelete;
    }

    //添加对外的接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; parent is
        // still passed so the layout params of the item's root apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_good, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;

        // Glide shows image_empty while the logo loads, and it cancels any earlier load on a
        // recycled ImageView.
        Glide.with(mContext)
                .load(list.get(position).getGoodsLogo())
                .placeholder(R.drawable.image_empty)
                .into(viewHolder.main_good_icon);

        viewHolder.ll_item_view.setOnClickListener(this);
        // The tag is a boxed Integer position that onClick unboxes; it is reset on every bind so a
        // recycled row reports its new position.
        viewHolder.ll_item_view.setTag(position);

        //判断是否有优惠价格，有就显主优惠价
        if (list.get(position).getMachinePrice() != null) {
            // A non-null machine price takes precedence, e.g. machinePrice 9.9 with nowPrice 12
            // shows "¥9.9"; with machinePrice null the same row shows "¥12".
            viewHolder.index_good_price.setText("¥" + list.get(position).getMachinePrice());
        } else {
            viewHolder.index_good_price.setText("¥" + list.get(position).getNowPrice());
        }

        // Concatenating with "" turns a spec value of any type into text for setText.
        viewHolder.index_good_space.setText("" + list.get(position).getSpecInfo());
        viewHolder.index_good_name.setText(list.get(position).getGoodsName());

        //判断是否需要删除功能
        if (mIsDelete) {
            // The listener and tag are set only while deleting is on; a hidden icon keeps an older
            // listener, but a GONE view receives no taps.
            viewHolder.iv_index_del.setVisibility(View.VISIBLE);
            viewHolder.iv_index_del.setOnClickListener(this);
            viewHolder.iv_index_del.setTag(position);
        } else {
            //删除按钮隐藏
            viewHolder.iv_index_del.setVisibility(View.GONE);
        }

        //判断是第一条需要隐藏 置顶按钮
        if (position == 0){
            // The first row is already at the top, so its button is hidden; the listener and tag
            // below are still set for every position.
            viewHolder.btn_top.setVisibility(View.GONE);
        }else {
            //显示
            viewHolder.btn_top.setVisibility(View.VISIBLE);
        }

        viewHolder.btn_top.setOnClickListener(this);
        viewHolder.btn_top.setTag(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public void onClick(View v) {
        // Every view that has this listener gets an Integer tag in onBindViewHolder, so the cast
        // to int unboxes it.
        int position = (int) v.getTag();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, position);
        }
    }

    /**
     * This itemView field hides the public itemView of RecyclerView.ViewHolder; both are set to
     * the same view in the constructor.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public View itemView;

        @BindView(R.id.main_good_icon)
        ImageView main_good_icon;
        @BindView(R.id.iv_index_del)
        ImageView iv_index_del;
        @BindView(R.id.index_good_space)
        TextView index_good_space;
        @BindView(R.id.index_good_name)
        TextView index_good_name;
        @BindView(R.id.index_good_price)
        TextView index_good_price;
        @BindView(R.id.ll_item_view)
        public LinearLayout ll_item_view;

        @BindView(R.id.btn_top)
        Button btn_top;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Fills the @BindView fields through HomeGoodAdpater$MyViewHolder_ViewBinding; it must
            // run before any bind uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
