// Stand-in for the merchant server: the shop's wallet. The balance (systemMoney) and the withdrawal
// password (enchashmentPwd, an MD5) live in the firm's account; its withdrawal accounts (cards),
// withdrawals and commissions under the seed's "wallet" key, per firmId. A withdrawal checks the
// password, the account and the balance, lowers the balance and is kept in the history. The bill
// lists the firm's done orders.
package merchantserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

final class WalletActions {
    private static final String REFUSED = AccountActions.REFUSED;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private WalletActions() {
    }

    static void register(Map<String, Actions.Action> actions) {
        actions.put("bank_card_list", WalletActions::bankCardList);
        actions.put("add_bank_card", WalletActions::addBankCard);
        actions.put("del_bank_card", WalletActions::delBankCard);
        actions.put("change_account_card", WalletActions::changeAccountCard);
        actions.put("withdraw_cash", WalletActions::withdrawCash);
        actions.put("update_enchashment_pwd2", WalletActions::updateEnchashmentPwd);
        actions.put("enchashment_list", (store, request) -> page(wallet(store, request).getAsJsonArray("withdrawals"), request));
        actions.put("brokerage_list", (store, request) -> page(wallet(store, request).getAsJsonArray("commissions"), request));
        actions.put("finish_order_list", WalletActions::finishOrderList);
    }

    /** The firm's wallet {cards, withdrawals, commissions}, made empty on first use. */
    private static JsonObject wallet(Store store, Request request) {
        String firmId = request.get("firmId");
        if (store.firmById(firmId) == null) {
            throw new IllegalArgumentException("unknown firmId " + firmId);
        }
        JsonObject wallets = store.db.getAsJsonObject("wallet");
        if (!wallets.has(firmId)) {
            JsonObject wallet = new JsonObject();
            wallet.add("cards", new JsonArray());
            wallet.add("withdrawals", new JsonArray());
            wallet.add("commissions", new JsonArray());
            wallets.add(firmId, wallet);
        }
        return wallets.getAsJsonObject(firmId);
    }

    /** A card as the app's MyCashAccountModel reads it. */
    private static JsonObject cardView(JsonObject card) {
        JsonObject view = new JsonObject();
        for (String field : new String[]{"id", "type", "cardName", "cardNo", "isDefaults"}) {
            view.add(field, card.get(field));
        }
        return view;
    }

    private static JsonArray cardList(JsonArray cards) {
        JsonArray list = new JsonArray();
        for (JsonElement card : cards) {
            list.add(cardView(card.getAsJsonObject()));
        }
        return list;
    }

    private static Reply bankCardList(Store store, Request request) {
        return Reply.ok(cardList(wallet(store, request).getAsJsonArray("cards")));
    }

    private static Reply addBankCard(Store store, Request request) {
        String type = request.get("type");
        String cardNo = request.get("cardNo");
        if (!"1".equals(type) && !"2".equals(type) && !"3".equals(type) || empty(cardNo) || empty(request.get("name"))) {
            return Reply.fail(REFUSED, "账户信息不完整");
        }
        JsonArray cards = wallet(store, request).getAsJsonArray("cards");
        int next = 1;
        for (Map.Entry<String, JsonElement> w : store.db.getAsJsonObject("wallet").entrySet()) {
            for (JsonElement card : w.getValue().getAsJsonObject().getAsJsonArray("cards")) {
                next = Math.max(next, card.getAsJsonObject().get("id").getAsInt() + 1);
            }
        }
        JsonObject card = new JsonObject();
        card.addProperty("id", String.valueOf(next));
        card.addProperty("type", type);
        card.addProperty("cardName", "3".equals(type) ? request.get("accountName") : "1".equals(type) ? "支付宝" : "微信");
        card.addProperty("cardNo", cardNo);
        // the first account is the one withdrawals go to
        card.addProperty("isDefaults", cards.size() == 0 ? "1" : "0");
        card.addProperty("name", request.get("name"));
        card.addProperty("mobile", request.get("mobile"));
        cards.add(card);
        return Reply.ok(null);
    }

    /** Only the card's id is sent; the reply is the owner's remaining list. */
    private static Reply delBankCard(Store store, Request request) {
        String cardId = request.get("cardId");
        for (Map.Entry<String, JsonElement> wallet : store.db.getAsJsonObject("wallet").entrySet()) {
            JsonArray cards = wallet.getValue().getAsJsonObject().getAsJsonArray("cards");
            for (int i = 0; i < cards.size(); i++) {
                if (cards.get(i).getAsJsonObject().get("id").getAsString().equals(cardId)) {
                    cards.remove(i);
                    return Reply.ok(cardList(cards));
                }
            }
        }
        return Reply.fail(REFUSED, "账户不存在");
    }

