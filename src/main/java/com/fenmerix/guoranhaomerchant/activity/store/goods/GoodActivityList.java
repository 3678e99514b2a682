/*
 * Shows the custom activities available to one store and lets the merchant add one. initView reads
 * the store id from the intent, sets up the RecyclerView with ShopGoodAcivityListAdapter over
 * activityList, and then requests custom_activity_list. Tapping a row opens ActPreInfoActivity
 * with the activity's H5 URL and name. Tapping the row's add button sends custom_activity_on for
 * that activity and then reloads the list.
 */
package com.fenmerix.guoranhaomerchant.activity.store.goods;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.ShopGoodAcivityListAdapter;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.model.ActivityGoodModel;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 活动列表
 */
public class GoodActivityList extends BaseActivity {
    @BindView((R.id.rv_good_list))
    RecyclerView rvGoodList;


    private ShopGoodAcivityListAdapter shopGoodsListAdapter;

    /**
     * Holds the "storeId" extra, which is sent as firmId in both the list request and the add
     * request.
     */
    private String StoreId = "";
    private String StoreType = "";

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_good_list;
    }

    /**
     * The adapter holds this same list, so responses clear and refill it in place before
     * notifyDataSetChanged.
     */
    private List<ActivityGoodModel.DataBean> activityList = new ArrayList<>();

    @Override
    protected void initView() {
        setMyTitle("添加活动");
        StoreId = getIntent().getStringExtra("storeId");
        StoreType = getIntent().getStringExtra("storeType");
        // The adapter is set up before the first request so the response callback can notify it.
        initPage();
        getActivityList();
    }

    void initPage() {
        shopGoodsListAdapter = new ShopGoodAcivityListAdapter(activityList, this);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        shopGoodsListAdapter.setOnItemClickListener(new ShopGoodAcivityListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes activityList directly; a null element shows a toast instead
                // of acting.
                ActivityGoodModel.DataBean goodBean = activityList.get(position);
                if (goodBean != null) {
                    switch (view.getId()) {
                        // The row body passes "h5" and "name" extras to the preview activity.
                        case R.id.ll_activity_item_view:
                            Intent intent=new Intent(GoodActivityList.this,ActPreInfoActivity.class);
                            intent.putExtra("h5",goodBean.getH5Url());
                            intent.putExtra("name",goodBean.getName());
                            startActivity(intent);
                            break;
                        case R.id.btn_activity_add:
                            customActivityOff(goodBean.getId(),position);
                            break;
                    }
                } else {
                    showToast("无法准确获取信息");
                }
            }
        });
        rvGoodList.setLayoutManager(llm);
        rvGoodList.setAdapter(shopGoodsListAdapter);
    }

    /**
     * Loading is started from initView through getActivityList, not from here.
     */
    @Override
    protected void initHttpData() {

    }

    /**
     * 请求活动列表
     */
    private void getActivityList() {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "custom_activity_list");
        map.put("firmId", StoreId);
        // The response is parsed as a JSON array of DataBean and delivered as a list.
        httpUtils.setFastParseJsonType(HttpUtils.ARRAY_JSON, ActivityGoodModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<List<ActivityGoodModel.DataBean>>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, List<ActivityGoodModel.DataBean> beans) {
                Log.e("DevTag", "onSucceed: " + json);
                activityList.clear();
                activityList.addAll(beans);
                shopGoodsListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * 添加活动
     */
    private void customActivityOff(String goodId,int pos) {
        // goodId is sent as activityId, together with the store id as firmId.
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "custom_activity_on");
        map.put("activityId", goodId);
        map.put("firmId", StoreId);
        httpUtils.request(map, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, String beans) {
                Log.e("DevTag", "onSucceed: " + json);
                // The success callback does not check the code: it reloads the list and shows the
                // added toast.
                getActivityList();
                showToast("活动添加成功");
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
