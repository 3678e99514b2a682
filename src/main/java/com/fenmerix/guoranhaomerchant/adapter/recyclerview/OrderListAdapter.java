/*
 * Feeds a merchant's orders into a RecyclerView and picks one of five row layouts for each order
 * from its status, shop confirmation flag and pick-up method. getItemViewType maps an order to a
 * type, onCreateViewHolder inflates the matching layout into a holder that caches its child views,
 * and onBindViewHolder fills that holder from the same list entry, including a nested horizontal
 * strip of goods images. Every row tap and button tap goes to one OnItemClickListener set by the
 * caller, along with the position bound to that row. The order list is the caller's own list,
 * which removeOrder edits in place before notifying the RecyclerView.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.model.OrderListModel;
import com.fenmerix.guoranhaomerchant.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no per-row state of its own; everything shown is read back from list on each bind, so rows
 * stay correct when holders are recycled between orders.
 */
public class OrderListAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate the row layouts and to build each row's nested layout manager and goods
     * adapter.
     */
    private Context context;
    /**
     * Stored by reference, so the adapter and the caller share one list: removals made by
     * removeOrder show up in the caller's list, and the caller must follow its own changes with a
     * notify call.
     */
    private List<OrderListModel.DataBeanX.DataBean> list;
    /**
     * getItemViewType returns only TYPE_1 to TYPE_5, while onCreateViewHolder compares against the
     * literals 1 to 4 and treats every other value as the completed-order layout.
     */
    final int VIEW_TYPE=7;//这些是条目类型
    final int TYPE_1=1;
    final int TYPE_2=2;
    final int TYPE_3=3;
    final int TYPE_4=4;
    final int TYPE_5=5;
    final int TYPE_6=6;
    final int TYPE_7=7;

    /**
     * The click listener is not set here; setOnItemClickListener has to be called before any bound
     * row or button can be tapped.
     */
    public OrderListAdapter(Context context, List<OrderListModel.DataBeanX.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 需要重写getItemViewType
     */
    @Override
    public int getItemViewType(int position) {
        //根据什么判断不同的类型
        int orderStatus=list.get(position).getOrderStatus();
        int isShopAffirm=list.get(position).getIsShopAffirm();
        int pickUpMethod=list.get(position).getPickUpMethod();
        // The tests run in order, so status 3 rows are split only by the confirmation flag and the
        // pick-up method, and pick-up methods 1 and 2 both land on the self-pick layout, whose
        // binding then picks the button. Example: status 3, confirmed 1, pick-up 3 matches none of
        // the first three tests, is neither 4 nor -2, and falls through to TYPE_5. A status 3 row
        // whose confirmation flag is neither 0 nor 1 also ends up there.
        if(orderStatus==3 && isShopAffirm==0){
            return TYPE_1;
        }else if(orderStatus==3 && isShopAffirm==1&&pickUpMethod==1){
            return TYPE_2;
        }else if(orderStatus==3 && isShopAffirm==1&&pickUpMethod==2){
            return TYPE_2;
        }else if(orderStatus==4 ){
            return TYPE_3;
        }else if(orderStatus==-2 ){
            return TYPE_4;
        }else {
            // Every other status, for example 7, -1, -3 or 1, uses TYPE_5, and the completed-order
            // holder gives a label to those four.
            return TYPE_5;
        }
    }

    /**
     * Inflates with attachToRoot false so that the RecyclerView adds the view itself. parent is
     * still passed so the root element's layout params are resolved against it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //根据类型动态创建ViewHolder
        if(viewType==1){
            View itemView= LayoutInflater.from(context).inflate(R.layout.item_order_new,parent,false);
            NewViewHolder newViewHolder=new NewViewHolder(itemView);
            return newViewHolder;

        }else if(viewType==2){
            View itemView= LayoutInflater.from(context).inflate(R.layout.item_order_self_pick,parent,false);
            SelfPickViewHolder selfPickViewHolder=new SelfPickViewHolder(itemView);
            return selfPickViewHolder;

        }else if(viewType==3){
            View itemView= LayoutInflater.from(context).inflate(R.layout.item_order_delivering,parent,false);
            DiliveringViewHolder diliveringViewHolder=new DiliveringViewHolder(itemView);
            return diliveringViewHolder;
        }else if(viewType==4){
            View itemView= LayoutInflater.from(context).inflate(R.layout.item_order_refund,parent,false);
            RefundViewHolder refundViewHolder=new RefundViewHolder(itemView);
            return refundViewHolder;
        }else {
            View itemView= LayoutInflater.from(context).inflate(R.layout.item_order_ok,parent,false);
            OkViewHolder okViewHolder=new OkViewHolder(itemView);
            return okViewHolder;
        }

    }

    /**
     * Dispatches on the holder's class rather than the view type; because onCreateViewHolder pairs
     * each type with exactly one holder class, the holder always matches the type of the order at
     * position. Each branch sets every visibility and text that depends on the order, because a
     * holder may last have shown a different order.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof NewViewHolder){
            final NewViewHolder newViewHolder= (NewViewHolder) holder;
            // Stores the current position as the row view's tag, rewritten on every bind.
            newViewHolder.itemView.setTag(position);
            final OrderListModel.DataBeanX.DataBean dataBean=list.get(position);
            newViewHolder.tv_order_code.setText(dataBean.getOrderCode());
            newViewHolder.tv_order_time.setText(dataBean.getCreateTime());
            newViewHolder.tv_goods_count.setText("共"+dataBean.getAllGoodsCount()+"件");
            newViewHolder.tv_goods_money.setText(DisplayUtils.formatDoule(dataBean.getBrokerage()+""));

            // The click handlers capture position as it was at bind time, which is why removeOrder
            // rebinds all remaining rows after a removal so that each handler reports the new
            // index.
            newViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v,position);
                }
            });

            // The reject and accept buttons of an order not yet accepted report through
            // onOrderNoClick and onOrderYesClick.
            newViewHolder.tv_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                onItemClickListener.onOrderNoClick(v,position);
                }
            });
            newViewHolder.tv_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onOrderYesClick(v,position);
                }
            });

            //展示商品图片，超过6个时只显示前5个加"more"
            List<String> goodsLogoList=new ArrayList<>();
            List<String> goodsLogo=dataBean.getGoodsLogo();
            // More than six logos are cut to the first five plus the marker string "more".
            // Example: 9 logos copies indices 0 to 4, then at i == 5 it appends the marker and
            // stops, giving six entries. Six or fewer logos are copied whole, so the strip never
            // holds more than six entries.
            if(goodsLogo.size()>6){
                for(int i=0;i<goodsLogo.size();i++){
                    if(i==5){
                        goodsLogoList.add("more");
                        break;
                    }
                    goodsLogoList.add(goodsLogo.get(i));
                }
            }else{
                goodsLogoList.addAll(goodsLogo);
            }
            // Forwards touches on the goods strip to the row view, so a tap on the images reaches
            // the row's click handler instead of being consumed by the nested list. It returns
            // whatever the row view's own handling returns.
            newViewHolder.rv_goods.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return newViewHolder.itemView.onTouchEvent(motionEvent);
                }
            });

            // A new layout manager and goods adapter are created on every bind, because a recycled
            // holder's nested list still holds the previous order's images.
            LinearLayoutManager layoutManager=new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
            newViewHolder.rv_goods.setLayoutManager(layoutManager);
            OrderListGoodsAdapter orderListGoodsAdapter=new OrderListGoodsAdapter(context,goodsLogoList);
            newViewHolder.rv_goods.setAdapter(orderListGoodsAdapter);

            //进行状态修改
            if(dataBean.getActivityType()==2){
                newViewHolder.ll_isGroup.setVisibility(View.VISIBLE);
                // groupStatus arrives as a string; -1 stands in for an empty or null value and
                // matches none of the three labels below. A non-numeric value makes
                // Integer.parseInt throw NumberFormatException during binding.
                int groupStatus=-1;
                if(!TextUtils.isEmpty(dataBean.getGroupStatus())){
                    groupStatus=Integer.parseInt(dataBean.getGroupStatus());
                }

                // The menu is hidden and the label cleared before the status checks, so a group
                // status other than 0, 1 or 2 still shows no buttons and a blank label, not what
                // this holder showed for an earlier row.
                newViewHolder.ll_new_menu.setVisibility(View.GONE);
                newViewHolder.tv_order_status.setText("");
                if(groupStatus==0){
                    newViewHolder.tv_order_status.setText("拼团中");
                    //如果拼团状态是0拼团中就隐藏下面按钮
                    newViewHolder.ll_new_menu.setVisibility(View.GONE);
                }else if(groupStatus ==1){
                    newViewHolder.tv_order_status.setText("拼团成功");
                    newViewHolder.ll_new_menu.setVisibility(View.GONE);
                }else if(groupStatus ==2){
                    newViewHolder.tv_order_status.setText("拼团失败");
                    newViewHolder.ll_new_menu.setVisibility(View.GONE);
                }
            }else {
                // Ordinary orders show the accept/reject menu. It must be made visible here
                // because a group order bound earlier to this holder may have hidden it.
                newViewHolder.ll_isGroup.setVisibility(View.GONE);
                //非拼团订单
                newViewHolder.tv_order_status.setText("待接单");
                newViewHolder.ll_new_menu.setVisibility(View.VISIBLE);
            }

        }else if(holder instanceof  SelfPickViewHolder){
            final SelfPickViewHolder selfPickViewHolder= (SelfPickViewHolder) holder;
            selfPickViewHolder.itemView.setTag(position);
            OrderListModel.DataBeanX.DataBean dataBean=list.get(position);
            selfPickViewHolder.tv_order_code.setText(dataBean.getOrderCode());
            // Any pick-up method other than 1 gets the awaiting-delivery label and the
            // send-for-delivery button; getItemViewType only sends methods 1 and 2 to this holder.
            selfPickViewHolder.tv_order_status.setText(dataBean.getPickUpMethod()==1?"待顾客自提":"待配货上门");
            if(dataBean.getPickUpMethod()==1){
                selfPickViewHolder.tv_self_pick.setVisibility(View.VISIBLE);
                selfPickViewHolder.tv_send_delivering.setVisibility(View.GONE);
                // The pick-up confirmation button shows the order's pick-up code in parentheses
                // after its label.
                selfPickViewHolder.tv_self_pick.setText("确认提货("+dataBean.getPickUpCode()+")");
            }else {
                selfPickViewHolder.tv_self_pick.setVisibility(View.GONE);
                selfPickViewHolder.tv_send_delivering.setVisibility(View.VISIBLE);
            }
            selfPickViewHolder.tv_order_time.setText(dataBean.getCreateTime());
            selfPickViewHolder.tv_goods_count.setText("共"+dataBean.getAllGoodsCount()+"件");
            selfPickViewHolder.tv_goods_money.setText(DisplayUtils.formatDoule(dataBean.getBrokerage()+""));

            selfPickViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v,position);
                }
            });
            // Print is offered only on self-pick and delivering rows, and both report through
            // onPrintClick.
            selfPickViewHolder.tv_print.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onPrintClick(v,position);
                }
            });
            selfPickViewHolder.tv_self_pick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onSelfPickClick(v,position);
                }
            });
            selfPickViewHolder.tv_send_delivering.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onSendDeliveringClick(v,position);
                }
            });

            selfPickViewHolder.rv_goods.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return selfPickViewHolder.itemView.onTouchEvent(motionEvent);
                }
            });

            List<String> goodsLogoList=new ArrayList<>();
            List<String> goodsLogo=dataBean.getGoodsLogo();
            // Same six-entry cap on logos as in the new-order branch.
            if(goodsLogo.size()>6){
                for(int i=0;i<goodsLogo.size();i++){
                    if(i==5){
                        goodsLogoList.add("more");
                        break;
                    }
                    goodsLogoList.add(goodsLogo.get(i));
                }
            }else{
                goodsLogoList.addAll(goodsLogo);
            }
            LinearLayoutManager layoutManager=new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
            selfPickViewHolder.rv_goods.setLayoutManager(layoutManager);
            OrderListGoodsAdapter orderListGoodsAdapter=new OrderListGoodsAdapter(context,goodsLogoList);
            selfPickViewHolder.rv_goods.setAdapter(orderListGoodsAdapter);

            //如果是拼团显示标签
            if(dataBean.getActivityType()==2){
                // A group order only gains the group badge here; the pick-up buttons stay as
                // chosen from the pick-up method.
                selfPickViewHolder.ll_isGroup.setVisibility(View.VISIBLE);
            }else {
                selfPickViewHolder.ll_isGroup.setVisibility(View.GONE);
            }
        }else if(holder instanceof DiliveringViewHolder){
            final DiliveringViewHolder diliveringViewHolder= (DiliveringViewHolder) holder;
            diliveringViewHolder.itemView.setTag(position);
            OrderListModel.DataBeanX.DataBean dataBean=list.get(position);
            diliveringViewHolder.tv_order_code.setText(dataBean.getOrderCode());
            // The label is fixed, because only orders with orderStatus 4 reach this holder.
            diliveringViewHolder.tv_order_status.setText("配送中");
            diliveringViewHolder.tv_order_time.setText(dataBean.getCreateTime());
            diliveringViewHolder.tv_goods_count.setText("共"+dataBean.getAllGoodsCount()+"件");
            diliveringViewHolder.tv_goods_money.setText(DisplayUtils.formatDoule(dataBean.getBrokerage()+""));

            diliveringViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v,position);
                }
            });
            // No accept, reject or refund actions on delivering rows; besides the row tap, only
            // printing is reported.
            diliveringViewHolder.tv_print.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onPrintClick(v,position);
                }
            });

            diliveringViewHolder.rv_goods.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return diliveringViewHolder.itemView.onTouchEvent(motionEvent);
                }
            });
            List<String> goodsLogoList=new ArrayList<>();
            List<String> goodsLogo=dataBean.getGoodsLogo();
            if(goodsLogo.size()>6){
                for(int i=0;i<goodsLogo.size();i++){
                    if(i==5){
                        goodsLogoList.add("more");
                        break;
                    }
                    goodsLogoList.add(goodsLogo.get(i));
                }
            }else{
                goodsLogoList.addAll(goodsLogo);
            }
            LinearLayoutManager layoutManager=new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
            diliveringViewHolder.rv_goods.setLayoutManager(layoutManager);
            OrderListGoodsAdapter orderListGoodsAdapter=new OrderListGoodsAdapter(context,goodsLogoList);
            diliveringViewHolder.rv_goods.setAdapter(orderListGoodsAdapter);
            //如果是拼团显示标签
            if(dataBean.getActivityType()==2){
                diliveringViewHolder.ll_isGroup.setVisibility(View.VISIBLE);
            }else {
                diliveringViewHolder.ll_isGroup.setVisibility(View.GONE);
            }

        }else if(holder instanceof RefundViewHolder){
            final RefundViewHolder refundViewHolder= (RefundViewHolder) holder;
            refundViewHolder.itemView.setTag(position);
            OrderListModel.DataBeanX.DataBean dataBean=list.get(position);
            refundViewHolder.tv_order_code.setText(dataBean.getOrderCode());
            refundViewHolder.tv_order_time.setText(dataBean.getCreateTime());
            refundViewHolder.tv_goods_count.setText("共"+dataBean.getAllGoodsCount()+"件");
            refundViewHolder.tv_goods_money.setText(DisplayUtils.formatDoule(dataBean.getBrokerage()+""));
            refundViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v,position);
                }
            });
            // Refund reject and accept buttons; only orders with orderStatus -2 reach this holder.
            refundViewHolder.tv_refund_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onRefundNoClick(v,position);
                }
            });
            refundViewHolder.tv_refund_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onRefundYesClick(v,position);
                }
            });
            refundViewHolder.rv_goods.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return refundViewHolder.itemView.onTouchEvent(motionEvent);
                }
            });
            List<String> goodsLogoList=new ArrayList<>();
            List<String> goodsLogo=dataBean.getGoodsLogo();
            if(goodsLogo.size()>6){
                for(int i=0;i<goodsLogo.size();i++){
                    if(i==5){
                        goodsLogoList.add("more");
                        break;
                    }
                    goodsLogoList.add(goodsLogo.get(i));
                }
            }else{
                goodsLogoList.addAll(goodsLogo);
            }
            LinearLayoutManager layoutManager=new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
            refundViewHolder.rv_goods.setLayoutManager(layoutManager);
            OrderListGoodsAdapter orderListGoodsAdapter=new OrderListGoodsAdapter(context,goodsLogoList);
            refundViewHolder.rv_goods.setAdapter(orderListGoodsAdapter);
            //如果是拼团显示标签
            if(dataBean.getActivityType()==2){
                // For group orders the refund buttons and the status label are hidden, so these
                // rows cannot fire a refund callback. The other branch makes both visible again
                // for recycled holders.
                refundViewHolder.ll_isGroup.setVisibility(View.VISIBLE);
                refundViewHolder.ll_refund_menu.setVisibility(View.GONE);
                refundViewHolder.tv_order_status.setVisibility(View.GONE);
            }else {
                refundViewHolder.ll_isGroup.setVisibility(View.GONE);
                refundViewHolder.ll_refund_menu.setVisibility(View.VISIBLE);
                refundViewHolder.tv_order_status.setVisibility(View.VISIBLE);
                refundViewHolder.tv_order_status.setText("退款待处理");
            }

        }else if(holder instanceof  OkViewHolder){
            final OkViewHolder okViewHolder= (OkViewHolder) holder;
            okViewHolder.itemView.setTag(position);
            OrderListModel.DataBeanX.DataBean dataBean=list.get(position);
            okViewHolder.tv_order_code.setText(dataBean.getOrderCode());
            //订单状态（1=未支付，7=已完成，-1=已作废，-3=退款完成）
            if(dataBean.getOrderStatus()==7){
                okViewHolder.tv_order_status.setText("已完成");
            }else if(dataBean.getOrderStatus()==-1){
                okViewHolder.tv_order_status.setText("已作废");
            }else if(dataBean.getOrderStatus()==-3){
                okViewHolder.tv_order_status.setText("退款完成");
            }else if(dataBean.getOrderStatus()==1){
                okViewHolder.tv_order_status.setText("未支付");
            }
            // For any status other than 7, -1, -3 or 1, the label is not written in this bind and
            // keeps whatever text the view already held.
            okViewHolder.tv_order_time.setText(dataBean.getCreateTime());
            okViewHolder.tv_goods_count.setText("共"+dataBean.getAllGoodsCount()+"件");
            okViewHolder.tv_goods_money.setText(DisplayUtils.formatDoule(dataBean.getBrokerage()+""));

            // Completed rows have no action buttons; only the row tap is reported.
            okViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v,position);
                }
            });
            okViewHolder.rv_goods.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return okViewHolder.itemView.onTouchEvent(motionEvent);
                }
            });
            List<String> goodsLogoList=new ArrayList<>();
            List<String> goodsLogo=dataBean.getGoodsLogo();
            if(goodsLogo.size()>6){
                for(int i=0;i<goodsLogo.size();i++){
                    if(i==5){
                        goodsLogoList.add("more");
                        break;
                    }
                    goodsLogoList.add(goodsLogo.get(i));
                }
            }else{
                goodsLogoList.addAll(goodsLogo);
            }
            LinearLayoutManager layoutManager=new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
            okViewHolder.rv_goods.setLayoutManager(layoutManager);
            OrderListGoodsAdapter orderListGoodsAdapter=new OrderListGoodsAdapter(context,goodsLogoList);
            okViewHolder.rv_goods.setAdapter(orderListGoodsAdapter);
            //如果是拼团显示标签
            if(dataBean.getActivityType()==2){
                okViewHolder.ll_isGroup.setVisibility(View.VISIBLE);
            }else {
                okViewHolder.ll_isGroup.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the caller's list directly, so that list must not change without a matching notify
     * call.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Removes the row holding this order code, if it is still listed, and rebinds the rows after
     * it.
     */
    public void removeOrder(String orderCode) {
        // Compares with TextUtils.equals, so a null orderCode matches an order whose code is also
        // null. Only the first match is removed, and a code that is not listed changes nothing.
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(orderCode, list.get(i).getOrderCode())) {
                list.remove(i);
                // notifyItemRemoved animates the removal, and the full-range change that follows
                // rebinds every remaining row from index 0, so captured positions and tags move
                // down past the removed index. Example: removing index 2 of 5 leaves 4 rows, and
                // the rows that were 3 and 4 now report 2 and 3.
                notifyItemRemoved(i);
                notifyItemRangeChanged(0, list.size());
                return;
            }
        }
    }


    /**
     * One callback for each tappable control. Each receives the clicked view and the position
     * captured when the row was last bound, an index into the list given to the constructor.
     */
    public interface  OnItemClickListener {
        void onItemClick(View view, int position);
        void onOrderNoClick(View view, int position);
        void onOrderYesClick(View view, int position);
        void onPrintClick(View view, int position);
        void onSelfPickClick(View view, int position);
        void onSendDeliveringClick(View view, int position);
        void onRefundNoClick(View view ,int position);
        void onRefundYesClick(View view ,int position);
    }

    /**
     * One listener shared by all rows. The click handlers read this field only when tapped, so
     * replacing it also affects rows already bound.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //已完成
    class OkViewHolder extends RecyclerView.ViewHolder{
        /**
         * Holds the same view that was passed to the base constructor; binding uses it for the
         * position tag, row clicks and touches forwarded from the goods strip.
         */
        public View itemView;
        TextView tv_order_code;
        TextView tv_order_status;
        RecyclerView rv_goods;
        TextView tv_order_time;
        TextView tv_goods_count;
        TextView tv_goods_money;
        LinearLayout ll_isGroup;

        /**
         * Looks up each child once by id, so binding does not repeat findViewById for recycled
         * rows.
         */
        public OkViewHolder(View itemView) {
            super(itemView);
            this.itemView =itemView;
            tv_order_code = itemView.findViewById(R.id.tv_order_code);
            tv_order_status =itemView.findViewById(R.id.tv_order_status);
            rv_goods =itemView.findViewById(R.id.rv_goods);
            ll_isGroup =itemView.findViewById(R.id.ll_isGroup);
            tv_order_time =itemView.findViewById(R.id.tv_order_time);
            tv_goods_count =itemView.findViewById(R.id.tv_goods_count);
            tv_goods_money =itemView.findViewById(R.id.tv_goods_money);
        }
    }
    //退款中
    class RefundViewHolder extends RecyclerView.ViewHolder{
        public View itemView;
        TextView tv_order_code;
        TextView tv_order_status;
        RecyclerView rv_goods;
        TextView tv_order_time;
        TextView tv_goods_count;
        TextView tv_goods_money;
        TextView tv_refund_no;
        TextView tv_refund_yes;
        LinearLayout ll_isGroup;
        /**
         * The refund menu container is kept apart from its two buttons so that binding can hide or
         * show the whole menu at once.
         */
        LinearLayout ll_refund_menu;

        public RefundViewHolder(View itemView) {
            super(itemView);
            this.itemView =itemView;
            tv_order_code = itemView.findViewById(R.id.tv_order_code);
            tv_order_status =itemView.findViewById(R.id.tv_order_status);
            rv_goods =itemView.findViewById(R.id.rv_goods);
            ll_isGroup =itemView.findViewById(R.id.ll_isGroup);
            tv_order_time =itemView.findViewById(R.id.tv_order_time);
            tv_goods_count =itemView.findViewById(R.id.tv_goods_count);
            tv_goods_money =itemView.findViewById(R.id.tv_goods_money);
            ll_refund_menu =itemView.findViewById(R.id.ll_refund_menu);
            tv_refund_no =itemView.findViewById(R.id.tv_refund_no);
            tv_refund_yes =itemView.findViewById(R.id.tv_refund_yes);
        }
    }
    //配送中
    class DiliveringViewHolder extends RecyclerView.ViewHolder{
        public View itemView;
        TextView tv_order_code;
        TextView tv_order_status;
        RecyclerView rv_goods;
        TextView tv_order_time;
        TextView tv_goods_count;
        TextView tv_goods_money;
        /**
         * Beyond the fields shared by every holder, the delivering row only adds the print button.
         */
        TextView tv_print;
        LinearLayout ll_isGroup;

        public DiliveringViewHolder(View itemView) {
            super(itemView);
            this.itemView =itemView;
            tv_order_code = itemView.findViewById(R.id.tv_order_code);
            tv_order_status =itemView.findViewById(R.id.tv_order_status);
            rv_goods =itemView.findViewById(R.id.rv_goods);
            ll_isGroup =itemView.findViewById(R.id.ll_isGroup);
            tv_order_time =itemView.findViewById(R.id.tv_order_time);
            tv_goods_count =itemView.findViewById(R.id.tv_goods_count);
            tv_goods_money =itemView.findViewById(R.id.tv_goods_money);
            tv_print =itemView.findViewById(R.id.tv_print);
        }
    }

    //待配送
    class SelfPickViewHolder extends RecyclerView.ViewHolder{
        public View itemView;
        TextView tv_order_code;
        TextView tv_order_status;
        RecyclerView rv_goods;
        TextView tv_order_time;
        TextView tv_goods_count;
        TextView tv_goods_money;
        TextView tv_print;
        TextView tv_self_pick;
        LinearLayout ll_isGroup;
        /**
         * Holds both the pick-up button and the send-for-delivery button; binding keeps exactly
         * one of them visible, chosen by the pick-up method.
         */
        TextView tv_send_delivering;
        public SelfPickViewHolder(View itemView) {
            super(itemView);
            this.itemView =itemView;
            tv_order_code = itemView.findViewById(R.id.tv_order_code);
            tv_order_status =itemView.findViewById(R.id.tv_order_status);
            rv_goods =itemView.findViewById(R.id.rv_goods);
            ll_isGroup =itemView.findViewById(R.id.ll_isGroup);
            tv_order_time =itemView.findViewById(R.id.tv_order_time);
            tv_goods_count =itemView.findViewById(R.id.tv_goods_count);
            tv_goods_money =itemView.findViewById(R.id.tv_goods_money);
            tv_print =itemView.findViewById(R.id.tv_print);
            tv_self_pick =itemView.findViewById(R.id.tv_self_pick);
            tv_send_delivering =itemView.findViewById(R.id.tv_send_delivering);
        }
    }

    //待接单
    class NewViewHolder extends RecyclerView.ViewHolder{
        public View itemView;
        TextView tv_order_code;
        TextView tv_order_status;
        RecyclerView rv_goods;
        TextView tv_order_time;
        TextView tv_goods_count;
        TextView tv_goods_money;
        TextView tv_no;
        TextView tv_yes;
        /**
         * Menu container kept apart from the accept and reject buttons, so group orders can hide
         * both buttons with one visibility change.
         */
        LinearLayout ll_new_menu;
        LinearLayout ll_isGroup;
        public NewViewHolder(View itemView) {
            super(itemView);
            this.itemView =itemView;
            tv_order_code = itemView.findViewById(R.id.tv_order_code);
            tv_order_status =itemView.findViewById(R.id.tv_order_status);
            rv_goods =itemView.findViewById(R.id.rv_goods);
            ll_isGroup =itemView.findViewById(R.id.ll_isGroup);
            tv_order_time =itemView.findViewById(R.id.tv_order_time);
            tv_goods_count =itemView.findViewById(R.id.tv_goods_count);
            tv_goods_money =itemView.findViewById(R.id.tv_goods_money);
            ll_new_menu = itemView.findViewById(R.id.ll_new_menu);
            tv_no = itemView.findViewById(R.id.tv_no);
            tv_yes = itemView.findViewById(R.id.tv_yes);
        }
    }
}
