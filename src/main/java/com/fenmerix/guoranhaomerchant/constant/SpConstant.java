/*
 * Keys under which values are stored through SPUtil. GoodsFragment sets the six menu keys below to
 * 1 before a permission request, then sets each one back to 0 when the server returns a menu code
 * equal to that key string.
 */
package com.fenmerix.guoranhaomerchant.constant;

public interface SpConstant {

    /**
     * 基本信息
     */
    String FIRM_ID = "firmId";
    String USER_DATA = "user_data";
    String TOKEN_ID = "token_id";
    String SHOP_NAME = "shop_name";
    String ENCHASHMENT_PWD = "enchashment_pwd";
    String SHOP_FACEIMG = "shop_face_img";
    String SHOP_MOBILE = "shop_mobile";
    String SHOP_STATUS = "shop_status";
    String feedback_method = "feedback_method";
    /**
     * These values are compared directly with menu codes from the server, so changing a string
     * changes which code clears the flag.
     */
    String first_order_plan = "first_order_plan";  // 首页
    String off_item_plan = "off_item_plan";  // 上下架
    String post_cost_plan = "post_cost_plan";

    String isRefreshOrder_delivering = "isRefreshOrder_delivering";//是否刷新配送中列表
    String isRefreshOrder_refund = "isRefreshOrder_refund";//是否刷新退款中列表


    String goodsType = "goodsType";
    String goodsInfo = "goodsInfo";
    String mainPage = "mainPage";
    String chooseImagePath = "chooseImagePath";

    String isFirstSafety = "isFirstSafety";
}
