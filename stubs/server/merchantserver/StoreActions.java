// Stand-in for the merchant server: the store management actions of the older screens. A
// merchant's stores (store_firms, by ownerFirmId), each store's first-order reduction
// (first_order_cfgs), offer and full-reduction plans (off_items), postage plans (post_cost_items),
// full-gift plans (gift_items, with gift_new_customer: whether new customers get them too) and the
// menus withheld from a store (menu_permissions) live in the seed's keys of those names; each
// action reads or changes them. The gifts are the store's goods not for sale: the store editor's
// goods (shop_goods, ShopActions) with isGift "1".
package merchantserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class StoreActions {
    /** A refused request: the app shows statusStr. */
    private static final String REFUSED = "100001";
    /** What an offer plan gives, by its selectedType: money off, a discount, coins, a coupon. */
    private static final String[] OFFER_FIELDS = {"freeMoney", "freeOff", "freeScore", "freeCoupon"};

    private StoreActions() {
    }

    static void register(Map<String, Actions.Action> actions) {
        actions.put("firm_list", StoreActions::firmList);
        actions.put("first_order_cfg_byfirmid", StoreActions::firstOrderShow);
        actions.put("first_order_cfg_st_up", StoreActions::firstOrderSwitch);
        actions.put("first_order_cfg_sa_up", StoreActions::firstOrderSave);
        actions.put("off_item_list", (store, request) -> list(store, "off_items", request.get("firmId")));
        actions.put("off_item_by_id", (store, request) -> show(store, "off_items", request.get("offItemId")));
        actions.put("off_item_action", (store, request) -> action(store, "off_items", request.get("offItemId"), request));
        actions.put("off_item_del", (store, request) -> delete(store, "off_items", request.get("offItemId")));
        actions.put("off_item_save_up", StoreActions::offerSave);
        actions.put("off_item_used_to_firms", StoreActions::offerUse);
        actions.put("post_cost_item_list", (store, request) -> list(store, "post_cost_items", request.get("firmId")));
        actions.put("post_cost_item_by_id", (store, request) -> show(store, "post_cost_items", request.get("postCostItemId")));
        actions.put("post_cost_item_action", (store, request) -> action(store, "post_cost_items", request.get("postCostItemId"), request));
        actions.put("post_cost_item_del", (store, request) -> delete(store, "post_cost_items", request.get("postCostItemId")));
        actions.put("post_cost_item_save_up", StoreActions::postageSave);
        actions.put("menu_permission_control", StoreActions::menuPermissions);
        actions.put("gift_item_page", StoreActions::giftPlans);
        actions.put("set_gift_new_customer_status", StoreActions::giftNewCustomers);
        actions.put("gift_item_action", (store, request) -> action(store, "gift_items", request.get("itemId"), request));
        actions.put("delete_gift_item", (store, request) -> delete(store, "gift_items", request.get("giftItemId")));
        actions.put("save_gift_item", StoreActions::giftPlanSave);
        actions.put("goods_gift_list", StoreActions::gifts);
        actions.put("add_gift_goods", StoreActions::giftAdd);
    }

    // ---- stores ----

    private static Reply firmList(Store store, Request request) {
        JsonArray stores = new JsonArray();
        for (JsonElement e : store.db.getAsJsonArray("store_firms")) {
            if (e.getAsJsonObject().get("ownerFirmId").getAsString().equals(request.get("firmId"))) {
                stores.add(e);
            }
        }
        return Reply.ok(stores);
    }

    // ---- first-order reduction: one scheme per store ----

    private static Reply firstOrderShow(Store store, Request request) {
        JsonObject scheme = byField(store, "first_order_cfgs", "firmId", request.get("firmId"));
        if (scheme == null) {
            scheme = new JsonObject();
            scheme.addProperty("id", "");
            scheme.addProperty("status", 0);
        }
        return Reply.ok(scheme);
    }

    /** Switches the store's scheme on when it is off and off when it is on. */
    private static Reply firstOrderSwitch(Store store, Request request) {
        JsonObject scheme = byField(store, "first_order_cfgs", "firmId", request.get("firmId"));
        if (scheme == null) {
            return Reply.fail(REFUSED, "当前没有首单立减方案");
        }
        scheme.addProperty("status", 1 - scheme.get("status").getAsInt());
        return Reply.ok(scheme);
    }

    private static Reply firstOrderSave(Store store, Request request) {
        String firmId = request.get("firmId");
        if (amount(request.get("offMoney")) == null || amount(request.get("offMoney")).signum() <= 0
                || empty(request.get("schemeName"))) {
            return Reply.fail(REFUSED, "请填写方案名称和立减金额");
        }
        JsonObject scheme = empty(request.get("id")) ? null : byId(store, "first_order_cfgs", request.get("id"));
        if (scheme == null) {
            if (byField(store, "first_order_cfgs", "firmId", firmId) != null) {
                return Reply.fail(REFUSED, "该门店已有首单立减方案");
            }
            scheme = added(store, "first_order_cfgs", firmId);
        }
        scheme.addProperty("schemeName", request.get("schemeName"));
        scheme.addProperty("offMoney", request.get("offMoney"));
        scheme.addProperty("status", "1".equals(request.get("status")) ? 1 : 0);
        return Reply.ok(scheme);
    }

    // ---- offer (full reduction) plans ----

    private static Reply offerSave(Store store, Request request) {
        BigDecimal min = amount(request.get("minCost"));
        BigDecimal max = request.get("maxCost") == null ? BigDecimal.ZERO : amount(request.get("maxCost"));
        BigDecimal value = amount(request.get("inputContent"));
        int type = OFFER_FIELDS.length;
        try {
            type = Integer.parseInt(request.get("selectedType"));
        } catch (RuntimeException e) {
            // not one of the four kinds
        }
        if (empty(request.get("itemName")) || min == null || max == null || value == null
                || type < 0 || type >= OFFER_FIELDS.length) {
            return Reply.fail(REFUSED, "方案内容不完整");
        }
        JsonObject plan = empty(request.get("offItemId")) ? added(store, "off_items", request.get("firmId"))
                : byId(store, "off_items", request.get("offItemId"));
        if (plan == null) {
            return Reply.fail(REFUSED, "方案不存在");
        }
        plan.addProperty("itemName", request.get("itemName"));
        plan.addProperty("minCost", min);
        plan.addProperty("maxCost", max);
        plan.addProperty("isAction", "1".equals(request.get("isAction")) ? 1 : 0);
        plan.addProperty("selectedType", String.valueOf(type));
        plan.addProperty("inputContent", request.get("inputContent"));
        for (int i = 0; i < OFFER_FIELDS.length; i++) {
            double amount = i == type ? value.doubleValue() : 0.0;
            if ("freeOff".equals(OFFER_FIELDS[i])) {
                plan.addProperty(OFFER_FIELDS[i], amount);
            } else { // the app reads these as text
                plan.addProperty(OFFER_FIELDS[i], String.valueOf(amount));
            }
        }
        return Reply.ok(plan);
    }

    /** Copies the plan to each of the given stores (comma separated), as a plan of its own. */
    private static Reply offerUse(Store store, Request request) {
        JsonObject plan = byId(store, "off_items", request.get("offItemId"));
        if (plan == null || empty(request.get("firmIds"))) {
            return Reply.fail(REFUSED, "请选择一个门店使用时方案");
        }
        JsonArray copies = new JsonArray();
        for (String firmId : request.get("firmIds").split(",")) {
            JsonObject copy = plan.deepCopy();
            copy.addProperty("id", nextId(store.db.getAsJsonArray("off_items")));
            copy.addProperty("firmId", firmId);
            store.db.getAsJsonArray("off_items").add(copy);
            copies.add(copy);
        }
        return Reply.ok(copies);
    }

    // ---- postage plans ----

    private static Reply postageSave(Store store, Request request) {
        String[] fields = {"postCost", "minCost", "maxCost", "minWeight", "maxWeight"};
        for (String field : fields) {
            if (amount(request.get(field)) == null) {
                return Reply.fail(REFUSED, "方案内容不完整");
            }
        }
        if (empty(request.get("itemName"))) {
            return Reply.fail(REFUSED, "请输入方案名称");
        }
        JsonObject plan = empty(request.get("postCostItemId"))
                ? added(store, "post_cost_items", request.get("firmId"))
                : byId(store, "post_cost_items", request.get("postCostItemId"));
        if (plan == null) {
            return Reply.fail(REFUSED, "方案不存在");
        }
        plan.addProperty("itemName", request.get("itemName"));
        plan.addProperty("isAction", "1".equals(request.get("isAction")) ? 1 : 0);
        for (String field : fields) {
            plan.addProperty(field, amount(request.get(field)));
        }
        return Reply.ok(plan);
    }

    // ---- the menus a store may not use ----

    /** The withheld menus of the store under this menu group (firmInfoMenu, goodsManageMenu). */
    private static Reply menuPermissions(Store store, Request request) {
        JsonArray withheld = new JsonArray();
        for (JsonElement e : store.db.getAsJsonArray("menu_permissions")) {
            JsonObject menu = e.getAsJsonObject();
            if (menu.get("firmId").getAsString().equals(request.get("firmId"))
                    && menu.get("menuCodeParent").getAsString().equals(request.get("code"))) {
                withheld.add(menu);
            }
        }
        return Reply.ok(withheld);
    }

    // ---- full-gift plans and the gifts they give ----

    private static Reply giftPlans(Store store, Request request) {
        String firmId = request.get("firmId");
        JsonArray plans = new JsonArray();
        for (JsonElement e : store.db.getAsJsonArray("gift_items")) {
            JsonObject plan = e.getAsJsonObject();
            if (plan.get("firmId").getAsString().equals(firmId)) {
                JsonObject shown = plan.deepCopy();
                JsonArray names = new JsonArray();
                for (JsonElement id : plan.getAsJsonArray("goodsIds")) {
                    JsonObject gift = gift(store, id.getAsString());
                    JsonObject name = new JsonObject();
                    name.add("goodsName", gift.get("goodsName"));
                    names.add(name);
                }
                shown.add("goodsInfoList", names);
                plans.add(shown);
            }
        }
        JsonObject page = new JsonObject();
        page.addProperty("status", newCustomers(store).has(firmId) ? newCustomers(store).get(firmId).getAsString() : "0");
        page.add("giftItemList", plans);
        return Reply.ok(page);
    }

    private static Reply giftNewCustomers(Store store, Request request) {
        if (!"0".equals(request.get("status")) && !"1".equals(request.get("status"))) {
            return Reply.fail(REFUSED, "状态不正确");
        }
        newCustomers(store).addProperty(request.get("firmId"), request.get("status"));
        JsonObject status = new JsonObject();
        status.addProperty("status", request.get("status"));
        return Reply.ok(status);
    }

    private static JsonObject newCustomers(Store store) {
        return store.db.getAsJsonObject("gift_new_customer");
    }

    private static Reply giftPlanSave(Store store, Request request) {
        String firmId = request.get("firmId");
        BigDecimal min = amount(request.get("minCost"));
        JsonArray goodsIds;
        try {
            goodsIds = JsonParser.parseString(request.get("goodsIds")).getAsJsonArray();
        } catch (RuntimeException e) {
            goodsIds = new JsonArray();
        }
        if (empty(request.get("name")) || min == null || min.signum() <= 0 || goodsIds.size() == 0) {
            return Reply.fail(REFUSED, "方案内容不完整");
        }
        for (JsonElement id : goodsIds) {
            JsonObject gift = gift(store, id.getAsString());
            if (gift == null || !gift.get("firmId").getAsString().equals(firmId)) {
                return Reply.fail(REFUSED, "赠品不存在");
            }
        }
        JsonObject plan = empty(request.get("itemId")) ? added(store, "gift_items", firmId)
                : byId(store, "gift_items", request.get("itemId"));
        if (plan == null) {
            return Reply.fail(REFUSED, "方案不存在");
        }
        plan.addProperty("name", request.get("name"));
        plan.addProperty("minCost", min);
        plan.addProperty("isAction", "1".equals(request.get("isAction")) ? 1 : 0);
        plan.add("goodsIds", goodsIds);
        return Reply.ok(plan);
    }

    /** A page of the store's gifts, all of them or those of one state (status "1" on the shelf). */
    private static Reply gifts(Store store, Request request) {
        String status = request.get("status");
        JsonArray found = new JsonArray();
        for (JsonElement e : store.db.getAsJsonArray("shop_goods")) {
            JsonObject gift = e.getAsJsonObject();
            if ("1".equals(gift.get("isGift").getAsString())
                    && gift.get("firmId").getAsString().equals(request.get("firmId"))
                    && (empty(status) || gift.get("status").getAsString().equals(status))) {
                found.add(gift);
            }
        }
        int size = Integer.parseInt(request.get("pageSize"));
        int from = (Integer.parseInt(request.get("pageNo")) - 1) * size;
        JsonArray objects = new JsonArray();
        for (int i = from; i < Math.min(from + size, found.size()); i++) {
            objects.add(found.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("objects", objects);
        return Reply.ok(page);
    }

    /** A new gift of the store, from the goods form with its pictures; it starts off the shelf. */
    private static Reply giftAdd(Store store, Request request) {
        String[] texts = {"goodsName", "specInfo", "goodsWeight", "goodsDescribe", "goodsContext", "setupTags"};
        for (String field : texts) {
            if (empty(request.get(field))) {
                return Reply.fail(REFUSED, "请完整填写商品信息");
            }
        }
        if (amount(request.get("nowPrice")) == null || amount(request.get("nomalPrice")) == null) {
            return Reply.fail(REFUSED, "商品价格不正确");
        }
        List<Request.Upload> pics = new ArrayList<>();
        for (Request.Upload upload : request.uploads) {
            if (upload.name.equals("goodsPics")) {
                pics.add(upload);
            }
        }
        String logo = request.get("logo");
        if (pics.size() == 0 || logo == null || !logo.matches("[1-3]") || Integer.parseInt(logo) > pics.size()) {
            return Reply.fail(REFUSED, "请上传商品图片并设置Logo");
        }
        JsonArray goods = store.db.getAsJsonArray("shop_goods");
        JsonObject gift = new JsonObject();
        String id = nextId(goods);
        gift.addProperty("id", id);
        gift.addProperty("firmId", request.get("firmId"));
        gift.addProperty("typeCode", "");
        for (String field : texts) {
            gift.addProperty(field, request.get(field));
        }
        for (String field : new String[]{"machinePrice", "shelfLifeTime", "underStockNum"}) {
            gift.addProperty(field, "");
        }
        gift.addProperty("nowPrice", amount(request.get("nowPrice")).doubleValue());
        gift.addProperty("nomalPrice", amount(request.get("nomalPrice")).doubleValue());
        gift.addProperty("order", amount(request.get("order")) == null ? 0 : Integer.parseInt(request.get("order")));
        gift.addProperty("packageNum", amount(request.get("packageNum")) == null ? 0 : Integer.parseInt(request.get("packageNum")));
        gift.addProperty("goodsNum", request.get("packageNum"));
        gift.addProperty("saleNum", 0);
        gift.addProperty("status", "1".equals(request.get("status")) ? ShopActions.ON : ShopActions.OFF);
        gift.addProperty("isMain", "0");
        gift.addProperty("isGift", "1");
        ShopActions.setPictures(store, gift, pics, logo);
        goods.add(gift);
        return Reply.ok(gift.get("id"));
    }

    /** The gift (goods not for sale) of this id, or null. */
    private static JsonObject gift(Store store, String id) {
        JsonObject goods = byId(store, "shop_goods", id);
        return goods != null && "1".equals(goods.get("isGift").getAsString()) ? goods : null;
    }

    // ---- shared by the plan lists ----

    private static Reply list(Store store, String key, String firmId) {
        JsonArray plans = new JsonArray();
        for (JsonElement e : store.db.getAsJsonArray(key)) {
            if (e.getAsJsonObject().get("firmId").getAsString().equals(firmId)) {
                plans.add(e);
            }
        }
        return Reply.ok(plans);
    }

    private static Reply show(Store store, String key, String id) {
        JsonObject plan = byId(store, key, id);
        return plan == null ? Reply.fail(REFUSED, "方案不存在") : Reply.ok(plan);
    }

    private static Reply action(Store store, String key, String id, Request request) {
        JsonObject plan = byId(store, key, id);
        if (plan == null) {
            return Reply.fail(REFUSED, "方案不存在");
        }
        plan.addProperty("isAction", "1".equals(request.get("isAction")) ? 1 : 0);
        return Reply.ok(plan);
    }

    private static Reply delete(Store store, String key, String id) {
        JsonObject plan = byId(store, key, id);
        if (plan == null) {
            return Reply.fail(REFUSED, "方案不存在");
        }
        store.db.getAsJsonArray(key).remove(plan);
        return Reply.ok(plan);
    }

    /** A new item of the store under key, with its id, store and creation time. */
    private static JsonObject added(Store store, String key, String firmId) {
        JsonObject item = new JsonObject();
        item.addProperty("id", nextId(store.db.getAsJsonArray(key)));
        item.addProperty("firmId", firmId);
        item.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        store.db.getAsJsonArray(key).add(item);
        return item;
    }

    private static JsonObject byId(Store store, String key, String id) {
        return byField(store, key, "id", id);
    }

    private static JsonObject byField(Store store, String key, String field, String value) {
        for (JsonElement e : store.db.getAsJsonArray(key)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String nextId(JsonArray items) {
        long max = 0;
        for (JsonElement e : items) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsLong());
        }
        return String.valueOf(max + 1);
    }

    /** The amount typed, or null when it is not a number. */
    private static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty();
    }
}
