/*
 * Holds one order record as plain mutable Java objects in three layers. The outer class keeps a
 * status code, a status string and a single DataBean. DataBean keeps the order-level values plus a
 * list of OrderDetailsListBean entries, and each entry keeps the values for one line of goods. No
 * method computes, checks or converts anything: each getter returns its own field and each setter
 * overwrites it, so a caller reaches line data by walking getData(), then getOrderDetailsList(),
 * then each element. No call order is required, but a read before the matching write yields the
 * field's default.
 */
package com.fenmerix.guoranhaomerchant.model;

import java.util.List;

/**
 * Declares no constructor, so Java supplies a public no-argument one, and a fresh instance has
 * statusCode, statusStr and data all null until the setters run. Nothing here is synchronized, so
 * this class gives no visibility guarantee for an instance written on one thread and read on
 * another.
 */
public class OrderDetailToQrModel {

    /**
     * Kept as a String rather than a number, so a caller comparing it must compare text; for
     * example "200" and "0200" are different values here, and a null code is stored as given.
     */
    private String statusCode;
    /**
     * Free text beside statusCode; neither field is checked against the other, so a caller can set
     * any pair.
     */
    private String statusStr;
    /**
     * The single payload object. It stays null until setData is called, so chaining
     * getData().getOrderDetailsList() on an instance whose data was never set throws
     * NullPointerException.
     */
    private DataBean data;


    /**
     * Returns the stored text unchanged, including null when nothing was set.
     */
    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the given reference itself, so later changes made through that DataBean are seen
     * through getData() too; passing null clears the payload.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declared static, so it can be built without an outer instance, as new
     * OrderDetailToQrModel.DataBean(), and attached later with setData. Like the outer class it
     * has only the implicit no-argument constructor and no validation, so any field may hold null,
     * zero or negative values.
     */
    public static class DataBean {

