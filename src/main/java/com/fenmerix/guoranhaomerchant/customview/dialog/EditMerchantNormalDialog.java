/*
 * Shows a full-screen bottom sheet listing a goods item's pictures and one editable row per
 * specification, and turns the edited rows into a JSON spec message for a save callback. The
 * constructor only captures the default display. builder() inflates the layout, wires the close,
 * save and outside-tap handlers, and creates the dialog. setData() then stores the goods record
 * and fills the picture strip and the specification list. The save handler reads that record and
 * those rows and calls saveClickListener, so setData() and setSaveClickListener() must both have
 * run before save is tapped.
 */
package com.fenmerix.guoranhaomerchant.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.listview.MerchantGoodsSizeNormalAdapter;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.MerchantGoodsLogosAdapter;
import com.fenmerix.guoranhaomerchant.customview.MyListView;
import com.fenmerix.guoranhaomerchant.model.GoodsManagerGoodsDetailsModel;
import com.fenmerix.guoranhaomerchant.model.SpecificationListModel;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet for editing a normal goods item: every specification row has its own price and
 * stock, and save sends all of them. Call builder() before setData() or the setters, since they
 * use the views and dialog created there.
 */
public class EditMerchantNormalDialog {
    private Context context;
    /**
     * Kept only so builder() can read the screen width.
     */
    private Display display;
    private Dialog dialog;
    private LinearLayout ll_dialog;
    private TextView tv_close, tv_save;
    private TextView tv_goods_name;
    private RecyclerView rv_goods_logos;
    private MyListView list_goods_size;
    private MerchantGoodsLogosAdapter logosAdapter;
    private MerchantGoodsSizeNormalAdapter sizeAdapter;
    private GoodsManagerGoodsDetailsModel.DataBean dataBean;

    public EditMerchantNormalDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public EditMerchantNormalDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_merchant_edit_normal, null);
        // Forces the inflated root to be at least as wide as the screen, so the sheet spans the
        // full width.
        view.setMinimumWidth(display.getWidth());

        ll_dialog = view.findViewById(R.id.ll_dialog);
        tv_close = view.findViewById(R.id.tv_close);
        tv_save = view.findViewById(R.id.tv_save);
        tv_goods_name = view.findViewById(R.id.tv_goods_name);
        rv_goods_logos = view.findViewById(R.id.rv_goods_logos);
        list_goods_size = view.findViewById(R.id.list_goods_size);

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list measures all its rows, so child i is the row of spec i.
                List<SpecificationListModel> list = new ArrayList<>();
                // A blank price in any row ends the whole save with a toast, so no partial list is
                // ever sent.
                for (int i = 0; i < dataBean.getSpecificationList().size(); i++) {
                    GoodsManagerGoodsDetailsModel.DataBean.SpecificationListBean bean = dataBean.getSpecificationList().get(i);
                    View row = list_goods_size.getChildAt(i);
                    String price = ((EditText) row.findViewById(R.id.et_price)).getText().toString().trim();
                    String kc = ((EditText) row.findViewById(R.id.et_stock_num)).getText().toString().trim();
                    String kc2 = ((EditText) row.findViewById(R.id.et_stock_num2)).getText().toString().trim();
                    // The chosen operation is read as this view's label and compared with the
                    // literal "增加" below.
                    String operate = ((TextView) row.findViewById(R.id.et_stock_desc2)).getText().toString();
                    if (price.equals("")) {
                        CommentUtil.showToast("请输入金额");
                        return;
                    }
                    String stockNum;
                    // Without initial stock the first field is the initial stock; otherwise the
                    // second field is a change, negative when "减少" is chosen.
                    if (TextUtils.isEmpty(bean.getInitNum()) || bean.getInitNum().equals("0")) {
                        stockNum = kc;
                    } else if (operate.equals("增加") || kc2.equals("0") || kc2.equals("")) {
                        stockNum = kc2;
                    } else {
                        stockNum = "-" + kc2;
                    }
                    // Price and stock come from the edited row; the details and the max buy number
                    // are copied unchanged from the record's spec, and the third argument is
                    // always "1".
                    list.add(new SpecificationListModel(price, bean.getSpecificationDetails(), "1", stockNum, bean.getMaxDisBuyNum()));
                }
                // Wraps the Gson array in an object, giving {"specificationList":[...]}, with one
                // element per specification in list order.
                String specMsg = "{\"specificationList\":" + new Gson().toJson(list) + "}";
                // A normal goods item has neither a discount price nor a gift amount.
                saveClickListener.saveClick(v, dataBean.getId(), specMsg, "", "");
                // The sheet closes only after the callback returns.
                dialog.dismiss();
            }
        });
        // The root fills the window, so a tap on it is outside the sheet and closes it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // Giving the sheet its own click listener makes it consume taps, so taps inside the sheet
        // never reach the root's closing listener.
        ll_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Do nothing
            }
        });

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Bottom-left gravity with MATCH_PARENT in both directions and zero x/y offsets pins the
        // window to the corner and covers the screen, which lets the transparent root catch
        // outside taps.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    /**
     * Controls whether the back key closes the sheet; needs builder() first because the dialog is
     * created there.
     */
    public EditMerchantNormalDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    //保存回调
    private SaveClickListener saveClickListener;

    public interface SaveClickListener {
        /**
         * id is the record's id and spec_json is the wrapped message built on save.
         */
        void saveClick(View view, String id, String spec_json, String discountPrice, String giftmoney);
    }

    public EditMerchantNormalDialog setSaveClickListener(SaveClickListener saveClickListener) {
        this.saveClickListener = saveClickListener;
        return this;
    }

    public EditMerchantNormalDialog setData(GoodsManagerGoodsDetailsModel.DataBean dataBean) {
        this.dataBean = dataBean;
        tv_goods_name.setText(dataBean.getGoodsName());
        List<String> imgUrlList = new ArrayList<>();
        String[] imgs = dataBean.getGoodsPics().split("@");
        for (int i = 0; i < imgs.length; i++) {
            imgUrlList.add(imgs[i]);
        }
        rv_goods_logos.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        logosAdapter = new MerchantGoodsLogosAdapter(context, imgUrlList);
        rv_goods_logos.setAdapter(logosAdapter);

        // The adapter gets the same specification list that the save loop walks, which keeps list
        // row i and spec i in step.
        sizeAdapter = new MerchantGoodsSizeNormalAdapter(context, dataBean.getSpecificationList());
        list_goods_size.setAdapter(sizeAdapter);
        return this;
    }
}
