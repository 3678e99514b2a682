/*
 * Shows a list of full-reduction offer plans, one row per StoreOfferDetailData: a name, an on/off
 * switch, two description lines, and edit and use buttons. setData replaces the list and redraws
 * it, and updateData changes one item's isAction and redraws. onBindViewHolder styles each row
 * with App's main colour and forwards switch toggles and button clicks to the OnclickCallBack
 * given through setListener. The handlers call listener directly, so setListener is expected
 * before any row is interacted with.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.ielse.view.SwitchView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.model.StoreOfferModel;

import java.util.List;

public class FullReductionPlanAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Items shown. The list is null until setData is called, and getItemCount then reports 0. The
     * list is held by reference, so updateData edits the caller's list.
     */
    private List<StoreOfferModel.StoreOfferDetailData> data;
    private OnclickCallBack listener;
    public FullReductionPlanAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<StoreOfferModel.StoreOfferDetailData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Sets isAction on the item at position and redraws every row. onBindViewHolder reads 0 as off
     * and 1 as on. Both data and the position must already be valid.
     */
    public void updateData(int position,int status) {
        StoreOfferModel.StoreOfferDetailData storeOfferDetailData = data.get(position);
        storeOfferDetailData.setIsAction(status);
        data.set(position,storeOfferDetailData);
        notifyDataSetChanged();
    }

    public void setListener(OnclickCallBack listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_full_reduction, parent, false);
        PlanViewHolder viewHolder = new PlanViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final PlanViewHolder planViewHolder = (PlanViewHolder) holder;
        // position and detailData are captured by the listeners below, so each handler reports the
        // position and item from the time of this bind.
        final StoreOfferModel.StoreOfferDetailData detailData = data.get(position);
        planViewHolder.tvPlanName.setText(detailData.getItemName());

        int isAction = detailData.getIsAction();
        // Only 0 and 1 move the switch. Any other value leaves the state the recycled switch last
        // showed.
        if (isAction == 0){
            planViewHolder.switchChose.toggleSwitch(false);
        }else if (isAction ==1){
            planViewHolder.switchChose.toggleSwitch(true);
        }
        planViewHolder.switchChose.setColor(context.getResources().getColor(App.getMainColor()), context.getResources().getColor(App.getMainColor()));
        // One white rectangle with a 1-pixel main-colour border is the background of both the edit
        // and use containers.
        final GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE); // 矩形
        gd.setStroke(1, context.getResources().getColor(App.getMainColor()));
        gd.setColor(Color.parseColor("#FFFFFFFF"));
        planViewHolder.llPlanEdit.setBackgroundDrawable(gd);
        planViewHolder.btnPlanEdit.setTextColor(context.getResources().getColor(App.getMainColor()));

        planViewHolder.llPlanUse.setBackgroundDrawable(gd);
        planViewHolder.btnPlanUse.setTextColor(context.getResources().getColor(App.getMainColor()));

        // minCost is a float, so its text comes from float-to-string conversion. For example, 100
        // displays as 100.0 followed by the currency suffix.
        float minCost = detailData.getMinCost();
        String desc1 = "满减条件金额（含）：";
        String content1 = minCost + "元";
        planViewHolder.tvPlanDesc1.setText(desc1 + content1);
        String selectedType = detailData.getSelectedType();
        String inputContent = detailData.getInputContent();
        String desc2 = "优惠类型（满减优惠）：";
        // inputContent is appended exactly as stored, with the same currency suffix.
        String content2 = inputContent + "元";
        planViewHolder.tvPlanDesc2.setText(desc2 + content2);
        // Both toggle directions make the same callback call with the bind-time position, the item
        // and the switch. The callback therefore gets no argument that says on or off.
        planViewHolder.switchChose.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                listener.setToggleSwitch(position,detailData,view);
                Log.d("88888","1");
            }

            @Override
            public void toggleToOff(SwitchView view) {
                listener.setToggleSwitch(position,detailData,view);
                Log.d("88888","0");
            }
        });
        // The edit and use buttons pass only the item's id, not its position.
        planViewHolder.btnPlanEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.editProgram(detailData.getId());
            }
        });
        planViewHolder.btnPlanUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.userProgram(detailData.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, and otherwise its size.
        return data != null && data.size() > 0 ? data.size() : 0;
    }

    /**
     * Events the adapter forwards: edit and use carry the plan id, and a switch toggle carries the
     * row position, item and switch view.
     */
    public interface OnclickCallBack {
        void editProgram(String id);

        void userProgram(String id);

        void setToggleSwitch(int position,StoreOfferModel.StoreOfferDetailData data,SwitchView view);
    }

    /**
     * Views of one plan row, filled by ButterKnife.bind in the constructor by the matching view
     * binding.
     */
    public static class PlanViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_plan_name)
        TextView tvPlanName;
        @BindView(R.id.switch_chose)
        SwitchView switchChose;
        @BindView(R.id.tv_plan_desc1)
        TextView tvPlanDesc1;
        @BindView(R.id.tv_plan_desc2)
        TextView tvPlanDesc2;
        @BindView(R.id.btn_plan_edit)
        Button btnPlanEdit;
        @BindView(R.id.btn_plan_use)
        Button btnPlanUse;
        @BindView(R.id.ll_plan_edit)
        LinearLayout llPlanEdit;
        @BindView(R.id.ll_plan_use)
        LinearLayout llPlanUse;

        public PlanViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Sets the switch off for 0 and on for any other value, then enables it. Unlike
     * onBindViewHolder, values such as 2 count as on here. Only the view changes, not the item's
     * isAction, so a later rebind shows the stored value again.
     */
    public void setSwitchStatus(SwitchView switchButton, int isOpen) {
        if (isOpen == 0) {
            switchButton.toggleSwitch(false);
        } else {
            switchButton.toggleSwitch(true);
        }
        switchButton.setEnabled(true);
    }
}
