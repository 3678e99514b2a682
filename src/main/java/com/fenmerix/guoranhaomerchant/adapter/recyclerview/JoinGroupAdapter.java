/*
 * Shows pickup orders as rows, choosing one of two layouts per order by its status: status 1 gets
 * the pending layout labelled 待签收, and any other status gets the signed layout labelled 已签收.
 * Binding fills in the code, time and item count, then builds a horizontal inner list of at most
 * six goods thumbnails through OrderListGoodsAdapter. A tap anywhere on a row, including on its
 * inner list, reaches the OnItemClickListener with the position and whether the order is signed.
 * The listener is read at tap time, so it has to be set before the first tap.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.model.JoinGroupModel;

import java.util.ArrayList;
import java.util.List;

// 拼团
public class JoinGroupAdapter extends RecyclerView.Adapter {
    /**
     * Orders are held by reference and read on every bind and count call, so changes to this list
     * show only after the caller notifies the adapter.
     */
    private List<JoinGroupModel.DataBean> list;
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * TYPE_1 marks status 1 orders (pending layout) and TYPE_2 marks every other status (signed
     * layout).
     */
    final int TYPE_1 = 1, TYPE_2 = 2;

    public JoinGroupAdapter(Context context, List<JoinGroupModel.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        // Only a status of exactly 1 maps to TYPE_1; for example, status 0 and status 2 both fall
        // to TYPE_2 and get the signed layout.
        if (list.get(position).getStatus() == 1) {
            viewType = TYPE_1;
        } else {
            viewType = TYPE_2;
        }
        return viewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder class follows the view type, so onBindViewHolder can tell the two kinds apart
        // with instanceof alone.
        if (viewType == TYPE_1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_join_group_no, parent, false);
            NoViewHolder noViewHolder = new NoViewHolder(view);
            return noViewHolder;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_join_group_yes, parent, false);
            YesViewHolder yesViewHolder = new YesViewHolder(view);
            return yesViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // 待取货
        if (holder instanceof NoViewHolder) {
            NoViewHolder noViewHolder = (NoViewHolder) holder;
            // The row's tag records its adapter position as of this bind.
            noViewHolder.itemView.setTag(position);
            JoinGroupModel.DataBean bean = list.get(position);
            noViewHolder.tv_order_code.setText(bean.getDeliverCode());
            noViewHolder.tv_order_status.setText("待签收");
            noViewHolder.tv_order_time.setText(bean.getCreateTime());
            noViewHolder.tv_goods_count.setText("共" + bean.getOrderNum() + "件");
            noViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // False tells the listener that this order is not yet signed; the position is
                    // the one captured at this bind.
                    onItemClickListener.onItemClick(view, position, false);
                }
            });

            // Thumbnails are capped at six entries: above six goods, the first five logos are kept
            // and a "more" marker fills the sixth slot. For example, with 9 goods, i=0..4 add
            // logos and at i=5 "more" is added and the loop stops, giving 6 entries; exactly 6
            // goods keep all 6 logos.
            List<String> goodsList = new ArrayList<>();
            List<JoinGroupModel.DataBean.GgvoListBean> goods = bean.getGgvoList();
            if (goods.size() > 6) {
                for (int i = 0; i < goods.size(); i++) {
                    if (i == 5) {
                        goodsList.add("more");
                        break;
                    } else {
                        goodsList.add(goods.get(i).getGoodsLogo());
                    }
                }
            } else {
                for (int i = 0; i < goods.size(); i++) {
                    goodsList.add(goods.get(i).getGoodsLogo());
                }
            }

            // Touches on the inner list are handed to the row view, so a tap on a thumbnail fires
            // the row's click listener; when the row consumes the event, the inner list's own
            // touch handling does not run.
            noViewHolder.rv_goods.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return noViewHolder.itemView.onTouchEvent(event);
                }
            });

            // A new layout manager and adapter are made on every bind, so a recycled row never
            // keeps the previous order's thumbnails.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayout.HORIZONTAL, false);
            noViewHolder.rv_goods.setLayoutManager(linearLayoutManager);
            OrderListGoodsAdapter orderListGoodsAdapter = new OrderListGoodsAdapter(context, goodsList);
            noViewHolder.rv_goods.setAdapter(orderListGoodsAdapter);
        }
        // 已提货
        else if (holder instanceof YesViewHolder) {
            YesViewHolder yesViewHolder = (YesViewHolder) holder;
            yesViewHolder.itemView.setTag(position);
            JoinGroupModel.DataBean bean = list.get(position);
            yesViewHolder.tv_order_code.setText(bean.getDeliverCode());
            yesViewHolder.tv_order_status.setText("已签收");
            yesViewHolder.tv_order_time.setText(bean.getCreateTime());
            yesViewHolder.tv_goods_count.setText("共" + bean.getOrderNum() + "件");
            yesViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // True marks a signed order for the listener.
                    onItemClickListener.onItemClick(view, position, true);
                }
            });

            // Same forwarding as for pending rows, so taps on thumbnails still open the order.
            yesViewHolder.rv_goods.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return yesViewHolder.itemView.onTouchEvent(event);
                }
            });

            // Same six-entry cap as for pending rows.
            List<String> goodsList = new ArrayList<>();
            List<JoinGroupModel.DataBean.GgvoListBean> goods = bean.getGgvoList();
            if (goods.size() > 6) {
                for (int i = 0; i < goods.size(); i++) {
                    if (i == 5) {
                        goodsList.add("more");
                        break;
                    } else {
                        goodsList.add(goods.get(i).getGoodsLogo());
                    }
                }
            } else {
                for (int i = 0; i < goods.size(); i++) {
                    goodsList.add(goods.get(i).getGoodsLogo());
                }
            }

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayout.HORIZONTAL, false);
            yesViewHolder.rv_goods.setLayoutManager(linearLayoutManager);
            OrderListGoodsAdapter orderListGoodsAdapter = new OrderListGoodsAdapter(context, goodsList);
            yesViewHolder.rv_goods.setAdapter(orderListGoodsAdapter);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holder for the pending layout; both layouts are searched for the same view ids, so each
     * layout needs all five of them.
     */
    class NoViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        TextView tv_order_code, tv_order_status, tv_order_time, tv_goods_count;
        RecyclerView rv_goods;

        public NoViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_order_code = itemView.findViewById(R.id.tv_order_code);
            tv_order_status = itemView.findViewById(R.id.tv_order_status);
            rv_goods = itemView.findViewById(R.id.rv_goods);
            tv_order_time = itemView.findViewById(R.id.tv_order_time);
            tv_goods_count = itemView.findViewById(R.id.tv_goods_count);
        }
    }

    /**
     * Holder for the signed layout, with the same views as the pending holder.
     */
    class YesViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        TextView tv_order_code, tv_order_status, tv_order_time, tv_goods_count;
        RecyclerView rv_goods;

        public YesViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_order_code = itemView.findViewById(R.id.tv_order_code);
            tv_order_status = itemView.findViewById(R.id.tv_order_status);
            rv_goods = itemView.findViewById(R.id.rv_goods);
            tv_order_time = itemView.findViewById(R.id.tv_order_time);
            tv_goods_count = itemView.findViewById(R.id.tv_goods_count);
        }
    }


    /**
     * selfPick is true for signed rows and false for pending ones.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int pos, boolean selfPick);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
