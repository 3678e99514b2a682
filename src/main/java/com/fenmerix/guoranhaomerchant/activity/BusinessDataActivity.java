/*
 * Shows a merchant's earnings list with a total amount and an order count. The list pages through
 * a pull-to-refresh layout, and each request carries a business type picked from a title popup
 * plus a date or date range picked in TimeSelectActivity. Every refresh or load-more goes through
 * initListData with the current mTime, mStartTime, mEndTime and changeType: page 1 replaces the
 * results and later pages append to them. The server returns named groups of rows, which
 * twoToOneArray flattens into businessModels, the list the adapter is built over. Tapping a row
 * opens BusinessDetailDataActivity with that row's order code.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.orhanobut.logger.Logger;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.BusinessAdapter;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.DividerDecoration;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.customview.popview.TakePhotoPopWin;
import com.fenmerix.guoranhaomerchant.model.BusinessDataModel;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessDataActivity extends BaseActivity {


    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    @BindView(R.id.recyclerview_business_list)
    RecyclerView recyclerView;
    @BindView(R.id.trefresh_business_list)
    TwinklingRefreshLayout trefresh_business_list;
    @BindView(R.id.ll_no_data_business)
    LinearLayout ll_no_data_business;
    @BindView(R.id.tv_volume_value)
    TextView tvVolumeValue;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
    /**
     * Sent as firmType; the title popup sets it to "2", "0" or "1", and the default "2" goes with
     * the title set in initView.
     */
    private String changeType = "2";

    private TakePhotoPopWin takePhotoPopWin;
    /**
     * Time values for the next request: after a pick, either mTime alone or the
     * mStartTime/mEndTime pair is filled, and the rest are empty strings.
     */
    private String mTime = "";
    private String mStartTime = "";
    private String mEndTime = "";
    /**
     * Request code that routes TimeSelectActivity's result into onActivityResult.
     */
    private final int FORRESULT = 234;

    private int pageSize = 10;
    /**
     * Next page to ask for on load-more; 1 means no first page has loaded yet, and onLoadMore then
     * refuses to fetch.
     */
    private int pageCount = 1;
    private BusinessAdapter businessAdapter;
    /**
     * Flattened rows the adapter shows, while businessModelsObjects keeps the raw groups of the
     * latest first page.
     */
    private List<BusinessDataModel.DataBean.PageBean.ObjectsBean.ListBean> businessModels = new ArrayList<>();
    private List<BusinessDataModel.DataBean.PageBean.ObjectsBean> businessModelsObjects = new ArrayList<>();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_business_data;
    }

    /**
     * Returns the date shifted by day days from now as yyyy-MM-dd, with a trailing space that
     * comes from the pattern, so getToday(0) is today and getToday(1) is tomorrow.
     */
    String getToday(int day) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, day);
        String days = new SimpleDateFormat("yyyy-MM-dd ").format(cal.getTime());
        return days;
    }

    @Override
    protected void initView() {
        String today = getIntent().getStringExtra("today");
        ChangeTitle(getResources().getString(R.string.volume));

        setHeader();

        // With the "1000" extra the range is set to today through tomorrow before initTrefresh,
        // because initTrefresh ends with startRefresh and the first request reads these fields;
        // both branches call initTrefresh.
        if (today != null && today.equals("1000")) {
            mStartTime = getToday(0);
            mEndTime = getToday(1);
            initTrefresh();
        } else
            initTrefresh();
    }

    /**
     * The callbacks in initListData notify businessAdapter, so it has to be created here before
     * any response is handled.
     */
    @Override
    protected void initHttpData() {
        initRecycleview();
    }

    private void setHeader() {
        // The calendar icon opens TimeSelectActivity, and the pick comes back through
        // onActivityResult under FORRESULT.
        my_titlebar.setRightImg(R.drawable.calender, new View.OnClickListener() {
            @Override
            public void onClick(View v) { // 选择时间
                Intent intent = new Intent(BusinessDataActivity.this, TimeSelectActivity.class);
                startActivityForResult(intent, FORRESULT);
            }
        });
        my_titlebar.setTitleOnClick(new View.OnClickListener() { //动态更改标题

            @Override
            public void onClick(View v) {
                // A new popup is built on each title tap. Any click in it refreshes from page 1
                // with the current changeType and dismisses it; an id not listed in the switch
                // leaves the type unchanged.
                takePhotoPopWin = new TakePhotoPopWin(BusinessDataActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case (R.id.ll_volume): {     //营业额
                                ChangeTitle(getResources().getString(R.string.volume));
                                changeType = "2";
                            }
                            break;
                            case (R.id.ll_volume_shop): { //堂食营业额
                                ChangeTitle(getResources().getString(R.string.volume_shop));
                                changeType = "0";
                            }
                            break;
                            case (R.id.ll_volume_sender): { //外卖营业额
                                ChangeTitle(getResources().getString(R.string.volume_sender));
                                changeType = "1";
                            }
                            break;
                        }
                        trefresh_business_list.startRefresh(); //更新数据
                        takePhotoPopWin.dismiss();
                    }
                });
                // Anchored at the top left of the window and moved down by
                // CommentUtil.dpToPx(60.0f).
                takePhotoPopWin.showAtLocation(my_titlebar, Gravity.TOP | Gravity.LEFT, 0, (int) CommentUtil.dpToPx(60.0f));
                takePhotoPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                });
            }
        });
    }

    void ChangeTitle(String titleStr) {
        setMyTitle(titleStr);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs whenever an intent comes back under FORRESULT, without checking resultCode; a null
        // intent leaves the time values as they were.
        if (null != data) {
            if (requestCode == FORRESULT) { // 时间选择回调
                mTime = data.getStringExtra("TIME_VALUE");
                mStartTime = data.getStringExtra("TIME_VALUE");
                mEndTime = data.getStringExtra("TIME_VALUE_TO");
                // Flag 0 keeps a single time in mTime and a positive flag keeps the start/end
                // pair. A missing extra gives -1 and, like any negative value, empties all three.
                int Flag = data.getIntExtra("PICK_TIME_FLAG", -1);
                if (Flag == 0) {
                    mTime = FormatDate(mTime);
                    mStartTime = "";
                    mEndTime = "";
                } else if (Flag > 0) {
                    mStartTime = FormatDate(mStartTime);
                    mEndTime = FormatDate(mEndTime);
                    mTime = "";
                } else {
                    mStartTime = "";
                    mEndTime = "";
                    mTime = "";
                }
                Log.e("Conker", mStartTime + mEndTime + mTime);
                // The refresh restarts at page 1, so the list is rebuilt with the new time values.
                trefresh_business_list.startRefresh(); //更新数据
            }
        }
    }

    /**
     * Rewrites a label written with the year, month and day characters into a dashed form: Y年M月D日
     * becomes Y-M-D, and Y年M月 without the day character becomes Y-M. Expects a non-null string; an
     * empty one comes back unchanged.
     */
    String FormatDate(String mtime) {
        if (!mtime.isEmpty()) {
            mtime = mtime.replace("年", "-");
            if (mtime.contains("日"))
                mtime = mtime.replace("月", "-").replace("日", "");
            else
                mtime = mtime.replace("月", "");
        }
        return mtime;
    }

    /**
     * Requests one page of earnings, turning every parameter into a string with + "". pageNo
     * decides whether the result replaces the list (1) or is appended to it.
     */
    private void initListData(final String time, final String timeStart, final String timeEnd, String firmType, final int pageNo, final int pageSize) {
        HttpUtils httpUtils = new HttpUtils(this);
        Map map = new HashMap<>();
        map.put("method", "earnings");
        map.put("firmId", App.userDataModel.getFirmInfo().getId());
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize + "");
        map.put("time", time + "");
        map.put("timeStart", timeStart + "");
        map.put("timeEnd", timeEnd + "");
        map.put("firmType", firmType + "");
        // Has HttpUtils parse the response into a BusinessDataModel.DataBean for onSucceed.
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, BusinessDataModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<BusinessDataModel.DataBean>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, BusinessDataModel.DataBean s) {
                Log.e("Conker", "onSucceed: " + json);
                Logger.i(s.toString());
                List<BusinessDataModel.DataBean.PageBean.ObjectsBean> objects = s.getPage().getObjects();
                // The totals at the top are rewritten on every successful page, not only the
                // first.
                String earnMoney = s.getEarnings().getMoney() + "";

                if (!earnMoney.isEmpty())
                    tvVolumeValue.setText("¥ " + formatTwoNumber(earnMoney));
                String earnCount = s.getEarnings().getCount() + "";
                if (!earnCount.isEmpty())
                    tvOrderCount.setText(earnCount);
                // First page: both the raw groups and the flattened rows are replaced, then either
                // the empty view or the list is shown.
                if (pageNo == 1) { //是刷新的数据
                    businessModelsObjects.clear();
                    businessModelsObjects.addAll(objects);
                    businessModels.clear();
                    businessModels.addAll(twoToOneArray(businessModelsObjects));
                    // An empty list prints as "[]", so this tests for a page with no groups.
                    if ("[]".equals(objects.toString())) { //没有数据
                        Logger.i("下拉刷新无数据");
                        recyclerView.setVisibility(View.GONE);
                        ll_no_data_business.setVisibility(View.VISIBLE);
                    } else { //有数据
                        Logger.i("下拉刷新有数据");
                        recyclerView.setVisibility(View.VISIBLE);
                        businessAdapter.notifyDataSetChanged();
                        ll_no_data_business.setVisibility(View.GONE);
                    }
                } else {  //上拉加载数据
                    if ("[]".equals(objects.toString())) {
                        showToast("没有更多了");
                    } else {
                        List<BusinessDataModel.DataBean.PageBean.ObjectsBean.ListBean> listBeen = twoToOneArray(objects);
                        businessModels.addAll(listBeen);
                        int dataSize = listBeen.size();
                        // Only the new tail is announced: with 10 rows shown and 4 new ones, size
                        // is 14 and the range starts at 10 with count 4.
                        businessAdapter.notifyItemRangeInserted(businessModels.size() - dataSize, dataSize);
                    }
                }
                // After page 1 the next page is 2 even if page 1 was empty. A later page advances
                // pageCount only when it returned groups, so an empty load-more asks for the same
                // page again.
                if (pageNo == 1 || !objects.isEmpty()) {
                    pageCount = pageNo + 1; //页面加1
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                // Only a failed first page clears the list, totals and paging; a failed load-more
                // keeps what is shown and leaves pageCount, so the same page is asked for next
                // time.
                if (pageNo == 1) { // 刷新失败，清除旧筛选条件的数据
                    businessModelsObjects.clear();
                    businessModels.clear();
                    businessAdapter.notifyDataSetChanged();
                    tvVolumeValue.setText("");
                    tvOrderCount.setText("");
                    recyclerView.setVisibility(View.GONE);
                    ll_no_data_business.setVisibility(View.VISIBLE);
                    pageCount = 1;
                    showToast("加载失败");
                }
            }

            @Override
            public void onFinish(int what) {
                // Stops the indicator that matches this request's page.
                if (pageNo == 1)
                    trefresh_business_list.finishRefreshing();
                else
                    trefresh_business_list.finishLoadmore();
            }
        });
    }

    /**
     * Formats to two decimals with the pattern "0.00": "12.5" gives "12.50" and "3" gives "3.00".
     * A non-numeric string makes Double.parseDouble throw NumberFormatException.
     */
    String formatTwoNumber(String price_CNY) {
        Double cny = Double.parseDouble(price_CNY);
        DecimalFormat df = new DecimalFormat("0.00");
        String CNY = df.format(cny);
        return CNY;
    }

    /**
     * Flattens the groups in order and writes each group's name into its rows through setDateTime:
     * group A with two rows and group B with one give [A1, A2, B1], with A1 and A2 tagged with A's
     * name. The row objects are changed in place.
     */
    private List<BusinessDataModel.DataBean.PageBean.ObjectsBean.ListBean> twoToOneArray(List<BusinessDataModel.DataBean.PageBean.ObjectsBean> cashHistoryObjects) {
        List<BusinessDataModel.DataBean.PageBean.ObjectsBean.ListBean> listBeanList = new ArrayList<>();
        for (BusinessDataModel.DataBean.PageBean.ObjectsBean objectsBean : cashHistoryObjects) {
            String name = objectsBean.getName();
            List<BusinessDataModel.DataBean.PageBean.ObjectsBean.ListBean> list = objectsBean.getList();
            for (BusinessDataModel.DataBean.PageBean.ObjectsBean.ListBean bean : list) {
                bean.setDateTime(name);
                listBeanList.add(bean);
            }
        }
        return listBeanList;
    }

    private void initRecycleview() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is built over businessModels, which initListData changes in place before
        // notifying it.
        businessAdapter = new BusinessAdapter(businessModels, this);
        businessAdapter.setOnItemClickListener(new BusinessAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent(BusinessDataActivity.this,BusinessDetailDataActivity.class);
                // position indexes businessModels, and the code goes under "orderCode", the key
                // BusinessDetailDataActivity reads.
                intent.putExtra("orderCode",businessModels.get(position).getOrderCode());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(businessAdapter);
        // The sticky-header decoration takes its headers from businessAdapter; the divider
        // decoration is added after it.
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(businessAdapter);
        recyclerView.addItemDecoration(headersDecor);
        recyclerView.addItemDecoration(new DividerDecoration(this));
    }

    private void initTrefresh() {
        ProgressLayout headerView = new ProgressLayout(this);
        trefresh_business_list.setHeaderView(headerView);  // 添加下拉视图
        trefresh_business_list.setEnableOverScroll(false);
        trefresh_business_list.setFloatRefresh(true);
        trefresh_business_list.setHeaderHeight(100);
        trefresh_business_list.setMaxHeadHeight(240);
        trefresh_business_list.setTargetView(recyclerView);
        // 设置刷新监听
        trefresh_business_list.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) { //下拉刷新
                // Pull-down always asks for page 1 with the current time values and type.
                initListData(mTime, mStartTime, mEndTime, changeType, 1, pageSize);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) { //上拉加载
                if (pageCount == 1) { // 第一页未加载成功，需下拉刷新
                    refreshLayout.finishLoadmore();
                    return;
                }
                initListData(mTime, mStartTime, mEndTime, changeType, pageCount, pageSize);
            }
        });
        trefresh_business_list.startRefresh(); //进入自动刷新
    }

}
