/*
 * Names the operations the app can ask the server for, one string constant each, mostly annotated
 * with what the operation does. GoodsFragment makes its requests the same way, putting an
 * operation name of this kind under the "method" key of the request map. The constant name and its
 * string value do not always match. Some values carry a suffix such as 2, 3 or _one that the
 * constant name lacks, so look up server operations by the string value rather than by the
 * constant name.
 */
package com.fenmerix.guoranhaomerchant.constant;

/**
 * Fields of an interface are implicitly public static final, so each name here is a compile-time
 * constant that can be inlined wherever it is used.
 */
public interface MethodContstant {
    String APP_TYPE = "2";
    String AccountLogin = "login";                        // 账号密码登录
    String DynamicLogin = "login_dynamic";                  // 动态码登录
    String login_auto = "login_auto";                       // 自动登录
    String GetCheckCode = "sms_code";                // 获取验证码
    String SmsCodeValidation = "smscode_validation";              // 验证验证码是否正确
    /**
     * The value ends in 2 while the constant name does not.
     */
    String UpdatePwd = "update_pwd2";  // 更新登录密码
    String UpdateEnchashmentPwd = "update_enchashment_pwd2";//更新提现密码
    /**
     * This constant and AGREEMENT and ABOUT_US below share their names with constants in
     * HttpConstant. There they hold page addresses, but here they hold operation names, so the
     * import decides which one a caller gets.
     */
    String FRUIT_COIN_DESC = "shop_fruit_coin_intro";
    String AGREEMENT = "shop_terms_intro";
    String ABOUT_US = "shop_app_intro";
    String order_list = "list_order_by_type";            // 进行中、配送中、退款中、异常订单、已完成、已取消、已退款列表
    String order_details = "order_details";                     // 订单明细
    String order_decrypt = "order_decrypt";                     // 订单解密
    String order_list_code_search = "order_list_code_search";   // 订单列表取货码搜索
    String change_app_theme = "change_app_theme";               // 订单详情中骑手已取货但店员未操作的情况下，店员点击变色按钮改变订单样式
    String shop_msg_status = "shop_msg_status";                 // 推单后商家是否进行确认接单操作，关闭弹窗
    String get_order_num_by_type = "get_order_num_by_type";     // 首页5个角标数
    /**
     * The values of this constant and refund_yes_no below both end in 2, unlike their names.
     */
    String take_order_yes_no = "take_order_yes_no2";                // 商家同意或取消接单（修改订单状态）
    String refund_yes_no = "refund_yes_no2";                        // 商家同意商家拒绝退款申请（修改订单状态）退款页面商家同意或拒绝退款（修改订单状态）
    String new_activity_scan_confirm_pick_up = "new_activity_scan_confirm_pick_up"; // 新活动扫码确认取货
    String scan_login_pick_up = "scan_login_pick_up";           // 扫一扫登录悠享搬运工
    String scan_login_watm = "scan_login_watm";                 // 扫一扫登录WATM
    String firm_message = "firm_message";                      // 查询配送语音提示
    String firm_work = "firm_work";                             //营业
    String firm_rest = "firm_rest";                             //休息
    String firm_info_get = "firm_info_get";                     //查询商家信息（分享功能）
    String street_list = "street_list";                         //所有街道
    String system_config_constant = "system_config_constant";   //系统配置数据
    String logout = "logout";                               // 退出登录
    String register = "register";//注册
    String entrance_list = "entrance_list";                     //门店列表
    String find_entrance = "find_entrance"; //查询门店参数
    String save_entrance = "save_entrance";//保存门店
    String delete_entrance = "delete_entrance";//删除门店
    String version_check = "version_check";                     //检查版本更新
    String post_cost_get = "post_cost_get";                     //查询配送费
    String post_cost_set = "post_cost_set";                     //设置配送费

