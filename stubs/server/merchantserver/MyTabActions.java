// Stand-in for the merchant server: the actions of the app's "my" tab. The shop's record
// (firmInfo, its open state, its area from the seed's "areas" and "streets", its photo), its
// delivery fee ("postage"), its turnover and turnover records (from the seed's "orders"), its
// payment QR code and the "about us" text (texts "shop_app_intro").
package merchantserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class MyTabActions {
    /** A request the server refuses (bad or missing values); statusStr tells why. */
    static final String REFUSED = "100001";
    /** Order states that bring the shop no money: unpaid, void, refunded. An order brings its brokerage. */
    private static final List<Integer> NO_INCOME = Arrays.asList(OrderActions.UNPAID, OrderActions.VOID, OrderActions.REFUNDED);

    private MyTabActions() {
    }

    static void register(Map<String, Actions.Action> actions) {
        actions.put("firm_message", MyTabActions::firmMessage);
        actions.put("firm_rest", (store, request) -> setStatus(store, request, "3"));
        actions.put("firm_work", (store, request) -> setStatus(store, request, "1"));
        actions.put("update_firminfo", MyTabActions::updateFirmInfo);
        actions.put("offline_payment_qr_get", MyTabActions::offlinePaymentQr);
        actions.put("post_cost_get", MyTabActions::postCostGet);
        actions.put("post_cost_set", MyTabActions::postCostSet);
        actions.put("earnings", MyTabActions::earnings);
        actions.put("shop_app_intro", (store, request) -> Reply.ok(store.db.getAsJsonObject("texts").get("shop_app_intro")));
    }

    /** Balance and the turnover of today and yesterday: {money, count, rise} each. */
    private static Reply firmMessage(Store store, Request request) {
        JsonObject firm = store.firmById(request.get("firmId"));
        if (firm == null) {
            return Reply.fail(REFUSED, "unknown firm");
        }
        LocalDate today = LocalDate.now(MerchantServer.clock);
        List<JsonObject> todays = incomeOrders(store, request.get("firmId"), today, today);
        List<JsonObject> yesterdays = incomeOrders(store, request.get("firmId"), today.minusDays(1), today.minusDays(1));
        BigDecimal todayMoney = sum(todays);
        BigDecimal yesterdayMoney = sum(yesterdays);
        BigDecimal before = sum(incomeOrders(store, request.get("firmId"), today.minusDays(2), today.minusDays(2)));
        JsonArray earnings = new JsonArray();
        earnings.add(dayEarnings(todayMoney, todays.size(), yesterdayMoney));
        earnings.add(dayEarnings(yesterdayMoney, yesterdays.size(), before));
        JsonObject data = new JsonObject();
        data.add("account", firm.get("account"));
        data.add("earnings", earnings);
        return Reply.ok(data);
    }

    private static JsonObject dayEarnings(BigDecimal money, int count, BigDecimal dayBefore) {
        JsonObject day = new JsonObject();
        day.addProperty("money", money.toPlainString());
        day.addProperty("count", String.valueOf(count));
        // growth against the day before, as a fraction (0.125 = 12.5 %); none without a day before
        day.addProperty("rise", dayBefore.signum() == 0 ? "0"
                : money.subtract(dayBefore).divide(dayBefore, 4, RoundingMode.HALF_UP).toPlainString());
        return day;
    }

    private static Reply setStatus(Store store, Request request, String status) {
        JsonObject firm = store.firmById(request.get("firmId"));
        if (firm == null) {
            return Reply.fail(REFUSED, "unknown firm");
        }
        firm.getAsJsonObject("firmInfo").addProperty("status", status);
        return Reply.ok(null);
    }

    /** Name, address, area (a county or one of its streets) and photo; answers the new firmInfo. */
    private static Reply updateFirmInfo(Store store, Request request) {
        JsonObject firm = store.firmById(request.get("firmId"));
        JsonObject areas = store.db.getAsJsonObject("areas");
        String areaCode = String.valueOf(request.get("areaCode"));
        String county = areaCode;
        JsonObject street = null;
        for (Map.Entry<String, JsonElement> streets : store.db.getAsJsonObject("streets").entrySet()) {
            for (JsonElement candidate : streets.getValue().getAsJsonArray()) {
                if (candidate.getAsJsonObject().get("code").getAsString().equals(areaCode)) {
                    county = streets.getKey();
                    street = candidate.getAsJsonObject();
                }
            }
        }
        if (firm == null || !areas.has(county)) {
            return Reply.fail(REFUSED, "unknown firm or area");
        }
        // the county and its parents, from the province down
        List<String> chain = new ArrayList<>();
        for (String code = county; areas.has(code); code = areas.getAsJsonObject(code).get("parent").getAsString()) {
            chain.add(0, code);
        }
        JsonObject info = firm.getAsJsonObject("firmInfo");
        String[] levels = {"province", "city", "county"};
        for (int i = 0; i < levels.length; i++) {
            String code = i < chain.size() ? chain.get(i) : "";
            info.addProperty(levels[i], code);
            info.addProperty(levels[i] + "Name", code.isEmpty() ? "" : areas.getAsJsonObject(code).get("name").getAsString());
        }
        info.addProperty("street", street == null ? "" : areaCode);
        info.addProperty("streetName", street == null ? "" : street.get("name").getAsString());
        info.addProperty("firmName", request.get("firmName"));
        info.addProperty("address", request.get("address "));
        info.addProperty("latitude", request.get("latitude "));
        info.addProperty("longitude", request.get("longitude  "));
        Request.Upload photo = request.file("firmImg");
        if (photo != null) {
            info.addProperty("faceImgUrl", store.keepImage("firm-" + info.get("id").getAsString(), photo.data));
        }
        return Reply.ok(info);
    }

    /** The shop's offline payment code: a QR image of its payment link, served by the stand-in. */
    private static Reply offlinePaymentQr(Store store, Request request) {
        String firmId = request.get("firmId");
        if (store.firmById(firmId) == null) {
            return Reply.fail(REFUSED, "unknown firm");
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode("https://shop.example/pay/offline?firmId=" + firmId,
                    BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            String name = "offline-pay-" + firmId + ".png";
            store.images.put(name, png.toByteArray());
            return Reply.ok(new JsonPrimitive(Store.IMAGE_URL + name));
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Reply postCostGet(Store store, Request request) {
        JsonObject firm = store.firmById(request.get("firmId"));
        return firm == null ? Reply.fail(REFUSED, "unknown firm") : Reply.ok(firm.get("postage"));
    }

    /** postCost: the delivery fee; maxCost: the order amount from which delivery is free. */
    private static Reply postCostSet(Store store, Request request) {
        JsonObject firm = store.firmById(request.get("firmId"));
        if (firm == null) {
            return Reply.fail(REFUSED, "unknown firm");
        }
        BigDecimal postCost;
        BigDecimal maxCost;
        try {
            postCost = new BigDecimal(request.get("postCost"));
            maxCost = new BigDecimal(request.get("maxCost"));
        } catch (NumberFormatException | NullPointerException e) {
            return Reply.fail(REFUSED, "请输入正确的金额");
        }
        if (postCost.signum() < 0 || maxCost.signum() < 0) {
            return Reply.fail(REFUSED, "请输入正确的金额");
        }
        JsonObject postage = firm.getAsJsonObject("postage");
        postage.addProperty("postCost", postCost);
        postage.addProperty("maxCost", maxCost);
        return Reply.ok(null);
    }

    /**
     * Turnover records: one income record per paid order of the firm, newest first, filtered by a
     * month (time "yyyy-M") or a range of days (timeStart..timeEnd "yyyy-M-d", both included),
     * paged, grouped by day; with the total money and count of all that the filter keeps.
     */
    private static Reply earnings(Store store, Request request) {
        JsonObject firm = store.firmById(request.get("firmId"));
        if (firm == null) {
            return Reply.fail(REFUSED, "unknown firm");
        }
        LocalDate from = null;
        LocalDate to = null;
        int[] month = parts(request.get("time"));
        int[] start = parts(request.get("timeStart"));
        int[] end = parts(request.get("timeEnd"));
        if (month.length == 2) {
            from = LocalDate.of(month[0], month[1], 1);
            to = from.plusMonths(1).minusDays(1);
        } else if (start.length == 3 && end.length == 3) {
            from = LocalDate.of(start[0], start[1], start[2]);
            to = LocalDate.of(end[0], end[1], end[2]);
        }
        List<JsonObject> orders = incomeOrders(store, request.get("firmId"), from, to);
        int pageNo = Integer.parseInt(request.get("pageNo"));
        int pageSize = Integer.parseInt(request.get("pageSize"));
        List<JsonObject> page = orders.subList(Math.min(orders.size(), (pageNo - 1) * pageSize),
                Math.min(orders.size(), pageNo * pageSize));
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject order : page) {
            JsonObject record = new JsonObject();
            record.addProperty("id", "E" + order.get("orderCode").getAsString());
            record.add("firmId", order.get("firmId"));
            record.addProperty("firmType", request.get("firmType"));
            record.addProperty("type", "1");
            record.add("money", order.get("brokerage"));
            record.add("orderCode", order.get("orderCode"));
            record.addProperty("note", "订单收入");
            record.add("createTime", order.get("createTime"));
            record.add("userMobile", order.get("customMobile"));
            record.add("firmName", firm.getAsJsonObject("firmInfo").get("firmName"));
            days.computeIfAbsent(day(order).toString(), k -> new JsonArray()).add(record);
        }
        JsonArray objects = new JsonArray();
        for (Map.Entry<String, JsonArray> day : days.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("name", day.getKey());
            group.add("list", day.getValue());
            objects.add(group);
        }
        JsonObject pageJson = new JsonObject();
        pageJson.addProperty("pageNo", pageNo);
        pageJson.addProperty("pageSize", pageSize);
        pageJson.addProperty("pageCount", (orders.size() + pageSize - 1) / pageSize);
        pageJson.addProperty("isLast", pageNo * pageSize >= orders.size());
        pageJson.add("objects", objects);
        JsonObject total = new JsonObject();
        total.addProperty("money", sum(orders));
        total.addProperty("count", orders.size());
        JsonObject data = new JsonObject();
        data.add("page", pageJson);
        data.add("earnings", total);
        return Reply.ok(data);
    }

    /** The numbers of a date as the app writes it ("2020-3", "2020-03-05 "); none when empty. */
    private static int[] parts(String date) {
        if (date == null || date.trim().isEmpty()) {
            return new int[0];
        }
        return Arrays.stream(date.trim().split("-")).mapToInt(Integer::parseInt).toArray();
    }

    /** The firm's orders that brought money, newest first, made between the two days (both included; null: open). */
    private static List<JsonObject> incomeOrders(Store store, String firmId, LocalDate from, LocalDate to) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : OrderActions.orders(store, firmId)) {
            LocalDate day = day(order);
            if (!NO_INCOME.contains(OrderActions.status(order))
                    && (from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to))) {
                found.add(order);
            }
        }
        return found;
    }

    private static LocalDate day(JsonObject order) {
        return LocalDate.parse(order.get("createTime").getAsString().substring(0, 10));
    }

    private static BigDecimal sum(List<JsonObject> orders) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject order : orders) {
            sum = sum.add(order.get("brokerage").getAsBigDecimal());
        }
        return sum;
    }
}
