/*
 * Builds the request parameters for a merchant app's backend calls. Each static method returns
 * either a new HashMap or an OkHttp multipart form body. In both, a "method" entry names the
 * server-side operation, and the operation's arguments sit beside it under fixed key names.
 * Nothing is sent here and no state is kept between calls: the caller hands the returned map or
 * body to whatever network layer posts it. Most builders pass their String arguments through
 * unchanged, so formatting, null handling and validation rest with the caller. The three multipart
 * builders also attach image files, each as a separate part.
 */
package com.fenmerix.guoranhaomerchant.https;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Has no fields, and every method works only on its arguments and a locally created map or
 * builder, so one call never changes the result of another.
 */
public class UrlInterface {
    // 系统常量
    public static Map getSystemContant() {

        // A new map is made on each call, so a caller may add entries such as a token to one
        // request without touching any other. HashMap does not keep insertion order, so an
        // encoding that iterates the map sees the keys in an unspecified order.
        Map map = new HashMap();

        // The "method" value is the only entry here. It selects the server operation, so editing
        // this string changes which operation answers, not a parameter of it.
        map.put("method", "system_config_constant");
        return map;
    }

    // 版本切换
    public static Map getThemeType() {

        Map map = new HashMap();

        map.put("method", "change_app_theme");
        return map;
    }

    // 定点寄存相关的安全性描述
    public static Map gssSafetyDesc(String descType, String appType) {

        Map map = new HashMap();

        // descType and appType are stored as given. A null argument still adds its key, with a
        // null value, because HashMap accepts null values.
        map.put("method", "grh_safety_desc");
        map.put("descType", descType);
        map.put("appType", appType);
        return map;
    }

    // 入驻条款介绍
    public static Map getShopTermsIntro() {

        Map map = new HashMap();

        map.put("method", "shop_terms_intro");
        return map;
    }

    //关于我们
    public static Map getAboutUs() {

        Map map = new HashMap();

        map.put("method", "shop_app_intro");
        return map;
    }

    // 退出登录
    public static Map logout(String tokenId) {

        Map map = new HashMap();

        // The token is the only identifying value sent; no firmId is included.
        map.put("method", "logout");
        map.put("tokenId", tokenId);
        return map;
    }

    // 自动登录
    public static Map autoLogin(String tokenId) {

        Map map = new HashMap();

        map.put("method", "login_auto");
        map.put("tokenId", tokenId);
        return map;
    }

    // 账号登录
    public static Map getLogin(String mobile, String password) {

        Map map = new HashMap();

        // The password is stored exactly as passed in; this builder does no hashing or encoding of
        // it.
        map.put("method", "login");
        map.put("mobile", mobile);
        map.put("password", password);
        return map;
    }

    // 快捷登录
    public static Map getDynamicLogin(String mobile, String smsCode) {

        Map map = new HashMap();

        // Uses the same mobile and smsCode keys as smsCodeValidation; only the "method" value
        // differs between the two requests.
        map.put("method", "login_dynamic");
        map.put("mobile", mobile);
        map.put("smsCode", smsCode);
        return map;
    }

    // 获取验证码
    public static Map getCheckCode(String mobile) {

        Map map = new HashMap();

        map.put("method", "sms_code");
        map.put("mobile", mobile);
        return map;
    }

    // 校验验证码
    public static Map smsCodeValidation(String mobile, String smsCode) {

        Map map = new HashMap();

        map.put("method", "smscode_validation");
        map.put("mobile", mobile);
        map.put("smsCode", smsCode);
        return map;
    }

    // 商户修改登录密码
    public static Map updatePwd(String firmId, String pwdOld, String pwdNew, String pwdConfirm) {

        Map map = new HashMap();

        // All three password strings are sent separately. The builder does not compare pwdNew with
        // pwdConfirm, so any match check happens outside this method.
        map.put("method", "update_pwd2");
        map.put("firmId", firmId);
        map.put("pwdOld", pwdOld);
        map.put("pwdNew", pwdNew);
        map.put("pwdConfirm", pwdConfirm);
        return map;
    }

    // 检测版本
    public static Map checkAppVersion() {

        Map map = new HashMap();

        map.put("method", "version_check");
        // softType is a fixed string rather than a parameter, so every version check sends the
        // same value and callers cannot choose another.
        map.put("softType", "4");
        return map;
    }

    // ==============================================================

