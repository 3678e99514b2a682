/*
 * Shows the shop's message history as a paged list with pull-to-refresh and load-more. Opening the
 * screen posts a "messages read" request for the stored firmId, and startRefresh loads the first
 * page. initListData fetches a page and clears or appends to the list the adapter was built with.
 * It then notifies the adapter, switches between the list and the empty view, and advances
 * pageCount, which load-more uses as the next page to request.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.MessageHistoryAdapter;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.https.MyHttpRequest;
import com.fenmerix.guoranhaomerchant.https.RequestCallback;
import com.fenmerix.guoranhaomerchant.https.UrlInterface;
import com.fenmerix.guoranhaomerchant.model.MessageHistoryModel;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageHistoryActivity extends BaseActivity {


    TwinklingRefreshLayout trefresh_message_history;
    LinearLayout ll_message_history;
    RecyclerView recyclerview_message_history;
    LinearLayout ll_no_data_message_history;
    private MessageHistoryAdapter messageHistoryAdapter;
    private List<MessageHistoryModel.DataBean.ObjectsBean> messageHistoryObjects;
    /**
     * Items asked for per page, for both refresh and load-more.
     */
    private final int pageSize = 10;
    /**
     * Next page number for load-more. A successful first page sets it to 2.
     */
    private int pageCount = 1;

    @Override
    protected void initView() {
        setMyTitle("消息记录");
        trefresh_message_history = (TwinklingRefreshLayout) findViewById(R.id.trefresh_message_history);
        ll_message_history = (LinearLayout) findViewById(R.id.ll_message_history);
        recyclerview_message_history = (RecyclerView) findViewById(R.id.recyclerview_message_history);
        ll_no_data_message_history = (LinearLayout) findViewById(R.id.ll_no_data_message_history);
        initTrefresh();
        initRecycleview();
    }

    @Override
    protected void initHttpData() {
        // This only marks messages as read. The list itself is loaded by the startRefresh call in
        // initTrefresh.
        messageHistoryRead();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_message_history;
    }

    /**
     * The adapter is given this list, and initListData changes it in place before notifying the
     * adapter.
     */
    private void initRecycleview() {
        messageHistoryObjects = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview_message_history.setLayoutManager(linearLayoutManager);
        messageHistoryAdapter = new MessageHistoryAdapter(messageHistoryObjects);
        recyclerview_message_history.setAdapter(messageHistoryAdapter);
    }

    private void initTrefresh() {
        ProgressLayout progressLayout = new ProgressLayout(this);
        trefresh_message_history.setHeaderView(progressLayout);
        trefresh_message_history.setEnableOverScroll(false);
        trefresh_message_history.setFloatRefresh(true);
        trefresh_message_history.setHeaderHeight(140);// 最大显示下拉高度/Header标准高度
        // The header may be pulled down to 240, beyond its standard height of 140.
        trefresh_message_history.setMaxHeadHeight(240);
        trefresh_message_history.setTargetView(recyclerview_message_history);
        trefresh_message_history.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-to-refresh always reloads from page 1.
                initListData(1, pageSize);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                initListData(pageCount, pageSize);
            }
        });
        // Starting the refresh at once fires onRefresh, which loads the first page when the screen
        // opens.
        trefresh_message_history.startRefresh();
    }

    //消息已阅读
    private void messageHistoryRead() {
        MyHttpRequest.getInstance().post(this, UrlInterface.shopMsgRead(SPUtil.getString("firmId")), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailed(String msg) {

            }

            @Override
            public void onSucceed(String okString) {

            }
        });
    }

    private void initListData(final int pageNo, int pageSize) {
        MyHttpRequest.getInstance().post(this, UrlInterface.shopMsgList(SPUtil.getString("firmId"), pageNo + "", pageSize + ""), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                // pageNo tells which animation this request started, so the matching one is ended.
                // onFinish runs on failure too, so the spinner does not stay.
                if (pageNo == 1) {
                    trefresh_message_history.finishRefreshing();
                } else {
                    trefresh_message_history.finishLoadmore();
                }
            }

            @Override
            public void onFailed(String msg) {

            }

            @Override
            public void onSucceed(String okString) {

                MessageHistoryModel messageHistoryModel = new Gson().fromJson(okString, MessageHistoryModel.class);
                // getData and getObjects must both be non-null in the response for the code below
                // to run.
                List<MessageHistoryModel.DataBean.ObjectsBean> currentObjects = messageHistoryModel.getData().getObjects();
                if (pageNo == 1) {
                    messageHistoryObjects.clear();
                    messageHistoryObjects.addAll(currentObjects);
                    // An empty first page hides the list container and shows the no-data layout.
                    if (messageHistoryObjects.size() == 0) {
                        ll_message_history.setVisibility(View.GONE);
                        ll_no_data_message_history.setVisibility(View.VISIBLE);
                    } else {
                        ll_message_history.setVisibility(View.VISIBLE);
                        ll_no_data_message_history.setVisibility(View.GONE);
                        messageHistoryAdapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty later page only shows a toast, and pageCount below stays unchanged.
                    if (currentObjects.size() == 0) {
                        showToast("没有更多了");
                    } else {
                        messageHistoryObjects.addAll(currentObjects);
                        int size = currentObjects.size();
                        // New rows are appended at the end. For example, with 10 items shown and
                        // 10 received, the size becomes 20 and the insert covers positions 10 to
                        // 19.
                        messageHistoryAdapter.notifyItemRangeInserted(messageHistoryObjects.size() - size, size);
                    }

                }
                // Example: page 1 sets pageCount to 2, even when empty. Page 2 with 10 items sets
                // it to 3. An empty page 3 leaves it at 3, so the next load-more asks for page 3
                // again.
                if (pageNo == 1 || currentObjects.size() > 0) {
                    pageCount = pageNo + 1;
                }
            }
        });
    }
}
