// Stand-in for the com.pelnerex.cash app's backend, which can't be had: in-memory users, sessions,
// captchas, drafts, loans, plans and transactions. Loan rule: a submitted application is a loan in
// state 1 (APPLY); while one is in state 1, 8 or 9, /users/{id}/processing is true with it and new
// applications are refused. approve() (or autoApprove) makes APPLY loans state 4 (REPAYMENT) with
// a plan (contract "HT"+applyNo, monthly installments, first due a month on) and a disbursement
// transaction. Nothing can be repaid here, so a loan turns 7 (OVERDUE) once its first due passes.
package stubserver;

import static stubserver.StubServer.date;
import static stubserver.StubServer.obj;

import com.google.gson.*;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.*;

/** Not thread-safe: StubServer calls it while holding its monitor. */
final class Bank {
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    static final class User {
        String id, phone, hash;
        long personId;
        JsonObject json, draft; // json: the User JSON sent to the app
        final List<Loan> loans = new ArrayList<Loan>();
        final List<JsonObject> txs = new ArrayList<JsonObject>();
    }

    static final class Loan {
        long id, applied, started;
        String applyNo, contractNo, usage;
        int state = 1, period;
        BigDecimal principal, monthly;
        JsonObject term;
        long[] due = new long[0]; // installment due dates, once approved
    }

    /** User JSON keys filled by real-name authentication. */
    private static final String[] PROFILE = {"username", "realname", "id_card", "bank_card_number", "bankName", "bankCode",
            "bankProvinceName", "bankProvinceCode", "bankCityName", "bankCityCode"};
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> byId = new HashMap<String, User>(), byPhone = new HashMap<String, User>();
    private final Set<String> sessions = new HashSet<String>();
    private final Map<String, String[]> captchas = new HashMap<String, String[]>(); // "phone purpose" -> {code, millis}
    final JsonArray groups = StubServer.json("products.json").getAsJsonObject().getAsJsonArray("products");
    private final Map<String, JsonObject[]> terms = new HashMap<String, JsonObject[]>(); // term productId -> {group, term}
    private final String base;
    private long seq = 1000;
    final boolean autoApprove = Boolean.getBoolean("stub.autoApprove");

    Bank(String base) {
        this.base = base;
        for (JsonElement g : groups)
            for (JsonElement t : g.getAsJsonObject().getAsJsonArray("terms"))
                terms.put(str(t.getAsJsonObject(), "productId"), new JsonObject[]{g.getAsJsonObject(), t.getAsJsonObject()});
    }

