package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import com.fenmerix.guoranhaomerchant.model.ShopGoodsSecondTypeModel;

import java.util.List;

/**
 * The shop's goods subcategories in a column; ChangeItemColor marks the chosen row.
 */
public class ShopGoodsEditLeftAdapter extends GoodsImageRowAdapter {

    public ShopGoodsEditLeftAdapter(List<ShopGoodsSecondTypeModel.DataBean> rows) {
        super(rows);
    }
}
