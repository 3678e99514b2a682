// Stand-in for the merchant server: the account actions (logins, SMS codes, password, logout,
// applications to open a shop, agreements). A text message is not sent: the stand-in prints it
// to its output as the message would carry it.
package merchantserver;

import com.google.gson.JsonObject;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;

final class AccountActions {
    /** How long an SMS code stays valid. */
    /** A refused request (wrong password or code): the app shows statusStr. */
    static final String REFUSED = "100001";
    static final long SMS_CODE_MILLIS = 5 * 60 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountActions() {
    }

    static void register(Map<String, Actions.Action> actions) {
        actions.put("sms_code", AccountActions::smsCode);
        actions.put("smscode_validation", AccountActions::smsCodeValidation);
        actions.put("login", AccountActions::login);
        actions.put("login_dynamic", AccountActions::loginDynamic);
        actions.put("update_pwd2", AccountActions::updatePwd);
        actions.put("logout", AccountActions::logout);
        actions.put("street_list", AccountActions::streetList);
        actions.put("register", AccountActions::register);
        actions.put("shop_terms_intro", (store, request) -> Reply.ok(texts(store).get("shop_terms_intro")));
        actions.put("grh_safety_desc", AccountActions::safetyDesc);
    }

    /** Issues a new 6-digit code for the mobile (replacing an earlier one) and "sends" it. */
    private static Reply smsCode(Store store, Request request) {
        String mobile = request.get("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return Reply.fail(REFUSED, "手机号格式不正确");
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        JsonObject sms = new JsonObject();
        sms.addProperty("code", code);
        sms.addProperty("expires", System.currentTimeMillis() + SMS_CODE_MILLIS);
        store.db.getAsJsonObject("smsCodes").add(mobile, sms);
        System.out.println("SMS to " + mobile + ": Your verification code is " + code + ", valid for 5 minutes.");
        return Reply.ok(null);
    }

    private static Reply smsCodeValidation(Store store, Request request) {
        if (!smsCodeMatches(store, request.get("mobile"), request.get("smsCode"))) {
            return Reply.fail(REFUSED, "验证码错误或已过期");
        }
        return Reply.ok(null);
    }

    private static boolean smsCodeMatches(Store store, String mobile, String code) {
        JsonObject sms = mobile == null ? null : store.db.getAsJsonObject("smsCodes").getAsJsonObject(mobile);
        return sms != null && sms.get("code").getAsString().equals(code)
                && sms.get("expires").getAsLong() > System.currentTimeMillis();
    }

    private static Reply login(Store store, Request request) {
        JsonObject firm = store.firmByMobile(String.valueOf(request.get("mobile")));
        if (firm == null || !firm.get("password").getAsString().equals(request.get("password"))) {
            return Reply.fail(REFUSED, "手机号或密码错误");
        }
        return loggedIn(store, firm);
    }

    /** Logs in with the SMS code; a code serves one login. */
    private static Reply loginDynamic(Store store, Request request) {
        String mobile = request.get("mobile");
        if (!smsCodeMatches(store, mobile, request.get("smsCode"))) {
            return Reply.fail(REFUSED, "验证码错误或已过期");
        }
        JsonObject firm = store.firmByMobile(mobile);
        if (firm == null) {
            return Reply.fail(REFUSED, "该手机号尚未入驻");
        }
        store.db.getAsJsonObject("smsCodes").remove(mobile);
        return loggedIn(store, firm);
    }

    private static Reply loggedIn(Store store, JsonObject firm) {
        String tokenId = store.openSession(firm);
        return Reply.ok(Actions.userData(store, tokenId, store.session(tokenId)));
    }

    /** Sets the firm's login password (MD5, as sent) once the old one matches; its open sessions end. */
    private static Reply updatePwd(Store store, Request request) {
        JsonObject firm = store.firmById(String.valueOf(request.get("firmId")));
        String pwdNew = request.get("pwdNew");
        if (firm == null) {
            return Reply.fail(REFUSED, "商户不存在");
        }
        if (!firm.get("password").getAsString().equals(request.get("pwdOld"))) {
            return Reply.fail(REFUSED, "原密码错误");
        }
        if (pwdNew == null || pwdNew.isEmpty() || !pwdNew.equals(request.get("pwdConfirm"))) {
            return Reply.fail(REFUSED, "两次输入的密码不一致");
        }
        firm.addProperty("password", pwdNew);
        String firmId = firm.getAsJsonObject("firmInfo").get("id").getAsString();
        Iterator<Map.Entry<String, JsonElement>> sessions = store.db.getAsJsonObject("sessions").entrySet().iterator();
        while (sessions.hasNext()) {
            if (sessions.next().getValue().getAsJsonObject().get("firmId").getAsString().equals(firmId)) {
                sessions.remove();
            }
        }
        return Reply.ok(null);
    }

    /** Ends the session of the token; an unknown token has nothing left to end. */
    private static Reply logout(Store store, Request request) {
        String tokenId = request.get("tokenId");
        if (tokenId != null) {
            store.db.getAsJsonObject("sessions").remove(tokenId);
        }
        return Reply.ok(null);
    }

    /** The streets of a county (by county code); none for a county the store does not know. */
    private static Reply streetList(Store store, Request request) {
        JsonElement streets = store.db.getAsJsonObject("streets").get(String.valueOf(request.get("code")));
        return Reply.ok(streets == null ? new JsonArray() : streets);
    }

    /** Stores an application to open a shop, with its shop photo, for review. */
    private static Reply register(Store store, Request request) {
        JsonObject application = new JsonObject();
        // The app names some fields with trailing spaces ("linkTel ", "address ", "note  ").
        for (Map.Entry<String, String> param : request.params.entrySet()) {
            application.addProperty(param.getKey().trim(), param.getValue());
        }
        application.remove("method");
        for (String field : new String[]{"firmName", "linkMan", "linkTel", "areaCode", "address"}) {
            if (!application.has(field) || application.get(field).getAsString().isEmpty()) {
                return Reply.fail(REFUSED, "申请信息不完整: " + field);
            }
        }
        Request.Upload photo = request.file("firmImg");
        if (photo == null) {
            return Reply.fail(REFUSED, "请上传门店照片");
        }
        application.addProperty("firmImgName", photo.filename);
        application.addProperty("firmImg", Base64.getEncoder().encodeToString(photo.data));
        application.addProperty("status", "pending");
        store.db.getAsJsonArray("applications").add(application);
        return Reply.ok(null);
    }

    /** The user service agreement (descType "2") of the app type. */
    private static Reply safetyDesc(Store store, Request request) {
        JsonElement desc = texts(store).getAsJsonObject("grh_safety_desc")
                .get(request.get("appType") + "/" + request.get("descType"));
        if (desc == null) {
            return Reply.fail(REFUSED, "没有该说明");
        }
        JsonObject data = new JsonObject();
        data.add("desc", desc);
        return Reply.ok(data);
    }

    private static JsonObject texts(Store store) {
        return store.db.getAsJsonObject("texts");
    }
}
