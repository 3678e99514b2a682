/*
 * Holds one group-buy detail in data: its delivery code, pickup time, store image and a list of
 * goods with logo, name and count. All values are strings with getters only.
 */
package com.fenmerix.guoranhaomerchant.model;

import java.util.List;

public class JoinGroupDetailModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String deliverCode;
        private String pickUpTime;
        private String firmTakeImg;
        /**
         * Null until filled; check it before listing the goods.
         */
        private List<GgvoListBean> ggvoList;

        public String getDeliverCode() {
            return deliverCode;
        }

        public String getPickUpTime() {
            return pickUpTime;
        }

        public String getFirmTakeImg() {
            return firmTakeImg;
        }

        public List<GgvoListBean> getGgvoList() {
            return ggvoList;
        }

        public static class GgvoListBean {

            private String goodsLogo;
            private String goodsName;
            /**
             * Count kept as text; parse it before any arithmetic.
             */
            private String goodsNum;

            public String getGoodsLogo() {
                return goodsLogo;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsNum() {
                return goodsNum;
            }
        }
    }
}
