/*
 * Maps one custom activity onto a nested DataBean that holds its id, name and a web page URL. The
 * outer class has no fields of its own, so callers parse directly into DataBean.
 */
package com.fenmerix.guoranhaomerchant.model;

/**
 * A custom activity of custom_activity_list (parsed by fastjson from "data").
 */
public class ActivityGoodModel {

    public static class DataBean {

        private String id;
        private String name;
        private String h5Url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getH5Url() {
            return h5Url;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }
    }
}
