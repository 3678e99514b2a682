/*
 * Adapts cash withdrawal records for a RecyclerView with sticky headers: one row per withdrawal,
 * and one header for each run of consecutive records sharing a datetime value. Each row shows a
 * destination label chosen from the method code, the amount after a ¥ sign, and the creation time.
 * Headers show only the month, taken from createTime. Rows get a position tag but no click
 * listener.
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
import com.fenmerix.guoranhaomerchant.model.CashHistoryModel;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CashHistoryAdapter extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is held by reference and may be null; getItemCount turns null into zero.
     */
    private List<CashHistoryModel.DataBean.ObjectsBean.ListBean> cashHistoryModels;

    public CashHistoryAdapter(List<CashHistoryModel.DataBean.ObjectsBean.ListBean> cashHistoryModels) {
        this.cashHistoryModels = cashHistoryModels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cash_history, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        viewHolder.itemView.setTag(position);// 将位置参数保存到当前控件

        CashHistoryModel.DataBean.ObjectsBean.ListBean listBean = this.cashHistoryModels.get(position);
        String method = listBean.getMethod();
        // Method codes "1", "2" and "3" pick one of three withdrawal destinations, and any other
        // code sets no label text; method must not be null.
        switch (method) {
            case "1":
                ((MyViewHolder) holder).tv_cash_history_name.setText("提现到支付宝");
                break;
            case "2":
                ((MyViewHolder) holder).tv_cash_history_name.setText("提现到微信");
                break;
            case "3":
                ((MyViewHolder) holder).tv_cash_history_name.setText("提现到银行卡");
                break;
        }

        String money = listBean.getMoney();
        // An empty or null amount clears the text. Otherwise it must parse as a double, which
        // CommentUtil.doubleNumberFormat then formats for display after the ¥ sign.
        if (!TextUtils.isEmpty(money))
            ((MyViewHolder) holder).tv_cash_history_money.setText("¥" + CommentUtil.doubleNumberFormat(Double.parseDouble(money)));
        else
            ((MyViewHolder) holder).tv_cash_history_money.setText("");

        ((MyViewHolder) holder).tv_cash_history_time.setText(listBean.getCreateTime());
    }

    @Override
    public long getHeaderId(int position) {
        // Consecutive records with equal datetime strings get the same id through String.hashCode,
        // so the sticky-header decoration draws one header for them.
        return cashHistoryModels.get(position).getDatetime().hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cash_history_head, parent, false);
        return new MyHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header text comes from the row's createTime rather than datetime, cut down to the
        // month by getFormatDate.
        String time = cashHistoryModels.get(position).getCreateTime();
        ((MyHeaderViewHolder) holder).tv_cash_history_datetime.setText(getFormatDate(time));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (cashHistoryModels == null) ? 0 : cashHistoryModels.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the same view as the inherited itemView; the field hides the inherited one inside
         * this class.
         */
        public View itemView;
        TextView tv_cash_history_name;
        TextView tv_cash_history_time;
        TextView tv_cash_history_money;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_cash_history_name = itemView.findViewById(R.id.tv_cash_history_name);
            tv_cash_history_time = itemView.findViewById(R.id.tv_cash_history_time);
            tv_cash_history_money = itemView.findViewById(R.id.tv_cash_history_money);
        }
    }

    class MyHeaderViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        TextView tv_cash_history_datetime;

        public MyHeaderViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_cash_history_datetime = itemView.findViewById(R.id.tv_cash_history_datetime);
        }
    }

    /**
     * Parses the yy-MM-dd HH:mm:ss form and keeps only the two-digit month followed by 月, so the
     * same month of different years gives the same header text. On a parse failure the trace is
     * printed and the original string is returned.
     */
    private String getFormatDate(String strDate) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM月");
        Date date = null;
        try {
            date = sdf1.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date == null ? strDate : sdf2.format(date);
    }
}
