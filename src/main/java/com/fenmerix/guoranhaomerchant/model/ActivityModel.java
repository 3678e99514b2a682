/*
 * Maps one page of the shop's entrances onto a nested DataBean that holds a total count and a list
 * of entries. Unlike the single-entrance model, each entry here carries its icon as a flat iconUrl
 * string and has only paramsName, not params. The outer class has no fields, so parsing targets
 * DataBean.
 */
package com.fenmerix.guoranhaomerchant.model;

import java.util.List;

/**
 * A page of the shop's home-page activity entrances of entrance_list (parsed by fastjson from "data").
 */
public class ActivityModel {

    public static class DataBean {

        /**
         * An int, so a missing value reads as 0 even while objects holds entries. It is not
         * derived from the list.
         */
        private int totalCount;
        private List<ObjectsBean> objects;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<ObjectsBean> getObjects() {
            return objects;
        }

        public void setObjects(List<ObjectsBean> objects) {
            this.objects = objects;
        }

        public static class ObjectsBean {

            private String id;
            private String title;
            /**
             * A plain URL string rather than a nested icon object. It is null when absent, so
             * image loading has to handle null.
             */
            private String iconUrl;
            private String paramsName;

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

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public String getParamsName() {
                return paramsName;
            }

            public void setParamsName(String paramsName) {
                this.paramsName = paramsName;
            }
        }
    }
}
