/*
 * Shows search results as an outer list of second-level goods categories, each row holding the
 * category name and a nested vertical list of its goods built by MerchantSearchRightGoods2Adapter.
 * A tap on a row's header goes to RightItemClickListener with the outer position. Add and cancel
 * taps from the nested list come back here, where type and kindType choose one of four POST
 * requests sent through MyHttpRequest with the firmId read from SPUtil. On success the good's
 * isAddition flag is flipped and only that nested row is refreshed. The combo add also stores the
 * id the server returns as comboId, so later combo adds send it.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.https.MyHttpRequest;
import com.fenmerix.guoranhaomerchant.https.RequestCallback;
import com.fenmerix.guoranhaomerchant.https.UrlInterface;
import com.fenmerix.guoranhaomerchant.model.GoodsToCategoryModel;
import com.fenmerix.guoranhaomerchant.model.ResultsData;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

import java.util.List;

public class MerchantSearchRightGoods1Adapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Either "1" or "2" decides which add request a tap sends, and it is passed unchanged to the
     * cancel request.
     */
    private String type;
    private String kindType; // 商品类别，4为套餐
    private String comboId; //套餐ID
    /**
     * Sent with the combo add, activity add and cancel requests, but not with the plain add.
     */
    private String typeId;
    private Context mContext;
    /**
     * Outer rows; getItemCount reads its size with no null check, so it must not be null.
     */
    private List<GoodsToCategoryModel.DataBean.GoodsTypeSecondVOBean> list;
    private MerchantSearchRightGoods1Adapter.RightItemClickListener rightItemClickListener;

    public MerchantSearchRightGoods1Adapter(String type, String typeId, String kindType, String comboId, List<GoodsToCategoryModel.DataBean.GoodsTypeSecondVOBean> list, Context mContext) {

        this.comboId = comboId;
        this.kindType = kindType;
        this.typeId = typeId;
        this.type = type;
        this.list = list;
        this.mContext = mContext;
    }


    /**
     * Called by the combo-add success handler with the id from the response, so the next combo add
     * in this adapter uses the server's id.
     */
    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_merchant_right_goods_search1, parent, false);
        // Replaces the inflated params so each outer row fills the width and takes the height of
        // its content.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MerchantSearchRightGoods1Adapter.TextRecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only ever returns a TextRecyclerHolder, so this check always passes.
        if (holder instanceof MerchantSearchRightGoods1Adapter.TextRecyclerHolder) {
            ((MerchantSearchRightGoods1Adapter.TextRecyclerHolder) holder).ll_item.setTag(position);
            ((MerchantSearchRightGoods1Adapter.TextRecyclerHolder) holder).ll_item.setOnClickListener(this);


            GoodsToCategoryModel.DataBean.GoodsTypeSecondVOBean groupedGoodWrapper = list.get(position);
            ((MerchantSearchRightGoods1Adapter.TextRecyclerHolder) holder).tv_menu_name.setText(groupedGoodWrapper.getName());
            // Kept final so the listener below can look up the tapped good by its nested position.
            final List<GoodsToCategoryModel.DataBean.GoodsTypeSecondVOBean.GoodsInfoVOListBean> libraries = groupedGoodWrapper.getGoodsInfoVOList();


            ((MerchantSearchRightGoods1Adapter.TextRecyclerHolder) holder).rv_right_goods.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            // A new adapter and layout manager are made on every bind, so a recycled holder never
            // shows the previous category's goods. kindType is passed on so combo goods hide the
            // cancel button.
            MerchantSearchRightGoods2Adapter goodsAdapter = new MerchantSearchRightGoods2Adapter(mContext, kindType, libraries);
            ((MerchantSearchRightGoods1Adapter.TextRecyclerHolder) holder).rv_right_goods.setAdapter(goodsAdapter);
            // The position given to these callbacks is an index into libraries, not into the outer
            // list.
            goodsAdapter.setOnItemClickListener(new MerchantSearchRightGoods2Adapter.OnItemClickListener() {
                @Override
                public void addClick(View view, int position) {
                    GoodsToCategoryModel.DataBean.GoodsTypeSecondVOBean.GoodsInfoVOListBean librariesBean = libraries.get(position);
                    String goodsId = librariesBean.getId();
                    // type must not be null. Dispatch: type "1" with kindType "4" goes to add4,
                    // type "1" with any other kindType goes to add1, and type "2" goes to add. Any
                    // other type sends nothing.
                    if (type.equals("1")) {
                        if (kindType.equals("4")) {
                            add4(position, librariesBean, goodsId, goodsAdapter);
                        } else {
                            add1(position, librariesBean, goodsId, goodsAdapter);
                        }
                    } else if (type.equals("2")) {
                        add(position, librariesBean, goodsId, goodsAdapter);
                    }

                }

                @Override
                public void cancelClick(View view, int position) {
                    GoodsToCategoryModel.DataBean.GoodsTypeSecondVOBean.GoodsInfoVOListBean librariesBean = libraries.get(position);
                    String goodsId = librariesBean.getId();
                    // Cancel uses one request for every type and kindType and passes type along.
                    cancel(position, librariesBean, goodsId, goodsAdapter);
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        // The tag was set in onBindViewHolder. With no listener set, a tap is ignored.
        int pos = (Integer) v.getTag();
        if (rightItemClickListener != null) {
            rightItemClickListener.onItemClick(v, pos);
        }

    }

    class TextRecyclerHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_item;
        TextView tv_menu_name;
        RecyclerView rv_right_goods;

        private TextRecyclerHolder(@NonNull View itemView) {
            super(itemView);
            ll_item = itemView.findViewById(R.id.ll_item);
            tv_menu_name = itemView.findViewById(R.id.tv_menu_name);
            rv_right_goods = itemView.findViewById(R.id.rv_right_goods);
        }

    }

    public void setItemClickListener(MerchantSearchRightGoods1Adapter.RightItemClickListener itemClickListener) {
        this.rightItemClickListener = itemClickListener;
    }

    public interface RightItemClickListener {
        void onItemClick(View v, int pos);
    }

    /**
     * Posts the combo add with firmId, goodsId, comboId and typeId.
     */
    private void add4(int position, GoodsToCategoryModel.DataBean.GoodsTypeSecondVOBean.GoodsInfoVOListBean librariesBean, String goodsId, MerchantSearchRightGoods2Adapter goodsAdapter) {
        MyHttpRequest.getInstance().post(mContext, UrlInterface.comboGoodsInfoAdd(SPUtil.getString("firmId"), goodsId, comboId, typeId), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String result) {
                CommentUtil.showToast("添加成功");
                // The flag is set before notifyItemChanged so that the rebind reads 1 and swaps
                // the add icon out.
                librariesBean.setIsAddition(1);
                goodsAdapter.notifyItemChanged(position);
                // Parses the whole response as ResultsData and keeps String.valueOf of its data as
                // the comboId for later combo adds.
                setComboId(String.valueOf(new Gson().fromJson(result, ResultsData.class).getData()));
            }

            @Override
            public void onFailed(String message) {

            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Posts the activity add with firmId, typeId and goodsId. comboId is not sent.
     */
    private void add1(int position, GoodsToCategoryModel.DataBean.GoodsTypeSecondVOBean.GoodsInfoVOListBean librariesBean, String goodsId, MerchantSearchRightGoods2Adapter goodsAdapter) {
        MyHttpRequest.getInstance().post(mContext, UrlInterface.activityGoodsInfoAdd(SPUtil.getString("firmId"), typeId, goodsId), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String result) {
                CommentUtil.showToast("添加成功");
                librariesBean.setIsAddition(1);
                goodsAdapter.notifyItemChanged(position);
            }

            @Override
            public void onFailed(String message) {

            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Posts the plain add with only firmId and goodsId.
     */
    private void add(int position, GoodsToCategoryModel.DataBean.GoodsTypeSecondVOBean.GoodsInfoVOListBean librariesBean, String goodsId, MerchantSearchRightGoods2Adapter goodsAdapter) {
        MyHttpRequest.getInstance().post(mContext, UrlInterface.goodsInfoAdd(SPUtil.getString("firmId"), goodsId), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String result) {
                CommentUtil.showToast("添加成功");
                librariesBean.setIsAddition(1);
                goodsAdapter.notifyItemChanged(position);
            }

            @Override
            public void onFailed(String message) {

            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Posts the delete with firmId, type, typeId and goodsId.
     */
    private void cancel(int position, GoodsToCategoryModel.DataBean.GoodsTypeSecondVOBean.GoodsInfoVOListBean librariesBean, String goodsId, MerchantSearchRightGoods2Adapter goodsAdapter) {
        MyHttpRequest.getInstance().post(mContext, UrlInterface.goodsInfoDel(SPUtil.getString("firmId"), type, typeId, goodsId), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String result) {
                CommentUtil.showToast("撤销成功");
                // Resetting the flag to 0 and rebinding makes the add icon show again for that
                // good.
                librariesBean.setIsAddition(0);
                goodsAdapter.notifyItemChanged(position);
            }

            @Override
            public void onFailed(String message) {

            }

            @Override
            public void onFinish() {

            }
        });

    }
}
