// Stand-in for the com.pelnerex.cash app's HTTP backend, which can't be had. Transport, routing,
// request signing and the static content (web pages, contract pages, generated PNGs, update file).
// State and loan rules live in Bank.java (see its top comment for the processing/approval rule).
//
// Signing contract for every API request (not /web, /img, /download or /coresys pages), except
// GET /app/server_time:
//   X-Timestamp: client epoch ms (already corrected by the server-time offset), within 5 minutes
//   X-Signature: lowercase hex SHA-256 (UTF-8) of METHOD + " " + rawPath[?rawQuery] + " " +
//                X-Timestamp + " " + (X-User-Id or "")
//   X-User-Id:   the logged-in user's user_id; endpoints that need a session check it is live.
// Failures: 401 (signature, clock, session), 403 (path user id != header), 400/422 (bad input),
// 404 (unknown), always with {"message":..,"errors":[{"message":..}]}.
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.zip.*;

public final class StubServer {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String JSON = "application/json; charset=UTF-8", HTML = "text/html; charset=UTF-8";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final long MAX_SKEW = 5 * 60 * 1000L;
    /** Routes served without a session; all others need a live one. */
    private static final List<String> OPEN = Arrays.asList("GET /app/server_time", "GET /app/check_version",
            "GET /captcha/*/*", "POST /authenticate", "PUT /users/forget_password", "GET /ads/*");
    private static final JsonArray ADS = json("ads.json").getAsJsonArray();
    private static final JsonObject PAGES = json("pages.json").getAsJsonObject();
    private static final Map<String, int[]> SIZES = new HashMap<String, int[]>(); // image name -> {w, h}
    private static final Map<String, byte[]> PNGS = new HashMap<String, byte[]>(); // "name.png" -> bytes

