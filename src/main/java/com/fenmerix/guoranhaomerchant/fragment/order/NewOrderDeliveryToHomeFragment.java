/*
 * Shows a paged list of new orders (request type "2") in a pull-to-refresh RecyclerView, where
 * each row can be printed or confirmed. Pull-down, pull-up and the first visible moment all call
 * initListData. A page-1 reply replaces newOrderObjects, rebuilds the adapter and posts an
 * EventBus event. Later pages are appended, and pageCount tracks the next page to ask for. Row
 * taps either pass the order as JSON to bluetoothConn or call onConfirmClicked, which drops the
 * row from the shared list once the server replies with success. PrintHelper is created in onStart
 * and released in onDestroy, and its static connState decides whether a tap prints or connects
 * first.
 */
package com.fenmerix.guoranhaomerchant.fragment.order;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.NewOrderAdapter;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseFragment;
import com.fenmerix.guoranhaomerchant.model.EventBusModel;
import com.fenmerix.guoranhaomerchant.model.NewOrderModel;
import com.fenmerix.guoranhaomerchant.tspl_print.BluetoothDeviceList;
import com.fenmerix.guoranhaomerchant.tspl_print.PrintHelper;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 新订单-外卖配送
 *
 */
public class NewOrderDeliveryToHomeFragment extends BaseFragment {



    /**
     * These four view fields are filled by NewOrderDeliveryToHomeFragment_ViewBinding from the
     * layout ids and set back to null on unbind.
     */
    @BindView(R.id.trefresh_delivery_to_home)
    TwinklingRefreshLayout trefresh_delivery_to_home;
    @BindView(R.id.recyclerview_delivery_to_home)
    RecyclerView recyclerview_delivery_to_home;
    @BindView(R.id.ll_new_order_delivery_to_home_data)
    LinearLayout ll_new_order_delivery_to_home_data;
    @BindView(R.id.ll_no_data_delivery_to_home)
    LinearLayout ll_no_data_delivery_to_home;

    /**
     * The list behind the adapter stays null until the first page-1 reply, and setUserVisibleHint
     * reads that null as "not loaded yet". Page 1 replaces it, later pages append to it, and
     * confirms remove from it.
     */
    private List<NewOrderModel.DataBean.PageBean.ObjectsBean> newOrderObjects;

    /**
     * Rows asked for per request; every list call sends this value as pageSize.
     */
    private final int pageSize=5;
    /**
     * Next page number that load-more asks for. After a page-1 reply it becomes 2, and after a
     * non-empty page N it becomes N+1. An empty page leaves it unchanged: with pages 1 and 2
     * loaded it is 3, and if page 3 comes back empty the next pull-up asks for 3 again.
     */
    private int pageCount=1;

