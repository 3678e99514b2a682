/*
 * Holds one response envelope: a String status code, a status message and a list of DataBean
 * records. Every field is filled through a setter and returned unchanged by its getter, with no
 * checks or conversion, so the status code stays text and callers decide what it means. Until a
 * setter runs, the Strings and the list are null.
 */
package com.fenmerix.guoranhaomerchant.model;

import java.util.List;

public class CommentDetailModel {

    private String statusCode;
    private String statusStr;
    /**
     * setData keeps the list reference it is given, so later changes to that list show through
     * getData. A null or empty list also comes back exactly as passed.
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

    /**
     * One entry of data. Its int fields firmId, userId, goodsId and service read 0 until set,
     * which looks the same as a real 0.
     */
    public static class DataBean {

        /**
         * id is a String while firmId, userId and goodsId are ints, so code comparing them must
         * convert one side.
         */
        private String id;
        private int firmId;
        private int userId;
        private String orderCode;
        private int goodsId;
        private int service;
        /**
         * comment and pics are stored exactly as given. This class does no trimming, parsing or
         * length checks on them.
         */
        private String comment;
        private String pics;
        private String createTime;
        private String goodsName;
        private String goodsLogo;

        public void setId(String id) {
            this.id = id;
        }

        public void setFirmId(int firmId) {
            this.firmId = firmId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setService(int service) {
            this.service = service;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setPics(String pics) {
            this.pics = pics;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGoodsLogo(String goodsLogo) {
            this.goodsLogo = goodsLogo;
        }

        public String getId() {
            return id;
        }

        public int getFirmId() {
            return firmId;
        }

        public int getUserId() {
            return userId;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public int getService() {
            return service;
        }

        public String getComment() {
            return comment;
        }

        public String getPics() {
            return pics;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsLogo() {
            return goodsLogo;
        }
    }
}