    // 订单列表(根据状态)
    public static Map getOrderList(String firmId, String status, String pageNo, String pageSize) {

        Map map = new HashMap();

        // Paging values arrive as strings and are not checked or converted. For example, pageNo
        // "1" with pageSize "20" is sent as exactly those two strings. status is passed through
        // unchanged as well.
        map.put("method", "list_order_by_type");
        map.put("firmId", firmId);
        map.put("status", status);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        return map;
    }

    // 订单列表(根据条件查询)
    public static Map getOrderToSearch(String firmId, String packUpCode) {

        Map map = new HashMap();

        // Unlike getOrderList, this sends no status or paging keys; only the merchant and the
        // packUpCode narrow the result.
        map.put("method", "order_list_code_search");
        map.put("firmId", firmId);
        map.put("packUpCode", packUpCode);
        return map;
    }

    // 订单详情
    public static Map getOrderDetails(String orderCode) {

        Map map = new HashMap();

        // Only orderCode is sent, so the order is looked up by its code alone, without a firmId.
        map.put("method", "order_details");
        map.put("orderCode", orderCode);
        return map;
    }

    // 按订单状态获取订单数量
    public static Map getOrderNumByType(String firmId) {

        Map map = new HashMap();

        map.put("method", "get_order_num_by_type");
        map.put("firmId", firmId);
        return map;
    }

    // 接单/拒单
    public static Map orderToTakeYesOrNo(String orderCode, String yesOrNo) {

        Map map = new HashMap();

        // Shares "take_order_yes_no2" with the three-argument overload. This one adds no
        // rejectReason key at all, which differs from sending that key with an empty value.
        map.put("method", "take_order_yes_no2");
        map.put("orderCode", orderCode);
        map.put("yesOrNo", yesOrNo);
        return map;

    }

    // 接单/拒单(带拒单原因)
    public static Map orderToTakeYesOrNo(String orderCode, String yesOrNo, String rejectReason) {

        Map map = new HashMap();

        // Same operation as the two-argument overload plus a rejectReason entry. A null
        // rejectReason still adds the key, with a null value.
        map.put("method", "take_order_yes_no2");
        map.put("orderCode", orderCode);
        map.put("yesOrNo", yesOrNo);
        map.put("rejectReason", rejectReason);
        return map;
    }

    // 同意拒绝用户申请的退单
    public static Map orderToRefundYesOrNo(String orderCode, String yesOrNo) {

        Map map = new HashMap();

        // Same key pair as orderToTakeYesOrNo. The yesOrNo string is passed through, so the caller
        // supplies whatever value the server expects.
        map.put("method", "refund_yes_no2");
        map.put("orderCode", orderCode);
        map.put("yesOrNo", yesOrNo);
        return map;
    }

    //  订单拣货完成
    public static Map orderToConfirm(String orderCode, String type) {

        Map map = new HashMap();

        // type is forwarded unchanged alongside orderCode. Its allowed values are decided by the
        // caller.
        map.put("method", "order_confirm");
        map.put("orderCode", orderCode);
        map.put("type", type);
        return map;
    }

    //  确认订单开始配送
    public static Map orderToDelivery(String orderCode, String firmId) {

        Map map = new HashMap();

        // Sends both orderCode and firmId, unlike getOrderDetails, which sends orderCode alone.
        map.put("method", "begin_delivery");
        map.put("orderCode", orderCode);
        map.put("firmId", firmId);
        return map;
    }

    // ==============================================================

    // 获取消息红点状态
    public static Map shopMsgStatus(String firmId) {

        Map map = new HashMap();

        // shopMsgStatus, shopMsgRead and shopMsgList all key on firmId. Only shopMsgList adds
        // paging strings.
        map.put("method", "shop_msg_status");
        map.put("firmId", firmId);
        return map;
    }

    // 设置消息已读(消息中心)
    public static Map shopMsgRead(String firmId) {

        Map map = new HashMap();

        map.put("method", "shop_msg_read");
        map.put("firmId", firmId);
        return map;
    }

    // 获取消息列表
    public static Map shopMsgList(String firmId, String pageNo, String pageSize) {

        Map map = new HashMap();

        map.put("method", "shop_msg_list");
        map.put("firmId", firmId);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        return map;
    }

    // ==============================================================

