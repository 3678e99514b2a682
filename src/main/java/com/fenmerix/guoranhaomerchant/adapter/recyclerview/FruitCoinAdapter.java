/*
 * Shows FruitCoinModel records, one row each, with a source label, the creation time exactly as
 * received and a signed amount. The list from the constructor is read directly at bind time, and a
 * null list shows no rows. getFormatDate can shorten a full timestamp to a month-day-hour-minute
 * form.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.model.FruitCoinModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FruitCoinAdapter extends RecyclerView.Adapter {
    private List<FruitCoinModel.DataBean.ObjectsBean> fruitCoinModels;

    public FruitCoinAdapter(List<FruitCoinModel.DataBean.ObjectsBean> fruitCoinModels) {
        this.fruitCoinModels = fruitCoinModels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fruit_coin, parent, false);
        RecyclerView.ViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        FruitCoinModel.DataBean.ObjectsBean objectsBean = fruitCoinModels.get(position);
        String coinFrom = objectsBean.getCoinFrom();
        // An empty or null source sets "" explicitly, so a recycled row does not keep the previous
        // text.
        if (!TextUtils.isEmpty(coinFrom)) {
            viewHolder.tv_fruit_coin_name.setText(coinFrom);
        } else viewHolder.tv_fruit_coin_name.setText("");
        String dateTime = objectsBean.getCreateTime();
        viewHolder.tv_fruit_coin_date.setText(dateTime);
        String coinNum = objectsBean.getCoinNum();
        String type = objectsBean.getType();
        // With an amount, type "1" adds a plus sign and any other type, null included, adds a
        // minus. Amount "5" gives "+5个" for type "1" and "-5个" otherwise. With no amount, the view
        // is cleared.
        if (!TextUtils.isEmpty(coinNum)) {
            // Putting the constant first in equals keeps a null type from throwing.
            if ("1".equals(type)) {
                viewHolder.tv_fruit_coin_num.setText("+" + coinNum + "个");
            } else {
                viewHolder.tv_fruit_coin_num.setText("-" + coinNum + "个");
            }
        } else viewHolder.tv_fruit_coin_num.setText("");
    }

    @Override
    public int getItemCount() {
        return fruitCoinModels == null ? 0 : fruitCoinModels.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        @BindView(R.id.tv_fruit_coin_name)
        TextView tv_fruit_coin_name;
        @BindView(R.id.tv_fruit_coin_date)
        TextView tv_fruit_coin_date;
        @BindView(R.id.tv_fruit_coin_num)
        TextView tv_fruit_coin_num;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Parses text in yy-MM-dd HH:mm:ss form and returns it as MM-dd HH:mm, dropping the year and
     * seconds. If parsing fails, it prints the stack trace and returns the input unchanged.
     */
    private String getFormatDate(String dateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        Date date = null;
        try {
            date = sdf.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            return simpleDateFormat.format(date);
        }
        return dateTime;
    }
}
