/*
 * Shows a paged list of the current firm's word-collection exchange records under one of three
 * tabs. From the list the merchant can open a record's details or confirm its pickup directly.
 * orderList is shared by reference with SetWordAdapter. Tab clicks, pull-to-refresh, a return from
 * the details screen and a successful confirm all run the same reset: clear orderList, notify the
 * adapter, set pageNo to 1, then call getOrderList with the current orderType. Pull-up loading
 * instead increments pageNo and appends the next page. currentIndex drives the tab highlight, and
 * orderType is the status sent to the server.
 */
package com.fenmerix.guoranhaomerchant.activity.set_word;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.activity.QRLoginActivity;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.SetWordAdapter;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.https.MyHttpRequest;
import com.fenmerix.guoranhaomerchant.https.RequestCallback;
import com.fenmerix.guoranhaomerchant.https.UrlInterface;
import com.fenmerix.guoranhaomerchant.model.SetWordListModel;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class SetWordActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout ll_not_pickup;
    private TextView tv_not_pickup;
    private View tv_not_pickup_line;
    private LinearLayout ll_pickup;
    private TextView tv_pickup;
    private View tv_pickup_line;
    private LinearLayout ll_all;
    private TextView tv_all;
    private View tv_all_line;
    private TwinklingRefreshLayout trefresh_order;
    private RecyclerView rv_order;
    private SetWordAdapter listAdapter;
    /**
     * The adapter holds this same list, so every clear or addAll here must be followed by
     * notifyDataSetChanged. Item-click positions index straight into it.
     */
    private List<SetWordListModel.DataBean.ObjectsBean> orderList = new ArrayList<>();
    private ImageView iv_not_datas;
    /**
     * Sent as the order status of each list request. The three tabs set it to "1", "2" and "4"
     * respectively.
     */
    private String orderType = "1";//待自提
    /**
     * Tab position 0 to 2, always set together with orderType so the highlighted tab matches the
     * filter being fetched.
     */
    private int currentIndex = 0;
    private int pageSize = 10;
    /**
     * Page numbers are 1-based, and page 1 also means "first load or refresh" in getOrderList's
     * onFinish.
     */
    private int pageNo = 1;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_set_word;
    }

    @Override
    protected void initView() {
        setMyTitle("集字活动");
        setActionBtn(R.mipmap.icon_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SetWordActivity.this, QRLoginActivity.class);
                // Tags the launch with the extra "from" = "setWord" for the scan screen.
                intent.putExtra("from", "setWord");
                startActivity(intent);
            }
        });
        //待自提
        ll_not_pickup = findViewById(R.id.ll_not_pickup);
        tv_not_pickup = findViewById(R.id.tv_not_pickup);
        tv_not_pickup_line = findViewById(R.id.tv_not_pickup_line);
        //已自提
        ll_pickup = findViewById(R.id.ll_pickup);
        tv_pickup = findViewById(R.id.tv_pickup);
        tv_pickup_line = findViewById(R.id.tv_pickup_line);
        //全部
        ll_all = findViewById(R.id.ll_all);
        tv_all = findViewById(R.id.tv_all);
        tv_all_line = findViewById(R.id.tv_all_line);
        ll_not_pickup.setOnClickListener(this);
        ll_pickup.setOnClickListener(this);
        ll_all.setOnClickListener(this);

        trefresh_order = findViewById(R.id.trefresh_order);
        rv_order = findViewById(R.id.rv_order);
        iv_not_datas = findViewById(R.id.iv_not_datas);

        rv_order.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        listAdapter = new SetWordAdapter(this, orderList);
        rv_order.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new SetWordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(SetWordActivity.this, SetWordDetailsActivity.class);
                intent.putExtra("exchangeRcdId", orderList.get(position).getId());
                // Request code 2021 is the one onActivityResult checks to reload the list after
                // the details screen closes.
                startActivityForResult(intent, 2021);
            }

            @Override
            public void onSelfPickClick(View view, int position) {
                // Confirms without opening details, using the id of the row at this position.
                onConfirmClicked(orderList.get(position).getId());
            }
        });
        initTrefresh();
    }

    @Override
    protected void initHttpData() {
        //默认待提货
        currentIndex = 0;
        orderType = "1";
        // Redraws the tabs before the list is cleared and the first page is requested.
        updateCurrentIndex();
        orderList.clear();
        listAdapter.notifyDataSetChanged();
        pageNo = 1;
        getOrderList(orderType);
    }

    @Override
    public void onClick(View v) {
        // Each case sets the tab index and status together, then restarts paging at page 1 on an
        // emptied list. Without the clear, the new filter's results would be appended under the
        // old tab's rows.
        switch (v.getId()) {
            case R.id.ll_not_pickup:
                currentIndex = 0;
                orderType = "1";
                updateCurrentIndex();
                orderList.clear();
                listAdapter.notifyDataSetChanged();
                pageNo = 1;
                getOrderList(orderType);
                break;
            case R.id.ll_pickup:
                currentIndex = 1;
                orderType = "2";
                updateCurrentIndex();
                orderList.clear();
                listAdapter.notifyDataSetChanged();
                pageNo = 1;
                getOrderList(orderType);
                break;
            case R.id.ll_all:
                currentIndex = 2;
                orderType = "4";
                updateCurrentIndex();
                orderList.clear();
                listAdapter.notifyDataSetChanged();
                pageNo = 1;
                getOrderList(orderType);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so the list reloads whether or not the details screen
        // confirmed a pickup.
        if (requestCode == 2021) {
            orderList.clear();
            listAdapter.notifyDataSetChanged();
            pageNo = 1;
            getOrderList(orderType);
        }
    }

    /**
     * 上拉下拉控件
     */
    private void initTrefresh() {
        // Pull-down resets the list to page 1 of the current tab. Pull-up asks for the next page
        // and appends it.
        ProgressLayout headerView = new ProgressLayout(this);
        trefresh_order.setHeaderView(headerView);
        trefresh_order.setEnableOverScroll(false);
        trefresh_order.setFloatRefresh(true);
        trefresh_order.setHeaderHeight(140);// 刷新头高度
        trefresh_order.setMaxHeadHeight(240);// 最大高度
        trefresh_order.setTargetView(rv_order);//指定可以滑动
        trefresh_order.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                orderList.clear();
                listAdapter.notifyDataSetChanged();
                pageNo = 1;
                getOrderList(orderType);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // pageNo is advanced before the request. getOrderList's onFailed steps it back if
                // that page fails.
                pageNo++;
                getOrderList(orderType);
            }
        });
    }

    /**
     * Colours the selected tab's text with main_color_02 and shows its underline. The other two
     * tabs turn gray with their underlines INVISIBLE, so they still take up layout space. A
     * currentIndex outside 0 to 2 changes nothing.
     */
    private void updateCurrentIndex() {
        switch (currentIndex) {
            case 0:
                tv_not_pickup.setTextColor(getResources().getColor(R.color.main_color_02));
                tv_pickup.setTextColor(getResources().getColor(R.color.gray));
                tv_all.setTextColor(getResources().getColor(R.color.gray));
                tv_not_pickup_line.setVisibility(View.VISIBLE);
                tv_pickup_line.setVisibility(View.INVISIBLE);
                tv_all_line.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tv_not_pickup.setTextColor(getResources().getColor(R.color.gray));
                tv_pickup.setTextColor(getResources().getColor(R.color.main_color_02));
                tv_all.setTextColor(getResources().getColor(R.color.gray));
                tv_not_pickup_line.setVisibility(View.INVISIBLE);
                tv_pickup_line.setVisibility(View.VISIBLE);
                tv_all_line.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tv_not_pickup.setTextColor(getResources().getColor(R.color.gray));
                tv_pickup.setTextColor(getResources().getColor(R.color.gray));
                tv_all.setTextColor(getResources().getColor(R.color.main_color_02));
                tv_not_pickup_line.setVisibility(View.INVISIBLE);
                tv_pickup_line.setVisibility(View.INVISIBLE);
                tv_all_line.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 获取订单
     */
    private void getOrderList(String orderStatus) {
        // Snapshot of the page being requested, because pageNo may be reset or advanced again
        // before the callback runs.
        final int requestPage = pageNo;
        // firmId is read from SPUtil on every request, and page number and size are sent as
        // strings.
        MyHttpRequest.getInstance().post(this, UrlInterface.newExchangeRcdList(SPUtil.getString("firmId"), orderStatus, pageNo + "", pageSize + ""), new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSucceed(String data) {
                SetWordListModel model = new Gson().fromJson(data, SetWordListModel.class);
                SetWordListModel.DataBean dataBean = model.getData();
                // The toast fires on any empty page, including an empty first page.
                if (dataBean.getObjects().size() == 0) {
                    showToast("没有更多订单了");
                }
                // Appends rather than replaces, so page 3 lands after pages 1 and 2. Callers clear
                // the list first when they want a fresh start.
                orderList.addAll(dataBean.getObjects());
                listAdapter.notifyDataSetChanged();
                // The empty-state image depends on the whole list, not this page. An empty page 3
                // leaves earlier rows showing.
                if (orderList.size() == 0) {
                    iv_not_datas.setVisibility(View.VISIBLE);
                    rv_order.setVisibility(View.GONE);
                } else {
                    iv_not_datas.setVisibility(View.GONE);
                    rv_order.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                // Example: a pull-up moves pageNo from 2 to 3 and page 3 fails, so pageNo returns
                // to 2 and the next pull-up retries page 3. If a refresh has meanwhile reset
                // pageNo to 1, it no longer equals requestPage and is left alone.
                if (requestPage > 1 && pageNo == requestPage) {
                    pageNo--;
                }
            }

            @Override
            public void onFinish() {
                //结束刷新或加载
                if (requestPage == 1) {
                    trefresh_order.finishRefreshing();
                } else {
                    trefresh_order.finishLoadmore();
                }
            }
        });
    }

    /**
     * 确认提货
     */
    private void onConfirmClicked(String exchangeRcdId) {
        // Confirms the pickup for the given record id. On success it reloads the current tab from
        // page 1 so the row's new state shows. A failure changes nothing on screen.
        MyHttpRequest.getInstance().post(this, UrlInterface.newExchangeRcdConfirm(exchangeRcdId), new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSucceed(String data) {
                showToast("提货成功");
                //重新获取数据
                orderList.clear();
                listAdapter.notifyDataSetChanged();
                pageNo = 1;
                getOrderList(orderType);
            }

            @Override
            public void onFailed(String errorMessage) {
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
