package com.fenmerix.guoranhaomerchant.adapter.recyclerview;

import com.fenmerix.guoranhaomerchant.model.ShopGoodsFirstTypeModel;

import java.util.List;

/**
 * The shop's top goods categories in a strip; the selected one (defaultSelected 1) is underlined.
 */
public class ShopGoodsEditHeadAdapter extends GoodsImageLineAdapter {

    public ShopGoodsEditHeadAdapter(List<ShopGoodsFirstTypeModel.DataBean> lines) {
        super(lines);
    }
}
