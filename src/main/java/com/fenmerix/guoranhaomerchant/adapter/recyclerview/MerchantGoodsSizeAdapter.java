/*
 * Renders a single goods item's specification list as size labels, with exactly one position
 * styled as selected. Each row inflated in onCreateViewHolder gets this adapter as its click
 * handler. onBindViewHolder writes the row index into the view tag, and onClick forwards that
 * index to the OnItemClickListener. The selected index lives only in selectPost. It changes only
 * through setSelectPost, which triggers a full rebind, so the caller is expected to call it from
 * the click callback.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.model.GoodsManagerGoodsDetailsModel;

import java.util.List;

public class MerchantGoodsSizeAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private List<GoodsManagerGoodsDetailsModel.DataBean.SpecificationListBean> datas;
    private OnItemClickListener onItemClickListener;
    /**
     * Defaults to 0, so with a non-empty list the first size is highlighted on first display; an
     * index past the end leaves every row unhighlighted.
     */
    private int selectPost = 0;

    public MerchantGoodsSizeAdapter(Context context, List<GoodsManagerGoodsDetailsModel.DataBean.SpecificationListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    //设置选中位置并刷新
    public void setSelectPost(int pos) {
        selectPost = pos;
        // A full data-set refresh redraws the old and new highlighted rows without tracking which
        // row was selected before.
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merchant_size, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        view.setOnClickListener(this);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderr, final int position) {
        MyViewHolder holder = (MyViewHolder) holderr;
        // onClick casts this tag back to int, so the tag must hold the bound position of whatever
        // item the recycled view currently shows.
        holder.itemView.setTag(position);

        GoodsManagerGoodsDetailsModel.DataBean.SpecificationListBean itemData = datas.get(position);

        String specificationDetails = itemData.getSpecificationDetails();
        holder.tv_size.setText(specificationDetails);


        // The selected row gets the search-style arc background and the others get the gray arc.
        // Text is white in both cases, so the background alone separates the states.
        if (position == selectPost) {

            holder.tv_size.setBackgroundResource(R.drawable.shape_arc_search_50);
            holder.tv_size.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.tv_size.setBackgroundResource(R.drawable.shape_arc_gray_50);
            holder.tv_size.setTextColor(context.getResources().getColor(R.color.white));
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list instead of throwing, which lets the list stay empty until data
        // is supplied.
        if (datas == null) return 0;
        else return datas.size();
    }

    @Override
    public void onClick(View view) {
        //设置RecyclerView的点击事件---一般要写在布局的父类

        //参数view代表的是被点击的条目布局对象
        int postion = (int) view.getTag();
        // Clicks are forwarded only when a listener is set; otherwise nothing happens.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, postion);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        TextView tv_size;


        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            tv_size = itemView.findViewById(R.id.tv_size);


        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


}
