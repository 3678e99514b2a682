/*
 * Lists goods on a shop management screen, one row per second-level category, with each row
 * holding a category name and a swipeable MySwipeListView of that category's goods. Swiping a
 * goods item shows two buttons, a shelf toggle and delete; each button posts a request and, on
 * success, updates the nested list in place. Tapping a goods item opens an edit dialog chosen by
 * kindType, either directly for kind 4 or after fetching the goods details from the server.
 * setKindType has to be called before binding, and setRefreshRightListener before any save,
 * because binding and saving read these values directly.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.listview.MerchantManagerRightGoods2Adapter;
import com.fenmerix.guoranhaomerchant.customview.MySwipeListView;
import com.fenmerix.guoranhaomerchant.customview.dialog.EditMerchantDiscountDialog;
import com.fenmerix.guoranhaomerchant.customview.dialog.EditMerchantFullGiftDialog;
import com.fenmerix.guoranhaomerchant.customview.dialog.EditMerchantMealDialog;
import com.fenmerix.guoranhaomerchant.customview.dialog.EditMerchantNewGoodsDialog;
import com.fenmerix.guoranhaomerchant.customview.dialog.EditMerchantNormalDialog;
import com.fenmerix.guoranhaomerchant.https.MyHttpRequest;
import com.fenmerix.guoranhaomerchant.https.RequestCallback;
import com.fenmerix.guoranhaomerchant.https.UrlInterface;
import com.fenmerix.guoranhaomerchant.model.GoodsManagerGoodsDetailsModel;
import com.fenmerix.guoranhaomerchant.model.GoodsManagerRightMenuModel;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;
import com.fenmerix.guoranhaomerchant.utils.DisplayUtils;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

import java.util.List;

// 商品管理右侧商品列表（每类）
public class MerchantManagerRightGoods1Adapter extends RecyclerView.Adapter {
    /**
     * Categories to show; each one carries its own goods list, which the swipe handlers change in
     * place.
     */
    private List<GoodsManagerRightMenuModel.DataBean.GoodsTypeSecondVOBean> list;
    private Context mContext;
    /**
     * Called after a save or a meal edit succeeds, so the owner can reload the right-hand list.
     */
    private RefreshRightListener refreshRightListener;
    /**
     * kindType decides whether the header is shown and which edit dialog opens; typeId is passed
     * only to the meal dialog.
     */
    private String kindType, typeId;

    public MerchantManagerRightGoods1Adapter(List<GoodsManagerRightMenuModel.DataBean.GoodsTypeSecondVOBean> list, Context context) {
        this.list = list;
        mContext = context;
    }

    // 店铺管理里商品的分类，1满赠，2新品推荐，3折扣购，4套餐推荐
    public void setKindType(String kindType, String typeId) {
        // Needs to be called before the first bind, because onBindViewHolder calls
        // kindType.equals, which throws on null.
        this.kindType = kindType;
        this.typeId = typeId;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_merchant_right_goods1, parent, false);
        // Layout params are reset to full width and content height, replacing the ones inflated
        // against the parent.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextRecyclerHolder textRecyclerHolder = new TextRecyclerHolder(view);
        return textRecyclerHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TextRecyclerHolder) {
            TextRecyclerHolder textRecyclerHolder = (TextRecyclerHolder) holder;
            // The row's tag records its position as of this bind.
            textRecyclerHolder.ll_item.setTag(position);
            GoodsManagerRightMenuModel.DataBean.GoodsTypeSecondVOBean bean = list.get(position);

            // The four promotion kinds 1 to 4 hide the category name row; any other kindType, for
            // example "0", shows it.
            if (kindType.equals("4") || kindType.equals("3") || kindType.equals("2") || kindType.equals("1")) {
                textRecyclerHolder.ll_item_name.setVisibility(View.GONE);
            } else {
                textRecyclerHolder.ll_item_name.setVisibility(View.VISIBLE);
            }
            textRecyclerHolder.tv_menu_name.setText(bean.getName());

            final List<GoodsManagerRightMenuModel.DataBean.GoodsTypeSecondVOBean.GoodsInfoVOListBean> goodsList = bean.getGoodsInfoVOList();
            // A fresh goods adapter is built on every bind over the category's own list, so the
            // handlers below change the same list object that this adapter shows.
            final MerchantManagerRightGoods2Adapter goodsAdapter = new MerchantManagerRightGoods2Adapter(mContext, goodsList);
            textRecyclerHolder.list_right_goods.setAdapter(goodsAdapter);

            // 定义菜单
            SwipeMenuCreator creator = new SwipeMenuCreator() {
                @Override
                public void create(SwipeMenu swipeMenu) {
                    // The menu layout follows the goods adapter's view type; for a view type other
                    // than 0 or 1, no buttons are added.
                    switch (swipeMenu.getViewType()) {
                        case 0:
                            createMenu0(swipeMenu);
                            break;
                        case 1:
                            createMenu1(swipeMenu);
                            break;
                    }
                }

                // View type 0 menu: 上架 (put on shelf) first and delete second, each button 90 dp
                // wide.
                private void createMenu0(SwipeMenu swipeMenu) {
                    SwipeMenuItem item2 = new SwipeMenuItem(mContext);
                    item2.setBackground(new ColorDrawable(mContext.getResources().getColor(R.color.green)));
                    item2.setWidth(DisplayUtils.dp2px(mContext, 90));
                    item2.setIcon(R.mipmap.icon_goods_on);
                    item2.setTitle("上架");
                    item2.setTitleSize(14);
                    item2.setTitleColor(Color.WHITE);
                    swipeMenu.addMenuItem(item2);

                    SwipeMenuItem item1 = new SwipeMenuItem(mContext);
                    item1.setBackground(new ColorDrawable(mContext.getResources().getColor(R.color.red)));
                    item1.setWidth(DisplayUtils.dp2px(mContext, 90));
                    item1.setIcon(R.mipmap.icon_red_del);
                    item1.setTitle("删除");
                    item1.setTitleSize(14);
                    item1.setTitleColor(Color.WHITE);
                    swipeMenu.addMenuItem(item1);
                }

                // View type 1 menu: 下架 (take off shelf) first and delete second, so in both menus
                // button 0 is the shelf toggle and button 1 is delete.
                private void createMenu1(SwipeMenu swipeMenu) {
                    SwipeMenuItem item1 = new SwipeMenuItem(mContext);
                    item1.setBackground(new ColorDrawable(mContext.getResources().getColor(R.color.green)));
                    item1.setWidth(DisplayUtils.dp2px(mContext, 90));
                    item1.setIcon(R.mipmap.icon_goods_off);
                    item1.setTitle("下架");
                    item1.setTitleSize(14);
                    item1.setTitleColor(Color.WHITE);
                    swipeMenu.addMenuItem(item1);

                    SwipeMenuItem item2 = new SwipeMenuItem(mContext);
                    item2.setBackground(new ColorDrawable(mContext.getResources().getColor(R.color.red)));
                    item2.setWidth(DisplayUtils.dp2px(mContext, 90));
                    item2.setIcon(R.mipmap.icon_red_del);
                    item2.setTitle("删除");
                    item2.setTitleSize(14);
                    item2.setTitleColor(Color.WHITE);
                    swipeMenu.addMenuItem(item2);
                }
            };
            textRecyclerHolder.list_right_goods.setMenuCreator(creator);

            // 监听菜单点击事件
            textRecyclerHolder.list_right_goods.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public void onMenuItemClick(int goodsPosition, SwipeMenu menu, int buttonPosition) {
                    // Button 0 chooses its action from the goods item's current status rather than
                    // from the menu shown: status "1" means the item is on the shelf and gets
                    // taken off, and any other value, such as "-1", puts it on.
                    switch (buttonPosition) {
                        case 0:
                            GoodsManagerRightMenuModel.DataBean.GoodsTypeSecondVOBean.GoodsInfoVOListBean librariesBean = goodsList.get(goodsPosition);
                            if (librariesBean.getStatus().equals("1")) {
                                off(goodsPosition, librariesBean.getId(), librariesBean, goodsAdapter);
                            } else {
                                on(goodsPosition, librariesBean.getId(), librariesBean, goodsAdapter);
                            }
                            break;
                        case 1:
                            // The index is captured now, and the item at that index is removed
                            // once the request succeeds.
                            del(goodsPosition, goodsList.get(goodsPosition).getId(), goodsList, goodsAdapter);
                            break;
                    }
                }
            });

            textRecyclerHolder.list_right_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int goodsPosition, long l) {
                    // Kind 4 (meal) items open the meal dialog with only the id; every other kind
                    // first loads full details from the server.
                    if (kindType.equals("4")) {
                        editMerchantDialog4(goodsList.get(goodsPosition).getId());
                    } else {
                        getGoodsDetails(goodsList.get(goodsPosition).getId());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Holds the category name row, its title and the nested swipe list of goods.
     */
    class TextRecyclerHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_item, ll_item_name;
        TextView tv_menu_name;
        MySwipeListView list_right_goods;

        private TextRecyclerHolder(View itemView) {
            super(itemView);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            ll_item_name = (LinearLayout) itemView.findViewById(R.id.ll_item_name);
            tv_menu_name = (TextView) itemView.findViewById(R.id.tv_menu_name);
            list_right_goods = itemView.findViewById(R.id.list_right_goods);
        }
    }

    /**
     * Implemented by the owner to reload the right-hand goods data after edits.
     */
    public interface RefreshRightListener {
        void onRefresh();
    }

    public void setRefreshRightListener(RefreshRightListener refreshRightListener) {
        this.refreshRightListener = refreshRightListener;
    }

    // 编辑dialog，根据kindType（店铺管理里商品的分类，1满赠，2新品推荐，3折扣购，4套餐推荐，其它用普通编辑框）
    private void editMerchantDialog(GoodsManagerGoodsDetailsModel.DataBean bean) {
        // Each branch builds a builder-style dialog over the loaded details and routes its save
        // button to save(). Kind 1 passes its limit as save's fourth argument, the slot the other
        // kinds fill with the old price. Kind 2 sets no save listener here, so saving from that
        // dialog does not call save() in this adapter.
        if (kindType.equals("3")) {
            com.fenmerix.guoranhaomerchant.customview.dialog.EditMerchantDiscountDialog editMerchantNormalDialog = new com.fenmerix.guoranhaomerchant.customview.dialog.EditMerchantDiscountDialog(mContext).builder()
                    .setCancelable(true)
                    .setData(bean)
                    .setSaveClickListener(new com.fenmerix.guoranhaomerchant.customview.dialog.EditMerchantDiscountDialog.SaveClickListener() {
                        @Override
                        public void saveClick(View view, String goodsId, String price, String introduce, String oldPrice) {
                            save(goodsId, price, introduce, oldPrice);
                        }
                    });
            editMerchantNormalDialog.show();
        } else if (kindType.equals("2")) {
            EditMerchantNewGoodsDialog editMerchantNormalDialog = new EditMerchantNewGoodsDialog(mContext).builder()
                    .setCancelable(true)
                    .setData(bean);
            editMerchantNormalDialog.show();
        } else if (kindType.equals("1")) {
            com.fenmerix.guoranhaomerchant.customview.dialog.EditMerchantFullGiftDialog editMerchantNormalDialog = new com.fenmerix.guoranhaomerchant.customview.dialog.EditMerchantFullGiftDialog(mContext).builder()
                    .setCancelable(true)
                    .setData(bean)
                    .setSaveClickListener(new com.fenmerix.guoranhaomerchant.customview.dialog.EditMerchantFullGiftDialog.SaveClickListener() {
                        @Override
                        public void saveClick(View view, String goodsId, String price, String introduce, String limit) {
                            save(goodsId, price, introduce, limit);
                        }
                    });
            editMerchantNormalDialog.show();
        } else {
            EditMerchantNormalDialog editMerchantNormalDialog = new EditMerchantNormalDialog(mContext).builder()
                    .setCancelable(true)
                    .setData(bean)
                    .setSaveClickListener(new EditMerchantNormalDialog.SaveClickListener() {
                        @Override
                        public void saveClick(View view, String goodsId, String price, String introduce, String oldPrice) {
                            save(goodsId, price, introduce, oldPrice);
                        }
                    });
            editMerchantNormalDialog.show();
        }
    }

    private void editMerchantDialog4(String goodsId) {
        // The fixed arguments "1" and "4" are passed together with typeId and the goods id. On
        // save, the whole right list is reloaded through refreshRightListener, so that listener
        // must already be set.
        EditMerchantMealDialog editMerchantMealDialog = new EditMerchantMealDialog(mContext).builder()
                .setCancelable(true)
                .setData("1", typeId, "4", goodsId)
                .setSaveClickListener(new EditMerchantMealDialog.SaveClickListener() {
                    @Override
                    public void saveClick() {
                        refreshRightListener.onRefresh();
                    }
                });
        editMerchantMealDialog.show();
    }

    private void getGoodsDetails(String goodsId) {
        // Posts for the goods details and opens the kind-specific dialog with the parsed data; the
        // other callbacks are empty, so on failure this adapter opens nothing.
        MyHttpRequest.getInstance().post(mContext, UrlInterface.goodsInfoDetails(goodsId), new RequestCallback() {
            @Override
            public void onSucceed(String s) {
                Gson gson = new Gson();
                // Gson maps the whole response body onto GoodsManagerGoodsDetailsModel, and only
                // its data part is used.
                GoodsManagerGoodsDetailsModel goodsManagerGoodsDetailsModel = gson.fromJson(s, GoodsManagerGoodsDetailsModel.class);
                GoodsManagerGoodsDetailsModel.DataBean dataBean = goodsManagerGoodsDetailsModel.getData();
                editMerchantDialog(dataBean);
            }

            @Override
            public void onFailed(String s) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void save(String goodsId, String price, String introduce, String oldPrice) {
        // The firm id is read from SPUtil at call time and sent with the edited fields. Success
        // shows a toast and asks the owner to reload, because the edited values are not patched
        // into the local list.
        MyHttpRequest.getInstance().post(mContext,
                UrlInterface.goodsInfoUpdate(SPUtil.getString("firmId"), goodsId, price, introduce, oldPrice),
                new RequestCallback() {
                    @Override
                    public void onSucceed(String s) {
                        CommentUtil.showToast("保存成功");
                        refreshRightListener.onRefresh();
                    }

                    @Override
                    public void onFailed(String s) {
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    private void on(int goodsPosition, String goodsId, GoodsManagerRightMenuModel.DataBean.GoodsTypeSecondVOBean.GoodsInfoVOListBean librariesBean, MerchantManagerRightGoods2Adapter goodsAdapter) {
        // The firm id from SPUtil goes with the goods id, as in save().
        MyHttpRequest.getInstance().post(mContext, UrlInterface.goodsInfoOn(SPUtil.getString("firmId"), goodsId), new RequestCallback() {
            @Override
            public void onSucceed(String s) {
                CommentUtil.showToast("上架成功");
                // Success marks the item "1" locally and redraws only its nested list, so the next
                // press of button 0 on this item takes it off the shelf.
                librariesBean.setStatus("1");
                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String s) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void off(int goodsPosition, String goodsId, GoodsManagerRightMenuModel.DataBean.GoodsTypeSecondVOBean.GoodsInfoVOListBean librariesBean, MerchantManagerRightGoods2Adapter goodsAdapter) {
        MyHttpRequest.getInstance().post(mContext, UrlInterface.goodsInfoOff(SPUtil.getString("firmId"), goodsId), new RequestCallback() {
            @Override
            public void onSucceed(String s) {
                CommentUtil.showToast("下架成功");
                // "-1" is the status written for an item taken off the shelf; any value other than
                // "1" makes button 0 put the item back on.
                librariesBean.setStatus("-1");
                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String s) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void del(int goodsPosition, String goodsId, List<GoodsManagerRightMenuModel.DataBean.GoodsTypeSecondVOBean.GoodsInfoVOListBean> listBeans, MerchantManagerRightGoods2Adapter goodsAdapter) {
        // Delete sends only the goods id, without the firm id that the shelf and save requests
        // carry.
        MyHttpRequest.getInstance().post(mContext, UrlInterface.goodsInfoDel(goodsId),
                new RequestCallback() {
                    @Override
                    public void onSucceed(String s) {
                        CommentUtil.showToast("删除成功");
                        // Removal uses the index captured when the button was pressed, and then
                        // the nested list is redrawn.
                        listBeans.remove(goodsPosition);
                        goodsAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(String s) {
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
