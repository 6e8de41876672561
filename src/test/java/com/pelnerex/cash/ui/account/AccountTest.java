/*
 * Drives AccountActivity with its register and login fragments, ForgetPasswordActivity and the
 * version check against the test server, and reads the results through Robolectric shadows of
 * toasts, dialogs, notifications, connectivity and started activities. SMS codes come from the
 * server's record of what it sent and reach the screens as SMS_RECEIVED broadcasts built by sms.
 * Server settings that a test changes are put back in finally. Waits go through idle, until and
 * pause, which give replies from background threads time to reach the main looper.
 */
package com.pelnerex.cash.ui.account;

import static com.pelnerex.cash.Await.idle;
import static com.pelnerex.cash.Await.until;
import static com.pelnerex.cash.ui.HomeFlows.click;
import static com.pelnerex.cash.ui.HomeFlows.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelnerex.cash.Await;
import com.pelnerex.cash.CashApp;
import com.pelnerex.cash.R;
import com.pelnerex.cash.TestServer;
import com.pelnerex.cash.data.ServiceLocator;
import com.pelnerex.cash.data.api.model.User;
import com.pelnerex.cash.data.cache.Prefs;
import com.pelnerex.cash.ui.HomeActivity;
import com.pelnerex.cash.ui.HomeFlows;
import com.pelnerex.cash.ui.html.HtmlActivity;
import com.pelnerex.cash.ui.misc.CustomDialog;
import com.pelnerex.cash.util.Digests;
import com.pelnerex.cash.util.UserAccountStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import stubserver.StubServer;

