package com.fenmerix.guoranhaomerchant.model;

/**
 * A saved plan as the plan actions hand it back (parsed by fastjson from "data").
 */
public class StoreOfferOneModel {

    public static class StoreOfferDetailData {

        private String id;
        private String itemName;
        private String minCost;
        private String maxCost;
        private String freeMoney;
        private String freeOff;
        private String freeScore;
        private String freeCoupon;
        private String selectedType;
        private int isAction;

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

        public String getMinCost() {
            return minCost;
        }

        public void setMinCost(String minCost) {
            this.minCost = minCost;
        }

        public String getMaxCost() {
            return maxCost;
        }

        public void setMaxCost(String maxCost) {
            this.maxCost = maxCost;
        }

        public String getFreeMoney() {
            return freeMoney;
        }

        public void setFreeMoney(String freeMoney) {
            this.freeMoney = freeMoney;
        }

        public String getFreeOff() {
            return freeOff;
        }

        public void setFreeOff(String freeOff) {
            this.freeOff = freeOff;
        }

        public String getFreeScore() {
            return freeScore;
        }

        public void setFreeScore(String freeScore) {
            this.freeScore = freeScore;
        }

        public String getFreeCoupon() {
            return freeCoupon;
        }

        public void setFreeCoupon(String freeCoupon) {
            this.freeCoupon = freeCoupon;
        }

        public String getSelectedType() {
            return selectedType;
        }

        public void setSelectedType(String selectedType) {
            this.selectedType = selectedType;
        }

        public int getIsAction() {
            return isAction;
        }

        public void setIsAction(int isAction) {
            this.isAction = isAction;
        }
    }
}
