/*
 * The outer class declares nothing of its own. DataBean holds one aisle row with its id, aisle
 * label, assigned goods id and name, and two package counts, and every field has a setter.
 */
package com.fenmerix.guoranhaomerchant.model;

/**
 * An aisle of a vending machine (aisle_goods_list gives the machine's rows of aisles).
 */
public class ShopWatmRoadModel {

    public static class DataBean {

        private String id;
        private String aisle;
        /**
         * goodsId and goodsName are set independently, so changing an aisle's goods means calling
         * both setters to keep them in step.
         */
        private String goodsId;
        private String goodsName;
        /**
         * goodsPackage and maxPackage are Strings, so comparing them needs parsing. Nothing here
         * checks goodsPackage against maxPackage, and the setters accept null or any text.
         */
        private String goodsPackage;
        private String maxPackage;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAisle() {
            return aisle;
        }

        public void setAisle(String aisle) {
            this.aisle = aisle;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsPackage() {
            return goodsPackage;
        }

        public void setGoodsPackage(String goodsPackage) {
            this.goodsPackage = goodsPackage;
        }

        public String getMaxPackage() {
            return maxPackage;
        }

        public void setMaxPackage(String maxPackage) {
            this.maxPackage = maxPackage;
        }
    }
}
