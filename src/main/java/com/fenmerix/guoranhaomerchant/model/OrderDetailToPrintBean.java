/*
 * Reads back, for printing, the JSON that Gson writes from OrderDetailBean's OrderInfoBean,
 * keeping only the header, customer, firm and money fields and the goods lines. Fields are matched
 * by name alone, so each field here must keep the spelling of its source field in OrderDetailBean,
 * or it stays null. There are no setters, so every value comes from that parse, and a String
 * missing from the source reads as null.
 */
package com.fenmerix.guoranhaomerchant.model;

import java.util.List;

public class OrderDetailToPrintBean {

    private String orderCount;
    private String orderCode;
    private String createTime;
    private String payMethod;
    private String payTime;
    private String note;
    private String isMachineGoods;
    private String pickUpMethod;
    private String firmLinkMan;
    private String firmLinkTel;
    private String customName;
    private String customMobile;
    private String firmAddress;
    private String receiveAddress;
    /**
     * orderDetailsList is null when the source order had no lines, so the print side must check it
     * before iterating.
     */
    private List<OrderDetailsListBean> orderDetailsList;
    private String goodsMoney;
    private String derateAmount;
    private String firstOrderOff;
    private String couponMoney;
    private String postCost;
    private String realPayMoney;
    private String firmName;

    public String getOrderCount() {
        return orderCount;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getNote() {
        return note;
    }

    public String getIsMachineGoods() {
        return isMachineGoods;
    }

    public String getPickUpMethod() {
        return pickUpMethod;
    }

    public String getFirmLinkMan() {
        return firmLinkMan;
    }

    public String getFirmLinkTel() {
        return firmLinkTel;
    }

    public String getCustomName() {
        return customName;
    }

    public String getCustomMobile() {
        return customMobile;
    }

    public String getFirmAddress() {
        return firmAddress;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public List<OrderDetailsListBean> getOrderDetailsList() {
        return orderDetailsList;
    }

    public String getGoodsMoney() {
        return goodsMoney;
    }

    public String getDerateAmount() {
        return derateAmount;
    }

    public String getFirstOrderOff() {
        return firstOrderOff;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public String getPostCost() {
        return postCost;
    }

    public String getRealPayMoney() {
        return realPayMoney;
    }

    public String getFirmName() {
        return firmName;
    }

    /**
     * Each line keeps only goodsName, buyNumber, goodsAllMoney and isGift, and goodsAllMoney stays
     * a String, so totals need parsing.
     */
    public static class OrderDetailsListBean {

        private String goodsName;
        private String buyNumber;
        private String goodsAllMoney;
        /**
         * isGift reads as 0 when the source line lacks it, which cannot be told apart from an
         * explicit 0.
         */
        private int isGift;

        public String getGoodsName() {
            return goodsName;
        }

        public String getBuyNumber() {
            return buyNumber;
        }

        public String getGoodsAllMoney() {
            return goodsAllMoney;
        }

        public int getIsGift() {
            return isGift;
        }
    }
}