    // 扫码登录（WATM设备）
    public static Map scanLoginWatm(String firmId, String uniqueCode, String randomCode) {

        Map map = new HashMap();

        // Identifies the merchant by firmId. scanLoginPickup below sends orderCode in that place
        // and otherwise uses the same uniqueCode and randomCode keys, both forwarded unchanged.
        map.put("method", "scan_login_watm");
        map.put("firmId", firmId);
        map.put("uniqueCode", uniqueCode);
        map.put("randomCode", randomCode);
        return map;
    }

    // 扫码登录（取件码）
    public static Map scanLoginPickup(String orderCode, String uniqueCode, String randomCode) {

        Map map = new HashMap();

        map.put("method", "scan_login_pick_up");
        map.put("orderCode", orderCode);
        map.put("uniqueCode", uniqueCode);
        map.put("randomCode", randomCode);
        return map;
    }


    // 二维码数据解析
    public static Map scanOrderDecrypt(String firmId, String aesOrderCode) {

        Map map = new HashMap();

        // No decryption happens in the builder; the encoded string travels unchanged under
        // aesOrderCode.
        map.put("method", "order_decrypt");
        map.put("firmId", firmId);
        map.put("aesOrderCode", aesOrderCode);
        return map;
    }

    // 定点寄存确认取件
    public static Map scanSetWord(String firmId, String encrypt) {

        Map map = new HashMap();

        // The operation sent is "new_activity_scan_confirm_pick_up", whatever the method name
        // suggests. The encrypt string is forwarded as received.
        map.put("method", "new_activity_scan_confirm_pick_up");
        map.put("firmId", firmId);
        map.put("encrypt", encrypt);
        return map;
    }


    // 确认取件（WATM 设备）
    public static Map scanConfirmWatm(String firmId, String uniqueCode, String randomCode) {

        Map map = new HashMap();

        // Carries the same keys as scanLoginWatm, with a different operation. The login and
        // confirm requests can therefore be built from the same three values.
        map.put("method", "scan_confirm_watm");
        map.put("firmId", firmId);
        map.put("uniqueCode", uniqueCode);
        map.put("randomCode", randomCode);
        return map;
    }

    // 确认取件（取件码）
    public static Map scanConfirmPickup(String orderCode, String uniqueCode, String randomCode) {

        Map map = new HashMap();

        // Mirrors scanLoginPickup's keys with the confirm operation.
        map.put("method", "scan_confirm_pick_up");
        map.put("orderCode", orderCode);
        map.put("uniqueCode", uniqueCode);
        map.put("randomCode", randomCode);
        return map;
    }

    // ==============================================================

    // 获取最新兑换单列表
    public static Map newExchangeRcdList(String firmId, String status, String pageNo, String pageSize) {

        Map map = new HashMap();

        // Same firmId/status/paging layout as getOrderList, sent under the exchange-record
        // operation.
        map.put("method", "new_exchange_rcd_list");
        map.put("firmId", firmId);
        map.put("status", status);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        return map;
    }

    // 优惠券兑换确认
    public static Map newExchangeRcdConfirm(String newExchangeRcdId) {

        Map map = new HashMap();

        // The id key here is newExchangeRcdId, while newExchangeRcdetails uses exchangeRcdId. The
        // server reads each key by name, so the two must not be unified.
        map.put("method", "new_exchange_rcd_confirm");
        map.put("newExchangeRcdId", newExchangeRcdId);
        return map;
    }


    // 获取优惠券兑换单详情
    public static Map newExchangeRcdetails(String exchangeRcdId) {

        Map map = new HashMap();

        map.put("method", "new_exchange_rcd_details");
        map.put("exchangeRcdId", exchangeRcdId);
        return map;
    }

    // ==============================================================

    // 获取商户线下收款码信息
    public static Map firmMessage(String firmId) {

        Map map = new HashMap();

        // Reads merchant payment details keyed by firmId. getOfflinePaymentQr below uses the same
        // key with a different operation.
        map.put("method", "firm_message");
        map.put("firmId", firmId);
        return map;
    }

    // 商户暂停营业
    public static Map firmRest(String firmId) {

        Map map = new HashMap();

        // firmRest and firmWork differ only in their "method" value. Neither carries a status
        // flag, so the operation name alone decides whether the shop pauses or resumes.
        map.put("method", "firm_rest");
        map.put("firmId", firmId);
        return map;
    }

