/*
 * Fills a ListView with read-only rows, one per SpecificationListModel, each showing its
 * specification text, current price and stock count. A row is inflated once and then reused
 * through a holder stored in the view's tag, so getView only rebinds the three texts on a recycled
 * row.
 */
package com.fenmerix.guoranhaomerchant.adapter.listview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.model.SpecificationListModel;

import java.util.List;

/**
 * 新增商品中的可选规格适配器
 */

public class MerchantGoodsSizeNewGoodsAdapter extends BaseAdapter {

    private Context context;

    /**
     * Backing list read directly by getCount, getItem and getView; a null list makes getCount
     * throw.
     */
    private List<SpecificationListModel> datas;

    private LayoutInflater inflater;

    public MerchantGoodsSizeNewGoodsAdapter(Context context,
                                            List<SpecificationListModel> datas) {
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
        MyViewHolder holder = null;
        // A null convertView means there is no row to reuse: inflate one, look up its three
        // TextViews once and keep them in the tag so later reuses skip findViewById.
        if (view == null) {
            view = inflater.inflate(R.layout.item_merchant_size_new_goods, null);
            holder = new MyViewHolder();
            holder.tv_size = view.findViewById(R.id.tv_size);
            holder.tv_price = view.findViewById(R.id.tv_price);
            holder.tv_stock_num = view.findViewById(R.id.tv_stock_num);
            view.setTag(holder);
        } else {
            holder = (MyViewHolder) view.getTag();
        }
        //执行内容
        SpecificationListModel model = datas.get(i);
        holder.tv_size.setText(model.getSpecificationDetails());

        // A null or empty price or stock shows "0", so a reused row always gets a value for this
        // item; e.g. a null stock shows 0.
        holder.tv_price.setText(TextUtils.isEmpty(model.getNowPrice()) ? "0" : model.getNowPrice());
        holder.tv_stock_num.setText(TextUtils.isEmpty(model.getStockNum()) ? "0" : model.getStockNum());

        return view;
    }

    class MyViewHolder {
        TextView tv_size;
        TextView tv_price;
        TextView tv_stock_num;
    }
}
