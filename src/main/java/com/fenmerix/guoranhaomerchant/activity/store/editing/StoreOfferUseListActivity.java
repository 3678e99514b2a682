/*
 * Lets the user choose which firms an offer applies to, then submits that choice. initView reads
 * the user's firm id from App.userDataModel and offerId from the intent, styles the save button
 * and sets up the list adapter. initHttpData then fetches the firm list, drops the entry whose id
 * equals offerId and hands the rest to the adapter. The adapter reports each toggle through
 * rememberChoice into checkedData. The save click joins the ids still marked true into one
 * comma-separated string and sends it with offerId; on success a toast shows and the screen
 * closes.
 */
package com.fenmerix.guoranhaomerchant.activity.store.editing;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.StoreOfferUseAdapter;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.model.StoreModel;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 优惠券应用门店
 */
public class StoreOfferUseListActivity extends BaseActivity {


    /**
     * Sent as firmId in the list request, so initView must set it before initListData runs.
     */
    private String myFirmId;
    @BindView(R.id.rv_use_list)
    RecyclerView rvUseList;
    @BindView(R.id.btn_save)
    LinearLayout btnSave;
    private StoreOfferUseAdapter useAdapter;
    /**
     * Holds the last reported state per firm id. A firm ticked and then unticked stays in the map
     * as false, so a non-empty map does not mean anything is selected.
     */
    private Map<String, Boolean> checkedData = new HashMap<>();
    /**
     * Read from the "offerId" extra and used twice: to filter the fetched list and as offItemId on
     * save.
     */
    private String offerId;
    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_store_use_list;
    }

    @Override
    protected void initView() {
        myFirmId = App.userDataModel.getFirmInfo().getId();
        setMyTitle("优惠方案应用");
        offerId = getIntent().getStringExtra("offerId");
        // Rounded, filled shape for the save button: both the 1px stroke and the fill use App's
        // main color, and the corners use the my44dp dimension.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(getResources().getDimension(R.dimen.my44dp));
        gradientDrawable.setStroke(1, getResources().getColor(App.getMainColor()));
        gradientDrawable.setColor(getResources().getColor(App.getMainColor()));
        btnSave.setBackgroundDrawable(gradientDrawable);
        // Creates useAdapter, which the list request's success callback later fills.
        initRecycleview();
    }

    @Override
    protected void initHttpData() {

        initListData();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    private void initListData() {
        HttpUtils httpUtils = new HttpUtils(this);

        Map<String,String> map = new HashMap<>();
        map.put("method", "firm_list");
        map.put("firmId", myFirmId);

        // Asks HttpUtils to parse the response data as a JSON array of StoreModel.DataBean, which
        // arrives as the third argument of onSucceed.
        httpUtils.setFastParseJsonType(HttpUtils.ARRAY_JSON, StoreModel.DataBean.class);

        httpUtils.request(map, new RequestCallback<List<StoreModel.DataBean>>() {


            @Override
            public void onStart(int what) {

            }


            @Override
            public void onSucceed(String result, String object, List<StoreModel.DataBean> dataBeen) {
                List<StoreModel.DataBean> list=dataBeen;
                // Removes at most one entry, the first whose id equals offerId. The break matters
                // because continuing a for-each after removing from the list can throw
                // ConcurrentModificationException.
                for (StoreModel.DataBean bean :list){
                    if (bean.getId().equals(offerId)){
                        list.remove(bean);
                        break;
                    }
                }
                useAdapter.setData(list);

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
     * Sends every selected firm id in one request. Success is judged from the raw result string,
     * not from the parsed data.
     */
    private void saveOffer(String firmIds,String offItemId) {

        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "off_item_used_to_firms");
        map.put("firmIds", firmIds);
        map.put("offItemId", offItemId);

        httpUtils.request(map, new RequestCallback<String>() {

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String result, String object, String data) {
                try {
                    JSONObject obj = new JSONObject(result);
                    String code = obj.optString("statusCode");
                    String message = obj.optString("statusStr");
                    // Only statusCode "100000" is treated as success here, which shows a toast and
                    // finishes. Any other code shows statusStr and keeps the screen open so the
                    // user can retry. Malformed JSON is only printed.
                    if (code.equals("100000")) {
                        showToast("保存成功");
                        finish();
                    } else {
                        showToast(message);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }


    private void initRecycleview() {

        LinearLayoutManager orderList = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvUseList.setLayoutManager(orderList);

        useAdapter = new StoreOfferUseAdapter();
        rvUseList.setAdapter(useAdapter);
        // Each toggle overwrites that firm's entry, so only the latest state per id counts.
        useAdapter.setListener(new StoreOfferUseAdapter.OnclickCallBack() {
            @Override
            public void rememberChoice(String firmId, boolean isChose) {

                checkedData.put(firmId,isChose);
            }
        });


    }


    @OnClick(R.id.btn_save)
    public void onViewClicked() {

        //遍历有几个被选中的值

        if (checkedData.size()>0){


        // Keeps only the ids whose latest state is true. For example, {A=true, B=false, C=true}
        // gives A and C, in whatever order the HashMap iterates.
        List<String> firmIds=new ArrayList<>();

        Set<Map.Entry<String, Boolean>> set = checkedData.entrySet();
        for (Map.Entry<String, Boolean> me:set) {

            String key =me.getKey();
            Boolean value = me.getValue();
            if (value ){
                firmIds.add(key);
            }

        }
        // Both this branch and the outer else show the same prompt, because the map can be
        // non-empty with every entry false.
        if (firmIds.size()>0){
            saveOffer(listToString(firmIds),offerId);
        }else {
            showToast("请选择一个门店使用时方案");
        }

        }else {
            showToast("请选择一个门店使用时方案");
        }






    }

    /**
     * Joins the items with commas and no spaces, trimming each one: [" a", "b "] becomes "a,b". An
     * empty list gives "" and null gives null. The flag only skips the comma before the first
     * item.
     */
    public String listToString(List<String> stringList) {
        if (stringList == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        boolean flag = false;
        for (String string : stringList) {
            if (flag) {
                result.append(",");
            } else {
                flag = true;
            }
            result.append(string.trim());
        }
        return result.toString();
    }

}
