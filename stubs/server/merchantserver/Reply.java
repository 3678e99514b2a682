// Stand-in for the merchant server: the response envelope the app reads,
// {"statusCode":"100000","statusStr":"...","data":...}; an error has another statusCode.
package merchantserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Reply {
    static final String OK = "100000";
    /** Unknown or expired session; the app's old HTTP client then logs in again. */
    static final String TOKEN_INVALID = "100400";
    static final String UNKNOWN_METHOD = "100404";
    static final String SERVER_ERROR = "100500";

    final String statusCode;
    final String statusStr;
    final JsonElement data;

    private Reply(String statusCode, String statusStr, JsonElement data) {
        this.statusCode = statusCode;
        this.statusStr = statusStr;
        this.data = data;
    }

    static Reply ok(JsonElement data) {
        return new Reply(OK, "success", data);
    }

    /** Success with the status text that the app shows. */
    static Reply ok(JsonElement data, String statusStr) {
        return new Reply(OK, statusStr, data);
    }

    static Reply fail(String statusCode, String statusStr) {
        return new Reply(statusCode, statusStr, null);
    }

    String toJson() {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("statusCode", statusCode);
        envelope.addProperty("statusStr", statusStr);
        envelope.add("data", data);
        return new GsonBuilder().disableHtmlEscaping().create().toJson(envelope);
    }
}
