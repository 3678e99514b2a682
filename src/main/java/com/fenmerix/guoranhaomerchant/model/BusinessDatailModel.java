/*
 * Holds one response as nested plain beans: a status code and status text, plus one payload that
 * groups an earnings record, an order record and a refund record. The order record also carries a
 * list of line items. Every field has a getter and a setter, and no method validates, converts or
 * copies anything; each setter stores the given value or reference, and each getter returns it as
 * stored. Money amounts and times are kept as strings, so any sum, comparison or date arithmetic
 * must parse them outside this code. The few int fields read 0 until they are set.
 */
package com.fenmerix.guoranhaomerchant.model;

import java.util.List;

/**
 * Top-level envelope. In a fresh instance statusCode, statusStr and data are all null, so a caller
 * must check getData() for null before reaching into the nested beans.
 */
public class BusinessDatailModel {

    /**
     * Kept as a String, so a status check compares text, for example with equals, rather than
     * numbers; this code gives no meaning to any value.
     */
    private String statusCode;
    /**
     * Text that goes with statusCode; it is stored and returned unchanged.
     */
    private String statusStr;
    /**
     * The only payload; it stays null until setData is called.
     */
    private DataBean data;

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    /**
     * Replaces the whole payload reference; the previous DataBean is left as it was and is no
     * longer reachable from this model.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusStr() {
        return statusStr;
    }

    /**
     * Returns the stored DataBean itself, so a change made through it is seen by every holder of
     * this model.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Groups the three records one payload can hold. Each has its own setter and nothing ties them
     * together, so any of them can be null whatever the others hold.
     */
    public static class DataBean {

        /**
         * Null until setEarnings is called; getEarnings then returns that same object.
         */
        private EarningsBean earnings;
        /**
         * Null until setOrderInfo is called; the order's line items hang off this object, not off
         * DataBean.
         */
        private OrderInfoBean orderInfo;
        /**
         * Null until setRefundRecord is called; nothing here checks that its orderCode matches the
         * one in orderInfo.
         */
        private RefundRecordBean refundRecord;

        public RefundRecordBean getRefundRecord() {
            return refundRecord;
        }

        public void setRefundRecord(RefundRecordBean refundRecord) {
            this.refundRecord = refundRecord;
        }

        public void setOrderInfo(OrderInfoBean orderInfo) {
            this.orderInfo = orderInfo;
        }

        public OrderInfoBean getOrderInfo() {
            return orderInfo;
        }
        public EarningsBean getEarnings() {
            return earnings;
        }

        public void setEarnings(EarningsBean earnings) {
            this.earnings = earnings;
        }

        /**
         * One refund record. All seventeen fields are Strings, money and times included, so none
         * of them is parsed or range-checked here.
         */
        public static class RefundRecordBean{

            private String id;
            /**
             * Held apart from id; this class neither derives one from the other nor compares them.
             */
            private String refundRecordId;
            private String user;
            private String orderCode;
            /**
             * The amount stays text. A value such as "12.50" must be parsed, for example with new
             * BigDecimal("12.50"), before it can be summed or compared; a null value throws
             * NullPointerException there and a blank one throws NumberFormatException.
             */
            private String refundMoney;
            private String refundReason;
            /**
             * Times are plain strings. Comparing two of them as strings gives time order only when
             * both use the same fixed-width format.
             */
            private String applyTime;
            private String applyName;
            private String rejectReason;
            private String refundTime;
            /**
             * checkStatus and status are separate strings. This class neither derives one from the
             * other nor keeps them in step.
             */
            private String checkStatus;
            private String checkReason;
            private String note;
            private String createTime;
            private String status;
            /**
             * checkUser and confirmUser are independent strings; either may be null while the
             * other is set.
             */
            private String checkUser;
            private String confirmUser;



