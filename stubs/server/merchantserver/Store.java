// Stand-in for the merchant server: its whole state, one JSON tree that starts as a copy of the
// seed file (see seed.json "_note" for its parts). Actions read and change it in place.
package merchantserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class Store {
    /** Where the stand-in serves the images it holds (see MerchantServer). */
    static final String IMAGE_URL = "https://shop.example/img/";

    final JsonObject db;
    /** Images the server holds (uploaded shop photos and goods pictures, made QR codes) by file name, served under /img/. */
    final Map<String, byte[]> images = new HashMap<>();

    private Store(JsonObject db) {
        this.db = db;
    }

    static Store load(String seedFile) throws IOException {
        String json = new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8);
        return new Store(JsonParser.parseString(json).getAsJsonObject());
    }

    /**
     * Holds an uploaded image under a name with the time in it, so that each upload has its own
     * address; returns where it is served (under /img/).
     */
    String keepImage(String prefix, byte[] data) {
        String name = prefix + "-" + System.nanoTime() + ".png";
        images.put(name, data);
        return IMAGE_URL + name;
    }

    JsonObject config() {
        return db.getAsJsonObject("config");
    }

    JsonObject firmById(String firmId) {
        for (JsonElement firm : db.getAsJsonArray("firms")) {
            if (firm.getAsJsonObject().getAsJsonObject("firmInfo").get("id").getAsString().equals(firmId)) {
                return firm.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject firmByMobile(String mobile) {
        for (JsonElement firm : db.getAsJsonArray("firms")) {
            if (firm.getAsJsonObject().get("mobile").getAsString().equals(mobile)) {
                return firm.getAsJsonObject();
            }
        }
        return null;
    }

    /** The session {firmId, secretKey} of this token, or null when the token is unknown. */
    JsonObject session(String tokenId) {
        return tokenId == null ? null : db.getAsJsonObject("sessions").getAsJsonObject(tokenId);
    }

    /** Issues a new tokenId (and secretKey) for the firm; returns the tokenId. */
    String openSession(JsonObject firm) {
        String tokenId = UUID.randomUUID().toString().replace("-", "");
        JsonObject session = new JsonObject();
        session.addProperty("firmId", firm.getAsJsonObject("firmInfo").get("id").getAsString());
        session.addProperty("secretKey", UUID.randomUUID().toString().replace("-", ""));
        db.getAsJsonObject("sessions").add(tokenId, session);
        return tokenId;
    }
}
