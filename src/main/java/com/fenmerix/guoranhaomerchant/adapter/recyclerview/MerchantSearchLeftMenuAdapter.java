/*
 * Feeds the left-hand category column of the search screen, one row per top-level category name,
 * with the row at selectPost styled as active. Each bind tags the row view with its index, and
 * onClick reports that index to OnItemClickListener. The active row changes only through
 * setSelectPost, which rebinds every row. Its styling matches the management left menu, but it has
 * no kind-type background override, so the active row is always white.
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
 * 左侧菜单适配器
 */
public class MerchantSearchLeftMenuAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private List<GoodsToCategoryModel.DataBean> datas;
    private OnItemClickListener onItemClickListener;
    /**
     * Active row index, first row by default. Setting a value past the end or below zero leaves no
     * row active.
     */
    private int selectPost = 0;

    public MerchantSearchLeftMenuAdapter(Context context, List<GoodsToCategoryModel.DataBean> datas) {
        this.context = context;
        this.datas = datas;
    }
    //设置选中位置并刷新
    public void setSelectPost(int pos){
        selectPost=pos;
        // Rebinding everything ensures the previously active row is returned to the inactive
        // style.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merchant_left_menu, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        // Every row is wired to this one adapter, so the tag written while binding is what onClick
        // uses to tell rows apart.
        view.setOnClickListener(this);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderr, final int position) {
        MyViewHolder holder = (MyViewHolder) holderr;
        // Must be refreshed on each bind; a recycled row would otherwise report the position it
        // showed earlier.
        holder.itemView.setTag(position);

        GoodsToCategoryModel.DataBean itemData = datas.get(position);
        holder.left_type_name.setText(itemData.getName());
        // Active: white background, marker shown, main-colour text. Inactive: deep gray
        // background, marker INVISIBLE so the row keeps its width and the label stays aligned,
        // black text. Each branch sets all three properties, because a recycled row may carry the
        // other state.
        if (position == selectPost) {
            //选中之后的样式
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.left_sign.setVisibility(View.VISIBLE);
            holder.left_type_name.setTextColor(context.getResources().getColor(R.color.main_color_02));
        } else {
            //没选中
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.gray_deep));
            holder.left_sign.setVisibility(View.INVISIBLE);
            holder.left_type_name.setTextColor(context.getResources().getColor(R.color.black));
        }

    }

    @Override
    public int getItemCount() {
        // Zero rows when the list is null.
        if (datas == null) return 0;
        else return datas.size();
    }

    @Override
    public void onClick(View view) {
        //设置RecyclerView的点击事件---一般要写在布局的父类

        //参数view代表的是被点击的条目布局对象
        int postion = (int) view.getTag();
        // Taps are forwarded only when a listener has been registered.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, postion);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        View left_sign;
        TextView left_type_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            left_sign = itemView.findViewById(R.id.left_sign);
            left_type_name = itemView.findViewById(R.id.left_type_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
