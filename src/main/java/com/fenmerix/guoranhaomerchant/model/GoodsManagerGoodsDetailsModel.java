/*
 * Carries one goods item's details in data: its id, name, pictures, discount and gift money, plus
 * a list of specifications with price, stock and purchase limits. Every class here exposes getters
 * only, so nothing in this code can change a value once set, and whatever builds it must write the
 * private fields directly.
 */
package com.fenmerix.guoranhaomerchant.model;

import java.util.List;

public class GoodsManagerGoodsDetailsModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String goodsName;
        private String goodsPics;
        private String discount;
        private String giftmoney;
        /**
         * Null until filled; check it before iterating the specifications.
         */
        private List<SpecificationListBean> specificationList;

        public String getId() {
            return id;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsPics() {
            return goodsPics;
        }

        public String getDiscount() {
            return discount;
        }

        public String getGiftmoney() {
            return giftmoney;
        }

        public List<SpecificationListBean> getSpecificationList() {
            return specificationList;
        }

        public static class SpecificationListBean {

            /**
             * Prices and counts below are all strings; parse them before comparing stock with a
             * purchase limit.
             */
            private String specificationDetails;
            private String nowPrice;
            private String initNum;
            private String stockNum;
            private String maxDisBuyNum;
            /**
             * A String rather than a boolean, so compare its text; null means the flag was absent.
             */
            private String isChecked;

            public String getSpecificationDetails() {
                return specificationDetails;
            }

            public String getNowPrice() {
                return nowPrice;
            }

            public String getInitNum() {
                return initNum;
            }

            public String getStockNum() {
                return stockNum;
            }

            public String getMaxDisBuyNum() {
                return maxDisBuyNum;
            }

            public String getIsChecked() {
                return isChecked;
            }
        }
    }
}
