/*
 * Holds string constants in a Java interface: one base HTTPS address in DOMAIN and many short
 * identifiers. Each identifier is paired, in its trailing comment, with a merchant action such as
 * login, order lookup, goods editing, coupons, withdrawals or delivery sign-off. Nothing here
 * computes or combines these values; other code reads the constants directly. Several values
 * differ from their constant names, so when tracing an identifier, match on the string value
 * rather than the constant name.
 */
package com.fenmerix.guoranhaomerchant.https;

/**
 * Fields of an interface are implicitly public, static and final, so the modifiers written on each
 * line add nothing. Every value is a compile-time constant string, so Java inlines it into the
 * classes that reference it. Changing a value therefore means recompiling those classes, not only
 * this one.
 */
public interface UrlUtils {
    //    web地址
    public final static String DOMAIN = "https://shop.example/server/api.do";
    /**
     * The value follows the shop_..._intro pattern that AGREEMENT and ABOUT_US also use, not the
     * constant's own name.
     */
    public final static String FRUIT_COIN_DESC = "shop_fruit_coin_intro";
    public final static String GetCheckCode = "sms_code";//获取验证码
    public final static String SmsCodeValidation = "smscode_validation";//验证验证码
    public final static String AccountLogin = "login";//密码登录
    public final static String DynamicLogin = "login_dynamic";//动态密码登录
    public final static String register = "register";//注册
    public final static String system_config_constant = "system_config_constant";//系统定义常量
    public final static String street_list = "street_list";//获取街道列表
    public final static String version_check = "version_check";//版本检测
    public final static String logout = "logout";//登出
    public final static String login_auto = "login_auto";//重发登录
    public final static String earnings = "earnings";//收益数据
    public final static String offline_payment_qr_get = "offline_payment_qr_get";//获取商户实时支付二维码
    public final static String change_account_card = "change_account_card";//修改店铺收款账号及持卡人姓名
    /**
     * The value ends in 2 and does not equal the constant name, unlike most identifiers in this
     * list.
     */
    public final static String UpdatePwd = "update_pwd2";//修改密码
    public final static String brokerage_list = "brokerage_list";//店铺账单
    /**
     * Same numbered-suffix pattern as UpdatePwd; the suffix is part of the identifier string
     * itself.
     */
    public final static String UpdateEnchashmentPwd = "update_enchashment_pwd2";//设置提现密码
    public final static String bank_card_list = "bank_card_list";//银行卡列表
    public final static String enchashment_list = "enchashment_list";//提现记录
    public final static String add_bank_card = "add_bank_card";//银行卡
    public final static String del_bank_card = "del_bank_card";//银行卡
    public final static String withdraw_cash = "withdraw_cash";//提现
    public final static String firm_message = "firm_message";//获取店铺信息
    public final static String grh_safety_desc = "grh_safety_desc";//安全声明说明
    public final static String AGREEMENT = "shop_terms_intro";//协议介绍
    public final static String ABOUT_US = "shop_app_intro";//关于我们
    public final static String get_order_num_by_type = "get_order_num_by_type";//获取订单数量
    public final static String order_details = "order_details";//获取订单详情
    public final static String order_list_code_search = "order_list_code_search";//掌柜助手扫码查询订单
    public final static String update_firminfo = "update_firminfo";//修改商家信息
    public final static String firm_rest = "firm_rest";//休息
    public final static String firm_work = "firm_work";//工作
    public final static String order_decrypt = "order_decrypt";//校验订单
    public final static String order_confirm = "order_confirm";//确认订单
    /**
     * The scan_confirm_* pair and the scan_login_* pair below are four distinct values. Their
     * comments describe one fetch step and one posting step for each flow.
     */
    public final static String scan_confirm_watm = "scan_confirm_watm";//扫码获取用户信息
    public final static String scan_confirm_pick_up = "scan_confirm_pick_up";//扫码过账
    public final static String scan_login_watm = "scan_login_watm";//扫码登录获取用户信息
    public final static String scan_login_pick_up = "scan_login_pick_up";//扫码登录过账
    public final static String icon_list = "icon_list";//系统图标
    public final static String finish_order_list = "finish_order_list";//已完成订单
    public final static String goods_gift_list = "goods_gift_list";//商品满减
    public final static String goods_info_off = "goods_info_off";//下架商品
    public final static String goods_image_info = "goods_image_info";//获取满减商品列表
    public final static String goods_image_list = "goods_image_list";//获取商品列表
    /**
     * No trailing comment here; the value is identical to the constant name, as is the next one.
     */
    public final static String goods_info_list = "goods_info_list";
    public final static String goods_category_list = "goods_category_list";
    /**
     * The value carries suffix 3. The take_order, refund, del_goods and goods_info_details
     * identifiers below carry suffix 2 instead.
     */
    public final static String add_goods_info = "add_goods_info3";//添加商品
    public final static String update_combo_goods_info = "update_combo_goods_info";//修改套餐
    public final static String goods_image_row = "goods_image_row";//上移下移
    public final static String goods_first_type_list = "goods_first_type_list";//获取商品品类
    public final static String take_order_yes_no = "take_order_yes_no2";//修改商品分销状态
    public final static String refund_yes_no = "refund_yes_no2";//修改商品是否允许退款状态
    public final static String del_goods_info = "del_goods_info2";//删除商品
    /**
     * A separate identifier from del_goods_info, whose value is del_goods_info2; the two strings
     * are not interchangeable.
     */
    public final static String goods_info_del = "goods_info_del";
    public final static String goods_info_details = "goods_info_details2";//获取商品详情
    public final static String goods_info_on = "goods_info_on";//上架商品
    public final static String change_app_theme = "change_app_theme";//修改首页主题
    /**
     * The value adds _one to the constant name, which matches its comment about changing a single
     * item.
     */
    public final static String goods_info_update = "goods_info_update_one";//修改单个商品信息
    public final static String goods_library_list = "goods_library_list";//商品库
    public final static String copy_common_goods = "copy_common_goods";//新增商品
    public final static String search_goods_info_list = "search_goods_info_list";//商品搜索
    public final static String coupon_mould_updown_status = "coupon_mould_updown_status";//卡券上下
    public final static String coupon_mould_delete = "coupon_mould_delete";//卡券删除
    public final static String coupon_mould_add = "coupon_mould_add";//卡券添加
    public final static String coupon_mould_update = "coupon_mould_update";//卡券修改
    public final static String coupon_mould_show = "coupon_mould_show";//卡券详情
    public final static String coupon_mould_list = "coupon_mould_list";//卡券列表
    public final static String post_cost_get = "post_cost_get";//获取邮费配置信息
    public final static String post_cost_set = "post_cost_set";//修改邮费配置信息
    public final static String set_gift_new_customer_status = "set_gift_new_customer_status";//设置新人有礼数据
    public final static String goods_type_desc = "goods_type_desc";//商品类型说明
    public final static String firm_info_get = "firm_info_get";//获取商家信息
    public final static String begin_delivery = "begin_delivery";//开始配送
    public final static String new_exchange_rcd_list = "new_exchange_rcd_list";//我的兑换
    public final static String new_exchange_rcd_details = "new_exchange_rcd_details";//我的兑换详情
    public final static String new_exchange_rcd_confirm = "new_exchange_rcd_confirm";//我的兑换核销
    public final static String new_activity_scan_confirm_pick_up = "new_activity_scan_confirm_pick_up";//兑换码核销
    public final static String goods_image_line = "goods_image_line";//满减排序
    public final static String gift_item_page = "gift_item_page";//获取满减满赠规则
    public final static String add_gift_goods = "add_gift_goods";//选取满减商品
    public final static String gift_item_action = "gift_item_action";//改变满减商品状态
    public final static String find_gift_item = "find_gift_item";//获取满减详情
    public final static String save_gift_item = "save_gift_item";//保存满减
    public final static String delete_gift_item = "delete_gift_item";//删除满减
    public final static String shop_msg_list = "shop_msg_list";//商户系统消息
    /**
     * Shares its comment wording with entrance_list below, but the two values are different
     * identifiers.
     */
    public final static String delete_entrance = "delete_entrance";//删除店铺进场,下场流程
    /**
     * The constant name omits the suffix 3 that the value carries.
     */
    public final static String add_activity_goods_info = "add_activity_goods_info3";//添加我商品
    public final static String shop_msg_status = "shop_msg_status";//获取新消息数量
    public final static String shop_msg_read = "shop_msg_read";//消息阅读回馈
    public final static String combo_goods_info_details = "combo_goods_info_details";//套餐明细
    public final static String combo_name_list = "combo_name_list";//套餐名称列表
    public final static String add_combo_goods_info = "add_combo_goods_info";//添加套餐
    public final static String del_combo_goods_info = "del_combo_goods_info";//删除套餐
    public final static String entrance_list = "entrance_list";//店铺进场,下场流程


    /**
     * The value list_order_by_type does not contain the constant name order_list, so a text search
     * for one will not find the other.
     */
    public final static String order_list = "list_order_by_type";//订单列表
    public final static String deliver_group_sign_list = "deliver_group_sign_list";//获取配送小组的订单团签列表
    public final static String find_entrance = "find_entrance";//获取进场明细信息
    public final static String save_entrance = "save_entrance";//保存进场明细
    public final static String deliver_group_details = "deliver_group_details";//获取配送小组详情
    /**
     * Like every constant after DOMAIN, this is only an identifier string with no host or path
     * attached.
     */
    public final static String deliver_sign_img_upload = "deliver_sign_img_upload";//配送团签上传
}
