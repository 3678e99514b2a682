/*
 * Lists withdrawal accounts in a swipe-menu RecyclerView, each row showing the account's type
 * label and number. The swipe library gets the row layout from onCreateContentView and wraps it
 * with onCompatCreateViewHolder; onBindViewHolder fills the row and hands the adapter's click
 * listener to the holder. A tap on a row reaches the holder's onClick, which reports the row's
 * adapter position to that listener.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.model.MyCashAccountModel;

import java.util.List;

/**
 * 提现账户表页面中的适配器
 */

public class CashAccountAdapter extends SwipeMenuAdapter<CashAccountAdapter.DefaultViewHolder> {

    private List<MyCashAccountModel> cashAccountModels;
    /**
     * Handed to each holder on bind, so a listener set later reaches rows as they are bound again.
     */
    private CashAccountAdapter.OnItemClickListener mOnItemClickListener;

    public CashAccountAdapter(List<MyCashAccountModel> cashAccountModels) {
        this.cashAccountModels = cashAccountModels;
    }

    /**
     * 设置点击监听
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(CashAccountAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public View onCreateContentView(ViewGroup viewGroup, int i) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cash_account, viewGroup, false);
    }

    @Override
    public CashAccountAdapter.DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new CashAccountAdapter.DefaultViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(CashAccountAdapter.DefaultViewHolder holder, final int position) {
        // Passing the listener on every bind means reused holders always carry the adapter's
        // current one, including null.
        holder.setOnItemClickListener(mOnItemClickListener);

        MyCashAccountModel model = cashAccountModels.get(position);
        // Type codes "1", "2" and "3" pick the label; any other code leaves the label as it was. A
        // null type throws, because a switch on a String calls hashCode.
        switch (model.getType()) {
            case "1":
                //支付宝
                holder.tv_account_type.setText("支付宝账号");
                break;
            case "2":
                //微信
                holder.tv_account_type.setText("微信账号");
                break;
            case "3":
                //银行卡
                holder.tv_account_type.setText("银行卡账号");
                // For bank cards the generic label is overwritten at once by the card's name, so
                // only the name is shown.
                holder.tv_account_type.setText(model.getCardName());
                break;
        }
        String account = model.getCardNo();
        // A null or empty number is written as blank text, so a reused row keeps no earlier
        // number.
        if (!TextUtils.isEmpty(account)) {
            holder.tv_account_number.setText(account);
        } else {
            holder.tv_account_number.setText("");
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return cashAccountModels == null ? 0 : cashAccountModels.size();
    }

    /**
     * The holder registers itself as the click listener of the whole row.
     */
    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View itemView;

        TextView tv_account_type;
        TextView tv_account_number;
        CashAccountAdapter.OnItemClickListener mOnItemClickListener;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            tv_account_type = itemView.findViewById(R.id.tv_account_type);
            tv_account_number = itemView.findViewById(R.id.tv_account_number);
            itemView.setOnClickListener(this);
        }

        public void setOnItemClickListener(CashAccountAdapter.OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }

        @Override
        public void onClick(View view) {
            //执行点击事件
            if (mOnItemClickListener != null) {
                // getAdapterPosition gives the row's position at tap time, not the one it was
                // bound with.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    public interface OnItemClickListener {
        /**
         * 点击当前位置
         *
         * @param position
         */
        void onItemClick(int position);

    }
}