    JsonObject issueCaptcha(String phone, String purpose) {
        if (!phone.matches("1\\d{10}")) throw new Fail(422, "手机号格式错误");
        boolean known = byPhone.containsKey(phone);
        if (purpose.equals("register") == known) throw new Fail(422, known ? "该手机号已注册" : "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        captchas.put(phone + " " + purpose, new String[]{code, "" + System.currentTimeMillis()});
        System.out.println("captcha " + purpose + " " + phone + " " + code);
        return obj("message", "验证码已发送");
    }

    String captcha(String phone, String purpose) {
        String[] c = captchas.get(phone + " " + purpose);
        return c == null ? null : c[0];
    }

    /** Checks and consumes a captcha; codes live 10 minutes. */
    private void useCaptcha(String phone, String purpose, String given) {
        String[] c = captchas.get(phone + " " + purpose);
        if (c == null || given == null || !c[0].equals(given.trim())) throw new Fail(422, "验证码错误");
        captchas.remove(phone + " " + purpose);
        if (System.currentTimeMillis() - Long.parseLong(c[1]) > 600000) throw new Fail(422, "验证码已过期");
    }

    JsonObject authenticate(Map<String, String> p) {
        String action = p.get("action"), phone = need(p, "phoneNumber", "手机号"), hash = need(p, "password", "密码").toLowerCase();
        User u = byPhone.get(phone);
        if ("register".equals(action)) {
            if (u != null) throw new Fail(422, "该手机号已注册");
            useCaptcha(phone, "register", p.get("captcha"));
            u = new User();
            u.id = "U" + (++seq);
            u.phone = phone;
            u.personId = 500000 + seq;
            u.json = obj("user_id", u.id, "phone_number", phone, "status", "1", "avatar", StubServer.image(base, "avatar"));
            for (String k : PROFILE) u.json.addProperty(k, "");
            byId.put(u.id, u);
            byPhone.put(phone, u);
        } else if (!"login".equals(action)) {
            throw new Fail(400, "不支持的操作: " + action);
        } else if (u == null || !u.hash.equals(hash)) {
            throw new Fail(422, u == null ? "用户不存在" : "密码错误");
        }
        u.hash = hash;
        sessions.add(u.id);
        return profile(u);
    }

    /** The user with a live session named by the X-User-Id header, else 401. */
    User session(String userId) {
        if (userId == null || userId.isEmpty()) throw new Fail(401, "请先登录");
        if (!sessions.contains(userId)) throw new Fail(401, "登录已失效，请重新登录");
        return byId.get(userId);
    }

    JsonObject logout(User u) {
        sessions.remove(u.id);
        return obj("message", "已退出登录");
    }

    JsonObject forgetPassword(Map<String, String> p) {
        String phone = need(p, "phoneNumber", "手机号"), hash = need(p, "password", "新密码").toLowerCase();
        if (!byPhone.containsKey(phone)) throw new Fail(422, "该手机号未注册");
        useCaptcha(phone, "forget_password", p.get("captcha"));
        byPhone.get(phone).hash = hash;
        return obj("message", "密码已重置");
    }

    JsonObject updatePassword(User u, Map<String, String> p) {
        String old = need(p, "password", "原密码").toLowerCase(), hash = need(p, "new_password", "新密码").toLowerCase();
        if (!u.hash.equals(old)) throw new Fail(422, "原密码错误");
        u.hash = hash;
        return obj("message", "密码已修改");
    }

    JsonObject realNameAuth(User u, Map<String, String> p) {
        String name = need(p, "username", "姓名"), id = need(p, "id_card", "身份证号码").toUpperCase();
        String card = need(p, "bank_card_number", "银行卡号").replace(" ", "");
        if (!id.matches("\\d{17}[\\dX]|\\d{15}")) throw new Fail(422, "身份证号码格式错误");
        if (!card.matches("\\d{12,19}")) throw new Fail(422, "银行卡号格式错误");
        String[] values = {name, name, id, card, opt(p, "bankName"), opt(p, "bankCode"), opt(p, "bankProvince"),
                opt(p, "bankProvinceCode"), opt(p, "bankCity"), opt(p, "bankCityCode")};
        for (int i = 0; i < PROFILE.length; i++) u.json.addProperty(PROFILE[i], values[i]);
        return profile(u);
    }

    JsonObject profile(User u) { return copy(u.json); }

    JsonObject employee() {
        JsonArray items = new JsonArray();
        int min = Integer.MAX_VALUE, max = 0;
        for (JsonElement e : groups) {
            JsonObject g = e.getAsJsonObject();
            JsonArray team = new JsonArray();
            for (JsonElement t : g.getAsJsonArray("terms")) {
                JsonObject o = copy(t.getAsJsonObject()); // productId, period, productName, the two rates
                for (String k : new String[]{"proGroupId", "proGroupName", "productGroupCode"}) o.add(k, g.get(k));
                team.add(o);
            }
            min = Math.min(min, g.get("minAmount").getAsInt());
            max = Math.max(max, g.get("maxAmount").getAsInt());
            items.add(obj("productId", str(g, "productId"), "minAmount", str(g, "minAmount"), "maxAmount", str(g, "maxAmount"), "team", team));
        }
        return obj("objects", items, "allMinAmount", items.size() == 0 ? 0 : min, "allMaxAmount", max);
    }

    /** {group, term} for a term (LoanInstallment) productId, else 400. */
    JsonObject[] product(String productId) {
        JsonObject[] gt = terms.get(productId.trim());
        if (gt == null) throw new Fail(400, "产品不存在");
        return gt;
    }

    /** principal/period + principal*(monthly interest rate + monthly fee rate), 2 places. */
    private static BigDecimal monthly(BigDecimal principal, JsonObject t) {
        BigDecimal rate = t.get("monthlyInterestRate").getAsBigDecimal().add(t.get("monthlyFeeRate").getAsBigDecimal());
        return principal.divide(t.get("period").getAsBigDecimal(), 10, RoundingMode.HALF_UP)
                .add(principal.multiply(rate)).setScale(2, RoundingMode.HALF_UP);
    }

    JsonObject quote(Map<String, String> p) {
        BigDecimal principal = amount(opt(p, "principal"));
        JsonObject[] gt = product(opt(p, "productId"));
        BigDecimal fee = "1".equals(p.get("isSafePlan")) ? principal.multiply(gt[0].get("insuranceRate").getAsBigDecimal()) : BigDecimal.ZERO;
        return obj("repayMoneyMonth", monthly(principal, gt[1]).toPlainString(), "fee", fee.setScale(2, RoundingMode.HALF_UP).toPlainString());
    }

    JsonObject spec(User u) { return u.draft == null ? new JsonObject() : copy(u.draft); }

    JsonObject apply(User u, Map<String, String> p) {
        JsonObject in;
        try {
            in = new JsonParser().parse(need(p, "loans", "申请资料")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw e instanceof Fail ? e : new Fail(400, "申请资料格式错误");
        }
        String page = str(in, "page");
        if (!page.matches("[1-4]")) throw new Fail(400, "页码错误: " + page);
        if (processing(u) != null) throw new Fail(422, "您有一笔借款申请正在审核中");
        if (u.draft == null) {
            long n = ++seq;
            u.draft = obj("id", n, "applyNo", "AP" + date(System.currentTimeMillis()).substring(0, 10).replace("-", "") + n, "personId", u.personId);
        }
        JsonObject d = u.draft;
        for (Map.Entry<String, JsonElement> e : in.entrySet())
            if (!e.getKey().matches("id|applyNo|personId") && !e.getValue().isJsonNull()) d.add(e.getKey(), e.getValue());
        JsonObject status = obj("applyNo", str(d, "applyNo"), "id", d.get("id").getAsLong(), "personId", u.personId);
        if (page.equals("4") && "1".equals(str(in, "applyStatus1"))) submit(u, d);
        return status;
    }

    private void submit(User u, JsonObject d) {
        if (str(d, "principal").isEmpty() || str(d, "tenor").isEmpty() || str(d, "productId").isEmpty())
            throw new Fail(422, "申请资料不完整，请填写借款金额和期限");
        Loan l = new Loan();
        l.principal = amount(str(d, "principal"));
        JsonObject[] gt = product(str(d, "productId"));
        if (!str(d, "tenor").equals(str(gt[1], "period"))) throw new Fail(422, "借款期限与产品不符");
        if (l.principal.compareTo(gt[0].get("minAmount").getAsBigDecimal()) < 0 || l.principal.compareTo(gt[0].get("maxAmount").getAsBigDecimal()) > 0)
            throw new Fail(422, "借款金额超出产品额度范围");
        l.id = d.get("id").getAsLong();
        l.applyNo = str(d, "applyNo");
        l.usage = str(d, "usageCode");
        l.applied = System.currentTimeMillis();
        l.term = gt[1];
        l.period = gt[1].get("period").getAsInt();
        l.monthly = monthly(l.principal, gt[1]);
        u.loans.add(l);
        u.draft = null;
        if (autoApprove) approve(u);
    }

    /** Approves every APPLY loan of the user with this phone number (or user id); returns how many. */
    int approve(String phoneOrUserId) {
        User u = byPhone.containsKey(phoneOrUserId) ? byPhone.get(phoneOrUserId) : byId.get(phoneOrUserId);
        if (u == null) throw new IllegalArgumentException("no such user: " + phoneOrUserId);
        return approve(u);
    }

    private int approve(User u) {
        int n = 0;
        for (Loan l : u.loans) {
            if (l.state != 1) continue;
            l.state = 4;
            l.started = System.currentTimeMillis();
            l.contractNo = "HT" + l.applyNo;
            l.due = new long[l.period];
            Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            for (int i = 0; i < l.period; i++) {
                c.setTimeInMillis(l.started);
                c.add(Calendar.MONTH, i + 1);
                l.due[i] = c.getTimeInMillis();
            }
            u.txs.add(obj("transaction_id", "T" + (++seq), "date", date(l.started),
                    "amount", l.principal.setScale(2).toPlainString(), "description", "放款 " + l.contractNo));
            n++;
        }
        return n;
    }

    private static boolean overdue(Loan l) { return l.state == 4 && l.due[0] < System.currentTimeMillis(); }

    private static Loan processing(User u) {
        for (Loan l : u.loans) if (l.state == 1 || l.state == 8 || l.state == 9) return l;
        return null;
    }

    private JsonObject loanJson(User u, Loan l) {
        return obj("loan_id", "" + l.id, "applyNo", l.applyNo, "personId", "" + u.personId, "apply_time", date(l.applied),
                "start_time", l.started, "end_time", l.due.length == 0 ? 0 : l.due[l.period - 1],
                "payed_amount", 0.0, "total_amount", l.principal.setScale(2).toPlainString(),
                "monthly_repayment_amount", l.monthly.doubleValue(), "current_installment", l.due.length == 0 ? 0 : 1,
                "total_installments", l.period, "status", overdue(l) ? 7 : l.state);
    }

    JsonArray loans(User u) {
        JsonArray a = new JsonArray();
        for (int i = u.loans.size() - 1; i >= 0; i--) a.add(loanJson(u, u.loans.get(i)));
        return a;
    }

    JsonObject processingJson(User u) {
        Loan l = processing(u);
        return obj("processing", l != null, "data", l == null ? null : loanJson(u, l));
    }

    /** The approved loan whose first (unpaid) installment is due first. */
    JsonObject repayment(User u) {
        Loan b = null;
        for (Loan l : u.loans) if (l.state == 4 && (b == null || l.due[0] < b.due[0])) b = l;
        return obj("repayment_status", b != null, "expire_date", date(b == null ? System.currentTimeMillis() : b.due[0]),
                "amount", b == null ? "0.00" : b.monthly.toPlainString(), "contract_status", b == null ? 0 : overdue(b) ? 7 : 4);
    }

    JsonArray plans(User u) {
        JsonArray a = new JsonArray();
        for (Loan l : u.loans)
            if (l.contractNo != null)
                a.add(obj("contract_no", l.contractNo, "repayment_time", date(l.due[0]), "contract_status", overdue(l) ? "已逾期" : "还款中",
                        "repayment_total_amount", l.monthly.multiply(BigDecimal.valueOf(l.period)).doubleValue()));
        return a;
    }

    JsonArray installments(User u, String contractNo) {
        for (Loan l : u.loans) {
            if (!contractNo.equals(l.contractNo)) continue;
            JsonArray a = new JsonArray();
            for (int i = 0; i < l.period; i++)
                a.add(obj("contract_no", l.contractNo, "repayment_time", date(l.due[i]), "repayment_amount", l.monthly.doubleValue(),
                        "amount_type", "本息", "contract_status", l.due[i] < System.currentTimeMillis() ? "逾期" : "未还"));
            return a;
        }
        throw new Fail(404, "合同不存在");
    }

    JsonArray transactions(User u) {
        JsonArray a = new JsonArray();
        for (int i = u.txs.size() - 1; i >= 0; i--) a.add(u.txs.get(i));
        return a;
    }

    /** Label, value, label, value... of the stored loan with this loan_id or applyNo (any user), or null. */
    List<String> contract(String applyId) {
        for (User u : byId.values())
            for (Loan l : u.loans) {
                if (!applyId.equals("" + l.id) && !applyId.equals(l.applyNo)) continue;
                List<String> r = new ArrayList<String>(Arrays.asList("合同编号", l.contractNo == null ? "审核中" : l.contractNo,
                        "申请编号", l.applyNo, "借款人", str(u.json, "realname"), "身份证号码", str(u.json, "id_card"), "手机号", u.phone,
                        "收款银行卡", str(u.json, "bankName") + " " + str(u.json, "bank_card_number"), "产品", str(l.term, "productName"),
                        "借款本金", l.principal.setScale(2) + " 元", "借款期限", l.period + " 个月", "每月还款", l.monthly + " 元",
                        "借款用途", l.usage, "申请时间", date(l.applied)));
                if (l.due.length > 0) r.addAll(Arrays.asList("首期还款日", date(l.due[0]), "末期还款日", date(l.due[l.period - 1])));
                return r;
            }
        return null;
    }

    private static String need(Map<String, String> p, String key, String label) {
        String value = opt(p, key);
        if (value.isEmpty()) throw new Fail(400, label + "不能为空");
        return value;
    }

    private static String opt(Map<String, String> p, String key) {
        String value = p.get(key);
        return value == null ? "" : value.trim();
    }

    private static BigDecimal amount(String s) {
        try {
            BigDecimal amount = new BigDecimal(s);
            if (amount.signum() > 0) return amount;
        } catch (NumberFormatException ignored) { }
        throw new Fail(400, "借款金额错误");
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString().trim();
    }

    private static JsonObject copy(JsonObject o) { return new JsonParser().parse(o.toString()).getAsJsonObject(); }
}
