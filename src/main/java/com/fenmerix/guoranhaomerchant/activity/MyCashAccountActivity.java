/*
 * Lists the cash accounts handed in by the caller and lets the user pick one. Picking an account
 * asks the server to switch to that card, reports the result through EventBus and closes the
 * screen. initView chooses between the list and empty layouts depending on whether the intent
 * carried a list. initRecyclerview binds an adapter whose item clicks feed selectedAccount. The
 * result travels as an EventBusModel tagged "selected_cash_account" that carries the tapped
 * position and the account model returned by the server.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.MyCashAccountAdapter;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.model.EventBusModel;
import com.fenmerix.guoranhaomerchant.model.MyCashAccountModel;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyCashAccountActivity extends BaseActivity {

    @BindView(R.id.ll_my_cash_account_list)
    LinearLayout ll_my_cash_account_list;
    @BindView(R.id.recyclerview_my_cash_account)
    RecyclerView recyclerview_my_cash_account;
    @BindView(R.id.ll_my_cash_account_no_data)
    LinearLayout ll_my_cash_account_no_data;
    private ArrayList<MyCashAccountModel> myCashAccountModels;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_my_cash_account;
    }

    @Override
    protected void initView() {
        setMyTitle("选择账户");
        ArrayList<MyCashAccountModel> myCashAccountModelList = getIntent().getParcelableArrayListExtra("myCashAccountModels");
        // Only a missing extra shows the empty layout; an empty list still shows the list layout,
        // just with no rows.
        if (myCashAccountModelList != null) {
            ll_my_cash_account_no_data.setVisibility(View.GONE);
            ll_my_cash_account_list.setVisibility(View.VISIBLE);
            myCashAccountModels = myCashAccountModelList;
            initRecyclerview();
        } else {
            ll_my_cash_account_list.setVisibility(View.GONE);
            ll_my_cash_account_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initHttpData() {

    }

    private void initRecyclerview() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview_my_cash_account.setLayoutManager(layoutManager);
        MyCashAccountAdapter myCashAccountAdapter = new MyCashAccountAdapter(myCashAccountModels);
        myCashAccountAdapter.setOnItemClickListener(new MyCashAccountAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String cardId) {
                selectedAccount(position, cardId);
            }
        });
        recyclerview_my_cash_account.setAdapter(myCashAccountAdapter);
    }

    /**
     * There is no in-flight guard, so each tap sends its own change_account_card request; the
     * screen stays open until one of them succeeds.
     */
    private void selectedAccount(int position, String cardId) {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "change_account_card");
        map.put("firmId", App.userDataModel.getFirmInfo().getId());
        map.put("cardId", cardId);
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, MyCashAccountModel.class);
        httpUtils.request(map, new RequestCallback<MyCashAccountModel>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String response, String responseCode, MyCashAccountModel myCashAccountModel) {
                // The event carries the model parsed from the server response rather than the
                // tapped row's item, together with the tapped row's position.
                EventBus.getDefault().post(new EventBusModel("selected_cash_account", position, myCashAccountModel));
                removeActivity(MyCashAccountActivity.this);
            }

            // A failed request leaves the screen open with no message, so the user can tap again.
            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }
}
