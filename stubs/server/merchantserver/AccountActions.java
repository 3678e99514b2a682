// Stand-in for the merchant server: the account actions (logins, SMS codes). A text message is
// not sent: the stand-in prints it to its output as the message would carry it.
package merchantserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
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
}
