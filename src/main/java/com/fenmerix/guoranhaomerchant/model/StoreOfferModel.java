/*
 * The outer class only namespaces StoreOfferDetailData, a mutable record of one plan with its id,
 * name, active flag, cost bounds, selected type and input text.
 */
package com.fenmerix.guoranhaomerchant.model;

/**
 * The store's offer (full reduction) plans as off_item_list lists them.
 */
public class StoreOfferModel {

    public static class StoreOfferDetailData {

        private String id;
        private String itemName;
        /**
         * isAction is an int, so a plan whose flag was never set reads as 0.
         */
        private int isAction;
        /**
         * minCost and maxCost are floats here but doubles in StoreOfferOneModel. Widening a float
         * keeps its binary error, so 19.9f becomes 19.899999618530273 as a double. Nothing here
         * checks that minCost is at most maxCost.
         */
        private float minCost;
        private float maxCost;
        /**
         * selectedType and inputContent are free Strings, and their setters store any value, null
         * included, without checks.
         */
        private String selectedType;
        private String inputContent;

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

        public int getIsAction() {
            return isAction;
        }

        public void setIsAction(int isAction) {
            this.isAction = isAction;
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

        public String getSelectedType() {
            return selectedType;
        }

        public void setSelectedType(String selectedType) {
            this.selectedType = selectedType;
        }

        public String getInputContent() {
            return inputContent;
        }

        public void setInputContent(String inputContent) {
            this.inputContent = inputContent;
        }
    }
}
