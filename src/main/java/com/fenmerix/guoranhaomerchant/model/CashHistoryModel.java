/*
 * Maps a withdrawal history reply into groups. data holds a list of named groups, and each group
 * holds its withdrawal records with method, amount and creation time. Each record also has a
 * datetime field that the reply does not fill, so a flat list built from the groups can still show
 * which group each record came from. The outer data field has only a getter.
 */
package com.fenmerix.guoranhaomerchant.model;

import java.util.List;

public class CashHistoryModel {

    /**
     * Has no setter, unlike the nested beans, so a parser must write the field directly. Otherwise
     * it stays null.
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
             * Records of this group. It is null when the reply omits the list, so flattening code
             * must skip such a group.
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

                private String method;
                /**
                 * The amount as text, so summing records needs parsing and a null guard for a
                 * missing value.
                 */
                private String money;
                private String createTime;
                // Not sent by the server: callers fill it with the group name.
                private String datetime;

                public String getMethod() {
                    return method;
                }

                public void setMethod(String method) {
                    this.method = method;
                }

                public String getMoney() {
                    return money;
                }

                public void setMoney(String money) {
                    this.money = money;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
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
