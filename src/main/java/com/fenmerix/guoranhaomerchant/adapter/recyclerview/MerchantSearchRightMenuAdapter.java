/*
 * Displays the second-level types under the chosen search category as selectable labels,
 * highlighting the one at selectPost. onCreateViewHolder attaches this adapter as each row's click
 * handler. onBindViewHolder sets the label text, tags the row with its index and applies the
 * chosen or plain style. onClick hands the tagged index to OnItemClickListener. Moving the
 * highlight requires a separate setSelectPost call, which rebinds the list.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.model.GoodsToCategoryModel;

import java.util.List;

/**
 * 右侧菜单适配器
 */
public class MerchantSearchRightMenuAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private List<GoodsToCategoryModel.DataBean.GoodsTypeSecondVOBean> datas;
    private OnItemClickListener onItemClickListener;
    /**
     * Highlighted index, initially 0. If the list shrinks below this index without a new
     * setSelectPost call, no label is highlighted.
     */
    private int selectPost = 0;

    public MerchantSearchRightMenuAdapter(Context context, List<GoodsToCategoryModel.DataBean.GoodsTypeSecondVOBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    //设置选中位置并刷新
    public void setSelectPost(int pos) {
        selectPost = pos;
        // Refreshes every row, because the adapter does not remember which row was highlighted
        // before.
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merchant_right_menu, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        // Attached once per created view; reused views keep this listener, and only their tag
        // changes on rebind.
        view.setOnClickListener(this);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderr, final int position) {
        MyViewHolder holder = (MyViewHolder) holderr;
        // The value onClick later unboxes; it tracks the position of the most recent bind.
        holder.itemView.setTag(position);

        GoodsToCategoryModel.DataBean.GoodsTypeSecondVOBean itemData = datas.get(position);
        //文字
        holder.tv_type_name.setText(itemData.getName());
        //写一个if来限制选中的为不同的样式
        if (position == selectPost) {
            //选中
            holder.tv_type_name.setBackgroundResource(R.drawable.button_red_coupon_used);
            holder.tv_type_name.setTextColor(context.getResources().getColor(R.color.main_color_02));
        } else {
            //未选中
            holder.tv_type_name.setBackgroundResource(R.drawable.shape_arc_gray);
            holder.tv_type_name.setTextColor(context.getResources().getColor(R.color.gray));
        }

    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty.
        if (datas == null) return 0;
        else return datas.size();
    }

    @Override
    public void onClick(View view) {
        //设置RecyclerView的点击事件---一般要写在布局的父类

        //参数view代表的是被点击的条目布局对象
        int postion = (int) view.getTag();
        // Without a listener the click is discarded.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, postion);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public View itemView;

        TextView tv_type_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            tv_type_name = itemView.findViewById(R.id.tv_type_name);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
