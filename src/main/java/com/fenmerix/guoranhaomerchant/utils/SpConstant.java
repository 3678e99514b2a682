/*
 * Declares string key constants that callers share. Being interface fields, they are implicitly
 * public static final, so a class that implements the interface can use them unqualified.
 */
package com.fenmerix.guoranhaomerchant.utils;

public interface SpConstant {

    String mainPage = "mainPage";

    String isFirstSafety = "isFirstSafety";

    String feedback_method = "feedback_method";

    //抵用劵设置
    String off_item_plan = "off_item_plan";
    //配送费设置
    String post_cost_plan = "post_cost_plan";
    //新客定向策略
    String first_order_plan = "first_order_plan";

    String chooseImagePath = "chooseImagePath";//选中的图片缓存路径
    String goodsInfo = "goodsInfo";
    String goodsType = "goodsType";
    /**
     * Some stored strings differ from their field names (FIRM_ID is "firmId", SHOP_FACEIMG is
     * "shop_face_img"), so always refer to the constant rather than retyping the text.
     */
    String TOKEN_ID = "token_id";
    String FIRM_ID = "firmId";
    String SHOP_MOBILE = "shop_mobile";
    String SHOP_NAME = "shop_name";
    String SHOP_STATUS = "shop_status";
    String SHOP_FACEIMG = "shop_face_img";
    String ENCHASHMENT_PWD = "enchashment_pwd";
    String isRefreshOrder_delivering = "isRefreshOrder_delivering";//是否需要刷新配送中的
    String isRefreshOrder_refund = "isRefreshOrder_refund";//是否需要刷新待退款的

}
