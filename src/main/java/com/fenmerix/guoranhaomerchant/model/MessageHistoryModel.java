/*
 * Holds one page of past messages under data.objects, each a content string and its creation time.
 */
package com.fenmerix.guoranhaomerchant.model;

import java.util.List;

public class MessageHistoryModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null until filled; check it before iterating.
         */
        private List<ObjectsBean> objects;

        public List<ObjectsBean> getObjects() {
            return objects;
        }

        public static class ObjectsBean {

            private String content;
            /**
             * Time kept as text exactly as received; parse it before sorting or comparing.
             */
            private String createTime;

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
