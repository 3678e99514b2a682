/*
 * Holds a response envelope whose data is a single DataBean, not a list, carrying the fields of
 * one goods record. Each setter stores its argument and each getter returns it, with no checks,
 * conversion or derived values, so the fields stay independent: setting nowPrice does not touch
 * nomalPrice or machinePrice, and saleNum is never compared with initNum. GoodsListModel's list
 * entries use the same field names, but there firmId and isMain are Strings while here they are
 * ints, so code moving values between the two must convert. Before setters run, object fields are
 * null and numeric fields are zero.
 */
package com.fenmerix.guoranhaomerchant.model;

public class GoodDetailModel {

    private String statusCode;
    private String statusStr;
    /**
     * This is a single record. If it was never set, getData returns null and any field read
     * through it throws NullPointerException at the caller.
     */
    private DataBean data;

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * All fields are private, so they can only be reached through their matching setter and
     * getter.
     */
    public static class DataBean {

        private String id;
        private String goodsCode;
        private String goodsName;
        private String goodsLogo;
        /**
         * goodsWeight and goodsNum are Strings, unlike the int counts initNum, packageNum and
         * saleNum. Arithmetic on them needs parsing by the caller, and parsing throws on
         * non-numeric text.
         */
        private String goodsWeight;
        private String goodsNum;
        /**
         * goodsPics is one String rather than a list. goodsLogo is a separate field and is not
         * derived from it.
         */
        private String goodsPics;
        /**
         * nomalPrice and nowPrice are doubles that default to 0.0, while machinePrice is a String,
         * so comparing machinePrice with either needs a parse first.
         */
        private double nomalPrice;
        private double nowPrice;
        private String machinePrice;
        /**
         * types, goodsContext, goodsDescribe and setupTags are plain Strings stored verbatim. This
         * class does no splitting or parsing of them.
         */
        private String types;
        private String goodsContext;
        /**
         * onTime, offTime and createTime are raw Strings. Nothing here parses them or checks that
         * onTime comes before offTime.
         */
        private String onTime;
        private String offTime;
        private String createTime;
        /**
         * initNum, packageNum and saleNum are ints with no range check, so negative values are
         * stored as given.
         */
        private int initNum;
        private int packageNum;
        private int saleNum;
        private String note;
        /**
         * status is a bare int with no set of allowed values defined in this class; an unset
         * status reads 0.
         */
        private int status;
        private String beyondKind;
        private String sourceCity;
        /**
         * activityType (an int) and activityTypes (a String) are separate fields, and setting one
         * leaves the other unchanged.
         */
        private int activityType;
        /**
         * maxBuyNum, purchaseQuantity and underStockNum are Strings, so an unset value is null
         * rather than 0.
         */
        private String maxBuyNum;
        private String specInfo;
        /**
         * order is an int that defaults to 0, so records whose order was never set all tie at 0 if
         * sorted by it.
         */
        private int order;
        private String purchaseQuantity;
        private String goodsDescribe;
        private String setupTags;
        /**
         * firmId is an int here but a String in GoodsListModel's entries, so copying between them
         * needs Integer.parseInt or String.valueOf.
         */
        private int firmId;
        private String goodsTypeType;
        private String shelfLifeTime;
        private String underStockNum;
        /**
         * The is-prefixed fields are ints, not booleans, so any int value is accepted. Their
         * accessors are named getIsX and setIsX rather than the boolean isX form.
         */
        private int isMain;
        private int isSale;
        private int isNew;
        private int isHot;
        private int isRecommend;
        private String activityTypes;

