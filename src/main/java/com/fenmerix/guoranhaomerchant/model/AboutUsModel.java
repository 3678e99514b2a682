/*
 * Holds the title and description text of an about-us reply under one data object, and exposes
 * getters only.
 */
package com.fenmerix.guoranhaomerchant.model;

public class AboutUsModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String desc;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }
    }
}
