/*
 * Holds one image subcategory as a type code and its display name, both plain strings.
 */
package com.fenmerix.guoranhaomerchant.model;

/**
 * A subcategory of the image library (goods_image_row).
 */
public class GoodsImageRowModel {

    public static class DataBean {

        /**
         * Text code; compare it with equals rather than ==.
         */
        private String typeCode;
        private String typeName;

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
    }
}
