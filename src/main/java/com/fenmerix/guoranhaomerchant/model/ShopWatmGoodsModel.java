/*
 * The outer class only namespaces DataBean, which pairs a totalCount with a list of goods entries,
 * each an id and a goodsName. Every field has a setter, so a reflective parser can fill them.
 */
package com.fenmerix.guoranhaomerchant.model;

import java.util.List;

/**
 * The goods a vending machine can be restocked with (list_machine_goods); id is the goods id.
 */
public class ShopWatmGoodsModel {

    public static class DataBean {

        /**
         * totalCount is kept as sent and is not tied to objects.size(). Nothing here keeps the two
         * equal, so a count of 50 can arrive with 20 entries.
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
            private String goodsName;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }
        }
    }
}
