/*
 * Lists selectable activity icons with paging and returns the tapped one to the caller. The
 * adapter is created with the list and the icon id passed in, which it uses to mark the current
 * choice. Pull-to-refresh resets pageNo to 1, and load-more increments it. Both then call
 * getIconList, which replaces the list for page 1 and appends to it for later pages. A tap puts
 * the icon's url, id and title into the result intent under REQUEST_CODE_ICON and closes the
 * screen.
 */
package com.fenmerix.guoranhaomerchant.activity.store.goods;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.AddActivityChooseAdapter;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.model.ActivityIconsModel;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择活动icon
 */
public class AddActivityIconActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.trefresh)
    TwinklingRefreshLayout trefresh;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    private AddActivityChooseAdapter chooseAdapter;
    /**
     * Page to request next. It starts at 1, is moved before each request, and is moved back when a
     * load-more fails.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private String chooseIconId = "";//传入已选中的iconId
    /**
     * The tap handler reads from this list, so it has to hold the same entries the adapter shows
     * for a position to map to the right icon.
     */
    private List<ActivityIconsModel.DataBean.ObjectsBean> icons = new ArrayList<>();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_add_activity_icon;
    }

    @Override
    protected void initView() {
        setMyTitle("选择活动icon");
        chooseIconId = getIntent().getStringExtra("chooseIconId");
        //图标列表
        initRecyclerViewCenter();
        initTrefresh();
    }

    @Override
    protected void initHttpData() {
        getIconList();
    }
    /**
     * 图标列表
     */
    private void initRecyclerViewCenter() {
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(horizontalLayoutManager);
        chooseAdapter = new AddActivityChooseAdapter(icons, chooseIconId, this);
        rv.setAdapter(chooseAdapter);
        chooseAdapter.setListener(new AddActivityChooseAdapter.OnclickCallBack() {
            @Override
            public void chooseIcon(int position) {
                ActivityIconsModel.DataBean.ObjectsBean objectsBean = icons.get(position);
                Intent intent = new Intent();
                intent.putExtra("iconUrl", objectsBean.getUrl());
                intent.putExtra("iconId", objectsBean.getId());
                intent.putExtra("iconTitle", objectsBean.getTitle());
                // AddActivityActivity checks for this result code, not RESULT_OK, in
                // onActivityResult.
                setResult(AddActivityActivity.REQUEST_CODE_ICON, intent);
                finish();
            }
        });
    }
    private void initTrefresh() {
        final ProgressLayout header = new ProgressLayout(this);
        trefresh.setHeaderView(header);
        trefresh.setEnableOverScroll(false);//是否开启越界回弹功能
        trefresh.setFloatRefresh(true);//是否开启水平拖动（悬浮）效果
        trefresh.setHeaderHeight(100f);
        trefresh.setMaxHeadHeight(240);
        trefresh.setTargetView(rv);//开启了辅助滚动, 只能是 ListView, ScrollView, RecyclerView
        trefresh.setEnableRefresh(true);
        // Both gestures are enabled. onFinish in getIconList stops whichever one started the
        // request.
        trefresh.setEnableLoadmore(true);
        trefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                pageNo = 1;
                getIconList();

            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                pageNo ++;
                getIconList();
            }
        });
    }
    /**
     * 图标集合
     */
    private void getIconList() {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> params = new HashMap<>();
        params.put("method", "icon_list");
        params.put("pageSize", pageSize+"");
        params.put("pageNo", pageNo+"");
        // Captures the page this request asks for, because pageNo can change again before the
        // response arrives.
        final int requestPageNo = pageNo;
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, ActivityIconsModel.DataBean.class);
        httpUtils.request(params, new RequestCallback<ActivityIconsModel.DataBean>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String jsonData, String code, ActivityIconsModel.DataBean s) {
                List<ActivityIconsModel.DataBean.ObjectsBean> objectsBeen = s.getObjects();
                    // Branches on the current pageNo field. Page 1 replaces icons outright, so a
                    // refresh drops the earlier pages.
                    if (pageNo == 1) {
                        icons = objectsBeen;
                        //初始化rcyView
                        chooseAdapter.setData(icons);
                        // An empty page is detected by its string form "[]". On page 1 it swaps
                        // the list for the no-data view.
                        if ("[]".equals(objectsBeen.toString())) {//没有数据
                            rv.setVisibility(View.GONE);
                            ll_no_data.setVisibility(View.VISIBLE);
                        } else {//有数据
                            rv.setVisibility(View.VISIBLE);
                            ll_no_data.setVisibility(View.GONE);
                        }
                    } else {
                        // An empty later page only shows a toast and leaves the list unchanged.
                        if ("[]".equals(objectsBeen.toString())) {//没有更多数据
                            showToast("没有更多了");
                        } else {//有更多数据
                            icons.addAll(objectsBeen);
                            chooseAdapter.setData(icons);
                        }
                    }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Rolls back a failed load-more so the next attempt asks for the same page. For
                // example, pageNo 3 fails and returns to 2, and the next load-more requests 3
                // again. The rollback is skipped when a newer request has already changed pageNo,
                // and page 1 is never rolled back.
                if (requestPageNo > 1 && pageNo == requestPageNo) {
                    pageNo--;
                }
            }

            @Override
            public void onFinish(int what) {
                // This must stop the same indicator the user started. Requested page 1 means a
                // pull-to-refresh, anything else a load-more.
                if (requestPageNo ==1){
                    trefresh.finishRefreshing();
                }else {
                    trefresh.finishLoadmore();
                }
            }
        });
    }
}
