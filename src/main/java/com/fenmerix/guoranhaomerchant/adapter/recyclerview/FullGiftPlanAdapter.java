/*
 * Lists gift-on-purchase plans; each row shows the plan name, an on/off switch, the minimum spend
 * and the joined names of the plan's gift goods. The switch, the edit button's text and the border
 * around the edit area take the app's main theme colour. User actions go out through
 * OnclickCallBack: toggling the switch or tapping edit reports the row position to the single
 * listener. setListener must be called before any row is touched, because both handlers call
 * listener directly. updateData and setSwitchStatus let the caller write a plan's state or a
 * switch's position back afterwards.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import androidx.annotation.NonNull;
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
import com.fenmerix.guoranhaomerchant.model.FullGiftListModel;
import com.fenmerix.guoranhaomerchant.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:满赠计划适配器
 */
public class FullGiftPlanAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list itself, not a copy. updateData changes beans in it in place.
     */
    private List<FullGiftListModel.DataBean.GiftItemListBean> data;
    private Context context;
    private OnclickCallBack listener;

    public FullGiftPlanAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<FullGiftListModel.DataBean.GiftItemListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * isAction follows the row convention of 0 for off and 1 for on. position must lie inside the
     * list, or get throws. The whole list is redrawn, not only the one row.
     */
    public void updateData(int position, int isAction) {
        FullGiftListModel.DataBean.GiftItemListBean data = this.data.get(position);
        data.setIsAction(isAction);
        this.data.set(position, data);
        notifyDataSetChanged();
    }

    public void setListener(OnclickCallBack listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_full_gift, parent, false);
        RecyclerView.ViewHolder viewHolder = new FullGiftPlanAdapter.PlanViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PlanViewHolder planViewHolder = (PlanViewHolder) holder;
        final FullGiftListModel.DataBean.GiftItemListBean data = this.data.get(position);
        planViewHolder.tvPlanName.setText(data.getName());
        //0:关闭,1:开启
        int isAction = data.getIsAction();
        // Values other than 0 and 1 leave the switch as the recycled view last showed it.
        if (isAction == 0) {
            planViewHolder.switchChose.toggleSwitch(false);
        } else if (isAction == 1) {
            planViewHolder.switchChose.toggleSwitch(true);
        }
        //根据主题设置toggle颜色
        planViewHolder.switchChose.setColor(context.getResources().getColor(App.getMainColor()), context.getResources().getColor(App.getMainColor()));
        //根据主题设置组件的颜色
        GradientDrawable gradientDrawable = new GradientDrawable();
        // A white rectangle with a 1-pixel border in the theme colour frames the edit area. A new
        // drawable is built on every bind.
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setStroke(1, context.getResources().getColor(App.getMainColor()));
        gradientDrawable.setColor(Color.WHITE);
        planViewHolder.llPlanEdit.setBackgroundDrawable(gradientDrawable);
        planViewHolder.btnPlanEdit.setTextColor(context.getResources().getColor(App.getMainColor()));
        // minCost is a float, so concatenation prints 100 as "100.0", giving "...100.0元".
        float minCost = data.getMinCost();
        String planDesc1 = "满赠条件金额（含）：";
        String planDesc2 = "赠品名称：";
        planDesc1 = planDesc1 + minCost + "元";
        List<String> goodsName = new ArrayList<>();
        // Collects gift names in list order. getGoodsInfoList is called on each pass and must not
        // return null.
        for (int i = 0; i < data.getGoodsInfoList().size(); i++) {
            FullGiftListModel.DataBean.GiftItemListBean.GoodsInfoListBean goodsInfoListBean = data.getGoodsInfoList().get(i);
            String name = goodsInfoListBean.getGoodsName();
            goodsName.add(name);
        }
        planDesc2 = planDesc2 + DisplayUtils.listToString(goodsName);
        planViewHolder.tvPlanDesc1.setText(planDesc1);
        planViewHolder.tvPlanDesc2.setText(planDesc2);
        // Both directions make the same call and pass the SwitchView itself. setSwitchStatus
        // accepts that view later to set its position back.
        planViewHolder.switchChose.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                listener.setToggleSwitch(position, data, view);
                Log.d("88888", "1");
            }

            @Override
            public void toggleToOff(SwitchView view) {
                listener.setToggleSwitch(position, data, view);
                Log.d("88888", "0");
            }
        });
        // Sends the plan id together with the row position to editProgram.
        planViewHolder.btnPlanEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //优惠计划的id
                listener.editProgram(position, data.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        if (data != null && data.size() > 0) {
            return data.size();
        }
        return 0;
    }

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
        @BindView(R.id.ll_plan_edit)
        LinearLayout llPlanEdit;

        public PlanViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Any value other than 0 turns the switch on. Afterwards the view is enabled, whatever its
     * earlier enabled state.
     */
    public void setSwitchStatus(SwitchView view, int chooseStatus) {
        if (chooseStatus == 0) {
            view.toggleSwitch(false);
        } else {
            view.toggleSwitch(true);
        }
        view.setEnabled(true);
    }

    /**
     * Callback for the two row actions. The adapter holds the one listener given to setListener.
     */
    public interface OnclickCallBack {
        //开关点击事件
        void setToggleSwitch(int position, FullGiftListModel.DataBean.GiftItemListBean data, SwitchView view);

        //编辑计划
        void editProgram(int position, String id);
    }
}
