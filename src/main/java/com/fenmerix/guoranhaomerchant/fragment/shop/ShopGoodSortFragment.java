/*
 * Shows a store's goods in a four-column grid, lets the merchant reorder them by dragging, and
 * sends the new order to the server. A title-bar button toggles StatuSwip between browse mode
 * (true) and sort mode (false). In browse mode, pull-to-refresh and becoming visible reload the
 * list through MainGood. In sort mode, a long press starts a drag through mItemTouchHelper, and
 * each drag reorders mainList in place. Leaving sort mode posts every good's id with its list
 * index as the sort value. A second setup path, initMainGoodControl, builds the grid with
 * HomeGoodAdpater and a pin-to-top button that moves a good to the front once the server replies.
 */
package com.fenmerix.guoranhaomerchant.fragment.shop;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.activity.store.ShopMenuEditActivity;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.HomeGoodAdpater;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.MyAdapter;
import com.fenmerix.guoranhaomerchant.api.OnRecyclerItemClickListener;
import com.fenmerix.guoranhaomerchant.base.BaseFragment;
import com.fenmerix.guoranhaomerchant.model.MainGoodModel;
import com.fenmerix.guoranhaomerchant.model.StreetModel;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;
import com.fenmerix.guoranhaomerchant.utils.swiplayout.DividerGridItemDecoration;
import com.fenmerix.guoranhaomerchant.utils.swiplayout.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//商品排序
public class ShopGoodSortFragment extends BaseFragment {

    /**
     * Pull-to-refresh container; it is disabled while in sort mode so a reload cannot replace
     * mainList during a drag.
     */
    @BindView(R.id.trefresh_list)           TwinklingRefreshLayout trefresh_list;
    /**
     * Empty-state panel shown in place of the grid when the server returns no goods.
     */
    @BindView(R.id.ll_no_data_comment_list) LinearLayout           ll_no_data_comment_list;
    /**
     * Hint line whose text switches with the sort toggle.
     */
    @BindView(R.id.tv_sort_desc)            TextView                tv_sort_desc;
    /**
     * Grid of goods; MyInitView wires it to myAdapter and the drag helper.
     */
    @BindView(R.id.rv_home_good_for_sort1)  SwipeRecyclerView mRecyclerView;

    /**
     * Used only by initMainGoodControl; clientStickyTopic notifies this adapter, not myAdapter.
     */
    private HomeGoodAdpater     homeGoodAdapter;             //商品适配器
    /**
     * Created again by whichever setup method runs last; both long-press listeners read this
     * field, so they always drive the current instance.
     */
    private ItemTouchHelper     mItemTouchHelper;            //拖动排序辅助类
    /**
     * Single list backing both adapters: MainGood refills it, onMove reorders it, and
     * getValueOfSort reads its order, so each item's index becomes its saved sort value.
     */
    private List<MainGoodModel.DataBean> mainList   = new ArrayList<>();
    /**
     * Sent as firmId when loading the list; it stays empty until initView copies it from the host
     * activity.
     */
    private String              StoreId = "";
    private String              StoreType = "";
    private MyAdapter           myAdapter;
    /**
     * true means browse mode and false means sort mode; it gates refresh, dragging and the reload
     * on becoming visible.
     */
    private boolean             StatuSwip = true;
    OnRecyclerItemClickListener touchEvent; //触摸事件

    public ShopGoodSortFragment() {
    }

