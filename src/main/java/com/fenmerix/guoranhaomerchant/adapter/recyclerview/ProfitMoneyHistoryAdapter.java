/*
 * Lists commission-history rows under sticky month headers from the sticky-headers library.
 * onBindViewHolder fills each row from a ListBean, and getHeaderId groups rows by the hash of
 * their datetime string. onBindHeaderViewHolder titles a group with the month parsed from a row's
 * createTime. Rows and headers use separate layouts and holders. A null list gives zero items, but
 * every other method indexes the list directly.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.model.CashMoneyHistoryModel;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ProfitMoneyHistoryAdapter extends RecyclerView.Adapter
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference, so the caller owns the list and must notify the adapter after changing
     * it.
     */
    private List<CashMoneyHistoryModel.DataBean.ObjectsBean.ListBean> cashHistoryModels;

    public ProfitMoneyHistoryAdapter(List<CashMoneyHistoryModel.DataBean.ObjectsBean.ListBean> cashHistoryModels) {
        this.cashHistoryModels = cashHistoryModels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profit_history, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        viewHolder.itemView.setTag(position);

        CashMoneyHistoryModel.DataBean.ObjectsBean.ListBean cashMoneyHistoryModel = cashHistoryModels.get(position);
        String pickUpMethod = cashMoneyHistoryModel.getPickUpMethod();
        // A pickUpMethod of "1" splits on isMachineGoods into the vending-machine label or the
        // store-pickup label, and "2" gives the delivery label. No branch sets text for any other
        // value.
        if ("1".equals(pickUpMethod)) {
            String isMachineGoods = cashMoneyHistoryModel.getIsMachineGoods();
            if ("1".equals(isMachineGoods)) {
                viewHolder.tv_profit_history_name.setText("售货机");
            } else {
                viewHolder.tv_profit_history_name.setText("门店自提");
            }
        } else if ("2".equals(pickUpMethod)) {
            viewHolder.tv_profit_history_name.setText("送货上门");
        }
        String orderMoney = cashMoneyHistoryModel.getOrderMoney();
        // A null or empty amount shows blank text. Any other value must parse as a double and is
        // shown after a yuan sign, formatted by CommentUtil.doubleNumberFormat.
        if (!TextUtils.isEmpty(orderMoney)) {
            viewHolder.tv_profit_history_money.setText("¥" + CommentUtil.doubleNumberFormat(Double.parseDouble(orderMoney)));
        } else {
            viewHolder.tv_profit_history_money.setText("");
        }

        viewHolder.tv_profit_history_time.setText(cashMoneyHistoryModel.getCreateTime());

        String brokerage = cashMoneyHistoryModel.getBrokerage();
        // The brokerage is handled the same way but is prefixed with "-¥".
        if (!TextUtils.isEmpty(brokerage)) {
            viewHolder.tv_profit_money.setText("-¥" + CommentUtil.doubleNumberFormat(Double.parseDouble(brokerage)));
        } else {
            viewHolder.tv_profit_money.setText("");
        }
    }

    @Override
    public long getHeaderId(int position) {
        // Equal getDatetime strings give equal ids, so those rows share one header. The library
        // starts a new header wherever the id differs from the previous row's.
        return cashHistoryModels.get(position).getDatetime().hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profit_history_head, parent, false);
        return new MyHeaderViewHolder(inflate);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHeaderViewHolder viewHolder = (MyHeaderViewHolder) holder;
        CashMoneyHistoryModel.DataBean.ObjectsBean.ListBean cashMoneyHistoryModel = cashHistoryModels.get(position);
        // The header text comes from createTime, not from the datetime field used for grouping,
        // and getFormatDate reduces it to its month.
        String createTime = cashMoneyHistoryModel.getCreateTime();
        String formatDate = getFormatDate(createTime);
        viewHolder.tv_profit_history_datetime.setText(formatDate);
        viewHolder.tv_profit_get_money.setText("佣金");
    }

    @Override
    public int getItemCount() {
        return cashHistoryModels == null ? 0 : cashHistoryModels.size();
    }

    /**
     * Parses originDate with the pattern yy-MM-dd HH:mm:ss and returns only its month followed by
     * 月. For example, "21-03-15 10:20:30" gives "03月". If parsing fails, the stack trace is
     * printed and the input comes back unchanged. Both formats use the default locale and time
     * zone.
     */
    private String getFormatDate(String originDate) {
        SimpleDateFormat originFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
        SimpleDateFormat targetFormat = new SimpleDateFormat("MM月");
        Date targetDate = null;
        try {
            targetDate = originFormat.parse(originDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (targetDate == null) return originDate;
        return targetFormat.format(targetDate);
    }

    /**
     * Finds the row's four text views once, when the holder is created, so binding only sets text.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        TextView tv_profit_money;
        TextView tv_profit_history_name;
        TextView tv_profit_history_time;
        TextView tv_profit_history_money;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_profit_history_name = (TextView) itemView.findViewById(R.id.tv_profit_history_name);
            tv_profit_history_time = (TextView) itemView.findViewById(R.id.tv_profit_history_time);
            tv_profit_history_money = (TextView) itemView.findViewById(R.id.tv_profit_history_money);
            tv_profit_money = (TextView) itemView.findViewById(R.id.tv_profit_money);
        }
    }

    class MyHeaderViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        TextView tv_profit_history_datetime;
        TextView tv_profit_get_money;

        public MyHeaderViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_profit_history_datetime = (TextView) itemView.findViewById(R.id.tv_profit_history_datetime);
            tv_profit_get_money = (TextView) itemView.findViewById(R.id.tv_profit_get_money);
        }
    }
}
