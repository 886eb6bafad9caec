// Stand-in for the shop backend behind constant/Api.kt (and the order-message publisher on the broker):
// a loopback HTTP server with in-memory state seeded from stub/backend/seed.json.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    static final DateTimeFormatter TIME_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final SecureRandom RND = new SecureRandom();
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    static final Set<String> OPEN = Set.of("/login/send/code", "/login/mobile/password", "/login/mobile/captcha",
            "/login/forget", "/foodMarket/getList", "/index/index/version", "/merchant/settled/apply", "/oss/upload");

    private final HttpServer http;
    private final String base;
    final JsonObject db;
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> pendingSms = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final Set<String> failing = new HashSet<>();
    final Map<String, byte[]> files = new HashMap<>();
    private final Endpoints api;
    private int bno = 100;

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class Req {
        String method;
        final Map<String, String> params = new HashMap<>();
        String fileName;
        byte[] file;
        JsonObject merchant;

        String get(String key) {
            return params.getOrDefault(key, "");
        }
    }

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        try (InputStream in = BackendServer.class.getResourceAsStream("/stub/backend/seed.json")) {
            db = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base)).getAsJsonObject();
        }
        files.put("sample.png", PNG);
        for (String t : new String[]{"applications", "feedback", "rechargeOrders"}) db.add(t, new JsonArray());
        for (JsonElement e : db.getAsJsonArray("orders")) fillOrder(e.getAsJsonObject());
        for (String t : new String[]{"messages", "evaluations", "withdrawals", "depositRecords"})
            for (JsonElement e : db.getAsJsonArray(t)) fillRecord(t, e.getAsJsonObject());
        api = new Endpoints(this);
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    // ---- public API (tests and the README's start) ----

    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            System.out.println("[backend] stand-in listening on " + s.base);
            return s;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        Thread.currentThread().join();
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return base;
    }

    /** The next call of route (for example "/merchant/withdrawalsRecord") fails with code 500, as a busy backend does. */
    public synchronized void failNext(String route) {
        failing.add(route);
    }

    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    public synchronized JsonObject merchant(String merId) {
        return find("merchants", "merId", merId);
    }

    public synchronized JsonObject order(String orderNo) {
        return find("orders", "orderNo", orderNo);
    }

    /** A table of the state: orders, merchants, messages, withdrawals, depositRecords, applications, feedback, rechargeOrders ... */
    public synchronized JsonArray table(String name) {
        return db.getAsJsonArray(name);
    }

    /** The URL an in-store order's pick-up QR code carries; the app GETs it to verify the order. */
    public synchronized String verifyUrl(String orderNo) {
        return base + "/api/front/merchant/order/inStore/verify?code=" + str(order(orderNo), "verifyCode");
    }

    public JsonObject placeOrder(String merId) {
        return placeOrder(merId, 1);
    }

    /**
     * A customer orders from merchant merId: shippingType 1 delivery, 2 scheduled, 3 pick-up (into the grab list),
     * 4 in-store (straight to verification). The order is published to queue merchant_&lt;merId&gt;.
     */
    public JsonObject placeOrder(String merId, int shippingType) {
        JsonObject o = new JsonObject();
        String body;
        synchronized (this) {
            o.addProperty("orderNo", "SO" + System.currentTimeMillis() + RND.nextInt(10));
            o.addProperty("merId", merId);
            o.addProperty("shippingType", shippingType);
            o.addProperty("orderStatus", shippingType == 4 ? 1 : 0);
            o.add("orderDetailVOList", db.getAsJsonArray("sampleGoods").deepCopy());
            fillOrder(o);
            db.getAsJsonArray("orders").add(o);
            body = GSON.toJson(o);
        }
        ConnectionFactory f = new ConnectionFactory();
        f.setHost(System.getProperty("mq.host", "localhost"));
        f.setPort(Integer.parseInt(System.getProperty("mq.port", "5672")));
        f.setUsername(System.getProperty("mq.user", "guest"));
        f.setPassword(System.getProperty("mq.password", "guest"));
        f.setConnectionTimeout(3000);
        try (Connection c = f.newConnection(); Channel ch = c.createChannel()) {
            String q = "merchant_" + merId;
            ch.queueDeclare(q, false, false, false, null);
            ch.basicPublish("", q, new AMQP.BasicProperties.Builder().contentType("application/json").build(),
                    body.getBytes(StandardCharsets.UTF_8));
            System.out.println("[backend] order " + str(o, "orderNo") + " published to " + q);
        } catch (Exception e) {
            System.out.println("[backend] broker not reached, order " + str(o, "orderNo") + " not published: " + e);
        }
        return o;
    }

    // ---- state helpers ----

    JsonObject find(String table, String key, String value) {
        for (JsonElement e : db.getAsJsonArray(table))
            if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String k) {
        String s = str(o, k);
        return s.isEmpty() ? 0 : Integer.parseInt(s);
    }

    static BigDecimal dec(JsonObject o, String k) {
        String s = str(o, k);
        return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
    }

    static String money(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return TIME_FORMAT.format(LocalDateTime.now());
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    String newSmsCode(String phone) {
        String code = String.format("%06d", RND.nextInt(1_000_000));
        pendingSms.put(phone, code);
        lastSms.put(phone, code);
        // The code is only printed and kept for lastSmsCode. No message reaches the phone.
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return code;
    }

    String store(String fileName, byte[] data) {
        String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : ".jpg";
        String name = UUID.randomUUID().toString().replace("-", "") + ext;
        files.put(name, data);
        return base + "/uploads/" + name;
    }

    private static LocalDateTime ago(JsonObject o) {
        LocalDateTime t = LocalDateTime.now().minusDays(num(o, "daysAgo")).minusMinutes(num(o, "minutesAgo"));
        o.remove("daysAgo");
        o.remove("minutesAgo");
        return t;
    }

    /** Completes an order from its goods and defaults: prices, fees, income, times, serial and codes. */
    void fillOrder(JsonObject o) {
        boolean hasTransporter = o.has("transporterStatus");
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("orderDefaults").entrySet())
            if (!o.has(e.getKey())) o.add(e.getKey(), e.getValue().deepCopy());
        int st = num(o, "shippingType");
        if (!hasTransporter && st >= 3) o.addProperty("transporterStatus", 3);
        BigDecimal pro = BigDecimal.ZERO;
        int n = 0;
        for (JsonElement ge : o.getAsJsonArray("orderDetailVOList")) {
            JsonObject g = ge.getAsJsonObject();
            BigDecimal pay = dec(g, "price").multiply(BigDecimal.valueOf(num(g, "payNum")));
            g.addProperty("payPrice", money(pay));
            if (!g.has("refundPrice")) g.addProperty("refundPrice", "0.00");
            if (!g.has("refundNum")) g.addProperty("refundNum", 0);
            pro = pro.add(pay);
            n += num(g, "payNum");
        }
        if (!o.has("payPostage")) o.addProperty("payPostage", st <= 2 ? "5.00" : "0.00");
        BigDecimal postage = dec(o, "payPostage");
        BigDecimal rate = new BigDecimal(str(merchant(str(o, "merId")), "platServiceFee").replace("%", "")).movePointLeft(2);
        BigDecimal commission = pro.multiply(rate).setScale(2, RoundingMode.HALF_UP);
        o.addProperty("proTotalPrice", money(pro));
        o.addProperty("totalNum", n);
        o.addProperty("totalPostage", money(postage));
        o.addProperty("totalPrice", money(pro.add(postage)));
        o.addProperty("commissionCharge", money(commission));
        o.addProperty("payPrice", money(pro.add(postage).subtract(dec(o, "platCouponPrice"))));
        if (!o.has("income")) o.addProperty("income", money(pro.subtract(commission).subtract(dec(o, "payTips"))));
        LocalDateTime t = ago(o);
        o.addProperty("createTime", TIME_FORMAT.format(t));
        o.addProperty("updateTime", TIME_FORMAT.format(t));
        if (num(o, "orderStatus") >= 1 && str(o, "takeTime").isEmpty()) o.addProperty("takeTime", TIME_FORMAT.format(t));
        if (st == 2 && str(o, "shippingTime").isEmpty()) o.addProperty("shippingTime", TIME_FORMAT.format(t.plusHours(2)));
        o.addProperty("bno", String.valueOf(++bno));
        if (st >= 3 && str(o, "verifyCode").isEmpty()) o.addProperty("verifyCode", String.format("%06d", RND.nextInt(1_000_000)));
    }

    private void fillRecord(String table, JsonObject o) {
        String t = TIME_FORMAT.format(ago(o));
        switch (table) {
            case "messages":
                o.addProperty("createDate", t);
                o.addProperty("updateDate", t);
                o.add("createUser", JsonNull.INSTANCE);
                o.add("updateUser", JsonNull.INSTANCE);
                o.addProperty("toUserType", "2");
                o.addProperty("type", "1");
                break;
            case "evaluations":
                o.addProperty("createTime", t);
                o.addProperty("updateTime", t);
                o.addProperty("avatar", base + "/uploads/sample.png");
                o.addProperty("uid", "2001");
                o.addProperty("isDel", false);
                o.addProperty("isReply", false);
                o.addProperty("merchantReplyContent", "");
                o.addProperty("status", 1);
                break;
            case "withdrawals":
                o.addProperty("createTime", t);
                o.addProperty("updateTime", t);
                for (String k : new String[]{"errorResult", "transferBank", "transferBankCard", "transferPhone"})
                    if (!o.has(k)) o.addProperty(k, "");
                o.addProperty("uid", str(merchant(str(o, "merId")), "id"));
                break;
            default:
                o.addProperty("createTime", t);
        }
    }

    // ---- HTTP plumbing ----

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/uploads/") || path.startsWith("/download/")) {
                byte[] b;
                synchronized (this) {
                    // Every /download/ path gets the same short text body instead of an app
                    // package. A name ending in .apk still sets the package content type.
                    b = path.startsWith("/download/") ? "stand-in app package".getBytes(StandardCharsets.UTF_8) : files.get(path.substring(9));
                }
                send(ex, b == null ? 404 : 200, path.endsWith(".png") ? "image/png"
                        : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/jpeg", b == null ? new byte[0] : b);
                return;
            }
            Req r = new Req();
            r.method = ex.getRequestMethod();
            parseForm(ex.getRequestURI().getRawQuery(), r.params);
            if (path.startsWith("/pages/")) {
                String title = "userprivacyinfo".equals(r.params.get("from")) ? "隐私政策" : "用户协议";
                send(ex, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                        + title + "</h1><p>本页为测试环境的协议内容。</p></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            parseBody(ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody().readAllBytes(), r);
            JsonObject env = new JsonObject();
            try {
                if (!path.startsWith("/api/front/")) throw new Fail(404, "not found: " + path);
                String route = path.substring("/api/front".length());
                Object data;
                synchronized (this) {
                    String merId = tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("token")));
                    r.merchant = merId == null ? null : merchant(merId);
                    if (r.merchant == null && !OPEN.contains(route)) throw new Fail(401, "登录已过期，请重新登录");
                    if (failing.remove(route)) throw new Fail(500, "服务繁忙");
                    data = api.call(route, r);
                }
                env.addProperty("code", 200);
                env.add("data", data == null ? new JsonPrimitive("") : data instanceof JsonElement ? (JsonElement) data : new JsonPrimitive(data.toString()));
                env.addProperty("message", "success");
            } catch (Fail f) {
                env.addProperty("code", f.code);
                env.add("data", JsonNull.INSTANCE);
                env.addProperty("message", f.getMessage());
            }
            System.out.println("[backend] " + r.method + " " + path + " -> " + env.get("code"));
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILE = Pattern.compile("filename=\"([^\"]*)\"");

    private static void parseBody(String type, byte[] body, Req r) {
        if (body.length == 0) return;
        String ct = type == null ? "" : type.toLowerCase();
        if (ct.startsWith("multipart/")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(Pattern.quote("--" + boundary))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h);
                String content = part.substring(h + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                Matcher n = NAME.matcher(head), f = FILE.matcher(head);
                if (!n.find()) continue;
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (f.find()) {
                    r.fileName = f.group(1);
                    r.file = bytes;
                } else r.params.put(n.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        } else if (ct.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        } else {
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) for (Map.Entry<String, JsonElement> kv : e.getAsJsonObject().entrySet())
                    r.params.put(kv.getKey(), kv.getValue().isJsonPrimitive() ? kv.getValue().getAsString() : kv.getValue().toString());
            } catch (RuntimeException ignored) {
                // a body that is not JSON carries no parameters
            }
        }
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }
}
