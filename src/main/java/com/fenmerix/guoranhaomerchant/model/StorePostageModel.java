package com.fenmerix.guoranhaomerchant.model;

/**
 * The store's postage plans as post_cost_item_list lists them: the same fields as one plan.
 */
public class StorePostageModel {

    public static class StorePostageDetailData extends StorePostageOneModel.StorePostageDetailData {
    }
}
