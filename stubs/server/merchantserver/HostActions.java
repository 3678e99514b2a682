// Stand-in for the merchant server: the app's own updates. version_check answers the version
// published for the request's softType (seed "app_versions"). While a published version is
// forced, every other request answers 300001 (interface version too low): the server cannot tell
// an up-to-date client from an old one, and the app itself skips the upgrade when its version is
// the published one. GET /download/<file> hands out the package of the version whose appUrl ends
// in that file name: the app's package as this build makes it (target/resources.ap_).
package merchantserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

final class HostActions {
    static final String VERSION_TOO_LOW = "300001";
    /** The package this build makes, relative to the project root. */
    static final String PACKAGE = "target/resources.ap_";

    private HostActions() {
    }

    static void register(Map<String, Actions.Action> actions) {
        actions.put("version_check", HostActions::versionCheck);
    }

    private static Reply versionCheck(Store store, Request request) {
        JsonObject version = versions(store).getAsJsonObject(request.get("softType"));
        if (version == null) {
            return Reply.fail(Reply.SERVER_ERROR, "no version published for this softType");
        }
        return Reply.ok(version);
    }

    /** The 300001 reply to a request made while a forced version is published, else null. */
    static Reply forcedUpgrade(Store store, Request request) {
        if ("version_check".equals(request.get("method"))) {
            return null;
        }
        for (Map.Entry<String, JsonElement> version : versions(store).entrySet()) {
            if ("1".equals(version.getValue().getAsJsonObject().get("isForce").getAsString())) {
                return Reply.fail(VERSION_TOO_LOW, "接口版本过低，请升级APP版本");
            }
        }
        return null;
    }

    /** Publishes a version for softType "4" (the app's), as the server's back office would. */
    static void publish(Store store, String number, boolean force) {
        JsonObject version = versions(store).getAsJsonObject("4");
        version.addProperty("number", number);
        version.addProperty("isShow", "1");
        version.addProperty("isForce", force ? "1" : "0");
        version.addProperty("upgradeContent", "新版本 " + number);
        version.addProperty("appUrl", "https://api.example/download/grh_shop_" + number + ".apk");
    }

    static void download(HttpExchange exchange, Store store) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean published = false;
        for (Map.Entry<String, JsonElement> version : versions(store).entrySet()) {
            String url = version.getValue().getAsJsonObject().get("appUrl").getAsString();
            published |= url.endsWith(path);
        }
        byte[] body = published ? Files.readAllBytes(Paths.get(PACKAGE)) : new byte[0];
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(published ? 200 : 404, published ? body.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject versions(Store store) {
        return store.db.getAsJsonObject("app_versions");
    }
}