        /**
         * Primitive double, so an unset amount reads as 0.0 rather than null, and a caller cannot
         * tell a value that was never set from an explicit zero. Sums of double amounts are binary
         * fractions; for instance 0.1 + 0.2 gives 0.30000000000000004 in Java.
         */
        private double killMoney;
        private String id;
        private String orderId;
        private String orderCode;
        /**
         * Held as an int, so it defaults to 0 when unset; the class attaches no meaning to any
         * particular value and accepts any int.
         */
        private int orderStatus;
        private String customRequest;
        /**
         * Amounts in this class are split between doubles, such as orderMoney, realPayMoney,
         * postCost, goodsMoney and generalMoney, and Strings, such as couponMoney, derateAmount,
         * derateFreight and backMoney. Arithmetic that mixes the two kinds needs the String values
         * parsed first.
         */
        private double orderMoney;
        /**
         * No relation to orderMoney is enforced; the class stores whatever two values it is given,
         * so realPayMoney may be larger than, smaller than or equal to it.
         */
        private double realPayMoney;
        /**
         * An int code that reads 0 on a new instance; no range is checked by its setter.
         */
        private int payMethod;
        private String orderLogo;
        private int orderType;
        private String customName;
        private String customMobile;
        /**
         * Times such as createTime, sendTime and payTime are held as Strings, so the class does
         * not parse, order or compare them. Sorting them as text matches time order only if every
         * value shares one fixed-width format.
         */
        private String createTime;
        private String note;
        private String sendTime;
        private String payTime;
        /**
         * Unlike orderStatus, this status is a String, so an unset value is null rather than 0,
         * and comparing it with an int needs a conversion first.
         */
        private String delStatus;
        private double postCost;
        private double goodsMoney;
        private double generalMoney;
        private String realSendTime;
        private String receiveTime;
        private String receiveAddress;
        /**
         * Stored as text. Turning it into a number with Double.parseDouble throws
         * NumberFormatException on non-numeric text such as "" and NullPointerException on null,
         * and the class guards against neither.
         */
        private String couponMoney;
        private String linkOff;
        private int activityType;
        private String couponStrategy;
        private String score;
        private String offCoupon;
        private String offScore;
        /**
         * An int, so an unset value reads 0; compare orderId and id, which are Strings and read
         * null when unset.
         */
        private int cuserId;
        private String message;
        private String cancelTime;
        private String sysNote;
        private int pickUpMethod;
        private int firmId;
        private String pickUpCode;
        /**
         * Flag-like fields here come in two kinds: String ones, such as isSendMessage and isBill,
         * that read null when unset, and int ones, such as isContainJuice, isOffline,
         * isMachineGoods and killIsNot, that read 0. The same emptiness test therefore differs by
         * field.
         */
        private String isSendMessage;
        private double monthCardMoney;
        private String discount;
        /**
         * A double kept apart from monthCardMoney; the two are independent, and no total of them
         * is stored or computed.
         */
        private double mothReduceMoney;
        private String isBill;
        private String billName;
        private String billStatus;
        private String billTariff;
        private String prePayId;
        private String derateAmount;
        private String coupon;
        /**
         * No link to orderDetailsList is kept, and setting the list does not update this count.
         * With two entries of buyNumber 3 each, the count still reads whatever was last set, or 0
         * if it was never set.
         */
        private int allGoodsCount;
        /**
         * A single String, not built from the goodsName values in orderDetailsList; it changes
         * only through its own setter.
         */
        private String allGoodsName;
        private int isContainJuice;
        private String juiceDeliverTime;
        private int barterCount;
        private String orderFrom;
        private String orderFromWXPay;
        private int isOffline;
        private int isMachineGoods;
        /**
         * Differs from sendMsgcount only in the case of one letter. The two are separate fields
         * with separate accessor pairs, so setting one leaves the other unchanged.
         */
        private String sendMsgCount;
        private String firmName;
        private String finishTime;
        /**
         * Holds the list reference exactly as passed and is null until set. An empty list and a
         * null list are different states that callers must both handle.
         */
        private List<OrderDetailsListBean> orderDetailsList;
        private String firm;
        private String firmLinkTel;
        private String firmLinkMan;
        private String goodsBase;
        private String goodsBuynumber;
        private String goodsRandom;
        private String oldAddress;
        private String derateFreight;
        /**
         * Second of the two near-identical message-count fields; setSendMsgcount writes only here,
         * and getSendMsgCount never reads it.
         */
        private String sendMsgcount;
        private String cancelMin;
        /**
         * An int total kept apart from the per-entry takeAwayNum values. No sum is computed, so
         * after entries holding 1 and 2 this still holds its own value.
         */
        private int takeAwayNums;
        private String watmStatus;
        private String firstOrderOff;
        private String offItemVal;
        /**
         * Coordinates are Strings, so using them as numbers means parsing each one, with the same
         * exceptions as for any numeric text. Latitude and longitude are set separately, so one
         * may be filled while the other is still null.
         */
        private String latitude;
        private String longitude;
        private String courierType;
        private String firmAddress;
        /**
         * A double here, while OrderDetailsListBean has a field of the same name held as a String;
         * copying one into the other needs a conversion in each direction.
         */
        private double goodsWeight;
        private String machineUnTakenTime;
        private String backMoney;
        /**
         * Name kept as spelled, and its accessors getExIsNOt and setExIsNOt match its capitals.
         */
        private String exIsNOt;
        private String exchangeFruitRcdId;
        private String estimatedTime;
        private int killIsNot;
        /**
         * Another double amount that defaults to 0.0; nothing in the class combines it with the
         * other amounts.
         */
        private double specialMoney;


        /**
         * Accessors here are grouped in a different order from the fields; killMoney, for example,
         * is declared first, but its getter sits much later. The order has no effect on behaviour.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        /**
         * Returns the stored time text. A null here only means the setter was never called or was
         * given null, since the class keeps no history.
         */
        public String getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getCustomRequest() {
            return customRequest;
        }

        public void setCustomRequest(String customRequest) {
            this.customRequest = customRequest;
        }

        /**
         * Returns the double as stored, with no rounding to any number of decimal places.
         */
        public double getOrderMoney() {
            return orderMoney;
        }

        public void setOrderMoney(double orderMoney) {
            this.orderMoney = orderMoney;
        }

        public double getRealPayMoney() {
            return realPayMoney;
        }

        public void setRealPayMoney(double realPayMoney) {
            this.realPayMoney = realPayMoney;
        }

        public int getPayMethod() {
            return payMethod;
        }

        public void setPayMethod(int payMethod) {
            this.payMethod = payMethod;
        }

        public String getOrderLogo() {
            return orderLogo;
        }

