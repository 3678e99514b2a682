/*
 * Holds the left-hand menu of goods types as a list in data, each entry an id, kind type, type
 * code and type name, all strings with getters only.
 */
package com.fenmerix.guoranhaomerchant.model;

import java.util.List;

public class GoodsManagerLeftMenuModel {

    /**
     * Null until filled; check it before building the menu.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String kindType;
        private String typeCode;
        private String typeName;

        public String getId() {
            return id;
        }

        public String getKindType() {
            return kindType;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
