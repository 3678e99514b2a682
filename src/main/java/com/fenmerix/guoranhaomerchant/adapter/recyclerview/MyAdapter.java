/*
 * Shows goods from the same DataBean list as read-only rows with image, price, spec and name,
 * using the item_home_good_sort layout and no click handling. The constructor builds one
 * LayoutInflater from the context, and onCreateViewHolder reuses it for every row. Each ViewHolder
 * finds its views by id once when it is created, so onBindViewHolder only fills in their content.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.model.MainGoodModel;

import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mLiLayoutInflater;
    private final List<MainGoodModel.DataBean> datas;

    public MyAdapter(List<MainGoodModel.DataBean> datas, Context context){
        this.datas = datas;
        //上下文
        this.mContext = context;

        // The inflater comes from the context given to the constructor, not from the parent's
        // context as in the other adapters.
        mLiLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //引用我们自定义的item的布局，转换成View
        return new ViewHolder(mLiLayoutInflater.inflate(R.layout.item_home_good_sort, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Glide shows image_empty while the logo loads.
        Glide.with(mContext)
                .load(datas.get(position).getGoodsLogo())
                .placeholder(R.drawable.image_empty)
                .into(holder.main_good_icon);


        //判断是否有优惠价格，有就显主优惠价
        if (datas.get(position).getMachinePrice() != null) {
            // The same price rule as HomeGoodAdpater: a non-null machine price wins, otherwise
            // nowPrice, each with a "¥" prefix.
            holder.index_good_price.setText("¥" + datas.get(position).getMachinePrice());
        } else {
            holder.index_good_price.setText("¥" + datas.get(position).getNowPrice());
        }

        holder.index_good_space.setText("" + datas.get(position).getSpecInfo());
        holder.index_good_name.setText(datas.get(position).getGoodsName());
    }


    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView index_good_name;
        ImageView main_good_icon;
        public LinearLayout ll_item;

        ImageView img;
        ImageView iv_index_del;
        TextView tv_title;

        public LinearLayout ll_color_tran;

        TextView index_good_space;
        TextView index_good_price;

        /**
         * The lookups run once per holder, so rebinding a recycled row does not search the view
         * tree again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            index_good_name = (TextView)itemView.findViewById(R.id.index_good_name);
            main_good_icon = (ImageView)itemView.findViewById(R.id.main_good_icon);
            ll_item = (LinearLayout)itemView.findViewById(R.id.ll_item_view);
            ll_color_tran = (LinearLayout)itemView.findViewById(R.id.ll_color_tran);
            index_good_space = (TextView)itemView.findViewById(R.id.index_good_space);
            index_good_price = (TextView)itemView.findViewById(R.id.index_good_price);
        }
    }
}