/** The account screen's jobs against the stand-in server: register, log in, reset, update, leave. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The test server: tests read SMS codes from it and change its version settings.
     */
    private final StubServer server = TestServer.get();
    private final Context app = RuntimeEnvironment.getApplication();
    private final ServiceLocator data = CashApp.from(app).getDataComponent();

    /** FileProvider caches its roots statically, and each test here has a files dir of its own. */
    @Before
    public void forgetFileProviderRoots() {
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    @Test
    public void registerWithSmsCodeOpensHome() throws Exception {
        String phone = "13712340001";
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        // The screen opens on the login tab, page 1, so the test turns to the register tab first.
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        RegisterFragment fragment = fragment(activity, RegisterFragment.class);
        View view = fragment.getView();
        type(view, R.id.phone, phone);
        click(view, R.id.get_captcha);
        // The code button disabling itself shows that the code request went out.
        until(() -> !fragment.getCaptchaView.isEnabled());
        assertToast(R.string.login_sms_code_sent);
        String code = server.captcha(phone, "register");
        // The broadcast carries the server's real code inside longer text, and the fragment's
        // receiver must pull the code out into captchaView.
        activity.sendBroadcast(sms("【现金贷】您的注册验证码是" + code + "，10分钟内有效。"));
        idle();
        assertEquals(code, fragment.captchaView.getText().toString());

        type(view, R.id.password, "abc123");
        // oldPwd toggles password masking; a second click must bring the mask back.
        click(view, R.id.oldPwd);
        assertFalse(fragment.passwordView.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(view, R.id.oldPwd);
        assertTrue(fragment.passwordView.getTransformationMethod() instanceof PasswordTransformationMethod);

        // The notice link opens the registration agreement in HtmlActivity, which loads the page
        // from the test server.
        click(view, R.id.notice);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
        HtmlActivity html = Robolectric.buildActivity(HtmlActivity.class, page).setup().get();
        TextView title = (TextView) html.getSupportActionBar().getCustomView().findViewById(R.id.title);
        assertEquals("注册协议", title.getText().toString());
        assertEquals("http://127.0.0.1:8089/web/register_agreement.html",
                shadowOf((WebView) html.findViewById(R.id.html)).getLastLoadedUrl());

        // The agreement box must be ticked before register sends anything.
        click(view, R.id.agree);
        click(view, R.id.register);
        assertHomeOpened(activity, phone, R.string.login_register_success_hint);
    }

    @Test
    public void registerChecksPhonePasswordCodeAgreementAndNetwork() {
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        View view = fragment(activity, RegisterFragment.class).getView();
        // The checks run in a fixed order, and each step below fixes one field to reach the next
        // check: seven digits fail the phone check for both the code button and register.
        type(view, R.id.phone, "1371234");
        click(view, R.id.get_captcha);
        assertToast(R.string.login_hint_phone_number);
        click(view, R.id.register);
        assertToast(R.string.login_hint_phone_number);
        type(view, R.id.phone, "13712340009");
        click(view, R.id.register);
        assertToast(R.string.pwd_hint3);
        // Four characters, letters only and digits only all fail with the same hint.
        for (String weak : new String[]{"ab1!", "abcdefg", "1234567"}) {
            type(view, R.id.password, weak);
            click(view, R.id.register);
            assertToast(R.string.pwd_hint3);
        }
        // Seven characters mixing letters and a symbol pass, so the next failure is the missing
        // SMS code.
        type(view, R.id.password, "abcdef!");
        click(view, R.id.register);
        assertToast(R.string.hint_sms_code);
        type(view, R.id.password, "abc123");
        // A three-character code with a letter is rejected; six digits pass and stop at the
        // agreement.
        type(view, R.id.captcha, "12a");
        click(view, R.id.register);
        assertToast(R.string.hint_sms_code);
        type(view, R.id.captcha, "123456");
        click(view, R.id.register);
        assertToast(R.string.register_agree_hint);
        click(view, R.id.agree);
        // The network is checked last: with no active network, register stops with
        // network_unavailable.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(view, R.id.register);
        assertToast(R.string.network_unavailable);
    }

    @Test
    public void loginPrefillsPhoneShowsServerErrorAndOpensHome() throws Exception {
        String phone = "13712340002";
        HomeFlows.registerOnServer(phone, "abc123");
        // The saved phone number prefills the login form.
        Prefs.putString("phone_number", phone);
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        LoginFragment fragment = fragment(activity, LoginFragment.class);
        View view = fragment.getView();
        assertEquals(phone, fragment.phoneView.getText().toString());

        // Ten digits fail locally with error_invalid_phone.
        type(view, R.id.phone, "1371234000");
        click(view, R.id.login);
        assertToast(R.string.error_invalid_phone);
        type(view, R.id.phone, phone);
        click(view, R.id.login);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        type(view, R.id.password, "abc12");
        click(view, R.id.login);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();

        type(view, R.id.password, "wrong123");
        // performClick without idling catches the progress dialog while the request is in flight;
        // the dialog must close once the error toast appears, and no user may be stored.
        view.findViewById(R.id.login).performClick();
        assertTrue(fragment.progressDialog.isShowing());
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(fragment.progressDialog.isShowing());
        assertNull(UserAccountStore.getInstance(app).getUser());

        type(view, R.id.password, "abc123");
        click(view, R.id.login);
        assertHomeOpened(activity, phone, R.string.login_success);
    }

    @Test
    public void forgotPasswordResetsOnServerWithSmsCode() throws Exception {
        String phone = "13712340003";
        HomeFlows.registerOnServer(phone, "abc123");
        Prefs.putString("phone_number", phone);
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // The register fragment is looked up now so that its code field can be checked after the
        // broadcast.
        RegisterFragment register = fragment(activity, RegisterFragment.class);
        // The forgot-password link starts ForgetPasswordActivity, which must show the saved phone.
        click(fragment(activity, LoginFragment.class).getView(), R.id.forget_password);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), intent.getComponent().getClassName());

        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, intent).setup().get();
        assertEquals(phone, forget.phoneView.getText().toString());
        forget.getCaptchaView.performClick();
        until(() -> !forget.getCaptchaView.isEnabled());
        // Codes are kept per purpose, so this one is the forget_password code.
        String code = server.captcha(phone, "forget_password");
        // Both screens have a receiver; each handler gets the what it waits for (481, 482).
        activity.sendBroadcast(sms("您的验证码为" + code + "，请勿泄露。"));
        idle();
        assertEquals(code, forget.captchaView.getText().toString());
        assertEquals(code, register.captchaView.getText().toString());

        forget.passwordView.setText("xyz789");
        forget.findViewById(R.id.complete).performClick();
        // The screen finishes once the server accepts the new password.
        until(forget::isFinishing);
        assertToast(R.string.modify_password_provided);
        // Logging in with the new password proves the reset reached the server.
        User user = Await.value(data.getAuthenticateProvider().login("login", phone, Digests.sha256("xyz789")));
        assertEquals(phone, user.phoneNumber);
    }

    @Test
    public void optionalUpdateDownloadsWithNotificationOncePerLaunch() {
        try {
            // A latest version of 11002 makes the check offer an update; finally puts 11001 back.
            server.setLatestVersion(11002, "1.1.2");
            AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
            Dialog dialog = awaitUpdateDialog(null);
            assertEquals(app.getString(R.string.update_msg), text(dialog, R.id.layout_dialog_title));
            assertTrue(text(dialog, R.id.layout_dialog_tv_msg).contains("1.1.2"));
            // Confirming closes the dialog and starts a background download, flagged by
            // is_downloading and shown as notification 20121219.
            dialog.findViewById(R.id.layout_dialog_btn_confirm).performClick();
            assertFalse(dialog.isShowing());
            assertTrue(Prefs.getBoolean("is_downloading", false));
            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            assertNotNull(shadowOf(nm).getNotification(20121219));
            // The flag clears when the download ends, and the notification's content intent then
            // installs the file saved under the files dir.
            until(() -> !Prefs.getBoolean("is_downloading", true));
            assertInstalls(shadowOf(shadowOf(nm).getNotification(20121219).contentIntent).getSavedIntent(),
                    new File(activity.getFilesDir(), "1.1.2.apk"));

            // A second account screen in the same run shows no new update dialog, so the latest
            // dialog is still the first one.
            Robolectric.buildActivity(AccountActivity.class).setup();
            pause();
            assertSame(dialog, ShadowDialog.getLatestDialog());
        } finally {
            server.setLatestVersion(11001, "1.1.0");
        }
    }

    @Test
    public void forcedUpdateDownloadsInDialogOrExits() {
        try {
            server.setLatestVersion(11002, "1.1.2");
            // A minimum version equal to the latest makes the update forced, so its dialog can't
            // be cancelled.
            server.setMinimumVersion(11002);
            AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
            Dialog dialog = awaitUpdateDialog(null);
            assertFalse(shadowOf(dialog).isCancelable());
            dialog.findViewById(R.id.layout_dialog_btn_confirm).performClick();
            // Confirming a forced update shows a progress dialog instead of a notification and
            // starts the installer directly when it closes; this file name also carries the
            // version code.
            Dialog progress = ShadowDialog.getLatestDialog();
            assertNotNull(progress.findViewById(R.id.progress_bar));
            until(() -> !progress.isShowing());
            assertInstalls(shadowOf(activity).getNextStartedActivity(), new File(activity.getFilesDir(), "1.1.2_11002.apk"));

            // Clearing is_checked_version lets the next screen check again; this flag is what
            // limits the check to once per launch.
            Prefs.putBoolean("is_checked_version", false);
            AccountActivity second = Robolectric.buildActivity(AccountActivity.class).setup().get();
            // Cancelling a forced update finishes the screen.
            awaitUpdateDialog(dialog).findViewById(R.id.layout_dialog_btn_cancel).performClick();
            assertTrue(second.isFinishing());
        } finally {
            server.setMinimumVersion(0);
            server.setLatestVersion(11001, "1.1.0");
        }
    }

    @Test
    public void closedBeforeTheVersionAnswerShowsNoDialog() {
        try {
            server.setLatestVersion(11002, "1.1.2");
            // RxJavaHooks swaps the io scheduler for a TestScheduler, so the version request only
            // runs at triggerActions, after the screen is destroyed.
            TestScheduler io = new TestScheduler(); // the request waits until the screen is closed
            RxJavaHooks.setOnIOScheduler(scheduler -> io);
            Robolectric.buildActivity(AccountActivity.class).setup().pause().stop().destroy();
            io.triggerActions();
            // Reset before the next request so that it runs on the real io scheduler.
            RxJavaHooks.reset();
            // A direct check waits out a full round trip to the server, and pause then gives the
            // closed screen's late answer time to arrive; no dialog may show.
            Await.value(data.getAppProvider().checkVersion(11001, "360"));
            pause();
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            RxJavaHooks.reset();
            server.setLatestVersion(11001, "1.1.0");
        }
    }

    @Test
    public void backTwiceExitsAndUpToDateShowsNothing() {
        // A user holding only a phone number is enough here; the server's version is current, so
        // nothing is shown.
        UserAccountStore.getInstance(app).setUser(new User.Builder().phoneNumber("13712340004").build());
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        pause();
        assertNull(ShadowDialog.getLatestDialog());
        // The first back press only shows a toast; the second finishes the screen and clears the
        // stored user.
        activity.onBackPressed();
        assertToast(R.string.press_again_to_exit);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNull(UserAccountStore.getInstance(app).getUser());
    }

    // ---- helpers

    private void assertHomeOpened(AccountActivity activity, String phone, int toast) {
        // A one-element array lets the lambda keep the intent it popped.
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertToast(toast);
        assertEquals(phone, Prefs.getString("phone_number", null));
        assertEquals(phone, UserAccountStore.getInstance(app).getUser().phoneNumber);
    }

    /** The package installer's intent, with read access to the downloaded file through the FileProvider. */
    private static void assertInstalls(Intent intent, File file) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The installer gets a FileProvider content URI under the files path, not a file path,
        // together with read permission.
        assertEquals("content://com.pelnerex.cash.fileprovider/files/" + file.getName(), intent.getData().toString());
        // A non-empty file shows that the download actually wrote data.
        assertTrue(file.length() > 0);
    }

    private Dialog awaitUpdateDialog(Dialog previous) {
        // previous skips a dialog still showing from an earlier screen, so the wait ends only on a
        // new CustomDialog.
        until(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog
                && ShadowDialog.getLatestDialog() != previous);
        return ShadowDialog.getLatestDialog();
    }

    /** An SMS_RECEIVED intent holding one GSM SMS-DELIVER PDU with a UCS-2 body. */
    static Intent sms(String body) {
        // UTF-16BE gives two bytes per character, which for these characters is the UCS-2 layout.
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // A fixed header ends with the body length in bytes; ByteArrayOutputStream.write keeps
        // only the low eight bits, so the body must stay under 256 bytes, that is, at most 127
        // characters.
        for (int b : new int[]{0, 4, 6, 0x81, 0x01, 0x96, 0x00, 0, 8, 0x42, 0x10, 0x10, 0x21, 0x43, 0x65, 0, text.length}) {
            pdu.write(b);
        }
        pdu.write(text, 0, text.length);
        // SMS_RECEIVED carries its messages as a pdus array together with the 3gpp format.
        return new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{pdu.toByteArray()}).putExtra("format", "3gpp");
    }

    private static <F extends Fragment> F fragment(AccountActivity activity, Class<F> type) {
        // Idles first so that pending fragment transactions finish before the search.
        idle();
        return HomeFlows.fragment(activity, type);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private void assertToast(int res) {
        assertEquals(app.getString(res), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Ten rounds of idle, a 50 ms sleep and idle again, about half a second in which replies from
     * other threads can reach the main looper.
     */
    private static void pause() {
        for (int i = 0; i < 10; i++) {
            sleep();
        }
    }

    private static void sleep() {
        // Idling both before and after the sleep runs any main-looper work posted while the thread
        // slept.
        idle();
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of being swallowed.
            throw new AssertionError(e);
        }
        idle();
    }
}
