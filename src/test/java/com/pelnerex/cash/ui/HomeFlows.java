/*
 * Setup helpers shared by the data and UI tests: they create users on the test server through the
 * app's own providers, keep the logged-in user in UserAccountStore, and find fragments and drive
 * views by id. register builds on registerOnServer and store, and registerComplete adds
 * completeProfile on top. Each step blocks on Await.value, so the next step sees the server's
 * answer.
 */
package com.pelnerex.cash.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.pelnerex.cash.Await;
import com.pelnerex.cash.CashApp;
import com.pelnerex.cash.TestServer;
import com.pelnerex.cash.data.ServiceLocator;
import com.pelnerex.cash.data.api.model.User;
import com.pelnerex.cash.util.Digests;

import java.security.SecureRandom;

import org.robolectric.RuntimeEnvironment;

/** Set-up steps of the home-area tests: users on the stand-in server; fragments, clicks and typing on a screen. */
public final class HomeFlows {
    /**
     * Every user made by register gets this password, so tests can log in again with it.
     */
    public static final String PASSWORD = "abc12345";
    private static final SecureRandom RANDOM = new SecureRandom();

    private HomeFlows() {
    }

    public static ServiceLocator data() {
        return CashApp.from(RuntimeEnvironment.getApplication()).getDataComponent();
    }

    /** Registers the phone number on the server with the password, with the SMS code it sent; stores nothing. */
    public static User registerOnServer(String phone, String password) throws Exception {
        TestServer.get();
        Await.value(data().getCaptchaProvider().registerCaptcha(phone));
        // The server keeps the code it sent for each phone and purpose, so the test reads the code
        // back instead of receiving an SMS.
        String captcha = TestServer.get().captcha(phone, "register");
        // Only the SHA-256 digest of the password goes to the server, as in the other login calls
        // of these tests.
        return Await.value(data().getAuthenticateProvider().register("register", phone, Digests.sha256(password), captcha));
    }

    /** Registers a new phone number on the server and stores the user as logged in. */
    public static User register() throws Exception {
        // Three fixed digits plus a zero-padded random eight-digit part give an 11-digit number;
        // String.format pads a draw of 42 to 00000042. The random part keeps the users of one run
        // apart.
        User user = registerOnServer("139" + String.format("%08d", RANDOM.nextInt(100000000)), PASSWORD);
        store(user);
        return user;
    }

    /** A registered user whose real-name authentication is done. */
    public static User registerComplete() throws Exception {
        return completeProfile(register());
    }

    /** Does the user's real-name authentication on the server and stores the answered user. */
    public static User completeProfile(User user) throws Exception {
        User complete = Await.value(data().getUserProvider().realNameAuth(user.userId, "张三", "110105199001011234", "2030-01-01 00:00:00",
                "0", "6222020200112233445", "中国工商银行", "ICBC", "广东省", "440000", "广州市", "440100"));
        store(complete);
        return complete;
    }

    /** The activity's fragment of the given type; fails when it has none. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Returns the first match in the fragment manager's list.
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Clicks, then idles so the debounced listeners take the next click too; says whether a listener took the click. */
    public static boolean click(View root, int id) {
        // performClick returns false when the view has no click listener.
        boolean taken = root.findViewById(id).performClick();
        Await.idle();
        return taken;
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Stores the logged-in user. */
    public static void store(User user) {
        data().getUserAccountStore().setUser(user);
    }
}
