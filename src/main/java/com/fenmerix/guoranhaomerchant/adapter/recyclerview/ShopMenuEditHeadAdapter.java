/*
 * Shows first-level shop menu types as a list in which one row is marked selected and each row can
 * show a delete button. onBindViewHolder writes the row position into the row view's tag. The
 * adapter itself is the click and long-click listener of every row, so onClick and onLongClick
 * read that tag back to find the DataBean. A click reports the type to OnItemClickListener and
 * then moves the selection with setSelectedPosition, while setShopMenuEditEnableDelete shows or
 * hides all delete buttons. Both changes rebind every row through notifyDataSetChanged.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.model.ShopGoodsFirstTypeModel;

import java.util.List;

public class ShopMenuEditHeadAdapter extends RecyclerView.Adapter implements View.OnClickListener,View.OnLongClickListener{
    /**
     * Held by reference, so setSelectedPosition also changes the defaultSelected flags in the
     * caller's beans.
     */
    private List<ShopGoodsFirstTypeModel.DataBean> shopMenuEditHeadModels;

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemDeleteClickListener onItemDeleteClickListener;

    /**
     * Applies to every row at once and starts false, so delete buttons stay hidden until
     * setShopMenuEditEnableDelete(true) is called.
     */
    private boolean enableDelete = false;


    public ShopMenuEditHeadAdapter(List<ShopGoodsFirstTypeModel.DataBean> shopMenuEditHeadModels) {
        this.shopMenuEditHeadModels = shopMenuEditHeadModels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_menu_edit_head, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        // One listener object serves all rows; each row is told apart by the position tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        MyViewHolder viewHolder = (MyViewHolder) holder;
        // Rewritten on every bind because a recycled view still carries the tag of its previous
        // row.
        viewHolder.itemView.setTag(position);

        ShopGoodsFirstTypeModel.DataBean dataBean = shopMenuEditHeadModels.get(position);

        //设置线是否显示
        int defaultSelected = dataBean.getDefaultSelected();
        // Only 0 hides the line; any other value, such as the 1 set by setSelectedPosition, shows
        // it. INVISIBLE keeps the line's space, so the row layout does not shift.
        if (defaultSelected == 0) {
            viewHolder.tv_shop_edit_head_line.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.tv_shop_edit_head_line.setVisibility(View.VISIBLE);
        }

        //设置选项标题
        String typeName = dataBean.getTypeName();
        if (!TextUtils.isEmpty(typeName)) {
            viewHolder.tv_first_menu_name.setText(typeName);

        } else {
            // Set explicitly so that a recycled row does not keep the previous row's name.
            viewHolder.tv_first_menu_name.setText("");
        }


        final String typeId = dataBean.getId();

        // Each bind replaces the old listener with one that carries this row's position and id.
        viewHolder.rl_shop_menu_first_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (onItemDeleteClickListener != null) {
                    onItemDeleteClickListener.onItemDeleteClick(view,position, typeId);
                }
            }
        });


        //是否显示删除按钮
        if (enableDelete) {
            viewHolder.rl_shop_menu_first_delete.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rl_shop_menu_first_delete.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return shopMenuEditHeadModels == null ? 0 : shopMenuEditHeadModels.size();
    }

    public void setSelectedPosition(int position) {
        //如果保存的不是0就设置为0
        for (int i = 0; i < shopMenuEditHeadModels.size(); i++) {
            shopMenuEditHeadModels.get(i).setDefaultSelected(0);
        }
        shopMenuEditHeadModels.get(position).setDefaultSelected(1);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        if (onItemClickListener != null) {
            ShopGoodsFirstTypeModel.DataBean dataBean = shopMenuEditHeadModels.get(position);
            onItemClickListener.onItemClick(v, position, dataBean.getTypeCode(),dataBean.getId());
            // Runs only when an item click listener is set, so without one the selected line does
            // not move.
            setSelectedPosition(position);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        int position = (int) v.getTag();
        if (onItemLongClickListener != null) {
            ShopGoodsFirstTypeModel.DataBean dataBean = shopMenuEditHeadModels.get(position);

            onItemLongClickListener.onItemLongClick(v, position,dataBean.getTypeName(),dataBean.getTypeOrder() ,dataBean.getId());
        }
        // Returning true consumes the long press, even with no listener set, so no ordinary click
        // follows it.
        return true;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener onItemDeleteClickListener) {
        this.onItemDeleteClickListener = onItemDeleteClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_shop_edit_head_line)
        TextView tv_shop_edit_head_line;

        @BindView(R.id.tv_first_menu_name)
        TextView tv_first_menu_name;

        @BindView(R.id.rl_shop_menu_first_delete)
        RelativeLayout rl_shop_menu_first_delete;


        public View itemView;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView =itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String typeCode,String id);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position,String name,String typeOrder,String typeId);
    }

    public interface OnItemDeleteClickListener {
        void onItemDeleteClick(View view,int position,String typeCode);
    }

    public void setShopMenuEditEnableDelete(boolean enableDelete) {

        this.enableDelete = enableDelete;
        // Rebinds all rows so that every delete button switches between VISIBLE and GONE together.
        notifyDataSetChanged();
    }
}
