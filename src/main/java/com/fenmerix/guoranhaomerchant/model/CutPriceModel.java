/*
 * Holds a response envelope whose data is a list of DataBean records, each tying a goods id, code
 * and name to a depreciateTime and depreciatePrice. Values go in through setters and come out of
 * getters unchanged, with no validation or conversion. Strings and the list start null and numbers
 * start at zero.
 */
package com.fenmerix.guoranhaomerchant.model;

import java.util.List;

public class CutPriceModel {

    private String statusCode;
    private String statusStr;
    /**
     * The list reference passed to setData is kept directly, so a null or empty list reaches
     * callers of getData unchanged.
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

        private String id;
        private int goodsId;
        private String goodsCode;
        private String goodsName;
        /**
         * depreciateTime is a raw String that nothing here parses, so comparing two times means
         * comparing text unless the caller parses them.
         */
        private String depreciateTime;
        /**
         * This is a double that defaults to 0.0, so a record whose price was never set reads the
         * same as one set to 0.0.
         */
        private double depreciatePrice;
        /**
         * status is a bare int with no allowed range defined here; an unset status reads 0.
         */
        private int status;
        private String createTime;
        private String note;
        private String autoJson;

        public void setId(String id) {
            this.id = id;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setDepreciateTime(String depreciateTime) {
            this.depreciateTime = depreciateTime;
        }

        public void setDepreciatePrice(double depreciatePrice) {
            this.depreciatePrice = depreciatePrice;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setAutoJson(String autoJson) {
            this.autoJson = autoJson;
        }

        public String getId() {
            return id;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoodsCode() {
            return goodsCode;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getDepreciateTime() {
            return depreciateTime;
        }

        public double getDepreciatePrice() {
            return depreciatePrice;
        }

        public int getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getNote() {
            return note;
        }

        public String getAutoJson() {
            return autoJson;
        }
    }
}
