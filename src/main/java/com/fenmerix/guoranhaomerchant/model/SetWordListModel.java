/*
 * Maps a list reply whose data.objects holds one summary per record, with its id, goods name and
 * logo, creation time, status and pick-up code. Only getters exist, so entries come from
 * reflective parsing.
 */
package com.fenmerix.guoranhaomerchant.model;

import java.util.List;

public class SetWordListModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ObjectsBean> objects;

        public List<ObjectsBean> getObjects() {
            return objects;
        }

        public static class ObjectsBean {

            private String id;
            private String goodsLogo;
            private String goodsName;
            private String createTime;
            /**
             * status is an int and reads as 0 when absent, and objects itself is null, not empty,
             * when the reply has no list.
             */
            private int status;
            private String pickUpCode;

            public String getId() {
                return id;
            }

            public String getGoodsLogo() {
                return goodsLogo;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getStatus() {
                return status;
            }

            public String getPickUpCode() {
                return pickUpCode;
            }
        }
    }
}
