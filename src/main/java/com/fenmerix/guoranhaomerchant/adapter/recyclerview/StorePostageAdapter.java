/*
 * Shows a store's postage plans in a RecyclerView, one row per StorePostageDetailData with its
 * name, an on/off switch, the fee, an amount range and a weight range, styled in the app's main
 * color. setData keeps the list by reference. The add, delete and edit methods change that same
 * list and then redraw every row with notifyDataSetChanged. Row actions are not handled here:
 * switch toggles and edit clicks go to the OnclickCallBack given to setListener, and
 * setSwitchStatus lets the caller set a switch's state afterwards.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import androidx.recyclerview.widget.RecyclerView;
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
import com.fenmerix.guoranhaomerchant.model.StorePostageModel;

import java.util.List;

public class StorePostageAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Null until setData is called, so setData must come before the add, delete and update
     * methods, which read it directly.
     */
    private List<StorePostageModel.StorePostageDetailData> data;
    /**
     * Must be set before any switch or edit button in a row is used, since the row handlers call
     * it without a null check.
     */
    private OnclickCallBack listener;

    public StorePostageAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<StorePostageModel.StorePostageDetailData> data) {
        // Keeps the caller's own list, so later add, remove and set calls here also change the
        // caller's list.
        this.data = data;
        notifyDataSetChanged();
    }

    //修改单条套餐状态
    public void updateData(int position, int isAction) {
        StorePostageModel.StorePostageDetailData storePostageDetailData = data.get(position);
        storePostageDetailData.setIsAction(isAction);
        data.set(position, storePostageDetailData);
        notifyDataSetChanged();
    }

    //删除套餐
    public void delData(String itemId) {
        for (StorePostageModel.StorePostageDetailData poi : data) {
            if (poi.getId().equals(itemId)) {
                data.remove(poi);
                notifyDataSetChanged();
                break;
            }
        }
    }

    //添加套餐
    public void addData(StorePostageModel.StorePostageDetailData addList) {
        // Index 0 puts the new plan at the top of the list.
        data.add(0, addList);
        notifyDataSetChanged();
    }

    //编辑套餐
    public void updateData(StorePostageModel.StorePostageDetailData editList) {
        // Replaces the first entry whose id matches editList's id. With no match, the list and the
        // view stay unchanged.
        for (int i = 0; i < data.size(); i++) {
            StorePostageModel.StorePostageDetailData postageDetailData = data.get(i);
            if (postageDetailData.getId().equals(editList.getId())) {
                data.set(i, editList);
                notifyDataSetChanged();
                break;
            }
        }
    }

    public void setListener(OnclickCallBack listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_postage, parent, false);
        PostageViewHolder viewHolder = new PostageViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final PostageViewHolder postageViewHolder = (PostageViewHolder) holder;
        final StorePostageModel.StorePostageDetailData detailData = data.get(position);
        //邮费名称
        postageViewHolder.tvPostageName.setText(detailData.getItemName());
        //邮费开启状态设置
        int isAction = detailData.getIsAction();
        // Values other than 0 and 1 leave the switch showing whatever state the recycled view last
        // had.
        if (isAction == 0) {
            postageViewHolder.switchChose.toggleSwitch(false);
        } else if (isAction == 1) {
            postageViewHolder.switchChose.toggleSwitch(true);
        }
        // The on and off colors are both the app's main color.
        postageViewHolder.switchChose.setColor(context.getResources().getColor(App.getMainColor()), context.getResources().getColor(App.getMainColor()));
        //设置编辑按钮样式为白底，主题色边框和文字
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // The border is 1 pixel wide.
        drawable.setStroke(1, context.getResources().getColor(App.getMainColor()));
        drawable.setColor(Color.WHITE);
        postageViewHolder.llPostageEdit.setBackgroundDrawable(drawable);
        postageViewHolder.btnPostageEdit.setTextColor(context.getResources().getColor(App.getMainColor()));
        //运费金额
        String desc1 = "运费金额：";
        postageViewHolder.tvPostageDesc1.setText(desc1 + detailData.getPostCost());
        //金额区间
        float minCost = detailData.getMinCost();
        float maxCost = detailData.getMaxCost();
        String desc2 = "金额区间：";
        // Floats print in Java's default form, so minCost 0 and maxCost 99.5 show as "0.0~99.5元".
        String content = minCost + "~" + maxCost + "元";
        postageViewHolder.tvPostageDesc2.setText(desc2 + content);
        //重量区间
        float minWeight = detailData.getMinWeight();
        float maxWeight = detailData.getMaxWeight();
        String desc3 = "重量区间：";
        String content3 = minWeight + "~" + maxWeight + "kg";
        postageViewHolder.tvPostageDesc3.setText(desc3 + content3);
        //邮费开启或关闭
        postageViewHolder.switchChose.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView switchView) {
                listener.setToggleSwitch(position, detailData, switchView);
            }

            @Override
            public void toggleToOff(SwitchView switchView) {
                listener.setToggleSwitch(position, detailData, switchView);
            }
        });

        //编辑邮费套餐
        postageViewHolder.btnPostageEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the plan's id is passed on.
                listener.editProgram(detailData.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 both before setData and for an empty list.
        if (data != null && data.size() > 0) {
            return data.size();
        } else {
            return 0;
        }
    }

    //设置开关状态
    public void setSwitchStatus(SwitchView switchView, int isAction) {
        if (isAction == 0) {
            switchView.toggleSwitch(false);
        } else {
            switchView.toggleSwitch(true);
        }
        switchView.setEnabled(true);
    }

    /**
     * The fields are package-private so the binding class can assign them when ButterKnife.bind
     * runs in the constructor.
     */
    public static class PostageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_postage_name)
        TextView tvPostageName;
        @BindView(R.id.switch_chose)
        SwitchView switchChose;
        @BindView(R.id.tv_postage_desc1)
        TextView tvPostageDesc1;
        @BindView(R.id.tv_postage_desc2)
        TextView tvPostageDesc2;
        @BindView(R.id.tv_postage_desc3)
        TextView tvPostageDesc3;
        @BindView(R.id.btn_postage_edit)
        Button btnPostageEdit;
        @BindView(R.id.ll_postage_edit)
        LinearLayout llPostageEdit;

        public PostageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //回调接口
    public interface OnclickCallBack {
        //编辑商品套餐
        void editProgram(String itemId);

        //开关状态
        void setToggleSwitch(int position, StorePostageModel.StorePostageDetailData datas, SwitchView switchView);
    }
}
