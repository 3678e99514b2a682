/*
 * Lists the group-buy orders awaiting sign-off for the firm id stored in SPUtil under "firmId".
 * Every fetch goes through getOrderList, which appends the reply to orderList, so each caller
 * clears the list first: the first load, pull-to-refresh and a return from JoinGroupEditActivity.
 * Tapping a row opens the edit screen with that row's id and sign flag under request 2002, and its
 * return reloads the list. An empty-state image replaces the list whenever no rows are held after
 * a load.
 */
package com.fenmerix.guoranhaomerchant.activity.join_group;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.JoinGroupAdapter;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.https.MyHttpRequest;
import com.fenmerix.guoranhaomerchant.https.RequestCallback;
import com.fenmerix.guoranhaomerchant.https.UrlInterface;
import com.fenmerix.guoranhaomerchant.model.JoinGroupModel;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团商品签收
 */

public class JoinGroupActivity extends BaseActivity {
    private TwinklingRefreshLayout trefresh_order;
    private RecyclerView rv_order;

    private JoinGroupAdapter groupAdapter;
    /**
     * The same instance the adapter was built with; it is only cleared and appended to, never
     * replaced.
     */
    private List<JoinGroupModel.DataBean> orderList = new ArrayList<>();
    private boolean isRefresh = false;
    private ImageView iv_not_datas;
    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_join_group;
    }

    @Override
    protected void initView() {
        setMyTitle("拼团商品签收");
        trefresh_order = findViewById(R.id.trefresh_order);
        rv_order = findViewById(R.id.rv_order);
        iv_not_datas = findViewById(R.id.iv_not_datas);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_order.setLayoutManager(manager);
        groupAdapter = new JoinGroupAdapter(this, orderList);
        rv_order.setAdapter(groupAdapter);
        groupAdapter.setOnItemClickListener(new JoinGroupAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, boolean isSign) {
                Intent intent = new Intent(JoinGroupActivity.this,JoinGroupEditActivity.class);
                // position indexes orderList directly, which lines up with the adapter's rows
                // because both use the same list.
                intent.putExtra("deliverId",orderList.get(position).getId());
                intent.putExtra("isSign",isSign);
                startActivityForResult(intent,2002);
            }
        });
        initTrefresh();
    }

    @Override
    protected void initHttpData() {
        orderList.clear();
        getOrderList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any return under request 2002 reloads, whatever resultCode the edit screen set; clearing
        // first keeps the appended reply from duplicating rows.
        if (requestCode == 2002){
            orderList.clear();
            groupAdapter.notifyDataSetChanged();
            getOrderList();
        }

    }

    private void initTrefresh() {
        ProgressLayout headerView = new ProgressLayout(this);
        trefresh_order.setHeaderView(headerView);
        trefresh_order.setEnableOverScroll(false);
        trefresh_order.setFloatRefresh(true);
        trefresh_order.setHeaderHeight(140);
        trefresh_order.setMaxHeadHeight(240);
        trefresh_order.setTargetView(rv_order);
        // Only pull-down refresh is used; load-more is switched off, so onLoadMore below stays
        // empty.
        trefresh_order.setEnableLoadmore(false);
        trefresh_order.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                isRefresh = true;
                // Clears and redraws before fetching so old rows are gone before the new reply is
                // appended.
                orderList.clear();
                groupAdapter.notifyDataSetChanged();
                getOrderList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            }
        });
    }

    //获取订单列表
    private void getOrderList() {
        MyHttpRequest.getInstance().post(this, UrlInterface.groupList(SPUtil.getString("firmId")), new RequestCallback() {
            @Override
            public void onSucceed(String result) {
                Gson gson = new Gson();
                JoinGroupModel groupModel = gson.fromJson(result, JoinGroupModel.class);
                List<JoinGroupModel.DataBean> data = groupModel.getData();

                // An empty reply only raises a toast; the visibility check below decides between
                // the list and the empty image.
                if (data.size() == 0 ) {
                    showToast("没有更多订单了");
                }
                orderList.addAll(data);
                groupAdapter.notifyDataSetChanged();

                if (orderList.size() == 0) {
                    iv_not_datas.setVisibility(View.VISIBLE);
                    rv_order.setVisibility(View.GONE);
                } else {
                    iv_not_datas.setVisibility(View.GONE);
                    rv_order.setVisibility(View.VISIBLE);

                }

            }

            @Override
            public void onFailed(String errorMsg) {
                // On failure the empty image is shown only when nothing is loaded; rows already in
                // the list stay visible.
                if (orderList.size() == 0) {
                    iv_not_datas.setVisibility(View.VISIBLE);
                    rv_order.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                // Ends the pull-to-refresh animation once the request completes.
                trefresh_order.finishRefreshing();
            }

            @Override
            public void onStart() {

            }
        });
    }

}
