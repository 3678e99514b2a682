// Stand-in for the merchant server: an HTTPS server on port 443 of the address that shop.example
// maps to, answering POST /server/api.do for every host the app names (shop.example, api.example, img.example;
// the JVM maps them to a loopback address through -Djdk.net.hosts.file=stubs/hosts). Each request's "method"
// parameter names an action (see Actions); the state lives in a Store loaded from the seed file.
package merchantserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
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

import javax.imageio.ImageIO;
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
    /** The folders of the pictures that the stand-in names (see picture). */
    static final String[] PICTURE_FOLDERS = {"/goods/", "/library/", "/icons/", "/review/", "/user/"};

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
        for (String folder : PICTURE_FOLDERS) {
            s.createContext(folder, MerchantServer::picture);
        }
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

    /**
     * GET /goods/, /library/, /icons/, /review/ or /user/ + a picture name: the pictures that the
     * seed and the goods actions name (on api.example and img.example), each a placeholder PNG of
     * one solid colour, taken from its path so that two pictures differ.
     */
    private static void picture(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.endsWith(".png")) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xFF) / 255f, 0.6f, 0.85f));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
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
