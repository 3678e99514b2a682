/*
 * Shows gift goods as RecyclerView rows with a tap-to-select mark, seeding the selection from a
 * JSON array of goods ids. The constructor parses that array into goodsIdList, and setData then
 * marks each item whose id appears in it and refreshes the list. onBindViewHolder fills a row from
 * its bean and picks the checked icon by app theme. A tap on the mark flips the bean's choose flag
 * and redraws every row. Selection lives on the beans in data, the same list object the caller
 * passed in, so setData must run before rows are bound.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import android.content.Context;
import android.graphics.Paint;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.model.GoodsGiftListModel;
import com.fenmerix.guoranhaomerchant.utils.DisplayUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FullGiftChooseAdapter extends RecyclerView.Adapter  {
    private List<GoodsGiftListModel.DataBean.ObjectsBean> data;
    private Context context;
    private String chooseGoodsId;
    /**
     * Ids to preselect. It stays an empty list when goodsId is null or empty, and then setData
     * marks nothing.
     */
    private List<String> goodsIdList = new ArrayList<>();
    public FullGiftChooseAdapter(Context context, String goodsId) {
        this.context = context;
        this.chooseGoodsId=goodsId;
        if (!TextUtils.isEmpty(goodsId)) {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            // Expects a JSON array of strings; for example ["12","30"] gives a two-element list.
            // Gson throws on malformed text.
            goodsIdList = gson.fromJson(goodsId, type);
        }
    }

    public void setData(List<GoodsGiftListModel.DataBean.ObjectsBean> data) {
        this.data = data;
        //设置默认项
        for (int i = 0; i < data.size(); i++) {
            GoodsGiftListModel.DataBean.ObjectsBean goodsBean = data.get(i);
            String goodsId = goodsBean.getId();
            //选中的项
            for (int j = 0; j < goodsIdList.size(); j++) {
              String newGoodsId=goodsIdList.get(j);
              if (goodsId.equals(newGoodsId)){
                  goodsBean.setChoose(true);
                  data.set(i,goodsBean);
              }
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_full_gift_choose, parent, false);
        RecyclerView.ViewHolder viewHolder = new ChooseViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChooseViewHolder chooseViewHolder = (ChooseViewHolder) holder;
        final GoodsGiftListModel.DataBean.ObjectsBean objectsBean = data.get(position);
        // Glide shows the placeholder drawable until the logo has loaded.
        Glide.with(context).load(objectsBean.getGoodsLogo()).placeholder(R.drawable.image_empty).into(chooseViewHolder.iv_goods_logo);
        chooseViewHolder.tv_good_name.setText(objectsBean.getGoodsName());
        chooseViewHolder.tv_weight.setText(objectsBean.getSpecInfo());
        // The gift price is shown as zero, and the item's current price appears struck through as
        // the old price.
        chooseViewHolder.tv_current_price.setText("￥0");
        chooseViewHolder.tv_old_price.setText("￥" + objectsBean.getNowPrice());
        // setFlags replaces all of the paint's flags with the strike-through flag; it does not add
        // to them.
        chooseViewHolder.tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        int stock = objectsBean.getPackageNum();
        chooseViewHolder.tv_stock.setText(stock + "");
        // Zero stock is drawn in red. Any other count, negative included, is drawn in gray.
        if (stock == 0) {
            chooseViewHolder.tv_stock.setTextColor(context.getResources().getColor(R.color.red_btn));
        } else {
            chooseViewHolder.tv_stock.setTextColor(context.getResources().getColor(R.color.half_gray));
        }
        if (objectsBean.isChoose()) {
            // Theme values 0, 1 and 2 each pick their own checked icon. Any other value loads
            // nothing, so the recycled view keeps whatever image it last held.
            if (App.getMainTheme()==0){
                Glide.with(context).load(R.mipmap.chooseyes).into(chooseViewHolder.iv_choose);

            }else if (App.getMainTheme()==1){
                Glide.with(context).load(R.mipmap.chooseyes01).into(chooseViewHolder.iv_choose);
            }else if (App.getMainTheme()==2){
                Glide.with(context).load(R.mipmap.chooseyes02).into(chooseViewHolder.iv_choose);
            }
        }else {
            Glide.with(context).load(R.mipmap.choose_no).into(chooseViewHolder.iv_choose);
        }
        // Each tap appends the item's id to goodsIdList whether the item is being selected or
        // deselected, then flips the bean's flag. goodsIdList is read again only by a later
        // setData.
        chooseViewHolder.iv_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean chooseStatus = objectsBean.isChoose();
                goodsIdList.add(objectsBean.getId());
                Log.e("lixl", DisplayUtils.listToString(goodsIdList));
                GoodsGiftListModel.DataBean.ObjectsBean goodsBean=data.get(position);
                goodsBean.setChoose(!chooseStatus);
                data.set(position,goodsBean);
                // A full refresh rebinds every row, so this row's icon is redrawn from the flipped
                // flag.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setData is
        // called.
        if (data != null && data.size() > 0)
            return data.size();
        return 0;
    }

    public static class ChooseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_goods_logo)
        ImageView iv_goods_logo;
        @BindView(R.id.tv_good_name)
        TextView tv_good_name;
        @BindView(R.id.tv_weight)
        TextView tv_weight;
        @BindView(R.id.tv_current_price)
        TextView tv_current_price;
        @BindView(R.id.tv_old_price)
        TextView tv_old_price;
        @BindView(R.id.tv_stock)
        TextView tv_stock;
        @BindView(R.id.iv_choose)
        ImageView iv_choose;

        public ChooseViewHolder(View view) {
            super(view);
            // ButterKnife.bind finds this holder's _ViewBinding class and fills the annotated
            // fields from view.
            ButterKnife.bind(this, view);
        }
    }
}
