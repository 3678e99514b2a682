/*
 * Maps a page of accepted orders from a JSON reply into nested beans. The reply's data object
 * holds a list of orders, and each order holds its customer, pickup, money and status fields plus
 * a list of goods lines. Every value, including amounts, counts and flags, is kept as a String
 * exactly as received, so callers parse values before doing arithmetic or comparisons. Setters on
 * every level let a setter-based JSON parser fill the whole tree.
 */
package com.fenmerix.guoranhaomerchant.model;

import java.util.List;

/**
 * The accepted orders of the old order screens (order_list_take, today_order_list): one page of
 * orders in data.objects.
 */
public class AcceptOrderModel {

    /**
     * Stays null until it is set or filled by a parser, so callers check it before reading the
     * orders.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The orders of one page, in the order the reply lists them. It is null when the reply has
         * no objects array and empty when the array is empty.
         */
        private List<ObjectsBean> objects;

        public List<ObjectsBean> getObjects() {
            return objects;
        }

        public void setObjects(List<ObjectsBean> objects) {
            this.objects = objects;
        }

        public static class ObjectsBean {

            /**
             * Kept as text, so no numeric conversion can change the order code.
             */
            private String orderCode;
            /**
             * The status as sent, a String rather than an enum, so an unexpected value is stored
             * as it is and does not fail the parse.
             */
            private String orderStatus;
            private String customName;
            private String customMobile;
            private String receiveAddress;
            private String pickUpMethod;
            private String pickUpCode;
            /**
             * A flag carried as text, not a boolean, so callers compare its string value.
             */
            private String isMachineGoods;
            private String courierType;
            private String firm;
            private String createTime;
            private String note;
            /**
             * couponMoney, postCost and realPayMoney are Strings, so any sum or comparison needs
             * parsing first. A missing field stays null rather than reading as zero.
             */
            private String couponMoney;
            private String postCost;
            private String realPayMoney;
            /**
             * The goods lines of this order. It is null when the reply omits them, so loops over
             * it must guard against null.
             */
            private List<OrderDetailsListBean> orderDetailsList;

            public String getOrderCode() {
                return orderCode;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(String orderStatus) {
                this.orderStatus = orderStatus;
            }

            public String getCustomName() {
                return customName;
            }

            public void setCustomName(String customName) {
                this.customName = customName;
            }

            public String getCustomMobile() {
                return customMobile;
            }

            public void setCustomMobile(String customMobile) {
                this.customMobile = customMobile;
            }

            public String getReceiveAddress() {
                return receiveAddress;
            }

            public void setReceiveAddress(String receiveAddress) {
                this.receiveAddress = receiveAddress;
            }

            public String getPickUpMethod() {
                return pickUpMethod;
            }

            public void setPickUpMethod(String pickUpMethod) {
                this.pickUpMethod = pickUpMethod;
            }

            public String getPickUpCode() {
                return pickUpCode;
            }

            public void setPickUpCode(String pickUpCode) {
                this.pickUpCode = pickUpCode;
            }

            public String getIsMachineGoods() {
                return isMachineGoods;
            }

            public void setIsMachineGoods(String isMachineGoods) {
                this.isMachineGoods = isMachineGoods;
            }

            public String getCourierType() {
                return courierType;
            }

            public void setCourierType(String courierType) {
                this.courierType = courierType;
            }

            public String getFirm() {
                return firm;
            }

            public void setFirm(String firm) {
                this.firm = firm;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getCouponMoney() {
                return couponMoney;
            }

            public void setCouponMoney(String couponMoney) {
                this.couponMoney = couponMoney;
            }

            public String getPostCost() {
                return postCost;
            }

            public void setPostCost(String postCost) {
                this.postCost = postCost;
            }

            public String getRealPayMoney() {
                return realPayMoney;
            }

            public void setRealPayMoney(String realPayMoney) {
                this.realPayMoney = realPayMoney;
            }

            public List<OrderDetailsListBean> getOrderDetailsList() {
                return orderDetailsList;
            }

            public void setOrderDetailsList(List<OrderDetailsListBean> orderDetailsList) {
                this.orderDetailsList = orderDetailsList;
            }

            /**
             * One goods line of an order: name, quantity, unit price, line total and spec text,
             * all as Strings.
             */
            public static class OrderDetailsListBean {

                private String goodsName;
                /**
                 * A count held as text. Integer.parseInt("3") gives 3, but a null or blank value
                 * throws, so parsing needs a guard.
                 */
                private String buyNumber;
                private String nowPrice;
                /**
                 * Stored as sent and not recomputed: nothing here checks it against buyNumber
                 * times nowPrice.
                 */
                private String goodsAllMoney;
                private String specInfo;

                public String getGoodsName() {
                    return goodsName;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                public String getBuyNumber() {
                    return buyNumber;
                }

                public void setBuyNumber(String buyNumber) {
                    this.buyNumber = buyNumber;
                }

                public String getNowPrice() {
                    return nowPrice;
                }

                public void setNowPrice(String nowPrice) {
                    this.nowPrice = nowPrice;
                }

                public String getGoodsAllMoney() {
                    return goodsAllMoney;
                }

                public void setGoodsAllMoney(String goodsAllMoney) {
                    this.goodsAllMoney = goodsAllMoney;
                }

                public String getSpecInfo() {
                    return specInfo;
                }

                public void setSpecInfo(String specInfo) {
                    this.specInfo = specInfo;
                }
            }
        }
    }
}
