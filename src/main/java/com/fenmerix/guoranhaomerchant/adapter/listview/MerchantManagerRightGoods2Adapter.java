/*
 * Adapts a list of goods for a ListView, one row per goods item showing its image, name, a status
 * label and a nested vertical list of its specifications. getView reuses inflated rows through a
 * ViewHolder kept in each row's tag. On every bind it also builds a fresh
 * MerchantManagerRightGoods3Adapter and fills it with only the specifications marked checked. When
 * none is checked, the nested list is hidden and a placeholder text shows instead.
 */
package com.fenmerix.guoranhaomerchant.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.MerchantManagerRightGoods3Adapter;
import com.fenmerix.guoranhaomerchant.customview.MyRecyclerView;
import com.fenmerix.guoranhaomerchant.model.CouponMouldList;
import com.fenmerix.guoranhaomerchant.model.GoodsManagerRightMenuModel;

import java.util.ArrayList;
import java.util.List;

public class MerchantManagerRightGoods2Adapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Rows are read from the caller's own list object, so a change to that list reaches the screen
     * only after notifyDataSetChanged.
     */
    private List<GoodsManagerRightMenuModel.DataBean.GoodsTypeSecondVOBean.GoodsInfoVOListBean> datas;

    public MerchantManagerRightGoods2Adapter(Context context, List<GoodsManagerRightMenuModel.DataBean.GoodsTypeSecondVOBean.GoodsInfoVOListBean> datas) {
        this.context = context;
        this.datas = datas;
        inflater = LayoutInflater.from(context);
    }

    //刷新数据
    public void setData(List<CouponMouldList.DataBean> list) {
        list.clear();
        list.addAll(list);
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * A status of "-1" gives view type 0 and any other status gives type 1, which matches the
     * count of 2 above; getStatus must not return null or equals throws.
     */
    @Override
    public int getItemViewType(int position) {
        if (datas.get(position).getStatus().equals("-1")) {
            return 0;
        }

        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when the ListView has no recycled view to offer, and the holder
        // saves the findViewById lookups for later binds.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_merchant_right_goods2, null);
            holder = new ViewHolder();
            holder.iv_goods_logo = convertView.findViewById(R.id.iv_goods_logo);
            holder.tv_goods_name = convertView.findViewById(R.id.tv_goods_name);
            holder.tv_status = convertView.findViewById(R.id.tv_status);
            holder.tv_no_datas = convertView.findViewById(R.id.tv_no_datas);
            holder.rv_goods_size = convertView.findViewById(R.id.rv_goods_size);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GoodsManagerRightMenuModel.DataBean.GoodsTypeSecondVOBean.GoodsInfoVOListBean goodsInfoVOListBean = datas.get(position);
        //加载商品图片
        Glide.with(context).load(goodsInfoVOListBean.getGoodsLogo()).placeholder(R.drawable.image_empty).into(holder.iv_goods_logo);
        holder.tv_goods_name.setText(goodsInfoVOListBean.getGoodsName());

        // Only a status of exactly "1" shows the label. Both branches set the visibility, so a
        // recycled row never keeps the previous item's state.
        if (goodsInfoVOListBean.getStatus().equals("1")) {
            holder.tv_status.setVisibility(View.VISIBLE);
        } else {
            holder.tv_status.setVisibility(View.GONE);
        }

        //触摸事件交给规格列表自身处理
        ViewHolder finalHolder = holder;
        // The listener returns whatever the nested list's onTouchEvent returns, and a true result
        // marks the event consumed. A new listener replaces the old one on each bind.
        holder.rv_goods_size.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return finalHolder.rv_goods_size.onTouchEvent(event);
            }
        });
        List<GoodsManagerRightMenuModel.DataBean.GoodsTypeSecondVOBean.GoodsInfoVOListBean.SpecificationListBean> specificationList = goodsInfoVOListBean.getSpecificationList();

        //刷新商品规格列表
        List<GoodsManagerRightMenuModel.DataBean.GoodsTypeSecondVOBean.GoodsInfoVOListBean.SpecificationListBean> specificationListBeans = new ArrayList<>();
        // A new layout manager and adapter are attached on every bind, so a recycled row never
        // shows specifications from its earlier goods item.
        holder.rv_goods_size.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        MerchantManagerRightGoods3Adapter adapter = new MerchantManagerRightGoods3Adapter(context, specificationListBeans);
        holder.rv_goods_size.setAdapter(adapter);

        //商品规格被选择的才显示
        if (specificationList != null && specificationList.size() > 0) {
            for (int i = 0; i < specificationList.size(); i++) {
                GoodsManagerRightMenuModel.DataBean.GoodsTypeSecondVOBean.GoodsInfoVOListBean.SpecificationListBean specificationListBean = specificationList.get(i);
                // Only specifications whose isChecked is "1" are kept. For three specifications
                // flagged "1", "0" and "1", the nested list gets two rows.
                if (specificationListBean.getIsChecked().equals("1")) {
                    specificationListBeans.add(specificationListBean);
                }
            }
        }

        // The list was handed to the adapter while still empty, so notifyDataSetChanged runs once
        // entries have been added. With no entries, tv_no_datas takes the nested list's place.
        if (specificationListBeans.size() > 0) {
            holder.rv_goods_size.setVisibility(View.VISIBLE);
            holder.tv_no_datas.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            holder.rv_goods_size.setVisibility(View.GONE);
            holder.tv_no_datas.setVisibility(View.VISIBLE);
        }

        return convertView;
    }


    /**
     * Cached child views of one row, stored with setTag on first inflation and read back with
     * getTag when the row is recycled.
     */
    class ViewHolder {
        ImageView iv_goods_logo;
        TextView tv_goods_name;
        TextView tv_status;
        MyRecyclerView rv_goods_size;
        TextView tv_no_datas;
    }

}
