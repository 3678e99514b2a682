package com.fenmerix.guoranhaomerchant.model;

/**
 * A shop's goods subcategory (goods_second_type): typeCode and typeName as in the image library, with
 * its id and order.
 */
public class ShopGoodsSecondTypeModel {

    public static class DataBean extends GoodsImageRowModel.DataBean {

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
