/*
 * Loads a paged list of finished orders for a chosen period from the server and shows it in a
 * RecyclerView grouped under sticky headers, with pull-to-refresh and load-more. initView sets up
 * the refresh layout and calls startRefresh, whose onRefresh asks for page 1, while onLoadMore
 * asks for pageCount. Each response arrives as groups that twoToOneArray flattens into
 * waterBillModels, the list the adapter was built on, and the adapter learns of changes only
 * through the notify calls. Picking a period in the sheet changes dataType and restarts the
 * refresh.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.orhanobut.logger.Logger;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.DividerDecoration;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.WaterBillAdapter;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.customview.dialog.ActionSheetDialog;
import com.fenmerix.guoranhaomerchant.model.WaterBillModel;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WaterBillActivity extends BaseActivity {
    @BindView(R.id.trefresh_water_bill)
    TwinklingRefreshLayout trefresh_water_bill;
    @BindView(R.id.ll_water_bill)
    LinearLayout ll_water_bill;
    @BindView(R.id.recyclerview_water_bill)
    RecyclerView recyclerview_water_bill;
    @BindView(R.id.ll_no_data_water_bill)
    LinearLayout ll_no_data_water_bill;
    @BindView(R.id.tv_water_bill_date)
    TextView tv_water_bill_date;

    /**
     * Sent as pageSize with every request; initListData's parameter of the same name shadows it
     * but is always passed this value.
     */
    private final int pageSize = 10;
    /**
     * This is the next page that load more requests. It advances only in onSucceed, so a failed
     * load more asks for the same page again; a failed first page resets it to 1, and load more
     * then waits for a refresh.
     */
    private int pageCount = 1;
    /**
     * Sent as the date parameter; the sheet sets "1", "2" or "3" for one, three or six months.
     */
    private String dataType = "1";//默认近期流水
    private WaterBillAdapter waterBillAdapter;
    /**
     * Holds the groups of the loaded first page as returned; later pages are flattened straight
     * into waterBillModels and are not added here.
     */
    private List<WaterBillModel.DataBean.ObjectsBean> waterBillObjects = new ArrayList<>();
    /**
     * The flat row list given to the adapter; it is changed in place through clear and addAll,
     * then announced with a notify call.
     */
    private List<WaterBillModel.DataBean.ObjectsBean.ListBean> waterBillModels = new ArrayList<>();


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_water_bill;
    }

    @Override
    protected void initView() {
        setMyTitle("流水账单");
        initTrefresh();
    }

    @Override
    protected void initHttpData() {
        initRecycleview();
    }

    //下拉刷新控件
    private void initTrefresh() {
        ProgressLayout header = new ProgressLayout(this);
        trefresh_water_bill.setHeaderView(header);
        trefresh_water_bill.setEnableOverScroll(false);
        trefresh_water_bill.setFloatRefresh(true);
        trefresh_water_bill.setHeaderHeight(140);
        trefresh_water_bill.setMaxHeadHeight(240);
        trefresh_water_bill.setTargetView(recyclerview_water_bill);
        trefresh_water_bill.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                initListData(1, pageSize);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // pageCount is still 1 when no first page has succeeded, so there is nothing to
                // append to; the gesture is closed at once without a request.
                if (pageCount == 1) {
                    refreshLayout.finishLoadmore();
                    return;
                }
                initListData(pageCount, pageSize);
            }
        });
        // Triggers onRefresh, so the first page loads on entry; waterBillAdapter must be assigned
        // by initHttpData before the response reaches onSucceed.
        trefresh_water_bill.startRefresh();
    }


    /**
     * pageNo 1 replaces the list and later pages append; pageNo is final because the callbacks
     * below read it to pick that branch and to end the right indicator.
     */
    private void initListData(final int pageNo, int pageSize) {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "finish_order_list");
        map.put("firmId", App.userDataModel.getFirmInfo().getId());
        map.put("date", dataType);
        map.put("pageNo", "" + pageNo);
        map.put("pageSize", "" + pageSize);
        // The third argument of onSucceed arrives already parsed as a DataBean.
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, WaterBillModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<WaterBillModel.DataBean>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(String json, String code, WaterBillModel.DataBean dataBean) {
                Logger.i(dataBean.toString());
                List<WaterBillModel.DataBean.ObjectsBean> objects = dataBean.getObjects();
                if (pageNo == 1) {
                    waterBillObjects.clear();
                    waterBillObjects.addAll(objects);
                    waterBillModels.clear();
                    // Page 1 rebuilds the rows from all its groups, so a refresh after a period
                    // change drops every earlier row.
                    waterBillModels.addAll(twoToOneArray(waterBillObjects));
                    // An empty group list prints as "[]", which swaps the list container for the
                    // empty-state view.
                    if ("[]".equals(objects.toString())) {
                        Logger.i("下拉刷新无数据");
                        ll_water_bill.setVisibility(View.GONE);
                        ll_no_data_water_bill.setVisibility(View.VISIBLE);
                    } else {
                        Logger.i("下拉刷新有数据");
                        ll_water_bill.setVisibility(View.VISIBLE);
                        ll_no_data_water_bill.setVisibility(View.GONE);
                        waterBillAdapter.notifyDataSetChanged();
                    }
                } else {
                    if ("[]".equals(objects.toString())) {
                        showToast("没有更多了");
                    } else {
                        List<WaterBillModel.DataBean.ObjectsBean.ListBean> listBeen = twoToOneArray(objects);
                        waterBillModels.addAll(listBeen);
                        int  dataSize = listBeen.size();
                        // New rows sit at the end, so the range starts at the old size. Example:
                        // 10 rows plus a page of 4 rows gives size 14, so the insert starts at 10
                        // with a count of 4.
                        waterBillAdapter.notifyItemRangeInserted(waterBillModels.size()-dataSize,dataSize);
                    }
                }
                // An empty later page leaves it unchanged. Example: page 1 succeeds, so pageCount
                // becomes 2.
                if (pageNo == 1 || !objects.isEmpty()) {
                    pageCount = pageNo + 1;
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                showToast("加载失败");
                // A failed first page empties the rows, so no data from an earlier period stays
                // under the new period label; a failed later page keeps what is shown.
                if (pageNo == 1) {
                    waterBillObjects.clear();
                    waterBillModels.clear();
                    waterBillAdapter.notifyDataSetChanged();
                    pageCount = 1;
                }
            }

            @Override
            public void onFinish(int what) {
                // Runs after both success and failure, ending the refresh spinner for page 1 and
                // the load-more footer otherwise, matching the gesture that started the call.
                if (pageNo == 1) {
                    trefresh_water_bill.finishRefreshing();
                } else {
                    trefresh_water_bill.finishLoadmore();
                }
            }
        });
    }

    private void initRecycleview() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview_water_bill.setLayoutManager(layoutManager);
        waterBillAdapter = new WaterBillAdapter(waterBillModels);
        recyclerview_water_bill.setAdapter(waterBillAdapter);
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(waterBillAdapter);
        recyclerview_water_bill.addItemDecoration(headersDecor);//添加悬浮抬头分组
        recyclerview_water_bill.addItemDecoration(new DividerDecoration(this));//添加自定义分割线
    }

    @OnClick({R.id.ll_water_bill_selected_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_water_bill_selected_date:
                // Each of the three items only sets dataType and the label, then calls
                // startRefresh, which reloads page 1 for the new period.
                new ActionSheetDialog(this).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .addSheetItem("近1月流水", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        dataType = "1";
                                        tv_water_bill_date.setText("近1月流水");
                                        trefresh_water_bill.startRefresh();
                                    }
                                })
                        .addSheetItem("近3月流水", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        dataType = "2";
                                        tv_water_bill_date.setText("近3月流水");
                                        trefresh_water_bill.startRefresh();
                                    }
                                })
                        .addSheetItem("近6月流水", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        dataType = "3";
                                        tv_water_bill_date.setText("近6月流水");
                                        trefresh_water_bill.startRefresh();
                                    }
                                }).show();
                break;
        }
    }

    /**
     * 二维数组转一维
     */
    private List<WaterBillModel.DataBean.ObjectsBean.ListBean> twoToOneArray(List<WaterBillModel.DataBean.ObjectsBean> cashHistoryObjects) {
        // Flattens the groups in order, stamping each row with its group's name through
        // setDatetime. Example: group A with 2 rows and group B with 1 row give 3 rows, the first
        // two stamped A. The rows are the same objects held by the groups, so the stamp changes
        // them there too.
        List<WaterBillModel.DataBean.ObjectsBean.ListBean> listBeanList = new ArrayList<>();
        for (WaterBillModel.DataBean.ObjectsBean objectsBean : cashHistoryObjects) {
            String name = objectsBean.getName();
            List<WaterBillModel.DataBean.ObjectsBean.ListBean> list = objectsBean.getList();
            for (WaterBillModel.DataBean.ObjectsBean.ListBean bean : list) {
                bean.setDatetime(name);
                listBeanList.add(bean);
            }
        }
        return listBeanList;
    }
}
