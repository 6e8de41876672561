/*
 * Builds test users through HomeFlows, applies for a 1000 yuan, 3-month loan by a signed HTTP POST
 * to TestServer and then has TestServer approve it. Each request is signed with a SHA-256 of
 * method, path, timestamp and user id. Any reply other than 200 fails the test. It also fetches
 * URLs as text and flattens a view tree into its TextView texts.
 */
package com.pelnerex.cash.ui.record;


import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelnerex.cash.TestServer;
import com.pelnerex.cash.data.api.model.User;
import com.pelnerex.cash.ui.HomeFlows;
import com.pelnerex.cash.util.Digests;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/** Users made on the stand-in server through HomeFlows, loans applied for over signed HTTP, and view helpers. */
public final class LoanFixture {
    public final String phone;
    public final User user;

    private LoanFixture(String phone, User user) {
        this.phone = phone;
        this.user = user;
    }

    /** A new user registered on the stand-in (real-name data filled when complete), logged into the app. */
    public static LoanFixture newUser(boolean complete) throws Exception {
        // The phone is taken from the registered user, so approve can address the same account.
        User user = complete ? HomeFlows.registerComplete() : HomeFlows.register();
        return new LoanFixture(user.phoneNumber, user);
    }

    /** A new complete user with an applied 1000 yuan, 3-month loan that the stand-in approved. */
    public static LoanFixture approvedLoan() throws Exception {
        // Approved loans always belong to a user registered with complete data.
        return newUser(true).applyAndApprove();
    }

    /** This user applies on the stand-in for a 1000 yuan, 3-month loan, which is then approved. */
    public LoanFixture applyAndApprove() throws Exception {
        // The loan is applied for by user id but approved by phone, so it must exist on the server
        // before approve runs.
        apply(user.userId);
        TestServer.get().approve(phone);
        return this;
    }

    /** The user applies on the stand-in for a 1000 yuan, 3-month loan, which stays in review. */
    public static void apply(String userId) throws Exception {
        // The principal of 1000 and tenor of 3 here are what the screen tests expect to see as
        // 1000.00, 3期 and three installments.
        String loan = "{\"page\":\"4\",\"applyStatus1\":\"1\",\"principal\":\"1000\",\"tenor\":\"3\",\"productId\":\"101\"}";
        // The whole loan JSON travels URL-encoded in one form field named "loans".
        call("POST", "/loans", userId, "loans=" + URLEncoder.encode(loan, "UTF-8"));
    }

    /**
     * Builds one request, sends the optional form body, reads the reply and returns it as a JSON
     * object. A non-200 status throws AssertionError with the status and body, and a body that is
     * not a JSON object fails in parsing.
     */
    static JsonObject call(String method, String path, String uid, String form) throws Exception {
        String ts = String.valueOf(System.currentTimeMillis());
        HttpURLConnection c = (HttpURLConnection) new URL(TestServer.get().baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("X-Timestamp", ts);
        // The same timestamp goes into the header and into the signed string, so both must match.
        // With no uid, an empty id is signed and the X-User-Id header is left off.
        c.setRequestProperty("X-Signature", Digests.sha256(method + " " + path + " " + ts + " " + (uid == null ? "" : uid)));
        if (uid != null) c.setRequestProperty("X-User-Id", uid);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes("UTF-8"));
        }
        // HttpURLConnection throws from getInputStream for statuses of 400 and up, so their body
        // is read from the error stream.
        String body = read(c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream());
        if (c.getResponseCode() != 200) throw new AssertionError(method + " " + path + " -> " + c.getResponseCode() + " " + body);
        return new JsonParser().parse(body).getAsJsonObject();
    }

    /**
     * Performs no status check. It fetches a whole page, such as the contract HTML.
     */
    public static String get(String url) throws Exception {
        return read(new URL(url).openStream());
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        // read returns -1 at end of stream, and with a non-empty buffer it never returns 0 before
        // then.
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
