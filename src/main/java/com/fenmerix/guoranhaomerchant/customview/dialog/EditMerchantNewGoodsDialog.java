/*
 * Shows a full-screen, read-only bottom sheet describing one goods item: its name, a horizontal
 * strip of pictures and a list of its specifications, plus a row that starts a call to customer
 * service. Call builder() first to inflate the views and create the Dialog, then setData() to fill
 * them, then show(). Nothing is sent back: there is no save button, and only the close button, an
 * outside tap and the call row act on input.
 */
package com.fenmerix.guoranhaomerchant.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.listview.MerchantGoodsSizeNewGoodsAdapter;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.MerchantGoodsLogosAdapter;
import com.fenmerix.guoranhaomerchant.customview.MyListView;
import com.fenmerix.guoranhaomerchant.model.GoodsManagerGoodsDetailsModel;
import com.fenmerix.guoranhaomerchant.model.SpecificationListModel;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;

import java.util.ArrayList;
import java.util.List;

public class EditMerchantNewGoodsDialog {
    private Context context;
    private Display display;
    private Dialog dialog;
    private TextView tv_close;
    private LinearLayout ll_dialog;
    private TextView tv_goods_name;
    private RecyclerView rv_goods_logos;
    private MyListView list_goods_size;
    private LinearLayout ll_call_phone;
    private MerchantGoodsLogosAdapter logosAdapter;
    private MerchantGoodsSizeNewGoodsAdapter sizeAdapter;
    private GoodsManagerGoodsDetailsModel.DataBean dataBean;

    /**
     * Stores the context and the default display; the display only sizes the root view in
     * builder().
     */
    public EditMerchantNewGoodsDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must be called before setData, setCancelable and show, which all use the views or the Dialog
     * created here.
     */
    public EditMerchantNewGoodsDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_merchant_edit_new_goods, null);
        view.setMinimumWidth(display.getWidth());

        ll_dialog = (LinearLayout) view.findViewById(R.id.ll_dialog);
        tv_close = (TextView) view.findViewById(R.id.tv_close);
        tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
        rv_goods_logos = (RecyclerView) view.findViewById(R.id.rv_goods_logos);
        list_goods_size = (MyListView) view.findViewById(R.id.list_goods_size);
        ll_call_phone = (LinearLayout) view.findViewById(R.id.ll_call_phone);

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // A tap on the dimmed area outside the panel dismisses the sheet.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        // The click listener makes the panel clickable, so taps inside it are consumed and do not
        // dismiss the sheet.
        ll_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Do nothing
            }
        });
        // The call action is delegated entirely to CommentUtil.callCustomTel with this dialog's
        // context.
        ll_call_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentUtil.callCustomTel(context);
            }
        });

        // Same window setup as the other edit dialogs: full width and height, anchored
        // bottom-left, zero offsets.
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public EditMerchantNewGoodsDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public EditMerchantNewGoodsDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    //保存回调
    private EditMerchantNormalDialog.SaveClickListener saveClickListener;

    /**
     * Requires builder() first; it fills the views inflated there and needs a specification list
     * to iterate.
     */
    public EditMerchantNewGoodsDialog setData(GoodsManagerGoodsDetailsModel.DataBean dataBean) {
        this.dataBean = dataBean;
        tv_goods_name.setText(dataBean.getGoodsName());
        List<String> imgUrlList = new ArrayList<>();
        // The picture field holds URLs joined by "@", one entry per split part.
        String[] imgs = dataBean.getGoodsPics().split("@");
        for (int i = 0; i < imgs.length; i++) {
            imgUrlList.add(imgs[i]);
        }
        rv_goods_logos.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        logosAdapter = new MerchantGoodsLogosAdapter(context, imgUrlList);
        rv_goods_logos.setAdapter(logosAdapter);


        // Each spec is copied into a SpecificationListModel with its price, details, isChecked
        // flag and stock, in list order, for the list adapter.
        List<SpecificationListModel> sizeList = new ArrayList<>();
        for (GoodsManagerGoodsDetailsModel.DataBean.SpecificationListBean bean : dataBean.getSpecificationList()) {
            SpecificationListModel sizeData = new SpecificationListModel(
                    bean.getNowPrice(), bean.getSpecificationDetails(),
                    bean.getIsChecked(), bean.getStockNum()
            );
            sizeList.add(sizeData);
        }
        // The list view is a MyListView, so the specs display inside the sheet's own layout.
        sizeAdapter = new MerchantGoodsSizeNewGoodsAdapter(context, sizeList);
        list_goods_size.setAdapter(sizeAdapter);

        return this;
    }
}