        public void setId(String id) {
            this.id = id;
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

        public void setNomalPrice(double nomalPrice) {
            this.nomalPrice = nomalPrice;
        }

        public void setNowPrice(double nowPrice) {
            this.nowPrice = nowPrice;
        }

        public void setMachinePrice(String machinePrice) {
            this.machinePrice = machinePrice;
        }

        public void setTypes(String types) {
            this.types = types;
        }

        public void setGoodsContext(String goodsContext) {
            this.goodsContext = goodsContext;
        }

        public void setOnTime(String onTime) {
            this.onTime = onTime;
        }

        public void setOffTime(String offTime) {
            this.offTime = offTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setInitNum(int initNum) {
            this.initNum = initNum;
        }

        public void setPackageNum(int packageNum) {
            this.packageNum = packageNum;
        }

        public void setSaleNum(int saleNum) {
            this.saleNum = saleNum;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setBeyondKind(String beyondKind) {
            this.beyondKind = beyondKind;
        }

        public void setSourceCity(String sourceCity) {
            this.sourceCity = sourceCity;
        }

        public void setActivityType(int activityType) {
            this.activityType = activityType;
        }

        public void setMaxBuyNum(String maxBuyNum) {
            this.maxBuyNum = maxBuyNum;
        }

        public void setSpecInfo(String specInfo) {
            this.specInfo = specInfo;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setPurchaseQuantity(String purchaseQuantity) {
            this.purchaseQuantity = purchaseQuantity;
        }

        public void setGoodsDescribe(String goodsDescribe) {
            this.goodsDescribe = goodsDescribe;
        }

        public void setSetupTags(String setupTags) {
            this.setupTags = setupTags;
        }

        public void setFirmId(int firmId) {
            this.firmId = firmId;
        }

        public void setGoodsTypeType(String goodsTypeType) {
            this.goodsTypeType = goodsTypeType;
        }

        public void setShelfLifeTime(String shelfLifeTime) {
            this.shelfLifeTime = shelfLifeTime;
        }

        public void setUnderStockNum(String underStockNum) {
            this.underStockNum = underStockNum;
        }

        public void setIsMain(int isMain) {
            this.isMain = isMain;
        }

        public void setIsSale(int isSale) {
            this.isSale = isSale;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public void setIsHot(int isHot) {
            this.isHot = isHot;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }

        public void setActivityTypes(String activityTypes) {
            this.activityTypes = activityTypes;
        }

        public String getId() {
            return id;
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

        public double getNomalPrice() {
            return nomalPrice;
        }

        public double getNowPrice() {
            return nowPrice;
        }

        public String getMachinePrice() {
            return machinePrice;
        }

        public String getTypes() {
            return types;
        }

        public String getGoodsContext() {
            return goodsContext;
        }

        public String getOnTime() {
            return onTime;
        }

        public String getOffTime() {
            return offTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getInitNum() {
            return initNum;
        }

        public int getPackageNum() {
            return packageNum;
        }

        public int getSaleNum() {
            return saleNum;
        }

        public String getNote() {
            return note;
        }

        public int getStatus() {
            return status;
        }

        public String getBeyondKind() {
            return beyondKind;
        }

        public String getSourceCity() {
            return sourceCity;
        }

        public int getActivityType() {
            return activityType;
        }

        public String getMaxBuyNum() {
            return maxBuyNum;
        }

        public String getSpecInfo() {
            return specInfo;
        }

        public int getOrder() {
            return order;
        }

        public String getPurchaseQuantity() {
            return purchaseQuantity;
        }

        public String getGoodsDescribe() {
            return goodsDescribe;
        }

        public String getSetupTags() {
            return setupTags;
        }

        public int getFirmId() {
            return firmId;
        }

        public String getGoodsTypeType() {
            return goodsTypeType;
        }

        public String getShelfLifeTime() {
            return shelfLifeTime;
        }

        public String getUnderStockNum() {
            return underStockNum;
        }

        public int getIsMain() {
            return isMain;
        }

        public int getIsSale() {
            return isSale;
        }

        public int getIsNew() {
            return isNew;
        }

        public int getIsHot() {
            return isHot;
        }

        public int getIsRecommend() {
            return isRecommend;
        }

        public String getActivityTypes() {
            return activityTypes;
        }
    }
}
