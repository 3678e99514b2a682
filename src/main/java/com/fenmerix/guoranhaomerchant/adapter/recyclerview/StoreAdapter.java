/*
 * Uses two view types. Entries whose getType() equals DIVIDER inflate item_store_divider and bind
 * nothing; all others inflate item_store and show getFirmName(). Store holders attach their own
 * click handler to the enter and edit views once, at creation, and each bind rewrites those views'
 * tags with the current position. The OnCallListener receives only the clicked view and reads the
 * position from its tag.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.model.StoreModel;

import java.util.List;

/**
 * The merchant's stores, with the placeholder rows (type 10000) that split them into groups. A
 * store row's enter and edit buttons carry the row's position as their tag and are handed to the
 * listener.
 */
public class StoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The type of the placeholder rows that GoodsFragment puts between the groups. */
    private static final int DIVIDER = 10000;
    private final List<StoreModel.DataBean> stores;
    private final Context mContext;
    private OnCallListener listener;

    public StoreAdapter(List<StoreModel.DataBean> stores, Context context) {
        this.stores = stores;
        this.mContext = context;
    }

    public void setInterFace(OnCallListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than 10000 maps to 0, the store row.
        return stores.get(position).getType() == DIVIDER ? DIVIDER : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == DIVIDER) {
            // ViewHolder is abstract, hence the empty anonymous subclass for the divider.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_store_divider, parent, false)) {
            };
        }
        return new StoreViewHolder(inflater.inflate(R.layout.item_store, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Divider rows have nothing to bind.
        if (!(holder instanceof StoreViewHolder)) {
            return;
        }
        StoreViewHolder store = (StoreViewHolder) holder;
        store.name.setText(stores.get(position).getFirmName());
        // Tags are reset on each bind because recycled holders move between positions.
        store.enter.setTag(position);
        store.edit.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty. getItemViewType also reads the list, so it must hold an
        // entry for each counted position.
        return stores == null ? 0 : stores.size();
    }

    public interface OnCallListener {
        void doClick(View view);
    }

    /**
     * Inner rather than static, so onClick can reach the adapter's listener. The listener is read
     * at click time and may be set after binding.
     */
    class StoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView name;
        View enter;
        View edit;

        StoreViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_store_name);
            enter = itemView.findViewById(R.id.iv_store_enter);
            edit = itemView.findViewById(R.id.iv_store_edit);
            enter.setOnClickListener(this);
            edit.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.doClick(v);
            }
        }
    }
}