    private static Reply changeAccountCard(Store store, Request request) {
        JsonArray cards = wallet(store, request).getAsJsonArray("cards");
        JsonObject chosen = null;
        for (JsonElement card : cards) {
            if (card.getAsJsonObject().get("id").getAsString().equals(request.get("cardId"))) {
                chosen = card.getAsJsonObject();
            }
        }
        if (chosen == null) {
            return Reply.fail(REFUSED, "账户不存在");
        }
        for (JsonElement card : cards) {
            card.getAsJsonObject().addProperty("isDefaults", card == chosen ? "1" : "0");
        }
        return Reply.ok(cardView(chosen));
    }

    private static Reply withdrawCash(Store store, Request request) {
        JsonObject wallet = wallet(store, request);
        JsonObject account = store.firmById(request.get("firmId")).getAsJsonObject("account");
        String pwd = account.get("enchashmentPwd").getAsString();
        if (pwd.isEmpty()) {
            return Reply.fail(REFUSED, "请先设置提现密码");
        }
        if (!pwd.equals(request.get("withdrawCashPwd"))) {
            return Reply.fail(REFUSED, "提现密码错误");
        }
        JsonObject card = null;
        for (JsonElement c : wallet.getAsJsonArray("cards")) {
            if (c.getAsJsonObject().get("cardNo").getAsString().equals(request.get("cardNo"))) {
                card = c.getAsJsonObject();
            }
        }
        if (card == null) {
            return Reply.fail(REFUSED, "提现账户不存在");
        }
        BigDecimal money;
        try {
            money = new BigDecimal(request.get("money")).setScale(2, RoundingMode.DOWN);
        } catch (RuntimeException e) {
            return Reply.fail(REFUSED, "提现金额有误");
        }
        BigDecimal balance = new BigDecimal(account.get("systemMoney").getAsString());
        if (money.signum() <= 0) {
            return Reply.fail(REFUSED, "提现金额有误");
        }
        if (money.compareTo(balance) > 0) {
            return Reply.fail(REFUSED, "余额不足");
        }
        account.addProperty("systemMoney", balance.subtract(money).setScale(2, RoundingMode.DOWN).toPlainString());
        JsonObject rcd = new JsonObject();
        rcd.addProperty("createTime", LocalDateTime.now(MerchantServer.clock).format(TIME));
        rcd.addProperty("method", card.get("type").getAsString());
        rcd.addProperty("money", money.toPlainString());
        rcd.addProperty("target", card.get("cardNo").getAsString());
        JsonArray withdrawals = new JsonArray();
        withdrawals.add(rcd);
        withdrawals.addAll(wallet.getAsJsonArray("withdrawals"));
        wallet.add("withdrawals", withdrawals);
        JsonObject data = new JsonObject();
        data.add("firmEnchashmentRcd", rcd);
        return Reply.ok(data);
    }

    private static Reply updateEnchashmentPwd(Store store, Request request) {
        String pwd = request.get("pwdNew");
        if (empty(pwd) || !pwd.equals(request.get("pwdConfirm"))) {
            return Reply.fail(REFUSED, "两次输入的密码不一致");
        }
        wallet(store, request);
        store.firmById(request.get("firmId")).getAsJsonObject("account").addProperty("enchashmentPwd", pwd);
        return Reply.ok(null);
    }

    /** The bill: the firm's done orders (orderStatus 7) of the last 1, 3 or 6 months (date "1", "2", "3"). */
    private static Reply finishOrderList(Store store, Request request) {
        int months = "3".equals(request.get("date")) ? 6 : "2".equals(request.get("date")) ? 3 : 1;
        String since = LocalDateTime.now(MerchantServer.clock).minusMonths(months).format(TIME);
        JsonArray bill = new JsonArray();
        for (JsonObject order : OrderActions.orders(store, request.get("firmId"))) {
            if (OrderActions.status(order) == OrderActions.DONE && order.get("createTime").getAsString().compareTo(since) >= 0) {
                JsonObject row = new JsonObject();
                row.add("createTime", order.get("createTime"));
                row.add("isMachineGoods", order.get("isMachineGoods"));
                row.add("orderMoney", order.get("realPayMoney"));
                row.addProperty("pickUpMethod", order.get("pickUpMethod").getAsString());
                bill.add(row);
            }
        }
        return page(bill, request);
    }

    /**
     * One page (pageNo from 1, pageSize records) of a newest-first record list, as
     * {objects: [{name: "yyyy-MM", list: [records of that month]}]}.
     */
    private static Reply page(JsonArray records, Request request) {
        int pageNo = Integer.parseInt(request.get("pageNo"));
        int pageSize = Integer.parseInt(request.get("pageSize"));
        JsonArray objects = new JsonArray();
        JsonObject group = null;
        for (int i = (pageNo - 1) * pageSize; i < Math.min(records.size(), pageNo * pageSize); i++) {
            JsonObject record = records.get(i).getAsJsonObject();
            String month = record.get("createTime").getAsString().substring(0, 7);
            if (group == null || !group.get("name").getAsString().equals(month)) {
                group = new JsonObject();
                group.addProperty("name", month);
                group.add("list", new JsonArray());
                objects.add(group);
            }
            group.getAsJsonArray("list").add(record);
        }
        JsonObject data = new JsonObject();
        data.add("objects", objects);
        return Reply.ok(data);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