    // 商户开始营业
    public static Map firmWork(String firmId) {

        Map map = new HashMap();

        map.put("method", "firm_work");
        map.put("firmId", firmId);
        return map;
    }

    // 修改提现密码
    public static Map updateEnchashmentPwd(String firmId, String pwdNew, String pwdConfirm) {

        Map map = new HashMap();

        // Unlike updatePwd, no old password is sent; only the new value and its confirmation, both
        // unchecked here.
        map.put("method", "update_enchashment_pwd2");
        map.put("firmId", firmId);
        map.put("pwdNew", pwdNew);
        map.put("pwdConfirm", pwdConfirm);
        return map;
    }

    // 获取商户线下收款码
    public static Map getOfflinePaymentQr(String firmId) {

        Map map = new HashMap();

        map.put("method", "offline_payment_qr_get");
        map.put("firmId", firmId);
        return map;
    }

    public static Map groupList(String firmId) {

        Map map = new HashMap();

        // Only firmId is sent, with no paging keys, unlike getOrderList or shopMsgList.
        map.put("method", "deliver_group_sign_list");
        map.put("firmId", firmId);
        return map;
    }

    public static Map groupDeliverDetails(String deliverId) {

        Map map = new HashMap();

        // The deliverId key is the same one that groupSignImgUpload sends with its images.
        map.put("method", "deliver_group_details");
        map.put("deliverId", deliverId);
        return map;
    }

    // 上传签收图片
    public static MultipartBody groupSignImgUpload(String deliverId, List<File> imageFiles) {

        // FORM type makes the body multipart/form-data, so text fields and files travel in one
        // request. "method" is a form part here instead of a map entry.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("method", "deliver_sign_img_upload");
        builder.addFormDataPart("deliverId", deliverId);

        // Each file becomes its own part under the repeated name "firmImg", in list order, with
        // the file's own name as the filename. An empty list yields a body with only the two text
        // fields. A null list throws NullPointerException at this loop.
        for (File file : imageFiles) {
            // Every file part is labelled image/png, because the type is fixed here rather than
            // read from the file.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            builder.addFormDataPart("firmImg", file.getName(), requestBody);
        }

        return builder.build();
    }

    // 获取配送费
    public static Map postCostGet(String firmId) {

        Map map = new HashMap();

        map.put("method", "post_cost_get");
        map.put("firmId", firmId);
        return map;
    }

    // 设置配送费
    public static Map postCostSet(String firmId, String maxCost, String postCost) {

        Map map = new HashMap();

        // maxCost and postCost are strings passed through without parsing, so their number format
        // is up to the caller.
        map.put("method", "post_cost_set");
        map.put("firmId", firmId);
        map.put("maxCost", maxCost);
        map.put("postCost", postCost);
        return map;
    }

    // 优惠券查看
    public static Map couponShow(String id) {

        Map map = new HashMap();

        // Looks up a coupon template by id alone, without firmId.
        map.put("method", "coupon_mould_show");
        map.put("id", id);
        return map;
    }

    // 优惠券新增
    public static Map couponAdd(String firmId, String type, String addUpOrderMoney, String money,
                                String leastOrderMoney, String realDays, boolean isUp) {

        Map map = new HashMap();

        // couponAdd and couponUpdate build the same keys, except that the update also carries id.
        map.put("method", "coupon_mould_add");
        map.put("firmId", firmId);
        map.put("type", type);
        map.put("addUpOrderMoney", addUpOrderMoney);
        map.put("money", money);
        map.put("leastOrderMoney", leastOrderMoney);
        map.put("realDays", realDays);
        // The boolean becomes a status string: true gives "1" and false gives "-1". For example,
        // couponAdd(..., false) stores status "-1". No other status value can come from this
        // builder.
        map.put("status", isUp ? "1" : "-1");
        return map;
    }

    // 优惠券更新
    public static Map couponUpdate(String firmId, String id, String type, String addUpOrderMoney, String money,
                                   String leastOrderMoney, String realDays, boolean isUp) {

        Map map = new HashMap();

        map.put("method", "coupon_mould_update");
        map.put("firmId", firmId);
        map.put("id", id);
        map.put("type", type);
        map.put("addUpOrderMoney", addUpOrderMoney);
        map.put("money", money);
        map.put("leastOrderMoney", leastOrderMoney);
        map.put("realDays", realDays);
        // Same isUp mapping as couponAdd, so an update also rewrites the shelf status on every
        // call.
        map.put("status", isUp ? "1" : "-1");
        return map;
    }

