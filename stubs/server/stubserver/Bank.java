// Stand-in for the com.pelnerex.cash app's backend, which can't be had: in-memory state (users,
// sessions, captchas, drafts, loans, plans, transactions) and its rules.
// Loan rule: a submitted application becomes a loan in state 1 (APPLY). While a user has a loan in
// state 1, 8 or 9, /users/{id}/processing answers true with it and new applications are refused.
// approve() (or autoApprove) moves a user's APPLY loans to state 4 (REPAYMENT) with a plan
// (contract "HT"+applyNo, one installment a month, first due a month after approval) and a
// disbursement transaction. An approved loan with an unpaid installment past due reports 7 (OVERDUE).
package stubserver;

import static stubserver.StubServer.date;
import static stubserver.StubServer.obj;

import com.google.gson.*;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.*;

final class Bank {
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    static final class User {
        final String id, phone;
        final long personId;
        String hash, name = "", idCard = "", card = "", expire = "", lifetime = "", bankName = "", bankCode = "",
                provName = "", provCode = "", cityName = "", cityCode = "";
        JsonObject draft;
        final List<Loan> loans = new ArrayList<Loan>();
        final List<JsonObject> txs = new ArrayList<JsonObject>();
        User(String id, String phone, long personId) { this.id = id; this.phone = phone; this.personId = personId; }
    }

    static final class Loan {
        long id, personId, applied, started, ended;
        String applyNo, contractNo;
        int state = 1, period;
        BigDecimal principal, monthly;
        JsonObject term, application;
        long[] due = new long[0];
        boolean[] paid = new boolean[0];
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> byId = new HashMap<String, User>(), byPhone = new HashMap<String, User>();
    private final Set<String> sessions = new HashSet<String>();
    private final Map<String, String[]> captchas = new HashMap<String, String[]>(); // "phone purpose" -> {code, millis}
    final JsonArray groups = StubServer.json("products.json").getAsJsonObject().getAsJsonArray("products");
    private final Map<String, JsonObject[]> terms = new HashMap<String, JsonObject[]>(); // term productId -> {group, term}
    private final String base;
    private long seq = 1000;
    boolean autoApprove = Boolean.getBoolean("stub.autoApprove");

    Bank(String base) {
        this.base = base;
        for (JsonElement g : groups)
            for (JsonElement t : g.getAsJsonObject().getAsJsonArray("terms"))
                terms.put(str(t.getAsJsonObject(), "productId"), new JsonObject[]{g.getAsJsonObject(), t.getAsJsonObject()});
    }

    // ---- captchas, accounts, sessions ----

