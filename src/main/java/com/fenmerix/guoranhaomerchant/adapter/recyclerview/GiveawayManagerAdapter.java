/*
 * Lists gift goods with logo, name, spec, stock count, edit and shelf buttons, and an optional
 * delete icon. The price line always shows zero as the current price, with the item's now-price
 * struck through. setData swaps the list and setDeleteFlag switches delete mode, and both redraw
 * all rows. The row, edit button, shelf button and delete icon each carry their position as a tag
 * and share the adapter's onClick. onClick forwards the view and position to the
 * OnItemClickListener, so the receiver must use the view to tell which control was pressed.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.model.GoodsGiftListModel;

import java.util.List;

/**
 * 赠品管理适配器
 */
public class GiveawayManagerAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * May be null, in which case getItemCount returns 0. The list is held by reference, not
     * copied.
     */
    private List<GoodsGiftListModel.DataBean.ObjectsBean> GoodsListModels = null;
    private final Context mContext;

    public GiveawayManagerAdapter(List<GoodsGiftListModel.DataBean.ObjectsBean> GoodsListModels, Context context) {
        this.GoodsListModels = GoodsListModels;
        this.mContext = context;
    }

    public void setData(List<GoodsGiftListModel.DataBean.ObjectsBean> GoodsListModels) {
        this.GoodsListModels = GoodsListModels;
        GiveawayManagerAdapter.this.notifyDataSetChanged();
    }

    /**
     * Delete mode: when true, each row shows a clickable delete icon.
     */
    private boolean mIsDelete = false;

    public void setDeleteFlag(boolean isDelete) {
        mIsDelete = isDelete;
        notifyDataSetChanged();
    }

    public boolean getDeleteFlag() {
        return mIsDelete;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_giftaway_manager, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        GoodsGiftListModel.DataBean.ObjectsBean objectsBean = GoodsListModels.get(position);
        // Glide shows image_empty while the logo loads.
        Glide.with(mContext).load(objectsBean.getGoodsLogo()).placeholder(R.drawable.image_empty).into(viewHolder.iv_goods_logo);
        viewHolder.tv_good_name.setText(objectsBean.getGoodsName());
        viewHolder.tv_weight.setText(objectsBean.getSpecInfo());
        viewHolder.tv_current_price.setText("￥0");
        // setFlags below adds the strike-through bit and keeps the paint's other
        // flags.
        viewHolder.tv_old_price.setText("￥" + objectsBean.getNowPrice());
        /*删除线*/
        viewHolder.tv_old_price.getPaint().setFlags(viewHolder.tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // A package count of 0 is coloured red_btn. Any other value, negatives included, is
        // coloured half_gray.
        int packageNum = objectsBean.getPackageNum();
        viewHolder.tv_stock.setText(packageNum + "");
        if (packageNum == 0) {
            viewHolder.tv_stock.setTextColor(mContext.getResources().getColor(R.color.red_btn));
        } else {
            viewHolder.tv_stock.setTextColor(mContext.getResources().getColor(R.color.half_gray));
        }

        // Square-cornered white rectangle with a 1-pixel border in the main colour. It styles the
        // edit button always, and the shelf button when status is not 1.
        final GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE); // 矩形
        gd.setCornerRadius(0);
        gd.setStroke(1, mContext.getResources().getColor(App.getMainColor()));
        gd.setColor(Color.parseColor("#FFFFFFFF"));
        viewHolder.btn_good_edit.setBackgroundDrawable(gd);
        viewHolder.btn_good_edit.setTextColor(mContext.getResources().getColor(App.getMainColor()));
        // Status 1 gets the first label on a solid orange_light fill with white text. Every other
        // status gets the second label with the bordered drawable and main-colour text.
        if (GoodsListModels.get(position).getStatus() == 1) {
            viewHolder.btn_good_stack.setText("下架");
            viewHolder.btn_good_stack.setBackgroundColor(mContext.getResources().getColor(R.color.orange_light));
            viewHolder.btn_good_stack.setTextColor(Color.WHITE);
        }else {
            viewHolder.btn_good_stack.setText("上架");
            viewHolder.btn_good_stack.setBackgroundDrawable(gd);
            viewHolder.btn_good_stack.setTextColor(mContext.getResources().getColor(App.getMainColor()));
        }
        viewHolder.btn_good_stack.setOnClickListener(this);
        // Tags are reset on every bind so that a recycled view reports the position it currently
        // shows. onClick unboxes them as Integer.
        viewHolder.btn_good_stack.setTag(position);
        viewHolder.btn_good_edit.setOnClickListener(this);
        viewHolder.btn_good_edit.setTag(position);

        // A tap on the row body goes through the same onClick as the buttons.
        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(this);

        // Only delete mode attaches the listener and tag. INVISIBLE rather than GONE keeps the
        // row's layout the same in both modes.
        if (mIsDelete) {
            viewHolder.iv_delete_icon.setOnClickListener(this);
            viewHolder.iv_delete_icon.setTag(position);
            viewHolder.iv_delete_icon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_delete_icon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return GoodsListModels == null ? 0 : GoodsListModels.size();
    }

    /**
     * Views of one gift row, filled by ButterKnife.bind in the constructor.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_goods_logo)
        ImageView iv_goods_logo;
        @BindView(R.id.tv_good_name)
        TextView tv_good_name;
        @BindView(R.id.tv_weight)
        TextView tv_weight;
        @BindView(R.id.tv_current_price)
        TextView tv_current_price;
        @BindView(R.id.tv_old_price)
        TextView tv_old_price;
        @BindView(R.id.tv_stock)
        TextView tv_stock;
        @BindView(R.id.iv_delete_icon)
        ImageView iv_delete_icon;
        @BindView(R.id.btn_good_edit)
        Button btn_good_edit;
        @BindView(R.id.btn_good_stack)
        Button btn_good_stack;

        /**
         * Holds the same view as the base class's itemView.
         */
        public View itemView;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onClick(View v) {
        // Every view given this listener in onBindViewHolder carries an Integer tag set at its
        // last bind, so the position matches that bind.
        int position = (Integer) v.getTag();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, position);
        }
    }

    /**
     * Receives the clicked view and its row position. The view identifies the control that was
     * pressed.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Optional. While it is null, clicks are ignored.
     */
    private OnItemClickListener onItemClickListener;
}
