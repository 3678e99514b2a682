/*
 * Maps one page of activity icons onto a nested DataBean: a total count plus the icons of the
 * current page, each with an id, a title and an image URL. The outer class carries no fields, so
 * parsing targets DataBean directly.
 */
package com.fenmerix.guoranhaomerchant.model;

import java.util.List;

/**
 * A page of activity icons of icon_list (parsed by fastjson from "data").
 */
public class ActivityIconsModel {

    public static class DataBean {

        /**
         * An int, so a reply without it reads as 0. It is kept apart from objects, whose size is
         * only what this reply carries.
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

            /**
             * Text id of the icon as sent. It is not converted to a number.
             */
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
