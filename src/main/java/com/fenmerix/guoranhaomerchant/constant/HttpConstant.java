/*
 * Holds the server API endpoint, the addresses of several web pages the app can show, and a
 * relative folder path used for downloaded files.
 */
package com.fenmerix.guoranhaomerchant.constant;

public interface HttpConstant {

    String DOMAIN = "https://shop.shopapp.example/server/api.do";
    String SHOP_PRE = "https://weixin.shopapp.example/business/home.html";
    String FRUIT_COIN_DESC = "http://weixin.shopapp.example/business/coin.html";
    String AGREEMENT = "http://weixin.shopapp.example/business/agreement.html";
    String ABOUT_US = "http://weixin.shopapp.example/business/concat.html";

    String DOWN_LOAD_FILE_DIR = "/GRhMerchant/";
}
