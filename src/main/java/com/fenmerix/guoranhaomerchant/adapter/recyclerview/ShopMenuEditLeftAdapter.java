/*
 * Shows each second-level menu's type name in item_shop_menu_edit_left rows and wires three
 * callbacks per bind: tap, long press and delete. The enableDelete flag decides whether each row's
 * delete icon is visible, and setShopMenuEditEnableDelete changes it and rebinds every row. The
 * long-press and delete callbacks carry the menu's fields read at bind time, so listeners need not
 * look them up in the list.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.model.ShopGoodsSecondTypeModel;

import java.util.List;

/**
 * The second-level menus of the menu editor: a tap, a long press (to edit) and, in delete mode,
 * each row's delete control are reported with the row's position.
 */
public class ShopMenuEditLeftAdapter extends RecyclerView.Adapter<ShopMenuEditLeftAdapter.MyViewHolder> {
    private final List<ShopGoodsSecondTypeModel.DataBean> menus;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemDeleteClickListener onItemDeleteClickListener;
    /**
     * False by default, so rows start without delete icons.
     */
    private boolean enableDelete = false;

    public ShopMenuEditLeftAdapter(List<ShopGoodsSecondTypeModel.DataBean> menus) {
        this.menus = menus;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_menu_edit_left, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Captured for the callbacks below. If the list changes without a notify, clicks report
        // the entry that was bound, not the current one.
        final ShopGoodsSecondTypeModel.DataBean menu = menus.get(position);
        holder.name.setText(menu.getTypeName());
        // GONE rather than INVISIBLE, so the icon takes no space when hidden.
        holder.delete.setVisibility(enableDelete ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(v, position, menu.getTypeName(), menu.getTypeOrder(), menu.getId());
                }
                // Returning true consumes the long press, so no tap follows it, even when no
                // listener is set.
                return true;
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemDeleteClickListener != null) {
                    // Passes the menu id along with the position bound to this row.
                    onItemDeleteClickListener.onItemDeleteClick(v, position, menu.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return menus == null ? 0 : menus.size();
    }

    public void setShopMenuEditEnableDelete(boolean enableDelete) {
        this.enableDelete = enableDelete;
        // A full rebind is needed because visibility is set only in onBindViewHolder. Without it,
        // rows on screen would keep the old icon state until they are recycled.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener onItemDeleteClickListener) {
        this.onItemDeleteClickListener = onItemDeleteClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        /**
         * name, typeOrder and typeId come from getTypeName, getTypeOrder and getId of the
         * long-pressed menu.
         */
        void onItemLongClick(View view, int position, String name, String typeOrder, String typeId);
    }

    public interface OnItemDeleteClickListener {
        void onItemDeleteClick(View view, int position, String typeId);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        View delete;

        MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_type_name);
            delete = itemView.findViewById(R.id.iv_del_icon);
        }
    }
}