    static {
        for (JsonElement e : ADS) {
            JsonObject a = e.getAsJsonObject();
            addImage(Bank.str(a, "ad_id"), Integer.parseInt(Bank.str(a, "color"), 16), a.get("width").getAsInt(), a.get("height").getAsInt());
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
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        bank = new Bank(baseUrl());
        http.createContext("/", this::serve);
        http.start();
        api.put("GET /app/server_time", (u, p, s) -> obj("time", System.currentTimeMillis()));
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
        api.put("GET /users/*/profile", (u, p, s) -> bank.userJson(u));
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

    /** When on, submitted applications are approved at once (default: -Dstub.autoApprove, else off). */
    public void setAutoApprove(boolean on) { synchronized (bank) { bank.autoApprove = on; } }

    /** The last captcha issued for phone and purpose ("register", "login", "forget_password"), or null. */
    public String captcha(String phone, String purpose) { return bank.captcha(phone, purpose); }

    /** Approves the pending (APPLY) loans of the user with this phone number (or user id); returns how many. */
    public int approve(String phone) { return bank.approve(phone); }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stub server listening on " + s.baseUrl());
        Thread.currentThread().join();
    }

    // ---- request handling ----

    private static final class Reply {
        final String type;
        final byte[] body;
        Reply(String type, byte[] body) { this.type = type; this.body = body; }
    }

    private void serve(HttpExchange ex) {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getRawPath(), query = ex.getRequestURI().getRawQuery();
        int code = 200;
        Reply r;
        try {
            r = dispatch(ex, method, path, query);
        } catch (Bank.Fail f) {
            code = f.code;
            r = error(f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            r = error("服务器内部错误");
        }
        System.out.println(method + " " + path + (query == null ? "" : "?" + query) + " -> " + code);
        try {
            ex.getResponseHeaders().set("Content-Type", r.type);
            ex.sendResponseHeaders(code, r.body.length == 0 ? -1 : r.body.length);
            ex.getResponseBody().write(r.body);
        } catch (IOException e) {
            System.out.println("write failed: " + e);
        } finally {
            ex.close();
        }
    }

    private Reply dispatch(HttpExchange ex, String method, String path, String query) throws IOException {
        List<String> seg = segments(ex.getRequestURI().getPath());
        Map<String, String> p = form(query);
        if (method.equals("GET")) {
            String first = seg.isEmpty() ? "" : seg.get(0), file = seg.size() == 2 ? seg.get(1) : "";
            if (first.equals("web") && PAGES.has(file) && file.endsWith(".html")) return html(webPage(file));
            if (first.equals("img") && PNGS.containsKey(file)) return new Reply("image/png", PNGS.get(file));
            if (first.equals("download") && file.equals("cash-" + latestCode + ".apk"))
                return new Reply("application/vnd.android.package-archive", apk());
            if (path.equals("/coresys/cont/contract/fineinfo")) return html(offer(p.get("productId")));
            if (path.equals("/coresys/cont/contract/pageQuery")) return html(signed(p.get("applyId")));
        }
        String route = route(method, seg);
        if (route == null) throw new Bank.Fail(404, "接口不存在: " + method + " " + path);
        String uid = ex.getRequestHeaders().getFirst("X-User-Id");
        if (!route.equals("GET /app/server_time")) verify(ex, method + " " + path + (query == null ? "" : "?" + query), uid);
        Bank.User u = OPEN.contains(route) ? null : bank.session(uid);
        if (route.contains("/users/*/") && !seg.get(1).equals(uid)) throw new Bank.Fail(403, "无权访问该用户");
        if (method.equals("POST") || method.equals("PUT")) p.putAll(form(new String(read(ex.getRequestBody()), UTF8)));
        return new Reply(JSON, GSON.toJson(api.get(route).call(u, p, seg)).getBytes(UTF8));
    }

    private String route(String method, List<String> seg) {
        for (String r : api.keySet()) {
            if (!r.startsWith(method + " ")) continue;
            List<String> pat = segments(r.substring(method.length() + 1));
            boolean ok = pat.size() == seg.size();
            for (int i = 0; ok && i < pat.size(); i++) ok = pat.get(i).equals("*") || pat.get(i).equals(seg.get(i));
            if (ok) return r;
        }
        return null;
    }

    private static void verify(HttpExchange ex, String request, String uid) {
        String ts = ex.getRequestHeaders().getFirst("X-Timestamp"), sig = ex.getRequestHeaders().getFirst("X-Signature");
        long t;
        try {
            t = Long.parseLong(ts);
        } catch (RuntimeException e) {
            throw new Bank.Fail(401, "missing or bad timestamp");
        }
        if (Math.abs(System.currentTimeMillis() - t) > MAX_SKEW) throw new Bank.Fail(401, "clock skew");
        if (sig == null || !sig.equals(sha256(request + " " + ts + " " + (uid == null ? "" : uid)))) throw new Bank.Fail(401, "bad signature");
    }

    static String sha256(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(UTF8))) b.append(String.format("%02x", x & 0xff));
            return b.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- app, ads ----

    private JsonObject checkVersion(String versionCode) {
        int vc;
        try {
            vc = Integer.parseInt(versionCode.trim());
        } catch (RuntimeException e) {
            throw new Bank.Fail(400, "versionCode 错误");
        }
        JsonObject v = obj("version_name", latestName, "version_code", latestCode,
                "update_url", baseUrl() + "/download/cash-" + latestCode + ".apk",
                "whats_version", "版本 " + latestName + "：\n1. 优化借款申请流程\n2. 修复已知问题",
                "icon", image(baseUrl(), "icon"), "published", date(published));
        return obj("status", vc < minimumCode ? 1 : vc < latestCode ? 2 : 0, "version", v);
    }

    /** A small zip archive standing in for the update package. */
    private byte[] apk() throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ZipOutputStream z = new ZipOutputStream(b);
        z.putNextEntry(new ZipEntry("stub.txt"));
        z.write(("Stand-in update package " + latestName + " (" + latestCode + "); not an installable app.\n").getBytes(UTF8));
        z.close();
        return b.toByteArray();
    }

    private JsonArray ads(String category) {
        JsonArray out = new JsonArray();
        if (!category.equals("1")) {
            if (!category.matches("\\d+")) throw new Bank.Fail(400, "广告类别错误");
            return out;
        }
        for (JsonElement e : ADS) {
            JsonObject a = e.getAsJsonObject();
            String id = Bank.str(a, "ad_id"), url = Bank.str(a, "url");
            out.add(obj("ad_id", id, "category", 1, "title", Bank.str(a, "title"), "description", Bank.str(a, "description"),
                    "url", url.startsWith("/") ? baseUrl() + url : url, "image", image(baseUrl(), id)));
        }
        return out;
    }

    static JsonObject image(String base, String name) {
        int[] size = SIZES.get(name);
        return obj("type", "image/png", "url", base + "/img/" + name + ".png", "width", size[0], "height", size[1]);
    }

