/*
 * Lists store offers, one row each, showing a name, an on/off switch, a cost range, an offer
 * description, and edit and use buttons. setData supplies the list, and onBindViewHolder builds
 * each row from it, tinting the switch and the button borders with the app's main color. Switch
 * toggles and button taps are passed to the OnclickCallBack given to setListener, which must be
 * set before the user interacts with a row. updateData and setSwitchStatus let the caller write
 * the outcome of a toggle back into the bean or the switch.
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

public class StoreOfferAdapter extends RecyclerView.Adapter{

    private List<StoreOfferModel.StoreOfferDetailData> data;
    private OnclickCallBack listener;
    /**
     * Used on each bind to resolve the main color resource.
     */
    private Context context;

    public StoreOfferAdapter(Context context) {
        this.context = context;

    }

    /**
     * Replaces the list and redraws all rows; a null list shows zero rows.
     */
    public void setData(List<StoreOfferModel.StoreOfferDetailData> data) {

        this.data = data;
        this.notifyDataSetChanged();
    }

    /**
     * Writes the new action flag into the bean at position, then rebinds every row so the switch
     * reflects it. The set call stores the same bean object back. A position outside the list
     * makes get throw.
     */
    public void updateData(int position,int isAction) {
        StoreOfferModel.StoreOfferDetailData detailData = data.get(position);
        detailData.setIsAction(isAction);
        data.set(position,detailData);
        notifyDataSetChanged();
    }

    public void setListener(OnclickCallBack listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_offer, parent, false);
        OfferViewHolder viewHolder = new OfferViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        OfferViewHolder offerViewHolder = (OfferViewHolder) holder;
        final StoreOfferModel.StoreOfferDetailData detailData = data.get(position);
        offerViewHolder.tvOfferName.setText(detailData.getItemName());
        //设置开关状态
        int isAction = detailData.getIsAction();
        // Only 0 and 1 move the switch; any other value leaves the switch in whatever state the
        // view was already in.
        if (isAction==0){
            offerViewHolder.switchChose.toggleSwitch(false);
        }else if (isAction==1){
            offerViewHolder.switchChose.toggleSwitch(true);
        }

        // App.getMainColor is passed to getColor, so it is read as a color resource id; the same
        // color is used for both of the switch's colors.
        offerViewHolder.switchChose.setColor(context.getResources().getColor(App.getMainColor()),
                context.getResources().getColor(App.getMainColor()));

        //设置边框
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setShape(GradientDrawable.RECTANGLE);
        myGrad.setStroke(1, context.getResources().getColor(App.getMainColor()));
        myGrad.setColor(Color.WHITE);
        offerViewHolder.llOfferEdit.setBackgroundDrawable(myGrad);
        offerViewHolder.btnOfferEdit.setTextColor(context.getResources().getColor(App.getMainColor()));

        offerViewHolder.llOfferUse.setBackgroundDrawable(myGrad);
        offerViewHolder.btnOfferUse.setTextColor(context.getResources().getColor(App.getMainColor()));

        //金额区间
        float minCost = detailData.getMinCost();
        float maxCost = detailData.getMaxCost();
        final String desc1 = "金额区间（含下峰金额）：";
        // Floats are concatenated with a decimal part, so a range from 10 to 50 prints as
        // 10.0~50.0 followed by the unit.
        final String content1 = minCost+"~"+maxCost+"元";
        offerViewHolder.tvOfferDesc1.setText(desc1+content1);

        //优惠类型
        final String selectedType = detailData.getSelectedType();
        final String inputContent = detailData.getInputContent();
        String desc2 = "优惠类型";
        String content2 = "";
        // "0" gives an amount off in 元, "1" a discount in 折, "2" a coin count and "3" a coupon
        // amount in 元; any other value leaves only the label.
        if (selectedType.equals("0")){
            content2 = "（立减优惠）："+inputContent+"元";
        }else if (selectedType.equals("1")){
            content2 = "（折扣优惠）："+inputContent+"折";
        }else if (selectedType.equals("2")){
            content2 = "（赠送果币）："+inputContent+"个";
        }else if (selectedType.equals("3")){
            content2 = "（赠送优惠券）："+inputContent+"元";
        }
        desc2 = desc2+content2;
        offerViewHolder.tvOfferDesc2.setText(desc2);

        //开关
        final int position1 = position;
        // Both directions make the same callback with no direction argument, so the receiver has
        // to tell on from off through the SwitchView or the bean.
        offerViewHolder.switchChose.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {

                listener.setToggleSwitch(position1,detailData,view);
                Log.d("88888","1");
            }

            @Override
            public void toggleToOff(SwitchView view) {
                listener.setToggleSwitch(position1,detailData,view);
                Log.d("88888","0");
            }
        });

        //编辑按钮
        offerViewHolder.btnOfferEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit and use buttons pass only the offer id, not the position.
                listener.editProgram(detailData.getId());
            }
        });

        //使用按钮
        offerViewHolder.btnOfferUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.userProgram(detailData.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give zero rows.
        return data!=null&&data.size()>0? data.size() : 0;
    }

    /**
     * 0 turns the switch off and any other value turns it on; the switch is then enabled again.
     */
    public void setSwitchStatus(SwitchView switchView, int status){
        if (status==0){
            switchView.toggleSwitch(false);
        }else {
            switchView.toggleSwitch(true);
        }
        switchView.setEnabled(true);
    }

    public static class OfferViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_offer_name)
        TextView tvOfferName;
        @BindView(R.id.switch_chose)
        SwitchView switchChose;
        @BindView(R.id.tv_offer_desc1)
        TextView tvOfferDesc1;
        @BindView(R.id.tv_offer_desc2)
        TextView tvOfferDesc2;
        @BindView(R.id.btn_offer_edit)
        Button btnOfferEdit;
        @BindView(R.id.btn_offer_use)
        Button btnOfferUse;
        @BindView(R.id.ll_offer_edit)
        LinearLayout llOfferEdit;
        @BindView(R.id.ll_offer_use)
        LinearLayout llOfferUse;
        public OfferViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnclickCallBack{
        void setToggleSwitch(int position,StoreOfferModel.StoreOfferDetailData detailData,SwitchView switchView);

        void editProgram(String id);

        void userProgram(String id);
    }
}
