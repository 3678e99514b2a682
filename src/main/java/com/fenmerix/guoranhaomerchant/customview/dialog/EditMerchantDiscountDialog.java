/*
 * Shows a full-screen dialog anchored at the bottom for editing one goods item's discount price,
 * plus the stock and maximum discount purchase count of one chosen specification. Callers
 * construct it, call builder() to inflate the layout and wire listeners, then setData() to fill
 * the views and pick a starting specification, then show(). setData must follow builder because it
 * writes to views that builder looks up, and saving relies on setData having stored dataBean. The
 * selected index sizeSelectPost is shared by the adapter click handler, the initial selection in
 * setData and the save handler. The add/reduce label chosen through showOperate is read back only
 * when saving.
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

/**
 * Builder-style wrapper: every setter returns this so calls can be chained after builder().
 */
public class EditMerchantDiscountDialog {

    /**
     * Created at the end of builder(); setCancelable, setCanceledOnTouchOutside, show and the
     * click handlers all dereference it, so builder() has to run first.
     */
    private Dialog dialog;
    /**
     * Default display cached by the constructor, used only to give the inflated view the screen's
     * width as its minimum width.
     */
    private Display display;
    private Context context;
    private LinearLayout ll_dialog;

    private TextView tv_close;
    private TextView tv_save;
    private TextView tv_goods_name;
    private RecyclerView rv_goods_logos;
    private RecyclerView rv_goods_size;
    private TextView tv_price;
    private EditText et_discount_price;
    private ImageView iv_del_price;
    private EditText et_stock_num;
    private ImageView iv_del_stock;
    private TextView et_stock_desc;
    private LinearLayout ll_stock2;
    private LinearLayout ll_stock_choose2;
    private TextView et_stock_desc2;
    private EditText et_stock_num2;
    private ImageView iv_del_stock2;
    private ImageView iv_del_buyMaxCount;
    private EditText et_buyMaxCount;

    private MerchantGoodsLogosAdapter logosAdapter;
    private MerchantGoodsSizeAdapter sizeAdapter;
    /**
     * Index into dataBean's specification list of the specification being edited; starts at 0, is
     * set by setData and by item clicks, and picks which entry the save handler marks as selected.
     */
    private int sizeSelectPost = 0;

    /**
     * Goods details supplied through setData; the save handler reads its id and specification
     * list.
     */
    private GoodsManagerGoodsDetailsModel.DataBean dataBean;

