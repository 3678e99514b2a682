/*
 * Shows goods rows with image, name, stock, sales and current price, plus a tappable add area
 * whose color follows the app theme. Clicks on the row and on the add area both go through
 * onClick, which passes the view and the position stored in its tag to one registered listener.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.model.GoodsListModel;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;

import java.util.List;

public class ShopGoodsListAdapter2 extends RecyclerView.Adapter implements View.OnClickListener{
    /**
     * The caller's list is kept by reference; null is allowed and counts as empty.
     */
    private List<GoodsListModel.DataBean.ObjectsBean> GoodsListModels;
    private final Context mContext;

    public ShopGoodsListAdapter2(List<GoodsListModel.DataBean.ObjectsBean> goodsListModels, Context context) {
        GoodsListModels = goodsListModels;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_goods_list2, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        GoodsListModel.DataBean.ObjectsBean obj = GoodsListModels.get(position);
        // Null entries are skipped and keep their recycled content.
        if (obj != null) {
            viewHolder.itemView.setTag(position);
            viewHolder.itemView.setOnClickListener(this);
            /* 商品图片 */
            Glide.with(mContext)
                    .load(obj.getGoodsLogo())
                    .placeholder(R.drawable.image_empty)
                    .into(viewHolder.iv_good_logo);

            /*商品名称*/
            viewHolder.tv_shop_good_name.setText(obj.getGoodsName());
            /*库存和销量*/
            viewHolder.tv_stock.setText(""+obj.getPackageNum());
            viewHolder.sale_count.setText(""+obj.getSaleNum());

            /*商品价格显示*/
            String nowprice   = ""+obj.getNowPrice();
            // There is no empty check here. The current price is made into text, parsed with
            // Double.valueOf and formatted, so text "8" parses to 8.0, and a non-numeric text
            // throws NumberFormatException.
            viewHolder.tv_price.setText("¥ "+ CommentUtil.doubleNumberFormat(Double.valueOf(nowprice)));


            // The tag lets onClick read the row position when the add area is tapped.
            viewHolder.btn_put_main.setTag(position);
            viewHolder.btn_put_main.setOnClickListener(this);
            // Themes 0, 1 and 2 pick main_color, main_color_01 and main_color_02; any other theme
            // leaves the background as the recycled view had it.
            if (App.getMainTheme() ==0){
                viewHolder.tv_add.setBackgroundResource(R.color.main_color);
            }else if (App.getMainTheme() ==1){
                viewHolder.tv_add.setBackgroundResource(R.color.main_color_01);
            }else if (App.getMainTheme() ==2){
                viewHolder.tv_add.setBackgroundResource(R.color.main_color_02);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return GoodsListModels == null ? 0 : GoodsListModels.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_shop_good_name) TextView tv_shop_good_name;  /*商品名称*/
        @BindView(R.id.iv_good_logo) ImageView iv_good_logo;           /*产品图片*/
        @BindView(R.id.tv_stock) TextView tv_stock;                     /*库存*/
        @BindView(R.id.sale_count) TextView sale_count;                 /*销量*/
        @BindView(R.id.tv_prices) TextView tv_price;                    /*价格*/
        @BindView(R.id.btn_put_main) LinearLayout btn_put_main;
        @BindView(R.id.tv_add) TextView tv_add;
        /**
         * Shadows the base class field; the constructor sets both to the same view.
         */
        public View itemView;
        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    @Override
    public void onClick(View view) {
        // This works only because every view given this listener was tagged with an Integer
        // position during binding.
        int position = (int) view.getTag();
        // Without a listener, clicks do nothing. The row and the add area share one callback and
        // are told apart by the view passed.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, position);
        }
    }
    private ShopGoodsListAdapter2.OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(ShopGoodsListAdapter2.OnItemClickListener onItemClickListener) {
        // Replaces any previous listener.
        this.onItemClickListener = onItemClickListener;
    }
}
