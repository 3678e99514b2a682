/*
 * Shows a full-screen bottom sheet for editing one goods item's full-gift amount and the stock of
 * one chosen specification, then hands the result to a save callback. Call builder() first,
 * because it inflates the views and creates the Dialog. Then call setData() to fill the name,
 * pictures and spec chips and to preselect a spec, and then show(). The spec index sizeSelectPost
 * and the labels et_stock_desc and et_stock_desc2 are shared state. setData and the chip taps
 * write them, and the save handler reads them to build a specificationList JSON body, in which
 * only the selected spec carries a stock value.
 */
package com.fenmerix.guoranhaomerchant.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.MerchantGoodsLogosAdapter;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.MerchantGoodsSizeAdapter;
import com.fenmerix.guoranhaomerchant.model.GoodsManagerGoodsDetailsModel;
import com.fenmerix.guoranhaomerchant.model.SpecificationListModel;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;

import java.util.ArrayList;
import java.util.List;

public class EditMerchantFullGiftDialog {
    private Context context;
    private Display display;
    private Dialog dialog;
    private TextView tv_close, tv_save;
    private LinearLayout ll_dialog;
    private TextView tv_goods_name;
    private RecyclerView rv_goods_logos, rv_goods_size;
    private MerchantGoodsLogosAdapter logosAdapter;
    private MerchantGoodsSizeAdapter sizeAdapter;
    /**
     * Set only by setData(); the save handler reads its id and spec list, so saving before
     * setData() has no data to read.
     */
    private GoodsManagerGoodsDetailsModel.DataBean dataBean;
    /**
     * Index into dataBean's specification list, kept in step with the adapter highlight by the
     * chip listener and by setData's preselection.
     */
    private int sizeSelectPost = 0;//规格选中项
    private TextView tv_price;
    private EditText et_discount_price;
    private TextView et_stock_desc;
    private EditText et_stock_num;
    /**
     * Holds the text "增加" or "减少", chosen in showOperate(); on save any text other than "增加" makes
     * a nonzero adjustment negative.
     */
    private TextView et_stock_desc2;
    private EditText et_stock_num2;
    private ImageView iv_del_price, iv_del_stock, iv_del_stock2;
    /**
     * ll_stock2 is visible only for specs whose initNum is set and not "0", that is, specs that
     * already have an initial stock.
     */
    private LinearLayout ll_stock2, ll_stock_choose2;

