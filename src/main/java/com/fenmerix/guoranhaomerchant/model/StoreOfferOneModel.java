/*
 * Holds a status code, a status string and a detail record. The record has ids, firm fields, cost
 * bounds, free-item values, an action flag, website node fields and a nested MapBean. Every member
 * is a plain accessor that stores or returns its field as given, with no checks or conversion.
 */
package com.fenmerix.guoranhaomerchant.model;

/**
 * Unlike StoreModel, data here is a single StoreOfferDetailData rather than a list. It stays null until
 * setData is called.
 */
public class StoreOfferOneModel {

    private String statusCode;
    private String statusStr;
    private StoreOfferDetailData data;

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public void setData(StoreOfferDetailData data) {
        this.data = data;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public StoreOfferDetailData getData() {
        return data;
    }

    /**
     * Numbers are mixed here. minCost, maxCost and freeOff are doubles defaulting to 0.0, and
     * firmId and isAction are ints defaulting to 0. freeMoney, freeScore and freeCoupon are
     * Strings that stay null until set and must be parsed before any arithmetic.
     */
    public static class StoreOfferDetailData {

        private String createTime;
        /**
         * firmId is an int here but a String in ShopPreModel, so moving a value between the two
         * needs Integer.parseInt or String.valueOf; for example, String.valueOf(12) gives "12".
         */
        private int firmId;
        private String firmName;
        private String freeCoupon;
        private String freeMoney;
        private double freeOff;
        private String freeScore;
        private String id;
        private String inputContent;
        private int isAction;
        private String itemName;
        private MapBean map;
        private double maxCost;
        private double minCost;
        private String note;
        private String offItemId;
        private String selectedType;
        /**
         * websiteNode and websiteNodeName are set separately, so changing one leaves the other as
         * it was.
         */
        private String websiteNode;
        private String websiteNodeName;

        public void setId(String id) {
            this.id = id;
        }

        public void setOffItemId(String offItemId) {
            this.offItemId = offItemId;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * isAction is an int, so any value is stored; nothing limits it to 0 or 1.
         */
        public void setIsAction(int isAction) {
            this.isAction = isAction;
        }

        public void setNote(String note) {
            this.note = note;
        }

        /**
         * Neither setMinCost nor setMaxCost reads the other field, so any pair of values is stored
         * as given.
         */
        public void setMinCost(double minCost) {
            this.minCost = minCost;
        }

        public void setMaxCost(double maxCost) {
            this.maxCost = maxCost;
        }

        public void setFreeMoney(String freeMoney) {
            this.freeMoney = freeMoney;
        }

        /**
         * freeOff is a double, so a value such as 0.1 is held in binary floating point and may not
         * compare exactly equal to a decimal computed another way.
         */
        public void setFreeOff(double freeOff) {
            this.freeOff = freeOff;
        }

        public void setFreeScore(String freeScore) {
            this.freeScore = freeScore;
        }

        public void setFreeCoupon(String freeCoupon) {
            this.freeCoupon = freeCoupon;
        }

        public void setFirmId(int firmId) {
            this.firmId = firmId;
        }

        public void setFirmName(String firmName) {
            this.firmName = firmName;
        }

        public void setSelectedType(String selectedType) {
            this.selectedType = selectedType;
        }

        public void setInputContent(String inputContent) {
            this.inputContent = inputContent;
        }

        /**
         * Stores the MapBean reference itself. getMap returns that same object, or null until this
         * is called.
         */
        public void setMap(MapBean map) {
            this.map = map;
        }

        public void setWebsiteNode(String websiteNode) {
            this.websiteNode = websiteNode;
        }

        public void setWebsiteNodeName(String websiteNodeName) {
            this.websiteNodeName = websiteNodeName;
        }

        public String getId() {
            return id;
        }

        public String getOffItemId() {
            return offItemId;
        }

        public String getItemName() {
            return itemName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getIsAction() {
            return isAction;
        }

        public String getNote() {
            return note;
        }

        public double getMinCost() {
            return minCost;
        }

        public double getMaxCost() {
            return maxCost;
        }

        public String getFreeMoney() {
            return freeMoney;
        }

        public double getFreeOff() {
            return freeOff;
        }

        public String getFreeScore() {
            return freeScore;
        }

        public String getFreeCoupon() {
            return freeCoupon;
        }

        public int getFirmId() {
            return firmId;
        }

        public String getFirmName() {
            return firmName;
        }

        public String getSelectedType() {
            return selectedType;
        }

        public String getInputContent() {
            return inputContent;
        }

        public MapBean getMap() {
            return map;
        }

        public String getWebsiteNode() {
            return websiteNode;
        }

        public String getWebsiteNodeName() {
            return websiteNodeName;
        }

        public static class MapBean {
        }
    }
}