    String combo_name_list = "combo_name_list"; //查询当前店铺下所有信息
    String combo_goods_info_details = "combo_goods_info_details"; //查询套餐信息
    String del_combo_goods_info = "del_combo_goods_info"; //删除套餐信息
    String add_combo_goods_info = "add_combo_goods_info"; //保存套餐信息
    String update_combo_goods_info = "update_combo_goods_info"; //保存套餐信息
    String grh_safety_desc = "grh_safety_desc";
    //商家详情修改
    String update_firminfo = "update_firminfo";//商家信息修改
    String offline_payment_qr_get = "offline_payment_qr_get";//线下收款二维码查询

    /**
     * del_goods_info and goods_info_del are two separate operations with different values. This
     * one's value also ends in 2.
     */
    String del_goods_info = "del_goods_info2";//删除
    String goods_info_del = "goods_info_del";//商品删除
    String copy_common_goods = "copy_common_goods";
    String goods_type_desc = "goods_type_desc";
    String add_gift_goods = "add_gift_goods";
    String goods_gift_list = "goods_gift_list";
    String goods_library_list = "goods_library_list";
    /*
     * 普通商品接口
     */
    String goods_info_list = "goods_info_list";                         // 普通商品列表
    /**
     * The value ends in 2, so searching the code for "goods_info_details" alone also matches this
     * name.
     */
    String goods_info_details = "goods_info_details2";                 // 普通商品信息详情
    String search_goods_info_list = "search_goods_info_list";           //搜索普通商品列表
    String goods_info_on = "goods_info_on";                             //商品上架
    String goods_info_off = "goods_info_off";                         //商品下架
    String goods_first_type_list = "goods_first_type_list";           //商品一级分类列表
    String goods_category_list = "goods_category_list";               //商品三级分类列表（通过一级分类的编码取二三级分类）
    /**
     * The value ends in 3, not matching the constant name.
     */
    String add_goods_info = "add_goods_info3";                         //添加商品信息
    String icon_list = "icon_list";                         //图标列表

    /**
     * The constant name is shorter than its value, which ends in _one.
     */
    String goods_info_update = "goods_info_update_one";               //商品信息更新(商品图片处理)
    String goods_image_info = "goods_image_info";                     //商品图片详情
    String goods_image_list = "goods_image_list";                     //根据商品编码取图片（可根据图片类别过滤）
    String goods_image_line = "goods_image_line";                       //商品图片进行行分割
    String goods_image_row = "goods_image_row";                         //商品图片进行列分割
    /*
     * 活动商品添加接口
     */
    String add_activity_goods_info = "add_activity_goods_info3";       //活动商品添加

    /*
    新换货
     */
    String new_exchange_rcd_list = "new_exchange_rcd_list";       //新换货列表
    /**
     * This constant and new_exchange_rcd_confirm below follow the same new_exchange_rcd_ prefix as
     * the list operation above them.
     */
    String new_exchange_rcd_details = "new_exchange_rcd_details";       //新换货详情
    String new_exchange_rcd_confirm = "new_exchange_rcd_confirm";       //新换货确认完成

    /*
     * 设置
     */
    String set_gift_new_customer_status = "set_gift_new_customer_status";//设置是否新客赠送水果币
    String gift_item_page = "gift_item_page";//查询赠送物品分页接口
    String find_gift_item = "find_gift_item";//获取商家赠品信息
    String save_gift_item = "save_gift_item";//保存商家赠品信息
    String delete_gift_item = "delete_gift_item";//删除赠品信息
    String gift_item_action = "gift_item_action";//赠品删除〉上下架〉修改排序


    String deliver_group_sign_list = "deliver_group_sign_list";
    String deliver_group_details = "deliver_group_details";
    String deliver_sign_img_upload = "deliver_sign_img_upload";//签名图片上传


    //商家优惠券
    String coupon_mould_add = "coupon_mould_add";//优惠券模型新增
    /**
     * This value is distinct from coupon_mould_add. The coupon operations split add and update
     * into separate calls.
     */
    String coupon_mould_update = "coupon_mould_update";//优惠券模型修改
    String coupon_mould_delete = "coupon_mould_delete";//优惠券模型删除
    String coupon_mould_updown_status = "coupon_mould_updown_status";//优惠券模型上下架
    String coupon_mould_list = "coupon_mould_list";//优惠券模型列表
    String coupon_mould_show = "coupon_mould_show";//优惠券模型详情
}
