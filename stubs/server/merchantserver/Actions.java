// Stand-in for the merchant server: the actions, one method each, found by the request's
// "method" parameter. Each does its work on the Store and returns the envelope's data.
package merchantserver;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

final class Actions {
    interface Action {
        Reply run(Store store, Request request);
    }

    private static final Map<String, Action> ACTIONS = new HashMap<>();

    static {
        ACTIONS.put("system_config_constant", Actions::systemConfigConstant);
        ACTIONS.put("change_app_theme", Actions::changeAppTheme);
        ACTIONS.put("login_auto", Actions::loginAuto);
        HostActions.register(ACTIONS);
        MarketingActions.register(ACTIONS);
        AccountActions.register(ACTIONS);
        OrderActions.register(ACTIONS);
        DeviceActions.register(ACTIONS);
        MyTabActions.register(ACTIONS);
        GoodsActions.register(ACTIONS);
        StoreActions.register(ACTIONS);
    }

    private Actions() {
    }

    static Reply run(Store store, Request request) {
        Reply tooOld = HostActions.forcedUpgrade(store, request);
        if (tooOld != null) {
            return tooOld;
        }
        Action action = ACTIONS.get(request.get("method"));
        if (action == null) {
            return Reply.fail(Reply.UNKNOWN_METHOD, "unknown method");
        }
        try {
            return action.run(store, request);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return Reply.fail(Reply.SERVER_ERROR, e.toString());
        }
    }

    private static Reply systemConfigConstant(Store store, Request request) {
        JsonObject data = new JsonObject();
        data.add("feedback_method", store.config().get("feedback_method"));
        return Reply.ok(data);
    }

    private static Reply changeAppTheme(Store store, Request request) {
        JsonObject data = new JsonObject();
        data.add("type", store.config().get("theme_type"));
        return Reply.ok(data);
    }

    private static Reply loginAuto(Store store, Request request) {
        String tokenId = request.get("tokenId");
        JsonObject session = store.session(tokenId);
        if (session == null) {
            return Reply.fail(Reply.TOKEN_INVALID, "token invalid, please log in again");
        }
        return Reply.ok(userData(store, tokenId, session));
    }

    /** The logged-in user as the app's UserDataModel reads it: {tokenId, secretKey, firmInfo, account}. */
    static JsonObject userData(Store store, String tokenId, JsonObject session) {
        JsonObject firm = store.firmById(session.get("firmId").getAsString());
        JsonObject user = new JsonObject();
        user.addProperty("tokenId", tokenId);
        user.add("secretKey", session.get("secretKey"));
        user.add("firmInfo", firm.get("firmInfo"));
        user.add("account", firm.get("account"));
        return user;
    }
}