    synchronized JsonObject issueCaptcha(String phone, String purpose) {
        if (!phone.matches("1\\d{10}")) throw new Fail(422, "手机号格式错误");
        if (purpose.equals("register") == byPhone.containsKey(phone))
            throw new Fail(422, byPhone.containsKey(phone) ? "该手机号已注册" : "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        captchas.put(phone + " " + purpose, new String[]{code, String.valueOf(System.currentTimeMillis())});
        System.out.println("captcha " + purpose + " " + phone + " " + code);
        return obj("message", "验证码已发送");
    }

    synchronized String captcha(String phone, String purpose) {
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

    synchronized JsonObject authenticate(Map<String, String> p) {
        String action = p.get("action"), phone = need(p, "phoneNumber", "手机号"), hash = need(p, "password", "密码").toLowerCase();
        User u = byPhone.get(phone);
        if ("register".equals(action)) {
            if (u != null) throw new Fail(422, "该手机号已注册");
            useCaptcha(phone, "register", p.get("captcha"));
            long n = ++seq;
            u = new User("U" + n, phone, 500000 + n);
            byId.put(u.id, u);
            byPhone.put(phone, u);
        } else if (!"login".equals(action)) {
            throw new Fail(400, "不支持的操作: " + action);
        } else if (u == null) {
            throw new Fail(422, "用户不存在");
        } else if (!u.hash.equals(hash)) {
            throw new Fail(422, "密码错误");
        }
        u.hash = hash;
        sessions.add(u.id);
        return userJson(u);
    }

    /** The user with a live session named by the X-User-Id header, else 401. */
    synchronized User session(String userId) {
        if (userId == null || userId.isEmpty()) throw new Fail(401, "请先登录");
        if (!sessions.contains(userId)) throw new Fail(401, "登录已失效，请重新登录");
        return byId.get(userId);
    }

    synchronized JsonObject logout(User u) {
        sessions.remove(u.id);
        return obj("message", "已退出登录");
    }

    synchronized JsonObject forgetPassword(Map<String, String> p) {
        String phone = need(p, "phoneNumber", "手机号"), hash = need(p, "password", "新密码").toLowerCase();
        if (!byPhone.containsKey(phone)) throw new Fail(422, "该手机号未注册");
        useCaptcha(phone, "forget_password", p.get("captcha"));
        byPhone.get(phone).hash = hash;
        return obj("message", "密码已重置");
    }

    synchronized JsonObject updatePassword(User u, Map<String, String> p) {
        String old = need(p, "password", "原密码").toLowerCase(), hash = need(p, "new_password", "新密码").toLowerCase();
        if (!u.hash.equals(old)) throw new Fail(422, "原密码错误");
        u.hash = hash;
        return obj("message", "密码已修改");
    }

    synchronized JsonObject realNameAuth(User u, Map<String, String> p) {
        String name = need(p, "username", "姓名"), id = need(p, "id_card", "身份证号码").toUpperCase();
        String card = need(p, "bank_card_number", "银行卡号").replace(" ", "");
        if (!id.matches("\\d{17}[\\dX]|\\d{15}")) throw new Fail(422, "身份证号码格式错误");
        if (!card.matches("\\d{12,19}")) throw new Fail(422, "银行卡号格式错误");
        u.name = name; u.idCard = id; u.card = card;
        u.expire = opt(p, "expire"); u.lifetime = opt(p, "valid_for_lifetime");
        u.bankName = opt(p, "bankName"); u.bankCode = opt(p, "bankCode");
        u.provName = opt(p, "bankProvince"); u.provCode = opt(p, "bankProvinceCode");
        u.cityName = opt(p, "bankCity"); u.cityCode = opt(p, "bankCityCode");
        return userJson(u);
    }

    synchronized JsonObject userJson(User u) {
        return obj("user_id", u.id, "phone_number", u.phone, "username", u.name, "realname", u.name,
                "bank_card_number", u.card, "id_card", u.idCard, "status", "1", "avatar", StubServer.image(base, "avatar"),
                "bankProvinceName", u.provName, "bankCityName", u.cityName, "bankProvinceCode", u.provCode,
                "bankCityCode", u.cityCode, "bankName", u.bankName, "bankCode", u.bankCode);
    }

    // ---- products ----

    synchronized JsonObject employee() {
        JsonArray items = new JsonArray();
        int min = Integer.MAX_VALUE, max = 0;
        for (JsonElement e : groups) {
            JsonObject g = e.getAsJsonObject();
            JsonArray team = new JsonArray();
            for (JsonElement t : g.getAsJsonArray("terms")) {
                JsonObject o = t.getAsJsonObject();
                team.add(obj("productId", o.get("productId").getAsInt(), "period", o.get("period").getAsInt(),
                        "productName", str(o, "productName"), "proGroupId", str(g, "proGroupId"), "proGroupName", str(g, "proGroupName"),
                        "productGroupCode", str(g, "productGroupCode"), "monthlyInterestRate", str(o, "monthlyInterestRate"),
                        "monthlyFeeRate", str(o, "monthlyFeeRate")));
            }
            min = Math.min(min, g.get("minAmount").getAsInt());
            max = Math.max(max, g.get("maxAmount").getAsInt());
            items.add(obj("productId", str(g, "productId"), "minAmount", str(g, "minAmount"), "maxAmount", str(g, "maxAmount"), "team", team));
        }
        return obj("objects", items, "allMinAmount", items.size() == 0 ? 0 : min, "allMaxAmount", max);
    }

    /** {group, term} for a term productId, else 400. */
    synchronized JsonObject[] term(String productId) {
        JsonObject[] gt = terms.get(productId == null ? "" : productId.trim());
        if (gt == null) throw new Fail(400, "产品不存在");
        return gt;
    }

    static BigDecimal monthly(BigDecimal principal, JsonObject term) {
        BigDecimal rate = term.get("monthlyInterestRate").getAsBigDecimal().add(term.get("monthlyFeeRate").getAsBigDecimal());
        return principal.divide(term.get("period").getAsBigDecimal(), 10, RoundingMode.HALF_UP)
                .add(principal.multiply(rate)).setScale(2, RoundingMode.HALF_UP);
    }

    synchronized JsonObject quote(Map<String, String> p) {
        BigDecimal principal = amount(p.get("principal"));
        JsonObject[] gt = term(p.get("productId"));
        BigDecimal fee = "1".equals(p.get("isSafePlan"))
                ? principal.multiply(gt[0].get("insuranceRate").getAsBigDecimal()).setScale(2, RoundingMode.HALF_UP) : BigDecimal.ZERO;
        return obj("repayMoneyMonth", monthly(principal, gt[1]).toPlainString(), "fee", fee.toPlainString());
    }

    // ---- applications and loans ----

    synchronized JsonObject spec(User u) {
        return u.draft == null ? new JsonObject() : new JsonParser().parse(u.draft.toString()).getAsJsonObject();
    }

    synchronized JsonObject apply(User u, Map<String, String> p) {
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
        JsonObject d = u.draft, status = obj("applyNo", str(d, "applyNo"), "id", d.get("id").getAsLong(), "personId", u.personId);
        for (Map.Entry<String, JsonElement> e : in.entrySet())
            if (!e.getKey().matches("id|applyNo|personId") && !e.getValue().isJsonNull()) d.add(e.getKey(), e.getValue());
        if (page.equals("4") && "1".equals(str(in, "applyStatus1"))) submit(u, d);
        return status;
    }

    private void submit(User u, JsonObject d) {
        if (str(d, "principal").isEmpty() || str(d, "tenor").isEmpty() || str(d, "productId").isEmpty())
            throw new Fail(422, "申请资料不完整，请填写借款金额和期限");
        Loan l = new Loan();
        l.principal = amount(str(d, "principal"));
        JsonObject[] gt = term(str(d, "productId"));
        if (!str(d, "tenor").equals(str(gt[1], "period"))) throw new Fail(422, "借款期限与产品不符");
        if (l.principal.compareTo(gt[0].get("minAmount").getAsBigDecimal()) < 0 || l.principal.compareTo(gt[0].get("maxAmount").getAsBigDecimal()) > 0)
            throw new Fail(422, "借款金额超出产品额度范围");
        l.id = d.get("id").getAsLong();
        l.applyNo = str(d, "applyNo");
        l.personId = u.personId;
        l.applied = System.currentTimeMillis();
        l.period = gt[1].get("period").getAsInt();
        l.term = gt[1];
        l.monthly = monthly(l.principal, gt[1]);
        l.application = d;
        u.loans.add(l);
        u.draft = null;
        if (autoApprove) approve(u);
    }

    /** Approves every APPLY loan of the user with this phone number (or user id); returns how many. */
    synchronized int approve(String phoneOrUserId) {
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
            l.paid = new boolean[l.period];
            Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            for (int i = 0; i < l.period; i++) {
                c.setTimeInMillis(l.started);
                c.add(Calendar.MONTH, i + 1);
                l.due[i] = c.getTimeInMillis();
            }
            l.ended = l.due[l.period - 1];
            u.txs.add(obj("transaction_id", "T" + (++seq), "date", date(l.started),
                    "amount", l.principal.setScale(2).toPlainString(), "description", "放款 " + l.contractNo));
            n++;
        }
        return n;
    }

    /** Index of the first unpaid installment, or -1. */
    private static int next(Loan l) {
        for (int i = 0; i < l.paid.length; i++) if (!l.paid[i]) return i;
        return -1;
    }

    private static int state(Loan l) {
        int i = next(l);
        return l.state != 4 ? l.state : i < 0 ? 6 : l.due[i] < System.currentTimeMillis() ? 7 : 4;
    }

    private static Loan processing(User u) {
        for (Loan l : u.loans) if (l.state == 1 || l.state == 8 || l.state == 9) return l;
        return null;
    }

    private static BigDecimal sum(Loan l, boolean paid) {
        BigDecimal s = BigDecimal.ZERO;
        for (boolean b : l.paid) if (b == paid) s = s.add(l.monthly);
        return s;
    }

    private static JsonObject loanJson(Loan l) {
        return obj("loan_id", String.valueOf(l.id), "applyNo", l.applyNo, "personId", String.valueOf(l.personId),
                "apply_time", date(l.applied), "start_time", l.started, "end_time", l.ended,
                "payed_amount", sum(l, true).doubleValue(), "total_amount", l.principal.setScale(2).toPlainString(),
                "monthly_repayment_amount", l.monthly.doubleValue(), "current_installment", next(l) + 1,
                "total_installments", l.period, "status", state(l));
    }

    synchronized JsonArray loans(User u) {
        JsonArray a = new JsonArray();
        for (int i = u.loans.size() - 1; i >= 0; i--) a.add(loanJson(u.loans.get(i)));
        return a;
    }

    synchronized JsonObject processingJson(User u) {
        Loan l = processing(u);
        return obj("processing", l != null, "data", l == null ? null : loanJson(l));
    }

    /** The approved loan whose next unpaid installment is due first. */
    synchronized JsonObject repayment(User u) {
        Loan b = null;
        for (Loan l : u.loans)
            if (l.state == 4 && next(l) >= 0 && (b == null || l.due[next(l)] < b.due[next(b)])) b = l;
        return obj("repayment_status", b != null, "expire_date", date(b == null ? System.currentTimeMillis() : b.due[next(b)]),
                "amount", b == null ? "0.00" : b.monthly.toPlainString(), "contract_status", b == null ? 0 : state(b));
    }

    synchronized JsonArray plans(User u) {
        JsonArray a = new JsonArray();
        for (Loan l : u.loans) {
            if (l.contractNo == null) continue;
            int i = next(l), s = state(l);
            a.add(obj("contract_no", l.contractNo, "repayment_time", date(l.due[i < 0 ? l.period - 1 : i]),
                    "contract_status", s == 7 ? "已逾期" : s == 6 ? "已结清" : "还款中", "repayment_total_amount", sum(l, false).doubleValue()));
        }
        return a;
    }

    synchronized JsonArray installments(User u, String contractNo) {
        for (Loan l : u.loans) {
            if (!contractNo.equals(l.contractNo)) continue;
            JsonArray a = new JsonArray();
            for (int i = 0; i < l.period; i++)
                a.add(obj("contract_no", l.contractNo, "repayment_time", date(l.due[i]), "repayment_amount", l.monthly.doubleValue(),
                        "amount_type", "本息", "contract_status", l.paid[i] ? "已还" : l.due[i] < System.currentTimeMillis() ? "逾期" : "未还"));
            return a;
        }
        throw new Fail(404, "合同不存在");
    }

    synchronized JsonArray transactions(User u) {
        JsonArray a = new JsonArray();
        for (int i = u.txs.size() - 1; i >= 0; i--) a.add(u.txs.get(i));
        return a;
    }

    /** Label/value rows of the stored loan with this loan_id or applyNo (any user), or null. */
    synchronized List<String> contract(String applyId) {
        for (User u : byId.values())
            for (Loan l : u.loans) {
                if (!String.valueOf(l.id).equals(applyId) && !l.applyNo.equals(applyId)) continue;
                List<String> r = new ArrayList<String>(Arrays.asList("合同编号", l.contractNo == null ? "审核中" : l.contractNo,
                        "申请编号", l.applyNo, "借款人", u.name, "身份证号码", u.idCard, "手机号", u.phone,
                        "收款银行卡", u.bankName + " " + u.card, "产品", str(l.term, "productName"),
                        "借款本金", l.principal.setScale(2) + " 元", "借款期限", l.period + " 个月", "每月还款", l.monthly + " 元",
                        "借款用途", str(l.application, "usageCode"), "申请时间", date(l.applied)));
                for (int i = 0; i < l.due.length; i++) r.addAll(Arrays.asList("第" + (i + 1) + "期", date(l.due[i]) + " " + l.monthly + " 元"));
                return r;
            }
        return null;
    }

    // ---- helpers ----

    private static String need(Map<String, String> p, String key, String label) {
        if (opt(p, key).isEmpty()) throw new Fail(400, label + "不能为空");
        return opt(p, key);
    }

    private static String opt(Map<String, String> p, String key) {
        return p.get(key) == null ? "" : p.get(key).trim();
    }

    private static BigDecimal amount(String s) {
        try {
            if (new BigDecimal(s.trim()).signum() > 0) return new BigDecimal(s.trim());
        } catch (RuntimeException ignored) { }
        throw new Fail(400, "借款金额错误");
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString().trim();
    }
}
