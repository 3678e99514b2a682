// Stand-in for the merchant server: the store editor's actions (old screens). The shop's goods
// categories (shop_goods_types; a top category has parentCode ""), its goods (shop_goods), their
// scheduled price cuts (shop_depreciates), the picture library (shop_image_types, shop_images),
// the home page's activity entrances (shop_entrances, with their icons in shop_icons) and the
// custom activities a shop can take on (shop_custom_activities) live in the seed's keys of those
// names; each action reads or changes them.
package merchantserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class ShopActions {
    /** A refused request: the app shows statusStr. */
    private static final String REFUSED = "100001";
    /** Goods states: on sale, off the shelf. */
    static final int ON = 1, OFF = 0;

    private ShopActions() {
    }

    static void register(Map<String, Actions.Action> actions) {
        actions.put("goods_first_type", (store, request) -> types(store, request.get("firmId"), ""));
        actions.put("goods_second_type", (store, request) -> types(store, request.get("firmId"), request.get("typeCode")));
        actions.put("goods_category_list", ShopActions::categories);
        actions.put("goods_list", ShopActions::goodsList);
        actions.put("goods_details", ShopActions::goodsDetails);
        actions.put("add_common_goods", ShopActions::addGoods);
        actions.put("update_common_goods", ShopActions::updateGoods);
        actions.put("on_main_goods", ShopActions::onMainGoods);
        actions.put("auto_depreciate_list", ShopActions::cutList);
        actions.put("auto_depreciate_add", ShopActions::cutAdd);
        actions.put("auto_depreciate_del", ShopActions::cutDelete);
        actions.put("goods_image_line", (store, request) -> imageTypes(store, ""));
        actions.put("goods_image_row", (store, request) -> imageTypes(store, request.get("typeCode")));
        actions.put("goods_image_list", ShopActions::imageList);
        actions.put("icon_list", ShopActions::iconList);
        actions.put("find_entrance", ShopActions::findEntrance);
        actions.put("save_entrance", ShopActions::saveEntrance);
        actions.put("custom_activity_list", ShopActions::customActivities);
        actions.put("custom_activity_on", ShopActions::customActivityOn);
        actions.put("add_goods_first_type", ShopActions::addFirstType);
        actions.put("add_goods_second_type", ShopActions::addSecondType);
        actions.put("update_goods_type", ShopActions::updateType);
        actions.put("delete_goods_type", ShopActions::deleteType);
        actions.put("goods_on", (store, request) -> goodsStatus(store, request, ON));
        actions.put("goods_off", (store, request) -> goodsStatus(store, request, OFF));
        actions.put("delete_common_goods", ShopActions::deleteGoods);
        actions.put("copy_common_goods", ShopActions::copyGoods);
        actions.put("goods_list_4_sort", ShopActions::sortList);
        actions.put("common_goods_sort", ShopActions::sortGoods);
        actions.put("goods_to_top", ShopActions::goodsToTop);
        actions.put("main_goods_list", ShopActions::mainGoods);
        actions.put("off_main_goods", ShopActions::offMainGoods);
        actions.put("main_goods_sort_top", ShopActions::mainGoodsTop);
        actions.put("entrance_list", ShopActions::entrances);
        actions.put("delete_entrance", ShopActions::deleteEntrance);
        actions.put("aisle_goods_list", ShopActions::aisles);
        actions.put("list_machine_goods", ShopActions::machineGoods);
        actions.put("switch_machine_status", ShopActions::machineStatus);
        actions.put("add_aisle_goods", ShopActions::restock);
    }

    // ---- goods categories ----

    /** The firm's categories under parentCode ("" = the top ones), in typeOrder. */
    private static Reply types(Store store, String firmId, String parentCode) {
        if (!isStore(store, firmId)) {
            return Reply.fail(REFUSED, "商户不存在");
        }
        return Reply.ok(typesOf(store, firmId, parentCode));
    }

    private static JsonArray typesOf(Store store, String firmId, String parentCode) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.db.getAsJsonArray("shop_goods_types")) {
            JsonObject type = e.getAsJsonObject();
            if (type.get("firmId").getAsString().equals(firmId) && type.get("parentCode").getAsString().equals(parentCode)) {
                found.add(type);
            }
        }
        found.sort(Comparator.comparingInt(t -> t.get("typeOrder").getAsInt()));
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        return list;
    }

    private static Reply addFirstType(Store store, Request request) {
        String firmId = request.get("firmId");
        if (!isStore(store, firmId)) {
            return Reply.fail(REFUSED, "商户不存在");
        }
        return addType(store, firmId, "", request);
    }

    /** A subcategory of the top category typeId. */
    private static Reply addSecondType(Store store, Request request) {
        JsonObject parent = MarketingActions.byId(store, "shop_goods_types", String.valueOf(request.get("typeId")));
        if (parent == null || !parent.get("parentCode").getAsString().isEmpty()) {
            return Reply.fail(REFUSED, "请先选择一级菜单");
        }
        return addType(store, parent.get("firmId").getAsString(), parent.get("typeCode").getAsString(), request);
    }

    /** Top codes are A01, A02...; a subcategory's code is its parent's code and 01, 02... */
    private static Reply addType(Store store, String firmId, String parentCode, Request request) {
        String refused = checkType(store, firmId, parentCode, null, request);
        if (refused != null) {
            return Reply.fail(REFUSED, refused);
        }
        int last = 0;
        for (JsonElement e : typesOf(store, firmId, parentCode)) {
            String code = e.getAsJsonObject().get("typeCode").getAsString();
            last = Math.max(last, Integer.parseInt(code.substring(code.length() - 2)));
        }
        JsonArray all = store.db.getAsJsonArray("shop_goods_types");
        JsonObject type = new JsonObject();
        type.addProperty("id", MarketingActions.nextId(all));
        type.addProperty("firmId", firmId);
        type.addProperty("typeCode", (parentCode.isEmpty() ? "A" : parentCode) + String.format("%02d", last + 1));
        type.addProperty("typeName", request.get("typeName").trim());
        type.addProperty("typeOrder", request.get("typeOrder"));
        type.addProperty("parentCode", parentCode);
        all.add(type);
        return Reply.ok(type);
    }

    /** Why a category name and order are refused (blank, not a number, name taken beside it), or null. */
    private static String checkType(Store store, String firmId, String parentCode, JsonObject self, Request request) {
        String name = request.get("typeName");
        if (isBlank(name)) {
            return "请输入菜单名称";
        }
        if (!isCount(request.get("typeOrder"))) {
            return "菜单排序须为整数";
        }
        for (JsonElement e : typesOf(store, firmId, parentCode)) {
            if (e.getAsJsonObject().get("typeName").getAsString().equals(name.trim()) && !e.equals(self)) {
                return "菜单名称已存在";
            }
        }
        return null;
    }

    private static Reply updateType(Store store, Request request) {
        JsonObject type = MarketingActions.byId(store, "shop_goods_types", String.valueOf(request.get("typeId")));
        if (type == null) {
            return Reply.fail(REFUSED, "菜单不存在");
        }
        String refused = checkType(store, type.get("firmId").getAsString(), type.get("parentCode").getAsString(), type, request);
        if (refused != null) {
            return Reply.fail(REFUSED, refused);
        }
        type.addProperty("typeName", request.get("typeName").trim());
        type.addProperty("typeOrder", request.get("typeOrder"));
        return Reply.ok(type);
    }

    /** Deletes a category (a top one with its subcategories) that holds no goods. */
    private static Reply deleteType(Store store, Request request) {
        JsonObject type = MarketingActions.byId(store, "shop_goods_types", String.valueOf(request.get("typeId")));
        if (type == null) {
            return Reply.fail(REFUSED, "菜单不存在");
        }
        String code = type.get("typeCode").getAsString();
        List<JsonElement> gone = new ArrayList<>();
        for (JsonElement e : store.db.getAsJsonArray("shop_goods_types")) {
            JsonObject other = e.getAsJsonObject();
            if (other.get("firmId").equals(type.get("firmId"))
                    && (other == type || other.get("parentCode").getAsString().equals(code))) {
                gone.add(other);
            }
        }
        for (JsonElement e : store.db.getAsJsonArray("shop_goods")) {
            JsonObject goods = e.getAsJsonObject();
            for (JsonElement t : gone) {
                if (goods.get("firmId").equals(type.get("firmId"))
                        && goods.get("typeCode").equals(t.getAsJsonObject().get("typeCode"))) {
                    return Reply.fail(REFUSED, "请先删除该菜单下的商品");
                }
            }
        }
        gone.forEach(store.db.getAsJsonArray("shop_goods_types")::remove);
        return Reply.ok(null);
    }

    /** The top categories, each with its subcategories as childrenList. */
    private static Reply categories(Store store, Request request) {
        Reply top = types(store, request.get("firmId"), "");
        if (top.data == null) {
            return top;
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : top.data.getAsJsonArray()) {
            JsonObject category = e.getAsJsonObject().deepCopy();
            category.add("childrenList", typesOf(store, request.get("firmId"), category.get("typeCode").getAsString()));
            list.add(category);
        }
        return Reply.ok(list);
    }

    // ---- goods ----

    private static JsonObject goods(Store store, String goodsId) {
        return goodsId == null ? null : MarketingActions.byId(store, "shop_goods", goodsId);
    }

    /**
     * A page of a subcategory's goods: type "1" every goods of it (the goods editor), type "2"
     * the goods on sale that are not on the home page yet (picking home-page goods).
     */
    private static Reply goodsList(Store store, Request request) {
        String firmId = request.get("firmId");
        if (!isStore(store, firmId)) {
            return Reply.fail(REFUSED, "商户不存在");
        }
        boolean forHome = "2".equals(request.get("type"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.db.getAsJsonArray("shop_goods")) {
            JsonObject goods = e.getAsJsonObject();
            if (goods.get("firmId").getAsString().equals(firmId)
                    && goods.get("typeCode").getAsString().equals(request.get("typeCode"))
                    && !"1".equals(goods.get("isGift").getAsString())
                    && (!forHome || goods.get("status").getAsInt() == ON && !"1".equals(goods.get("isMain").getAsString()))) {
                found.add(goods);
            }
        }
        found.sort(Comparator.comparingInt(g -> g.get("order").getAsInt()));
        int pageNo = Math.max(1, Integer.parseInt(request.get("pageNo")));
        int pageSize = Math.max(1, Integer.parseInt(request.get("pageSize")));
        JsonArray objects = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(found.size(), pageNo * pageSize); i++) {
            objects.add(found.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNo", pageNo);
        page.addProperty("pageSize", pageSize);
        page.addProperty("pageCount", (found.size() + pageSize - 1) / pageSize);
        page.addProperty("isLast", pageNo * pageSize >= found.size());
        page.add("objects", objects);
        return Reply.ok(page);
    }

    private static Reply goodsDetails(Store store, Request request) {
        JsonObject goods = goods(store, request.get("goodsId"));
        String firmId = request.get("firmId");
        if (goods == null || firmId != null && !goods.get("firmId").getAsString().equals(firmId)) {
            return Reply.fail(REFUSED, "商品不存在");
        }
        return Reply.ok(goods);
    }

    private static Reply addGoods(Store store, Request request) {
        String firmId = request.get("firmId");
        if (!isStore(store, firmId)) {
            return Reply.fail(REFUSED, "商户不存在");
        }
        JsonArray all = store.db.getAsJsonArray("shop_goods");
        JsonObject goods = new JsonObject();
        goods.addProperty("id", MarketingActions.nextId(all));
        goods.addProperty("firmId", firmId);
        goods.addProperty("status", OFF);
        goods.addProperty("saleNum", 0);
        goods.addProperty("isMain", "0");
        goods.addProperty("isGift", "0");
        goods.addProperty("mainOrder", 0);
        goods.add("sort", goods.get("id"));
        String refused = fillGoods(store, goods, request, true);
        if (refused != null) {
            return Reply.fail(REFUSED, refused);
        }
        all.add(goods);
        return Reply.ok(goods.get("id"));
    }

    private static Reply updateGoods(Store store, Request request) {
        JsonObject goods = goods(store, request.get("goodsId"));
        if (goods == null) {
            return Reply.fail(REFUSED, "商品不存在");
        }
        JsonObject changed = goods.deepCopy();
        String refused = fillGoods(store, changed, request, false);
        if (refused != null) {
            return Reply.fail(REFUSED, refused);
        }
        for (Map.Entry<String, JsonElement> field : changed.entrySet()) {
            goods.add(field.getKey(), field.getValue());
        }
        return Reply.ok(goods.get("id"));
    }

    /** Checks and copies the goods form and its pictures; returns why it is refused, or null. */
    private static String fillGoods(Store store, JsonObject goods, Request request, boolean picsRequired) {
        String typeCode = request.get("typeCode");
        // A gift that is edited keeps the category it has (none, when it was added as a gift).
        boolean keepsType = "1".equals(goods.get("isGift").getAsString()) && isBlank(typeCode);
        typeCode = keepsType ? goods.get("typeCode").getAsString() : typeCode;
        boolean typeOfFirm = keepsType;
        for (JsonElement e : store.db.getAsJsonArray("shop_goods_types")) {
            JsonObject type = e.getAsJsonObject();
            typeOfFirm |= type.get("typeCode").getAsString().equals(typeCode)
                    && type.get("firmId").getAsString().equals(goods.get("firmId").getAsString())
                    && !type.get("parentCode").getAsString().isEmpty();
        }
        if (!typeOfFirm) {
            return "请选择商品分类";
        }
        for (String field : new String[]{"goodsName", "specInfo", "goodsWeight", "goodsDescribe", "goodsContext"}) {
            if (isBlank(request.get(field))) {
                return "请完整填写商品信息";
            }
        }
        if (!isMoney(request.get("nowPrice")) || !isMoney(request.get("nomalPrice"))) {
            return "商品价格不正确";
        }
        String machinePrice = request.get("machinePrice") == null ? "" : request.get("machinePrice");
        if (!machinePrice.isEmpty() && !isMoney(machinePrice)) {
            return "机器价格不正确";
        }
        if (!isCount(request.get("order")) || !isCount(request.get("packageNum"))) {
            return "排序号和数量须为整数";
        }
        String tags = request.get("setupTags");
        if (tags == null || !tags.matches("[01]{6}")) {
            return "商品标签不正确";
        }
        List<Request.Upload> pics = new ArrayList<>();
        for (Request.Upload upload : request.uploads) {
            if (upload.name.equals("goodsPics")) {
                pics.add(upload);
            }
        }
        if (pics.size() > 3 || picsRequired && pics.isEmpty()) {
            return "请上传1至3张商品图片";
        }
        String logo = request.get("logo");
        int picCount = pics.isEmpty() ? goods.get("goodsPics").getAsString().split("@").length : pics.size();
        if (logo == null || !logo.matches("[1-3]") || Integer.parseInt(logo) > picCount) {
            return "请设置商品Logo";
        }
        for (String field : new String[]{"goodsName", "specInfo", "goodsWeight", "goodsDescribe",
                "goodsContext", "setupTags", "machinePrice", "shelfLifeTime", "underStockNum"}) {
            goods.addProperty(field, request.get(field) == null ? "" : request.get(field));
        }
        goods.addProperty("typeCode", typeCode);
        goods.addProperty("nowPrice", Double.parseDouble(request.get("nowPrice")));
        goods.addProperty("nomalPrice", Double.parseDouble(request.get("nomalPrice")));
        goods.addProperty("order", Integer.parseInt(request.get("order")));
        goods.addProperty("packageNum", Integer.parseInt(request.get("packageNum")));
        goods.addProperty("goodsNum", request.get("packageNum"));
        setPictures(store, goods, pics, logo);
        return null;
    }

    /**
     * Serves the uploaded pictures of goods or a gift back, as they came, at new addresses
     * (goodsPics); without uploads the goods keep the addresses they have. The logo-th is goodsLogo.
     */
    static void setPictures(Store store, JsonObject goods, List<Request.Upload> pics, String logo) {
        if (!pics.isEmpty()) {
            StringBuilder paths = new StringBuilder();
            for (int i = 0; i < pics.size(); i++) {
                String name = "goods-" + goods.get("id").getAsString() + "-" + (i + 1);
                paths.append(i > 0 ? "@" : "").append(store.keepImage(name, pics.get(i).data));
            }
            goods.addProperty("goodsPics", paths.toString());
        }
        goods.addProperty("goodsLogo", goods.get("goodsPics").getAsString().split("@")[Integer.parseInt(logo) - 1]);
    }

    private static Reply onMainGoods(Store store, Request request) {
        JsonObject goods = goods(store, request.get("goodsId"));
        if (goods == null || !goods.get("firmId").getAsString().equals(request.get("firmId"))) {
            return Reply.fail(REFUSED, "商品不存在");
        }
        if (goods.get("status").getAsInt() != ON) {
            return Reply.fail(REFUSED, "下架商品不能放到首页");
        }
        if ("1".equals(goods.get("isMain").getAsString())) {
            return Reply.fail(REFUSED, "商品已在首页");
        }
        int last = 0;
        for (JsonElement e : store.db.getAsJsonArray("shop_goods")) {
            JsonObject other = e.getAsJsonObject();
            if (other.get("firmId").equals(goods.get("firmId")) && "1".equals(other.get("isMain").getAsString())) {
                last = Math.max(last, other.get("mainOrder").getAsInt());
            }
        }
        goods.addProperty("isMain", "1");
        goods.addProperty("mainOrder", last + 1);
        return Reply.ok(null);
    }

    /** The goods of this firm (firmId), or null. */
    private static JsonObject firmGoods(Store store, Request request) {
        JsonObject goods = goods(store, request.get("goodsId"));
        return goods == null || !goods.get("firmId").getAsString().equals(request.get("firmId")) ? null : goods;
    }

    private static Reply goodsStatus(Store store, Request request, int status) {
        JsonObject goods = firmGoods(store, request);
        if (goods == null) {
            return Reply.fail(REFUSED, "商品不存在");
        }
        if (goods.get("status").getAsInt() == status) {
            return Reply.fail(REFUSED, status == ON ? "商品已上架" : "商品已下架");
        }
        goods.addProperty("status", status);
        if (status == OFF) {
            goods.addProperty("isMain", "0");
        }
        return Reply.ok(null);
    }

    /** Deletes the goods with its scheduled price cuts. */
    private static Reply deleteGoods(Store store, Request request) {
        JsonObject goods = firmGoods(store, request);
        if (goods == null) {
            return Reply.fail(REFUSED, "商品不存在");
        }
        store.db.getAsJsonArray("shop_goods").remove(goods);
        JsonArray cuts = store.db.getAsJsonArray("shop_depreciates");
        for (int i = cuts.size() - 1; i >= 0; i--) {
            if (cuts.get(i).getAsJsonObject().get("goodsId").equals(goods.get("id"))) {
                cuts.remove(i);
            }
        }
        return Reply.ok(null);
    }

    /** A copy of the goods, off the shelf and off the home page; isGift "1" makes it a giveaway. */
    private static Reply copyGoods(Store store, Request request) {
        JsonObject goods = firmGoods(store, request);
        String isGift = request.get("isGift");
        if (goods == null) {
            return Reply.fail(REFUSED, "商品不存在");
        }
        if (!"0".equals(isGift) && !"1".equals(isGift)) {
            return Reply.fail(REFUSED, "赠品设置不正确");
        }
        JsonArray all = store.db.getAsJsonArray("shop_goods");
        JsonObject copy = goods.deepCopy();
        copy.addProperty("id", MarketingActions.nextId(all));
        copy.addProperty("status", OFF);
        copy.addProperty("saleNum", 0);
        copy.addProperty("isMain", "0");
        copy.addProperty("isGift", isGift);
        all.add(copy);
        return Reply.ok(copy.get("id"));
    }

    // ---- the order of the goods (vending machine shops) and the home page ----

    private static List<JsonObject> onSale(Store store, String firmId, boolean mainOnly, String order) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.db.getAsJsonArray("shop_goods")) {
            JsonObject goods = e.getAsJsonObject();
            if (goods.get("firmId").getAsString().equals(firmId) && goods.get("status").getAsInt() == ON
                    && !"1".equals(goods.get("isGift").getAsString()) && (!mainOnly || "1".equals(goods.get("isMain").getAsString()))) {
                found.add(goods);
            }
        }
        found.sort(Comparator.comparingInt(g -> g.get(order).getAsInt()));
        return found;
    }

    /** Goods as the home-page lists show them: id, goods (the goods id as a number) and its fields. */
    private static JsonArray mainGoodsView(List<JsonObject> goods) {
        JsonArray list = new JsonArray();
        for (JsonObject g : goods) {
            JsonObject view = new JsonObject();
            for (String field : new String[]{"id", "goodsName", "goodsLogo", "machinePrice", "specInfo", "firmId"}) {
                view.add(field, g.get(field));
            }
            view.addProperty("goods", g.get("id").getAsInt());
            view.addProperty("nowPrice", g.get("nowPrice").getAsString());
            view.add("order", g.get("sort"));
            view.add("status", g.get("status"));
            list.add(view);
        }
        return list;
    }

    private static Reply sortList(Store store, Request request) {
        return Reply.ok(mainGoodsView(onSale(store, request.get("firmId"), false, "sort")));
    }

    /** goodsSort: [{goodsId, sort}] of the firm's goods; each goods takes its sort. */
    private static Reply sortGoods(Store store, Request request) {
        JsonArray sorts;
        try {
            sorts = JsonParser.parseString(String.valueOf(request.get("goodsSort"))).getAsJsonArray();
        } catch (RuntimeException e) {
            return Reply.fail(REFUSED, "排序参数不正确");
        }
        for (JsonElement e : sorts) {
            JsonObject item = e.getAsJsonObject();
            JsonObject goods = goods(store, item.get("goodsId").getAsString());
            if (goods == null || !isCount(item.get("sort").getAsString())) {
                return Reply.fail(REFUSED, "排序参数不正确");
            }
        }
        for (JsonElement e : sorts) {
            JsonObject item = e.getAsJsonObject();
            goods(store, item.get("goodsId").getAsString()).addProperty("sort", item.get("sort").getAsInt());
        }
        return Reply.ok(null);
    }

    /** Moves the goods before all others of its firm in the given order field. */
    private static void toTop(Store store, JsonObject goods, String order) {
        int first = goods.get(order).getAsInt();
        for (JsonElement e : store.db.getAsJsonArray("shop_goods")) {
            JsonObject other = e.getAsJsonObject();
            if (other.get("firmId").equals(goods.get("firmId"))) {
                first = Math.min(first, other.get(order).getAsInt());
            }
        }
        goods.addProperty(order, first - 1);
    }

    private static Reply goodsToTop(Store store, Request request) {
        JsonObject goods = goods(store, request.get("goodsId"));
        if (goods == null) {
            return Reply.fail(REFUSED, "商品不存在");
        }
        toTop(store, goods, "sort");
        return Reply.ok(null);
    }

    private static Reply mainGoods(Store store, Request request) {
        return Reply.ok(mainGoodsView(onSale(store, request.get("firmId"), true, "mainOrder")));
    }

    /** A home-page entry's id is its goods id. */
    private static JsonObject mainEntry(Store store, Request request) {
        JsonObject goods = goods(store, request.get("mainGoodsId"));
        return goods == null || !"1".equals(goods.get("isMain").getAsString()) ? null : goods;
    }

    private static Reply offMainGoods(Store store, Request request) {
        JsonObject goods = mainEntry(store, request);
        if (goods == null) {
            return Reply.fail(REFUSED, "首页商品不存在");
        }
        goods.addProperty("isMain", "0");
        return Reply.ok(null);
    }

    private static Reply mainGoodsTop(Store store, Request request) {
        JsonObject goods = mainEntry(store, request);
        if (goods == null) {
            return Reply.fail(REFUSED, "首页商品不存在");
        }
        toTop(store, goods, "mainOrder");
        return Reply.ok(null);
    }

    // ---- scheduled price cuts ----

    private static Reply cutList(Store store, Request request) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.db.getAsJsonArray("shop_depreciates")) {
            if (e.getAsJsonObject().get("goodsId").getAsString().equals(request.get("goodsId"))) {
                found.add(e.getAsJsonObject());
            }
        }
        found.sort(Comparator.comparing(c -> c.get("depreciateTime").getAsString()));
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        return Reply.ok(list);
    }

    private static Reply cutAdd(Store store, Request request) {
        JsonObject goods = goods(store, request.get("goodsId"));
        if (goods == null) {
            return Reply.fail(REFUSED, "商品不存在");
        }
        String time = request.get("depreciateTime");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setLenient(false);
        try {
            if (time == null || !format.format(format.parse(time)).equals(time)) {
                return Reply.fail(REFUSED, "降价时间不正确");
            }
        } catch (ParseException e) {
            return Reply.fail(REFUSED, "降价时间不正确");
        }
        String price = request.get("depreciatePrice");
        if (!isMoney(price) || Double.parseDouble(price) <= 0 || Double.parseDouble(price) >= goods.get("nowPrice").getAsDouble()) {
            return Reply.fail(REFUSED, "降价金额须小于商品价格");
        }
        JsonArray all = store.db.getAsJsonArray("shop_depreciates");
        JsonObject cut = new JsonObject();
        cut.addProperty("id", MarketingActions.nextId(all));
        cut.add("goodsId", goods.get("id"));
        cut.add("goodsName", goods.get("goodsName"));
        cut.addProperty("depreciateTime", time);
        cut.addProperty("depreciatePrice", Double.parseDouble(price));
        cut.addProperty("status", 0);
        all.add(cut);
        return Reply.ok(cut);
    }

    private static Reply cutDelete(Store store, Request request) {
        JsonObject cut = MarketingActions.byId(store, "shop_depreciates", request.get("autoDepreciateId"));
        if (cut == null) {
            return Reply.fail(REFUSED, "降价计划不存在");
        }
        store.db.getAsJsonArray("shop_depreciates").remove(cut);
        return Reply.ok(null);
    }

    // ---- picture library ----

    private static Reply imageTypes(Store store, String parentCode) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.db.getAsJsonArray("shop_image_types")) {
            if (e.getAsJsonObject().get("parentCode").getAsString().equals(parentCode)) {
                list.add(e);
            }
        }
        return Reply.ok(list);
    }

    private static Reply imageList(Store store, Request request) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.db.getAsJsonArray("shop_images")) {
            if (e.getAsJsonObject().get("typeCode").getAsString().equals(request.get("typeCode"))) {
                list.add(e);
            }
        }
        return Reply.ok(list);
    }

    // ---- home-page activity entrances ----

    private static Reply iconList(Store store, Request request) {
        List<JsonObject> icons = new ArrayList<>();
        for (JsonElement e : store.db.getAsJsonArray("shop_icons")) {
            icons.add(e.getAsJsonObject());
        }
        return pageOf(icons, request);
    }

    /** One page of the rows (OrderActions.page) with the count of all, as {totalCount, objects}. */
    private static Reply pageOf(List<JsonObject> rows, Request request) {
        JsonObject page = new JsonObject();
        page.addProperty("totalCount", rows.size());
        page.add("objects", OrderActions.page(rows, request));
        return Reply.ok(page);
    }

    /** The entrance with its icon and the names of the category it opens. */
    private static Reply findEntrance(Store store, Request request) {
        JsonObject entrance = MarketingActions.byId(store, "shop_entrances", request.get("id"));
        if (entrance == null) {
            return Reply.fail(REFUSED, "活动不存在");
        }
        return Reply.ok(entranceView(store, entrance));
    }

    static JsonObject entranceView(Store store, JsonObject entrance) {
        JsonObject view = entrance.deepCopy();
        JsonObject icon = MarketingActions.byId(store, "shop_icons", entrance.get("iconId").getAsString());
        view.add("icon", icon);
        view.add("iconUrl", icon.get("url"));
        String[] codes = entrance.get("params").getAsString().split("&");
        List<String> names = new ArrayList<>();
        for (JsonElement e : store.db.getAsJsonArray("shop_goods_types")) {
            JsonObject type = e.getAsJsonObject();
            if (type.get("firmId").equals(entrance.get("firmId"))) {
                for (String code : codes) {
                    if (type.get("typeCode").getAsString().equals(code)) {
                        names.add(type.get("typeName").getAsString());
                    }
                }
            }
        }
        view.addProperty("paramsName", String.join(",", names));
        return view;
    }

    /** Adds an entrance (id empty) or changes one: an icon and a "top&sub" category of the shop. */
    private static Reply saveEntrance(Store store, Request request) {
        String firmId = request.get("firmId");
        if (!isStore(store, firmId)) {
            return Reply.fail(REFUSED, "商户不存在");
        }
        JsonObject icon = MarketingActions.byId(store, "shop_icons", String.valueOf(request.get("iconId")));
        if (icon == null) {
            return Reply.fail(REFUSED, "请选择活动icon");
        }
        String[] codes = String.valueOf(request.get("params")).split("&");
        boolean known = false;
        if (codes.length == 2) {
            for (JsonElement e : typesOf(store, firmId, codes[0])) {
                known |= e.getAsJsonObject().get("typeCode").getAsString().equals(codes[1]);
            }
        }
        if (!known) {
            return Reply.fail(REFUSED, "请选择类目");
        }
        JsonArray all = store.db.getAsJsonArray("shop_entrances");
        String id = request.get("id");
        JsonObject entrance;
        if (isBlank(id)) {
            entrance = new JsonObject();
            entrance.addProperty("id", MarketingActions.nextId(all));
            entrance.addProperty("firmId", firmId);
            all.add(entrance);
        } else {
            entrance = MarketingActions.byId(store, "shop_entrances", id);
            if (entrance == null || !entrance.get("firmId").getAsString().equals(firmId)) {
                return Reply.fail(REFUSED, "活动不存在");
            }
        }
        entrance.add("iconId", icon.get("id"));
        entrance.addProperty("title", isBlank(request.get("title")) ? icon.get("title").getAsString() : request.get("title"));
        entrance.addProperty("params", request.get("params"));
        return Reply.ok(entranceView(store, entrance));
    }

    private static Reply entrances(Store store, Request request) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.db.getAsJsonArray("shop_entrances")) {
            if (e.getAsJsonObject().get("firmId").getAsString().equals(request.get("firmId"))) {
                found.add(entranceView(store, e.getAsJsonObject()));
            }
        }
        return pageOf(found, request);
    }

    private static Reply deleteEntrance(Store store, Request request) {
        JsonObject entrance = MarketingActions.byId(store, "shop_entrances", String.valueOf(request.get("id")));
        if (entrance == null) {
            return Reply.fail(REFUSED, "活动不存在");
        }
        store.db.getAsJsonArray("shop_entrances").remove(entrance);
        return Reply.ok(null);
    }

    // ---- vending machine aisles ----

    private static JsonObject machine(Store store, String machineCode) {
        for (JsonElement e : store.db.getAsJsonArray("shop_machines")) {
            if (e.getAsJsonObject().get("machineCode").getAsString().equals(machineCode)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The machine's rows of aisles. */
    private static Reply aisles(Store store, Request request) {
        JsonObject machine = machine(store, request.get("machineCode"));
        return machine == null ? Reply.fail(REFUSED, "机器不存在") : Reply.ok(machine.get("aisles"));
    }

    /** The goods on sale of the machine's shop, that an aisle can be filled with. */
    private static Reply machineGoods(Store store, Request request) {
        JsonObject machine = machine(store, request.get("machineCode"));
        if (machine == null) {
            return Reply.fail(REFUSED, "机器不存在");
        }
        JsonArray objects = new JsonArray();
        for (JsonObject goods : onSale(store, machine.get("firmId").getAsString(), false, "sort")) {
            JsonObject view = new JsonObject();
            view.add("id", goods.get("id"));
            view.add("goodsName", goods.get("goodsName"));
            objects.add(view);
        }
        JsonObject page = new JsonObject();
        page.addProperty("totalCount", objects.size());
        page.add("objects", objects);
        return Reply.ok(page);
    }

    /** type 1: restocking starts (the machine stops selling); 2: it is over. */
    private static Reply machineStatus(Store store, Request request) {
        JsonObject machine = machine(store, request.get("machineCode"));
        String type = request.get("type");
        if (machine == null) {
            return Reply.fail(REFUSED, "机器不存在");
        }
        if (!"1".equals(type) && !"2".equals(type)) {
            return Reply.fail(REFUSED, "状态不正确");
        }
        machine.addProperty("restocking", "1".equals(type));
        return Reply.ok(null);
    }

    /** Fills an aisle of a machine that is being restocked with packNum packages of the goods. */
    private static Reply restock(Store store, Request request) {
        JsonObject machine = machine(store, request.get("machineCode"));
        if (machine == null) {
            return Reply.fail(REFUSED, "机器不存在");
        }
        if (!machine.get("restocking").getAsBoolean()) {
            return Reply.fail(REFUSED, "机器不在补货状态");
        }
        JsonObject aisle = null;
        for (JsonElement row : machine.getAsJsonArray("aisles")) {
            for (JsonElement e : row.getAsJsonArray()) {
                if (e.getAsJsonObject().get("id").getAsString().equals(request.get("aisleId"))) {
                    aisle = e.getAsJsonObject();
                }
            }
        }
        if (aisle == null) {
            return Reply.fail(REFUSED, "货道不存在");
        }
        JsonObject goods = goods(store, request.get("goodsId"));
        if (goods == null || !goods.get("firmId").equals(machine.get("firmId")) || goods.get("status").getAsInt() != ON) {
            return Reply.fail(REFUSED, "请选择补货商品");
        }
        String packNum = request.get("packNum");
        if (!isCount(packNum) || Integer.parseInt(packNum) < 1 || Integer.parseInt(packNum) > aisle.get("maxPackage").getAsInt()) {
            return Reply.fail(REFUSED, "补货数量不正确");
        }
        aisle.add("goodsId", goods.get("id"));
        aisle.add("goodsName", goods.get("goodsName"));
        aisle.addProperty("goodsPackage", packNum);
        return Reply.ok(aisle);
    }

    // ---- custom activities ----

    /** The custom activities the shop has not taken on yet. */
    private static Reply customActivities(Store store, Request request) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.db.getAsJsonArray("shop_custom_activities")) {
            JsonObject activity = e.getAsJsonObject();
            if (!activity.getAsJsonArray("firms").contains(new JsonPrimitive(String.valueOf(request.get("firmId"))))) {
                JsonObject view = activity.deepCopy();
                view.remove("firms");
                list.add(view);
            }
        }
        return Reply.ok(list);
    }

    private static Reply customActivityOn(Store store, Request request) {
        JsonObject activity = MarketingActions.byId(store, "shop_custom_activities", request.get("activityId"));
        String firmId = request.get("firmId");
        if (activity == null || !isStore(store, firmId)) {
            return Reply.fail(REFUSED, "活动不存在");
        }
        JsonArray firms = activity.getAsJsonArray("firms");
        if (firms.contains(new JsonPrimitive(firmId))) {
            return Reply.fail(REFUSED, "活动已添加");
        }
        firms.add(firmId);
        return Reply.ok(null);
    }

    // ---- helpers ----

    /** A store of a merchant (store_firms) or the merchant's own firm: what the editor's firmId names. */
    private static boolean isStore(Store store, String id) {
        for (JsonElement e : store.db.getAsJsonArray("store_firms")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return true;
            }
        }
        return store.firmById(String.valueOf(id)) != null;
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static boolean isMoney(String value) {
        return value != null && value.matches("\\d+(\\.\\d{1,2})?");
    }

    private static boolean isCount(String value) {
        return value != null && value.matches("\\d{1,6}");
    }
}