    /**
     * Reloads the list every time the fragment becomes visible to the user in browse mode, not
     * only on first display.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The superclass is updated first so that getUserVisibleHint below returns the new value.
        super.setUserVisibleHint(isVisibleToUser);
        // No reload in sort mode, so a drag order that has not been saved yet is not overwritten
        // by server data.
        if (getUserVisibleHint() && StatuSwip) {
            MainGood();
        }
    }

    @Override
    protected int getContentLayoutRes() {
        // Layout holding the four views bound by ShopGoodSortFragment_ViewBinding.
        return R.layout.fragment_good_sort;
    }

    @Override
    protected void initView(View view) {
        setMyTitle("商品排序");
        // The first tap enters sort mode and the next tap leaves it and saves; each tap flips
        // StatuSwip.
        getMyTitleBarView().setRightText("排序", 0, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StatuSwip) {
                    // Entering sort mode shows the drag hint, relabels the button, and turns off
                    // pull-to-refresh.
                    StatuSwip = false;
                    tv_sort_desc.setText("长按商品后拖动排序");
                    getMyTitleBarView().setRightText("完成", 0, 0, null);
                    trefresh_list.setEnableRefresh(false);
                } else {
                    StatuSwip = true;
                    tv_sort_desc.setText("机器商品");
                    getMyTitleBarView().setRightText("排序", 0, 0, null);
                    //保存排序设置
                    getValueOfSort();
                    // Refresh is turned back on after the save request is sent; a successful save
                    // does not reload the list.
                    trefresh_list.setEnableRefresh(true);
                }
            }
        });
        //此处取父窗体的值
        ShopMenuEditActivity activity = (ShopMenuEditActivity) getActivity();
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        StoreId = activity.StoreId;
        StoreType = activity.StoreType;

        //初始化控件
        MyInitView();
        // The grid must be set up before initTrefresh, because initTrefresh starts a refresh whose
        // response calls myAdapter.notifyDataSetChanged.
        initTrefresh();
    }

    /**
     * 收集参数对应的值
     */
    void getValueOfSort() {
        // Builds one {goodsId, sort} object per good in the current order, with the index as a
        // string; for example, dragging C to the front of A, B, C gives C→"0", A→"1", B→"2". An
        // empty mainList still sends the request with an empty list.
        List<JSONObject> objectArr=new ArrayList<>();
        for (int i = 0; i < mainList.size(); i++) {
            JSONObject object =new JSONObject();
            object.put("goodsId",mainList.get(i).getId());
            object.put("sort",""+i);
            objectArr.add(object);
        }
        CommentForSort(objectArr);
    }

    /**
     * Posts the order with method common_goods_sort; goodsSort is the list's toString, which wraps
     * each JSONObject's JSON text in brackets separated by commas, giving a JSON array.
     */
    void  CommentForSort(List<JSONObject> objectArr){
        HttpUtils httpUtils = new HttpUtils(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("method", "common_goods_sort");
        map.put("goodsSort", objectArr.toString());
        Log.e("Conker", objectArr.toString());

        httpUtils.setFastParseJsonType(HttpUtils.ARRAY_JSON, MainGoodModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<String>() {


            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, String resultStr) {
                Log.e("Conker091", "onSucceed: " + json);
                // On success only a toast is shown, because mainList already holds the saved
                // order.
                showToast("排序成功");
            }

            // On failure nothing changes locally; mainList keeps the dragged order.
            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }


    private void MyInitView() {
        // With four columns, getMovementFlags below allows dragging in all four directions.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // The adapter wraps mainList itself, so the swaps made in onMove are what it shows after
        // notifyItemMoved.
        myAdapter = new MyAdapter(mainList, getActivity());
        mRecyclerView.setAdapter(myAdapter);

        // Taps do nothing; long presses start a drag only in sort mode.
        touchEvent = new OnRecyclerItemClickListener(mRecyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

            }
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                if (!StatuSwip) {
                    // The drag has to be started by hand here because isLongPressDragEnabled
                    // returns false.
                    mItemTouchHelper.startDrag(vh);
                    Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                    // A 70 ms vibration signals that the drag has begun.
                    vibrator.vibrate(70);
                } else {
                    // In browse mode the user is told to tap the sort button first.
                    showToast("请点击右上角排序按钮！");
                }

            }
        };

        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // swipeFlags stays 0, so items can only be dragged, never swiped away.
                int dragFlags = 0, swipeFlags = 0;
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;//UP 上箭头,LEFT左箭头,RIGHT右箭头,DOWN下箭头
                } else {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;//开启上移和下移功能
                }
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                //得到原item的位置
                int fromPosition = viewHolder.getAdapterPosition();

