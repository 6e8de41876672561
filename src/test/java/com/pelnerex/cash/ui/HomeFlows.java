package com.pelnerex.cash.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelnerex.cash.CashApp;
import com.pelnerex.cash.TestServer;
import com.pelnerex.cash.data.ServiceLocator;
import com.pelnerex.cash.data.api.model.User;
import com.pelnerex.cash.util.Digests;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.security.SecureRandom;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import rx.Observable;

/** Set-up steps of the home-area tests: users on the stand-in server, and waiting for the app. */
public final class HomeFlows {
    public static final String PASSWORD = "abc12345";
    private static final SecureRandom RANDOM = new SecureRandom();

    private HomeFlows() {
    }

    public static ServiceLocator data() {
        return CashApp.from(RuntimeEnvironment.getApplication()).getDataComponent();
    }

    /** Runs the main looper (advancing its clock) until the condition holds; fails after 5 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The first value of a provider call (they deliver on the main thread); fails on error. */
    @SuppressWarnings("unchecked")
    public static <T> T await(Observable<T> observable) {
        final Object[] box = new Object[2];
        final boolean[] done = {false};
        observable.subscribe(v -> box[0] = v, e -> { box[1] = e; done[0] = true; }, () -> done[0] = true);
        waitFor(() -> done[0]);
        if (box[1] != null) throw new AssertionError((Throwable) box[1]);
        return (T) box[0];
    }

    /** Registers a new phone number on the server and stores the user as logged in. */
    public static User register() throws Exception {
        TestServer.get();
        String phone = "139" + String.format("%08d", RANDOM.nextInt(100000000));
        await(data().getCaptchaProvider().registerCaptcha(phone));
        String captcha = TestServer.get().captcha(phone, "register");
        User user = await(data().getAuthenticateProvider().register("register", phone, Digests.sha256(PASSWORD), captcha));
        store(user);
        return user;
    }

    /** A registered user whose real-name authentication is done. */
    public static User registerComplete() throws Exception {
        User user = register();
        user = await(data().getUserProvider().realNameAuth(user.userId, "张三", "110105199001011234", "2030-01-01 00:00:00",
                "0", "6222020200112233445", "中国工商银行", "ICBC", "广东省", "440000", "广州市", "440100"));
        store(user);
        return user;
    }

    /** Stores the logged-in user. */
    public static void store(User user) {
        data().getAppHelper().setUser(user);
    }

    /** Submits a loan application for the user (signed as the app signs its requests). */
    public static void applyLoan(User user) throws Exception {
        long ts = System.currentTimeMillis();
        Request request = new Request.Builder().url(TestServer.get().baseUrl() + "/loans")
                .header("X-Timestamp", "" + ts)
                .header("X-User-Id", user.userId)
                .header("X-Signature", Digests.sha256("POST /loans " + ts + " " + user.userId))
                .post(new FormEncodingBuilder().add("loans",
                        "{\"page\":\"4\",\"applyStatus1\":\"1\",\"principal\":\"1000\",\"tenor\":\"3\",\"productId\":\"101\"}").build())
                .build();
        assertEquals(200, new OkHttpClient().newCall(request).execute().code());
    }
}
