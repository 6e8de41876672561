package com.pelnerex.cash.ui.record;


import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelnerex.cash.TestServer;
import com.pelnerex.cash.data.api.model.User;
import com.pelnerex.cash.util.Digests;
import com.pelnerex.cash.util.UserAccountStore;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/** Users and loans made on the stand-in server over signed HTTP, plus waiting and view helpers. */
public final class LoanFixture {
    private static int seq = (int) (System.nanoTime() % 1000000);

    public final String phone;
    public final User user;

    private LoanFixture(String phone, User user) {
        this.phone = phone;
        this.user = user;
    }

    /** A new user registered on the stand-in (real-name data filled when complete), logged into the app. */
    public static LoanFixture newUser(boolean complete) throws Exception {
        String phone = String.format("137%08d", ++seq);
        call("GET", "/captcha/" + phone + "/register", null, null);
        String captcha = TestServer.get().captcha(phone, "register");
        JsonObject u = call("POST", "/authenticate", null, "action=register&phoneNumber=" + phone + "&password=5e884898da28047151d0e56f8dc6292773603d0d&captcha=" + captcha);
        String id = u.get("user_id").getAsString();
        if (complete) {
            u = call("POST", "/users/" + id + "/real_name_auth", id, "username=" + URLEncoder.encode("张三", "UTF-8")
                    + "&id_card=11010119900101123X&bank_card_number=6222020200112233445&bankName=" + URLEncoder.encode("工商银行", "UTF-8"));
        }
        User user = new Gson().fromJson(u, User.class);
        UserAccountStore.getInstance(RuntimeEnvironment.getApplication()).setUser(user);
        return new LoanFixture(phone, user);
    }

    /** A new complete user with an applied 1000 yuan, 3-month loan that the stand-in approved. */
    public static LoanFixture approvedLoan() throws Exception {
        return newUser(true).applyAndApprove();
    }

    /** This user applies on the stand-in for a 1000 yuan, 3-month loan, which is then approved. */
    public LoanFixture applyAndApprove() throws Exception {
        apply(user.userId);
        TestServer.get().approve(phone);
        return this;
    }

    /** The user applies on the stand-in for a 1000 yuan, 3-month loan, which stays in review. */
    public static void apply(String userId) throws Exception {
        String loan = "{\"page\":\"4\",\"applyStatus1\":\"1\",\"principal\":\"1000\",\"tenor\":\"3\",\"productId\":\"101\"}";
        call("POST", "/loans", userId, "loans=" + URLEncoder.encode(loan, "UTF-8"));
    }

    static JsonObject call(String method, String path, String uid, String form) throws Exception {
        String ts = String.valueOf(System.currentTimeMillis());
        HttpURLConnection c = (HttpURLConnection) new URL(TestServer.get().baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("X-Timestamp", ts);
        c.setRequestProperty("X-Signature", Digests.sha256(method + " " + path + " " + ts + " " + (uid == null ? "" : uid)));
        if (uid != null) c.setRequestProperty("X-User-Id", uid);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes("UTF-8"));
        }
        String body = read(c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream());
        if (c.getResponseCode() != 200) throw new AssertionError(method + " " + path + " -> " + c.getResponseCode() + " " + body);
        return new JsonParser().parse(body).getAsJsonObject();
    }

    public static String get(String url) throws Exception {
        return read(new URL(url).openStream());
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        in.close();
        return out.toString("UTF-8");
    }

    /** The texts of the TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }
}
