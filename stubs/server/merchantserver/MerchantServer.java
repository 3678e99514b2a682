// Stand-in for the merchant server: an HTTPS server on port 443 of the address that shop.example
// maps to, answering POST /server/api.do for every host the app names (shop.example, api.example;
// the JVM maps them to a loopback address through -Djdk.net.hosts.file=stubs/hosts). Each request's "method"
// parameter names an action (see Actions); the state lives in a Store loaded from the seed file.
package merchantserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.Clock;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class MerchantServer {
    /** Seed data, read from the file system, relative to the working directory (the project root). */
    static final String SEED = "stubs/server/seed.json";
    /** Made by keytool during the build (alias "shop"). */
    static final String KEYSTORE = "target/tls/shop.p12";
    static final char[] KEYSTORE_PASSWORD = "changeit".toCharArray();
    /** The web pages the app shows (e.g. the privacy policy), served by their file name. */
    static final Path WWW = Paths.get("stubs/server/www").toAbsolutePath();

    /** The server's clock: its "today" for the day's turnover. A test may fix it to the seed's days. */
    public static volatile Clock clock = Clock.systemDefaultZone();

    private static HttpsServer server;
    private static Store store;

    private MerchantServer() {
    }

    /** Loads the seed and starts serving; does nothing when already started. */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        reset();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            keys.load(in, KEYSTORE_PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, KEYSTORE_PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer s = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("shop.example"), 443), 0);
        s.setHttpsConfigurator(new HttpsConfigurator(ssl));
        s.createContext("/server/api.do", MerchantServer::handle);
        s.createContext("/img/", MerchantServer::image);
        s.createContext("/download/", exchange -> {
            synchronized (MerchantServer.class) {
                HostActions.download(exchange, store);
            }
        });
        s.createContext("/", MerchantServer::page);
        s.start();
        server = s;
    }

    /** Throws away all changes: the state becomes the seed again. */
    public static synchronized void reset() throws IOException {
        store = Store.load(SEED);
    }

    /** Opens a session for the merchant with this mobile (what a login does); returns its tokenId. */
    public static synchronized String openSession(String mobile) {
        return store.openSession(store.firmByMobile(mobile));
    }

    /** GET /img/<name>: an image the server holds (see Store.images), as PNG. */
    private static void image(HttpExchange exchange) throws IOException {
        byte[] body;
        synchronized (MerchantServer.class) {
            body = store.images.get(exchange.getRequestURI().getPath().substring("/img/".length()));
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Publishes version number of the app (softType "4"), optional or forced. */
    public static synchronized void publishVersion(String number, boolean force) {
        HostActions.publish(store, number, force);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Request request = Request.read(exchange);
        Reply reply;
        synchronized (MerchantServer.class) {
            reply = Actions.run(store, request);
        }
        byte[] body = reply.toJson().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void page(HttpExchange exchange) throws IOException {
        Path file = WWW.resolve("." + exchange.getRequestURI().getPath()).normalize();
        if (!file.startsWith(WWW) || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
