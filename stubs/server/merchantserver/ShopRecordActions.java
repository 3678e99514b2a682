// Stand-in for the merchant server: the shop's reviews, fruit coins and the older change of the
// withdrawal password. Reviews live in the seed's "comments" (one per order, with the review of
// each of its goods), fruit coin records in "fruit_coins", the introduction in "fruit_coin_intro";
// the withdrawal password is the firm account's enchashmentPwd (an MD5), as for the wallet.
package merchantserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ShopRecordActions {
    private ShopRecordActions() {
    }

    static void register(Map<String, Actions.Action> actions) {
        actions.put("order_comment_list", ShopRecordActions::commentList);
        actions.put("goods_comment", ShopRecordActions::goodsComment);
        actions.put("shop_fruit_coin_list", ShopRecordActions::fruitCoinList);
        actions.put("shop_fruit_coin_intro", (store, request) -> Reply.ok(store.db.get("fruit_coin_intro")));
        actions.put("update_enchashment_pwd", ShopRecordActions::changeCashPassword);
    }

    /** The firm's records under this seed key, newest first. */
    private static List<JsonObject> records(Store store, String key, String firmId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement record : store.db.getAsJsonArray(key)) {
            if (record.getAsJsonObject().get("firmId").getAsString().equals(firmId)) {
                found.add(record.getAsJsonObject());
            }
        }
        found.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        return found;
    }

    /** {comment: the average service, goods and speed scores (out of 10), page: {objects}}. */
    private static Reply commentList(Store store, Request request) {
        List<JsonObject> rows = new ArrayList<>();
        float[] sums = new float[3];
        String[] scores = {"service", "goods", "speed"};
        for (JsonObject comment : records(store, "comments", request.get("firmId"))) {
            JsonObject row = comment.deepCopy();
            row.remove("goodsComments");
            rows.add(row);
            for (int i = 0; i < scores.length; i++) {
                sums[i] += comment.get(scores[i]).getAsFloat();
            }
        }
        JsonObject average = new JsonObject();
        for (int i = 0; i < scores.length; i++) {
            average.addProperty(scores[i], rows.isEmpty() ? 0 : Math.round(sums[i] / rows.size()));
        }
        JsonObject page = new JsonObject();
        page.add("objects", OrderActions.page(rows, request));
        JsonObject data = new JsonObject();
        data.add("comment", average);
        data.add("page", page);
        return Reply.ok(data);
    }

    /** The reviews of each goods of one order of the firm. */
    private static Reply goodsComment(Store store, Request request) {
        for (JsonObject comment : records(store, "comments", request.get("firmId"))) {
            if (comment.get("orderCode").getAsString().equals(request.get("orderCode"))) {
                return Reply.ok(comment.get("goodsComments"));
            }
        }
        return Reply.fail(OrderActions.REFUSED, "该订单没有评价");
    }

    private static Reply fruitCoinList(Store store, Request request) {
        JsonObject data = new JsonObject();
        data.add("objects", OrderActions.page(records(store, "fruit_coins", request.get("firmId")), request));
        return Reply.ok(data);
    }

    /** Checks the old password, then sets the new one, entered twice (all MD5). */
    private static Reply changeCashPassword(Store store, Request request) {
        JsonObject firm = store.firmById(request.get("firmId"));
        if (firm == null) {
            return Reply.fail(OrderActions.REFUSED, "商户不存在");
        }
        JsonObject account = firm.getAsJsonObject("account");
        String current = account.get("enchashmentPwd").getAsString();
        if (current.isEmpty()) {
            return Reply.fail(OrderActions.REFUSED, "您还未设置提现密码");
        }
        if (!current.equals(request.get("pwdOld"))) {
            return Reply.fail(OrderActions.REFUSED, "原提现密码错误");
        }
        String pwd = request.get("pwdNew");
        if (pwd == null || pwd.isEmpty() || !pwd.equals(request.get("pwdConfirm"))) {
            return Reply.fail(OrderActions.REFUSED, "两次输入的密码不一致");
        }
        account.addProperty("enchashmentPwd", pwd);
        return Reply.ok(new JsonPrimitive("修改成功"), "修改成功");
    }
}
