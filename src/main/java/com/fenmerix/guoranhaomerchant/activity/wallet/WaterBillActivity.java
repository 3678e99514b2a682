/*
 * Shows the firm's finished-order statement for a chosen period as one flat list with sticky
 * headers, requested ten per page. The server returns groups, each with a name and a list of rows,
 * and twoToOneArray flattens them and copies the group name into each row. Pull-down refresh and
 * the period picker both load page 1, which replaces the list, while load-more asks for pageCount
 * and appends. pageCount and dataType are shared by every request. waterBillModels is the
 * adapter's own list, so it is only changed in place, and each change is followed by an adapter
 * notification.
 */
package com.fenmerix.guoranhaomerchant.activity.wallet;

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
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.DividerDecoration;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.WaterBillAdapter;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.customview.dialog.ActionSheetDialog;
import com.fenmerix.guoranhaomerchant.https.MyHttpRequest;
import com.fenmerix.guoranhaomerchant.https.RequestCallback;
import com.fenmerix.guoranhaomerchant.https.UrlInterface;
import com.fenmerix.guoranhaomerchant.model.WaterBillModel;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class WaterBillActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout ll_water_bill_selected_date, ll_no_data_water_bill;
    TextView tv_water_bill_date;
    RecyclerView recyclerview_water_bill;
    TwinklingRefreshLayout trefresh_water_bill;
    private WaterBillAdapter waterBillAdapter;

    private final int pageSize = 10;
    /**
     * Next page number to request. It stays 1 until a first page succeeds, which onLoadMore uses
     * to refuse paging, and it is reset to 1 when a first page fails.
     */
    private int pageCount = 1;
    /**
     * Period code sent to the server: the picker sets 1, 2 or 3 for the one-, three- and six-month
     * choices.
     */
    private String dataType = "1";
    /**
     * Groups as returned by the latest first page only; later pages are appended to
     * waterBillModels but not here.
     */
    private List<WaterBillModel.DataBean.ObjectsBean> waterBillObjects = new ArrayList<>();
    /**
     * Flattened rows from all loaded pages; this exact list instance is handed to the adapter, so
     * replacing it would detach the display.
     */
    private List<WaterBillModel.DataBean.ObjectsBean.ListBean> waterBillModels = new ArrayList<>();

    @Override
    protected void initView() {
        setMyTitle("流水账单");
        ll_water_bill_selected_date = findViewById(R.id.ll_water_bill_selected_date);
        ll_water_bill_selected_date.setOnClickListener(this);
        trefresh_water_bill = findViewById(R.id.trefresh_water_bill);
        recyclerview_water_bill = findViewById(R.id.recyclerview_water_bill);
        ll_no_data_water_bill = findViewById(R.id.ll_no_data_water_bill);
        tv_water_bill_date = findViewById(R.id.tv_water_bill_date);
        initRecycleview();
        initTrefresh();
    }


    @Override
    protected void initHttpData() {
        // The first load uses pageCount, which is still 1 here, so it takes the path that replaces
        // the list.
        initListData(pageCount, pageSize);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_water_bill_selected_date) {
            new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(false).addSheetItem("近1月流水", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    dataType = "1";
                    tv_water_bill_date.setText("近1月流水");
                    // Starting the refresh runs onRefresh, which reloads page 1 with the new
                    // dataType, so the old period's rows are replaced rather than mixed in.
                    trefresh_water_bill.startRefresh();
                }
            }).addSheetItem("近3月流水", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    dataType = "2";
                    tv_water_bill_date.setText("近3月流水");
                    trefresh_water_bill.startRefresh();
                }
            }).addSheetItem("近6月流水", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    dataType = "3";
                    tv_water_bill_date.setText("近6月流水");
                    trefresh_water_bill.startRefresh();
                }
            }).show();
        }
    }

    /**
     * pageNo is final so the callback can tell a first-page load from a load-more when the
     * response arrives.
     */
    private void initListData(final int pageNo, int pageSize) {
        MyHttpRequest.getInstance().post(this, UrlInterface.finishOrderList(SPUtil.getString("firmId"), dataType, pageNo + "", pageSize + ""), new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSucceed(String response) {
                WaterBillModel bean = new Gson().fromJson(response, WaterBillModel.class);
                List<WaterBillModel.DataBean.ObjectsBean> objects = bean.getData().getObjects();

                if (pageNo == 1) {
                    waterBillObjects.clear();
                    waterBillObjects.addAll(objects);
                    waterBillModels.clear();
                    waterBillModels.addAll(twoToOneArray(waterBillObjects));
                    // Emptiness is judged on the group count, so the placeholder appears only when
                    // the server sent no groups at all.
                    if (objects.size() == 0) {
                        recyclerview_water_bill.setVisibility(View.GONE);
                        ll_no_data_water_bill.setVisibility(View.VISIBLE);
                    } else {
                        recyclerview_water_bill.setVisibility(View.VISIBLE);
                        ll_no_data_water_bill.setVisibility(View.GONE);
                        waterBillAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (objects.size() == 0) {
                        showToast("没有更多了");
                    } else {
                        // Example: with 10 rows shown, a page of two groups holding 4 and 3 rows
                        // adds 7 rows, so the insert is reported at position 10 with count 7.
                        List<WaterBillModel.DataBean.ObjectsBean.ListBean> list = twoToOneArray(objects);
                        waterBillModels.addAll(list);
                        int size = list.size();
                        waterBillAdapter.notifyItemRangeInserted(waterBillModels.size() - size, size);
                    }


                }

                // After page 1 the next page is always 2. A later page moves pageCount on only if
                // it returned groups, so an empty page 3 leaves pageCount at 3 and the next
                // load-more asks for page 3 again.
                if (pageNo == 1 || objects.size() > 0) {
                    pageCount = pageNo + 1;
                }

            }

            @Override
            public void onFailed(String msg) {
                // A failed first page drops the old period's rows; load more waits for a refresh.
                if (pageNo == 1) {
                    waterBillObjects.clear();
                    waterBillModels.clear();
                    waterBillAdapter.notifyDataSetChanged();
                    pageCount = 1;
                }
            }

            @Override
            public void onFinish() {
                // Each load stops only the indicator that started it, chosen by the same pageNo
                // test used for the data.
                if (pageNo == 1) {
                    trefresh_water_bill.finishRefreshing();
                } else {
                    trefresh_water_bill.finishLoadmore();
                }
            }
        });
    }


    private void initTrefresh() {
        ProgressLayout headerView = new ProgressLayout(this);
        trefresh_water_bill.setHeaderView(headerView);
        trefresh_water_bill.setEnableOverScroll(false);
        trefresh_water_bill.setFloatRefresh(true);
        trefresh_water_bill.setHeaderHeight(140.0f);
        trefresh_water_bill.setMaxHeadHeight(240.0f);
        trefresh_water_bill.setTargetView(recyclerview_water_bill);
        trefresh_water_bill.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                initListData(1, pageSize);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // No first page has loaded yet, or the last one failed, so there is nothing to
                // continue; the indicator is closed without sending a request.
                if (pageCount == 1) {
                    refreshLayout.finishLoadmore();
                    return;
                }
                initListData(pageCount, pageSize);
            }
        });
    }


    private void initRecycleview() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview_water_bill.setLayoutManager(linearLayoutManager);
        // The adapter holds waterBillModels itself, which is why initListData mutates that list
        // and then notifies the adapter.
        waterBillAdapter = new WaterBillAdapter(waterBillModels, this);
        recyclerview_water_bill.setAdapter(waterBillAdapter);
        // The sticky header decoration takes its headers from the same adapter that supplies the
        // rows.
        StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(waterBillAdapter);
        recyclerview_water_bill.addItemDecoration(headersDecoration);
        recyclerview_water_bill.addItemDecoration(new DividerDecoration(this));
    }

    /**
     * 把2维数组转成为1维数组
     */
    private List<WaterBillModel.DataBean.ObjectsBean.ListBean> twoToOneArray(List<WaterBillModel.DataBean.ObjectsBean> objects) {
        // Example: group A with two rows and group B with one row give three rows tagged A, A, B,
        // in that order.
        List<WaterBillModel.DataBean.ObjectsBean.ListBean> oneArrays = new ArrayList<>();
        for (WaterBillModel.DataBean.ObjectsBean objectsBean : objects) {
            String date = objectsBean.getName();
            for (WaterBillModel.DataBean.ObjectsBean.ListBean listBean : objectsBean.getList()) {
                // The date is set on the original row beans, so the groups passed in are changed
                // as well as the new list.
                listBean.setDatetime(date);
                oneArrays.add(listBean);
            }
        }
        return oneArrays;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_water_bill;
    }


}