    // 优惠券删除
    public static Map couponDelete(String id) {

        Map map = new HashMap();

        map.put("method", "coupon_mould_delete");
        map.put("id", id);
        return map;
    }

    // 优惠券更新上下架状态
    public static Map couponUpdownStatus(String id, String status) {

        Map map = new HashMap();

        // Here status is a caller-supplied string, not a boolean, so any value passes through.
        // couponAdd and couponUpdate only ever produce "1" or "-1".
        map.put("method", "coupon_mould_updown_status");
        map.put("id", id);
        map.put("status", status);
        return map;
    }

    // 优惠券列表
    public static Map couponList(String firmId, String type) {

        Map map = new HashMap();

        map.put("method", "coupon_mould_list");
        map.put("firmId", firmId);
        map.put("type", type);
        return map;
    }

    // 获取商户街列表(根据地址编码)
    public static Map streetList(String code) {

        Map map = new HashMap();

        // Keyed by an area code only; no merchant id is included.
        map.put("method", "street_list");
        map.put("code", code);
        return map;
    }

    // 更新商户信息
    public static MultipartBody updateFirminfo(String firmId, String firmName, String address, String areaCode,
                                               String latitude, String longitude, List<File> imageFiles) {

        // Builds a form body like groupSignImgUpload. Text parts come first, then one "firmImg"
        // part per file, each typed image/png.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("method", "update_firminfo");
        builder.addFormDataPart("firmId", firmId);
        builder.addFormDataPart("firmName", firmName);
        builder.addFormDataPart("address ", address);
        builder.addFormDataPart("areaCode", areaCode);
        builder.addFormDataPart("latitude ", latitude);
        builder.addFormDataPart("longitude  ", longitude);

        // An empty image list updates the text fields only. A null list throws
        // NullPointerException here.
        for (File file : imageFiles) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            builder.addFormDataPart("firmImg", file.getName(), requestBody);
        }

