/*
 * Runs the store's two-level goods menu editor: first-level types sit in a horizontal list, and
 * the second-level types of the selected first type sit in a vertical list. initView takes the
 * store id from the host activity and requests the first-level types. Each reply picks one first
 * type, records its id and code, and loads that type's second-level list. Add and edit go through
 * a dialog, and delete goes through a per-level delete mode on the adapters. Each successful
 * server change reloads or trims the affected list and posts UpdateMenuEventType on EventBus. Both
 * lists are handed to the adapters by reference, so they are changed in place and then the adapter
 * is notified.
 */
package com.fenmerix.guoranhaomerchant.fragment.shop;

import android.app.Dialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.activity.store.ShopMenuEditActivity;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.ShopMenuEditHeadAdapter;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.ShopMenuEditLeftAdapter;
import com.fenmerix.guoranhaomerchant.api.UpdateMenuEventType;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseFragment;
import com.fenmerix.guoranhaomerchant.model.ShopGoodsFirstTypeModel;
import com.fenmerix.guoranhaomerchant.model.ShopGoodsSecondTypeModel;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShopMenuFragment extends BaseFragment {
    @BindView(R.id.recyclerview_left)
    RecyclerView  recyclerview_left;
    @BindView(R.id.iv_first_shop_menu_add)
    ImageView     iv_first_shop_menu_add;
    @BindView(R.id.iv_second_shop_menu_add)
    ImageView     iv_second_shop_menu_add;
    @BindView(R.id.rl_delete_first_menu)
    RelativeLayout rl_delete_first_menu;
    @BindView(R.id.iv_first_delete)
    ImageView     iv_first_delete;
    @BindView(R.id.rl_delete_second_menu)
    RelativeLayout rl_delete_second_menu;
    @BindView(R.id.iv_second_delete)
    ImageView     iv_second_delete;
    @BindView(R.id.rl_add_first_menu)
    RelativeLayout rl_add_first_menu;
    @BindView(R.id.rl_add_second_menu)
    RelativeLayout rl_add_second_menu;
    @BindView(R.id.tv_menu_desc1)
    TextView      tv_menu_desc1;
    @BindView(R.id.tv_menu_desc2)
    TextView      tv_menu_desc2;
    @BindView(R.id.recyclerview_head)
    RecyclerView  recyclerview_head;
    @BindView(R.id.tv_first_no_data)
    TextView      tv_first_no_data;
    @BindView(R.id.tv_second_no_data)
    TextView      tv_second_no_data;

    private ShopMenuEditHeadAdapter      shopMenuEditHeadAdapter;
    private ShopMenuEditLeftAdapter      shopMenuEditLeftAdapter;
    /**
     * Drawable id used for both add icons, chosen in initView from App.getMainTheme(); it stays 0
     * when the theme is none of 0, 1 or 2.
     */
    private int                          ThemeIcon                      = 0;
    /**
     * Shared with ShopMenuEditHeadAdapter, so it is only cleared, filled or trimmed in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<ShopGoodsFirstTypeModel.DataBean> shopGoodsFirstModels   = new ArrayList<>();
    /**
     * Shared with ShopMenuEditLeftAdapter in the same way, and always holds the children of the
     * first-level menu recorded in currentTypeCode.
     */
    private List<ShopGoodsSecondTypeModel.DataBean> shopGoodsSecondModels = new ArrayList<>();
    /**
     * Delete-mode flags, flipped only by onFirstMenuDeleteOrFinishClick and
     * onSecondtMenuDeleteOrFinishClick, which also switch the icon and the adapter's delete state
     * to match.
     */
    private boolean                      firstMenuDelete                = false;
    private boolean                      secondMenuDelete               = false;
    /**
     * Index in shopGoodsFirstModels of the first-level menu chosen by the last first-level reload;
     * taps on the head list do not update it.
     */
    private int                          updatePosition                 = 0;
    /**
     * Id of the selected first-level menu, sent as the parent typeId when a second-level menu is
     * added, while currentTypeCode is used to reload its children; the two are always assigned
     * together.
     */
    private String                       currentFirstTypeId;
    private String                       currentTypeCode; //一级菜单typeCode
    /**
     * Copied from the host activity in initView and sent as firmId in every store-level request.
     */
    private String StoreId = "";
    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_shop_menu;
    }

    @Override
    protected void initView(View view) {
        setMyTitle("菜单编辑");
        // The host must be a ShopMenuEditActivity, otherwise this cast throws ClassCastException.
        ShopMenuEditActivity activity = (ShopMenuEditActivity) getActivity();
        StoreId=activity.StoreId;
        // The request is sent before the adapters are built, and its reply handler uses
        // shopMenuEditHeadAdapter, so that reply must not be handled before initRecyclerViewHead
        // has run. An empty name makes the reply select index 0.
        initGoodsFirstType("");//请求一级菜单
        initRecyclerViewHead();
        initRecyclerViewLeft();

        if (App.getMainTheme() == 0) {
            ThemeIcon = R.drawable.shop_menu_add;
        } else if (App.getMainTheme() == 1) {
            ThemeIcon = R.drawable.shop_menu_add_01;
        } else if (App.getMainTheme() == 2) {
            ThemeIcon = R.drawable.shop_menu_add_02;
        }
        iv_first_shop_menu_add.setImageDrawable(getActivity().getResources().getDrawable(ThemeIcon));
        iv_second_shop_menu_add.setImageDrawable(getActivity().getResources().getDrawable(ThemeIcon));

        // When goodsType is missing it counts as 1. Any other value hides both descriptions and
        // every add and delete button, but the long-press edit listeners stay active.
        if(SPUtil.getInt("goodsType",1) != 1){
             tv_menu_desc1.setVisibility(View.GONE);
            tv_menu_desc2.setVisibility(View.GONE);
            rl_add_first_menu.setVisibility(View.GONE);
            rl_delete_first_menu.setVisibility(View.GONE);
            rl_add_second_menu.setVisibility(View.GONE);
            rl_delete_second_menu.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads the first-level list and chooses the item whose name equals menuName, or index 0. It
     * then scrolls to that item, records its id and code, and chains the second-level load. For
     * example, after adding "Tea" the reply [Fruit, Tea] selects position 1.
     */
    private void initGoodsFirstType(final String menuName) {
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        Map<String, String> map = new HashMap<>();
        map.put("method", "goods_first_type");
        map.put("firmId", StoreId);
        httpUtils.setFastParseJsonType(HttpUtils.ARRAY_JSON, ShopGoodsFirstTypeModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<List<ShopGoodsFirstTypeModel.DataBean>>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(String json, String code, List<ShopGoodsFirstTypeModel.DataBean> dataBeen) {
                // An empty result list prints as [] and takes the else branch, which leaves
                // currentFirstTypeId and currentTypeCode unchanged.
                if (!"[]".equals(dataBeen.toString())) {
                    if (tv_first_no_data != null){
                        tv_first_no_data.setVisibility(View.GONE);
                    }
                    shopGoodsFirstModels.clear();
                    shopGoodsFirstModels.addAll(dataBeen);
                    updatePosition = getFirstMenuPosition(menuName, shopGoodsFirstModels);
                    // The list was just refilled from the server, so only the chosen item is
                    // marked here; getFirstMenuPosition returns 0 for a non-empty list, so this
                    // index is in range.
                    shopGoodsFirstModels.get(updatePosition).setDefaultSelected(1);
                    shopMenuEditHeadAdapter.notifyDataSetChanged();
                    recyclerview_head.scrollToPosition(updatePosition);
                    String typeCode = shopGoodsFirstModels.get(updatePosition).getTypeCode();
                    currentFirstTypeId = shopGoodsFirstModels.get(updatePosition).getId();
                    currentTypeCode = typeCode;
                    // The second-level load is chained here, so the vertical list always follows
                    // the menu chosen on this reload.
                    initGoodsSecondType(typeCode);
                    PostUpdateShopMenu();
                } else {
                    shopGoodsFirstModels.clear();
                    shopMenuEditHeadAdapter.notifyDataSetChanged();
                    tv_first_no_data.setVisibility(View.VISIBLE);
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

    /**
     * Replaces the second-level list with the children of typeCode. An empty reply clears the list
     * and shows the no-data text, and it posts no update event.
     */
    private void initGoodsSecondType(String typeCode) {
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        Map<String, String> map = new HashMap<>();
        map.put("method", "goods_second_type");
        map.put("firmId", StoreId);
        map.put("typeCode", typeCode);
        httpUtils.setFastParseJsonType(HttpUtils.ARRAY_JSON, ShopGoodsSecondTypeModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<List<ShopGoodsSecondTypeModel.DataBean>>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(String json, String code, List<ShopGoodsSecondTypeModel.DataBean> dataBeen) {
                if (!"[]".equals(dataBeen.toString())) {
                    tv_second_no_data.setVisibility(View.GONE);
                    shopGoodsSecondModels.clear();
                    shopGoodsSecondModels.addAll(dataBeen);
                    shopMenuEditLeftAdapter.notifyDataSetChanged();
                    // The event is posted again here, so one add of a first-level menu can post it
                    // three times: in addFirstMenu, after the first-level reload, and after this
                    // reply.
                    PostUpdateShopMenu();
                } else {
                    shopGoodsSecondModels.clear();
                    tv_second_no_data.setVisibility(View.VISIBLE);
                    shopMenuEditLeftAdapter.notifyDataSetChanged();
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
    protected void initHttpData() {

    }


    //通知其他页面更新菜单编辑 列表
    void PostUpdateShopMenu() {
        // The posted event carries no data, so subscribers learn only that the menu changed and
        // must query for the details themselves.
        EventBus.getDefault().post(new UpdateMenuEventType());
    }

    /**
     * 根据菜单名称获取更新第一个菜单位置
     *
     * @param menuName 刚修改的菜单名称
     * @param dataBean 一级菜单集合
     * @return 修改的位置
     */
    private int getFirstMenuPosition(String menuName, List<ShopGoodsFirstTypeModel.DataBean> dataBean) {

        // Exact, case-sensitive match on typeName, and the first match wins. With the name "Tea"
        // and the list [Fruit, Tea, Tea] it returns 1. A null or empty name, or no match, returns
        // 0.
        if (!TextUtils.isEmpty(menuName)) {
            for (int i = 0; i < dataBean.size(); i++) {
                String typeName = dataBean.get(i).getTypeName();
                if (menuName.equals(typeName)) {
                    return i;
                }
            }
        }
        return 0;
    }

    private void initRecyclerViewHead() {
        // The horizontal head list shows shopGoodsFirstModels directly, so any in-place change
        // followed by a notify shows up here.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getFragmentContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerview_head.setLayoutManager(layoutManager);
        shopMenuEditHeadAdapter = new ShopMenuEditHeadAdapter(shopGoodsFirstModels);
        recyclerview_head.setAdapter(shopMenuEditHeadAdapter);
        shopMenuEditHeadAdapter.setOnItemClickListener(new ShopMenuEditHeadAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, String typeCode, String typeId) {
                // A tap records the tapped menu as current and reloads its children, but it does
                // not touch updatePosition or the defaultSelected flags.
                currentTypeCode = typeCode;
                currentFirstTypeId = typeId;
                initGoodsSecondType(typeCode);
            }
        });
        shopMenuEditHeadAdapter.setOnItemLongClickListener(new ShopMenuEditHeadAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View v, int position, String menuName, String menuOrder, String typeId) {
                // The name passed in is non-empty, so showDialog opens in edit mode for typeId.
                showDialog(1, menuName, menuOrder, typeId);
            }
        });
        shopMenuEditHeadAdapter.setOnItemDeleteClickListener(new ShopMenuEditHeadAdapter.OnItemDeleteClickListener() {
            @Override
            public void onItemDeleteClick(View v, final int position, String typeId) {
                // The server deletes first; the row leaves the local list only when deleteMenu's
                // reply succeeds, using this position.
                deleteMenu(1, typeId, position);
            }
        });
    }

    private void initRecyclerViewLeft() {
        // The vertical list shows shopGoodsSecondModels; tapping a row does nothing.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getFragmentContext(), LinearLayoutManager.VERTICAL, false);
        recyclerview_left.setLayoutManager(layoutManager);
        shopMenuEditLeftAdapter = new ShopMenuEditLeftAdapter(shopGoodsSecondModels);
        recyclerview_left.setAdapter(shopMenuEditLeftAdapter);
        shopMenuEditLeftAdapter.setOnItemClickListener(new ShopMenuEditLeftAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }
        });

        shopMenuEditLeftAdapter.setOnItemLongClickListener(new ShopMenuEditLeftAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View v, int position, String menuName, String menuOrder, String typeId) {
                // Level 2 routes a confirmed edit to updateMenu(2, ...), which reloads the
                // children of currentTypeCode.
                showDialog(2, menuName, menuOrder, typeId);
            }
        });

        shopMenuEditLeftAdapter.setOnItemDeleteClickListener(new ShopMenuEditLeftAdapter.OnItemDeleteClickListener() {
            @Override
            public void onItemDeleteClick(View v, final int position, String typeId) {
                deleteMenu(2, typeId, position);
            }
        });
    }


    /**
     * Before an add dialog opens, any active delete mode is ended so the delete buttons are
     * hidden. A second-level add is refused while there are no first-level menus, because it needs
     * a parent id.
     */
    @OnClick({R.id.rl_add_first_menu, R.id.rl_delete_first_menu, R.id.rl_add_second_menu, R.id.rl_delete_second_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_add_first_menu:   //添加一级菜单
                if (firstMenuDelete) {
                    onFirstMenuDeleteOrFinishClick();
                }
                if (secondMenuDelete) {
                    onSecondtMenuDeleteOrFinishClick();
                }
                showDialog(1, null, null, null);
                break;
            case R.id.rl_delete_first_menu:  //删除一级菜单
                onFirstMenuDeleteOrFinishClick();
                break;
            case R.id.rl_add_second_menu:  //添加二级菜单
                if (shopGoodsFirstModels.size() != 0) {
                    if (firstMenuDelete) {
                        onFirstMenuDeleteOrFinishClick();
                    }
                    if (secondMenuDelete) {
                        onSecondtMenuDeleteOrFinishClick();
                    }
                    showDialog(2, null, null, null);
                } else {
                    showToast("请先添加一级菜单");
                }
                break;
            case R.id.rl_delete_second_menu: //删除二级菜单
                onSecondtMenuDeleteOrFinishClick();
                break;
        }
    }
    //一级菜单删除完成点击事件
    private void onFirstMenuDeleteOrFinishClick() {
        // Leaving delete mode always works; entering it needs at least one first-level menu,
        // otherwise only a toast is shown and the flag stays false.
        if (firstMenuDelete) {
            iv_first_delete.setImageResource(R.drawable.shop_menu_delete);
            if (shopMenuEditHeadAdapter != null) {
                shopMenuEditHeadAdapter.setShopMenuEditEnableDelete(false);
            }
            firstMenuDelete = false;
        } else {
            if (shopGoodsFirstModels.size() != 0) {
                iv_first_delete.setImageResource(R.drawable.shop_menu_finish);
                if (shopMenuEditHeadAdapter != null) {
                    shopMenuEditHeadAdapter.setShopMenuEditEnableDelete(true);
                }
                firstMenuDelete = true;
            } else {
                showToast("暂无一级菜单");
            }
        }
    }
    //二级菜单删除完成点击事件
    private void onSecondtMenuDeleteOrFinishClick() {
        // Same toggle for the second level, gated on shopGoodsSecondModels being non-empty.
        if (secondMenuDelete) {
            iv_second_delete.setImageResource(R.drawable.shop_menu_delete);
            if (shopMenuEditLeftAdapter != null) {
                shopMenuEditLeftAdapter.setShopMenuEditEnableDelete(false);
            }
            secondMenuDelete = false;
        } else {
            if (shopGoodsSecondModels.size() != 0) {
                iv_second_delete.setImageResource(R.drawable.shop_menu_finish);
                if (shopMenuEditLeftAdapter != null) {
                    shopMenuEditLeftAdapter.setShopMenuEditEnableDelete(true);
                }
                secondMenuDelete = true;
            } else {
                showToast("暂无二级菜单");
            }
        }
    }
    //删除菜单
    private void deleteMenu(final int type, final String typeId, final int position) {
        // type 1 removes a first-level menu and type 2 a second-level one. position is the row's
        // index at tap time and is used to remove the row locally after success, without a full
        // reload.
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        Map<String, String> map = new HashMap<>();
        map.put("method", "delete_goods_type");
        map.put("typeId", typeId);

        httpUtils.request(map, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(String json, String code, String s) {
                if (type == 1) {
                    shopGoodsFirstModels.remove(position);
                    shopMenuEditHeadAdapter.notifyItemRemoved(position);
                    if (shopGoodsFirstModels.size() == 0) {
                        tv_first_no_data.setVisibility(View.VISIBLE);
                    }
                    // Deleting the selected menu moves the selection to the first remaining one.
                    if (TextUtils.equals(typeId, currentFirstTypeId)) {
                        // With no first-level menus left, the children list no longer has a
                        // parent, so it is emptied and the selection ids are cleared.
                        if (shopGoodsFirstModels.size() == 0) {
                            currentFirstTypeId = null;
                            currentTypeCode = null;
                            shopGoodsSecondModels.clear();
                            shopMenuEditLeftAdapter.notifyDataSetChanged();
                            tv_second_no_data.setVisibility(View.VISIBLE);
                        } else {
                            // The reload with an empty name selects index 0 again and sets these
                            // same two fields from the fresh list. For example, deleting the
                            // selected Fruit from [Fruit, Tea] leaves Tea selected and loads its
                            // children.
                            currentFirstTypeId = shopGoodsFirstModels.get(0).getId();
                            currentTypeCode = shopGoodsFirstModels.get(0).getTypeCode();
                            initGoodsFirstType("");
                        }
                    }
                }
                if (type == 2) {
                    shopGoodsSecondModels.remove(position);
                    shopMenuEditLeftAdapter.notifyItemRemoved(position);
                    if (shopGoodsSecondModels.size() == 0) {
                        tv_second_no_data.setVisibility(View.VISIBLE);
                    }
                }
                // Posted after every successful delete, whatever the level.
                PostUpdateShopMenu();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    //添加一级菜单
    private void addFirstMenu(final String typeName, final String typeOrder) {
        // typeOrder is sent as the text typed in the dialog. The reload passes typeName so that
        // the new menu is found by name and becomes the selected one.
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        Map<String, String> map = new HashMap<>();
        map.put("method", "add_goods_first_type");
        map.put("firmId", StoreId);
        map.put("typeName", typeName);
        map.put("typeOrder", typeOrder);

        httpUtils.request(map, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(String json, String code, String s) {
                initGoodsFirstType(typeName);
                PostUpdateShopMenu();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    //添加二级菜单
    private void addSecondMenu(String typeId, final String typeName, final String typeOrder) {
        // typeId is the parent's id, while the reload uses currentTypeCode; both name the same
        // first-level menu because they are always assigned together.
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        Map<String, String> map = new HashMap<>();
        map.put("method", "add_goods_second_type");
        map.put("typeId", typeId);
        map.put("typeName", typeName);
        map.put("typeOrder", typeOrder);
        httpUtils.request(map, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(String json, String code, String s) {
                initGoodsSecondType(currentTypeCode);
                PostUpdateShopMenu();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    //修改一级和二级菜单名称和排序
    private void updateMenu(final int type, String typeId, final String typeName, final String typeOrder) {
        // type 1 reloads the first level and selects the renamed item by its new name; type 2
        // reloads the children of the current first-level menu.
        HttpUtils httpUtils = new HttpUtils(getFragmentContext());
        Map<String, String> map = new HashMap<>();
        map.put("method", "update_goods_type");
        map.put("typeId", typeId);
        map.put("typeName", typeName);
        map.put("typeOrder", typeOrder);
        httpUtils.request(map, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(String json, String code, String s) {
                if (type == 1) {
                    initGoodsFirstType(typeName);
                }
                if (type == 2) {
                    initGoodsSecondType(currentTypeCode);
                }
                PostUpdateShopMenu();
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
     * type 1 means a first-level menu and type 2 a second-level one. A dialog with no name and no
     * order adds a new menu; a pre-filled name or order edits the menu typeId.
     */
    private void showDialog(final int type, String menuName, String menuOrder, final String typeId) {
        final Dialog dialog = new Dialog(getFragmentContext(), R.style.custom_confirm_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(getFragmentContext()).inflate(
                R.layout.view_custom_edit_menu, null);
        final EditText et_shop_menu_name = root.findViewById(R.id.et_shop_menu_name);
        final EditText et_shop_menu_order = root.findViewById(R.id.et_shop_menu_order);
        // Either value being present is enough to switch to edit mode, because both checks only
        // ever clear the flag.
        boolean isAdd = true;
        if (!TextUtils.isEmpty(menuName)) {
            et_shop_menu_name.setText(menuName);
            isAdd = false;
        }
        if (!TextUtils.isEmpty(menuOrder)) {
            et_shop_menu_order.setText(menuOrder);
            isAdd = false;
        }
        TextView tv_dialog_cancel = root.findViewById(R.id.tv_dialog_cancel);
        TextView tv_dialog_confirm = root.findViewById(R.id.tv_dialog_confirm);
        tv_dialog_confirm.setBackgroundColor(getResources().getColor(App.getMainColor()));

        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {

                }
            }
        });

        // Copied into a final local so the confirm listener can capture it.
        final boolean isAddMenu = isAdd;
        tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Both inputs are trimmed, so input of only spaces counts as empty; then a
                    // toast is shown and the dialog stays open.
                    String menuName = et_shop_menu_name.getText().toString().trim();
                    String menuOrder = et_shop_menu_order.getText().toString().trim();
                    if (TextUtils.isEmpty(menuName)) {
                        showToast("请输入菜单名称");
                    } else if (TextUtils.isEmpty(menuOrder)) {
                        showToast("请输入菜单排序");
                    } else {
                        if (isAddMenu) {
                            if (type == 1) {
                                addFirstMenu(menuName, menuOrder);
                            }
                            if (type == 2) {
                                // The parent is read when Confirm is pressed, so a head tap made
                                // while the dialog is open changes which menu receives the new
                                // child.
                                addSecondMenu(currentFirstTypeId, menuName, menuOrder);
                            }
                        } else {
                            if (type == 1) {
                                updateMenu(1, typeId, menuName, menuOrder);
                            }
                            if (type == 2) {
                                updateMenu(2, typeId, menuName, menuOrder);
                            }
                        }
                        // Dismissed only after valid input; the request is already sent, and its
                        // result arrives later in that method's callback.
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    Logger.e(e.toString());
                }
            }
        });
        dialog.setContentView(root);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        // With CENTER gravity the offsets move the window from the centre, so -20 lifts it 20
        // pixels.
        lp.y = -20;
        // A measure spec of 0 is UNSPECIFIED with size 0, so the root reports its natural size,
        // which then becomes the window's width and height.
        root.measure(0, 0);
        lp.width = root.getMeasuredWidth();
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When the page stops being visible, any delete mode is ended so it is off when the user
        // returns. Both flags start false, so an early call before the views are bound touches no
        // views.
        super.setUserVisibleHint(isVisibleToUser);
        if (!getUserVisibleHint()) {
            if (firstMenuDelete) {
                onFirstMenuDeleteOrFinishClick();
            }
            if (secondMenuDelete) {
                onSecondtMenuDeleteOrFinishClick();
            }
        }
    }


}
