/*
 * Wraps one postage plan under data, read back through getData(). There is no setter, so nothing
 * in this class assigns data. The nested StorePostageDetailData holds the plan's fields, and
 * StorePostageModel's list entries extend it, so a field added here also appears on every listed
 * plan.
 */
package com.fenmerix.guoranhaomerchant.model;

public class StorePostageOneModel {

    /**
     * Stays null if nothing assigns it, so check it before reading the plan's fields.
     */
    private StorePostageDetailData data;

    public StorePostageDetailData getData() {
        return data;
    }

    /**
     * Also parsed by fastjson (utils/http/HttpUtils), which fills fields through setters.
     */
    public static class StorePostageDetailData {

        private String id;
        private String itemName;
        private String createTime;
        /**
         * A primitive int, so a reply without this field leaves it at 0 rather than null.
         */
        private int isAction;
        /**
         * The five float fields default to 0f when the reply omits them, which looks the same as a
         * value sent as zero.
         */
        private float postCost;
        private float minCost;
        private float maxCost;
        /**
         * Each min/max pair is stored as received, with no ordering enforced between the two.
         */
        private float minWeight;
        private float maxWeight;
        /**
         * firmId and firmName are separate strings, so setting one does not change the other.
         */
        private String firmId;
        private String firmName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getIsAction() {
            return isAction;
        }

        public void setIsAction(int isAction) {
            this.isAction = isAction;
        }

        public float getPostCost() {
            return postCost;
        }

        public void setPostCost(float postCost) {
            this.postCost = postCost;
        }

        public float getMinCost() {
            return minCost;
        }

        public void setMinCost(float minCost) {
            this.minCost = minCost;
        }

        public float getMaxCost() {
            return maxCost;
        }

        public void setMaxCost(float maxCost) {
            this.maxCost = maxCost;
        }

        public float getMinWeight() {
            return minWeight;
        }

        public void setMinWeight(float minWeight) {
            this.minWeight = minWeight;
        }

        public float getMaxWeight() {
            return maxWeight;
        }

        public void setMaxWeight(float maxWeight) {
            this.maxWeight = maxWeight;
        }

        public String getFirmId() {
            return firmId;
        }

        public void setFirmId(String firmId) {
            this.firmId = firmId;
        }

        public String getFirmName() {
            return firmName;
        }

        public void setFirmName(String firmName) {
            this.firmName = firmName;
        }
    }
}
