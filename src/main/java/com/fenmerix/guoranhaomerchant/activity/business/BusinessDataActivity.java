/*
 * Turnover screen: a total amount, an order count and a paged list of orders with sticky group
 * headers, filtered by date. The filter is today-to-tomorrow when the intent extra "today" is
 * "1000", or the result returned by TimeSelectActivity, which sets either one time value or a
 * start/end range. TwinklingRefreshLayout drives loading: refresh asks for page 1 and load more
 * asks for pageCount. The server returns groups, each with a name and a list of rows.
 * twoToOneArray flattens them into businessModels, the same list instance the adapter was built
 * with.
 */
package com.fenmerix.guoranhaomerchant.activity.business;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.BusinessAdapter;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.DividerDecoration;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.https.MyHttpRequest;
import com.fenmerix.guoranhaomerchant.https.RequestCallback;
import com.fenmerix.guoranhaomerchant.https.UrlInterface;
import com.fenmerix.guoranhaomerchant.model.BusinessDataModel;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BusinessDataActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private LinearLayout ll_no_data_business;
    /**
     * Sent as the changeType argument of every earnings request; this class never changes it.
     */
    private String changeType = "2";
    /**
     * At most one filter form is set: mTime alone, or the mStartTime/mEndTime pair, with the
     * others empty. All three empty sends no date filter.
     */
    private String mTime = "", mStartTime = "", mEndTime = "";
    private final int FORRESULT = 234;
    private TwinklingRefreshLayout trefresh_business_list;
    private BusinessAdapter businessAdapter;
    private TextView tvVolumeValue, tvOrderCount;
    /**
     * pageSize stays 10. pageCount is the next page to ask for; 1 means no page has loaded yet.
     */
    private int pageSize = 10, pageCount = 1;
    /**
     * The grouped rows of the current filter, replaced on each successful page-1 load; load-more
     * pages are not added here.
     */
    private List<BusinessDataModel.DataBean.PageBean.ObjectsBean> businessModelsObjects = new
            ArrayList<>();
    /**
     * The adapter holds this exact list, so it is only ever cleared and refilled, never
     * reassigned.
     */
    private List<BusinessDataModel.DataBean.PageBean.ObjectsBean.ListBean> businessModels = new
            ArrayList<>();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_business_data;
    }

    @Override
    protected void initView() {
        setMyTitle("营业额(全部)");
        setActionBtn(R.drawable.calender).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BusinessDataActivity.this, TimeSelectActivity.class);
                startActivityForResult(intent, FORRESULT);
            }
        });
        recyclerView = findViewById(R.id.recyclerview_business_list);
        trefresh_business_list = findViewById(R.id.trefresh_business_list);
        ll_no_data_business = findViewById(R.id.ll_no_data_business);
        tvVolumeValue = findViewById(R.id.tv_volume_value);
        tvOrderCount = findViewById(R.id.tv_order_count);
        Intent intent = getIntent();
        String today = intent.getStringExtra("today");
        // getToday(0) and getToday(1) give today and tomorrow in "yyyy-MM-dd " form, so the range
        // covers the current day.
        if (null != today && today.equals("1000")) {
            mStartTime = getToday(0);
            mEndTime = getToday(1);
        }
        // The adapter must exist before initTrefresh, because its startRefresh triggers a load
        // whose callbacks use businessAdapter.
        initRecycleview();
        initTrefresh();
    }

    @Override
    protected void initHttpData() {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result, for example when the picker is closed without sending data, keeps the
        // current filter. resultCode is not checked.
        if (null == data) {
            return;
        }
        if (requestCode == FORRESULT) {
            mTime = data.getStringExtra("TIME_VALUE");
            mStartTime = data.getStringExtra("TIME_VALUE");
            mEndTime = data.getStringExtra("TIME_VALUE_TO");
            // A flag of 0 means a single value in TIME_VALUE. A flag above 0 means a range from
            // TIME_VALUE to TIME_VALUE_TO. The -1 default or any negative value clears every
            // filter.
            int time_flag = data.getIntExtra("PICK_TIME_FLAG", -1);
            if (time_flag == 0) {
                mTime = FormatDate(mTime);
                mStartTime = "";
                mEndTime = "";
            } else if (time_flag > 0) {
                mStartTime = FormatDate(mStartTime);
                mEndTime = FormatDate(mEndTime);
                mTime = "";
            } else {
                mStartTime = "";
                mEndTime = "";
                mTime = "";
            }
            Log.e("Conker", mStartTime + mEndTime + mTime);
            // startRefresh fires onRefresh, which reloads page 1 with the new filter.
            trefresh_business_list.startRefresh();
        }
    }

    /**
     * Turns the picker's 年/月/日 text into dashes: "Y年M月D日" becomes "Y-M-D" and "Y年M月" becomes
     * "Y-M". Digits are not padded, so a one-digit month stays one digit.
     */
    private String FormatDate(String time) {
        String mTime = time;
        // An empty string is returned unchanged, which keeps an unset range end empty.
        if (!time.isEmpty()) {
            mTime = mTime.replace("年", "-");
            if (mTime.contains("日")) {
                mTime = mTime.replace("月", "-").replace("日", "");
            } else {
                mTime = mTime.replace("月", "");
            }
        }
        return mTime;
    }

    private void initListData(String time, String startTime, String endTime, String
            changeType, final int pageNo, int pageSize) {
        // Only the exact value "2015-1" gets a zero-padded month; any other one-digit month is
        // sent as FormatDate left it.
        if (time.equals("2015-1")) {
            time = "2015-01";
        }
        if (startTime.equals("2015-1")) {
            startTime = "2015-01";
        }
        if (endTime.equals("2015-1")) {
            endTime = "2015-01";
        }
        // Every argument is turned into a string with + "", and firmId is read from SPUtil on each
        // call.
        MyHttpRequest.getInstance().post(this, UrlInterface.earnings(SPUtil.getString("firmId"),
                time + "", startTime + "", endTime + "", changeType + "", pageNo + "",
                pageSize + ""), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                // pageNo tells which indicator started this request, so only that one is stopped,
                // on success or failure.
                if (pageNo == 1) {
                    trefresh_business_list.finishRefreshing();
                } else {
                    trefresh_business_list.finishLoadmore();
                }
            }

            @Override
            public void onSucceed(String data) {
                BusinessDataModel businessDataModel = new Gson().fromJson(data, BusinessDataModel.class);
                BusinessDataModel.DataBean dataBean = businessDataModel.getData();
                List<BusinessDataModel.DataBean.PageBean.ObjectsBean> businessModels1 = dataBean.getPage().getObjects();
                BusinessDataModel.DataBean.EarningsBean earningsBean1 = dataBean.getEarnings();
                // formatTwoNumber parses the string form of the amount and prints two decimals, so
                // 12.5 is shown as "¥ 12.50".
                String tempMoney = earningsBean1.getMoney() + "";
                if (!tempMoney.isEmpty()) {
                    tvVolumeValue.setText("¥ " + formatTwoNumber(tempMoney));
                    tvVolumeValue.setTextColor(getResources().getColor(R.color.main_color_02));
                }
                String tempCount = earningsBean1.getCount() + "";
                if (!tempCount.isEmpty()) {
                    tvOrderCount.setText(tempCount);
                    tvOrderCount.setTextColor(getResources().getColor(R.color.main_color_02));
                }
                // Page 1 replaces both lists. An empty page 1 hides the list and shows the no-data
                // view instead of notifying the adapter.
                if (pageNo == 1) {
                    businessModelsObjects.clear();
                    businessModelsObjects.addAll(businessModels1);
                    businessModels.clear();
                    businessModels.addAll(twoToOneArray(businessModelsObjects));
                    if (businessModels1.size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        ll_no_data_business.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        ll_no_data_business.setVisibility(View.GONE);
                        businessAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (businessModels1.size() == 0) {
                        // An empty later page shows "no more" and adds nothing.
                        showToast("没有更多了");
                    } else {
                        // Only the new page's groups are flattened and appended. With 10 rows
                        // shown and 4 new, the size becomes 14 and the insert is notified at
                        // position 10 with count 4.
                        List<BusinessDataModel.DataBean.PageBean.ObjectsBean.ListBean> moelList = twoToOneArray(businessModels1);
                        businessModels.addAll(moelList);
                        int size = moelList.size();
                        businessAdapter.notifyItemRangeInserted(businessModels.size() - size, size);
                    }
                }
                // pageCount is the next page to request. It advances after every successful
                // response, except that an empty load-more page leaves it unchanged.
                if (pageNo == 1 || businessModels1.size() > 0) {
                    pageCount = pageNo + 1;
                }
            }

            @Override
            public void onFailed(String message) {
                // A failed first page drops the old filter's rows and totals; load more waits for
                // a refresh.
                if (pageNo == 1) {
                    businessModelsObjects.clear();
                    businessModels.clear();
                    businessAdapter.notifyDataSetChanged();
                    tvVolumeValue.setText("");
                    tvOrderCount.setText("");
                    pageCount = 1;
                }
            }
        });
    }

    /**
     * Vertical list over businessModels. A row click opens BusinessDetailDataActivity with the
     * row's orderCode only when its firmType is not an empty string.
     */
    private void initRecycleview() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false);
        recyclerView.setLayoutManager(manager);
        businessAdapter = new BusinessAdapter(businessModels, this);
        businessAdapter.setOnItemClickListener(new BusinessAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!businessModels.get(position).getFirmType().equals("")) {
                    Intent intent = new Intent(BusinessDataActivity.this,
                            BusinessDetailDataActivity.class);
                    intent.putExtra("orderCode", businessModels.get(position).getOrderCode());
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(businessAdapter);
        // The sticky headers are drawn through businessAdapter, and dividers are added as a
        // separate decoration after them.
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration
                (businessAdapter);
        recyclerView.addItemDecoration(headersDecor);
        recyclerView.addItemDecoration(new DividerDecoration(this));
    }

    /**
     * The header is a ProgressLayout 100 high, pulling up to 240, with overscroll off. The
     * startRefresh at the end makes the first load, which is why initHttpData is empty.
     */
    private void initTrefresh() {
        ProgressLayout headerView = new ProgressLayout(this);
        trefresh_business_list.setHeaderView(headerView);
        trefresh_business_list.setEnableOverScroll(false);
        trefresh_business_list.setFloatRefresh(true);
        trefresh_business_list.setHeaderHeight(100);
        trefresh_business_list.setMaxHeadHeight(240);
        trefresh_business_list.setTargetView(recyclerView);
        trefresh_business_list.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                initListData(mTime, mStartTime, mEndTime, changeType, 1, pageSize);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // With pageCount at 1 no page is loaded yet, so load more only closes its
                // indicator instead of requesting page 1 twice.
                if (pageCount == 1) {
                    refreshLayout.finishLoadmore();
                    return;
                }
                initListData(mTime, mStartTime, mEndTime, changeType, pageCount, pageSize);
            }
        });
        trefresh_business_list.startRefresh();
    }

    /**
     * "3" becomes "3.00" and "12.345" is rounded to two places by DecimalFormat. A string that is
     * not a number makes parseDouble throw NumberFormatException.
     */
    String formatTwoNumber(String money) {
        Double d = Double.parseDouble(money);
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(d);
    }

    /**
     * Groups [A: r1, r2] and [B: r3] become [r1, r2, r3] with dateTime A, A, B. The row beans are
     * changed in place, not copied.
     */
    private List<BusinessDataModel.DataBean.PageBean.ObjectsBean.ListBean> twoToOneArray(List<BusinessDataModel.DataBean.PageBean.ObjectsBean> objectsModels) {
        List<BusinessDataModel.DataBean.PageBean.ObjectsBean.ListBean> models = new ArrayList<>();
        for (BusinessDataModel.DataBean.PageBean.ObjectsBean objectsBean : objectsModels) {
            String objTime = objectsBean.getName();
            for (BusinessDataModel.DataBean.PageBean.ObjectsBean.ListBean listBean : objectsBean
                    .getList()) {
                listBean.setDateTime(objTime);
                models.add(listBean);
            }
        }
        return models;
    }

    /**
     * Adds substract days to now, in the default time zone. The pattern ends in a space, and the
     * string is sent with that space.
     */
    String getToday(int substract) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, substract);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd ");
        return df.format(calendar.getTime());
    }

}
