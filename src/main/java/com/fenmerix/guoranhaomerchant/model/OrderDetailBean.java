/*
 * Maps the order-detail reply. Its data holds orderInfo, which is the order with its customer,
 * delivery, money and goods lines, and refundRecord, which holds the refund apply time. Every
 * class here has getters only, so values arrive only through reflective JSON parsing, and an
 * object the reply omits, such as refundRecord, stays null. Amounts and times are kept as the
 * Strings the server sent, so any arithmetic has to parse them first. OrderInfoBean is also
 * written back to JSON and read as OrderDetailToPrintBean, and that step depends on the two
 * classes sharing field names.
 */
package com.fenmerix.guoranhaomerchant.model;

import java.util.List;

public class OrderDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private OrderInfoBean orderInfo;
        private RefundRecordBean refundRecord;

        public OrderInfoBean getOrderInfo() {
            return orderInfo;
        }

        public RefundRecordBean getRefundRecord() {
            return refundRecord;
        }

        public static class OrderInfoBean {

            /**
             * activityType is an int, so a reply without it reads as 0, the same as an explicit 0.
             */
            private int activityType;
            private String orderCode;
            private String createTime;
            private String payTime;
            private String customName;
            private String customMobile;
            private String receiveAddress;
            private String latitude;
            private String longitude;
            /**
             * pickUpMethod is a String here but an int in OrderListModel's list entries, so
             * comparing a list row with its detail needs a conversion.
             */
            private String pickUpMethod;
            private String pickUpCode;
            private String preSendTime;
            private String goodsMoney;
            private String couponMoney;
            private String postCost;
            private String realPayMoney;
            private String groupStatus;
            /**
             * orderDetailsList is null, not empty, when the reply has no such array, so loops over
             * getOrderDetailsList need a null check.
             */
            private List<OrderDetailsListBean> orderDetailsList;
            // This field and the ones below are read only by tspl_print/PrintHelper (as
            // OrderDetailToPrintBean) after Gson writes this bean back to JSON.
            private String orderCount;
            private String payMethod;
            private String note;
            private String isMachineGoods;
            private String derateAmount;
            private String firstOrderOff;
            /**
             * The print bean has a same-named field for each field from orderCount down to
             * firmAddress, and also for orderCode, the customer fields and the money fields.
             * Renaming one of these here silently drops it from the printout. activityType,
             * latitude, longitude, pickUpCode, preSendTime and groupStatus have no counterpart in
             * the print bean and are not carried over.
             */
            private String firmName;
            private String firmLinkMan;
            private String firmLinkTel;
            private String firmAddress;

            public int getActivityType() {
                return activityType;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getPayTime() {
                return payTime;
            }

            public String getCustomName() {
                return customName;
            }

            public String getCustomMobile() {
                return customMobile;
            }

            public String getReceiveAddress() {
                return receiveAddress;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getPickUpMethod() {
                return pickUpMethod;
            }

            public String getPickUpCode() {
                return pickUpCode;
            }

            public String getPreSendTime() {
                return preSendTime;
            }

            public String getGoodsMoney() {
                return goodsMoney;
            }

            public String getCouponMoney() {
                return couponMoney;
            }

            public String getPostCost() {
                return postCost;
            }

            public String getRealPayMoney() {
                return realPayMoney;
            }

            public String getGroupStatus() {
                return groupStatus;
            }

            public List<OrderDetailsListBean> getOrderDetailsList() {
                return orderDetailsList;
            }

            public static class OrderDetailsListBean {

                /**
                 * The print bean's line type has goodsName and buyNumber but not goodsLogo or
                 * nowPrice, so those two are dropped when a line is read for printing.
                 */
                private String goodsLogo;
                private String goodsName;
                private String nowPrice;
                private String buyNumber;
                // This field and the ones below are read only by tspl_print/PrintHelper (as
                // OrderDetailToPrintBean) after Gson writes this bean back to JSON.
                private String goodsAllMoney;
                /**
                 * isGift is an int, so a line without it reads as 0 both here and on the print
                 * side.
                 */
                private int isGift;

                public String getGoodsLogo() {
                    return goodsLogo;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public String getNowPrice() {
                    return nowPrice;
                }

                public String getBuyNumber() {
                    return buyNumber;
                }
            }
        }

        /**
         * RefundRecordBean carries only applyTime, and getRefundRecord returns null when the reply
         * has no refundRecord object.
         */
        public static class RefundRecordBean {

            private String applyTime;

            public String getApplyTime() {
                return applyTime;
            }
        }
    }
}
