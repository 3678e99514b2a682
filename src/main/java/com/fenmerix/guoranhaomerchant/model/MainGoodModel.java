/*
 * Holds a response envelope whose data is a list of DataBean records. Each record links an id,
 * mainPageGoodsId and goods value to goods fields, plus order, status, firmId and timestamps.
 * Setters store values and getters return them unchanged, with no checks or conversions. Unlike
 * GoodDetailModel and GoodsListModel, nowPrice is a String rather than a double, so price
 * arithmetic needs parsing first.
 */
package com.fenmerix.guoranhaomerchant.model;

import java.util.List;

public class MainGoodModel {

    private String statusCode;
    private String statusStr;
    /**
     * setData keeps the list reference it is given, so null and empty lists reach getData
     * unchanged.
     */
    private List<DataBean> data;

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * id is a String while mainPageGoodsId, goods and firmId are ints that default to 0, so an
         * unset int value cannot be told apart from 0.
         */
        private String id;
        private int mainPageGoodsId;
        private int goods;
        private String goodsCode;
        private String goodsName;
        private String goodsLogo;
        /**
         * nowPrice is a String here, so copying it to or from the double fields elsewhere needs
         * String.valueOf, or Double.parseDouble, which throws NumberFormatException on non-numeric
         * text.
         */
        private String nowPrice;
        private String createTime;
        /**
         * order and status are plain ints with no range checks, and records whose order was never
         * set all read 0.
         */
        private int order;
        private int status;
        private int firmId;
        /**
         * createTime and updateTime are raw Strings. Nothing here parses them or keeps updateTime
         * at or after createTime.
         */
        private String updateTime;

        /**
         * machinePrice and specInfo are Strings stored as given. The specInfo field is declared
         * after its accessors, which Java allows because field order does not affect access from
         * methods.
         */
        private String machinePrice;


        public String getMachinePrice() {
            return machinePrice;
        }

        public void setMachinePrice(String machinePrice) {
            this.machinePrice = machinePrice;
        }

        public String getSpecInfo() {
            return specInfo;
        }

        public void setSpecInfo(String specInfo) {
            this.specInfo = specInfo;
        }

        private String specInfo;

        public void setId(String id) {
            this.id = id;
        }

        public void setMainPageGoodsId(int mainPageGoodsId) {
            this.mainPageGoodsId = mainPageGoodsId;
        }

        public void setGoods(int goods) {
            this.goods = goods;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setFirmId(int firmId) {
            this.firmId = firmId;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }

        public void setNowPrice(String nowPrice) {
            this.nowPrice = nowPrice;
        }

        public void setGoodsLogo(String goodsLogo) {
            this.goodsLogo = goodsLogo;
        }

        public String getId() {
            return id;
        }

        public int getMainPageGoodsId() {
            return mainPageGoodsId;
        }

        public int getGoods() {
            return goods;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getOrder() {
            return order;
        }

        public int getStatus() {
            return status;
        }

        public int getFirmId() {
            return firmId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsCode() {
            return goodsCode;
        }

        public String getNowPrice() {
            return nowPrice;
        }

        public String getGoodsLogo() {
            return goodsLogo;
        }
    }
}