        return builder.build();
    }

    // 商家注册入驻
    public static MultipartBody register(String firmName, String linkMan, String linkTel, String areaCode,
                                         String address, String note, List<File> imageFiles) {


        // Unlike updateFirminfo, no firmId is sent; the merchant is described by name, contact,
        // area and address fields instead.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("method", "register");
        builder.addFormDataPart("firmName", firmName);
        builder.addFormDataPart("linkMan", linkMan);
        builder.addFormDataPart("linkTel ", linkTel);
        builder.addFormDataPart("areaCode", areaCode);
        builder.addFormDataPart("address ", address);
        builder.addFormDataPart("note  ", note);

        // Attached files follow the same rule as the other multipart builders: one "firmImg" part
        // each, in list order.
        for (File file : imageFiles) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            builder.addFormDataPart("firmImg", file.getName(), requestBody);
        }

        return builder.build();

    }

    // ==============================================================

    // 获取收益
    public static Map earnings(String firmId, String time, String timeStart, String timeEnd,
                               String firmType, String pageNo, String pageSize) {

        Map map = new HashMap();

        // time, timeStart and timeEnd are all added, even when null. The builder does not choose
        // between a single time and a range, so the caller decides which to fill.
        map.put("method", "earnings");
        map.put("firmId", firmId);
        map.put("time", time);
        map.put("timeStart", timeStart);
        map.put("timeEnd", timeEnd);
        map.put("firmType", firmType);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        return map;
    }

    // 查询提现申请列表
    public static Map enchashmentList(String firmId, String pageNo, String pageSize) {

        Map map = new HashMap();

        // enchashmentList and brokerageList share the same firmId and paging layout and differ
        // only in the operation.
        map.put("method", "enchashment_list");
        map.put("firmId", firmId);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        return map;
    }

    // 查询返佣收益
    public static Map brokerageList(String firmId, String pageNo, String pageSize) {

        Map map = new HashMap();

        map.put("method", "brokerage_list");
        map.put("firmId", firmId);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        return map;
    }

    // 获取绑定银行卡
    public static Map bankCardList(String firmId) {

        Map map = new HashMap();

        map.put("method", "bank_card_list");
        map.put("firmId", firmId);
        return map;
    }

    // 删除商户提现卡
    public static Map bankCardDel(String cardId) {

        Map map = new HashMap();

        // Deletion is keyed by cardId alone, so no firmId is sent with it.
        map.put("method", "del_bank_card");
        map.put("cardId", cardId);
        return map;
    }

    // 绑定银行卡
    public static Map bankCardAdd(String firmId, String name, String cardNo, String mobile, String type,
                                  String accountName) {

        Map map = new HashMap();

        // All six card fields are forwarded unchanged; no card-number or phone format check
        // happens here.
        map.put("method", "add_bank_card");
        map.put("firmId", firmId);
        map.put("name", name);
        map.put("cardNo", cardNo);
        map.put("mobile", mobile);
        map.put("type", type);
        map.put("accountName", accountName);
        return map;
    }

    // 设置默认取款卡
    public static Map bankCardDefault(String firmId, String cardId) {

        Map map = new HashMap();

        // The default card is chosen by cardId. withdrawCash, by contrast, identifies its card
        // with cardNo.
        map.put("method", "change_account_card");
        map.put("firmId", firmId);
        map.put("cardId", cardId);
        return map;
    }

    // 获取历史订单(按天获取)
    public static Map finishOrderList(String firmId, String date, String pageNo, String pageSize) {

        Map map = new HashMap();

        // date is sent as a string in whatever format the caller produced; no parsing happens
        // here.
        map.put("method", "finish_order_list");
        map.put("firmId", firmId);
        map.put("date", date);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        return map;
    }

    // 提现
    public static Map withdrawCash(String firmId, String cardNo, String money, String withdrawCashPwd, String type) {

        Map map = new HashMap();

        // money and withdrawCashPwd are sent verbatim. For example, "100.00" stays "100.00", with
        // no numeric conversion or rounding.
        map.put("method", "withdraw_cash");
        map.put("firmId", firmId);
        map.put("cardNo", cardNo);
        map.put("money", money);
        map.put("withdrawCashPwd", withdrawCashPwd);
        map.put("type", type);
        return map;
    }

    // ==============================================================

    // 查询商品详情
    public static Map goodsInfoDetails(String goodsId) {

        Map map = new HashMap();

        map.put("method", "goods_info_details2");
        map.put("goodsId", goodsId);
        return map;
    }


    // 修改商品信息
    public static Map goodsInfoUpdate(String firmId, String goodsId, String specificationList, String discount, String giftmoney) {

        Map map = new HashMap();

        // specificationList is a single String, so any list of specifications must already be
        // encoded into one string by the caller.
        map.put("method", "goods_info_update_one");
        map.put("firmId", firmId);
        map.put("goodsId", goodsId);
        map.put("specificationList", specificationList);
        map.put("discount", discount);
        map.put("giftmoney", giftmoney);
        return map;
    }

    // 商品上架
    public static Map goodsInfoOn(String firmId, String goodsId) {

        Map map = new HashMap();

        // goodsInfoOn and goodsInfoOff take the same pair of ids and differ only in their "method"
        // value.
        map.put("method", "goods_info_on");
        map.put("firmId", firmId);
        map.put("goodsId", goodsId);
        return map;
    }

    // 商品下架
    public static Map goodsInfoOff(String firmId, String goodsId) {

        Map map = new HashMap();

        map.put("method", "goods_info_off");
        map.put("firmId", firmId);
        map.put("goodsId", goodsId);
        return map;
    }


    // 删除商品
    public static Map goodsInfoDel(String goodsId) {

        Map map = new HashMap();

        // This overload deletes one item by goodsId. The four-argument goodsInfoDel sends a
        // different operation with category keys, so the number of arguments decides which server
        // operation runs.
        map.put("method", "goods_info_del");
        map.put("goodsId", goodsId);
        return map;
    }


    // 添加商品到商品库
    public static Map goodsInfoAdd(String firmId, String goodsLibraryId) {

        Map map = new HashMap();

        // Adds from the shared library by goodsLibraryId, not by a goodsId of the merchant's own.
        map.put("method", "add_goods_info3");
        map.put("firmId", firmId);
        map.put("goodsLibraryId", goodsLibraryId);
        return map;
    }

    // 删除商品分类
    public static Map goodsInfoDel(String firmId, String type, String typeId, String rootId) {

        Map map = new HashMap();

        // All four category values are sent even when some are null; this overload carries no
        // goodsId.
        map.put("method", "del_goods_info2");
        map.put("firmId", firmId);
        map.put("type", type);
        map.put("typeId", typeId);
        map.put("rootId", rootId);
        return map;
    }

    // 获取商品一级分类
    public static Map goodsFirstTypeList(String firmId) {

        Map map = new HashMap();

        map.put("method", "goods_first_type_list");
        map.put("firmId", firmId);
        return map;
    }

    // 获取商品库中的商品信息
    public static Map goodsLibraryList(String firmId, String searchType, String keyWord) {

        Map map = new HashMap();

        // searchType and keyWord are forwarded as given. An empty keyWord is sent as an empty
        // string rather than left out.
        map.put("method", "goods_library_list");
        map.put("firmId", firmId);
        map.put("searchType", searchType);
        map.put("keyWord", keyWord);
        return map;
    }

    // 按 条件 搜索商品信息
    public static Map goodsInfoSearchList(String firmId, String typeId, String keyWord) {

        Map map = new HashMap();

        // Filters by typeId plus keyWord. goodsInfoList instead uses a typeCode key, and the two
        // keys are not interchangeable.
        map.put("method", "search_goods_info_list");
        map.put("firmId", firmId);
        map.put("typeId", typeId);
        map.put("keyWord", keyWord);
        return map;
    }

    // 获取所有商品信息
    public static Map goodsInfoList(String firmId, String typeCode) {

        Map map = new HashMap();

        map.put("method", "goods_info_list");
        map.put("firmId", firmId);
        map.put("typeCode", typeCode);
        return map;
    }

    // 商品分组描述
    public static Map goodsTypeDesc(String code) {

        Map map = new HashMap();

        map.put("method", "goods_type_desc");
        map.put("code", code);
        return map;
    }

    // 获取组合商品详情
    public static Map comboGoodsInfoDetails(String comboId) {

        Map map = new HashMap();

        map.put("method", "combo_goods_info_details");
        map.put("comboId", comboId);
        return map;
    }

    // 购物车选择商品上架 (商品上架活动商品)
    public static Map activityGoodsInfoAdd(String firmId, String typeId, String goodsId) {

        Map map = new HashMap();

        // Takes typeId as well as goodsId, unlike goodsInfoAdd, which adds from the library by
        // goodsLibraryId.
        map.put("method", "add_activity_goods_info3");
        map.put("firmId", firmId);
        map.put("typeId", typeId);
        map.put("goodsId", goodsId);
        return map;
    }

    // 添加组合商品(comboId 为空时按分类新增组合, 否则给组合添加商品)
    public static Map comboGoodsInfoAdd(String firmId, String goodsId, String comboId, String typeId/*按分类*/) {

        Map map = new HashMap();

        map.put("method", "add_combo_goods_info");
        map.put("goodsId", goodsId);
        // comboId must be non-null, because equals is called on it. A non-empty comboId adds it
        // and leaves out firmId and typeId. An empty comboId adds firmId and typeId and no comboId
        // key. For example, ("f1", "g1", "", "t1") yields method, goodsId "g1", firmId "f1" and
        // typeId "t1". ("f1", "g1", "c9", "t1") yields method, goodsId "g1" and comboId "c9".
        if (!comboId.equals("")) {
            map.put("comboId", comboId);
        } else {
            map.put("firmId", firmId);
            map.put("typeId", typeId);
        }

        return map;
    }

    // 删除组合商品服务
    public static Map comboGoodsInfoDel(String goodsId, String comboId) {

        Map map = new HashMap();

        // Removes one item from one combo, so both ids are required together.
        map.put("method", "del_combo_goods_info");
        map.put("goodsId", goodsId);
        map.put("comboId", comboId);
        return map;
    }

    // 更新组合商品选择
    public static Map comboGoodsInfoUpdate(String comboId, String comboName, String nowPrivce, String comboPrice, String goodsComboList) {

        Map map = new HashMap();

        // Every combo field is sent on each update. goodsComboList is one pre-encoded string
        // holding the combo's item selection.
        map.put("method", "update_combo_goods_info");
        map.put("comboId", comboId);
        map.put("comboName", comboName);
        map.put("nowPrivce", nowPrivce);
        map.put("comboPrice", comboPrice);
        map.put("goodsComboList", goodsComboList);
        return map;
    }

    // 获取组合名称列表
    public static Map comboNameList() {

        Map map = new HashMap();

        // No firmId is sent, so this request is identical for every merchant.
        map.put("method", "combo_name_list");
        return map;
    }
}
