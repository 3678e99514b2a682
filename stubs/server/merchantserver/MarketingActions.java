// Stand-in for the merchant server: the shop's marketing actions. Red envelope templates
// (coupon_moulds), collect-word exchange records (exchange_rcds, with each shop's pick-up hours in
// exchange_pick_up_times) and group-buy deliveries (group_delivers) live in the seed's keys of
// those names; each action reads or changes them.
package merchantserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class MarketingActions {
    /** A refused request: the app shows statusStr. */
    static final String REFUSED = "100001";
    /** Exchange record states: to pick up, picked up. */
    private static final int TO_PICK = 1, PICKED = 2;
    /** Group-buy delivery states: to sign, signed (photo handed in). */
    private static final int TO_SIGN = 1, SIGNED = 2;

    private MarketingActions() {
    }

    static void register(Map<String, Actions.Action> actions) {
        actions.put("coupon_mould_list", MarketingActions::couponList);
        actions.put("coupon_mould_show", MarketingActions::couponShow);
        actions.put("coupon_mould_add", MarketingActions::couponAdd);
        actions.put("coupon_mould_update", MarketingActions::couponUpdate);
        actions.put("coupon_mould_updown_status", MarketingActions::couponStatus);
        actions.put("coupon_mould_delete", MarketingActions::couponDelete);
        actions.put("new_exchange_rcd_list", MarketingActions::exchangeList);
        actions.put("new_exchange_rcd_details", MarketingActions::exchangeDetails);
        actions.put("new_exchange_rcd_confirm", MarketingActions::exchangeConfirm);
        actions.put("new_activity_scan_confirm_pick_up", MarketingActions::exchangeScan);
        actions.put("deliver_group_sign_list", MarketingActions::deliverList);
        actions.put("deliver_group_details", MarketingActions::deliverDetails);
        actions.put("deliver_sign_img_upload", MarketingActions::deliverSign);
    }

    // ---- red envelopes ----

    private static Reply couponList(Store store, Request request) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.db.getAsJsonArray("coupon_moulds")) {
            JsonObject coupon = e.getAsJsonObject();
            if (coupon.get("firmId").getAsString().equals(request.get("firmId"))
                    && coupon.get("type").getAsString().equals(request.get("type"))) {
                list.add(coupon);
            }
        }
        return Reply.ok(list);
    }

    private static Reply couponShow(Store store, Request request) {
        JsonObject coupon = byId(store, "coupon_moulds", request.get("id"));
        return coupon == null ? Reply.fail(REFUSED, "红包不存在") : Reply.ok(coupon);
    }

    private static Reply couponAdd(Store store, Request request) {
        if (store.firmById(String.valueOf(request.get("firmId"))) == null) {
            return Reply.fail(REFUSED, "商户不存在");
        }
        JsonObject coupon = new JsonObject();
        coupon.addProperty("id", nextId(store.db.getAsJsonArray("coupon_moulds")));
        coupon.addProperty("firmId", request.get("firmId"));
        String refused = fillCoupon(coupon, request);
        if (refused != null) {
            return Reply.fail(REFUSED, refused);
        }
        store.db.getAsJsonArray("coupon_moulds").add(coupon);
        return Reply.ok(coupon);
    }

    private static Reply couponUpdate(Store store, Request request) {
        JsonObject coupon = byId(store, "coupon_moulds", request.get("id"));
        if (coupon == null) {
            return Reply.fail(REFUSED, "红包不存在");
        }
        JsonObject changed = coupon.deepCopy();
        String refused = fillCoupon(changed, request);
        if (refused != null) {
            return Reply.fail(REFUSED, refused);
        }
        for (Map.Entry<String, JsonElement> field : changed.entrySet()) {
            coupon.add(field.getKey(), field.getValue());
        }
        return Reply.ok(coupon);
    }

    /** Checks and copies the template's fields from the request; returns why it is refused, or null. */
    private static String fillCoupon(JsonObject coupon, Request request) {
        String type = request.get("type");
        if (!"1".equals(type) && !"2".equals(type)) {
            return "红包类型不正确";
        }
        String addUp = request.get("addUpOrderMoney") == null ? "" : request.get("addUpOrderMoney");
        if ("2".equals(type) && !isMoney(addUp)) {
            return "请输入红包领取条件";
        }
        if (!isMoney(request.get("money"))) {
            return "请输入红包金额";
        }
        if (!isMoney(request.get("leastOrderMoney"))) {
            return "请输入红包使用条件";
        }
        String days = request.get("realDays");
        if (days == null || !days.matches("\\d{1,2}") || Integer.parseInt(days) < 1 || Integer.parseInt(days) > 30) {
            return "有效期为1至30天";
        }
        String status = request.get("status");
        if (!"1".equals(status) && !"-1".equals(status)) {
            return "红包状态不正确";
        }
        coupon.addProperty("type", Integer.parseInt(type));
        coupon.addProperty("name", "1".equals(type) ? "新用户红包" : "老用户红包");
        coupon.addProperty("addUpOrderMoney", "1".equals(type) ? "" : addUp);
        coupon.addProperty("money", request.get("money"));
        coupon.addProperty("leastOrderMoney", request.get("leastOrderMoney"));
        coupon.addProperty("realDays", days);
        coupon.addProperty("status", status);
        return null;
    }

    private static boolean isMoney(String value) {
        return value != null && value.matches("\\d+(\\.\\d{1,2})?");
    }

    private static Reply couponStatus(Store store, Request request) {
        JsonObject coupon = byId(store, "coupon_moulds", request.get("id"));
        String status = request.get("status");
        if (coupon == null) {
            return Reply.fail(REFUSED, "红包不存在");
        }
        if (!"1".equals(status) && !"-1".equals(status)) {
            return Reply.fail(REFUSED, "红包状态不正确");
        }
        coupon.addProperty("status", status);
        return Reply.ok(null);
    }

    private static Reply couponDelete(Store store, Request request) {
        JsonObject coupon = byId(store, "coupon_moulds", request.get("id"));
        if (coupon == null) {
            return Reply.fail(REFUSED, "红包不存在");
        }
        store.db.getAsJsonArray("coupon_moulds").remove(coupon);
        return Reply.ok(null);
    }

    // ---- collect-word exchanges ----

    /** Status "4" lists every record; any other status only the records in that state. Newest first. */
    private static Reply exchangeList(Store store, Request request) {
        String status = request.get("status");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.db.getAsJsonArray("exchange_rcds")) {
            JsonObject rcd = e.getAsJsonObject();
            if (rcd.get("firmId").getAsString().equals(request.get("firmId"))
                    && ("4".equals(status) || rcd.get("status").getAsString().equals(status))) {
                found.add(rcd);
            }
        }
        found.sort(Comparator.comparing((JsonObject r) -> r.get("createTime").getAsString()).reversed());
        int pageNo = Integer.parseInt(request.get("pageNo"));
        int pageSize = Integer.parseInt(request.get("pageSize"));
        JsonArray objects = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(found.size(), pageNo * pageSize); i++) {
            JsonObject rcd = found.get(i);
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "goodsLogo", "goodsName", "createTime", "status", "pickUpCode"}) {
                row.add(key, rcd.get(key));
            }
            objects.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("pageNo", pageNo);
        data.addProperty("totalCount", found.size());
        data.add("objects", objects);
        return Reply.ok(data);
    }

    private static Reply exchangeDetails(Store store, Request request) {
        JsonObject rcd = byId(store, "exchange_rcds", request.get("exchangeRcdId"));
        if (rcd == null) {
            return Reply.fail(REFUSED, "兑换单不存在");
        }
        JsonObject goods = new JsonObject();
        goods.add("goodsLogo", rcd.get("goodsLogo"));
        goods.add("goodsName", rcd.get("goodsName"));
        JsonObject detail = new JsonObject();
        for (String key : new String[]{"id", "createTime", "pickUpStatTime", "pickUpEndTime", "status", "pickUpCode"}) {
            detail.add(key, rcd.get(key));
        }
        JsonObject firm = new JsonObject();
        firm.add("pickUpTime", store.db.getAsJsonObject("exchange_pick_up_times").get(rcd.get("firmId").getAsString()));
        JsonObject data = new JsonObject();
        data.add("goodsInfo", goods);
        data.add("newExchangeRcdDetail", detail);
        data.add("firmInfo", firm);
        data.add("cuserInfo", rcd.get("cuser"));
        return Reply.ok(data);
    }

    private static Reply exchangeConfirm(Store store, Request request) {
        JsonObject rcd = byId(store, "exchange_rcds", request.get("newExchangeRcdId"));
        if (rcd == null) {
            return Reply.fail(REFUSED, "兑换单不存在");
        }
        if (rcd.get("status").getAsInt() != TO_PICK) {
            return Reply.fail(REFUSED, "该兑换单不是待提货状态");
        }
        rcd.addProperty("status", PICKED);
        return Reply.ok(null);
    }

    /** The scanned text is the code the customer's exchange record shows; it must be this shop's. */
    private static Reply exchangeScan(Store store, Request request) {
        for (JsonElement e : store.db.getAsJsonArray("exchange_rcds")) {
            JsonObject rcd = e.getAsJsonObject();
            if (rcd.get("encrypt").getAsString().equals(request.get("encrypt"))) {
                if (!rcd.get("firmId").getAsString().equals(request.get("firmId"))) {
                    return Reply.fail(REFUSED, "该兑换码不属于本店");
                }
                JsonObject data = new JsonObject();
                data.add("newExchangeRcdId", rcd.get("id"));
                return Reply.ok(data);
            }
        }
        return Reply.fail(REFUSED, "无效的兑换码");
    }

    // ---- group-buy deliveries ----

    private static Reply deliverList(Store store, Request request) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.db.getAsJsonArray("group_delivers")) {
            JsonObject deliver = e.getAsJsonObject();
            if (!deliver.get("firmId").getAsString().equals(request.get("firmId"))) {
                continue;
            }
            int count = 0;
            for (JsonElement goods : deliver.getAsJsonArray("ggvoList")) {
                count += goods.getAsJsonObject().get("goodsNum").getAsInt();
            }
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "status", "deliverCode", "createTime", "ggvoList"}) {
                row.add(key, deliver.get(key));
            }
            row.addProperty("orderNum", String.valueOf(count));
            list.add(row);
        }
        return Reply.ok(list);
    }

    private static Reply deliverDetails(Store store, Request request) {
        JsonObject deliver = byId(store, "group_delivers", request.get("deliverId"));
        return deliver == null ? Reply.fail(REFUSED, "配送单不存在") : Reply.ok(deliver);
    }

    /** Keeps the shop's photo of the received goods (as a data URL the app's image loader shows). */
    private static Reply deliverSign(Store store, Request request) {
        JsonObject deliver = byId(store, "group_delivers", request.get("deliverId"));
        Request.Upload photo = request.file("firmImg");
        if (deliver == null) {
            return Reply.fail(REFUSED, "配送单不存在");
        }
        if (deliver.get("status").getAsInt() != TO_SIGN) {
            return Reply.fail(REFUSED, "该配送单已签收");
        }
        if (photo == null || photo.data.length == 0) {
            return Reply.fail(REFUSED, "请选择门店照片");
        }
        deliver.addProperty("firmTakeImg", "data:image/png;base64," + Base64.getEncoder().encodeToString(photo.data));
        deliver.addProperty("status", SIGNED);
        return Reply.ok(null);
    }

    // ---- helpers ----

    static JsonObject byId(Store store, String key, String id) {
        for (JsonElement e : store.db.getAsJsonArray(key)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String nextId(JsonArray items) {
        long max = 0;
        for (JsonElement e : items) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsLong());
        }
        return String.valueOf(max + 1);
    }
}
