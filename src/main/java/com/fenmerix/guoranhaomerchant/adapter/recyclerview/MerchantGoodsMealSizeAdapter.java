/*
 * Shows a set meal's specification list as size labels, with one label highlighted.
 * onCreateViewHolder inflates each row and registers this adapter as that row's click handler.
 * onBindViewHolder fills the label and stores the row's position in the view tag. onClick reads
 * the tag back and passes the position to the registered OnItemClickListener. A click does not
 * move the highlight by itself; the caller must pass the position to setSelectPost, which stores
 * it and redraws the list.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.model.GoodsManagerMealDetailsModel;

import java.util.List;

public class MerchantGoodsMealSizeAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private List<GoodsManagerMealDetailsModel.DataBean.GoodsComboListBean.SpecificationListBean> datas;
    private OnItemClickListener onItemClickListener;
    /**
     * Index of the highlighted row. Starting at 0 means the first specification looks selected
     * until setSelectPost is called. A value outside 0..size-1, such as -1, highlights no row.
     */
    private int selectPost = 0;

    public MerchantGoodsMealSizeAdapter(Context context, List<GoodsManagerMealDetailsModel.DataBean.GoodsComboListBean.SpecificationListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    //设置选中位置并刷新
    public void setSelectPost(int pos) {
        selectPost = pos;
        // Rebinds every row, so the previously selected row and the newly selected row are both
        // restyled in one pass.
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merchant_size, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        // One adapter instance listens to every row; the tag set during binding is the only thing
        // that tells clicks apart.
        view.setOnClickListener(this);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderr, final int position) {
        MyViewHolder holder = (MyViewHolder) holderr;
        // Set on every bind because RecyclerView recycles views: a holder first bound at position
        // 0 and later reused for position 5 must report 5 when clicked.
        holder.itemView.setTag(position);

        GoodsManagerMealDetailsModel.DataBean.GoodsComboListBean.SpecificationListBean itemData = datas.get(position);

        String specificationDetails = itemData.getSpecificationDetails();
        holder.tv_size.setText(specificationDetails);


        // Only the background drawable marks the selection here. Both branches set white text, so
        // changing one colour means checking the other.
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
        // A null list counts as empty, so the adapter can be created before the data arrives.
        if (datas == null) return 0;
        else return datas.size();
    }

    @Override
    public void onClick(View view) {
        //设置RecyclerView的点击事件---一般要写在布局的父类

        //参数view代表的是被点击的条目布局对象
        int postion = (int) view.getTag();
        // Without a registered listener a click is dropped silently, and the highlight stays where
        // it was.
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
