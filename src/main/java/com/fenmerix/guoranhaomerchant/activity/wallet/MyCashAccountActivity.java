/*
 * Lets the merchant pick a withdrawal account from a list passed in the intent and hands the
 * choice back through EventBus. A missing list shows the no-data layout; otherwise rows are shown.
 * Tapping a row posts bankCardDefault with firmId and that account's id. On success it parses the
 * returned account, posts "selected_cash_account" with the row position and account, and closes.
 * On failure nothing is shown and the screen stays open.
 */
package com.fenmerix.guoranhaomerchant.activity.wallet;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.MyCashAccountAdapter;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.https.MyHttpRequest;
import com.fenmerix.guoranhaomerchant.https.RequestCallback;
import com.fenmerix.guoranhaomerchant.https.UrlInterface;
import com.fenmerix.guoranhaomerchant.model.EventBusModel;
import com.fenmerix.guoranhaomerchant.model.MyCashAccountModel;
import com.fenmerix.guoranhaomerchant.model.ResultsData;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的提现账目
 */
public class MyCashAccountActivity extends BaseActivity {

    /**
     * Null when the intent carries no list; this is the only case treated as having no data.
     */
    private ArrayList<MyCashAccountModel> myCashAccountModels;
    RecyclerView recyclerview_my_cash_account;
    LinearLayout ll_my_cash_account_list;
    LinearLayout ll_my_cash_account_no_data;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_my_cash_account;
    }

    @Override
    protected void initView() {
        setMyTitle("选择账户");
        ll_my_cash_account_list = findViewById(R.id.ll_my_cash_account_list);
        recyclerview_my_cash_account = findViewById(R.id.recyclerview_my_cash_account);
        ll_my_cash_account_no_data = findViewById(R.id.ll_my_cash_account_no_data);
        myCashAccountModels = getIntent().getParcelableArrayListExtra("myCashAccountModels");
        // An empty but present list still takes this branch, showing the list layout with no rows.
        if (myCashAccountModels != null) {
            ll_my_cash_account_no_data.setVisibility(View.GONE);
            ll_my_cash_account_list.setVisibility(View.VISIBLE);
            initRecyclerview();
        } else {
            ll_my_cash_account_list.setVisibility(View.GONE);
            ll_my_cash_account_no_data.setVisibility(View.VISIBLE);
        }
    }

    private void initRecyclerview() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview_my_cash_account.setLayoutManager(layoutManager);
        MyCashAccountAdapter myCashAccountAdapter = new MyCashAccountAdapter(myCashAccountModels);
        myCashAccountAdapter.setOnItemClickListener(new MyCashAccountAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String accountId) {
                // The row position travels unchanged into the EventBus event, so the receiver can
                // match it to its own list.
                selectedAccount(position, accountId);
            }
        });
        recyclerview_my_cash_account.setAdapter(myCashAccountAdapter);
    }

    private void selectedAccount(final int position, String accountId) {
        MyHttpRequest.getInstance().post(this,
                UrlInterface.bankCardDefault(SPUtil.getString("firmId"), accountId),
                new RequestCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSucceed(String result) {
                        // The TypeToken keeps the generic argument, so Gson builds a
                        // MyCashAccountModel inside ResultsData instead of a generic map.
                        Type type = new TypeToken<ResultsData<MyCashAccountModel>>() {
                        }.getType();
                        ResultsData<MyCashAccountModel> resultsData = new Gson().fromJson(result, type);
                        MyCashAccountModel myCashAccountModel = resultsData.getData();
                        // Posts the account returned by the server, not the tapped list item,
                        // together with the tapped row position.
                        EventBus.getDefault().post(new EventBusModel("selected_cash_account", position, myCashAccountModel));
                        removeActivity(MyCashAccountActivity.this);
                    }

                    // On failure no event is posted and the screen is not closed, so the user can
                    // tap again.
                    @Override
                    public void onFailed(String e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    @Override
    protected void initHttpData() {
    }

}
