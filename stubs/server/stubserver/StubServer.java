// Stand-in for the com.pelnerex.cash app's HTTP backend, which can't be had: routing, signing,
// web/contract pages, generated PNGs and the update file. State and loan rules: Bank.java.
// API requests except GET /app/server_time need X-Timestamp (epoch ms, within 5 minutes) and
// X-Signature = lowercase hex SHA-256 (UTF-8) of METHOD + " " + rawPath[?rawQuery] + " " +
// X-Timestamp + " " + (X-User-Id or ""); routes outside OPEN need a live session for X-User-Id.
// Errors: 401 signature/clock/session, 403 other user's path, 400/422 bad input, 404 unknown,
// each with {"message":..,"errors":[{"message":..}]}.
package stubserver;

import static stubserver.Bank.str;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class StubServer {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** Routes served without a session. */
    private static final List<String> OPEN = Arrays.asList("GET /app/server_time", "GET /app/check_version",
            "GET /captcha/*/*", "POST /authenticate", "PUT /users/forget_password", "GET /ads/*");
    private static final JsonArray ADS = json("ads.json").getAsJsonObject().getAsJsonArray("ads");
    private static final JsonObject PAGES = json("pages.json").getAsJsonObject();
    private static final Map<String, byte[]> PNGS = new HashMap<String, byte[]>(); // "name.png" -> bytes

    static {
        for (JsonElement e : ADS) {
            JsonObject a = e.getAsJsonObject();
            addImage(str(a, "ad_id"), Integer.parseInt(str(a, "color"), 16), a.get("width").getAsInt(), a.get("height").getAsInt());
        }
        addImage("icon", 0xE8553D, 96, 96);
        addImage("avatar", 0xB0B8C0, 96, 96);
    }

    private interface Api { JsonElement call(Bank.User u, Map<String, String> p, List<String> seg); }

    private final Map<String, Api> api = new LinkedHashMap<String, Api>(); // "METHOD /path/*" -> handler
    private final HttpServer http;
    private final Bank bank;
    private volatile int latestCode = 11001, minimumCode = 0;
    private volatile String latestName = "1.1.0";
    private volatile long published = System.currentTimeMillis();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        bank = new Bank(baseUrl());
        api.put("GET /app/server_time", (u, p, s) -> obj("time", System.currentTimeMillis() + clockSkew));
        api.put("GET /app/check_version", (u, p, s) -> checkVersion(p.get("versionCode")));
        api.put("GET /captcha/*/*", (u, p, s) -> {
            if (!s.get(2).matches("register|login|forget_password")) throw new Bank.Fail(404, "接口不存在");
            return bank.issueCaptcha(s.get(1), s.get(2));
        });
        api.put("POST /authenticate", (u, p, s) -> bank.authenticate(p));
        api.put("DELETE /authenticate", (u, p, s) -> bank.logout(u));
        api.put("PUT /users/forget_password", (u, p, s) -> bank.forgetPassword(p));
        api.put("PUT /users/*/update_password", (u, p, s) -> bank.updatePassword(u, p));
        api.put("POST /users/*/real_name_auth", (u, p, s) -> bank.realNameAuth(u, p));
        api.put("GET /users/*/profile", (u, p, s) -> bank.profile(u));
        api.put("GET /users/*/check_employee", (u, p, s) -> bank.employee());
        api.put("GET /users/*/processing", (u, p, s) -> bank.processingJson(u));
        api.put("POST /loans/product", (u, p, s) -> bank.quote(p));
        api.put("GET /loans/spec", (u, p, s) -> bank.spec(u));
        api.put("POST /loans", (u, p, s) -> bank.apply(u, p));
        api.put("GET /loans", (u, p, s) -> bank.loans(u));
        api.put("GET /repayment", (u, p, s) -> bank.repayment(u));
        api.put("GET /plans", (u, p, s) -> bank.plans(u));
        api.put("GET /plans/*/installments", (u, p, s) -> bank.installments(u, s.get(1)));
        api.put("GET /transactions", (u, p, s) -> bank.transactions(u));
        api.put("GET /ads/*", (u, p, s) -> ads(s.get(1)));
        http.createContext("/", this::serve);
        http.start();
    }

    /** Binds 127.0.0.1:port (0 = any free port) and starts serving. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() { http.stop(0); }

    public void setLatestVersion(int code, String name) { latestCode = code; latestName = name; published = System.currentTimeMillis(); }

    public void setMinimumVersion(int code) { minimumCode = code; }

    /** How far the server's clock runs ahead of this machine's (ms); clients must sign with its time. */
    private volatile long clockSkew;
    public void setClockSkew(long ms) { clockSkew = ms; }

    /** The last captcha issued for phone and purpose ("register", "login", "forget_password"), or null. */
    public String captcha(String phone, String purpose) { synchronized (bank) { return bank.captcha(phone, purpose); } }

    /** Approves the pending (APPLY) loans of the user with this phone number (or user id); returns how many. */
    public int approve(String phone) { synchronized (bank) { return bank.approve(phone); } }

    public static void main(String[] args) throws InterruptedException {
        System.out.println("stub server listening on " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8089).baseUrl());
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod(), query = ex.getRequestURI().getRawQuery();
        String request = method + " " + ex.getRequestURI().getRawPath() + (query == null ? "" : "?" + query);
        int code = 200;
        String[] type = {"application/json; charset=UTF-8"};
        byte[] body;
        try {
            synchronized (bank) {
                body = dispatch(ex, method, query, request, type);
            }
        } catch (Bank.Fail f) {
            code = f.code;
            body = error(f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            body = error("服务器内部错误");
        }
        System.out.println(request + " -> " + code);
        ex.getResponseHeaders().set("Content-Type", type[0]);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** Returns the response body; type[0] is the content type (JSON unless changed). */
    private byte[] dispatch(HttpExchange ex, String method, String query, String request, String[] type) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = form(query);
        String file = path.substring(path.lastIndexOf('/') + 1);
        if (method.equals("GET")) {
            type[0] = "text/html; charset=UTF-8";
            if (path.equals("/web/" + file) && file.endsWith(".html") && PAGES.has(file)) return webPage(file);
            if (path.equals("/coresys/cont/contract/fineinfo")) return offer(p.get("productId"));
            if (path.equals("/coresys/cont/contract/pageQuery")) return signed(p.get("applyId"));
            type[0] = "image/png";
            if (path.equals("/img/" + file) && PNGS.containsKey(file)) return PNGS.get(file);
            type[0] = "application/vnd.android.package-archive";
            if (path.equals("/download/cash-" + latestCode + ".apk"))
                return ("Stand-in update package " + latestName + " (" + latestCode + "), not installable.\n").getBytes(UTF8);
            type[0] = "application/json; charset=UTF-8";
        }
        String route = null;
        for (String r : api.keySet()) if ((method + " " + path).matches(r.replace("*", "[^/]+"))) route = r;
        if (route == null) throw new Bank.Fail(404, "接口不存在: " + method + " " + path);
        String uid = ex.getRequestHeaders().getFirst("X-User-Id");
        if (!route.equals("GET /app/server_time")) verify(ex, request, uid);
        Bank.User u = OPEN.contains(route) ? null : bank.session(uid);
        List<String> seg = Arrays.asList(path.substring(1).split("/"));
        if (route.contains("/users/*/") && !seg.get(1).equals(uid)) throw new Bank.Fail(403, "无权访问该用户");
        if (method.equals("POST") || method.equals("PUT")) p.putAll(form(new String(read(ex.getRequestBody()), UTF8)));
        return GSON.toJson(api.get(route).call(u, p, seg)).getBytes(UTF8);
    }

    private void verify(HttpExchange ex, String request, String uid) {
        String ts = ex.getRequestHeaders().getFirst("X-Timestamp"), sig = ex.getRequestHeaders().getFirst("X-Signature");
        long t;
        try {
            t = Long.parseLong(ts);
        } catch (NumberFormatException e) {
            throw new Bank.Fail(401, "missing or bad timestamp");
        }
        if (Math.abs(System.currentTimeMillis() + clockSkew - t) > 5 * 60 * 1000L) throw new Bank.Fail(401, "clock skew");
        if (!sha256(request + " " + ts + " " + (uid == null ? "" : uid)).equals(sig)) throw new Bank.Fail(401, "bad signature");
    }

    static String sha256(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(UTF8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject checkVersion(String versionCode) {
        String code = versionCode == null ? "" : versionCode.trim();
        if (!code.matches("\\d{1,9}")) throw new Bank.Fail(400, "versionCode 错误");
        int vc = Integer.parseInt(code);
        JsonObject v = obj("version_name", latestName, "version_code", latestCode,
                "update_url", baseUrl() + "/download/cash-" + latestCode + ".apk",
                "whats_version", "版本 " + latestName + "：优化借款申请流程，修复已知问题。",
                "icon", image(baseUrl(), "icon"), "published", date(published));
        return obj("status", vc < minimumCode ? 1 : vc < latestCode ? 2 : 0, "version", v);
    }

    private JsonArray ads(String category) {
        JsonArray out = new JsonArray();
        for (JsonElement e : category.equals("1") ? ADS : new JsonArray()) {
            JsonObject a = e.getAsJsonObject();
            String id = str(a, "ad_id"), url = str(a, "url");
            out.add(obj("ad_id", id, "category", 1, "title", str(a, "title"), "description", str(a, "description"),
                    "url", url.startsWith("/") ? baseUrl() + url : url, "image", image(baseUrl(), id)));
        }
        return out;
    }

    static JsonObject image(String base, String name) {
        ByteBuffer png = ByteBuffer.wrap(PNGS.get(name + ".png")); // IHDR width, height at 16, 20
        return obj("type", "image/png", "url", base + "/img/" + name + ".png", "width", png.getInt(16), "height", png.getInt(20));
    }

    /** Generates a solid-colour RGB PNG: signature, IHDR, one deflated IDAT, IEND. */
    private static void addImage(String name, int rgb, int w, int h) {
        try {
            byte[] row = new byte[1 + 3 * w]; // filter byte 0, then RGB pixels
            for (int i = 1; i < row.length; i++) row[i] = (byte) (rgb >> (16 - 8 * ((i - 1) % 3)));
            ByteArrayOutputStream pixels = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
            DataOutputStream png = new DataOutputStream(out);
            DeflaterOutputStream z = new DeflaterOutputStream(pixels);
            for (int y = 0; y < h; y++) z.write(row);
            z.close();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            byte[][] chunks = {ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array(), pixels.toByteArray(), {}};
            String[] names = {"IHDR", "IDAT", "IEND"};
            for (int i = 0; i < 3; i++) {
                CRC32 crc = new CRC32();
                crc.update(names[i].getBytes(UTF8));
                crc.update(chunks[i]);
                png.writeInt(chunks[i].length);
                png.writeBytes(names[i]);
                png.write(chunks[i]);
                png.writeInt((int) crc.getValue());
            }
            PNGS.put(name + ".png", out.toByteArray());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static byte[] webPage(String file) {
        JsonArray a = PAGES.getAsJsonArray(file);
        StringBuilder b = new StringBuilder();
        for (int i = 1; i < a.size(); i++) b.append("<p>").append(esc(a.get(i).getAsString())).append("</p>");
        return htmlDoc(a.get(0).getAsString(), b);
    }

    /** The loan contract of one term (LoanInstallment productId); confirmed through the app's JS bridge. */
    private byte[] offer(String productId) {
        JsonObject[] gt = bank.product(productId == null ? "" : productId);
        StringBuilder b = new StringBuilder("<p>甲方（出借人）：本平台合作资金方；乙方（借款人）：本合同确认人。</p><table>");
        row(b, "产品", str(gt[1], "productName"));
        row(b, "借款额度", str(gt[0], "minAmount") + " - " + str(gt[0], "maxAmount") + " 元");
        row(b, "借款期限", str(gt[1], "period") + " 个月");
        row(b, "月利率 / 月服务费率", str(gt[1], "monthlyInterestRate") + " / " + str(gt[1], "monthlyFeeRate"));
        row(b, "保障计划费率（自愿）", str(gt[0], "insuranceRate"));
        return htmlDoc("借款合同", b.append("</table><p>乙方按月还款，月还款额 = 本金/期数 + 本金×(月利率+月服务费率)。</p>")
                .append("<button onclick=\"contract.confirm()\">我已阅读并同意</button>"));
    }

    private byte[] signed(String applyId) {
        List<String> rows = bank.contract(applyId == null ? "" : applyId.trim());
        if (rows == null) throw new Bank.Fail(404, "合同不存在");
        StringBuilder b = new StringBuilder("<table>");
        for (int i = 0; i < rows.size(); i += 2) row(b, rows.get(i), rows.get(i + 1));
        return htmlDoc("借款合同", b.append("</table>"));
    }

    private static void row(StringBuilder b, String k, String v) {
        b.append("<tr><td>").append(esc(k)).append("</td><td>").append(esc(v)).append("</td></tr>");
    }

    private static byte[] htmlDoc(String title, CharSequence body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title><style>body{font-family:sans-serif;margin:16px}td{padding:4px 8px}"
                + "button{width:100%;padding:12px}</style></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>").getBytes(UTF8);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static byte[] error(String message) {
        JsonArray errors = new JsonArray();
        errors.add(obj("message", message));
        return GSON.toJson(obj("message", message, "errors", errors)).getBytes(UTF8);
    }

    /** A JsonObject from key, value pairs (null becomes JSON null). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v == null || v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    static JsonElement json(String resource) {
        try (InputStream in = StubServer.class.getResourceAsStream(resource)) {
            if (in == null) throw new IllegalStateException("missing resource " + resource);
            return new JsonParser().parse(new String(read(in), UTF8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** yyyy-MM-dd'T'HH:mm:ss'Z' in UTC. */
    static String date(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(ms));
    }

    private static Map<String, String> form(String s) throws UnsupportedEncodingException {
        Map<String, String> out = new HashMap<String, String>();
        for (String kv : s == null ? new String[0] : s.split("&")) {
            int i = kv.indexOf('=');
            try {
                if (!kv.isEmpty()) out.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            } catch (IllegalArgumentException e) {
                throw new Bank.Fail(400, "参数编码错误");
            }
        }
        return out;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) b.write(buf, 0, n);
        return b.toByteArray();
    }
}
