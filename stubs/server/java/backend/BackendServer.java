// Part of the stand-in for the lab's middleware, used in tests and local runs (not the real server).
package backend;

/*
 * How to run (Java 17, Gson 2.8.9 only):
 *   javac -cp gson-2.8.9.jar -d out stubs/server/java/backend/*.java
 *   java -cp out:gson-2.8.9.jar backend.BackendServer <address> <port> <pkcs12 keystore> <password> stubs/server/seed.json
 * HTTPS on <address>:<port>, a loopback address such as 127.0.0.1. The app reaches it as https://api-server.example/... and
 * https://enterprise.smsgupshup.com/... when both names resolve to 127.0.0.1 (e.g. a JVM hosts file)
 * and the port is 443; the certificate must name both hosts, e.g.
 *   keytool -genkeypair -keyalg RSA -alias stub -dname CN=api-server.example -storetype PKCS12
 *     -ext SAN=dns:api-server.example,dns:enterprise.smsgupshup.com -keystore k.p12 -storepass changeit
 * Endpoints: POST /NammaLab_MW/WebCall (AES envelope, see Envelope and Handlers),
 *   GET /NammaLab_MW/Displayimage?id=<Base64 of name or name|path>, GET /webhook/triggerOrderHook/<id>,
 *   GET /GatewayAPI/rest?... (SMS gateway; 400 when a parameter is missing).
 * Test-only admin endpoints: POST /stub/pay?order=<id> (the order paid online in full: 70546 then
 *   answers Success, the order list shows it paid),
 *   POST /stub/version?code=<n>&force=<true|false> (the version record 70540 answers),
 *   POST /stub/expire (the sessions made so far expire: their requests are answered "SESSION ERROR"),
 *   GET /stub/state (JSON of orders, OTPs, uploads, webhooks, SMS, ...), POST /stub/reset (reload seed),
 *   GET /stub/qr.png and /stub/paylink (what the QR and payment-link replies point at).
 */

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendServer {

    private static final String COOKIE = "STUBSESSION";

    private final Store store;
    private final Handlers handlers;
    private final Envelope envelope = new Envelope();
    private final byte[] qrPng;

    private BackendServer(Store store) throws IOException {
        this.store = store;
        this.handlers = new Handlers(store);
        this.qrPng = solidPng();
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 5) {
            System.err.println("usage: BackendServer <address> <port> <pkcs12 keystore> <keystore password> <seed.json>");
            System.exit(2);
        }
        System.setProperty("java.awt.headless", "true");
        char[] password = args[3].toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(args[2]))) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);

        BackendServer app = new BackendServer(new Store(Path.of(args[4])));
        HttpsServer server = HttpsServer.create(
                new InetSocketAddress(InetAddress.getByName(args[0]), Integer.parseInt(args[1])), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/NammaLab_MW/WebCall", app.guarded(app::webCall));
        server.createContext("/NammaLab_MW/Displayimage", app.guarded(app::displayImage));
        server.createContext("/webhook/triggerOrderHook/", app.guarded(app::webhook));
        server.createContext("/GatewayAPI/rest", app.guarded(app::smsGateway));
        server.createContext("/stub/", app.guarded(app::admin));
        server.createContext("/", app.guarded(ex -> send(ex, 404, "text/plain", "not found")));
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("stub backend listening on https://" + args[0] + ":" + args[1]);
    }

    private interface Route {
        void handle(HttpExchange ex) throws Exception;
    }

    /** Runs a route; an unexpected failure becomes a 500 with the message, and is logged. */
    private HttpHandler guarded(Route h) {
        return ex -> {
            try {
                h.handle(ex);
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, 500, "text/plain", "stub error: " + e);
            } finally {
                ex.close();
            }
        };
    }

    // ---- WebCall ----

    private void webCall(HttpExchange ex) throws Exception {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        // The app sends the form field unencoded: the Base64 '+' must not become a space.
        int at = body.indexOf("jsoncontent=");
        String cipher = at < 0 ? "" : body.substring(at + "jsoncontent=".length()).split("&", 2)[0].trim();
        Envelope.Keys cookie = envelope.session(cookieSession(ex));
        Envelope.Opened opened = cipher.isEmpty() ? null : envelope.open(cipher, cookie);
        if (opened == null) {
            send(ex, 400, "text/plain", "cannot read jsoncontent");
            return;
        }
        String tcd = Store.s(opened.env(), "TCD");
        JsonObject reply;
        Envelope.Keys replyKeys;
        if (tcd.equals("12001")) {
            Envelope.Keys session = envelope.newSession();
            ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + session.sid() + "; Path=/");
            reply = Envelope.reply("12001", session.beanJson(), session.sid());
            replyKeys = Envelope.DEFAULT;
        } else {
            replyKeys = cookie != null ? cookie : opened.keys();
            String sid = replyKeys.sid() != null ? replyKeys.sid() : Store.s(opened.env(), "SID");
            String tmg;
            synchronized (store) {
                JsonObject entry = new JsonObject();
                entry.addProperty("TCD", tcd);
                entry.addProperty("SID", Store.s(opened.env(), "SID"));
                tmg = envelope.expired(replyKeys) ? "SESSION ERROR" : handlers.handle(tcd, Store.s(opened.env(), "TMG"));
                entry.addProperty("handled", tmg != null);
                store.record("requests", entry);
            }
            reply = Envelope.reply(tcd, tmg == null ? "" : tmg, sid.isEmpty() ? "NEW" : sid);
        }
        System.out.println("WebCall TCD=" + tcd + " SID=" + Store.s(reply, "SID"));
        send(ex, 200, "text/plain", Envelope.encrypt(replyKeys, Store.GSON.toJson(reply)));
    }

    private static String cookieSession(HttpExchange ex) {
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers != null) {
            for (String header : headers) {
                for (String part : header.split(";")) {
                    String[] kv = part.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(COOKIE)) {
                        return kv[1];
                    }
                }
            }
        }
        return null;
    }

    // ---- images, webhook, SMS ----

    private void displayImage(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        String id = query == null || !query.contains("id=") ? "" : query.substring(query.indexOf("id=") + 3).split("&", 2)[0];
        String name;
        try {
            byte[] decoded = Base64.getMimeDecoder().decode(percentDecode(id).replaceAll("\\s", ""));
            name = new String(decoded, StandardCharsets.UTF_8).split("\\|", 2)[0].trim();
        } catch (IllegalArgumentException bad) {
            name = "";
        }
        byte[] image;
        synchronized (store) {
            image = store.files.get(name);
        }
        if (image == null) {
            send(ex, 404, "text/plain", "unknown image");
        } else {
            boolean jpeg = name.endsWith(".jpg");
            send(ex, 200, jpeg ? "image/jpeg" : "image/png", image);
        }
    }

    private void webhook(HttpExchange ex) throws IOException {
        String orderId = ex.getRequestURI().getPath().substring("/webhook/triggerOrderHook/".length());
        JsonObject w = new JsonObject();
        w.addProperty("orderId", orderId);
        w.addProperty("method", ex.getRequestMethod());
        synchronized (store) {
            store.record("webhooks", w);
        }
        send(ex, 200, "application/json", "{\"status\":\"OK\"}");
    }

    private void smsGateway(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        for (String p : new String[]{"userid", "password", "msg_type", "method", "send_to", "v", "msg"}) {
            if (q.getOrDefault(p, "").isEmpty()) {
                send(ex, 400, "text/plain", "error | missing parameter " + p);
                return;
            }
        }
        if (!q.get("method").equalsIgnoreCase("sendMessage")) {
            send(ex, 400, "text/plain", "error | unsupported method " + q.get("method"));
            return;
        }
        JsonObject m = new JsonObject();
        m.addProperty("send_to", q.get("send_to"));
        m.addProperty("msg", q.get("msg"));
        m.addProperty("userid", q.get("userid"));
        m.addProperty("via", "gateway");
        int n;
        synchronized (store) {
            store.record("sms", m);
            n = store.log("sms").size();
        }
        send(ex, 200, "text/plain", "success | " + q.get("send_to") + " | " + n);
    }

    // ---- admin (tests only) ----

    private void admin(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        Map<String, String> q = query(ex);
        synchronized (store) {
            if (path.equals("/stub/state") && method.equals("GET")) {
                send(ex, 200, "application/json", store.dump(envelope.sessionCount()));
            } else if (path.equals("/stub/reset") && method.equals("POST")) {
                store.load();
                send(ex, 200, "application/json", "{\"reset\":true}");
            } else if (path.equals("/stub/pay") && method.equals("POST")) {
                JsonObject o = store.order(q.getOrDefault("order", ""));
                if (o == null) {
                    send(ex, 404, "application/json", "{\"paid\":false}");
                } else {
                    o.addProperty("button_PaymentStatus", "Success");
                    // what the order list then tells the app: paid online in full, nothing due
                    o.addProperty("payment_status", "Success");
                    o.addProperty("payment_type", "PAID");
                    o.addProperty("payment_amt", Store.s(o, "order_amount"));
                    send(ex, 200, "application/json", "{\"paid\":true}");
                }
            } else if (path.equals("/stub/version") && method.equals("POST")) {
                store.version.addProperty("version_code", Integer.parseInt(q.getOrDefault("code", "45")));
                store.version.addProperty("force_update", Boolean.parseBoolean(q.get("force")));
                send(ex, 200, "application/json", store.version.toString());
            } else if (path.equals("/stub/expire") && method.equals("POST")) {
                envelope.expireAll();
                send(ex, 200, "application/json", "{\"expired\":true}");
            } else if (path.equals("/stub/qr.png")) {
                send(ex, 200, "image/png", qrPng);
            } else if (path.equals("/stub/paylink")) {
                send(ex, 200, "text/html", "<html><body>Payment for order " + q.getOrDefault("order", "?").replaceAll("\\D", "")
                        + " (stand-in page)</body></html>");
            } else {
                send(ex, 404, "application/json", "{\"error\":\"unknown admin endpoint\"}");
            }
        }
    }

    // ---- helpers ----

    /** Percent-decoding that keeps '+' (Base64 text is never form-encoded with '+' for space). */
    static String percentDecode(String text) {
        return URLDecoder.decode(text.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> out = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                out.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type + (type.startsWith("image/") ? "" : "; charset=utf-8"));
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** A small solid PNG standing in for a payment QR code. */
    private static byte[] solidPng() throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x2e7d32));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
