/*
 * Holds a list of group-buy records in data, each with an id, an int status, a delivery code, a
 * creation time, an order number and goods entries whose only field is a logo.
 */
package com.fenmerix.guoranhaomerchant.model;

import java.util.List;

public class JoinGroupModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        /**
         * An int, so an absent status reads 0.
         */
        private int status;
        private String deliverCode;
        private String createTime;
        private String orderNum;
        /**
         * Null until filled; each entry carries only a logo.
         */
        private List<GgvoListBean> ggvoList;

        public String getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getDeliverCode() {
            return deliverCode;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public List<GgvoListBean> getGgvoList() {
            return ggvoList;
        }

        public static class GgvoListBean {

            private String goodsLogo;

            public String getGoodsLogo() {
                return goodsLogo;
            }
        }
    }
}
