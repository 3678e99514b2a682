/*
 * Holds two account strings, enchashmentPwd and fruitCoinNum; each is null until its setter runs.
 */
package com.fenmerix.guoranhaomerchant.model;

/**
 * Also parsed by fastjson (utils/http/HttpUtils), which fills fields through setters.
 */
public class UserAccountModel {

    private String enchashmentPwd;
    /**
     * Stored as text, so any numeric use needs parsing, and it is null when unset.
     */
    private String fruitCoinNum;

    public String getEnchashmentPwd() {
        return enchashmentPwd;
    }

    public void setEnchashmentPwd(String enchashmentPwd) {
        this.enchashmentPwd = enchashmentPwd;
    }

    public String getFruitCoinNum() {
        return fruitCoinNum;
    }

    public void setFruitCoinNum(String fruitCoinNum) {
        this.fruitCoinNum = fruitCoinNum;
    }
}
