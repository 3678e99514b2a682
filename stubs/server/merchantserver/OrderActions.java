// Stand-in for the merchant server: the order and shop-message actions. Orders live in the
// store's "orders" (see seed.json "_note"); each action moves an order's orderStatus /
// isShopAffirm, so the order leaves one list of the order screen for the next.
package merchantserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class OrderActions {
    /** The order is not in a state that allows the action, or does not exist. */
    static final String REFUSED = "100001";

    static final int UNPAID = 1, PENDING = 3, DELIVERING = 4, DONE = 7, VOID = -1, REFUND_PENDING = -2, REFUNDED = -3;

    private OrderActions() {
    }

    static void register(Map<String, Actions.Action> actions) {
        actions.put("list_order_by_type", OrderActions::listOrderByType);
        actions.put("get_order_num_by_type", OrderActions::getOrderNumByType);
        actions.put("order_details", OrderActions::orderDetails);
        actions.put("take_order_yes_no2", OrderActions::takeOrder);
        actions.put("refund_yes_no2", OrderActions::refund);
        actions.put("order_confirm", OrderActions::confirmPickUp);
        actions.put("begin_delivery", OrderActions::beginDelivery);
        actions.put("order_list_code_search", OrderActions::searchPickUpCode);
        actions.put("shop_msg_status", OrderActions::messageStatus);
        actions.put("shop_msg_read", OrderActions::messageRead);
        actions.put("shop_msg_list", OrderActions::messageList);
    }

    /** The firm's orders, newest first. */
    static List<JsonObject> orders(Store store, String firmId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement order : store.db.getAsJsonArray("orders")) {
            if (order.getAsJsonObject().get("firmId").getAsString().equals(firmId)) {
                found.add(order.getAsJsonObject());
            }
        }
        found.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        return found;
    }

    static JsonObject order(Store store, String orderCode) {
        for (JsonElement order : store.db.getAsJsonArray("orders")) {
            if (order.getAsJsonObject().get("orderCode").getAsString().equals(orderCode)) {
                return order.getAsJsonObject();
            }
        }
        return null;
    }

    static int status(JsonObject order) {
        return order.get("orderStatus").getAsInt();
    }

    private static boolean affirmed(JsonObject order) {
        return order.get("isShopAffirm").getAsInt() == 1;
    }

    private static int pickUpMethod(JsonObject order) {
        return order.get("pickUpMethod").getAsInt();
    }

    /** The order screen's tabs: "1" new, "2" to deliver or pick up (and on its way), "3" refund, "4" all. */
    private static Predicate<JsonObject> tab(String status) {
        switch (status == null ? "" : status) {
            case "1":
                return o -> status(o) == PENDING && !affirmed(o);
            case "2":
                return o -> status(o) == PENDING && affirmed(o) || status(o) == DELIVERING;
            case "3":
                return o -> status(o) == REFUND_PENDING;
            case "4":
                return o -> true;
            default:
                return null;
        }
    }

    private static Reply listOrderByType(Store store, Request request) {
        Predicate<JsonObject> tab = tab(request.get("status"));
        if (tab == null) {
            return Reply.fail(REFUSED, "unknown order status");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : orders(store, request.get("firmId"))) {
            if (tab.test(order)) {
                rows.add(row(order));
            }
        }
        JsonObject data = new JsonObject();
        data.add("data", page(rows, request));
        return Reply.ok(data);
    }

    /** One page (pageNo from 1, pageSize) of the rows; past the end, an empty page. */
    static JsonArray page(List<JsonObject> rows, Request request) {
        int size = Integer.parseInt(request.get("pageSize"));
        int from = (Integer.parseInt(request.get("pageNo")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, rows.size()); i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    /** A list row as OrderListModel reads it: the goods count and their pictures from the goods. */
    private static JsonObject row(JsonObject order) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"orderCode", "orderStatus", "isShopAffirm", "pickUpMethod", "pickUpCode",
                "activityType", "groupStatus", "createTime", "brokerage"}) {
            row.add(key, order.get(key));
        }
        int count = 0;
        JsonArray logos = new JsonArray();
        for (JsonElement goods : order.getAsJsonArray("orderDetailsList")) {
            count += goods.getAsJsonObject().get("buyNumber").getAsInt();
            logos.add(goods.getAsJsonObject().get("goodsLogo"));
        }
        row.addProperty("allGoodsCount", String.valueOf(count));
        row.add("goodsLogo", logos);
        return row;
    }

    private static Reply getOrderNumByType(Store store, Request request) {
        JsonObject data = new JsonObject();
        for (String status : new String[]{"1", "2"}) {
            data.addProperty(status, String.valueOf(orders(store, request.get("firmId")).stream().filter(tab(status)).count()));
        }
        return Reply.ok(data);
    }

    /** {orderInfo (the order with its firm's name and contact), refundRecord, earnings}. */
    private static Reply orderDetails(Store store, Request request) {
        JsonObject order = order(store, request.get("orderCode"));
        if (order == null) {
            return Reply.fail(REFUSED, "订单不存在");
        }
        JsonObject info = order.deepCopy();
        info.remove("refundRecord");
        JsonObject firmInfo = store.firmById(order.get("firmId").getAsString()).getAsJsonObject("firmInfo");
        info.add("firmName", firmInfo.get("firmName"));
        info.add("firmLinkMan", firmInfo.get("firmName"));
        info.add("firmLinkTel", firmInfo.get("linkTel"));
        info.addProperty("firmAddress", firmInfo.get("provinceName").getAsString() + firmInfo.get("cityName").getAsString()
                + firmInfo.get("countyName").getAsString() + firmInfo.get("address").getAsString());
        JsonObject earnings = new JsonObject();
        earnings.add("money", order.get("brokerage"));
        earnings.addProperty("type", status(order) == REFUNDED ? 2 : 1);
        JsonObject data = new JsonObject();
        data.add("orderInfo", info);
        data.add("refundRecord", order.get("refundRecord"));
        data.add("earnings", earnings);
        return Reply.ok(data);
    }

    /** yesOrNo "1" accepts a new order; "0" rejects it (void), keeping the rejectReason when one is sent. */
    private static Reply takeOrder(Store store, Request request) {
        JsonObject order = order(store, request.get("orderCode"));
        if (order == null || status(order) != PENDING || affirmed(order)) {
            return Reply.fail(REFUSED, "订单状态已变化，请刷新");
        }
        if ("1".equals(request.get("yesOrNo"))) {
            order.addProperty("isShopAffirm", 1);
            return Reply.ok(new JsonPrimitive("接单成功"));
        }
        order.addProperty("orderStatus", VOID);
        if (request.get("rejectReason") != null) {
            order.addProperty("rejectReason", request.get("rejectReason"));
        }
        return Reply.ok(new JsonPrimitive("拒单成功"));
    }

    /** yesOrNo "1" refunds (refunded); "0" refuses and the order goes back to the status it had. */
    private static Reply refund(Store store, Request request) {
        JsonObject order = order(store, request.get("orderCode"));
        if (order == null || status(order) != REFUND_PENDING) {
            return Reply.fail(REFUSED, "订单状态已变化，请刷新");
        }
        JsonObject record = order.getAsJsonObject("refundRecord");
        if ("1".equals(request.get("yesOrNo"))) {
            order.addProperty("orderStatus", REFUNDED);
            return Reply.ok(new JsonPrimitive("已同意退款"));
        }
        order.add("orderStatus", record.get("fromStatus"));
        return Reply.ok(new JsonPrimitive("已拒绝退款"));
    }

    /** The customer picked up a self-pickup order: done. */
    private static Reply confirmPickUp(Store store, Request request) {
        JsonObject order = order(store, request.get("orderCode"));
        if (order == null || status(order) != PENDING || pickUpMethod(order) != 1) {
            return Reply.fail(REFUSED, "该订单不能提货");
        }
        order.addProperty("isShopAffirm", 1);
        order.addProperty("orderStatus", DONE);
        return Reply.ok(null);
    }

    /** An accepted home-delivery order of this firm leaves the shop: delivering. */
    private static Reply beginDelivery(Store store, Request request) {
        JsonObject order = order(store, request.get("orderCode"));
        if (order == null || !order.get("firmId").getAsString().equals(request.get("firmId"))
                || status(order) != PENDING || !affirmed(order) || pickUpMethod(order) != 2) {
            return Reply.fail(REFUSED, "该订单不能配送");
        }
        order.addProperty("orderStatus", DELIVERING);
        return Reply.ok(null);
    }

    /** The firm's self-pickup orders not yet picked up whose pickUpCode is the one given. */
    private static Reply searchPickUpCode(Store store, Request request) {
        JsonArray found = new JsonArray();
        for (JsonObject order : orders(store, request.get("firmId"))) {
            if (status(order) == PENDING && order.get("pickUpCode").getAsString().equals(request.get("packUpCode"))) {
                JsonObject row = new JsonObject();
                row.add("orderCode", order.get("orderCode"));
                found.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("data", found);
        return Reply.ok(data);
    }

    private static List<JsonObject> messages(Store store, String firmId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement message : store.db.getAsJsonArray("messages")) {
            if (message.getAsJsonObject().get("firmId").getAsString().equals(firmId)) {
                found.add(message.getAsJsonObject());
            }
        }
        found.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        return found;
    }

    /** msgStatus "1" while the firm has an unread message, else "0". */
    private static Reply messageStatus(Store store, Request request) {
        boolean unread = messages(store, request.get("firmId")).stream().anyMatch(m -> !m.get("read").getAsBoolean());
        JsonObject data = new JsonObject();
        data.addProperty("msgStatus", unread ? "1" : "0");
        return Reply.ok(data);
    }

    private static Reply messageRead(Store store, Request request) {
        for (JsonObject message : messages(store, request.get("firmId"))) {
            message.addProperty("read", true);
        }
        return Reply.ok(null);
    }

    private static Reply messageList(Store store, Request request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject message : messages(store, request.get("firmId"))) {
            JsonObject row = new JsonObject();
            row.add("content", message.get("content"));
            row.add("createTime", message.get("createTime"));
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("objects", page(rows, request));
        return Reply.ok(data);
    }
}