            /**
             * Like every getter in this bean, it returns null for a field that was never set.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRefundRecordId() {
                return refundRecordId;
            }

            public void setRefundRecordId(String refundRecordId) {
                this.refundRecordId = refundRecordId;
            }

            public String getUser() {
                return user;
            }

            public void setUser(String user) {
                this.user = user;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public String getRefundMoney() {
                return refundMoney;
            }

            public void setRefundMoney(String refundMoney) {
                this.refundMoney = refundMoney;
            }

            public String getRefundReason() {
                return refundReason;
            }

            public void setRefundReason(String refundReason) {
                this.refundReason = refundReason;
            }

            public String getApplyTime() {
                return applyTime;
            }

            public void setApplyTime(String applyTime) {
                this.applyTime = applyTime;
            }

            public String getApplyName() {
                return applyName;
            }

            public void setApplyName(String applyName) {
                this.applyName = applyName;
            }

            public String getRejectReason() {
                return rejectReason;
            }

            public void setRejectReason(String rejectReason) {
                this.rejectReason = rejectReason;
            }

            public String getRefundTime() {
                return refundTime;
            }

            public void setRefundTime(String refundTime) {
                this.refundTime = refundTime;
            }

            public String getCheckStatus() {
                return checkStatus;
            }

            public void setCheckStatus(String checkStatus) {
                this.checkStatus = checkStatus;
            }

            public String getCheckReason() {
                return checkReason;
            }

            public void setCheckReason(String checkReason) {
                this.checkReason = checkReason;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getCheckUser() {
                return checkUser;
            }

            public void setCheckUser(String checkUser) {
                this.checkUser = checkUser;
            }

            public String getConfirmUser() {
                return confirmUser;
            }

            public void setConfirmUser(String confirmUser) {
                this.confirmUser = confirmUser;
            }
        }

        /**
         * One earnings entry. It mixes String fields with a single int field, type.
         */
        public static class EarningsBean {

            private String id;
            private String firmId;
            private String firmType;
            /**
             * A primitive int, so it reads 0 when never set; an absent type cannot be told apart
             * from a type of 0.
             */
            private int type;
            /**
             * The amount is text; like refundMoney, it must be parsed before any arithmetic.
             */
            private String money;
            /**
             * An orderCode field also appears in RefundRecordBean and OrderInfoBean; no code here
             * checks that the three hold the same value.
             */
            private String orderCode;
            private String note;
            private String createTime;
            /**
             * Stored exactly as given; no format is applied or checked.
             */
            private String userMobile;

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

            public String getFirmType() {
                return firmType;
            }

            public void setFirmType(String firmType) {
                this.firmType = firmType;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getUserMobile() {
                return userMobile;
            }

            public void setUserMobile(String userMobile) {
                this.userMobile = userMobile;
            }
        }

        /**
         * A nested record whose nine fields are all Strings; it is declared beside the other beans
         * and has the same get/set shape.
         */
        public static class BrokerageBean {

            private String id;
            private String firmId;
            /**
             * brokerage and orderMoney are separate strings. Nothing here derives one from the
             * other, so any ratio between them must be computed after both are parsed.
             */
            private String brokerage;
            private String orderCode;
            private String orderMoney;
            private String note;
            private String createTime;
            private String pickUpMethod;
            /**
             * Here and in OrderInfoBean this is a String rather than a boolean, so callers compare
             * its text; this code fixes no set of allowed values.
             */
            private String isMachineGoods;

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

            public String getBrokerage() {
                return brokerage;
            }

