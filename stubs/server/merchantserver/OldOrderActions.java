// Stand-in for the merchant server: the order actions of the app's older order screens
// (fragment/order/NewOrder* and AcceptOrder*, activity/order/AcceptOrderDescActivity and
// OrderTodayActivity). They work on the same "orders" as OrderActions. "order_confirm" of type "1"
// (a self-pickup collected) is OrderActions' own; the older screens also send types "2" to "4".
package merchantserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static merchantserver.OrderActions.DELIVERING;
import static merchantserver.OrderActions.DONE;
import static merchantserver.OrderActions.PENDING;
import static merchantserver.OrderActions.REFUND_PENDING;
import static merchantserver.OrderActions.REFUNDED;
import static merchantserver.OrderActions.REFUSED;
import static merchantserver.OrderActions.status;

final class OldOrderActions {
    private OldOrderActions() {
    }

    /** After OrderActions.register, whose "order_confirm" this widens. */
    static void register(Map<String, Actions.Action> actions) {
        Actions.Action confirmPickUp = actions.get("order_confirm");
        actions.put("order_confirm", (store, request) -> request.get("type") == null || "1".equals(request.get("type"))
                ? confirmPickUp.run(store, request) : confirmNew(store, request));
        actions.put("scan_confirm2", confirmPickUp);
        actions.put("order_list_new", OldOrderActions::listNew);
        actions.put("firm_order_new_msg", OldOrderActions::newMessages);
        actions.put("order_list_take", OldOrderActions::listTaken);
        actions.put("today_order_list", OldOrderActions::listToday);
        actions.put("order_confirm_send", (store, request) -> move(store, request, DELIVERING, DONE, "确认送达成功"));
        actions.put("order_refund", (store, request) -> move(store, request, REFUND_PENDING, REFUNDED, "退款成功"));
    }

    private static boolean affirmed(JsonObject order) {
        return order.get("isShopAffirm").getAsInt() == 1;
    }

    private static boolean machine(JsonObject order) {
        return "1".equals(order.get("isMachineGoods").getAsString());
    }

    /**
     * The new-order tabs: "1" shop self-pickup, "2" shop delivery, "3" WATM self-pickup, "4" WATM
     * delivery; each the paid orders the shop has not taken yet.
     */
    private static Predicate<JsonObject> newTab(String type) {
        if (type == null || !type.matches("[1-4]")) {
            return null;
        }
        int method = "1".equals(type) || "3".equals(type) ? 1 : 2;
        boolean watm = "3".equals(type) || "4".equals(type);
        return o -> status(o) == PENDING && !affirmed(o) && o.get("pickUpMethod").getAsInt() == method && machine(o) == watm;
    }

    /** The accepted-order tabs: "1" all, "2" delivering, "3" done, "4" refunds. */
    private static Predicate<JsonObject> takenTab(String type) {
        switch (type == null ? "" : type) {
            case "1":
                return o -> status(o) == DELIVERING || status(o) == DONE || status(o) == REFUND_PENDING || status(o) == REFUNDED;
            case "2":
                return o -> status(o) == DELIVERING;
            case "3":
                return o -> status(o) == DONE;
            case "4":
                return o -> status(o) == REFUND_PENDING || status(o) == REFUNDED;
            default:
                return null;
        }
    }

    /** An order as the older screens read it: with its firm's name and the note as message. */
    private static JsonObject row(Store store, JsonObject order) {
        JsonObject row = order.deepCopy();
        row.remove("refundRecord");
        String firmName = store.firmById(order.get("firmId").getAsString()).getAsJsonObject("firmInfo").get("firmName").getAsString();
        row.addProperty("firmName", firmName);
        row.addProperty("firm", firmName);
        row.add("message", order.get("note"));
        if (!row.has("courierType")) {
            row.addProperty("courierType", "no");
        }
        return row;
    }

    private static JsonArray rows(Store store, Request request, Predicate<JsonObject> tab) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : OrderActions.orders(store, request.get("firmId"))) {
            if (tab.test(order)) {
                rows.add(row(store, order));
            }
        }
        return OrderActions.page(rows, request);
    }

    private static Reply listNew(Store store, Request request) {
        Predicate<JsonObject> tab = newTab(request.get("type"));
        if (tab == null) {
            return Reply.fail(REFUSED, "unknown order type");
        }
        JsonObject page = new JsonObject();
        page.add("objects", rows(store, request, tab));
        JsonObject data = new JsonObject();
        data.add("page", page);
        return Reply.ok(data);
    }

    /** Per new-order tab, "yes" while it holds an order, else "no". */
    private static Reply newMessages(Store store, Request request) {
        String[] keys = {"FirmMessage", "FirmMessageSend", "ATMMessage", "ATMMessageSend"};
        JsonObject data = new JsonObject();
        for (int i = 0; i < keys.length; i++) {
            boolean any = OrderActions.orders(store, request.get("firmId")).stream().anyMatch(newTab(String.valueOf(i + 1)));
            data.addProperty(keys[i], any ? "yes" : "no");
        }
        return Reply.ok(data);
    }

    private static Reply listTaken(Store store, Request request) {
        Predicate<JsonObject> tab = takenTab(request.get("type"));
        if (tab == null) {
            return Reply.fail(REFUSED, "unknown order type");
        }
        JsonObject data = new JsonObject();
        data.add("objects", rows(store, request, tab));
        return Reply.ok(data);
    }

    /** The firm's orders placed today (by the server's clock), paid or later. */
    private static Reply listToday(Store store, Request request) {
        String today = LocalDate.now(MerchantServer.clock).toString();
        JsonObject data = new JsonObject();
        data.add("objects", rows(store, request, o -> o.get("createTime").getAsString().startsWith(today)
                && status(o) != OrderActions.UNPAID));
        return Reply.ok(data);
    }

    /**
     * A new order taken by the shop: type "2" and "3" accepted (a delivery to send, or goods put
     * into the WATM), "4" accepted and on its way.
     */
    private static Reply confirmNew(Store store, Request request) {
        JsonObject order = OrderActions.order(store, request.get("orderCode"));
        if (order == null || status(order) != PENDING || affirmed(order)) {
            return Reply.fail(REFUSED, "订单状态已变化，请刷新");
        }
        switch (request.get("type")) {
            case "2":
            case "3":
                order.addProperty("isShopAffirm", 1);
                return Reply.ok(new JsonPrimitive("接单成功"));
            case "4":
                if (order.get("pickUpMethod").getAsInt() != 2) {
                    return Reply.fail(REFUSED, "该订单不能配送");
                }
                order.addProperty("isShopAffirm", 1);
                order.addProperty("orderStatus", DELIVERING);
                return Reply.ok(new JsonPrimitive("开始配送"));
            default:
                return Reply.fail(REFUSED, "unknown order type");
        }
    }

    /** Moves an order of status from to status to; any other state is refused. */
    private static Reply move(Store store, Request request, int from, int to, String done) {
        JsonObject order = OrderActions.order(store, request.get("orderCode"));
        if (order == null || status(order) != from) {
            return Reply.fail(REFUSED, "订单状态已变化，请刷新");
        }
        order.addProperty("orderStatus", to);
        return Reply.ok(new JsonPrimitive(done), done);
    }
}