                //得到目标item的位置
                int toPosition = target.getAdapterPosition();

                // The item moves one step at a time so that every item between the two positions
                // shifts by one; for example, moving from 1 to 3 on [A,B,C,D] swaps (1,2) and then
                // (2,3), giving [A,C,D,B].
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(mainList, i, i + 1);
                    }
                } else {
                    // A backward move mirrors this; moving from 3 to 1 on [A,B,C,D] gives
                    // [A,D,B,C].
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(mainList, i, i - 1);
                    }
                }

                //adapter中刷新集合
                myAdapter.notifyItemMoved(fromPosition, toPosition);

                // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking
                // the dragged view at its new position.
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // Drags can start only through touchEvent, which checks the mode first.
                return false;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // The item's overlay is shown while it is held, and clearView hides it again when
                // the drag ends.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    // The cast relies on the grid using holders created by MyAdapter.
                    MyAdapter.ViewHolder itemViewHolder = (MyAdapter.ViewHolder) viewHolder;
                    itemViewHolder.ll_color_tran.setVisibility(View.VISIBLE);
                }

                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                MyAdapter.ViewHolder itemViewHolder = (MyAdapter.ViewHolder) viewHolder;
                itemViewHolder.ll_color_tran.setVisibility(View.GONE);

            }
        });

        mRecyclerView.addOnItemTouchListener(touchEvent);
        // Once attached, the helper receives the grid's touch events and calls the callback above.
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);


        // The right-click callback does nothing here.
        mRecyclerView.setRightClickListener(new SwipeRecyclerView.OnRightClickListener() {
            @Override
            public void onRightClick(int position, String id) {
            }
        });

    }

    @Override
    protected void initHttpData() {


    }

    private void initTrefresh() {
        ProgressLayout headerView = new ProgressLayout(getActivity());
        trefresh_list.setHeaderView(headerView);
        // Load-more is off because MainGood sends no page parameter, so there is nothing further
        // to fetch.
        trefresh_list.setEnableLoadmore(false);
        //是否启用越界回弹
        trefresh_list.setEnableOverScroll(false);
        //浮动刷新
        trefresh_list.setFloatRefresh(true);
        //设置头部高度
        trefresh_list.setHeaderHeight(100.0f);
        //设置最大头部高度
        trefresh_list.setMaxHeadHeight(240.0f);
        // Every pull-down reloads the whole list through MainGood, whose onFinish stops the
        // spinner.
        trefresh_list.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                MainGood();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {

            }
        });

        // Triggers an initial refresh so the list loads when the view is first set up.
        trefresh_list.startRefresh();

    }

    /**
     * Fetches the goods for StoreId with method goods_list_4_sort and replaces mainList with the
     * result.
     */
    private void MainGood() {
        HttpUtils httpUtils = new HttpUtils(getActivity());
        httpUtils.setFastParseJsonType(HttpUtils.ARRAY_JSON, StreetModel.class);
        Map<String, String> map = new HashMap<>();
        map.put("method", "goods_list_4_sort");
        map.put("firmId", StoreId);

        httpUtils.setFastParseJsonType(HttpUtils.ARRAY_JSON, MainGoodModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<List<MainGoodModel.DataBean>>() {

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, List<MainGoodModel.DataBean> streetModels) {
                Log.e("Conker1", "onSucceed: " + json);
                // Clearing first means each load replaces the list and never appends; an empty
                // result leaves mainList empty and shows the empty-state panel instead of the
                // grid.
                mainList.clear();
                if (streetModels.size() > 0) {
                    mainList.addAll(streetModels);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    ll_no_data_comment_list.setVisibility(View.GONE);
                } else {
                    ll_no_data_comment_list.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
                // A full rebind is used because any part of the list may have changed.
                myAdapter.notifyDataSetChanged();

            }

            // On failure the previous list stays on screen.
            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {
                // Stops the pull-down spinner once the request finishes.
                trefresh_list.finishRefreshing();
            }
        });

    }


    //商品管理控制
    void initMainGoodControl() {
        // Alternative setup that empties mainList, then rebuilds the grid with HomeGoodAdpater, a
        // divider, its own long-press listener and a new touch helper.
        mainList.clear();
        homeGoodAdapter = new HomeGoodAdpater(mainList, getActivity());
        //商品事件声明
        homeGoodAdapter.setOnItemClickListener(new HomeGoodAdpater.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the pin-to-top button is handled; clicks on any other view in the item fall
                // through the switch.
                MainGoodModel.DataBean goodBean = mainList.get(position);
                if (goodBean != null) {
                    switch (view.getId()) {
                        case R.id.btn_top:
                            mainGoodsSortTop(goodBean.getId(), position);
                            break;
                    }
                } else {
                    showToast("无法准确获取商品信息");
                }


            }
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(getActivity()));
        mRecyclerView.setAdapter(homeGoodAdapter);
        //触摸商品事件
        mRecyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(mRecyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // Items at the first two grid positions cannot be picked up; drags start only from
                // position 2 onward.
                if( vh.getLayoutPosition() !=0 && vh.getLayoutPosition() !=1) {
                    mItemTouchHelper.startDrag(vh);
                }

            }
        });

        // Same reordering logic as in MyInitView, but the held item is tinted light grey and
        // updates go to homeGoodAdapter.
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int dragFlags = 0, swipeFlags = 0;
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;//UP 上箭头,LEFT左箭头,RIGHT右箭头,DOWN下箭头
                } else {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;//开启上移和下移功能
                }
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                //得到原item的位置
                int fromPosition = viewHolder.getAdapterPosition();

                //得到目标item的位置
                int toPosition = target.getAdapterPosition();

                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(mainList, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(mainList, i, i - 1);
                    }
                }
                Log.e("Conker", "onMove: fromPosition" + fromPosition + "位置；toPosition" + toPosition);

                //adapter中刷新集合
                homeGoodAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    // Light grey marks the held item; clearView resets the background to 0, which
                    // is transparent.
                    viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
                }

                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setBackgroundColor(0);
            }
        });

        mItemTouchHelper.attachToRecyclerView(mRecyclerView);


        mRecyclerView.setRightClickListener(new SwipeRecyclerView.OnRightClickListener() {
            @Override
            public void onRightClick(int position, String id) {
            }
        });

    }


    /**
     * 商品加入置顶请求
     */
    private void mainGoodsSortTop(String goodId, final int position) {
        // Asks the server to pin goodId with method goods_to_top, then repeats the change locally.
        HttpUtils httpUtils = new HttpUtils(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("method", "goods_to_top");
        map.put("goodsId", goodId);
        httpUtils.request(map, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, String s) {
                Log.e("Conker", "onSucceed: " + json);
                // The local reorder happens only in the success callback.
                clientStickyTopic(goodId);

            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {

            }
        });

    }

    //客户端模拟置顶方法
    void clientStickyTopic(String GoodId) {

        // Removes the matching good from mainList and reinserts it at index 0; for example,
        // pinning C in [A,B,C,D] gives [C,A,B,D].
        MainGoodModel.DataBean TempBean = null;
        for (int j = 0; j < mainList.size(); j++) {
            if (mainList.get(j).getId().equals(GoodId)) {
                TempBean = mainList.get(j);
                mainList.remove(j);
                homeGoodAdapter.notifyItemRemoved(j);

            }
        }

        final MainGoodModel.DataBean finalTempBean = TempBean;

        mainList.add(0, finalTempBean);
        // A full rebind after the insert at 0 keeps every shown position in step with mainList.
        homeGoodAdapter.notifyDataSetChanged();
        showToast("商品置顶成功");

    }

}
