// Stand-in for the merchant server: the actions of the shop's devices. A WATM vending machine
// shows a QR code {"NAME":"PWD"|"PUP","IMEI":uniqueCode,"UUID":randomCode}; the merchant scans it to
// log in to the machine (scan_login_watm, then scan_confirm_watm) or to let it hand out the order a
// customer asked for at it (scan_login_pick_up, then scan_confirm_pick_up). Each confirmation uses
// up the machine's code: it shows a new one. A customer's order QR code is the order code,
// AES-encrypted with the server's key (config "order_qr_key") and Base64-encoded: order_decrypt.
package merchantserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class DeviceActions {
    /** The request was understood but refused (unknown machine, stale code...). */
    static final String REFUSED = "100001";

    private DeviceActions() {
    }

    static void register(Map<String, Actions.Action> actions) {
        actions.put("scan_login_watm", DeviceActions::scanLoginWatm);
        actions.put("scan_confirm_watm", DeviceActions::scanConfirmWatm);
        actions.put("scan_login_pick_up", DeviceActions::scanLoginPickUp);
        actions.put("scan_confirm_pick_up", DeviceActions::scanConfirmPickUp);
        actions.put("order_decrypt", DeviceActions::orderDecrypt);
    }

    private static Reply scanLoginWatm(Store store, Request request) {
        JsonObject watm = watm(store, request);
        if (watm == null || !watm.get("firmId").getAsString().equals(request.get("firmId"))) {
            return Reply.fail(REFUSED, "该售货机不属于本店或二维码已失效");
        }
        watm.addProperty("scannedBy", request.get("firmId"));
        return Reply.ok(null);
    }

    private static Reply scanConfirmWatm(Store store, Request request) {
        JsonObject watm = watm(store, request);
        if (watm == null || !request.get("firmId").equals(string(watm, "scannedBy"))) {
            return Reply.fail(REFUSED, "请先扫描售货机上的二维码");
        }
        watm.addProperty("loggedInFirm", request.get("firmId"));
        watm.remove("scannedBy");
        renewCode(watm);
        return Reply.ok(null, "登录成功");
    }

    private static Reply scanLoginPickUp(Store store, Request request) {
        JsonObject watm = watm(store, request);
        if (watm == null) {
            return Reply.fail(REFUSED, "二维码已失效，请重新扫码");
        }
        String pickUp = string(watm, "pickUpOrderCode");
        String orderCode = request.get("orderCode");
        if (pickUp.isEmpty() || (orderCode != null && !orderCode.isEmpty() && !orderCode.equals(pickUp))) {
            return Reply.fail(REFUSED, "该售货机上没有此订单的提货请求");
        }
        watm.addProperty("pickUpScanned", true);
        return Reply.ok(null);
    }

    private static Reply scanConfirmPickUp(Store store, Request request) {
        JsonObject watm = watm(store, request);
        if (watm == null || !watm.has("pickUpScanned")) {
            return Reply.fail(REFUSED, "请先扫描售货机上的提货二维码");
        }
        watm.getAsJsonArray("dispensed").add(watm.get("pickUpOrderCode"));
        watm.addProperty("pickUpOrderCode", "");
        watm.remove("pickUpScanned");
        renewCode(watm);
        return Reply.ok(null, "即将出货");
    }

    private static Reply orderDecrypt(Store store, Request request) {
        String orderCode;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            byte[] key = store.config().get("order_qr_key").getAsString().getBytes(StandardCharsets.UTF_8);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            byte[] plain = cipher.doFinal(Base64.getDecoder().decode(request.get("aesOrderCode").trim()));
            orderCode = new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return Reply.fail(REFUSED, "无法识别的订单二维码");
        }
        JsonObject order = OrderActions.order(store, orderCode);
        if (order == null || !request.get("firmId").equals(string(order, "firmId"))) {
            return Reply.fail(REFUSED, "该订单不属于本店");
        }
        JsonObject data = new JsonObject();
        data.addProperty("orderCode", orderCode);
        return Reply.ok(data);
    }

    /** The machine named by uniqueCode whose current code is randomCode, or null. */
    private static JsonObject watm(Store store, Request request) {
        for (JsonElement element : store.db.getAsJsonArray("watms")) {
            JsonObject watm = element.getAsJsonObject();
            if (watm.get("uniqueCode").getAsString().equals(request.get("uniqueCode"))
                    && watm.get("randomCode").getAsString().equals(request.get("randomCode"))) {
                return watm;
            }
        }
        return null;
    }

    private static void renewCode(JsonObject watm) {
        watm.addProperty("randomCode", UUID.randomUUID().toString());
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
