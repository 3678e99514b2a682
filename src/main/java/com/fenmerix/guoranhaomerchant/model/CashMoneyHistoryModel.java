/*
 * Maps an earnings history reply into named groups. Each group holds order records with pickup
 * method, machine-goods flag, creation time, order amount and brokerage. The layout matches the
 * withdrawal history model: a data object with a list of groups, each group with a list of
 * records, and an extra datetime field per record that the reply leaves empty for callers to fill.
 * Only the outer data field lacks a setter.
 */
package com.fenmerix.guoranhaomerchant.model;

import java.util.List;

public class CashMoneyHistoryModel {

    /**
     * Null until a parser writes the field directly, since there is no setter for it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Also parsed by fastjson (utils/http/HttpUtils), which fills fields through setters.
     */
    public static class DataBean {

        private List<ObjectsBean> objects;

        public List<ObjectsBean> getObjects() {
            return objects;
        }

        public void setObjects(List<ObjectsBean> objects) {
            this.objects = objects;
        }

        public static class ObjectsBean {

            private String name;
            /**
             * Records of this group in reply order. It is null when the list is absent, so a
             * flattening loop must skip that group.
             */
            private List<ListBean> list;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {

                private String pickUpMethod;
                /**
                 * A flag kept as a String, so callers compare text rather than read a boolean.
                 */
                private String isMachineGoods;
                private String createTime;
                /**
                 * orderMoney and brokerage are separate Strings and nothing here ties one to the
                 * other. Each needs its own parse, for example new BigDecimal("8.00"), and its own
                 * null check.
                 */
                private String orderMoney;
                private String brokerage;
                // Not sent by the server: callers fill it with the group name.
                private String datetime;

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

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getOrderMoney() {
                    return orderMoney;
                }

                public void setOrderMoney(String orderMoney) {
                    this.orderMoney = orderMoney;
                }

                public String getBrokerage() {
                    return brokerage;
                }

                public void setBrokerage(String brokerage) {
                    this.brokerage = brokerage;
                }

                public String getDatetime() {
                    return datetime;
                }

                public void setDatetime(String datetime) {
                    this.datetime = datetime;
                }
            }
        }
    }
}
