/*
 * Drives the left-hand category column: one row per category, with the row at selectPost drawn as
 * active. Binding puts the row index into the view tag, and onClick forwards that index to the
 * OnItemClickListener. The highlight moves only when the caller passes the index to setSelectPost,
 * which stores it and rebinds every row. After the selection styling, a second check on the item's
 * kind type can override the row background.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.model.GoodsManagerLeftMenuModel;

import java.util.List;

/**
 * 左侧菜单适配器
 */
public class MerchantManagerLeftMenuAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private List<GoodsManagerLeftMenuModel.DataBean> datas;
    private OnItemClickListener onItemClickListener;
    /**
     * Row drawn as active. Defaults to the first category; an out-of-range index leaves every row
     * in the inactive style.
     */
    private int selectPost = 0;

    public MerchantManagerLeftMenuAdapter(Context context, List<GoodsManagerLeftMenuModel.DataBean> datas) {
        this.context = context;
        this.datas = datas;
    }
    //设置选中位置并刷新
    public void setSelectPost(int pos){
        selectPost=pos;
        // Rebinds all rows so that exactly one row, or none for an out-of-range index, ends up
        // with the active style.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merchant_left_menu, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        // The adapter is the shared listener for every row, so onClick identifies the row only by
        // the tag written during binding.
        view.setOnClickListener(this);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderr, final int position) {
        MyViewHolder holder = (MyViewHolder) holderr;
        // Refreshed on every bind so that a recycled row reports its current position, not the one
        // it first showed.
        holder.itemView.setTag(position);

        GoodsManagerLeftMenuModel.DataBean itemData = datas.get(position);
        holder.left_type_name.setText(itemData.getTypeName());
        // Active row: white background, visible side marker and main-colour text. Inactive rows:
        // deep gray background, marker INVISIBLE, which keeps its layout space so the label does
        // not shift, and black text.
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
        //类型 1~4 使用单独的背景色
        if (itemData.getKindType().equals("1")||itemData.getKindType().equals("2")||itemData.getKindType().equals("3")||itemData.getKindType().equals("4") ){
            // Runs after the selection styling, so for kind types "1" to "4" this green replaces
            // the white or gray background even on the active row, while the marker and text
            // colour from the selection branch remain. getKindType() is dereferenced here, so
            // every item needs a non-null kind type.
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.green_little2));


        }


    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        if (datas == null) return 0;
        else return datas.size();
    }

    @Override
    public void onClick(View view) {
        //设置RecyclerView的点击事件---一般要写在布局的父类

        //参数view代表的是被点击的条目布局对象
        int postion = (int) view.getTag();
        // If no listener has been set, taps do nothing.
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