    /**
     * Only stores the context and looks up the default display; no views exist until builder() is
     * called.
     */
    public EditMerchantDiscountDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        this.display = display;
    }

    /**
     * Inflates the layout, binds every view field, attaches all listeners and creates the Dialog,
     * so it has to run before any other method on this object.
     */
    public EditMerchantDiscountDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_merchant_edit_discount, null);
        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        // 获取自定义Dialog布局中的控件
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
        et_buyMaxCount = (EditText) view.findViewById(R.id.et_buyMaxCount);
        iv_del_stock2 = (ImageView) view.findViewById(R.id.iv_del_stock2);
        iv_del_buyMaxCount = (ImageView) view.findViewById(R.id.iv_del_buyMaxCount);

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without calling the save listener, so edits are discarded.
                dialog.dismiss();
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads dataBean, so saving only works after setData has stored it.
                String id = dataBean.getId();
                String discountPrice = et_discount_price.getText().toString().trim();
                String StockNum = et_stock_num.getText().toString().trim();
                String StockNum2 = et_stock_num2.getText().toString().trim();
                String buyMaxCount = et_buyMaxCount.getText().toString().trim();
                // The discount price is the only required field; empty stock or purchase-limit
                // entries are passed on as empty strings.
                if(discountPrice.equals("")){
                    CommentUtil.showToast("请输入金额");
                    return;
                }
                List<SpecificationListModel> specificationListModels = new ArrayList<>();
                // Builds one model per specification in list order, so the saved list stays
                // index-aligned with dataBean's list.
                for (int i = 0; i < dataBean.getSpecificationList().size(); i++) {
                    GoodsManagerGoodsDetailsModel.DataBean.SpecificationListBean o = dataBean.getSpecificationList().get(i);
                    SpecificationListModel  specificationListModel ;
                    if (i == sizeSelectPost) {
                        String stockNumFinal;
                        // A specification with a non-empty initNum other than "0" already has
                        // stock, so the second row holds an adjustment signed by the add/reduce
                        // label. With "减少" and entry 5 the result is "-5"; entry "0" gives "0" in
                        // either mode; an empty entry stays empty. Any label other than "增加"
                        // counts as a reduction.
                        if (!TextUtils.isEmpty(o.getInitNum()) && !o.getInitNum().equals("0")) {
                            if (et_stock_desc2.getText().toString().equals("增加")) {
                                if (StockNum2.equals("0")) {
                                    stockNumFinal = "0";
                                }else {
                                    stockNumFinal = StockNum2;
                                }
                            }else {
                                if (StockNum2.equals("0")) {
                                    stockNumFinal = "0";
                                }else {
                                    stockNumFinal = StockNum2.isEmpty() ? "" : "-"+StockNum2;
                                }
                            }
                        }else {
                            // Without initial stock, the first field is editable and holds the
                            // initial stock, which is sent unchanged.
                            stockNumFinal = StockNum;
                        }
                        // "1" flags this specification as the selected one, carrying the entered
                        // stock value and the entered maximum discount purchase count.
                        specificationListModel = new SpecificationListModel(o.getNowPrice(),o.getSpecificationDetails(),"1",stockNumFinal,buyMaxCount);
                    }else {
                        // Unselected specifications get flag "0", stock "0", and keep their
                        // existing maximum discount purchase count.
                        specificationListModel = new SpecificationListModel(o.getNowPrice(),o.getSpecificationDetails(),"0","0",o.getMaxDisBuyNum());
                    }
                    specificationListModels.add(specificationListModel);
                }
                String specJsonE = new Gson().toJson(specificationListModels);
                // Wraps the array in an object, e.g. [{…}] becomes {"specificationList":[{…}]}.
                String SpecificationList = "{\"specificationList\":" + specJsonE + "}";
                // The last argument, the PlatformRatio parameter, is always passed as an empty
                // string here.
                saveClickListener.saveClick(v,id,SpecificationList,discountPrice,"");
                dialog.dismiss();
            }
        });

        // 点击背景Dialog消失
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (dialog.isShowing())
                    dialog.dismiss();
            }
        });
        // 防止点击Dialog其他位置也隐藏
        ll_dialog.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });

        // Delete icons clear their field; clearing fires that field's watcher, which then hides
        // the icon again.
        iv_del_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_discount_price.setText("");
            }
        });

        // Each field has a watcher like this that shows its delete icon only while the field has
        // text, so setText from setData also toggles icon visibility.
        et_discount_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    iv_del_price.setVisibility(View.VISIBLE);
                } else {
                    iv_del_price.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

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
                if (s.toString().length() > 0) {
                    iv_del_stock.setVisibility(View.VISIBLE);
                } else {
                    iv_del_stock.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Same show/hide rule for the adjustment field of a specification that already has stock.
        et_stock_num2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    iv_del_stock2.setVisibility(View.VISIBLE);
                } else {
                    iv_del_stock2.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Same rule for the maximum discount purchase count field.
        et_buyMaxCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    iv_del_buyMaxCount.setVisibility(View.VISIBLE);
                } else {
                    iv_del_buyMaxCount.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        iv_del_buyMaxCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_buyMaxCount.setText("");
            }
        });

        // 修改库存类型
        ll_stock_choose2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add/reduce chooser; its choice is stored only as the text of
                // et_stock_desc2.
                showOperate();
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Bottom-left gravity, full-size layout and a zero offset make the window cover the
        // screen, with content aligned to the bottom.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        return this;
    }

    /**
     * Delegates to the Dialog, so it only works after builder().
     */
    public EditMerchantDiscountDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Delegates to the Dialog, so it only works after builder().
     */
    public EditMerchantDiscountDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Dialog must already exist; call builder() and normally setData() first.
     */
    public void show() {
        dialog.show();
    }

    /**
     * Receives the save result; it is called from the save handler without a null check, so set it
     * before the user can press save.
     */
    private SaveClickListener saveClickListener;

    public interface SaveClickListener {
        /**
         * spec_json is the {"specificationList":[…]} string built on save; discountPrice is the
         * trimmed, non-empty price text.
         */
        void saveClick(View view,String id, String spec_json, String discountPrice,String PlatformRatio);
    }

    public EditMerchantDiscountDialog setSaveClickListener(SaveClickListener saveClickListener){
        this.saveClickListener = saveClickListener;
        return this;
    }

    /**
     * Fills the views and picks the initial specification; requires builder() to have bound the
     * views first.
     */
    public EditMerchantDiscountDialog setData(GoodsManagerGoodsDetailsModel.DataBean dataBean){
        this.dataBean = dataBean;
        tv_goods_name.setText(dataBean.getGoodsName());

        List<String> list = new ArrayList<>();
        // Pictures are stored as one '@'-separated string, e.g. "a@b" gives two entries and a
        // string without '@' gives one entry.
        String[] split = dataBean.getGoodsPics().split("@");
        for (int i = 0; i < split.length; i++) {
            list.add(split[i]);
        }
        rv_goods_logos.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
        logosAdapter = new MerchantGoodsLogosAdapter(context, list);
        rv_goods_logos.setAdapter(logosAdapter);

        List<GoodsManagerGoodsDetailsModel.DataBean.SpecificationListBean> specificationList = dataBean.getSpecificationList();
        rv_goods_size.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
        sizeAdapter = new MerchantGoodsSizeAdapter(context, specificationList);
        rv_goods_size.setAdapter(sizeAdapter);

        // Switching specification updates the shared index, the adapter highlight, the price and
        // the stock fields, mirroring the initial selection below.
        sizeAdapter.setOnItemClickListener(new MerchantGoodsSizeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                sizeSelectPost = position;
                sizeAdapter.setSelectPost(sizeSelectPost);

                tv_price.setText(specificationList.get(position).getNowPrice()+"元");

                // Specifications with stock show their current stock read-only and reveal the
                // add/reduce row; others get an empty, editable initial-stock field.
                if (!TextUtils.isEmpty(specificationList.get(position).getInitNum()) && !specificationList.get(position).getInitNum().equals("0")) {
                    et_stock_num.setText(specificationList.get(position).getStockNum());
                    et_stock_desc.setText("当前库存");
                    et_stock_num.setEnabled(false);
                    // Hidden after setText because setText just made the watcher show it, and the
                    // field is disabled here.
                    iv_del_stock.setVisibility(View.GONE);
                    ll_stock2.setVisibility(View.VISIBLE);
                } else {
                    et_stock_num.setText("");
                    et_stock_desc.setText("初始库存");
                    et_stock_num.setEnabled(true);
                    ll_stock2.setVisibility(View.GONE);
                }

                // Prefilled from the specification's stored limit, replacing whatever was typed
                // for the previous specification.
                et_buyMaxCount.setText(specificationList.get(position).getMaxDisBuyNum());
            }
        });

        // A null or empty list skips selection, leaving sizeSelectPost at its previous value and
        // the stock fields untouched.
        if (specificationList != null && specificationList.size() > 0) {
            // Select the first checked spec with initial stock, otherwise fall back to the first spec
            int i = 0;
            boolean have = true;
            // The loop stops at the first match or after the fallback. For example, given specs
            // (checked "0", initNum "5"), (checked "1", initNum "0") and (checked "1", initNum
            // "3"), it selects index 2. If no spec matches, index 0 is used.
            while (have) {
                if (i < specificationList.size()){
                    // Each scanned index is briefly set as selected; a later match or the fallback
                    // overwrites it, so only the final choice remains.
                    sizeSelectPost = i;
                    sizeAdapter.setSelectPost(i);
                    GoodsManagerGoodsDetailsModel.DataBean.SpecificationListBean o = specificationList.get(i);
                    // getIsChecked() is compared by calling equals on it, so a null value would
                    // throw here.
                    if (o.getIsChecked().equals("1") && !TextUtils.isEmpty(o.getInitNum()) && !o.getInitNum().equals("0")) {
                        tv_price.setText(o.getNowPrice()+"元");
                        if (!TextUtils.isEmpty(o.getInitNum()) && !o.getInitNum().equals("0")) {
                            et_stock_num.setText(o.getStockNum());
                            et_stock_desc.setText("当前库存");
                            et_stock_num.setEnabled(false);
                            iv_del_stock.setVisibility(View.GONE);
                            ll_stock2.setVisibility(View.VISIBLE);
                        } else {
                            et_stock_num.setText("");
                            et_stock_desc.setText("初始库存");
                            et_stock_num.setEnabled(true);
                            ll_stock2.setVisibility(View.GONE);
                        }

                        et_buyMaxCount.setText(o.getMaxDisBuyNum());
                        have = false;
                    }else {
                        i++;
                    }
                }else {
                    // Fallback branch, reached when the index has passed the last element without
                    // a match.
                    sizeSelectPost = 0;
                    sizeAdapter.setSelectPost(0);
                    tv_price.setText(specificationList.get(0).getNowPrice()+"元");

                    if (!TextUtils.isEmpty(specificationList.get(0).getInitNum()) && !specificationList.get(0).getInitNum().equals("0")) {
                        et_stock_num.setText(specificationList.get(0).getStockNum());
                        et_stock_desc.setText("当前库存");
                        et_stock_num.setEnabled(false);
                        iv_del_stock.setVisibility(View.GONE);
                        ll_stock2.setVisibility(View.VISIBLE);
                    } else {
                        et_stock_num.setText("");
                        et_stock_desc.setText("初始库存");
                        et_stock_num.setEnabled(true);
                        ll_stock2.setVisibility(View.GONE);
                    }

                    et_buyMaxCount.setText(specificationList.get(0).getMaxDisBuyNum());
                    have = false;
                }
            }

        }

        // Runs last and prefills the item's existing discount, which also shows the price delete
        // icon through the watcher when it is non-empty.
        et_discount_price.setText(dataBean.getDiscount());

        return this;
    }

    /**
     * Builds a new action sheet each time; neither option can be dismissed by cancel or outside
     * touch, so the user must pick one.
     */
    public void showOperate() {
        new ActionSheetDialog(context).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("增加", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // This exact text is what the save handler compares against to
                                // treat the entry as an increase.
                                et_stock_desc2.setText("增加");
                            }
                        })
                .addSheetItem("减少", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Any text other than "增加", this one included, makes the save
                                // handler prefix the entry with a minus sign.
                                et_stock_desc2.setText("减少");
                            }
                        }).show();
    }
}
