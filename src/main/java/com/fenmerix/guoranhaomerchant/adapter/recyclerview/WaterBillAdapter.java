/*
 * Lists order-income rows under sticky month headers. onBindViewHolder fills each row's pickup
 * label, time and amount from a ListBean, and getHeaderId groups rows by the hash of their
 * datetime string. onBindHeaderViewHolder titles each group with the month from a row's
 * createTime. Rows and headers use separate layouts and holders. A null list gives zero items,
 * while the other methods index the list directly.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.model.WaterBillModel;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WaterBillAdapter extends RecyclerView.Adapter
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference, so the caller must notify the adapter after changing it.
     */
    private List<WaterBillModel.DataBean.ObjectsBean.ListBean> waterBillModels;
    private final Context mContext;

    public WaterBillAdapter(List<WaterBillModel.DataBean.ObjectsBean.ListBean> waterBillModels, Context mContext) {
        this.waterBillModels = waterBillModels;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_water_bill, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        viewHolder.itemView.setTag(position);

        WaterBillModel.DataBean.ObjectsBean.ListBean waterBillModel = waterBillModels.get(position);
        String pickUpMethod = waterBillModel.getPickUpMethod();
        // pickUpMethod "1" means self-pickup, with isMachineGoods "1" picking the vending-machine
        // label. "2" means delivery. Any other value clears the text.
        if ("1".equals(pickUpMethod)) {
            String isMachineGoods = waterBillModel.getIsMachineGoods();
            if ("1".equals(isMachineGoods)) {
                viewHolder.tv_water_bill_name.setText("售货机");
            } else {
                viewHolder.tv_water_bill_name.setText("门店自提");
            }
        } else if ("2".equals(pickUpMethod)) {
            viewHolder.tv_water_bill_name.setText("送货上门");
        } else {
            viewHolder.tv_water_bill_name.setText("");
        }

        // createTime is shown exactly as received, without reformatting.
        viewHolder.tv_water_bill_time.setText(waterBillModel.getCreateTime());

        String orderMoney = waterBillModel.getOrderMoney();
        // A null or empty amount clears the text. Otherwise the text must parse as a double and is
        // shown after a yuan sign, formatted by CommentUtil.doubleNumberFormat.
        if (!TextUtils.isEmpty(orderMoney)) {
            viewHolder.tv_water_bill_money.setText("¥" + CommentUtil.doubleNumberFormat(Double.parseDouble(orderMoney)));
        } else {
            viewHolder.tv_water_bill_money.setText("");
        }

    }

    @Override
    public long getHeaderId(int position) {
        // Equal getDatetime strings give equal ids and so one shared header. The library draws a
        // new header wherever the id differs from the row before.
        return waterBillModels.get(position).getDatetime().hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_water_bill_head, parent, false);
        return new MyHeaderViewHolder(inflate);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHeaderViewHolder viewHolder = (MyHeaderViewHolder) holder;
        // The title comes from createTime, not from the datetime used for grouping, so it matches
        // the group only while the two fields agree on the month.
        WaterBillModel.DataBean.ObjectsBean.ListBean waterBillModel = waterBillModels.get(position);
        String createTime = waterBillModel.getCreateTime();
        String formatDate = getFormatDate(createTime);
        viewHolder.tv_profit_history_datetime.setText(formatDate);
    }

    @Override
    public int getItemCount() {
        return waterBillModels == null ? 0 : waterBillModels.size();
    }

    /**
     * Returns the month of originDate with 月 appended, parsing with the pattern yy-MM-dd HH:mm:ss.
     * For example, "2022-11-05 08:00:00" gives "11月", because a four-digit year is still read
     * whole. Unparseable text is returned as it came, after its stack trace is printed.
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
     * Finds the row's three text views once, when the holder is created, so binding only sets
     * text.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        TextView tv_water_bill_name;
        TextView tv_water_bill_time;
        TextView tv_water_bill_money;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_water_bill_name = (TextView) itemView.findViewById(R.id.tv_water_bill_name);
            tv_water_bill_time = (TextView) itemView.findViewById(R.id.tv_water_bill_time);
            tv_water_bill_money = (TextView) itemView.findViewById(R.id.tv_water_bill_money);
        }
    }

    /**
     * Header holder with one date text view, found by the tv_profit_history_datetime id.
     */
    class MyHeaderViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        TextView tv_profit_history_datetime;

        public MyHeaderViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_profit_history_datetime = (TextView) itemView.findViewById(R.id.tv_profit_history_datetime);
        }
    }
}
