/*
 * Binds one checkbox row per store from the list given to setData, and keeps the checked state
 * outside the views. On every bind, the set of checked ids decides each checkbox's state. Each
 * user change updates that set before the callback is told.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.model.StoreModel;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists stores, each with a checkbox. Check changes are reported by id to OnclickCallBack, and
 * this adapter remembers the checked ids so that recycled rows show the right state.
 */
public class StoreOfferUseAdapter extends RecyclerView.Adapter{

    private List<StoreModel.DataBean> data;
    private OnclickCallBack listener;
    /**
     * Keyed by id rather than position, so a check follows its store. A HashSet keeps each id only
     * once. setData does not clear it, so checks carry over when the list is replaced.
     */
    private final Set<String> checkedIds = new HashSet<>();

    public void setData(List<StoreModel.DataBean> data) {

        this.data = data;
        this.notifyDataSetChanged();
    }

    public void setListener(OnclickCallBack listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_offer_use, parent, false);
        OfferViewHolder viewHolder = new OfferViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OfferViewHolder offerViewHolder = (OfferViewHolder) holder;
        final StoreModel.DataBean dataBean = data.get(position);
        offerViewHolder.tvOfferName.setText(dataBean.getFirmName());
        //复选框
        offerViewHolder.ckMultipleChoice.setOnCheckedChangeListener(null);
        offerViewHolder.ckMultipleChoice.setChecked(checkedIds.contains(dataBean.getId()));
        offerViewHolder.ckMultipleChoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkedIds.add(dataBean.getId());
                } else {
                    checkedIds.remove(dataBean.getId());
                }
                // Called after the set is updated; setListener must have been called before the
                // user taps a checkbox.
                listener.rememberChoice(dataBean.getId(),isChecked);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give zero rows.
        return data!=null&&data.size()>0? data.size() : 0;
    }

    class OfferViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ck_multiple_choice)
        CheckBox ckMultipleChoice;
        @BindView(R.id.tv_offer_name)
        TextView tvOfferName;
        public OfferViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnclickCallBack{
        void rememberChoice(String id,boolean isChoice);

    }
}
