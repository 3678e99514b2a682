// Stand-in for the merchant server: goods management. The shop's first-level categories
// ("goodsTypes", kindType 1 full gift, 2 new goods, 3 discount, 4 set meal, else normal), its goods
// ("goods": normal goods made from a platform library item, rootId = that item; activity goods of
// kinds 1-3 made from a normal goods, rootId = that goods), its set meals ("combos", entries point
// at normal goods), and the platform library ("goodsLibrary"). See seed.json "_note".
package merchantserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class GoodsActions {
    /** A refused action (unknown goods, already added, stock below zero...). */
    private static final String FAILED = "100001";

    private GoodsActions() {
    }

    static void register(Map<String, Actions.Action> actions) {
        actions.put("goods_first_type_list", GoodsActions::firstTypeList);
        actions.put("goods_info_list", GoodsActions::infoList);
        actions.put("goods_type_desc", GoodsActions::typeDesc);
        actions.put("goods_info_on", (store, request) -> setStatus(store, request, "1"));
        actions.put("goods_info_off", (store, request) -> setStatus(store, request, "-1"));
        actions.put("goods_info_del", GoodsActions::delete);
        actions.put("goods_info_details2", GoodsActions::details);
        actions.put("goods_info_update_one", GoodsActions::update);
        actions.put("combo_name_list", (store, request) -> Reply.ok(store.db.get("comboNames")));
        actions.put("combo_goods_info_details", GoodsActions::comboDetails);
        actions.put("del_combo_goods_info", GoodsActions::comboDelete);
        actions.put("update_combo_goods_info", GoodsActions::comboUpdate);
        actions.put("add_combo_goods_info", GoodsActions::comboAdd);
        actions.put("goods_library_list", GoodsActions::libraryList);
        actions.put("search_goods_info_list", GoodsActions::searchList);
        actions.put("add_goods_info3", GoodsActions::addFromLibrary);
        actions.put("add_activity_goods_info3", GoodsActions::addToActivity);
        actions.put("del_goods_info2", GoodsActions::undoAdd);
    }

    private static Reply firstTypeList(Store store, Request request) {
        JsonArray types = new JsonArray();
        filter(store, "goodsTypes", t -> str(t, "firmId").equals(request.get("firmId"))).forEach(types::add);
        return Reply.ok(types);
    }

    /** The category's goods (or set meals) grouped by second-level name; null data when it has none. */
    private static Reply infoList(Store store, Request request) {
        JsonObject type = first(store, "goodsTypes", t -> str(t, "firmId").equals(request.get("firmId"))
                && str(t, "typeCode").equals(request.get("typeCode")));
        if (type == null) {
            return Reply.fail(FAILED, "分类不存在");
        }
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        if (str(type, "kindType").equals("4")) {
            for (JsonObject combo : filter(store, "combos", c -> str(c, "typeId").equals(str(type, "id")))) {
                groups.computeIfAbsent(str(type, "typeName"), k -> new JsonArray()).add(comboRow(store, combo));
            }
        } else {
            for (JsonObject goods : filter(store, "goods", g -> str(g, "typeId").equals(str(type, "id")))) {
                JsonObject row = copy(goods, "id", "goodsName", "goodsLogo", "status");
                row.add("specificationList", goods.get("specificationList"));
                groups.computeIfAbsent(str(goods, "secondType"), k -> new JsonArray()).add(row);
            }
        }
        if (groups.isEmpty()) {
            return Reply.ok(null);
        }
        JsonObject data = new JsonObject();
        data.add("goodsTypeSecondVO", groupArray(groups));
        return Reply.ok(data);
    }

    private static JsonObject comboRow(Store store, JsonObject combo) {
        JsonObject row = new JsonObject();
        row.add("id", combo.get("id"));
        row.add("goodsName", combo.get("comboName"));
        row.add("status", combo.get("status"));
        JsonArray entries = combo.getAsJsonArray("goods");
        JsonObject firstGoods = entries.size() == 0 ? null : goods(store, str(entries.get(0).getAsJsonObject(), "goodsId"));
        row.addProperty("goodsLogo", firstGoods == null ? "" : str(firstGoods, "goodsLogo"));
        JsonObject spec = new JsonObject();
        spec.addProperty("specificationDetails", "套餐");
        spec.add("nowPrice", combo.get("comboPrice"));
        spec.addProperty("isChecked", "1");
        JsonArray specs = new JsonArray();
        specs.add(spec);
        row.add("specificationList", specs);
        return row;
    }

    private static Reply typeDesc(Store store, Request request) {
        JsonElement desc = store.db.getAsJsonObject("goodsTypeDescs").get(request.get("code"));
        if (desc == null) {
            return Reply.fail(FAILED, "说明不存在");
        }
        JsonObject data = new JsonObject();
        data.add("desc", desc);
        return Reply.ok(data);
    }

    /** Goods and set meals share the swipe menu, so both are put on or taken off the shelf here. */
    private static Reply setStatus(Store store, Request request, String status) {
        String id = request.get("goodsId");
        JsonObject item = goods(store, id);
        if (item == null) {
            item = first(store, "combos", c -> str(c, "id").equals(id));
        }
        if (item == null || !str(item, "firmId").equals(request.get("firmId"))) {
            return Reply.fail(FAILED, "商品不存在");
        }
        item.addProperty("status", status);
        return Reply.ok(null);
    }

    private static Reply delete(Store store, Request request) {
        String id = request.get("goodsId");
        if (remove(store, "goods", g -> str(g, "id").equals(id)) + remove(store, "combos", c -> str(c, "id").equals(id)) == 0) {
            return Reply.fail(FAILED, "商品不存在");
        }
        return Reply.ok(null);
    }

    private static Reply details(Store store, Request request) {
        JsonObject goods = goods(store, request.get("goodsId"));
        if (goods == null) {
            return Reply.fail(FAILED, "商品不存在");
        }
        JsonObject data = copy(goods, "id", "goodsName", "goodsPics", "discount", "giftmoney");
        data.add("specificationList", goods.get("specificationList"));
        return Reply.ok(data);
    }

    /**
     * Each sent spec (matched by its details) takes its price, checked flag and max discounted
     * count; its stockNum is the initial stock while none is set, else a signed change.
     */
    private static Reply update(Store store, Request request) {
        JsonObject goods = goods(store, request.get("goodsId"));
        if (goods == null || !str(goods, "firmId").equals(request.get("firmId"))) {
            return Reply.fail(FAILED, "商品不存在");
        }
        JsonArray sent = JsonParser.parseString(request.get("specificationList")).getAsJsonObject().getAsJsonArray("specificationList");
        JsonArray specs = goods.getAsJsonArray("specificationList").deepCopy();
        for (JsonElement element : sent) {
            JsonObject in = element.getAsJsonObject();
            JsonObject spec = null;
            for (JsonElement s : specs) {
                if (str(s.getAsJsonObject(), "specificationDetails").equals(str(in, "specificationDetails"))) {
                    spec = s.getAsJsonObject();
                }
            }
            if (spec == null) {
                return Reply.fail(FAILED, "规格不存在");
            }
            String initNum = str(spec, "initNum");
            boolean initial = initNum.isEmpty() || initNum.equals("0");
            BigDecimal stock = number(str(in, "stockNum")).add(initial ? BigDecimal.ZERO : number(str(spec, "stockNum")));
            if (stock.signum() < 0) {
                return Reply.fail(FAILED, "库存不足");
            }
            if (initial) {
                spec.addProperty("initNum", stock.toPlainString());
            }
            spec.addProperty("stockNum", stock.toPlainString());
            spec.addProperty("nowPrice", number(str(in, "nowPrice")).toPlainString());
            spec.add("isChecked", in.get("isChecked"));
            spec.addProperty("maxDisBuyNum", str(in, "maxDisBuyNum"));
        }
        goods.add("specificationList", specs);
        goods.addProperty("discount", request.get("discount"));
        goods.addProperty("giftmoney", request.get("giftmoney"));
        return Reply.ok(null);
    }

    /** The set meal with its goods; nowPrice is the sum of each goods' count times its chosen spec's price. */
    private static Reply comboDetails(Store store, Request request) {
        JsonObject combo = combo(store, request.get("comboId"));
        if (combo == null) {
            return Reply.fail(FAILED, "套餐不存在");
        }
        JsonObject data = new JsonObject();
        data.add("id", combo.get("id"));
        data.add("goodsName", combo.get("comboName"));
        data.add("comboPrice", combo.get("comboPrice"));
        BigDecimal total = BigDecimal.ZERO;
        JsonArray list = new JsonArray();
        for (JsonElement element : combo.getAsJsonArray("goods")) {
            JsonObject entry = element.getAsJsonObject();
            JsonObject goods = goods(store, str(entry, "goodsId"));
            if (goods == null) {
                continue;
            }
            JsonObject row = copy(entry, "id", "goodsId", "count");
            row.add("comboId", combo.get("id"));
            row.add("goodsName", goods.get("goodsName"));
            row.add("goodsLogo", goods.get("goodsLogo"));
            JsonArray specs = new JsonArray();
            for (JsonElement s : goods.getAsJsonArray("specificationList")) {
                JsonObject spec = copy(s.getAsJsonObject(), "nowPrice", "specificationDetails");
                boolean chosen = str(spec, "specificationDetails").equals(str(entry, "specificationDetails"));
                spec.addProperty("isChecked", chosen ? "1" : "0");
                if (chosen) {
                    total = total.add(number(str(spec, "nowPrice")).multiply(number(str(entry, "count"))));
                }
                specs.add(spec);
            }
            row.add("specificationList", specs);
            list.add(row);
        }
        data.addProperty("nowPrice", total.toPlainString());
        data.add("goodsComboList", list);
        return Reply.ok(data);
    }

    private static Reply comboDelete(Store store, Request request) {
        JsonObject combo = combo(store, request.get("comboId"));
        JsonObject entry = combo == null ? null : entry(combo, "goodsId", request.get("goodsId"));
        if (entry == null) {
            return Reply.fail(FAILED, "套餐中没有该商品");
        }
        combo.getAsJsonArray("goods").remove(entry);
        return Reply.ok(null);
    }

    private static Reply comboUpdate(Store store, Request request) {
        JsonObject combo = combo(store, request.get("comboId"));
        if (combo == null) {
            return Reply.fail(FAILED, "套餐不存在");
        }
        JsonArray sent = JsonParser.parseString(request.get("goodsComboList")).getAsJsonObject().getAsJsonArray("goodsComboList");
        for (JsonElement element : sent) {
            JsonObject in = element.getAsJsonObject();
            if (entry(combo, "id", str(in, "id")) == null || number(str(in, "count")).signum() <= 0) {
                return Reply.fail(FAILED, "套餐商品有误");
            }
        }
        for (JsonElement element : sent) {
            JsonObject in = element.getAsJsonObject();
            JsonObject entry = entry(combo, "id", str(in, "id"));
            entry.addProperty("count", number(str(in, "count")).intValue());
            entry.add("specificationDetails", in.get("specificationDetails"));
        }
        combo.addProperty("comboName", request.get("comboName"));
        combo.addProperty("comboPrice", number(request.get("comboPrice")).toPlainString());
        return Reply.ok(null);
    }

    /** Adds a goods to the set meal, or with no comboId opens a new set meal in the category; data is the set meal's id. */
    private static Reply comboAdd(Store store, Request request) {
        JsonObject goods = goods(store, request.get("goodsId"));
        String comboId = request.get("comboId");
        JsonObject combo;
        if (comboId == null) {
            JsonObject type = first(store, "goodsTypes", t -> str(t, "id").equals(request.get("typeId"))
                    && str(t, "firmId").equals(request.get("firmId")) && str(t, "kindType").equals("4"));
            if (goods == null || type == null) {
                return Reply.fail(FAILED, "商品不存在");
            }
            combo = new JsonObject();
            combo.addProperty("id", nextId(store));
            combo.add("firmId", type.get("firmId"));
            combo.add("typeId", type.get("id"));
            combo.add("comboName", goods.get("goodsName"));
            combo.add("comboPrice", goods.getAsJsonArray("specificationList").get(0).getAsJsonObject().get("nowPrice"));
            combo.addProperty("status", "-1");
            combo.add("goods", new JsonArray());
            store.db.getAsJsonArray("combos").add(combo);
        } else {
            combo = combo(store, comboId);
            if (goods == null || combo == null || !str(goods, "firmId").equals(str(combo, "firmId"))) {
                return Reply.fail(FAILED, "商品不存在");
            }
            if (entry(combo, "goodsId", str(goods, "id")) != null) {
                return Reply.fail(FAILED, "套餐中已有该商品");
            }
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("id", nextId(store));
        entry.add("goodsId", goods.get("id"));
        entry.addProperty("count", 1);
        entry.add("specificationDetails", goods.getAsJsonArray("specificationList").get(0).getAsJsonObject().get("specificationDetails"));
        combo.getAsJsonArray("goods").add(entry);
        return Reply.ok(combo.get("id"));
    }

    /** The platform library, grouped by its categories; isAddition 1 when the shop already sells the item. */
    private static Reply libraryList(Store store, Request request) {
        String firmId = request.get("firmId");
        Map<String, Map<String, JsonArray>> groups = new LinkedHashMap<>();
        for (JsonElement element : store.db.getAsJsonArray("goodsLibrary")) {
            JsonObject item = element.getAsJsonObject();
            if (!matches(item, request.get("keyWord"))) {
                continue;
            }
            boolean added = normalGoods(store, firmId, str(item, "id")) != null;
            groups.computeIfAbsent(str(item, "firstType"), k -> new LinkedHashMap<>())
                    .computeIfAbsent(str(item, "secondType"), k -> new JsonArray()).add(pick(item, added));
        }
        return Reply.ok(categories(groups));
    }

    /**
     * The shop's normal goods, to put into an activity or set meal category (typeId); isAddition 1
     * when that category already holds it.
     */
    private static Reply searchList(Store store, Request request) {
        String firmId = request.get("firmId");
        JsonObject type = first(store, "goodsTypes", t -> str(t, "id").equals(request.get("typeId")) && str(t, "firmId").equals(firmId));
        if (type == null) {
            return Reply.fail(FAILED, "分类不存在");
        }
        Map<String, Map<String, JsonArray>> groups = new LinkedHashMap<>();
        for (JsonObject goods : filter(store, "goods", g -> str(g, "firmId").equals(firmId) && isNormal(store, g))) {
            if (!matches(goods, request.get("keyWord"))) {
                continue;
            }
            String id = str(goods, "id");
            boolean added = str(type, "kindType").equals("4")
                    ? !filter(store, "combos", c -> str(c, "typeId").equals(str(type, "id")) && entry(c, "goodsId", id) != null).isEmpty()
                    : first(store, "goods", g -> str(g, "typeId").equals(str(type, "id")) && str(g, "rootId").equals(id)) != null;
            String typeName = str(first(store, "goodsTypes", t -> str(t, "id").equals(str(goods, "typeId"))), "typeName");
            groups.computeIfAbsent(typeName, k -> new LinkedHashMap<>())
                    .computeIfAbsent(str(goods, "secondType"), k -> new JsonArray()).add(pick(goods, added));
        }
        return Reply.ok(categories(groups));
    }

    /** The shop starts selling a library item, off the shelf, in its normal category of the same name. */
    private static Reply addFromLibrary(Store store, Request request) {
        String firmId = request.get("firmId");
        JsonObject item = first(store, "goodsLibrary", l -> str(l, "id").equals(request.get("goodsLibraryId")));
        if (item == null || store.firmById(firmId) == null) {
            return Reply.fail(FAILED, "商品不存在");
        }
        if (normalGoods(store, firmId, str(item, "id")) != null) {
            return Reply.fail(FAILED, "商品已添加");
        }
        JsonObject type = first(store, "goodsTypes", t -> str(t, "firmId").equals(firmId)
                && str(t, "typeName").equals(str(item, "firstType")) && !isActivity(t));
        if (type == null) {
            type = new JsonObject();
            String id = nextId(store);
            type.addProperty("id", id);
            type.addProperty("firmId", firmId);
            type.add("typeName", item.get("firstType"));
            type.addProperty("typeCode", "T" + id);
            type.addProperty("kindType", "0");
            store.db.getAsJsonArray("goodsTypes").add(type);
        }
        JsonArray specs = new JsonArray();
        for (JsonElement s : item.getAsJsonArray("specificationList")) {
            specs.add(newSpec(s.getAsJsonObject()));
        }
        store.db.getAsJsonArray("goods").add(newGoods(store, item, str(type, "id"), specs));
        return Reply.ok(null);
    }

    /** Puts a normal goods into an activity category (kinds 1-3) as a goods of its own, with its own stock. */
    private static Reply addToActivity(Store store, Request request) {
        String firmId = request.get("firmId");
        JsonObject type = first(store, "goodsTypes", t -> str(t, "id").equals(request.get("typeId"))
                && str(t, "firmId").equals(firmId) && isActivity(t) && !str(t, "kindType").equals("4"));
        JsonObject source = goods(store, request.get("goodsId"));
        if (type == null || source == null || !str(source, "firmId").equals(firmId) || !isNormal(store, source)) {
            return Reply.fail(FAILED, "商品不存在");
        }
        if (first(store, "goods", g -> str(g, "typeId").equals(str(type, "id")) && str(g, "rootId").equals(str(source, "id"))) != null) {
            return Reply.fail(FAILED, "商品已添加");
        }
        JsonArray specs = new JsonArray();
        for (JsonElement s : source.getAsJsonArray("specificationList")) {
            specs.add(newSpec(s.getAsJsonObject()));
        }
        JsonObject goods = newGoods(store, source, str(type, "id"), specs);
        goods.addProperty("status", "1");
        store.db.getAsJsonArray("goods").add(goods);
        return Reply.ok(null);
    }

    /** Undoes an add: type "1" from the activity category typeId, type "2" the goods made from library item rootId. */
    private static Reply undoAdd(Store store, Request request) {
        String firmId = request.get("firmId");
        String rootId = request.get("rootId");
        int removed;
        if ("1".equals(request.get("type"))) {
            removed = remove(store, "goods", g -> str(g, "firmId").equals(firmId)
                    && str(g, "typeId").equals(request.get("typeId")) && str(g, "rootId").equals(rootId));
        } else {
            removed = remove(store, "goods", g -> str(g, "firmId").equals(firmId) && isNormal(store, g) && str(g, "rootId").equals(rootId));
        }
        return removed == 0 ? Reply.fail(FAILED, "商品不存在") : Reply.ok(null);
    }

    // ---- helpers ----

    private static JsonObject newGoods(Store store, JsonObject from, String typeId, JsonArray specs) {
        JsonObject goods = copy(from, "goodsName", "goodsLogo", "goodsPics", "secondType");
        goods.addProperty("id", nextId(store));
        goods.addProperty("firmId", str(first(store, "goodsTypes", t -> str(t, "id").equals(typeId)), "firmId"));
        goods.addProperty("typeId", typeId);
        goods.add("rootId", from.get("id"));
        goods.addProperty("status", "-1");
        goods.addProperty("discount", "");
        goods.addProperty("giftmoney", "");
        goods.add("specificationList", specs);
        return goods;
    }

    /** A spec with the same details and price and no stock yet. */
    private static JsonObject newSpec(JsonObject from) {
        JsonObject spec = copy(from, "specificationDetails", "nowPrice");
        spec.addProperty("initNum", "0");
        spec.addProperty("stockNum", "0");
        spec.addProperty("maxDisBuyNum", "0");
        spec.addProperty("isChecked", "1");
        return spec;
    }

    private static JsonObject pick(JsonObject item, boolean added) {
        JsonObject row = copy(item, "id", "goodsName", "goodsLogo");
        row.addProperty("isAddition", added ? 1 : 0);
        return row;
    }

    private static JsonArray categories(Map<String, Map<String, JsonArray>> groups) {
        JsonArray data = new JsonArray();
        for (Map.Entry<String, Map<String, JsonArray>> category : groups.entrySet()) {
            JsonObject first = new JsonObject();
            first.addProperty("name", category.getKey());
            first.add("goodsTypeSecondVO", groupArray(category.getValue()));
            data.add(first);
        }
        return data;
    }

    private static JsonArray groupArray(Map<String, JsonArray> groups) {
        JsonArray array = new JsonArray();
        for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
            JsonObject second = new JsonObject();
            second.addProperty("name", group.getKey());
            second.add("goodsInfoVOList", group.getValue());
            array.add(second);
        }
        return array;
    }

    private static boolean matches(JsonObject item, String keyWord) {
        return keyWord == null || str(item, "goodsName").contains(keyWord);
    }

    private static boolean isActivity(JsonObject type) {
        return str(type, "kindType").matches("[1-4]");
    }

    private static boolean isNormal(Store store, JsonObject goods) {
        JsonObject type = first(store, "goodsTypes", t -> str(t, "id").equals(str(goods, "typeId")));
        return type != null && !isActivity(type);
    }

    private static JsonObject normalGoods(Store store, String firmId, String libraryId) {
        return first(store, "goods", g -> str(g, "firmId").equals(firmId) && isNormal(store, g) && str(g, "rootId").equals(libraryId));
    }

    private static JsonObject goods(Store store, String id) {
        return first(store, "goods", g -> str(g, "id").equals(id));
    }

    private static JsonObject combo(Store store, String id) {
        return first(store, "combos", c -> str(c, "id").equals(id));
    }

    private static JsonObject entry(JsonObject combo, String field, String value) {
        for (JsonElement e : combo.getAsJsonArray("goods")) {
            if (str(e.getAsJsonObject(), field).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject first(Store store, String list, Predicate<JsonObject> test) {
        for (JsonElement e : store.db.getAsJsonArray(list)) {
            if (test.test(e.getAsJsonObject())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<JsonObject> filter(Store store, String list, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.db.getAsJsonArray(list)) {
            if (test.test(e.getAsJsonObject())) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    private static int remove(Store store, String list, Predicate<JsonObject> test) {
        JsonArray array = store.db.getAsJsonArray(list);
        int removed = 0;
        for (int i = array.size() - 1; i >= 0; i--) {
            if (test.test(array.get(i).getAsJsonObject())) {
                array.remove(i);
                removed++;
            }
        }
        return removed;
    }

    private static JsonObject copy(JsonObject from, String... fields) {
        JsonObject to = new JsonObject();
        for (String field : fields) {
            to.add(field, from.get(field));
        }
        return to;
    }

    private static String str(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** An amount or count as sent; empty counts as zero, anything else not a number is refused. */
    private static BigDecimal number(String text) {
        if (text == null || text.trim().isEmpty()) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("not a number: " + text);
        }
    }

    private static String nextId(Store store) {
        int next = store.db.get("goodsNextId").getAsInt();
        store.db.addProperty("goodsNextId", next + 1);
        return String.valueOf(next);
    }
}
