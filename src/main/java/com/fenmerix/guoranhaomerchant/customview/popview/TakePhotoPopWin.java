/*
 * A popup as wide as the screen and half as tall. It offers three fixed rows and a list of stores,
 * and every choice goes to the one click listener that the caller passes in. The listener tells
 * choices apart only by view tag: "2", "0" and "1" for the fixed rows, and "3-" plus the store id
 * for list entries. Building the popup already dims the host activity's window. Releasing a touch
 * above the content area dismisses it.
 */
package com.fenmerix.guoranhaomerchant.customview.popview;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.model.StoreModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹出的Popupwindow
 */

public class TakePhotoPopWin extends PopupWindow {

    private Button btn_ok;
    private View view;
    private Context mContext;
    private RecyclerView rv_shop_list;
    private String buildStr = "";
    LinearLayout ll_volume_shop;
    LinearLayout ll_volume;
    LinearLayout ll_volume_sender;

    /**
     * mContext must be an Activity, because the window dimming casts it. The first entry of
     * storeList is left out of the list shown.
     */
    public TakePhotoPopWin(final Context mContext, List<StoreModel.DataBean> storeList, View.OnClickListener itemsOnClick) {
        this.view = LayoutInflater.from(mContext).inflate(R.layout.view_take_photo_pop, null);
        View volumeSender = view.findViewById(R.id.ll_volume_sender);
        // The sender row is tagged "2", the shop row "0" and the plain row "1". These strings are
        // all the shared listener gets to tell the three rows apart.
        volumeSender.setTag("2");
        volumeSender.setOnClickListener(itemsOnClick);
        View volumeShop = view.findViewById(R.id.ll_volume_shop);
        volumeShop.setTag("0");
        volumeShop.setOnClickListener(itemsOnClick);
        View volume = view.findViewById(R.id.ll_volume);
        volume.setTag("1");
        volume.setOnClickListener(itemsOnClick);
        rv_shop_list = (RecyclerView) view.findViewById(R.id.rv_shop_list);
        setOutsideTouchable(true);
        // 点击弹窗内容区域上方时关闭
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int)event.getY();
                if(event.getAction() == MotionEvent.ACTION_UP){
                  if(y<height){
                      TakePhotoPopWin.this.dismiss();
                  }
                }
                // Returning true consumes every touch that reaches the root view, including those
                // below the edge.
                return true;
            }
        });
        setContentView(view);

        //获取屏幕宽度
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        setWidth(screenWidth);
        // 设置SelectPicPopupWindow弹出窗体的高
        int popHeight = dm.heightPixels / 2;
        setHeight(popHeight);
        // A focusable PopupWindow receives key input, so Back can close it.
        setFocusable(true);
        // The window is dimmed to half opacity as soon as the popup is constructed, even before it
        // is shown.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = 0.5f;
        ((Activity) mContext).getWindow().setAttributes(lp);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_shop_list.setLayoutManager(layoutManager);
        // At least two stores are needed, because the first is dropped. Copying into shopList
        // keeps the remove(0) from changing the caller's list.
        if (storeList != null && storeList.size() > 1) {
            List<StoreModel.DataBean> shopList = new ArrayList<>();
            shopList.addAll(storeList);
            shopList.remove(0);
            CommonAdapter storeAdapter = new CommonAdapter<StoreModel.DataBean>(mContext, R.layout.item_pop_window, shopList) {
                @Override
                protected void convert(ViewHolder holder, final StoreModel.DataBean s, int position) {
                    holder.setText(R.id.tv_pop_item, s.getFirmName());
                    // The keyed tag under R.id.tag_12 carries the store name, while the plain tag
                    // on the next line carries "3-" plus the id. This lets the listener read both
                    // from one view.
                    holder.setTag(R.id.tv_pop_item, R.id.tag_12, s.getFirmName());
                    holder.setTag(R.id.tv_pop_item, "3-" + s.getId());
                    holder.setOnClickListener(R.id.tv_pop_item, itemsOnClick);


                }
            };

            rv_shop_list.setAdapter(storeAdapter);
        }
    }

    private void getData() {
    }
}
