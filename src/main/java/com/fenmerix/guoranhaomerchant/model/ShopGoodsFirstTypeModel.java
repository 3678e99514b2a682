package com.fenmerix.guoranhaomerchant.model;

/**
 * A shop's top goods category (goods_first_type); defaultSelected 1 marks the highlighted one.
 */
public class ShopGoodsFirstTypeModel {

    public static class DataBean {

        private String id;
        private String typeCode;
        private String typeName;
        private String typeOrder;
        private int defaultSelected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getTypeOrder() {
            return typeOrder;
        }

        public void setTypeOrder(String typeOrder) {
            this.typeOrder = typeOrder;
        }

        public int getDefaultSelected() {
            return defaultSelected;
        }

        public void setDefaultSelected(int defaultSelected) {
            this.defaultSelected = defaultSelected;
        }
    }
}
