/*
 * Reply whose data holds one string, type; only getters exist, nothing here sets them.
 */
package com.fenmerix.guoranhaomerchant.model;

public class ThemeTypeModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String type;

        public String getType() {
            return type;
        }
    }
}
