/*
 * Holds one page of a shop's fruit coin records as nested plain beans: FruitCoinModel wraps
 * DataBean, whose objects list holds one ObjectsBean per record with its source, amount, creation
 * time and type. Every value is kept as a String, so amounts and times are shown as received and
 * must be parsed before any arithmetic or sorting.
 */
package com.fenmerix.guoranhaomerchant.model;

import java.util.List;

/**
 * The shop's fruit coin records (shop_fruit_coin_list): one page in data.objects; type "1" is
 * coins gained, any other coins spent.
 */
public class FruitCoinModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set, so readers must check it before iterating the records.
         */
        private List<ObjectsBean> objects;

        public List<ObjectsBean> getObjects() {
            return objects;
        }

        public void setObjects(List<ObjectsBean> objects) {
            this.objects = objects;
        }

        public static class ObjectsBean {

            private String coinFrom;
            /**
             * Text, not a number; parse it before summing, and expect a parse to fail on null or
             * non-numeric text.
             */
            private String coinNum;
            private String createTime;
            /**
             * Compare with equals, not ==, since it is a String.
             */
            private String type;

            public String getCoinFrom() {
                return coinFrom;
            }

            public void setCoinFrom(String coinFrom) {
                this.coinFrom = coinFrom;
            }

            public String getCoinNum() {
                return coinNum;
            }

            public void setCoinNum(String coinNum) {
                this.coinNum = coinNum;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
