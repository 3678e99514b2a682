package com.fenmerix.guoranhaomerchant.model;

/**
 * A shop's goods subcategory (goods_second_type).
 */
public class ShopGoodsSecondTypeModel {

    public static class DataBean {

        private String id;
        private String typeCode;
        private String typeName;
        private String typeOrder;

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
    }
}
