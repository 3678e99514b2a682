package com.fenmerix.guoranhaomerchant.model;

/**
 * One goods entry of a combo, written to JSON with Gson for update_combo_goods_info.
 */
public class GoodsComboListModel {

    private String id;
    private String count;
    private String specificationDetails;

    public GoodsComboListModel(String id, String count, String specificationDetails) {
        this.id = id;
        this.count = count;
        this.specificationDetails = specificationDetails;
    }
}
