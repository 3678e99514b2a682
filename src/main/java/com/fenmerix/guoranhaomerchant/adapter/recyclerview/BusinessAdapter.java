/*
 * Adapts business bill records for a RecyclerView that uses the sticky-header library: one row per
 * record, plus a month header shared by consecutive records with the same dateTime.
 * onBindViewHolder stores each row's position in its tag and registers the adapter itself as the
 * click listener. onClick then reads that position back and passes it to the OnItemClickListener
 * set through setOnItemClickListener. Rows show a bill label by firm type, the creation time with
 * the user's mobile, and a signed amount with two decimals. Header text is the record's
 * createTime, reformatted by getFormatDate into year and month.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.model.BusinessDataModel;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BusinessAdapter extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>, View.OnClickListener {

    private final Context mContext;
    /**
     * The caller's list is used directly and may be null, in which case getItemCount reports zero.
     */
    private final List<BusinessDataModel.DataBean.PageBean.ObjectsBean.ListBean> list;
    private OnItemClickListener onItemClickListener;// RecyclerView的子项单击事件监听器

    // 定义RecyclerView的子项单击事件的接口，包含一个子项单击的方法定义
    public interface OnItemClickListener {
        public void onItemClick(View itemView, int position);
    }

    /**
     * The context is stored but the view holders inflate from the parent's context instead.
     */
    public BusinessAdapter(List<BusinessDataModel.DataBean.PageBean.ObjectsBean.ListBean> list, Context context) {
        this.list = list;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it to the parent here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_business, parent, false);
        return new BusinessAdapter.MyViewHolder(view);
    }

    @Override
    public void onClick(View v) {
        // The tag holds the position stored at the row's last bind, unboxed from Integer.
        int position = (int) v.getTag();
        if (onItemClickListener != null) {
            // 调用点击事件的接口方法
            onItemClickListener.onItemClick(v, position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BusinessAdapter.MyViewHolder viewHolder = (BusinessAdapter.MyViewHolder) holder;
        //方法一： 设置子项单击事件（实现RecyclerView的子项单击事件的方法很多，这里只是其中一种）
        viewHolder.itemView.setTag(position);// 将位置参数保存到当前控件
        // One adapter instance is the listener for every row and tells rows apart only by their
        // tag.
        viewHolder.itemView.setOnClickListener(this);
        BusinessDataModel.DataBean.PageBean.ObjectsBean.ListBean listBean = list.get(position);
        String firmType = listBean.getFirmType();
        String firmName = "";
        // firmType "0" labels the bill as the store's own, "1" puts the firm name inside the
        // brackets, and any other value leaves the name blank; getFirmType must not be null.
        if (firmType.equals("0")) {
            firmName = "账单（门店）";
        } else if (firmType.equals("1")) {
            firmName = "账单（" + listBean.getFirmName() + "）";
        }
        ((BusinessAdapter.MyViewHolder) holder).tv_business_name.setText(firmName);
        ((BusinessAdapter.MyViewHolder) holder).tv_business_time.setText(listBean.getCreateTime() + " " + listBean.getUserMobile());
        // The pattern always prints two decimals and at least one integer digit, so 12.5 becomes
        // 12.50 and 0 becomes 0.00.
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        String money = "";
        // Type "1" is shown with a plus sign and every other type with a minus, so a money value
        // of 12.5 reads "- ¥ 12.50" for a non-"1" type.
        if (listBean.getType().equals("1")) {
            money = "+ ¥ " + decimalFormat.format(listBean.getMoney());
        } else {
            money = "- ¥ " + decimalFormat.format(listBean.getMoney());
        }

        ((BusinessAdapter.MyViewHolder) holder).tv_business_money.setText(money);
    }

    @Override
    public long getHeaderId(int position) {
        // Equal dateTime strings give equal ids through String.hashCode, so consecutive rows with
        // the same dateTime share one sticky header.
        return list.get(position).getDateTime().hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_business_head, parent, false);
        return new BusinessAdapter.MyHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Grouping uses dateTime, but the header text comes from the createTime of the row at this
        // position.
        String time = list.get(position).getCreateTime();
        ((BusinessAdapter.MyHeaderViewHolder) holder).tv_business_datetime.setText(getFormatDate(time));
    }

    // 创建一个设置RecyclerView的子项单击事件的监听器的方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return (list == null) ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the same view as the inherited itemView; inside this class the field hides the
         * inherited one.
         */
        public View itemView;
        TextView tv_business_name;
        TextView tv_business_time;
        TextView tv_business_money;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_business_name = itemView.findViewById(R.id.tv_business_name);
            tv_business_time = itemView.findViewById(R.id.tv_business_time);
            tv_business_money = itemView.findViewById(R.id.tv_business_money);
        }
    }

    class MyHeaderViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        TextView tv_business_datetime;

        public MyHeaderViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_business_datetime = itemView.findViewById(R.id.tv_business_datetime);
        }
    }

    /**
     * Parses a yy-MM-dd HH:mm:ss string and rewrites it as four-digit year, 年, two-digit month, 月.
     * SimpleDateFormat places the two-digit year in the century around the current date. If
     * parsing fails, the trace is printed and the input is returned unchanged.
     */
    private String getFormatDate(String strDate) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月");
        Date date = null;
        try {
            date = sdf1.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date == null ? strDate : sdf2.format(date);
    }
}
