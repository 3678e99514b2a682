/*
 * Holds one specification row: a price, detail text, a checked flag and two count fields, all
 * Strings. Three overloaded constructors each set a longer run of those fields, and isChecked,
 * stockNum and maxDisBuyNum default to "0" when a constructor skips them.
 */
package com.fenmerix.guoranhaomerchant.model;

public class SpecificationListModel {
    private String nowPrice;

    /**
     * With no no-arg constructor declared, every instance comes from one of these three. Field
     * initializers run before any constructor body, so this one leaves stockNum and maxDisBuyNum
     * at "0": new SpecificationListModel("9.9", "500g", "1") gives stockNum "0" and maxDisBuyNum
     * "0".
     */
    public SpecificationListModel(String nowPrice, String specificationDetails, String isChecked) {
        this.nowPrice = nowPrice;
        this.specificationDetails = specificationDetails;
        this.isChecked = isChecked;
    }

    /**
     * Sets stockNum but leaves maxDisBuyNum at its initializer value "0".
     */
    public SpecificationListModel(String nowPrice, String specificationDetails, String isChecked, String stockNum) {
        this.nowPrice = nowPrice;
        this.specificationDetails = specificationDetails;
        this.isChecked = isChecked;
        this.stockNum = stockNum;
    }

    public SpecificationListModel(String nowPrice, String specificationDetails, String isChecked, String stockNum, String maxDisBuyNum) {
        this.nowPrice = nowPrice;
        this.specificationDetails = specificationDetails;
        this.isChecked = isChecked;
        this.stockNum = stockNum;
        this.maxDisBuyNum = maxDisBuyNum;
    }

    private String specificationDetails;
    /**
     * Each constructor assigns isChecked unconditionally, so passing null replaces this "0"
     * default with null.
     */
    private String isChecked = "0";
    private String stockNum = "0";//规格库存量

    public String getMaxDisBuyNum() {
        return maxDisBuyNum;
    }

    public void setMaxDisBuyNum(String maxDisBuyNum) {
        this.maxDisBuyNum = maxDisBuyNum;
    }

    private String maxDisBuyNum = "0";//最大优惠购买量

    public String getStockNum() {
        return stockNum;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }


    public String getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    public String getSpecificationDetails() {
        return specificationDetails;
    }

    public void setSpecificationDetails(String specificationDetails) {
        this.specificationDetails = specificationDetails;
    }

    public String getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }
}
