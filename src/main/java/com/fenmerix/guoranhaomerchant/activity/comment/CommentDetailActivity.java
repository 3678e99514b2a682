/*
 * Shows the goods comments for one order. The order code comes from the launching intent.
 * Pull-down refresh is the only gesture, because load-more is turned off. initView reads the order
 * code before initTrefresh calls startRefresh, and that refresh fires the single request in
 * initListData. On success the returned list replaces the previous one: an empty result shows the
 * no-data panel, and otherwise a new adapter is built over the list. onFinish then stops the
 * refresh indicator.
 */
package com.fenmerix.guoranhaomerchant.activity.comment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.CommentDetailAdapter;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.model.CommentDetailModel;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentDetailActivity extends BaseActivity {


    @BindView(R.id.recyclerview_comment_list)
    RecyclerView recyclerviewCommentList;
    @BindView(R.id.ll_comment_list_data)
    LinearLayout llCommentListData;
    @BindView(R.id.trefresh_comment_list)
    TwinklingRefreshLayout trefreshCommentList;
    /**
     * Replaced by each response, then handed as-is to a new adapter.
     */
    private List<CommentDetailModel.DataBean> commentDetailList; // data 直接为list，
    private CommentDetailAdapter commentDetailAdapter;
    @BindView(R.id.ll_no_data_comment_list)
    LinearLayout llNoDataCommentList;

    /**
     * The empty default is overwritten in initView. If the intent has no such extra,
     * getStringExtra gives null.
     */
    private String orderCode = "";     //前一个页面传过来的 订单号

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_comment_detail;
    }

    @Override
    protected void initView() {
        setMyTitle("评论详情");
        // Must run before initTrefresh, because the refresh that initTrefresh starts sends this
        // value.
        orderCode = getIntent().getStringExtra("orderCode");
        initTrefresh();
    }

    @Override
    protected void initHttpData() {
    }

    /**
     * 刷新组件的初始化
     */
    private void initTrefresh() {
        ProgressLayout header = new ProgressLayout(this);
        trefreshCommentList.setHeaderView(header);
        //禁止越界回弹
        trefreshCommentList.setEnableOverScroll(false);
        //设置悬浮刷新 true 上层刷新，false为经典刷新
        trefreshCommentList.setFloatRefresh(true);
        //设置刷新的高度px
        trefreshCommentList.setHeaderHeight(140);
        trefreshCommentList.setMaxHeadHeight(240);
        // Load-more is turned off, so onLoadMore below never has work to do and only pull-down
        // refresh reloads.
        trefreshCommentList.setEnableLoadmore(false);

        //设置列表作用view
        trefreshCommentList.setTargetView(recyclerviewCommentList);
        //设置监听器
        trefreshCommentList.setOnRefreshListener(new RefreshListenerAdapter() {
            //下拉刷新
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                initListData(orderCode);
            }

            //上拉加载
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {

            }
        });
        // Fires onRefresh right away, which makes the one request that fills the screen.
        trefreshCommentList.startRefresh();
    }


    /**
     * 去请求网络列表数据
     */
    private void initListData(String orderCode) {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "goods_comment");
        map.put("firmId", App.userDataModel.getFirmInfo().getId());
        // Concatenating with "" turns a null order code into the text "null" rather than omitting
        // the parameter.
        map.put("orderCode", "" + orderCode);
        // ARRAY_JSON makes the callback receive a List of DataBean instead of a single object.
        httpUtils.setFastParseJsonType(HttpUtils.ARRAY_JSON, CommentDetailModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<List<CommentDetailModel.DataBean>>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String response, String msg, List<CommentDetailModel.DataBean> comment) {
                List<CommentDetailModel.DataBean> objects = comment;
                commentDetailList = objects;
                // An empty java.util list prints as "[]", so this branch handles an order with no
                // goods comments.
                if ("[]".equals(objects.toString())) {
                    //表示下拉刷新没有数据
                    Logger.i("下拉刷新无数据");
                    // The views are checked because unbind nulls them, and a response can arrive
                    // after that.
                    if (llCommentListData != null && llNoDataCommentList != null) {
                        llCommentListData.setVisibility(View.GONE);
                        llNoDataCommentList.setVisibility(View.VISIBLE);
                    }
                } else {
                    Logger.i("下拉刷新有数据");
                    if (llCommentListData != null && llNoDataCommentList != null) {
                        llCommentListData.setVisibility(View.VISIBLE);
                        llNoDataCommentList.setVisibility(View.GONE);
                    }

                    // A new adapter is built on every successful non-empty refresh, which replaces
                    // whatever the list showed before.
                    initRecycleview();
                }
            }

            @Override
            public void onFailed(int what, Response response) {

            }

            @Override
            public void onFinish(int what) {
                // Only the refresh indicator can be running here, since load-more is turned off.
                trefreshCommentList.finishRefreshing();
            }
        });
    }


    /**
     * 初始化recycleview起来，传入list准备adapter，动态拿到数据 填平 item
     */
    private void initRecycleview() {
        //初始化 recycleview
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerviewCommentList.setLayoutManager(layoutManager);
        // The adapter receives the list just stored in commentDetailList, not a copy made here.
        commentDetailAdapter = new CommentDetailAdapter(commentDetailList, this);
        recyclerviewCommentList.setAdapter(commentDetailAdapter);
    }
}
