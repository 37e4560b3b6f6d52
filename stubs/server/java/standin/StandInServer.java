/*
 * Stand-in backend for the app's servers, for tests and the start command. It answers on this
 * machine (a hosts file maps the app's host names to 127.0.0.1):
 *   - the ERP server https://server-two.example/ (ShopApi), the rapid-auth check
 *     https://yun.tim.qq.com/ and the operator gateway https://gateway.operator.example/ on port 443,
 *   - the company server that a bound shop stores as ServerUri, http://shop-server.example:60002/,
 *   - the licence server http://www.server-one.example:60001, which always refuses.
 * State (users, tokens, shops) lives in memory, seeded from stubs/server/seed.json.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {

    /** The loopback address to answer on; the hosts file maps the app's host names to it. */
    public static final String IP = System.getProperty("standin.ip", "127.0.0.1");
    public static final int TLS_PORT = 443;
    public static final int LICENCE_PORT = 60001;
    public static final int COMPANY_PORT = 60002;

    private static StandInServer running;

    public final List<JsonObject> users = new ArrayList<>();
    public final List<JsonObject> shops = new ArrayList<>();
    /** Every request received: "host path body", newest last. */
    public final List<String> requests = new ArrayList<>();

    /** Routes by path: the ERP server (and the rapid-auth check), the company server, the licence server. */
    public final Map<String, Function<JsonObject, JsonObject>> erp = new HashMap<>();
    public final Map<String, Function<JsonObject, JsonObject>> company = new HashMap<>();
    public final Map<String, Function<JsonObject, JsonObject>> licence = new HashMap<>();
    private final List<HttpServer> servers = new ArrayList<>();

    public StandInServer(String seedFile) throws IOException {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("users")) users.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("shops")) shops.add(e.getAsJsonObject());
        erp.put("/api/zk/garage/app/refreshToken.jhtml", this::refreshToken);
        GatewayRoutes.register(this);
        RapidAuthRoutes.register(this);
        LoginRoutes.register(this);
        CompanyLoginRoutes.register(this);
        HomeRoutes.register(this);
        CompanyHomeRoutes.register(this, seed);
        ErpSessionRoutes.register(this, seed);
        LogoutRoutes.register(this);
        HtmlRoutes.register(this);
        VinRoutes.register(this, Paths.get(seedFile).resolveSibling("vin-catalogue.json"));
        CarTypeRoutes.register(this, seed);
        CartRoutes.register(this, seed);
        MainNewRoutes.register(this, seed);
        ChatRoutes.register(this, seed);
        DecodingRoutes.register(this, Paths.get(seedFile).resolveSibling("draw-catalogue.json"), Paths.get(seedFile).resolveSibling("vin-catalogue.json"));
    }

    /** Starts the one shared server, or resets the state of the running one. */
    public static synchronized StandInServer start() throws Exception {
        // Stops the running one, also one that another test sandbox (another class loader) started.
        Object stop = System.getProperties().get("standin.stop");
        if (stop instanceof Runnable) ((Runnable) stop).run();
        running = new StandInServer(System.getProperty("standin.seed", "stubs/server/seed.json"));
        running.listen(System.getProperty("standin.keystore", "target/test-tls/server.p12"));
        System.getProperties().put("standin.stop", (Runnable) running::stop);
        return running;
    }

    public void listen(String keystore) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer tls = HttpsServer.create(new InetSocketAddress(IP, TLS_PORT), 0);
        tls.setHttpsConfigurator(new HttpsConfigurator(ssl));
        tls.createContext("/", handler(erp));
        servers.add(tls);
        HttpServer licenceServer = HttpServer.create(new InetSocketAddress(IP, LICENCE_PORT), 0);
        licenceServer.createContext("/", handler(licence));
        servers.add(licenceServer);
        HttpServer companyServer = HttpServer.create(new InetSocketAddress(IP, COMPANY_PORT), 0);
        companyServer.createContext("/", handler(company));
        servers.add(companyServer);
        for (HttpServer s : servers) s.start();
    }

    public void stop() {
        for (HttpServer s : servers) s.stop(0);
        servers.clear();
    }

    /**
     * A route gets the JSON body, plus the query's parameters and the request's Authorization header
     * as the property "Authorization"; an answer's property "httpStatus" (e.g. 401) replaces the
     * status 200.
     */
    private HttpHandler handler(Map<String, Function<JsonObject, JsonObject>> routes) {
        return exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            synchronized (this) {
                requests.add(exchange.getRequestHeaders().getFirst("Host") + " " + path + " " + body);
            }
            if (path.startsWith("/images/")) {
                serveImage(exchange, Paths.get(System.getProperty("standin.images", "stubs/server/images"), path.substring(8)));
                return;
            }
            Function<JsonObject, JsonObject> route = routes.get(path);
            if (route == null) {
                reply(exchange, 404, "{\"Status\":\"0\",\"Message\":\"not found\"}");
                return;
            }
            // A body that is no JSON object (the home's bean list sends the JSON string "") holds no fields.
            JsonElement parsed = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body);
            JsonObject request = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            String query = exchange.getRequestURI().getQuery();
            for (String p : query == null ? new String[0] : query.split("&")) request.addProperty(p.replaceFirst("=.*", ""), p.replaceFirst("^[^=]*=?", ""));
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth != null) request.addProperty("Authorization", auth);
            JsonObject answer;
            synchronized (this) {
                answer = route.apply(request);
            }
            reply(exchange, answer.has("httpStatus") ? answer.remove("httpStatus").getAsInt() : 200, answer.toString());
        };
    }

    private static void reply(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The shops' ad and splash pictures. */
    private static void serveImage(HttpExchange exchange, java.nio.file.Path file) throws IOException {
        if (!Files.isRegularFile(file)) {
            reply(exchange, 404, "{}");
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public JsonObject user(String key, String value) {
        for (JsonObject u : users) {
            if (u.has(key) && u.get(key).getAsString().equals(value)) return u;
        }
        return null;
    }

    /** ERP answer in the {success, status, msg, data} form. */
    static JsonObject wharf(boolean success, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("status", success ? 200 : 500);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data);
        return o;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private JsonObject refreshToken(JsonObject req) {
        // Without a userId (the native home's refresh) the user is the one of the bearer token.
        JsonObject u = str(req, "userId").isEmpty() ? user("token", str(req, "Authorization").replaceFirst("^Bearer ", "")) : user("userId", str(req, "userId"));
        if (u == null || !str(u, "mobile").equals(str(req, "mobile"))) {
            return wharf(false, "登录已失效，请重新登录", null);
        }
        // Calls the app sent with the token being replaced are still answered (see ErpSessionRoutes).
        u.addProperty("previousToken", str(u, "token"));
        u.addProperty("token", "erp-" + UUID.randomUUID());
        JsonObject data = new JsonObject();
        data.addProperty("token", str(u, "token"));
        return wharf(true, "成功", data);
    }

    /** Runs the servers until the process is stopped. */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in servers listening on " + IP + ":" + TLS_PORT + ", " + LICENCE_PORT + ", " + COMPANY_PORT);
    }
}
