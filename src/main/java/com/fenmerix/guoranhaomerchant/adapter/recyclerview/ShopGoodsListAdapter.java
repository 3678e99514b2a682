/*
 * Shows a merchant's goods list in which each row has an image, name, stock, sales and price, plus
 * buttons for giveaway, cut price, edit and listing status, and an optional delete icon. The
 * caller supplies the list and context, may set the store type and delete mode, and registers one
 * item-click listener. All row views and buttons send their clicks to this adapter's onClick,
 * which passes on the clicked view and the row position stored in its tag. Store type "5", the
 * delete flag and a stored "goodsInfo" preference decide which buttons appear.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.model.GoodsListModel;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

import java.util.List;

public class ShopGoodsListAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    /**
     * The list passed in is kept as is, so the caller's later changes show once the adapter is
     * notified.
     */
    private List<GoodsListModel.DataBean.ObjectsBean> GoodsListModels;
    private final Context mContext;
    /**
     * When true, every bound row shows a clickable delete icon.
     */
    private boolean mIsDelete = false;
    /**
     * Compared with "5" during binding; the empty default selects the ordinary-store branches. A
     * null value here would make equals() throw.
     */
    private String StoreType ="";

    public ShopGoodsListAdapter(List<GoodsListModel.DataBean.ObjectsBean> goodsListModels, Context context) {
        GoodsListModels = goodsListModels;
        mContext = context;
    }
    public void setStoreType(String storeType){
        StoreType = storeType;
    }

    public void setDeleteFlag(boolean mIsDelete) {
        this.mIsDelete = mIsDelete;
        // Rebinds all rows so the delete icons appear or disappear at once.
        this.notifyDataSetChanged();
    }
    public boolean getDeleteFlag() {
        return mIsDelete;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_goods_list, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        // Null entries are skipped, so such a row keeps whatever its recycled views last showed.
        GoodsListModel.DataBean.ObjectsBean obj = GoodsListModels.get(position);
        if (obj != null) {
            // The tag holds the position that onClick reads back; every clickable view in the row
            // gets the same position.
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

            /*赠送*/
            GradientDrawable GiveawayDrawable = new GradientDrawable();
            GiveawayDrawable.setShape(GradientDrawable.RECTANGLE);
            GiveawayDrawable.setCornerRadius(0);
            // One-pixel border in the app's main color on a white fill with square corners.
            GiveawayDrawable.setStroke(1, mContext.getResources().getColor(App.getMainColor()));
            GiveawayDrawable.setColor(Color.WHITE);

            /*编辑 Or 降价 Or 上下架*/
            GradientDrawable buttonDrawable = new GradientDrawable();
            buttonDrawable.setShape(GradientDrawable.RECTANGLE);
            buttonDrawable.setCornerRadius(0);
            buttonDrawable.setStroke(1, mContext.getResources().getColor(App.getMainColor()));
            buttonDrawable.setColor(Color.WHITE);

            /*自动售货机商户和普通商户的区别*/
            if (StoreType.equals("5")){
                viewHolder.btn_set_giveaway.setVisibility(View.GONE);
            }else {
                viewHolder.btn_set_giveaway.setVisibility(View.VISIBLE);
            }
            /*赠送*/
            viewHolder.btn_set_giveaway.setBackgroundDrawable(GiveawayDrawable);
            viewHolder.btn_set_giveaway.setTextColor(mContext.getResources().getColor(App.getMainColor()));
            viewHolder.btn_set_giveaway.setOnClickListener(this);
            viewHolder.btn_set_giveaway.setTag(position);

            /*商品价格显示*/
            String nowprice   = ""+obj.getNowPrice();
            String minchine   = ""+obj.getMachinePrice();

            if (StoreType.equals("5")){
                // Type "5" shows the machine price and shows the cut-price button; other types
                // show the current price and hide that button.
                viewHolder.tv_price.setText("¥ "+ CommentUtil.doubleNumberFormat(Double.valueOf(minchine)));
                viewHolder.btn_good_cut_price.setVisibility(View.VISIBLE);
            }else {
                // Joining with "" gives an empty string only when the value itself prints as
                // empty; in that case the price text and cut-price button keep their recycled
                // state.
                if (!nowprice.isEmpty()){
                    viewHolder.tv_price.setText("¥ "+ CommentUtil.doubleNumberFormat(Double.valueOf(nowprice)));
                    viewHolder.btn_good_cut_price.setVisibility(View.GONE);
                }
            }
            /*降价*/
            viewHolder.btn_good_cut_price.setBackgroundDrawable(buttonDrawable);
            viewHolder.btn_good_cut_price.setTextColor(mContext.getResources().getColor(App.getMainColor()));
            viewHolder.btn_good_cut_price.setOnClickListener(this);
            viewHolder.btn_good_cut_price.setTag(position);

            /*编辑*/
            viewHolder.btn_good_edit.setBackgroundDrawable(buttonDrawable);
            viewHolder.btn_good_edit.setTextColor(mContext.getResources().getColor(App.getMainColor()));
            viewHolder.btn_good_edit.setOnClickListener(this);
            viewHolder.btn_good_edit.setTag(position);

            /*上下架*/
            if (GoodsListModels.get(position).getStatus() == 1) {
                viewHolder.btn_good_stack.setText("下架");
                viewHolder.btn_good_stack.setBackgroundColor(mContext.getResources().getColor(R.color.orange_light));
                viewHolder.btn_good_stack.setTextColor(Color.WHITE);
            } else {
                viewHolder.btn_good_stack.setText("上架");
                viewHolder.btn_good_stack.setBackgroundDrawable(buttonDrawable);
                viewHolder.btn_good_stack.setTextColor(mContext.getResources().getColor(App.getMainColor()));
            }
            viewHolder.btn_good_stack.setOnClickListener(this);
            viewHolder.btn_good_stack.setTag(position);

            // The listener and tag are set only in delete mode, since the icon is hidden
            // otherwise.
            if(mIsDelete) {
                viewHolder.iv_delete_icon.setOnClickListener(this);
                viewHolder.iv_delete_icon.setTag(position);
                viewHolder.iv_delete_icon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_delete_icon.setVisibility(View.GONE);
            }
            /*goodsInfo 不为1时隐藏降价、编辑和上下架按钮*/
            int goodsInfo    =  SPUtil.getInt("goodsInfo",1);
            if (goodsInfo !=1){
                viewHolder.btn_good_cut_price.setVisibility(View.GONE);
                viewHolder.btn_good_edit.setVisibility(View.GONE);
                viewHolder.btn_good_stack.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so binding is never asked for.
        return GoodsListModels == null ? 0 : GoodsListModels.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_shop_good_name) TextView tv_shop_good_name;  /*商品名称*/
        @BindView(R.id.iv_good_logo) ImageView iv_good_logo;           /*产品图片*/
        @BindView(R.id.tv_stock) TextView tv_stock;                     /*库存*/
        @BindView(R.id.sale_count) TextView sale_count;                 /*销量*/
        @BindView(R.id.tv_prices) TextView tv_price;                    /*价格*/
        @BindView(R.id.btn_good_stack) Button btn_good_stack;           /*上架 Or 下架*/
        @BindView(R.id.btn_good_edit) Button btn_good_edit;             /*编辑*/
        @BindView(R.id.btn_good_cut_price) Button btn_good_cut_price;   /*降价*/
        @BindView(R.id.btn_set_giveaway) Button btn_set_giveaway;       /*赠送*/
        @BindView(R.id.iv_delete_icon) ImageView iv_delete_icon;        /*删除*/
        /**
         * Shadows the base class's itemView and holds the same view.
         */
        public View itemView;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Fills the annotated fields from the inflated row.
            ButterKnife.bind(this, itemView);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    @Override
    public void onClick(View view) {
        // The cast needs every view routed here to carry an Integer tag, which onBindViewHolder
        // sets before attaching this listener.
        int position = (int) view.getTag();
        // With no listener registered, clicks are ignored. The listener receives the clicked view,
        // so it can tell which button or the row itself was pressed.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, position);
        }
    }
    private ShopGoodsListAdapter.OnItemClickListener onItemClickListener;
    /**
     * Replaces any earlier listener; passing null turns click forwarding off.
     */
    public void setOnItemClickListener(ShopGoodsListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
