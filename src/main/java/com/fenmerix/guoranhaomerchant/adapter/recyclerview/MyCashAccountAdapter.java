/*
 * Shows the merchant's cash-out accounts. Each row has an icon chosen by account type, a label
 * made from the card name and number, and a check mark on the default account. A row tap reports
 * the account id to the listener and then makes that row the only default in the local list,
 * redrawing every row. If no listener is set, a tap changes nothing.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.model.MyCashAccountModel;

import java.util.List;

public class MyCashAccountAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private List<MyCashAccountModel> myCashAccountModels;
    private OnItemClickListener onItemClickListener;

    public MyCashAccountAdapter(List<MyCashAccountModel> myCashAccountModels) {
        this.myCashAccountModels = myCashAccountModels;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_cash_account, parent, false);
        // One click handler, the adapter itself, serves every row. It tells rows apart by the
        // position tag set in onBindViewHolder.
        view.setOnClickListener(this);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.itemView.setTag(position);
        MyCashAccountModel myCashAccountModel = myCashAccountModels.get(position);
        String type = myCashAccountModel.getType();
        // Switching on a String needs a non-null type. Types "1", "2" and "3" each pick an icon,
        // and any other value sets no icon.
        switch (type) {
            case "1": //支付宝
                myViewHolder.iv_my_cash_payment_icon.setImageResource(R.drawable.my_cash_account_alipay);
                break;
            case "2": //微信
                myViewHolder.iv_my_cash_payment_icon.setImageResource(R.drawable.my_cash_account_wechat);
                break;
            case "3": //银行卡
                myViewHolder.iv_my_cash_payment_icon.setImageResource(R.drawable.my_cash_account_yl);
                break;
        }
        String cardName = myCashAccountModel.getCardName();
        String cardNo = myCashAccountModel.getCardNo();
        // For example, cardName "X" with cardNo "6222" shows "X 6222". An empty or null cardNo
        // shows a blank label even when cardName is present.
        if (!TextUtils.isEmpty(cardNo)) {
            myViewHolder.tv_my_cash_account_name.setText(cardName + " " + cardNo);
        } else {
            myViewHolder.tv_my_cash_account_name.setText("");
        }
        // Comparing the literal first treats a null flag as not default.
        if ("1".equals(myCashAccountModel.getIsDefaults())) {
            myViewHolder.iv_my_cash_account_selected.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.iv_my_cash_account_selected.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return myCashAccountModels == null ? 0 : myCashAccountModels.size();
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        if (null != onItemClickListener) {
            MyCashAccountModel myCashAccountModel = myCashAccountModels.get(position);
            // The listener runs before setDefaultSelect, so during the callback the list still
            // shows the old default.
            onItemClickListener.onItemClick(v, position, myCashAccountModel.getId());
            setDefaultSelect(position);
        }
    }

    /**
     * Clears every flag to "0" and then sets the chosen one to "1", so exactly one account is
     * default afterwards. For example, tapping position 2 when 0 was default leaves only 2 marked.
     * A full refresh is used because the old mark could be on any row.
     */
    private void setDefaultSelect(int position) {
        for (int i = 0; i < myCashAccountModels.size(); i++) {
            myCashAccountModels.get(i).setIsDefaults("0");
        }
        myCashAccountModels.get(position).setIsDefaults("1");
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the same view that was passed to super. The click tag is set on it.
         */
        public View itemView;
        ImageView iv_my_cash_payment_icon;
        ImageView iv_my_cash_account_selected;
        TextView tv_my_cash_account_name;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            iv_my_cash_payment_icon = itemView.findViewById(R.id.iv_my_cash_payment_icon);
            iv_my_cash_account_selected = itemView.findViewById(R.id.iv_my_cash_account_selected);
            tv_my_cash_account_name = itemView.findViewById(R.id.tv_my_cash_account_name);
        }
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String selectedId);
    }


}