    /**
     * Replaced by initRecycleview on each page-1 reply; load-more and confirm notify whichever
     * instance is current.
     */
    private NewOrderAdapter newOrderAdapter;



    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_new_order_delivery_to_home;
    }

    @Override
    protected void initView(View view) {

        hideTitleBar();
        initTrefresh();
    }

    @Override
    protected void initHttpData() {
        // Asks for page 1 with the fixed type "2"; a page-1 reply always replaces the list rather
        // than appending.
        initListData("2",1,pageSize);
    }



    private void initTrefresh() {
        //Header
        ProgressLayout header = new ProgressLayout(getFragmentContext());
        trefresh_delivery_to_home.setHeaderView(header);
        trefresh_delivery_to_home.setEnableOverScroll(false);
        //浮动
        trefresh_delivery_to_home.setFloatRefresh(true);
        trefresh_delivery_to_home.setHeaderHeight(140);
        trefresh_delivery_to_home.setMaxHeadHeight(240);
        // The RecyclerView is the view the refresh layout watches to decide when a pull gesture
        // starts.
        trefresh_delivery_to_home.setTargetView(recyclerview_delivery_to_home);

        trefresh_delivery_to_home.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-down always restarts from page 1, which swaps in a new list and sets
                // pageCount back to 2.
                initListData("2",1,pageSize);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Pull-up asks for pageCount, the first page not yet appended.
                initListData("2",pageCount,pageSize);
            }
        });
        // The spinner is shown at once, and the delayed task below hides it after 5000 ms even if
        // no reply has ended it yet.
        trefresh_delivery_to_home.startRefresh();
        // A Handler made with no arguments binds to the current thread's Looper, so the Runnable
        // runs on the thread that set up the view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                trefresh_delivery_to_home.finishRefreshing();
            }
        },5000);
    }




    /**
     * Rebuilt on every page-1 response, so the new adapter starts from the freshly
     * replaced list.
     */
    private void initRecycleview(){
        // A new vertical, non-reversed layout manager is set each time, along with the new
        // adapter.
        LinearLayoutManager layoutManager=new LinearLayoutManager(getFragmentContext(),RecyclerView.VERTICAL,false);
        recyclerview_delivery_to_home.setLayoutManager(layoutManager);
        // Receives the current newOrderObjects reference; load-more and confirm change that same
        // list and then notify this adapter by index.
        newOrderAdapter=new NewOrderAdapter(getFragmentContext(), newOrderObjects);
        recyclerview_delivery_to_home.setAdapter(newOrderAdapter);

        newOrderAdapter.setOnItemConfirmClickListener(new NewOrderAdapter.OnItemConfirmClickListener() {
            @Override
            public void onItemConfirmClick(View view, int position) {
                // The id of the tapped child view picks one of three actions; any other id does
                // nothing.
                switch (view.getId()){
                    //打印
                    case R.id.tv_print:
                        // The whole row is turned into JSON by Gson and passed to bluetoothConn,
                        // which prints it only when a connection is already marked open.
                        bluetoothConn(new Gson().toJson(newOrderObjects.get(position)));
                        break;
                    //待取货，已出餐
                    case R.id.tv_delivery:
                        // Skips positions past the end, so on an empty list, or after rows have
                        // been removed, no request is sent.
                        if (newOrderObjects.size()>0&&position<=newOrderObjects.size()-1){
                            String orderCode4=newOrderObjects.get(position).getOrderCode();
                            // The delivery button sends type "4" and the shop-confirm button below
                            // sends "2"; either way the row is removed on success.
                            onConfirmClicked(orderCode4,"4",position);
                        }
                        break;
                    //去确认/已接单
                    case R.id.tv_confirm_by_shop:
                        if (newOrderObjects.size()>0&&position<=newOrderObjects.size()-1){
                            String orderCode2=newOrderObjects.get(position).getOrderCode();
                            onConfirmClicked(orderCode2,"2",position);
                        }

                        break;
                }

            }
        });

    }



    /**
     * Sends an order_list_new request for one page and updates the list from the reply. type,
     * pageNo and pageSize are sent as strings, and firmId is read from App.userDataModel.
     */
    private void initListData(String type,int pageNo,int pageSize){
        HttpUtils httpUtils=new HttpUtils(getFragmentContext());
        Map<String,String> map=new HashMap<>();
        map.put("method","order_list_new");
        map.put("firmId",App.userDataModel.getFirmInfo().getId());
        map.put("type",type);
        map.put("pageNo",pageNo+"");
        map.put("pageSize",pageSize+"");
        // Makes the reply's data arrive in onSucceed already parsed as NewOrderModel.DataBean.
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, NewOrderModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<NewOrderModel.DataBean>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, NewOrderModel.DataBean dataBean) {
                List<NewOrderModel.DataBean.PageBean.ObjectsBean> objects=dataBean.getPage().getObjects();
                if (pageNo==1){
                    //请求第一页数据时-重置新订单消息状态
                    EventBus.getDefault().post(new EventBusModel("init_new_order_statue",""));
                    // Page 1 replaces the list reference outright, so any rows appended or removed
                    // before are discarded.
                    newOrderObjects=objects;
                    // An empty list prints as "[]", so this branch is the zero-orders case. The
                    // adapter is rebuilt on the empty list.
                    if ("[]".equals(objects.toString())){
                        Logger.i("下拉刷新无数据");
                        ll_new_order_delivery_to_home_data.setVisibility(View.GONE);
                        ll_no_data_delivery_to_home.setVisibility(View.VISIBLE);
                        initRecycleview();
                    }else {
                        Logger.i("下拉刷新有数据");
                        ll_new_order_delivery_to_home_data.setVisibility(View.VISIBLE);
                        ll_no_data_delivery_to_home.setVisibility(View.GONE);
                        initRecycleview();
                    }
                }else {
                    if ("[]".equals(objects.toString())){
                        showToast("没有更多了");
                    }else {
                        // Appends, then announces only the new range. With 5 rows shown and 5
                        // received, the size becomes 10 and the range starts at 10-5=5 and covers
                        // 5 rows.
                        newOrderObjects.addAll(objects);
                        int dataSize=objects.size();
                        newOrderAdapter.notifyItemRangeInserted(newOrderObjects.size()-dataSize,dataSize);
                    }
                }
                // An empty page 1 still moves pageCount to 2, so a later pull-up asks for page 2.
                if (pageNo==1||!objects.isEmpty()){
                    pageCount=pageNo+1;
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {
                // Page-1 requests close the pull-down spinner and later pages close the load-more
                // footer, matching the gesture that started each one.
                if (pageNo==1){
                    trefresh_delivery_to_home.finishRefreshing();
                }else {
                    trefresh_delivery_to_home.finishLoadmore();
                }

            }
        });
    }


    /**
     * Removes the row only after the server accepts the confirm. The row is found again by its
     * order code when the reply arrives.
     */
    private void onConfirmClicked(String orderCode,String type,int position){
        HttpUtils httpUtils=new HttpUtils(getFragmentContext());
        Map<String,String> map=new HashMap<>();
        map.put("method","order_confirm");
        map.put("orderCode",orderCode);
        map.put("type",type);
        httpUtils.request(map, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, String data) {
                int index=-1;
                // Searching by code instead of using the tapped position removes the right row
                // even if a refresh or another confirm moved rows while the request was out.
                for (int i=0;i<newOrderObjects.size();i++){
                    if (TextUtils.equals(orderCode,newOrderObjects.get(i).getOrderCode())){
                        index=i;
                        break;
                    }
                }
                // index stays -1 when the order is no longer listed, for example after a page-1
                // reload, and then nothing is removed.
                if (index>=0){
                    newOrderObjects.remove(index);
                    newOrderAdapter.notifyItemRemoved(index);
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads page 1 only while the list is still null; once any page-1 reply has set it, later
        // visibility changes do not reload.
        if (getUserVisibleHint()&&newOrderObjects==null){
            initListData("2",1,pageSize);
        }
    }

    /**
     * Created and registered once in onStart; onDestroy and onActivityResult use it afterwards.
     */
    private PrintHelper printHelper;

    private ArrayList<String> per = new ArrayList<>();

    private String[] permissions = new String[]{
            Manifest.permission.WRITE_SETTINGS,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_PRIVILEGED,
            Manifest.permission.BLUETOOTH_ADMIN
    };



    @Override
    public void onStart() {
        super.onStart();
        // The null check keeps repeated onStart calls from creating and registering a second
        // helper.
        if (printHelper == null) {
            printHelper = new PrintHelper(getActivity());
            printHelper.reg();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unReg pairs with reg in onStart, and a connection marked open in the static
        // PrintHelper.connState is also closed.
        printHelper.unReg();
        if(PrintHelper.connState){
            printHelper.bluetoothDisConn();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result, including request code 1 from the device list started in
        // bluetoothConn, is handed to printHelper.
        printHelper.onResultDeal(requestCode, resultCode, data);
    }

    /**
     * After chikcBlue passes there are three outcomes. With no saved bluetooth_address, it opens
     * BluetoothDeviceList for a result. With a saved address and connState true, it prints
     * jsonStr. Otherwise it connects and sets connState true without printing, so only a later tap
     * prints.
     */
    public void bluetoothConn(String jsonStr) {
        if(printHelper.chikcBlue()) {
            //当 蓝牙地址为空时 表示 没有配对成功过
            if(TextUtils.isEmpty(SPUtil.getString("bluetooth_address"))) {
                PrintHelper.connState=false;
                startActivityForResult(new Intent(getActivity(), BluetoothDeviceList.class), 1);
            } else {
                //连接成功过
                if(PrintHelper.connState) {
                    printHelper.PrintDemo(jsonStr);
                }else {
                    printHelper.bluetoothConn();
                    PrintHelper.connState=true;
                }
            }
        }
    }







}
