/*
 * Shows the merchant's red-envelope coupon list for type 1 and lets the user add, edit, switch on
 * or off, and delete coupons. initView wires the views, the adapter and a two-item swipe menu, and
 * initHttpData then fetches the list through getRedList. Every swipe action posts a request whose
 * success handler calls getRedList again, so the screen always redraws from the server's answer.
 * Add and edit open RedEnvelopeEditActivity with request code 100, and onActivityResult reloads
 * the list only when that screen returns RESULT_OK.
 */
package com.fenmerix.guoranhaomerchant.fragment.red_envelope;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.activity.red_envelope.RedEnvelopeEditActivity;
import com.fenmerix.guoranhaomerchant.adapter.listview.RedEnvelopeAdapter;
import com.fenmerix.guoranhaomerchant.base.BaseFragment;
import com.fenmerix.guoranhaomerchant.customview.MySwipeListView;
import com.fenmerix.guoranhaomerchant.https.MyHttpRequest;
import com.fenmerix.guoranhaomerchant.https.RequestCallback;
import com.fenmerix.guoranhaomerchant.https.UrlInterface;
import com.fenmerix.guoranhaomerchant.model.CouponMouldList;
import com.fenmerix.guoranhaomerchant.utils.DisplayUtils;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class RedEnvelopeToNewFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout ll_no_data;
    private TextView tv_add;
    private MySwipeListView list_red;

    private RedEnvelopeAdapter adapter;
    /**
     * Handed to the adapter when it is built; the row-tap and swipe handlers look coupons up in it
     * by list position.
     */
    private List<CouponMouldList.DataBean> reds = new ArrayList<>();
    /**
     * Sent to the edit screen as the "type" extra; getRedList requests the list with the matching
     * "1".
     */
    private int type = 1; //type 1-新客 2-老客


    /**
     * Must finish before any getRedList response arrives, because the success callback uses
     * ll_no_data, list_red and adapter.
     */
    @Override
    protected void initView(View view) {
        this.ll_no_data = (LinearLayout) view.findViewById(R.id.ll_no_data);
        this.tv_add = (TextView) view.findViewById(R.id.tv_add);
        this.tv_add.setOnClickListener(this);
        this.list_red = (MySwipeListView) view.findViewById(R.id.list_red);
        this.adapter = new RedEnvelopeAdapter(getActivity(), reds);
        list_red.setAdapter(adapter);

        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {

                // The menu is chosen from the view type the adapter reports for the row; any view
                // type other than 0 or 1 gets an empty menu.
                switch (menu.getViewType()) {
                    case 0:
                        createMenu0(menu);
                        break;
                    case 1:
                        createMenu1(menu);
                        break;
                }

            }

            // Items are added in a fixed order: index 0 is the green status item and index 1 is
            // the red delete item, which is the order onMenuItemClick switches on.
            private void createMenu0(SwipeMenu menu) {
                // 第一项
                SwipeMenuItem item = new SwipeMenuItem(getActivity());
                item.setBackground(new ColorDrawable(getResources().getColor
                        (R.color.green)));
                // Converting 90 dp to pixels keeps the button the same physical width on screens
                // of any density.
                item.setWidth(DisplayUtils.dp2px(getActivity(), 90));
                item.setIcon(R.mipmap.icon_red_used);
                item.setTitle("启用");
                item.setTitleSize(14);
                item.setTitleColor(Color.WHITE);
                menu.addMenuItem(item);

                // 第2项
                SwipeMenuItem item2 = new SwipeMenuItem(getActivity());
                item2.setBackground(new ColorDrawable(getResources().getColor(R.color.red)));
                item2.setWidth(DisplayUtils.dp2px(getActivity(), 90));
                item2.setIcon(R.mipmap.icon_red_del);
                item2.setTitle("删除");
                item2.setTitleSize(14);
                item2.setTitleColor(Color.WHITE);
                menu.addMenuItem(item2);
            }

            // Same layout as createMenu0; only the first item's icon and title differ, so the
            // index-to-action mapping stays identical.
            private void createMenu1(SwipeMenu menu) {
                // 第一项
                SwipeMenuItem item = new SwipeMenuItem(getActivity());
                item.setBackground(new ColorDrawable(getResources().getColor
                        (R.color.green)));
                item.setWidth(DisplayUtils.dp2px(getActivity(), 90));
                item.setIcon(R.mipmap.icon_red_not_used);
                item.setTitle("不启用");
                item.setTitleSize(14);
                item.setTitleColor(Color.WHITE);
                menu.addMenuItem(item);

                // 第2项
                SwipeMenuItem item2 = new SwipeMenuItem(getActivity());
                item2.setBackground(new ColorDrawable(getResources().getColor(R.color.red)));
                item2.setWidth(DisplayUtils.dp2px(getActivity(), 90));
                item2.setIcon(R.mipmap.icon_red_del);
                item2.setTitle("删除");
                item2.setTitleSize(14);
                item2.setTitleColor(Color.WHITE);
                menu.addMenuItem(item2);
            }
        };

        this.list_red.setMenuCreator(creator);

        this.list_red.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index is the item's place inside the swiped menu, not the row; position picks
                // the coupon.
                switch (index) {
                    case 0:
                        // Flips the status: a coupon whose status is "-1" is sent "1", and any
                        // other value is sent "-1". For example, status "1" becomes "-1".
                        changeStatus(reds.get(position).getId(), (reds.get(position).getStatus().equals("-1") ? "1" : "-1"));
                        break;
                    case 1:
                        delCoupon(reds.get(position).getId());
                        break;
                }
            }
        });

        this.list_red.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row tap opens the edit screen in "update" mode for that coupon's id.
                gotoCoupon("update", reds.get(position).getId());

            }
        });
    }

    @Override
    protected void initHttpData() {
        getRedList();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_red_envelope;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                // Add mode passes an empty id because no coupon exists yet.
                gotoCoupon("add", "");
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used by gotoCoupon; a result other than RESULT_OK, such as
        // backing out, leaves the list untouched.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                getRedList();
            }
        }
    }

    /**
     * str is passed on as "jumpDesc" ("add" or "update"), and the result comes back through
     * onActivityResult.
     */
    private void gotoCoupon(String str, String id) {
        Intent intent = new Intent(getActivity(), RedEnvelopeEditActivity.class);
        intent.putExtra("jumpDesc", str);
        intent.putExtra("type", type);
        intent.putExtra("couponId", id);
        startActivityForResult(intent, 100);
    }

    private void getRedList() {
        // firmId is read from SPUtil on every call, so the list always follows the currently
        // stored firm.
        MyHttpRequest.getInstance().post(getActivity(), UrlInterface.couponList(SPUtil.getString("firmId"), "1"), new RequestCallback() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSucceed(String json) {
                // This local reds is the parsed response, not the field of the same name.
                CouponMouldList reds = new Gson().fromJson(json, CouponMouldList.class);
                List<CouponMouldList.DataBean> dataBeanList = reds.getData();
                // An empty result hides the list and shows the no-data layout; otherwise the
                // reverse, so the two views are never both visible.
                if (dataBeanList.size() <= 0) {
                    ll_no_data.setVisibility(View.VISIBLE);
                    list_red.setVisibility(View.GONE);
                } else {
                    ll_no_data.setVisibility(View.GONE);
                    list_red.setVisibility(View.VISIBLE);
                }
                // The adapter receives the fresh list on every load, whether it is empty or not.
                adapter.setData(dataBeanList);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }

            // On failure nothing changes on screen; the progress dialog is closed in onFinish.
            @Override
            public void onFailed(String erro) {

            }
        });

    }

    /**
     * status is final so the callback can read it; it decides which success toast appears.
     */
    private void changeStatus(String couponId, final String status) {
        MyHttpRequest.getInstance().post(getActivity(), UrlInterface.couponUpdownStatus(couponId, status), new RequestCallback() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSucceed(String json) {
                if (status.equals("-1")) {
                    showToast("禁用成功");
                } else {
                    showToast("启用成功");
                }
                // Reloading the list, instead of editing the row locally, keeps the status and the
                // swipe menu in line with the server.
                getRedList();

            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }

            @Override
            public void onFailed(String erro) {

            }
        });

    }

    /**
     * Deletion has no confirmation step; the request is sent as soon as the menu item is tapped.
     */
    private void delCoupon(String couponId) {
        MyHttpRequest.getInstance().post(getActivity(), UrlInterface.couponDelete(couponId), new RequestCallback() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSucceed(String json) {
                showToast("删除成功");
                // A reload after deleting removes the row and, if it was the last one, shows the
                // no-data layout.
                getRedList();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }

            @Override
            public void onFailed(String erro) {

            }
        });
    }
}
