/*
 * Adapts red envelope coupon templates for a ListView, one card per entry. getView picks the card
 * background and the receive-condition text by type. It then fills in the amount, the minimum
 * order and the validity days, and shows the status label unless the status is "-1". setData swaps
 * the whole contents of the held list in place and refreshes the view.
 */
package com.fenmerix.guoranhaomerchant.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.model.CouponMouldList;

import java.util.List;

public class RedEnvelopeAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * This is the very list passed to the constructor, so setData clearing and refilling it
     * changes the caller's list too.
     */
    private List<CouponMouldList.DataBean> reds;

    public RedEnvelopeAdapter(Context context, List<CouponMouldList.DataBean> reds) {
        this.context = context;
        this.reds = reds;
        inflater = LayoutInflater.from(context);
    }

    //刷新数据
    public void setData(List<CouponMouldList.DataBean> list) {
        // Clearing comes before addAll, so for any other list the rows become exactly that list's
        // entries, in its order.
        reds.clear();
        reds.addAll(list);
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return reds.size();
    }

    @Override
    public Object getItem(int position) {
        return reds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // A status of "-1" is view type 0 and everything else is type 1; getStatus must not return
        // null here.
        if (reds.get(position).getStatus().equals("-1")) {
            return 0;
        }

        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The seven child views are looked up only for a newly inflated row; recycled rows take
        // the holder back from the tag.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_red_envelope, null);
            holder = new ViewHolder();
            holder.iv_bg = convertView.findViewById(R.id.iv_bg);
            holder.tv_money = convertView.findViewById(R.id.tv_money);
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.tv_receive = convertView.findViewById(R.id.tv_receive);
            holder.tv_to_used = convertView.findViewById(R.id.tv_to_used);
            holder.tv_expiration_date = convertView.findViewById(R.id.tv_expiration_date);
            holder.tv_status = convertView.findViewById(R.id.tv_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CouponMouldList.DataBean dataBean = reds.get(position);
        // Type 1 gets the new-user background and a registration condition. Any other type gets
        // the other background and a cumulative-spending condition, so an addUpOrderMoney of 100
        // reads 累计消费100元.
        if (dataBean.getType() == 1) {
            holder.iv_bg.setImageResource(R.mipmap.icon_red_new);
            holder.tv_title.setText(dataBean.getName());
            holder.tv_receive.setText("注册新用户");
        } else {
            holder.iv_bg.setImageResource(R.mipmap.icon_red_old);
            holder.tv_title.setText(dataBean.getName());
            holder.tv_receive.setText("累计消费" + dataBean.getAddUpOrderMoney() + "元");
        }
        holder.tv_money.setText(dataBean.getMoney());
        // The threshold is wrapped into a condition, so 50 gives 满50元可用. The line below adds a 天
        // suffix to realDays.
        holder.tv_to_used.setText("满" + dataBean.getLeastOrderMoney() + "元可用");
        holder.tv_expiration_date.setText(dataBean.getRealDays() + "天");

        // Status "-1" hides the status label and any other status shows it, the reverse of the
        // check in the goods adapter.
        if (dataBean.getStatus().equals("-1")) {
            holder.tv_status.setVisibility(View.GONE);
        } else {
            holder.tv_status.setVisibility(View.VISIBLE);
        }

        return convertView;
    }


    class ViewHolder {
        ImageView iv_bg;
        TextView tv_money;
        TextView tv_title;
        TextView tv_receive;
        TextView tv_to_used;
        TextView tv_expiration_date;
        TextView tv_status;
    }

}
