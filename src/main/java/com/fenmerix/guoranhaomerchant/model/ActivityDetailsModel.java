/*
 * Describes one home-page entrance as a bean tree. The entrance has an id, a title, a params value
 * with its display name, and a nested icon with its own id, title and image URL. The outer class
 * has no fields, so all parsing targets the nested DataBean.
 */
package com.fenmerix.guoranhaomerchant.model;

/**
 * A home-page activity entrance as find_entrance hands it back (parsed by fastjson from "data").
 */
public class ActivityDetailsModel {

    public static class DataBean {

        private String id;
        private String title;
        /**
         * params and paramsName are separate plain Strings and nothing here keeps them in step. An
         * editor that changes one must set the other itself.
         */
        private String params;
        private String paramsName;
        /**
         * Null when the reply has no icon object, so code that calls getIcon().getUrl() must check
         * for null first.
         */
        private Icon icon;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getParams() {
            return params;
        }

        public void setParams(String params) {
            this.params = params;
        }

        public String getParamsName() {
            return paramsName;
        }

        public void setParamsName(String paramsName) {
            this.paramsName = paramsName;
        }

        public Icon getIcon() {
            return icon;
        }

        public void setIcon(Icon icon) {
            this.icon = icon;
        }

        public static class Icon {

            private String id;
            private String title;
            private String url;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
