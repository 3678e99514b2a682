/*
 * Lists the withdrawal accounts for the firm id in shared preferences and lets the user add or
 * delete them. initView registers on EventBus and builds a swipe-menu list around
 * myCashAccountModelList, the list that the adapter reads. initHttpData then fetches the accounts
 * and refills that same list in place. The add row opens AddCashAccountActivity, whose success
 * event reaches refreshCashAccountList and triggers a new fetch. A right swipe menu offers delete,
 * which asks for confirmation and then calls deleteCashAccount with the row's id and position;
 * onDestroy undoes the EventBus registration.
 */
package com.fenmerix.guoranhaomerchant.activity.wallet;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.CashAccountAdapter;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.SpaceItemDecoration;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.https.MyHttpRequest;
import com.fenmerix.guoranhaomerchant.https.RequestCallback;
import com.fenmerix.guoranhaomerchant.https.UrlInterface;
import com.fenmerix.guoranhaomerchant.model.EventBusModel;
import com.fenmerix.guoranhaomerchant.model.MyCashAccountModel;
import com.fenmerix.guoranhaomerchant.model.ResultsData;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CashAccountActivity extends BaseActivity implements View.OnClickListener {
    SwipeMenuRecyclerView recyclerview_cash_account;//提现账户
    LinearLayout ll_no_data_cash_account;//没有数据
    LinearLayout ll_add_cash_account;//添加账户
    /**
     * The adapter is built around this exact instance, so it must be cleared and refilled, never
     * reassigned; a new list object would not be seen by the adapter.
     */
    private List<MyCashAccountModel> myCashAccountModelList = new ArrayList<>();
    private CashAccountAdapter cashAccountAdapter;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_cash_account;
    }

    @Override
    protected void initView() {
        // Registration here is paired with the unregister in onDestroy; refreshCashAccountList
        // receives events only between the two.
        EventBus.getDefault().register(this);
        setMyTitle("提现账户");

        recyclerview_cash_account = (SwipeMenuRecyclerView) findViewById(R.id.recyclerview_cash_account);
        ll_no_data_cash_account = (LinearLayout) findViewById(R.id.ll_no_data_cash_account);
        ll_add_cash_account = (LinearLayout) findViewById(R.id.ll_add_cash_account);

        ll_add_cash_account.setOnClickListener(this);
        initRecyclerview();
    }

    @Override
    protected void initHttpData() {
        String firmId = SPUtil.getString("firmId");
        MyHttpRequest.getInstance().post(this, UrlInterface.bankCardList(firmId), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String result) {
                // The anonymous TypeToken subclass keeps the full generic type, so Gson builds a
                // ResultsData whose data is a List of MyCashAccountModel rather than untyped maps.
                Type type = new TypeToken<ResultsData<List<MyCashAccountModel>>>() {
                }.getType();
                ResultsData<List<MyCashAccountModel>> resultsData = new Gson().fromJson(result, type);
                // When data is null or an empty list, the rows are cleared and the empty-state view
                // is shown.
                List<MyCashAccountModel> data = resultsData.getData();
                if (data != null) {
                    ll_no_data_cash_account.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
                    myCashAccountModelList.clear();
                    myCashAccountModelList.addAll(data);
                    cashAccountAdapter.notifyDataSetChanged();
                } else {
                    myCashAccountModelList.clear();
                    cashAccountAdapter.notifyDataSetChanged();
                    ll_no_data_cash_account.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add_cash_account://添加账户
                // This startActivity overload takes a class and comes from BaseActivity; when the
                // new screen posts its refresh event, this one reloads.
                startActivity(AddCashAccountActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerview() {
        // Rows are spaced 8 dp apart, converted to pixels and passed as the second of the four
        // SpaceItemDecoration offsets.
        int itemSpace = (int) CommentUtil.dpToPx(8);
        recyclerview_cash_account.addItemDecoration(new SpaceItemDecoration(0, itemSpace, 0, 0));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview_cash_account.setLayoutManager(layoutManager);
        cashAccountAdapter = new CashAccountAdapter(myCashAccountModelList);
        recyclerview_cash_account.setAdapter(cashAccountAdapter);

        // Both the creator and the click listener are fields initialized during construction, so
        // they already exist when initView reaches this call.
        recyclerview_cash_account.setSwipeMenuCreator(swipeMenuCreator);
        recyclerview_cash_account.setSwipeMenuItemClickListener(menuItemClickListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCashAccountList(EventBusModel eventBusModel) {
        // Events with any other code are ignored; a matching event reloads the whole list from the
        // server instead of inserting the new row locally.
        if ("refresh_cash_account_list".equals(eventBusModel.getCode())) {
            initHttpData();
        }
    }

    /**
     * 删除提现账户
     *
     * @param bankId 提现账户id
     */
    private void deleteCashAccount(String bankId, int tempPosition) {
        String firmId = SPUtil.getString("firmId");
        // Only the account id is sent to bankCardDel.
        MyHttpRequest.getInstance().post(this, UrlInterface.bankCardDel(bankId), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String result) {
                Type type = new TypeToken<ResultsData<List<MyCashAccountModel>>>() {
                }.getType();
                ResultsData<List<MyCashAccountModel>> resultsData = new Gson().fromJson(result, type);
                List<MyCashAccountModel> data = resultsData.getData();
                // If the response carries a list, it replaces the local rows. Otherwise the row at
                // the position captured when the menu was tapped is removed locally; for example,
                // deleting the second of three rows leaves the first and the third.
                if (data != null) {
                    // The empty-state view is hidden even when the returned list is empty; the
                    // size check below turns it back on in that case.
                    ll_no_data_cash_account.setVisibility(View.GONE);
                    myCashAccountModelList.clear();
                    myCashAccountModelList.addAll(data);
                    cashAccountAdapter.notifyDataSetChanged();
                } else {
                    myCashAccountModelList.remove(tempPosition);
                }
                cashAccountAdapter.notifyDataSetChanged();
                // The empty-state view is shown again if no rows remain.
                if (myCashAccountModelList.size() == 0) {
                    ll_no_data_cash_account.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 滑动到删除菜单点击监听事件
     */
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, final int position, int menuPosition, int direction) {
            // The menu closes before the dialog appears, so the row slides back whether or not the
            // deletion is confirmed.
            closeable.smoothCloseMenu();
            // 第一个菜单项为删除
            if (menuPosition == 0) {
                CommentUtil.showDialog(CashAccountActivity.this, "确认删除该账户", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row is looked up only when the dialog is confirmed, using the
                        // position captured when the menu item was clicked.
                        MyCashAccountModel myCashAccountModel = myCashAccountModelList.get(position);
                        String id = myCashAccountModel.getId();
                        deleteCashAccount(id, position);
                    }
                });
            }
        }
    };
    /**
     * 创建RecyclerView的Item的侧滑菜单。
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {

            // Each menu item is 70 dp wide, converted to pixels.
            int width = (int) CommentUtil.dpToPx(70);

            // MATCH_PARENT 自适应高度，保持和Item一样高
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            // 添加右侧的，如果不添加，则右侧不会出现菜单。
            {
                // As the only item added, delete gets menuPosition 0, which is the value
                // menuItemClickListener checks for; nothing is added to swipeLeftMenu.
                SwipeMenuItem deleteItem = new SwipeMenuItem(CashAccountActivity.this)
                        .setBackgroundDrawable(R.drawable.selector_red)
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setHeight(height);
                swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。
            }
        }
    };
}
