/*
 * Shows the signed-in firm's gift goods in a paged list and lets the merchant add, edit, list,
 * unlist, delete and open them. Every list load goes through initListData, which posts the shared
 * pageNo and pageSize. The first data load, pull-to-refresh and any UpdateUiEventType from the
 * EventBus reset pageNo to 1, while load-more advances it. The list field is shared by the
 * adapter, the item click handler and the network callbacks: a first-page response replaces it,
 * later pages append to it, and on, off and delete responses change its rows before notifying the
 * adapter. The EventBus registration made in initView is undone in onDestroy.
 */
package com.fenmerix.guoranhaomerchant.activity.store.editing;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.activity.store.goods.ShopGoodInfoActivity;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.GiveawayManagerAdapter;
import com.fenmerix.guoranhaomerchant.api.UpdateUiEventType;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.model.GoodsGiftListModel;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiveawayManagerActivity extends BaseActivity {

    @BindView(R.id.rv_plan)
    RecyclerView rvPlan;
    @BindView(R.id.trefresh)
    TwinklingRefreshLayout trefresh;
    @BindView(R.id.btn_good_add)
    Button btnGoodAdd;
    @BindView(R.id.btn_good_delete_info)
    Button btnGoodDel;


    private GiveawayManagerAdapter listAdapter;
    /**
     * Rows shown by the adapter; a first-page result points this field at the server's list, so
     * code must read the field each time rather than keep an earlier reference.
     */
    private List<GoodsGiftListModel.DataBean.ObjectsBean> list = new ArrayList<>();
    /**
     * One-based page that the next initListData call asks for; reset to 1 on refresh and stepped
     * back by onFailed when a load-more fails.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_giveaway_manager;
    }

    @Override
    protected void initView() {
        setMyTitle("赠品管理");
        btnGoodAdd.setBackgroundColor(getResources().getColor(App.getMainColor()));
        // EventBus throws if the same subscriber is registered twice, so this check keeps a
        // repeated initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initTrefresh();
        initRecycleview();
    }

    @Override
    protected void initHttpData() {
        // Starting from page 1 makes the response replace the list rather than append to it.
        pageNo = 1;
        initListData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.btn_good_add, R.id.btn_good_delete_info})
    void DoClick(View v) {
        switch (v.getId()) {
            case R.id.btn_good_add:
                // The add button reuses the edit screen, passing no existing row's id.
                GoDetail("");
                break;
            case R.id.btn_good_delete_info:
                // With no rows there is nothing to delete, so delete mode is not entered and the
                // label stays as it is.
                if (list.size()<1){
                    showToast("暂无商品，不可删除商品");
                }else {
                    // The button toggles the adapter's delete mode, and its label names what the
                    // next tap does: "完成" while deleting, "删除商品" otherwise.
                    if (listAdapter.getDeleteFlag()) {
                        listAdapter.setDeleteFlag(false);
                        btnGoodDel.setText("删除商品");
                    } else {
                        btnGoodDel.setText("完成");
                        listAdapter.setDeleteFlag(true);
                    }
                }

                break;
        }
    }

    private void initRecycleview() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        rvPlan.setLayoutManager(layoutManager);
        listAdapter = new GiveawayManagerAdapter(list, this);
        rvPlan.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new GiveawayManagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                GoodsGiftListModel.DataBean.ObjectsBean goodBean = list.get(position);
                if (goodBean != null) {
                    switch (view.getId()) {
                        case R.id.iv_delete_icon:  //删除商品
                            GoodDelete(goodBean.getFirmId(), goodBean.getId(), position);
                            break;
                        case R.id.btn_good_edit:  //编辑商品
                            GoDetail(goodBean.getId());
                            break;
                        case R.id.btn_good_stack:
                            // Status 1 leads to unlisting, -1 or 0 to listing; any other status
                            // makes this button do nothing.
                            if (goodBean.getStatus() == 1) {
                                GoodOff(goodBean.getFirmId(), goodBean.getId(), position);
                            } else if (goodBean.getStatus() == -1 || goodBean.getStatus()== 0) {
                                GoodOn(goodBean.getFirmId(), goodBean.getId(), position);
                            }
                            break;
                        default: //商品详情
                            // Delete mode is left before the detail screen opens, so the list and
                            // the button label are back to normal on return.
                            listAdapter.setDeleteFlag(false);
                            listAdapter.notifyDataSetChanged();
                            btnGoodDel.setText("删除商品");
                            Intent intent1 = new Intent(GiveawayManagerActivity.this, ShopGoodInfoActivity.class);
                            intent1.putExtra("goodId", goodBean.getId());
                            intent1.putExtra("storeId", goodBean.getFirmId());
                            startActivity(intent1);
                            break;
                    }
                } else {
                    showToast("无法准确获取商品信息");
                }
            }
        });
    }

    private void initTrefresh() {
        ProgressLayout header = new ProgressLayout(this);
        trefresh.setHeaderView(header);
        trefresh.setEnableOverScroll(false);//取消越界回弹
        trefresh.setFloatRefresh(true);
        trefresh.setHeaderHeight(70);
        trefresh.setMaxHeadHeight(240);
        trefresh.setTargetView(rvPlan);
        trefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // A refresh restarts at page 1 so its result replaces the list.
                pageNo = 1;
                initListData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more asks for the next page; if that request fails, onFailed steps pageNo
                // back so the same page is asked for again.
                pageNo++;
                initListData();
            }
        });
    }

    private void GoDetail(String goodId) {
        //赠品编辑界面
        Intent intent = new Intent(this, GiveawayEditActivity.class);
        // The store id comes from the signed-in user's firm, not from a row, so adding and editing
        // both target the current firm.
        intent.putExtra("storeId", App.userDataModel.getFirmInfo().getId());
        intent.putExtra("goodId", goodId);
        intent.putExtra("storeType", "4");
        intent.putExtra("status", "0");
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUi(UpdateUiEventType updateUiEventType) {
        // Any UpdateUiEventType reloads the list from page 1, and it is handled on the main thread
        // because it touches views.
        pageNo = 1;
        initListData();
    }

    //得到商品列表数据
    private void initListData() {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "goods_gift_list");
        map.put("firmId", App.userDataModel.getFirmInfo().getId());
        map.put("status", "");
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize + "");
        // The response is parsed as one GoodsGiftListModel.DataBean object, whose getObjects holds
        // the rows of the page.
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, GoodsGiftListModel.DataBean.class);
        // Copy of the page this request is for, since pageNo can change through another refresh or
        // load-more before the callbacks run; onFailed and onFinish read this copy.
        final int requestPage = pageNo;
        httpUtils.request(map, new RequestCallback<GoodsGiftListModel.DataBean>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(String json, String code, GoodsGiftListModel.DataBean dataBean) {
                if (pageNo == 1) {
                    // An empty ArrayList prints as "[]". On an empty first page the rows already
                    // listed are cleared and a toast is shown.
                    if ("[]".equals(dataBean.getObjects().toString())) {
                        list.clear();
                        listAdapter.setData(list);
                        showToast("当前暂无赠品");
                    } else {
                        // The field now points at the returned list, which later pages append to
                        // and row actions change.
                        list = dataBean.getObjects();
                        listAdapter.setData(list);
                    }
                } else {
                    if ("[]".equals(dataBean.getObjects().toString())) {
                        // An empty later page leaves pageNo at the page just asked for, so the
                        // next load-more asks for the page after it.
                        showToast("没有更多了");
                    } else {
                        list.addAll(dataBean.getObjects());
                        listAdapter.setData(list);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Only a failed load-more is rolled back, and only if no other request has moved
                // pageNo since: pageNo 2, load-more asks for 3 and fails, pageNo returns to 2, and
                // the next pull asks for 3 again. A failed page 1 changes nothing.
                if (requestPage > 1 && pageNo == requestPage) {
                    pageNo--;
                    showToast("加载失败");
                }
            }

            @Override
            public void onFinish(int what) {
                // Which indicator to stop depends on the page requested, set by onRefresh (1) or
                // onLoadMore (above 1) before the request.
                if (requestPage == 1) {
                    trefresh.finishRefreshing();
                } else {
                    trefresh.finishLoadmore();
                }
                dismissProgressDialog();
            }
        });
    }


    //上架
    void GoodOn(String storeId, String goodId, int pos) {
        // The dialog opens before the request and is closed in onFinish, whichever way the request
        // ends.
        showProgressDialog();
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "goods_on");
        map.put("firmId", storeId);
        map.put("goodsId", goodId);
        httpUtils.request(map, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, String s) {
                Log.e("lixl", "onSucceed: " + json);
                // Only the local row changes, with no reload; status 1 makes the next tap on this
                // row's button take the unlisting branch. pos is the position captured when the
                // row was clicked.
                list.get(pos).setStatus(1);
                listAdapter.notifyDataSetChanged();
                showToast("商品上架成功");
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {
                dismissProgressDialog();
            }
        });
    }

    //下架
    private void GoodOff(String storeId, String goodId, int pos) {
        showProgressDialog();
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "goods_off");
        map.put("firmId", storeId);
        map.put("goodsId", goodId);
        httpUtils.request(map, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, String s) {
                Log.e("Conker", "onSucceed: " + json);
                // Status -1 makes the next tap on this row's button take the listing branch.
                list.get(pos).setStatus(-1);
                listAdapter.notifyDataSetChanged();
                showToast("商品下架成功");
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {
                dismissProgressDialog();
            }
        });
    }

    //删除商品
    private void GoodDelete(String storeId, String goodId, int pos) {
        // Unlike listing and unlisting, deleting shows no progress dialog.
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "delete_common_goods");
        map.put("firmId", storeId);
        map.put("goodsId", goodId);
        httpUtils.request(map, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, String s) {
                Log.e("Conker", "onSucceed: " + json);
                // Removing shifts every later row up by one, so the row is found by its id rather
                // than by a position captured earlier.
                for (int i = 0; i < list.size(); i++) {
                    if (goodId.equals(list.get(i).getId())) {
                        list.remove(i);
                        break;
                    }
                }
                listAdapter.notifyDataSetChanged();
                showToast("商品删除成功");
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }


}
