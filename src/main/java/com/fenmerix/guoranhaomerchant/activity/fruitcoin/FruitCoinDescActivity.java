/*
 * Shows the fruit coin introduction as a vertical list. initView titles the screen and attaches an
 * adapter that starts with no data, and initHttpData fetches the entries and hands them to that
 * adapter. The success callback writes into listAdapter, so initRecycleview has to have run by the
 * time a response arrives.
 */
package com.fenmerix.guoranhaomerchant.activity.fruitcoin;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.FruitCoinDescAdapter;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.model.FruitCoinDescModel;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FruitCoinDescActivity extends BaseActivity {
    @BindView(R.id.rv_fruit_coin)
    RecyclerView rv_fruit_coin;

    /**
     * Created once in initRecycleview and refilled on each successful fetch.
     */
    private FruitCoinDescAdapter listAdapter;
    private List<FruitCoinDescModel.DataBean> list;


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_fruit_coin_desc;
    }

    @Override
    protected void initView() {
        setMyTitle("果币介绍");
        initRecycleview();
    }

    @Override
    protected void initHttpData() {
        getInfo();
    }

    private void initRecycleview() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_fruit_coin.setLayoutManager(layoutManager);
        listAdapter = new FruitCoinDescAdapter(this);
        rv_fruit_coin.setAdapter(listAdapter);
    }

    /**
     * Sends a one-off request whose only parameter is the method name. The response data is parsed
     * into DataBean items before the callback sees it.
     */
    private void getInfo() {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "shop_fruit_coin_intro");

        // 2: the response data is parsed as a list of DataBean
        httpUtils.setFastParseJsonType(HttpUtils.ARRAY_JSON, FruitCoinDescModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<List<FruitCoinDescModel.DataBean>>() {

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, List<FruitCoinDescModel.DataBean> dataBean) {
                Log.e("FruitCoinDesc", "onSucceed: " + json);
                // Keeps the parsed list in the field and passes that same list to the adapter's
                // setData.
                list = dataBean;
                listAdapter.setData(list);
            }

            // On failure the list stays as it was and nothing is shown to the user.
            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }
}
