/*
 * Maps the order-list reply, where the list sits two levels down as data.data. The outer class has
 * only a getter and is filled reflectively, while DataBeanX and its DataBean entries carry setters
 * so that fastjson can build them too. Each entry summarizes one order with its status flags,
 * pick-up method and code, goods count, brokerage and a list of goods image strings.
 */
package com.fenmerix.guoranhaomerchant.model;

import java.util.List;

public class OrderListModel {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    /**
     * Also parsed by fastjson (utils/http/HttpUtils), which fills fields through setters.
     */
    public static class DataBeanX {

        /**
         * data is null, not empty, when the reply omits the array, so callers iterating getData
         * need a null check. setData stores the list it is given as is.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String orderCode;
            /**
             * orderStatus, isShopAffirm, pickUpMethod and activityType are ints, so any that the
             * reply omits read as 0, indistinguishable from an explicit 0.
             */
            private int orderStatus;
            private int isShopAffirm;
            /**
             * pickUpMethod is an int here but a String in OrderDetailBean.OrderInfoBean, so
             * matching the two needs a conversion.
             */
            private int pickUpMethod;
            private int activityType;
            private String groupStatus;
            private String createTime;
            /**
             * allGoodsCount and brokerage are Strings, so summing or comparing them requires
             * parsing first.
             */
            private String allGoodsCount;
            private String brokerage;
            /**
             * goodsLogo holds several image strings per order, whereas each detail line carries a
             * single goodsLogo String.
             */
            private List<String> goodsLogo;
            private String pickUpCode;

            public String getOrderCode() {
                return orderCode;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            public int getIsShopAffirm() {
                return isShopAffirm;
            }

            public void setIsShopAffirm(int isShopAffirm) {
                this.isShopAffirm = isShopAffirm;
            }

            public int getPickUpMethod() {
                return pickUpMethod;
            }

            public void setPickUpMethod(int pickUpMethod) {
                this.pickUpMethod = pickUpMethod;
            }

            public int getActivityType() {
                return activityType;
            }

            public void setActivityType(int activityType) {
                this.activityType = activityType;
            }

            public String getGroupStatus() {
                return groupStatus;
            }

            public void setGroupStatus(String groupStatus) {
                this.groupStatus = groupStatus;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getAllGoodsCount() {
                return allGoodsCount;
            }

            public void setAllGoodsCount(String allGoodsCount) {
                this.allGoodsCount = allGoodsCount;
            }

            public String getBrokerage() {
                return brokerage;
            }

            public void setBrokerage(String brokerage) {
                this.brokerage = brokerage;
            }

            public List<String> getGoodsLogo() {
                return goodsLogo;
            }

            public void setGoodsLogo(List<String> goodsLogo) {
                this.goodsLogo = goodsLogo;
            }

            public String getPickUpCode() {
                return pickUpCode;
            }

            public void setPickUpCode(String pickUpCode) {
                this.pickUpCode = pickUpCode;
            }
        }
    }
}
