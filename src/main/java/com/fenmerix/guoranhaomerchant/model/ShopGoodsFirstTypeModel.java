package com.fenmerix.guoranhaomerchant.model;

/**
 * A shop's top goods category (goods_first_type): typeCode, typeName and defaultSelected (1 marks the
 * highlighted one) as in the image library, with its id and order.
 */
public class ShopGoodsFirstTypeModel {

    public static class DataBean extends GoodsImageLineModel.DataBean {

        private String id;
        private String typeOrder;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTypeOrder() {
            return typeOrder;
        }

        public void setTypeOrder(String typeOrder) {
            this.typeOrder = typeOrder;
        }
    }
}