        public void setOrderLogo(String orderLogo) {
            this.orderLogo = orderLogo;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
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

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getDelStatus() {
            return delStatus;
        }

        public void setDelStatus(String delStatus) {
            this.delStatus = delStatus;
        }

        public double getPostCost() {
            return postCost;
        }

        public void setPostCost(double postCost) {
            this.postCost = postCost;
        }

        public double getGoodsMoney() {
            return goodsMoney;
        }

        public void setGoodsMoney(double goodsMoney) {
            this.goodsMoney = goodsMoney;
        }

        public double getGeneralMoney() {
            return generalMoney;
        }

        public void setGeneralMoney(double generalMoney) {
            this.generalMoney = generalMoney;
        }

        public String getRealSendTime() {
            return realSendTime;
        }

        public void setRealSendTime(String realSendTime) {
            this.realSendTime = realSendTime;
        }

        public String getReceiveTime() {
            return receiveTime;
        }

        public void setReceiveTime(String receiveTime) {
            this.receiveTime = receiveTime;
        }

        public String getReceiveAddress() {
            return receiveAddress;
        }

        public void setReceiveAddress(String receiveAddress) {
            this.receiveAddress = receiveAddress;
        }

        /**
         * coupon and couponMoney are two separate Strings; setting one never changes the other.
         */
        public String getCoupon() {
            return coupon;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }

        public String getCouponMoney() {
            return couponMoney;
        }

        public void setCouponMoney(String couponMoney) {
            this.couponMoney = couponMoney;
        }

        public String getLinkOff() {
            return linkOff;
        }

        public void setLinkOff(String linkOff) {
            this.linkOff = linkOff;
        }

        public int getActivityType() {
            return activityType;
        }

        public void setActivityType(int activityType) {
            this.activityType = activityType;
        }

        public String getCouponStrategy() {
            return couponStrategy;
        }

        public void setCouponStrategy(String couponStrategy) {
            this.couponStrategy = couponStrategy;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getOffCoupon() {
            return offCoupon;
        }

        public void setOffCoupon(String offCoupon) {
            this.offCoupon = offCoupon;
        }

        public String getOffScore() {
            return offScore;
        }

        public void setOffScore(String offScore) {
            this.offScore = offScore;
        }

        public int getCuserId() {
            return cuserId;
        }

        public void setCuserId(int cuserId) {
            this.cuserId = cuserId;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getCancelTime() {
            return cancelTime;
        }

        public void setCancelTime(String cancelTime) {
            this.cancelTime = cancelTime;
        }

        public String getSysNote() {
            return sysNote;
        }

        public void setSysNote(String sysNote) {
            this.sysNote = sysNote;
        }

        public int getPickUpMethod() {
            return pickUpMethod;
        }

        public void setPickUpMethod(int pickUpMethod) {
            this.pickUpMethod = pickUpMethod;
        }

        public int getFirmId() {
            return firmId;
        }

        public void setFirmId(int firmId) {
            this.firmId = firmId;
        }

        public String getPickUpCode() {
            return pickUpCode;
        }

        public void setPickUpCode(String pickUpCode) {
            this.pickUpCode = pickUpCode;
        }

        public String getIsSendMessage() {
            return isSendMessage;
        }

        public void setIsSendMessage(String isSendMessage) {
            this.isSendMessage = isSendMessage;
        }

        public double getMonthCardMoney() {
            return monthCardMoney;
        }

        public void setMonthCardMoney(double monthCardMoney) {
            this.monthCardMoney = monthCardMoney;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public double getMothReduceMoney() {
            return mothReduceMoney;
        }

        public void setMothReduceMoney(double mothReduceMoney) {
            this.mothReduceMoney = mothReduceMoney;
        }

        public String getIsBill() {
            return isBill;
        }

        public void setIsBill(String isBill) {
            this.isBill = isBill;
        }

        public String getBillName() {
            return billName;
        }

        public void setBillName(String billName) {
            this.billName = billName;
        }

        public String getBillStatus() {
            return billStatus;
        }

        public void setBillStatus(String billStatus) {
            this.billStatus = billStatus;
        }

        public String getBillTariff() {
            return billTariff;
        }

        public void setBillTariff(String billTariff) {
            this.billTariff = billTariff;
        }

        public String getPrePayId() {
            return prePayId;
        }

        public void setPrePayId(String prePayId) {
            this.prePayId = prePayId;
        }

        public String getDerateAmount() {
            return derateAmount;
        }

        public void setDerateAmount(String derateAmount) {
            this.derateAmount = derateAmount;
        }

        public int getAllGoodsCount() {
            return allGoodsCount;
        }

        public void setAllGoodsCount(int allGoodsCount) {
            this.allGoodsCount = allGoodsCount;
        }

        public String getAllGoodsName() {
            return allGoodsName;
        }

        public void setAllGoodsName(String allGoodsName) {
            this.allGoodsName = allGoodsName;
        }

        public int getIsContainJuice() {
            return isContainJuice;
        }

        public void setIsContainJuice(int isContainJuice) {
            this.isContainJuice = isContainJuice;
        }

        public String getJuiceDeliverTime() {
            return juiceDeliverTime;
        }

        public void setJuiceDeliverTime(String juiceDeliverTime) {
            this.juiceDeliverTime = juiceDeliverTime;
        }

        public int getBarterCount() {
            return barterCount;
        }

        public void setBarterCount(int barterCount) {
            this.barterCount = barterCount;
        }

        /**
         * Reads 0.0 on a new instance because the field is a primitive double.
         */
        public double getKillMoney() {
            return killMoney;
        }

        public void setKillMoney(double killMoney) {
            this.killMoney = killMoney;
        }

        public String getOrderFrom() {
            return orderFrom;
        }

        public void setOrderFrom(String orderFrom) {
            this.orderFrom = orderFrom;
        }

        public String getOrderFromWXPay() {
            return orderFromWXPay;
        }

        public void setOrderFromWXPay(String orderFromWXPay) {
            this.orderFromWXPay = orderFromWXPay;
        }

        public int getIsOffline() {
            return isOffline;
        }

        public void setIsOffline(int isOffline) {
            this.isOffline = isOffline;
        }

        public int getIsMachineGoods() {
            return isMachineGoods;
        }

        public void setIsMachineGoods(int isMachineGoods) {
            this.isMachineGoods = isMachineGoods;
        }

        public String getSendMsgCount() {
            return sendMsgCount;
        }

        public void setSendMsgCount(String sendMsgCount) {
            this.sendMsgCount = sendMsgCount;
        }

        public String getFirmName() {
            return firmName;
        }

        public void setFirmName(String firmName) {
            this.firmName = firmName;
        }

        public String getFirm() {
            return firm;
        }

        public void setFirm(String firm) {
            this.firm = firm;
        }

        public String getFirmLinkTel() {
            return firmLinkTel;
        }

        public void setFirmLinkTel(String firmLinkTel) {
            this.firmLinkTel = firmLinkTel;
        }

        public String getFirmLinkMan() {
            return firmLinkMan;
        }

        public void setFirmLinkMan(String firmLinkMan) {
            this.firmLinkMan = firmLinkMan;
        }

        public String getGoodsBase() {
            return goodsBase;
        }

        public void setGoodsBase(String goodsBase) {
            this.goodsBase = goodsBase;
        }

        public String getGoodsBuynumber() {
            return goodsBuynumber;
        }

        public void setGoodsBuynumber(String goodsBuynumber) {
            this.goodsBuynumber = goodsBuynumber;
        }

        public String getGoodsRandom() {
            return goodsRandom;
        }

        public void setGoodsRandom(String goodsRandom) {
            this.goodsRandom = goodsRandom;
        }

        public String getOldAddress() {
            return oldAddress;
        }

        public void setOldAddress(String oldAddress) {
            this.oldAddress = oldAddress;
        }

        public String getDerateFreight() {
            return derateFreight;
        }

        public void setDerateFreight(String derateFreight) {
            this.derateFreight = derateFreight;
        }

        /**
         * Reads the lowercase-c field only; a value stored through setSendMsgCount is not visible
         * here.
         */
        public String getSendMsgcount() {
            return sendMsgcount;
        }

        public void setSendMsgcount(String sendMsgcount) {
            this.sendMsgcount = sendMsgcount;
        }

        public String getCancelMin() {
            return cancelMin;
        }

        public void setCancelMin(String cancelMin) {
            this.cancelMin = cancelMin;
        }

        public int getTakeAwayNums() {
            return takeAwayNums;
        }

        public void setTakeAwayNums(int takeAwayNums) {
            this.takeAwayNums = takeAwayNums;
        }

        public String getWatmStatus() {
            return watmStatus;
        }

        public void setWatmStatus(String watmStatus) {
            this.watmStatus = watmStatus;
        }

        public String getFirstOrderOff() {
            return firstOrderOff;
        }

        public void setFirstOrderOff(String firstOrderOff) {
            this.firstOrderOff = firstOrderOff;
        }

        public String getOffItemVal() {
            return offItemVal;
        }

        public void setOffItemVal(String offItemVal) {
            this.offItemVal = offItemVal;
        }

        /**
         * Returns the text as stored; no check is made that it parses or falls within -90 to 90.
         */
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

        public String getCourierType() {
            return courierType;
        }

        public void setCourierType(String courierType) {
            this.courierType = courierType;
        }

        public String getFirmAddress() {
            return firmAddress;
        }

        public void setFirmAddress(String firmAddress) {
            this.firmAddress = firmAddress;
        }

        public double getGoodsWeight() {
            return goodsWeight;
        }

        public void setGoodsWeight(double goodsWeight) {
            this.goodsWeight = goodsWeight;
        }

        public String getMachineUnTakenTime() {
            return machineUnTakenTime;
        }

        public void setMachineUnTakenTime(String machineUnTakenTime) {
            this.machineUnTakenTime = machineUnTakenTime;
        }

        public String getBackMoney() {
            return backMoney;
        }

        public void setBackMoney(String backMoney) {
            this.backMoney = backMoney;
        }

        public String getExIsNOt() {
            return exIsNOt;
        }

        public void setExIsNOt(String exIsNOt) {
            this.exIsNOt = exIsNOt;
        }

        public String getExchangeFruitRcdId() {
            return exchangeFruitRcdId;
        }

        public void setExchangeFruitRcdId(String exchangeFruitRcdId) {
            this.exchangeFruitRcdId = exchangeFruitRcdId;
        }

        public String getEstimatedTime() {
            return estimatedTime;
        }

        public void setEstimatedTime(String estimatedTime) {
            this.estimatedTime = estimatedTime;
        }

        public int getKillIsNot() {
            return killIsNot;
        }

        public void setKillIsNot(int killIsNot) {
            this.killIsNot = killIsNot;
        }

        public double getSpecialMoney() {
            return specialMoney;
        }

        public void setSpecialMoney(double specialMoney) {
            this.specialMoney = specialMoney;
        }

        /**
         * Returns the live list, so adding to or removing from the result changes the list held by
         * this DataBean and anything else that shares it.
         */
        public List<OrderDetailsListBean> getOrderDetailsList() {
            return orderDetailsList;
        }

        /**
         * Takes the caller's list as it is, without copying; a later change the caller makes to
         * that list shows through getOrderDetailsList.
         */
        public void setOrderDetailsList(List<OrderDetailsListBean> orderDetailsList) {
            this.orderDetailsList = orderDetailsList;
        }

        /**
         * Static nested type, so entries are created as new
         * OrderDetailToQrModel.DataBean.OrderDetailsListBean() with no enclosing DataBean. An
         * entry holds no reference back to the DataBean or the list that contains it.
         */
        public static class OrderDetailsListBean {

            /**
             * An int that defaults to 0; its value is not added into the parent's takeAwayNums.
             */
            private int takeAwayNum;
            private String id;
            /**
             * Shares a name with DataBean's orderId, but nothing keeps the two equal; they match
             * only if a caller sets them to the same text.
             */
            private String orderId;
            private String orderDetailId;
            private String orderInfo;
            private String orderCode;
            /**
             * An int, unlike goodsCode, which is a String; the two are stored independently.
             */
            private int goods;
            private String goodsCode;
            private String goodsName;
            private String goodsLogo;
            private String goodsWeight;
            /**
             * goodsNum is text, while buyNumber, packageNum and saleNum are ints, so the counts in
             * this entry differ in type and in default: null versus 0.
             */
            private String goodsNum;
            private String goodsPics;
            /**
             * Name kept as spelled. Together with nowPrice it forms a pair of doubles that the
             * class never compares, so nowPrice may be higher or lower.
             */
            private double nomalPrice;
            private double nowPrice;
            private String types;
            private String goodsContext;
            private String onTime;
            private String offTime;
            private String createTime;
            private int packageNum;
            private int saleNum;
            private String note;
            /**
             * An int status that defaults to 0, while goodsStatus and refeeStatus are Strings that
             * default to null; the class relates none of the three.
             */
            private int status;
            private String refeeStatus;
            private String beyondKind;
            private String attentions;
            private String belongPerson;
            private String belongWeight;
            private String belongPrice;
            private String belongFunc;
            private String sendCity;
            /**
             * Name kept as spelled, with accessors getStorageCit and setStorageCit.
             */
            private String storageCit;
            private String sendTimeScope;
            private String goodsStatus;
            private String sourceCity;
            /**
             * Same name and type as DataBean's activityType, but each is stored separately; an
             * entry's value is never taken from its parent.
             */
            private int activityType;
            /**
             * Text, while goodsAllMoney beside it is a double, so totals in this entry come in two
             * types.
             */
            private String offAllMoney;
            /**
             * Not computed from nowPrice and buyNumber. With nowPrice 2.5 and buyNumber 4, the
             * field holds whatever was set, not 10.0, unless a caller stores that product.
             */
            private double goodsAllMoney;
            private String goodsSelectParam;
            private int buyNumber;
            /**
             * Also present on DataBean as a String; the two copies are independent and are not
             * synchronised by any setter.
             */
            private String goodsRandom;
            private String score;
            private String goodsDescribe;
            private String badScore;
            private String comScore;
            private String specInfo;
            private String advise;
            private String adviseWords;
            /**
             * Text, not derived from goodsWeight times buyNumber; it changes only through
             * setGoodsAllWeight.
             */
            private String goodsAllWeight;
            /**
             * Stored as a String, while nomalPrice and nowPrice are doubles, so comparing cost
             * with price needs parsing first.
             */
            private String costPrice;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getOrderDetailId() {
                return orderDetailId;
            }

            public void setOrderDetailId(String orderDetailId) {
                this.orderDetailId = orderDetailId;
            }

            public String getOrderInfo() {
                return orderInfo;
            }

            public void setOrderInfo(String orderInfo) {
                this.orderInfo = orderInfo;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public int getGoods() {
                return goods;
            }

            public void setGoods(int goods) {
                this.goods = goods;
            }

            public String getGoodsCode() {
                return goodsCode;
            }

            public void setGoodsCode(String goodsCode) {
                this.goodsCode = goodsCode;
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

            public String getGoodsWeight() {
                return goodsWeight;
            }

            public void setGoodsWeight(String goodsWeight) {
                this.goodsWeight = goodsWeight;
            }

            public String getGoodsNum() {
                return goodsNum;
            }

            public void setGoodsNum(String goodsNum) {
                this.goodsNum = goodsNum;
            }

            public String getGoodsPics() {
                return goodsPics;
            }

            public void setGoodsPics(String goodsPics) {
                this.goodsPics = goodsPics;
            }

            /**
             * Returns 0.0 on an entry whose price was never set.
             */
            public double getNomalPrice() {
                return nomalPrice;
            }

            public void setNomalPrice(double nomalPrice) {
                this.nomalPrice = nomalPrice;
            }

            public double getNowPrice() {
                return nowPrice;
            }

            public void setNowPrice(double nowPrice) {
                this.nowPrice = nowPrice;
            }

            public String getTypes() {
                return types;
            }

            public void setTypes(String types) {
                this.types = types;
            }

            public String getGoodsContext() {
                return goodsContext;
            }

            public void setGoodsContext(String goodsContext) {
                this.goodsContext = goodsContext;
            }

            public String getOnTime() {
                return onTime;
            }

            public void setOnTime(String onTime) {
                this.onTime = onTime;
            }

            public String getOffTime() {
                return offTime;
            }

            public void setOffTime(String offTime) {
                this.offTime = offTime;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getPackageNum() {
                return packageNum;
            }

            public void setPackageNum(int packageNum) {
                this.packageNum = packageNum;
            }

            public int getSaleNum() {
                return saleNum;
            }

            public void setSaleNum(int saleNum) {
                this.saleNum = saleNum;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getRefeeStatus() {
                return refeeStatus;
            }

            public void setRefeeStatus(String refeeStatus) {
                this.refeeStatus = refeeStatus;
            }

            public String getBeyondKind() {
                return beyondKind;
            }

            public void setBeyondKind(String beyondKind) {
                this.beyondKind = beyondKind;
            }

            public String getAttentions() {
                return attentions;
            }

            public void setAttentions(String attentions) {
                this.attentions = attentions;
            }

            public String getBelongPerson() {
                return belongPerson;
            }

            public void setBelongPerson(String belongPerson) {
                this.belongPerson = belongPerson;
            }

            public String getBelongWeight() {
                return belongWeight;
            }

            public void setBelongWeight(String belongWeight) {
                this.belongWeight = belongWeight;
            }

            public String getBelongPrice() {
                return belongPrice;
            }

            public void setBelongPrice(String belongPrice) {
                this.belongPrice = belongPrice;
            }

            public String getBelongFunc() {
                return belongFunc;
            }

            public void setBelongFunc(String belongFunc) {
                this.belongFunc = belongFunc;
            }

            public String getSendCity() {
                return sendCity;
            }

            public void setSendCity(String sendCity) {
                this.sendCity = sendCity;
            }

            public String getStorageCit() {
                return storageCit;
            }

            public void setStorageCit(String storageCit) {
                this.storageCit = storageCit;
            }

            public String getSendTimeScope() {
                return sendTimeScope;
            }

            public void setSendTimeScope(String sendTimeScope) {
                this.sendTimeScope = sendTimeScope;
            }

            public String getGoodsStatus() {
                return goodsStatus;
            }

            public void setGoodsStatus(String goodsStatus) {
                this.goodsStatus = goodsStatus;
            }

            public String getSourceCity() {
                return sourceCity;
            }

            public void setSourceCity(String sourceCity) {
                this.sourceCity = sourceCity;
            }

            public int getActivityType() {
                return activityType;
            }

            public void setActivityType(int activityType) {
                this.activityType = activityType;
            }

            public String getOffAllMoney() {
                return offAllMoney;
            }

            public void setOffAllMoney(String offAllMoney) {
                this.offAllMoney = offAllMoney;
            }

            /**
             * Returns the stored double, which is 0.0 when unset rather than a value derived from
             * the other price fields.
             */
            public double getGoodsAllMoney() {
                return goodsAllMoney;
            }

            public void setGoodsAllMoney(double goodsAllMoney) {
                this.goodsAllMoney = goodsAllMoney;
            }

            public String getGoodsSelectParam() {
                return goodsSelectParam;
            }

            public void setGoodsSelectParam(String goodsSelectParam) {
                this.goodsSelectParam = goodsSelectParam;
            }

            /**
             * Returns the int count, 0 when unset; setBuyNumber accepts any int, including
             * negatives.
             */
            public int getBuyNumber() {
                return buyNumber;
            }

            public void setBuyNumber(int buyNumber) {
                this.buyNumber = buyNumber;
            }

            public String getGoodsRandom() {
                return goodsRandom;
            }

            public void setGoodsRandom(String goodsRandom) {
                this.goodsRandom = goodsRandom;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getGoodsDescribe() {
                return goodsDescribe;
            }

            public void setGoodsDescribe(String goodsDescribe) {
                this.goodsDescribe = goodsDescribe;
            }

            public String getBadScore() {
                return badScore;
            }

            public void setBadScore(String badScore) {
                this.badScore = badScore;
            }

            public String getComScore() {
                return comScore;
            }

            public void setComScore(String comScore) {
                this.comScore = comScore;
            }

            public String getSpecInfo() {
                return specInfo;
            }

            public void setSpecInfo(String specInfo) {
                this.specInfo = specInfo;
            }

            public String getAdvise() {
                return advise;
            }

            public void setAdvise(String advise) {
                this.advise = advise;
            }

            public String getAdviseWords() {
                return adviseWords;
            }

            public void setAdviseWords(String adviseWords) {
                this.adviseWords = adviseWords;
            }

            public String getGoodsAllWeight() {
                return goodsAllWeight;
            }

            public void setGoodsAllWeight(String goodsAllWeight) {
                this.goodsAllWeight = goodsAllWeight;
            }

            /**
             * Returns this entry's own count, which reads 0 on a new entry.
             */
            public int getTakeAwayNum() {
                return takeAwayNum;
            }

            public void setTakeAwayNum(int takeAwayNum) {
                this.takeAwayNum = takeAwayNum;
            }

            public String getCostPrice() {
                return costPrice;
            }

            /**
             * Stores the text as given, including null or an empty string, without parsing it.
             */
            public void setCostPrice(String costPrice) {
                this.costPrice = costPrice;
            }
        }
    }
}
