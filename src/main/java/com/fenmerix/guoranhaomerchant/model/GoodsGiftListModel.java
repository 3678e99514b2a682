/*
 * Holds one page of gift goods as DataBean.objects, each ObjectsBean carrying the goods' ids,
 * name, logo, spec text, price, package count and status as received. The choose mark sits on the
 * same objects as the received data, so replacing the list with a freshly loaded page drops every
 * mark unless the marks are copied over first.
 */
package com.fenmerix.guoranhaomerchant.model;

import java.util.List;

/**
 * A page of a store's gift goods (not for sale), from goods_gift_list; choose is the
 * app's own mark of the gifts picked.
 */
public class GoodsGiftListModel {

    public static class DataBean {

        /**
         * Null until set; check it before iterating.
         */
        private List<ObjectsBean> objects;

        public List<ObjectsBean> getObjects() {
            return objects;
        }

        public void setObjects(List<ObjectsBean> objects) {
            this.objects = objects;
        }

        public static class ObjectsBean {

            private String id;
            private String firmId;
            private String goodsName;
            private String goodsLogo;
            private String specInfo;
            /**
             * The price is text; parse it before comparing or adding prices.
             */
            private String nowPrice;
            /**
             * An int, so it reads 0 when the value was never set.
             */
            private int packageNum;
            /**
             * An int whose values are not interpreted here; it reads 0 when never set.
             */
            private int status;
            /**
             * Defaults to false, so every newly built gift starts unpicked.
             */
            private boolean choose;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getFirmId() {
                return firmId;
            }

            public void setFirmId(String firmId) {
                this.firmId = firmId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsLogo() {
                return goodsLogo;
            }

            public void setGoodsLogo(String goodsLogo) {
                this.goodsLogo = goodsLogo;
            }

            public String getSpecInfo() {
                return specInfo;
            }

            public void setSpecInfo(String specInfo) {
                this.specInfo = specInfo;
            }

            public String getNowPrice() {
                return nowPrice;
            }

            public void setNowPrice(String nowPrice) {
                this.nowPrice = nowPrice;
            }

            public int getPackageNum() {
                return packageNum;
            }

            public void setPackageNum(int packageNum) {
                this.packageNum = packageNum;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * Boolean getter named with "is", following the JavaBean pattern for boolean
             * properties.
             */
            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }
        }
    }
}
