// Stand-in for the shop's HTTP API server (https://api.shop.example/api/), which can't be had here: the server.
// Plain JDK HttpServer + Gson. Endpoints live under /api/ (the app's base URL path); files it hands out
// (images, the update package) under /files/. Tests: ShopApiServer s = ShopApiServer.start(0); s.port(); s.stop().
// Standalone: java -cp <classes>:<gson.jar> shopapi.ShopApiServer [port]   (default 8080, 127.0.0.1 only)
package shopapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ShopApiServer {

    /** One class per area registers its endpoints; add new areas to {@link #AREAS}. */
    public interface Routes {
        void register(Router router, ShopApiServer server);
    }

    static final Routes[] AREAS = {
            new StartRoutes(),
            new AccountRoutes(),
            new HomeRoutes(),
            new GoodsRoutes(),
            new CartRoutes(),
            new CartEditRoutes(),
            new PayRoutes(),
            new SettlementRoutes(),
            new CustomerServiceRoutes(),
            new ShopGoodsRoutes(),
            new SenderRoutes(),
            new AlbumRoutes(),
            new VideoRoutes(),
            new SchoolRoutes(),
            new OrderQueryRoutes(),
            new AddressRoutes(),
            new AgencyRoutes(),
            new AgencyClientRoutes(),
            new AgencyGoodsRoutes(),
            new WithdrawRoutes(),
            new CargoRoutes(),
            new RefundRoutes(),
            new WarehouseRoutes(),
            new MessageRoutes(),
            new LevelRoutes(),
    };

    public static final String API_PREFIX = "/api/";
    public static final String FILES_PREFIX = "/files/";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Store store;
    private final Auth auth = new Auth();
    private final Router router = new Router();
    private final ServedFiles files = new ServedFiles();
    private final HttpServer http;
    private final ExecutorService executor;
    private volatile boolean quiet;

    private ShopApiServer(int port, Store store) throws IOException {
        this.store = store;
        for (Routes area : AREAS) area.register(router, this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shopapi");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with a fresh store from the seed file. */
    public static ShopApiServer start(int port) {
        return start(port, Store.loadSeed());
    }

    public static ShopApiServer start(int port, Store store) {
        try {
            ShopApiServer s = new ShopApiServer(port, store);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in API server on port " + port, e);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** e.g. http://127.0.0.1:34567/api/ — the base URL to give the Retrofit clients. */
    public String apiBaseUrl() {
        return "http://127.0.0.1:" + port() + API_PREFIX;
    }

    public Store store() {
        return store;
    }

    public Auth auth() {
        return auth;
    }

    /** Files served under /files/ (uploads of later areas go here: files().put(name, bytes), URL via Request.fileUrl). */
    public ServedFiles files() {
        return files;
    }

    /** Extra endpoints for a test (same form as the area classes). */
    public Router router() {
        return router;
    }

    /** Turns the per-request log lines off (they are on by default). */
    public void setQuiet(boolean quiet) {
        this.quiet = quiet;
    }

    // ---- helpers for tests ---------------------------------------------------------------------------

    /**
     * Marks an order paid (pay_status 1 and paid_at). There is no HTTP endpoint for this: payment stays unpaid
     * unless a test calls this. Returns false when no such order is stored.
     */
    public boolean markPaid(String orderId) {
        synchronized (store) {
            JsonObject order = store.find("orders", orderId);
            if (order == null) return false;
            order.addProperty("pay_status", 1);
            order.addProperty("paid_at", System.currentTimeMillis() / 1000);
            return true;
        }
    }

    /** The SMS code the server issued for a phone and purpose ("login"), still unused; null if none. */
    public String smsCode(String purpose, String phone) {
        return auth.pendingCode(purpose, phone);
    }

    /** A new session already logged in as the user with this phone (what init + login would give); null if unknown. */
    public Auth.Session loginSession(String phone) {
        JsonObject user = AccountRoutes.userByPhone(store, phone);
        if (user == null) return null;
        Auth.Session s = auth.newSession();
        auth.login(s, Store.str(user, "id"));
        return s;
    }

    // ---- dispatch ------------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        long t0 = System.currentTimeMillis();
        String method = ex.getRequestMethod().toUpperCase();
        String rawPath = ex.getRequestURI().getRawPath();
        String line = method + " " + ex.getRequestURI();
        Reply reply;
        try {
            byte[] body = readAll(ex.getRequestBody());
            reply = dispatch(method, rawPath, ex.getRequestURI().getRawQuery(), ex, body);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.http(500, Reply.SERVER_ERROR, "服务器错误，请重试");
        }
        byte[] out;
        if (reply.bytes != null) {
            out = reply.bytes;
        } else {
            out = GSON.toJson(reply.json).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.httpStatus, "HEAD".equals(method) ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (!"HEAD".equals(method)) os.write(out);
        }
        if (!quiet) {
            String flag = reply.json == null ? "" : reply.isSuccess() ? " ok" : " " + Store.str(reply.json, "error_code");
            System.out.println("[shopapi] " + line + " -> " + reply.httpStatus + flag + " (" + (System.currentTimeMillis() - t0) + " ms)");
        }
    }

    private Reply dispatch(String method, String rawPath, String rawQuery, HttpExchange ex, byte[] body) throws Exception {
        if (rawPath.startsWith(FILES_PREFIX) && ("GET".equals(method) || "HEAD".equals(method))) {
            String name = java.net.URLDecoder.decode(rawPath.substring(FILES_PREFIX.length()), StandardCharsets.UTF_8);
            Reply r = files.serve(this, name);
            return r != null ? r : Reply.http(404, Reply.NOT_FOUND, "文件不存在");
        }
        if (!rawPath.startsWith(API_PREFIX)) {
            return Reply.http(404, Reply.NOT_FOUND, "接口不存在");
        }
        String path = rawPath.substring(API_PREFIX.length());
        Router.Match m = router.find(method, path);
        if (m.handler == null) {
            return m.pathKnown ? Reply.http(405, Reply.NOT_ALLOWED, "请求方式不正确")
                    : Reply.http(404, Reply.NOT_FOUND, "接口不存在");
        }
        Request req = new Request(this, method, path, rawQuery, ex.getRequestHeaders(), body);
        req.pathParams = m.params;
        try {
            return m.handler.handle(req);
        } catch (Request.NotLoggedIn e) {
            return Reply.noLogin();
        } catch (Request.BadRequest e) {
            return Reply.badParam(e.getMessage());
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("shopapi.port", 8080);
        ShopApiServer s = start(port);
        System.out.println("[shopapi] stand-in API server listening on " + s.apiBaseUrl() + " (Ctrl-C stops it)");
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }
}
