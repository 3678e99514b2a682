/*
 * Shows a firm's customer comments as a paged list with three star ratings. Pull-down refresh
 * reloads page 1, and pull-up loads the next page. initView calls initTrefresh, which registers
 * the refresh listener and then calls startRefresh, so the first load runs as soon as the screen
 * opens. Each load goes through initListData: it sends the page request, redraws the stars, then
 * either replaces the list and builds a new adapter (page 1) or appends to the list the adapter
 * already holds (later pages). It also advances pageCount. A tap on a row opens
 * CommentDetailActivity for that row's order code.
 */
package com.fenmerix.guoranhaomerchant.activity.comment;

import android.content.Intent;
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
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.CommentAdapter;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.customview.imageview.MyStarView;
import com.fenmerix.guoranhaomerchant.model.CommentModel;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentActivity extends BaseActivity {

    @BindView(R.id.recyclerview_comment_list)
    RecyclerView recyclerviewCommentList;
    @BindView(R.id.ll_comment_list_data)
    LinearLayout llCommentListData;
    @BindView(R.id.trefresh_comment_list)
    TwinklingRefreshLayout trefreshCommentList;
    @BindView(R.id.ll_no_data_comment_list)
    LinearLayout llNoDataCommentList;
    /**
     * The same list instance is given to the adapter, so appending here and notifying the adapter
     * is how later pages appear. Page 1 swaps in a new list.
     */
    private List<CommentModel.DataBean.PageBean.ObjectsBean> commentPagesObjects; //第一页下拉刷新的返回list
    private CommentAdapter commentAdapter;
    /**
     * Sent with every request, for both refresh and load-more.
     */
    private final int pageSize = 10;
    /**
     * Starts at 1, and becomes 2 after the first page loads, so the first pull-up asks for page 2.
     */
    private int pageCount = 1; //上啦加载页码
    @BindView(R.id.rb_attitude)
    MyStarView rbAttitud;
    @BindView(R.id.rb_good)
    MyStarView rbGood;
    @BindView(R.id.rb_speed)
    MyStarView rbSpeed;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initView() {
        setMyTitle("评价管理");
        initTrefresh();
    }

    /**
     * Arguments are the attitude, goods and speed ratings, already halved by the caller.
     */
    void setStart(float attitud, float good, float speed) {
        rbAttitud.addViewStar(attitud, 15);
        rbGood.addViewStar(good, 15);
        rbSpeed.addViewStar(speed, 15);
    }


    @Override
    protected void initHttpData() {
    }

    /**
     * 去请求网络列表数据
     */
    private void initListData(final int pageNo, final int pageSize) {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "order_comment_list");
        // Reads the logged-in firm's id from the app-wide user model, so that model and its firm
        // info must be set before this screen loads.
        map.put("firmId", App.userDataModel.getFirmInfo().getId());
        map.put("pageNo", "" + pageNo);
        map.put("pageSize", "" + pageSize);
        // OBJECT_JSON makes the callback receive one DataBean holding both the comment page and
        // the rating summary.
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, CommentModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<CommentModel.DataBean>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String response, String msg, CommentModel.DataBean commentModel) {
                List<CommentModel.DataBean.PageBean.ObjectsBean> objects = commentModel.getPage().getObjects();
                // An empty java.util list prints as "[]", so this test means the page returned no
                // comments.
                if (!"[]".equals(objects.toString())) {
                    // Each server score is halved before display. For example, service 9, goods 8
                    // and speed 10 become 4.5, 4 and 5 stars.
                    setStart((float) commentModel.getComment().getService() / 2f, (float) commentModel.getComment().getGoods() / 2f, (float) commentModel.getComment().getSpeed() / 2f);
                } else if (pageNo == 1) {
                    // An empty first page clears the stars; a pull-up page past the end keeps them.
                    setStart(0, 0, 0);
                }
                if (pageNo == 1) {
                    //表示是第一次下拉请求处理填充页面
                    commentPagesObjects = objects;
                    if ("[]".equals(objects.toString())) {
                        //表示下拉刷新没有数据
                        Logger.i("下拉刷新无数据");
                        llCommentListData.setVisibility(View.GONE);
                        llNoDataCommentList.setVisibility(View.VISIBLE);
                    } else {
                        Logger.i("下拉刷新有数据");
                        llCommentListData.setVisibility(View.VISIBLE);
                        llNoDataCommentList.setVisibility(View.GONE);
                        // A new adapter is built on every non-empty first page, so a pull-down
                        // refresh rebuilds the list view from scratch.
                        initRecycleview();
                    }
                } else {
                    if ("[]".equals(objects.toString())) {
                        showToast("没有更多评论");
                    } else {
                        // Relies on commentAdapter having been built over this same list by an
                        // earlier non-empty page 1.
                        commentPagesObjects.addAll(objects);
                        int dataSize = objects.size();
                        // The new rows start at the old size. For example, 10 rows plus 10 new
                        // ones gives an insert at position 10, count 10.
                        commentAdapter.notifyItemRangeInserted(commentPagesObjects.size() - dataSize, dataSize);
                    }
                }
                // An empty later page leaves it unchanged, so the next pull-up asks for that page
                // again.
                if (pageNo == 1 || !objects.isEmpty()) {
                    pageCount = pageNo +1; //到下次上啦去哪页数据
                }
            }

            @Override
            public void onFailed(int what, Response response) {

            }

            @Override
            public void onFinish(int what) {
                // Stops the indicator that started this request: page 1 comes from pull-down
                // refresh, and every other page comes from pull-up.
                if (pageNo == 1) {
                    trefreshCommentList.finishRefreshing();
                } else {
                    trefreshCommentList.finishLoadmore();
                }
            }
        });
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
        trefreshCommentList.setHeaderHeight(100);
        // The header height above is where a pull triggers refresh, and this is the farthest the
        // header can be dragged.
        trefreshCommentList.setMaxHeadHeight(240);

        //设置列表作用view
        trefreshCommentList.setTargetView(recyclerviewCommentList);
        //设置监听器
        trefreshCommentList.setOnRefreshListener(new RefreshListenerAdapter() {
            //下拉刷新
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                initListData(1, pageSize);
            }

            //上拉加载
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Uses pageCount, which onSucceed has already advanced past the last page loaded.
                initListData(pageCount, pageSize);
            }
        });
        // Must follow setOnRefreshListener, because it fires onRefresh, which does the first
        // page-1 load.
        trefreshCommentList.startRefresh();
    }

    /**
     * 初始化recycleview起来，传入list准备adapter，动态拿到数据 填平 item
     */
    private void initRecycleview() {
        //初始化 recycleview
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerviewCommentList.setLayoutManager(layoutManager);
        // The adapter holds commentPagesObjects itself rather than a copy made here, which is what
        // lets later pages append in place.
        commentAdapter = new CommentAdapter(commentPagesObjects, this);
        recyclerviewCommentList.setAdapter(commentAdapter);
        //评论item 点击将要跳转细节
        commentAdapter.setOnItemClickListener(new CommentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent GoDetailInfo = new Intent(CommentActivity.this, CommentDetailActivity.class);
                // The position indexes the same list the adapter shows. The order code goes under
                // the "orderCode" key, which CommentDetailActivity reads in initView.
                GoDetailInfo.putExtra("orderCode", commentPagesObjects.get(position).getOrderCode());
                startActivity(GoDetailInfo);
            }
        });
    }
}