    /** Generates a solid-colour RGB PNG (IHDR, one deflated IDAT, IEND). */
    private static void addImage(String name, int rgb, int w, int h) {
        try {
            byte[] row = new byte[1 + 3 * w];
            for (int x = 0; x < w; x++) {
                row[1 + 3 * x] = (byte) (rgb >> 16);
                row[2 + 3 * x] = (byte) (rgb >> 8);
                row[3 + 3 * x] = (byte) rgb;
            }
            ByteArrayOutputStream pixels = new ByteArrayOutputStream(), png = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(pixels);
            for (int y = 0; y < h; y++) z.write(row);
            z.close();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
            chunk(png, "IDAT", pixels.toByteArray());
            chunk(png, "IEND", new byte[0]);
            SIZES.put(name, new int[]{w, h});
            PNGS.put(name + ".png", png.toByteArray());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(UTF8);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    // ---- HTML pages ----

    private static String webPage(String file) {
        JsonArray a = PAGES.getAsJsonArray(file);
        StringBuilder b = new StringBuilder();
        for (int i = 1; i < a.size(); i++) b.append("<p>").append(esc(a.get(i).getAsString())).append("</p>");
        return htmlDoc(a.get(0).getAsString(), b.toString());
    }

    /** The contract offer for a product group, or one term of it, by productId. */
    private String offer(String productId) {
        StringBuilder b = new StringBuilder("<p>甲方（出借人）：本平台合作资金方<br>乙方（借款人）：本合同确认人</p><table>");
        for (JsonElement e : bank.groups) {
            JsonObject g = e.getAsJsonObject();
            boolean all = Bank.str(g, "productId").equals(productId), any = all;
            for (JsonElement t : g.getAsJsonArray("terms")) {
                JsonObject o = t.getAsJsonObject();
                if (!all && !Bank.str(o, "productId").equals(productId)) continue;
                if (!any) row(b, "产品", Bank.str(g, "proGroupName") + " " + Bank.str(o, "productName"));
                any = true;
                row(b, Bank.str(o, "period") + " 期", "月利率 " + Bank.str(o, "monthlyInterestRate") + "，月服务费率 " + Bank.str(o, "monthlyFeeRate"));
            }
            if (!any) continue;
            row(b, "借款额度", Bank.str(g, "minAmount") + " - " + Bank.str(g, "maxAmount") + " 元");
            row(b, "保障计划费率", Bank.str(g, "insuranceRate") + "（自愿参加，按本金一次性收取）");
            return htmlDoc("借款合同", b.append("</table><p>1. 乙方按月还款，每月还款额 = 本金/期数 + 本金×(月利率+月服务费率)。</p>")
                    .append("<p>2. 乙方应于每期还款日前存足款项，逾期将产生费用并影响信用记录。</p>")
                    .append("<p>3. 本合同自乙方确认并经甲方审核通过后生效。</p>")
                    .append("<button onclick=\"contract.confirm()\">我已阅读并同意</button>").toString());
        }
        throw new Bank.Fail(404, "产品不存在");
    }

    private String signed(String applyId) {
        List<String> rows = bank.contract(applyId == null ? "" : applyId.trim());
        if (rows == null) throw new Bank.Fail(404, "合同不存在");
        StringBuilder b = new StringBuilder("<table>");
        for (int i = 0; i < rows.size(); i += 2) row(b, rows.get(i), rows.get(i + 1));
        return htmlDoc("借款合同", b.append("</table>").toString());
    }

    private static void row(StringBuilder b, String k, String v) {
        b.append("<tr><td>").append(esc(k)).append("</td><td>").append(esc(v)).append("</td></tr>");
    }

    private static String htmlDoc(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title><style>body{font-family:sans-serif;margin:16px;line-height:1.6}"
                + "td{padding:4px 8px;border-bottom:1px solid #ddd}button{width:100%;padding:12px;font-size:16px}</style></head>"
                + "<body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Reply html(String s) { return new Reply(HTML, s.getBytes(UTF8)); }

    // ---- helpers ----

    private static Reply error(String message) {
        JsonArray errors = new JsonArray();
        errors.add(obj("message", message));
        return new Reply(JSON, GSON.toJson(obj("message", message, "errors", errors)).getBytes(UTF8));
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
        InputStream in = StubServer.class.getResourceAsStream(resource);
        if (in == null) throw new IllegalStateException("missing resource " + resource);
        try {
            return new JsonParser().parse(new String(read(in), UTF8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static String date(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(ms));
    }

    private static List<String> segments(String path) {
        List<String> out = new ArrayList<String>();
        for (String s : path.split("/")) if (!s.isEmpty()) out.add(s);
        return out;
    }

    private static Map<String, String> form(String s) throws UnsupportedEncodingException {
        Map<String, String> out = new HashMap<String, String>();
        if (s == null) return out;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            try {
                out.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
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
        in.close();
        return b.toByteArray();
    }
}
