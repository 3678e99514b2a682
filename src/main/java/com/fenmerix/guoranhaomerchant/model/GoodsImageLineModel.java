/*
 * Holds one top image category as a code, a display name and a selection flag, with no wrapper
 * field on the outer class.
 */
package com.fenmerix.guoranhaomerchant.model;

/**
 * A top category of the image library (goods_image_line); defaultSelected 1 marks the highlighted one.
 */
public class GoodsImageLineModel {

    public static class DataBean {

        /**
         * Text code; compare it with equals, not ==.
         */
        private String typeCode;
        private String typeName;
        /**
         * An int, so a category sent without the flag reads 0, not 1, and is not the marked one.
         */
        private int defaultSelected;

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

        public int getDefaultSelected() {
            return defaultSelected;
        }

        public void setDefaultSelected(int defaultSelected) {
            this.defaultSelected = defaultSelected;
        }
    }
}