    /**
     * Only keeps the display so builder() can size the root view; no views or Dialog exist until
     * builder() runs.
     */
    public EditMerchantFullGiftDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must run before every other method, since setCancelable, show, setData and all listeners use
     * the views and the Dialog created here.
     */
    public EditMerchantFullGiftDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_merchant_edit_fullgift, null);
        // The minimum width equals the screen width, so the sheet is never narrower than the
        // display.
        view.setMinimumWidth(display.getWidth());

        ll_dialog = (LinearLayout) view.findViewById(R.id.ll_dialog);
        tv_close = (TextView) view.findViewById(R.id.tv_close);
        tv_save = (TextView) view.findViewById(R.id.tv_save);
        tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
        rv_goods_logos = (RecyclerView) view.findViewById(R.id.rv_goods_logos);
        rv_goods_size = (RecyclerView) view.findViewById(R.id.rv_goods_size);
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        et_discount_price = (EditText) view.findViewById(R.id.et_discount_price);
        iv_del_price = (ImageView) view.findViewById(R.id.iv_del_price);
        et_stock_num = (EditText) view.findViewById(R.id.et_stock_num);
        iv_del_stock = (ImageView) view.findViewById(R.id.iv_del_stock);
        et_stock_desc = (TextView) view.findViewById(R.id.et_stock_desc);
        ll_stock2 = (LinearLayout) view.findViewById(R.id.ll_stock2);
        ll_stock_choose2 = (LinearLayout) view.findViewById(R.id.ll_stock_choose2);
        et_stock_desc2 = (TextView) view.findViewById(R.id.et_stock_desc2);
        et_stock_num2 = (EditText) view.findViewById(R.id.et_stock_num2);
        iv_del_stock2 = (ImageView) view.findViewById(R.id.iv_del_stock2);

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the price is checked below; empty stock fields pass through as empty
                // strings.
                String goodsId = dataBean.getId();
                String price = et_discount_price.getText().toString().trim();
                String kc = et_stock_num.getText().toString().trim();
                String kc2 = et_stock_num2.getText().toString().trim();

                if (price.equals("")) {
                    CommentUtil.showToast("请输入金额");
                    return;
                }

                // Builds one entry per spec in list order, so the index i lines up with
                // sizeSelectPost.
                List<SpecificationListModel> list = new ArrayList<>();
                for (int i = 0; i < dataBean.getSpecificationList().size(); i++) {
                    GoodsManagerGoodsDetailsModel.DataBean.SpecificationListBean specificationListBean = dataBean.getSpecificationList().get(i);
                    SpecificationListModel model;
                    //判断选中项
                    if (i == sizeSelectPost) {
                        String tempNum = "";
                        // If the spec has no initial stock, the typed value is sent as the initial
                        // stock. Otherwise the second field is sent as a signed change to the
                        // current stock.
                        if (TextUtils.isEmpty(specificationListBean.getInitNum()) ||
                                specificationListBean.getInitNum().equals("0")) {//初始库存大于0的情况下才能选择增加或减少，
                            tempNum = kc;
                        } else {
                            // For example, with initNum "5", label "减少" and kc2 "3", tempNum
                            // becomes "-3". The same inputs under "增加" give "3", and an empty or
                            // "0" kc2 is sent unsigned.
                            if (et_stock_desc2.getText().toString().equals("增加")||kc2.equals("0")||kc2.equals("")) {
                                tempNum = (kc2);
                            } else {
                                tempNum = ("-" + kc2);
                            }
                        }

                        // The selected spec is sent with the third field "1" and its stock value.
                        model = new SpecificationListModel(
                                specificationListBean.getNowPrice(),
                                specificationListBean.getSpecificationDetails(),
                                "1",
                                tempNum
                        );
                    } else {
                        // Every unselected spec is sent with "0" in both fields, keeping its price
                        // and details.
                        model = new SpecificationListModel(
                                specificationListBean.getNowPrice(),
                                specificationListBean.getSpecificationDetails(),
                                "0",
                                "0"
                        );
                    }
                    list.add(model);
                }
                Gson gson = new Gson();
                // The Gson array is wrapped by hand into a {"specificationList":[...]} object.
                String specMsg = "{\"specificationList\":" + gson.toJson(list) + "}";

                // A listener must already be set through setSaveClickListener; this dialog always
                // passes "" as kc, because the stock travels inside specMsg.
                saveClickListener.saveClick(v, goodsId, specMsg, "", price);
                dialog.dismiss();
            }
        });
        // A tap on the root view outside the panel closes the sheet.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        // Making the panel clickable consumes taps on it, so they do not reach the root view's
        // dismiss handler.
        ll_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Do nothing
            }
        });

        //删除金额
        iv_del_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_discount_price.setText("");
            }
        });
        et_discount_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the field has text; the same pattern is used
                // for both stock fields below.
                String merchantName = s.toString();
                if (merchantName.length() > 0) {
                    iv_del_price.setVisibility(View.VISIBLE);
                } else {
                    iv_del_price.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //删除库存
        iv_del_stock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_stock_num.setText("");
            }
        });
        iv_del_stock2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_stock_num2.setText("");
            }
        });
        et_stock_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String merchantName = s.toString();
                if (merchantName.length() > 0) {
                    iv_del_stock.setVisibility(View.VISIBLE);
                } else {
                    iv_del_stock.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_stock_num2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String merchantName = s.toString();
                if (merchantName.length() > 0) {
                    iv_del_stock2.setVisibility(View.VISIBLE);
                } else {
                    iv_del_stock2.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //展示选择弹窗
        ll_stock_choose2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a nested two-item action sheet; the picked label decides the sign at save
                // time.
                showOperate();
            }
        });

        // The Dialog is created last, after all listeners are attached to the inflated view.
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Together with MATCH_PARENT and zero offsets, this pins the window over the whole screen
        // from the bottom-left corner.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    /**
     * Delegates to the Dialog built in builder(); calling it earlier has no Dialog to configure.
     */
    public EditMerchantFullGiftDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public EditMerchantFullGiftDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    //保存回调
    private SaveClickListener saveClickListener;

    /**
     * goodsId comes from dataBean, specMsg is the JSON body built on save, kc is always "" here,
     * and price is the trimmed amount text.
     */
    public interface SaveClickListener {
        public void saveClick(View v, String goodsId, String specMsg, String kc, String price);
    }

    public EditMerchantFullGiftDialog setSaveClickListener(SaveClickListener listener) {
        saveClickListener = listener;
        return this;
    }

    /**
     * Requires builder() first, because it writes into the inflated views and attaches adapters to
     * them.
     */
    public EditMerchantFullGiftDialog setData(GoodsManagerGoodsDetailsModel.DataBean dataBean) {
        this.dataBean = dataBean;
        tv_goods_name.setText(dataBean.getGoodsName());
        List<String> imgUrlList = new ArrayList<>();
        // Pictures are one string joined by "@"; an empty string still yields a single empty
        // entry.
        String[] imgs = dataBean.getGoodsPics().split("@");
        for (int i = 0; i < imgs.length; i++) {
            imgUrlList.add(imgs[i]);
        }
        rv_goods_logos.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        logosAdapter = new MerchantGoodsLogosAdapter(context, imgUrlList);
        rv_goods_logos.setAdapter(logosAdapter);

        List<GoodsManagerGoodsDetailsModel.DataBean.SpecificationListBean> sizeList = dataBean.getSpecificationList();
        rv_goods_size.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        sizeAdapter = new MerchantGoodsSizeAdapter(context, sizeList);
        rv_goods_size.setAdapter(sizeAdapter);
        // A chip tap moves the selection and resets the stock fields for that spec, using the same
        // initNum rule as save.
        sizeAdapter.setOnItemClickListener(new MerchantGoodsSizeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                sizeSelectPost = position;
                sizeAdapter.setSelectPost(sizeSelectPost);
                tv_price.setText(sizeList.get(position).getNowPrice() + "元");


                // A spec with no initial stock gets an empty, editable initial-stock field;
                // otherwise the current stock is shown read-only and the adjustment row appears.
                if (TextUtils.isEmpty(sizeList.get(position).getInitNum()) ||
                        sizeList.get(position).getInitNum().equals("0")) {//初始库存大于0的情况下才能选择增加或减少，用这个字段判断
                    et_stock_num.setText("");
                    et_stock_desc.setText("初始库存");
                    et_stock_num.setEnabled(true);
                    ll_stock2.setVisibility(View.GONE);
                } else {
                    et_stock_num.setText(sizeList.get(position).getStockNum());
                    et_stock_desc.setText("当前库存");
                    et_stock_num.setEnabled(false);
                    // setText above fires the watcher and shows the clear icon, so it is hidden
                    // again afterwards because the field is disabled.
                    iv_del_stock.setVisibility(View.GONE);
                    ll_stock2.setVisibility(View.VISIBLE);
                }
            }
        });
        // Preselects the first spec whose isChecked is "1"; the loop moves the adapter highlight
        // to each index it visits.
        if (sizeList != null && sizeList.size() > 0) {
            boolean isSizeSelect = false;
            for (int i = 0; i < sizeList.size(); i++) {
                sizeSelectPost = i;
                sizeAdapter.setSelectPost(sizeSelectPost);
                GoodsManagerGoodsDetailsModel.DataBean.SpecificationListBean specificationListBean = sizeList.get(i);
                if (specificationListBean.getIsChecked().equals("1")) {//是否选择字段
                    isSizeSelect = true;
                    tv_price.setText(specificationListBean.getNowPrice() + "元");
                    et_stock_num.setText(specificationListBean.getStockNum());

                    if (TextUtils.isEmpty(specificationListBean.getInitNum()) ||
                            specificationListBean.getInitNum().equals("0")) {//初始库存大于0的情况下才能选择增加或减少，用这个字段判断
                        et_stock_num.setText("");
                        et_stock_desc.setText("初始库存");
                        et_stock_num.setEnabled(true);
                        ll_stock2.setVisibility(View.GONE);
                    } else {
                        et_stock_num.setText(specificationListBean.getStockNum());
                        et_stock_desc.setText("当前库存");
                        et_stock_num.setEnabled(false);
                        iv_del_stock.setVisibility(View.GONE);
                        ll_stock2.setVisibility(View.VISIBLE);
                    }
                    break;
                }
            }
            // When no spec is checked, the loop has left the index on the last spec, so the
            // selection is reset to index 0 here.
            if (!isSizeSelect) {
                sizeSelectPost = 0;
                sizeAdapter.setSelectPost(sizeSelectPost);
                tv_price.setText(sizeList.get(0).getNowPrice() + "元");

                if (TextUtils.isEmpty(sizeList.get(0).getInitNum()) ||
                        sizeList.get(0).getInitNum().equals("0")) {//初始库存大于0的情况下才能选择增加或减少，用这个字段判断
                    et_stock_num.setText("");
                    et_stock_desc.setText("初始库存");
                    et_stock_num.setEnabled(true);
                    ll_stock2.setVisibility(View.GONE);
                } else {
                    et_stock_num.setText(sizeList.get(0).getStockNum());
                    et_stock_desc.setText("当前库存");
                    et_stock_num.setEnabled(false);
                    iv_del_stock.setVisibility(View.GONE);
                    ll_stock2.setVisibility(View.VISIBLE);
                }
            }
        }

        // Set last; its watcher shows the price clear icon when the stored gift money is not
        // empty.
        et_discount_price.setText(dataBean.getGiftmoney());
        return this;
    }

    /**
     * Builds a new non-cancelable sheet on each call; only its label text is kept, read on save.
     */
    public void showOperate() {
        new ActionSheetDialog(context).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("增加", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                et_stock_desc2.setText("增加");
                            }
                        })
                .addSheetItem("减少", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                et_stock_desc2.setText("减少");
                            }
                        }).show();
    }
}
