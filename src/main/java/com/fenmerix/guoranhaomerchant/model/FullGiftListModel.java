/*
 * Describes a store's full-gift plans as nested beans, with no wrapper field on the outer class.
 * DataBean carries the new-customer flag and the plan list, and each GiftItemListBean pairs a
 * threshold cost and an active flag with two lists of its gift goods. goodsIds and goodsInfoList
 * are separate fields, so nothing here keeps them the same length or in the same order.
 */
package com.fenmerix.guoranhaomerchant.model;

import java.util.List;

/**
 * A store's full-gift plans (gift_item_page): whether gifts go to new customers too (status "1"),
 * and the plans, each with the ids and names of its gift goods.
 */
public class FullGiftListModel {

    public static class DataBean {

        private String status;
        /**
         * Null until set; check it before iterating the plans.
         */
        private List<GiftItemListBean> giftItemList;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public List<GiftItemListBean> getGiftItemList() {
            return giftItemList;
        }

        public void setGiftItemList(List<GiftItemListBean> giftItemList) {
            this.giftItemList = giftItemList;
        }

        public static class GiftItemListBean {

            private String id;
            private String name;
            /**
             * A float, so a decimal threshold such as 29.9 is held only approximately; format it
             * before showing it or comparing it as money.
             */
            private float minCost;
            /**
             * An int, so a plan sent without this value reads 0, which cannot be told apart from
             * one sent with 0.
             */
            private int isAction;
            private List<String> goodsIds;
            private List<GoodsInfoListBean> goodsInfoList;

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

            public float getMinCost() {
                return minCost;
            }

            public void setMinCost(float minCost) {
                this.minCost = minCost;
            }

            public int getIsAction() {
                return isAction;
            }

            public void setIsAction(int isAction) {
                this.isAction = isAction;
            }

            public List<String> getGoodsIds() {
                return goodsIds;
            }

            public void setGoodsIds(List<String> goodsIds) {
                this.goodsIds = goodsIds;
            }

            public List<GoodsInfoListBean> getGoodsInfoList() {
                return goodsInfoList;
            }

            public void setGoodsInfoList(List<GoodsInfoListBean> goodsInfoList) {
                this.goodsInfoList = goodsInfoList;
            }

        /**
         * Nested inside GiftItemListBean, so code outside names it as
         * FullGiftListModel.DataBean.GiftItemListBean.GoodsInfoListBean.
         */
        public static class GoodsInfoListBean {

            private String goodsName;

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }
        }
        }
    }
}
