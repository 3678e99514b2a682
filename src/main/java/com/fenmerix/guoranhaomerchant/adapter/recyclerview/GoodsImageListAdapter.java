/*
 * Shows goods, each row holding a name and a nested three-column grid of that item's images. On
 * every bind, the item's paths string is split on '@' into ImageBean entries and given a new
 * ImageAdapter. Tapping an image stores its path through SPUtil under chooseImagePath and redraws
 * every row. Tapping a row goes through onClick to the OnItemClickListener with the row's
 * position.
 */
package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.model.GoodsImageListModel;
import com.fenmerix.guoranhaomerchant.model.ImageBean;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品图片列表适配器
 */
public class GoodsImageListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * May be null, in which case getItemCount returns 0. The list is held by reference.
     */
    private List<GoodsImageListModel.DataBean> GoodsListModels = null;
    private final Context mContext;

    public GoodsImageListAdapter(List<GoodsImageListModel.DataBean> GoodsListModels, Context context) {
        this.GoodsListModels = GoodsListModels;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_image_list, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        GoodsImageListModel.DataBean obj = GoodsListModels.get(position);
        // A null entry skips all binding, so a recycled holder keeps whatever it showed before.
        if (obj != null) {
            viewHolder.itemView.setTag(position);
            viewHolder.itemView.setOnClickListener(this);
            viewHolder.tv_good_name.setText(obj.getName());
            String paths = obj.getPaths();
            String[] imgs = paths.split("@");
            final List<ImageBean> imageBeanList = new ArrayList<>();
            for (int i = 0; i < imgs.length; i++) {
                ImageBean imageBean = new ImageBean(imgs[i], false);
                imageBeanList.add(imageBean);
            }
            // A new layout manager and adapter are made on every bind. They replace any left on
            // the recycled nested list.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
            viewHolder.rv_goods_image.setLayoutManager(layoutManager);
            ImageAdapter imageAdapter = new ImageAdapter(imageBeanList, paths, mContext);
            viewHolder.rv_goods_image.setAdapter(imageAdapter);
            // Inside this handler, position is the index of the tapped image in imageBeanList, not
            // the row position.
            imageAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The chosen path is saved before notifyDataSetChanged. The redraw rebinds the
                    // outer rows, and each rebind rebuilds its nested grid.
                    SPUtil.put("chooseImagePath", imageBeanList.get(position).getImagePath());
                    Log.e("devtag", "被选中的唯一图片是(ImageAdapter)：" + imageBeanList.get(position).getImagePath() );
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return GoodsListModels == null ? 0 : GoodsListModels.size();
    }

    /**
     * Views of one goods row, filled by ButterKnife.bind in the constructor.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_good_name)
        TextView tv_good_name;
        @BindView(R.id.rv_goods_image)
        RecyclerView rv_goods_image;

        public View itemView;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onClick(View v) {
        // The row's Integer tag is set on each bind, so the position reported is the one at the
        // last bind.
        int position = (Integer) v.getTag();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Optional. While it is null, row taps are ignored.
     */
    private OnItemClickListener onItemClickListener;
}
