package com.fenmerix.guoranhaomerchant.model;

/**
 * An aisle of a vending machine after restocking, as add_aisle_goods hands it back.
 */
public class AddWatmGoodsModel {

    /** The same fields as an aisle of the machine's list. */
    public static class DataBean extends ShopWatmRoadModel.DataBean {
    }
}
