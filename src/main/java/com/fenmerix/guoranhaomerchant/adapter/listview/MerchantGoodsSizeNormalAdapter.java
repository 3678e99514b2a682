/*
 * Fills a ListView with an editable row for each specification of an existing goods item: price,
 * stock, and, once an initial stock exists, a second block for entering a stock change with an
 * increase/decrease chooser. getView reuses rows through a holder in the view tag, resets the
 * row's fields from the item, and switches between initial-stock entry and read-only current-stock
 * display depending on getInitNum. It then attaches click listeners that clear fields and text
 * watchers that show each clear icon only while its field has text. Tapping the chooser calls
 * showOperate, whose dialog writes the picked label back into that row.
 */
package com.fenmerix.guoranhaomerchant.adapter.listview;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.customview.dialog.ActionSheetDialog;
import com.fenmerix.guoranhaomerchant.model.GoodsManagerGoodsDetailsModel;

import java.util.List;

/**
 * 普通商品中 可选规格中的适配器
 */

public class MerchantGoodsSizeNormalAdapter extends BaseAdapter {

    private Context context;

    /**
     * Backing list read by getCount, getItem and getView; a null list makes getCount throw.
     */
    private List<GoodsManagerGoodsDetailsModel.DataBean.SpecificationListBean> datas;

    private LayoutInflater inflater;

    public MerchantGoodsSizeNormalAdapter(Context context,
                                          List<GoodsManagerGoodsDetailsModel.DataBean.SpecificationListBean> datas) {
        this.context = context;
        this.datas = datas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyViewHolder holder;
        // With no row to reuse, inflate one and cache all its views in a holder stored in the tag;
        // a reused row takes the holder from its tag instead.
        if (view == null) {
            view = inflater.inflate(R.layout.item_merchant_size_normal, null);
            holder = new MyViewHolder();
            holder.tv_size = view.findViewById(R.id.tv_size);
            holder.et_price = view.findViewById(R.id.et_price);
            holder.iv_del_price = view.findViewById(R.id.iv_del_price);
            holder.et_stock_num = view.findViewById(R.id.et_stock_num);
            holder.iv_del_stock = view.findViewById(R.id.iv_del_stock);
            holder.et_stock_desc = view.findViewById(R.id.et_stock_desc);
            holder.ll_stock2 = view.findViewById(R.id.ll_stock2);
            holder.ll_stock_choose2 = view.findViewById(R.id.ll_stock_choose2);
            holder.et_stock_desc2 = view.findViewById(R.id.et_stock_desc2);
            holder.et_stock_num2 = view.findViewById(R.id.et_stock_num2);
            holder.iv_del_stock2 = view.findViewById(R.id.iv_del_stock2);
            // Captures the chooser's label as inflated, once per new row, so every bind can put it
            // back before the row shows another item.
            holder.stockDesc2Default = holder.et_stock_desc2.getText();

            view.setTag(holder);
        } else {
            holder = (MyViewHolder) view.getTag();
        }
        //执行内容
        GoodsManagerGoodsDetailsModel.DataBean.SpecificationListBean model = datas.get(i);
        holder.tv_size.setText(model.getSpecificationDetails());
        holder.et_price.setText(model.getNowPrice());
        // Clearing the change amount and restoring the chooser label on every bind keeps a reused
        // row from showing what was typed or chosen for a different item.
        holder.et_stock_num2.setText("");
        holder.et_stock_desc2.setText(holder.stockDesc2Default);

        // A null, empty or "0" initial stock means none is set yet, so the stock field is emptied,
        // made editable and the change block hidden; any other value, e.g. "5", shows the current
        // stock from getStockNum read-only and reveals the change block.
        if (TextUtils.isEmpty(model.getInitNum()) || (model.getInitNum().equals("0"))) {
            //未设置初始库存时,可输入初始库存
            holder.et_stock_num.setText("");
            holder.et_stock_desc.setText("初始库存");
            holder.et_stock_num.setEnabled(true);
            holder.ll_stock2.setVisibility(View.GONE);
        } else {
            //已有初始库存时,显示当前库存,不可编辑
            holder.et_stock_num.setText(model.getStockNum());
            holder.et_stock_desc.setText("当前库存");
            holder.et_stock_num.setEnabled(false);
            // The stock cannot be edited in this branch, so its clear icon is hidden.
            holder.iv_del_stock.setVisibility(View.GONE);
            holder.ll_stock2.setVisibility(View.VISIBLE);
        }
        //清空价格
        holder.iv_del_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //清空内容
                holder.et_price.setText("");
            }
        });
        //设置文字改变
        holder.et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().length() > 0) {
                    holder.iv_del_price.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_del_price.setVisibility(View.GONE);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        //清空库存
        holder.iv_del_stock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //清空内容
                holder.et_stock_num.setText("");
            }
        });
        //清空库存2
        holder.iv_del_stock2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //清空内容
                holder.et_stock_num2.setText("");
            }
        });

        //库存内容改变时候,出现与消失
        holder.et_stock_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().length() > 0) {
                    holder.iv_del_stock.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_del_stock.setVisibility(View.GONE);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        //库存内容改变时候,出现与消失
        holder.et_stock_num2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().length() > 0) {
                    holder.iv_del_stock2.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_del_stock2.setVisibility(View.GONE);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        //选择
        holder.ll_stock_choose2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //弹出新增或减少
                showOperate(holder.et_stock_desc2);
            }
        });


        return view;
    }

    /**
     * 显示数量改变
     *
     * @param et_stock_desc2
     */
    public void showOperate(TextView et_stock_desc2) {
        // The dialog is built with cancel and touch-outside dismissal turned off; each of its two
        // items writes its own label into the given TextView, and that label is the only thing
        // this method changes.
        new ActionSheetDialog(context)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("增加", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                //改变内容
                                et_stock_desc2.setText("增加");
                            }
                        })
                .addSheetItem("减少", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                //改变内容
                                et_stock_desc2.setText("减少");
                            }
                        })
                .show();

    }

    /**
     * Caches one row's views plus the chooser's default label taken at inflation.
     */
    class MyViewHolder {
        //规格
        TextView tv_size;
        //输入框中的价格
        EditText et_price;
        //清除当前价格
        ImageView iv_del_price;
        //输入库存内容
        EditText et_stock_num;
        //清除库存内容
        ImageView iv_del_stock;
        //说明当前库存或初始化库存
        TextView et_stock_desc;
        //包含当前库存, 当前库存变动数量, 当前规格总库存 布局
        LinearLayout ll_stock2;
        //选择规格库存 增加减少的布局
        LinearLayout ll_stock_choose2;
        //选择规格库存 增加减少
        TextView et_stock_desc2;
        /**
         * Amount to add or subtract, emptied on every bind.
         */
        EditText et_stock_num2;
        /**
         * Clear icon for that amount, shown only while it has text.
         */
        ImageView iv_del_stock2;
        //增加减少的初始文字
        CharSequence stockDesc2Default;

    }
}