            public void setBrokerage(String brokerage) {
                this.brokerage = brokerage;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public String getOrderMoney() {
                return orderMoney;
            }

            public void setOrderMoney(String orderMoney) {
                this.orderMoney = orderMoney;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getPickUpMethod() {
                return pickUpMethod;
            }

            public void setPickUpMethod(String pickUpMethod) {
                this.pickUpMethod = pickUpMethod;
            }

            public String getIsMachineGoods() {
                return isMachineGoods;
            }

            public void setIsMachineGoods(String isMachineGoods) {
                this.isMachineGoods = isMachineGoods;
            }
        }


        /**
         * One order: money, customer, firm, pickup, time and location fields, plus a list of line
         * items. Getters and setters are interleaved in no fixed order, but each of the
         * thirty-nine fields has both a getter and a setter.
         */
        public static class OrderInfoBean {

            private String orderCode;
            private String finishTime;
            private String orderStatus;
            private String customRequest;
            /**
             * orderMoney, realPayMoney, goodsMoney, postCost, couponMoney and derateAmount are
             * independent strings. This class does not compute any of them from the others; each
             * holds only what was set.
             */
            private String orderMoney;
            private String realPayMoney;
            /**
             * A primitive int that reads 0 when unset; no code here maps its numbers to named
             * methods.
             */
            private int payMethod;
            private String orderLogo;
            /**
             * Same as payMethod: 0 when never set, with no mapping of values defined here.
             */
            private int orderType;
            private String customName;
            private String customMobile;
            private String createTime;
            private String note;
            private String sendTime;
            private String payTime;
            private String goodsMoney;
            private String receiveAddress;
            private String coupon;

            /**
             * A money string like the others; it must be parsed before it is added to any other
             * amount.
             */
            private String postCost;


            private String couponMoney;
            /**
             * A third int field; an unset value reads 0, just as an explicit 0 does.
             */
            private int activityType;
            private String pickUpMethod;
            private String pickUpCode;
            private String derateAmount;
            /**
             * Text, not a boolean; see the matching field in BrokerageBean.
             */
            private String isMachineGoods;
            private String courierType;
            private String firmName;
            private String firmLinkTel;
            private String firmLinkMan;
            private String firstOrderOff;
            private String firmAddress;
            /**
             * A count held as text. For example, "3" must go through Integer.parseInt before use,
             * and null or a non-numeric value throws NumberFormatException.
             */
            private String orderCount;
            private String groupStatus;
            /**
             * refundBeginTime, refundedTime and preSendTime are plain strings. Their order is only
             * meaningful once parsed, or when they share one fixed-width format.
             */
            private String refundBeginTime;
            private String refundedTime;
            private String preSendTime;
            /**
             * Coordinates are strings. Double.parseDouble("31.23") gives 31.23, but null throws
             * NullPointerException, so check for null before converting.
             */
            private String latitude;
            private String longitude;

            public String getRefundBeginTime() {
                return refundBeginTime;
            }

            public void setRefundBeginTime(String refundBeginTime) {
                this.refundBeginTime = refundBeginTime;
            }

            public String getRefundedTime() {
                return refundedTime;
            }

            public void setRefundedTime(String refundedTime) {
                this.refundedTime = refundedTime;
            }

            public String getPreSendTime() {
                return preSendTime;
            }

            public void setPreSendTime(String preSendTime) {
                this.preSendTime = preSendTime;
            }

            /**
             * Writes the same field that getPickUpMethod reads further down; the two are only
             * placed apart.
             */
            public void setPickUpMethod(String pickUpMethod) {
                this.pickUpMethod = pickUpMethod;
            }

            public String getPostCost() {
                return postCost;
            }

            public void setPostCost(String postCost) {
                this.postCost = postCost;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            /**
             * Declared after the first accessors but still an ordinary field. It is null until
             * setOrderDetailsList is called, not an empty list, so a loop over
             * getOrderDetailsList() needs a null check first.
             */
            private List<OrderDetailsListBean> orderDetailsList;

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public void setFinishTime(String finishTime) {
                this.finishTime = finishTime;
            }

            public void setOrderStatus(String orderStatus) {
                this.orderStatus = orderStatus;
            }

            public void setCustomRequest(String customRequest) {
                this.customRequest = customRequest;
            }

            public String getFirstOrderOff() {
                return firstOrderOff;
            }

            public void setFirstOrderOff(String firstOrderOff) {
                this.firstOrderOff = firstOrderOff;
            }

            public String getGroupStatus() {
                return groupStatus;
            }

            public void setGroupStatus(String groupStatus) {
                this.groupStatus = groupStatus;
            }

            public String getOrderCount() {
                return orderCount;
            }

            public void setOrderCount(String orderCount) {
                this.orderCount = orderCount;
            }

            public String getFirmAddress() {
                return firmAddress;
            }

            public void setFirmAddress(String firmAddress) {
                this.firmAddress = firmAddress;
            }

            public void setOrderMoney(String orderMoney) {
                this.orderMoney = orderMoney;
            }

            public void setRealPayMoney(String realPayMoney) {
                this.realPayMoney = realPayMoney;
            }

            public void setPayMethod(int payMethod) {
                this.payMethod = payMethod;
            }

            public void setOrderLogo(String orderLogo) {
                this.orderLogo = orderLogo;
            }

            public void setOrderType(int orderType) {
                this.orderType = orderType;
            }

            public void setCustomName(String customName) {
                this.customName = customName;
            }

            public void setCustomMobile(String customMobile) {
                this.customMobile = customMobile;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public void setSendTime(String sendTime) {
                this.sendTime = sendTime;
            }

            public void setPayTime(String payTime) {
                this.payTime = payTime;
            }

            public void setGoodsMoney(String goodsMoney) {
                this.goodsMoney = goodsMoney;
            }

            public void setReceiveAddress(String receiveAddress) {
                this.receiveAddress = receiveAddress;
            }

            public void setCoupon(String coupon) {
                this.coupon = coupon;
            }

            public void setCouponMoney(String couponMoney) {
                this.couponMoney = couponMoney;
            }

            public void setActivityType(int activityType) {
                this.activityType = activityType;
            }

            public void setPickUpCode(String pickUpCode) {
                this.pickUpCode = pickUpCode;
            }

            public void setDerateAmount(String derateAmount) {
                this.derateAmount = derateAmount;
            }

            public void setIsMachineGoods(String isMachineGoods) {
                this.isMachineGoods = isMachineGoods;
            }

            public void setFirmName(String firmName) {
                this.firmName = firmName;
            }

            public void setFirmLinkTel(String firmLinkTel) {
                this.firmLinkTel = firmLinkTel;
            }

            public void setFirmLinkMan(String firmLinkMan) {
                this.firmLinkMan = firmLinkMan;
            }

            /**
             * Stores the caller's list reference without copying it. Later adds or removes on that
             * list show through getOrderDetailsList, and the reverse also holds.
             */
            public void setOrderDetailsList(List<OrderDetailsListBean> orderDetailsList) {
                this.orderDetailsList = orderDetailsList;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public String getFinishTime() {
                return finishTime;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public String getCustomRequest() {
                return customRequest;
            }

            public String getOrderMoney() {
                return orderMoney;
            }

            public String getRealPayMoney() {
                return realPayMoney;
            }

            public int getPayMethod() {
                return payMethod;
            }

            public String getOrderLogo() {
                return orderLogo;
            }

            public int getOrderType() {
                return orderType;
            }

            public String getCustomName() {
                return customName;
            }

            public String getCustomMobile() {
                return customMobile;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getNote() {
                return note;
            }

            public String getSendTime() {
                return sendTime;
            }

            public String getPayTime() {
                return payTime;
            }

            public String getGoodsMoney() {
                return goodsMoney;
            }

            public String getReceiveAddress() {
                return receiveAddress;
            }

            public String getCoupon() {
                return coupon;
            }

            public String getCouponMoney() {
                return couponMoney;
            }

            public int getActivityType() {
                return activityType;
            }

            public String getPickUpMethod() {
                return pickUpMethod;
            }

            public String getPickUpCode() {
                return pickUpCode;
            }

            public String getDerateAmount() {
                return derateAmount;
            }

            public String getCourierType() {
                return courierType;
            }

            public void setCourierType(String courierType) {
                this.courierType = courierType;
            }

            public String getIsMachineGoods() {
                return isMachineGoods;
            }

            public String getFirmName() {
                return firmName;
            }

            public String getFirmLinkTel() {
                return firmLinkTel;
            }

            public String getFirmLinkMan() {
                return firmLinkMan;
            }

            /**
             * Returns the stored list itself, so a caller that changes it changes this order's
             * items.
             */
            public List<OrderDetailsListBean> getOrderDetailsList() {
                return orderDetailsList;
            }

            /**
             * One line item of an order. Three fields are primitive ints (isGift, goods,
             * takeAwayNum), and the rest are Strings.
             */
            public static class OrderDetailsListBean {
                /**
                 * The explicit 0 equals Java's default for an int, so it changes nothing at
                 * construction; setIsGift later overwrites it. This code gives no meaning to
                 * values other than the stored number.
                 */
                private int isGift = 0;

                public int getIsGift() {
                    return isGift;
                }

                /**
                 * Stores any int as given; the value is not checked against a range.
                 */
                public void setIsGift(int isGift) {
                    this.isGift = isGift;
                }

                /**
                 * A primitive int, so an unset value reads 0, unlike goodsCode, which reads null.
                 */
                private int goods;
                private String goodsCode;
                private String goodsName;
                private String goodsLogo;
                private String goodsWeight;
                /**
                 * goodsNum and buyNumber are Strings, while takeAwayNum is an int. Nothing here
                 * relates the three, so each must be read on its own.
                 */
                private String goodsNum;
                /**
                 * A single String; this code does not split it into several pictures.
                 */
                private String goodsPics;
                /**
                 * nomalPrice and nowPrice are both text, with the field names used as they stand;
                 * parse each before comparing, since "9.90" sorts after "10.00" as a string.
                 */
                private String nomalPrice;
                private String nowPrice;
                private String goodsContext;
                private String buyNumber;
                /**
                 * Reads 0 when never set, the same as an explicit 0.
                 */
                private int takeAwayNum;
                private String specInfo;
                /**
                 * Stored as given and not computed from nowPrice and buyNumber here. If a caller
                 * needs that product, for example "2.50" times "4" equals 10.00, it must parse
                 * both strings first.
                 */
                private String goodsAllMoney;

                public void setGoods(int goods) {
                    this.goods = goods;
                }

                public void setGoodsCode(String goodsCode) {
                    this.goodsCode = goodsCode;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                public void setGoodsLogo(String goodsLogo) {
                    this.goodsLogo = goodsLogo;
                }

                public void setGoodsWeight(String goodsWeight) {
                    this.goodsWeight = goodsWeight;
                }

                public void setGoodsNum(String goodsNum) {
                    this.goodsNum = goodsNum;
                }

                public void setGoodsPics(String goodsPics) {
                    this.goodsPics = goodsPics;
                }

                public void setNomalPrice(String nomalPrice) {
                    this.nomalPrice = nomalPrice;
                }

                public void setNowPrice(String nowPrice) {
                    this.nowPrice = nowPrice;
                }

                public void setGoodsContext(String goodsContext) {
                    this.goodsContext = goodsContext;
                }

                public void setTakeAwayNum(int takeAwayNum) {
                    this.takeAwayNum = takeAwayNum;
                }

                public int getGoods() {
                    return goods;
                }

                public String getGoodsCode() {
                    return goodsCode;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public String getGoodsLogo() {
                    return goodsLogo;
                }

                public String getGoodsWeight() {
                    return goodsWeight;
                }

                public String getGoodsNum() {
                    return goodsNum;
                }

                public String getGoodsPics() {
                    return goodsPics;
                }

                public String getNomalPrice() {
                    return nomalPrice;
                }

                public String getNowPrice() {
                    return nowPrice;
                }

                public String getGoodsContext() {
                    return goodsContext;
                }

                public String getBuyNumber() {
                    return buyNumber;
                }

                public int getTakeAwayNum() {
                    return takeAwayNum;
                }

                public void setBuyNumber(String buyNumber) {
                    this.buyNumber = buyNumber;
                }

                public String getSpecInfo() {
                    return specInfo;
                }

                public void setSpecInfo(String specInfo) {
                    this.specInfo = specInfo;
                }

                /**
                 * Returns the stored string unchanged; null if setGoodsAllMoney was never called.
                 */
                public String getGoodsAllMoney() {
                    return goodsAllMoney;
                }

                /**
                 * Overwrites any earlier value; the amount's format is not checked.
                 */
                public void setGoodsAllMoney(String goodsAllMoney) {
                    this.goodsAllMoney = goodsAllMoney;
                }
            }
        }
    }
}
