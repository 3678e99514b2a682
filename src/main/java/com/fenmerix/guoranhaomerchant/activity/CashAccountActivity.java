/*
 * Shows the merchant's saved withdrawal accounts in a swipeable list, loads them with the
 * "bank_card_list" request for the current firm, and deletes one through a right-side swipe menu
 * followed by a confirmation dialog. The same myCashAccountModelList object is handed to the
 * adapter and then changed by every load and delete, each followed by an adapter notification. The
 * activity registers with EventBus in initView and unregisters in onDestroy, so a
 * "refresh_cash_account_list" event posted while the screen exists triggers a reload. The
 * add-account row opens AddCashAccountActivity.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.CashAccountAdapter;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.SpaceItemDecoration;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.model.EventBusModel;
import com.fenmerix.guoranhaomerchant.model.MyCashAccountModel;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现账户
 */
public class CashAccountActivity extends BaseActivity {

    @BindView(R.id.recyclerview_cash_account)
    SwipeMenuRecyclerView recyclerview_cash_account;
    /**
     * Empty-state view. It is shown when a load returns nothing or the last account is deleted,
     * and hidden when a load returns at least one account.
     */
    @BindView(R.id.ll_no_data_cash_account)
    LinearLayout ll_no_data_cash_account;
    @BindView(R.id.ll_add_cash_account)
    LinearLayout ll_add_cash_account;
    private CashAccountAdapter cashAccountAdapter;//提现账户列表适配器
    /**
     * Created at field initialisation so the adapter never receives null. It is only cleared,
     * refilled or trimmed and never reassigned, so the reference given to the adapter keeps
     * pointing at the current data.
     */
    private List<MyCashAccountModel> myCashAccountModelList = new ArrayList<>();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_cash_account;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; without that, EventBus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().register(this);
        setMyTitle("提现账户");
        // Creates cashAccountAdapter, which both request callbacks dereference when they notify
        // the list.
        initRecyclerview();
    }


    /**
     * 刷新列表后再次获取提现账户列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCashAccountList(EventBusModel eventBusModel){
        // Every EventBusModel posted on the default bus reaches this method, so the code check is
        // the only thing limiting which events cause a reload.
        String code = eventBusModel.getCode();
        if ("refresh_cash_account_list".equals(code)) {
            initHttpData();
        }
    }

    @Override
    protected void initHttpData() {
        HttpUtils httpUtils=new HttpUtils(this);
        //解析json时的数据格式
        httpUtils.setFastParseJsonType(HttpUtils.ARRAY_JSON, MyCashAccountModel.class);
        //添加网络请求参数
        Map<String,String> params=new HashMap<>();
        params.put("method", "bank_card_list");
        // Takes the firm id from the global App.userDataModel, so the user's firm info must
        // already be loaded before this screen requests data.
        params.put("firmId",App.userDataModel.getFirmInfo().getId());
        // The callback's List<MyCashAccountModel> type matches the ARRAY_JSON parse type set
        // above.
        httpUtils.request(params, new RequestCallback<List<MyCashAccountModel>>() {
            @Override
            public void onStart(int what) {

            }
            @Override
            public void onSucceed(String response, String msg, List<MyCashAccountModel> cashAccountModels) {
                // A null or empty result shows the empty-state view. In that case the previously
                // shown accounts are cleared from the list.
                if (cashAccountModels!=null){
                    // For example, a response with 3 accounts hides the empty view, replaces the
                    // list with those 3 and redraws it; an empty response shows the empty view and
                    // leaves the list empty.
                    ll_no_data_cash_account.setVisibility(cashAccountModels.isEmpty() ? View.VISIBLE : View.GONE);
                    myCashAccountModelList.clear();
                    myCashAccountModelList.addAll(cashAccountModels);
                    cashAccountAdapter.notifyDataSetChanged();
                }else{
                    myCashAccountModelList.clear();
                    cashAccountAdapter.notifyDataSetChanged();
                    ll_no_data_cash_account.setVisibility(View.VISIBLE);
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

    @OnClick({R.id.ll_add_cash_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_cash_account://添加账户
                startActivity(AddCashAccountActivity.class);
                break;
        }
    }

    private void initRecyclerview() {
        //添加item间隔
        recyclerview_cash_account.addItemDecoration(new SpaceItemDecoration(0, (int)CommentUtil.dpToPx(8),0, 0));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview_cash_account.setLayoutManager(linearLayoutManager);
        cashAccountAdapter = new CashAccountAdapter(myCashAccountModelList);
        recyclerview_cash_account.setAdapter(cashAccountAdapter);
        // 设置菜单创建器
        recyclerview_cash_account.setSwipeMenuCreator(swipeMenuCreator);
        // 设置Item的单击监听
        recyclerview_cash_account.setSwipeMenuItemClickListener(menuItemClickListener);
    }

    /**
     * The right menu holds a single item, the delete button built in swipeMenuCreator, so
     * menuPosition 0 means delete. The swipe direction is not checked.
     */
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            closeable.smoothCloseMenu();// 关闭被点击的菜单。
            if (menuPosition == 0) {
                // Copied into a final local so the dialog's listener can use it later. The account
                // is looked up only when the user confirms, from the list as it is at that moment.
                final int position = adapterPosition;
                CommentUtil.showDialog(CashAccountActivity.this, "确认删除该账户", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyCashAccountModel myCashAccountModel = myCashAccountModelList.get(position);
                        deleteCashAccount(myCashAccountModel.getId(),position);
                    }
                });
            }
        }
    };
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // 70dp is converted to pixels for the button width. MATCH_PARENT makes the button as
            // tall as the row.
            int width = (int) CommentUtil.dpToPx(70);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            SwipeMenuItem deleteItem = new SwipeMenuItem(CashAccountActivity.this)
                    .setBackgroundDrawable(R.drawable.selector_red)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            // Only the right-side menu gets an item; the left menu stays empty.
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * 删除账户
     */
    private void deleteCashAccount(String cardId, final int position) {
        HttpUtils deleteHttpUtil = new HttpUtils(CashAccountActivity.this);
        Map<String, String> params = new HashMap<>();
        params.put("method", "del_bank_card");
        params.put("cardId", cardId);
        //添加网络请求参数
        deleteHttpUtil.request(params, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String response, String msg, String s) {
                // For example, deleting position 1 of 3 accounts leaves 2 and the empty view stays
                // hidden; deleting the only account leaves 0 and shows it.
                myCashAccountModelList.remove(position);
                cashAccountAdapter.notifyDataSetChanged();
                if (myCashAccountModelList.size()==0){
                    ll_no_data_cash_account.setVisibility(View.VISIBLE);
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

    @Override
    protected void onDestroy() {
        // Unregisters before handing off to the base class's teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
