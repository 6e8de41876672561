/*
 * Resets a forgotten password using a phone number, an SMS captcha and a new password. Text
 * watchers copy the three inputs into phone, captchaCode and password as they change.
 * captchaClicked asks the captcha provider for a code, then counts 60 seconds down on the button.
 * toConfirm validates the inputs, and submitReset then sends the phone, the code and the SHA-256
 * hash of the password. An SMS receiver tied to this activity's handler lives from onCreate to
 * onDestroy, and both subscriptions are cancelled when the window detaches.
 */
package com.pelnerex.cash.ui.account;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.pelnerex.cash.R;
import com.pelnerex.cash.data.api.model.Status;
import com.pelnerex.cash.data.cache.Prefs;
import com.pelnerex.cash.data.subscriber.ErrorHandlingSubscriber;
import com.pelnerex.cash.receiver.SmsReceiver;
import com.pelnerex.cash.ui.ToolbarActivity;
import com.pelnerex.cash.ui.misc.LoadingDialog;
import com.pelnerex.cash.ui.widget.DisableClipboardEditText;
import com.pelnerex.cash.util.Digests;
import com.pelnerex.cash.util.StringUtils;
import com.pelnerex.cash.util.StringValidator;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class ForgetPasswordActivity extends ToolbarActivity {

    @Bind(R.id.phone)
    EditText phoneView;

    @Bind(R.id.password)
    DisableClipboardEditText passwordView;

    @Bind(R.id.captcha)
    EditText captchaView;

    @Bind(R.id.get_captcha)
    TextView getCaptchaView;

    @Bind(R.id.old_pwd)
    ImageView oldPwdView;

    /**
     * Set to false on every countdown tick, which makes requestCaptcha return at once; set back to
     * true when a captcha request or the countdown finishes.
     */
    boolean captchaEnabled = true;

    /**
     * True means the next tap on oldPwdView reveals the password and false means it hides it;
     * onOldPwd flips the flag after each tap.
     */
    private boolean passwordVisible = true;

    /**
     * These three fields are filled by the afterTextChanged methods and stay null until the
     * matching field first changes.
     */
    private String phone;

    private String password;

    private String captchaCode;

    private LoadingDialog loadingDialog;

    private final ForgetPasswordHandler handler = new ForgetPasswordHandler(this);

    /**
     * Built with this activity's handler and ForgetPasswordHandler.SMS_CODE; registered in
     * onCreate and unregistered in onDestroy.
     */
    private final SmsReceiver smsReceiver = new SmsReceiver(handler, ForgetPasswordHandler.SMS_CODE);

    private Subscription captchaSubscription;
    Subscription countdownSubscription;

    @Override
    public void onCreate(Bundle instance) {
        super.onCreate(instance);

        setContentView(R.layout.activity_forget_password);

        ButterKnife.bind(this);

        // Runs after ButterKnife.bind, so the phone watcher is already attached and setText also
        // copies the saved number into phone.
        String saved = Prefs.getString("phone_number", null);
        if (!StringUtils.isBlank(saved)) {
            phoneView.setText(saved);
            phoneView.setSelection(saved.length());
        }

        IntentFilter intentFilter = new IntentFilter();
        //过滤机制
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(smsReceiver, intentFilter);

        setTitle(R.string.forgot_password);

        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public String pageName() {
        return "forget_password";
    }

    @OnClick(R.id.get_captcha)
    public void captchaClicked() {
        if (StringValidator.isValidPhone(phone)) {
            requestCaptcha();
        } else {
            showToastRes(R.string.phone_number_invalid);
        }
    }

    private void requestCaptcha() {
        if (!captchaEnabled) {
            return;
        }

        showLoading();

        // The loading dialog stays up while the request runs; onFinished re-enables requests and
        // hides it.
        captchaSubscription = dataManager.getCaptchaProvider().forgetPasswordCaptcha(phone)
                .subscribe(new ErrorHandlingSubscriber<Status>(app) {
                    @Override
                    public void onNext(Status status) {
                        onCodeSent(status);
                    }

                    @Override
                    public void onFinished() {
                        captchaEnabled = true;
                        hideLoading();
                    }

                    public void onCodeSent(Status status) {
                        hideLoading();

                        final int delay = 60;
                        // interval(1, SECONDS).take(60) emits 60 ticks, one per second, on the io
                        // scheduler; observeOn moves their handling to the main thread, where the
                        // button is changed.
                        countdownSubscription = Observable.interval(1L, TimeUnit.SECONDS).take(delay)
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ErrorHandlingSubscriber<Long>(app) {
                                    @Override
                                    public void onNext(Long aLong) {
                                        updateCountdown(aLong);
                                    }

                                    @Override
                                    public void onFinished() {
                                        captchaEnabled = true;
                                        resetCaptchaButton();
                                    }

                                    public void updateCountdown(Long aLong) {
                                        captchaEnabled = false;

                                        // aLong runs from 0 to 59, so the button shows 59 down to
                                        // 0; e.g. aLong 10 gives 60 - 10 - 1 = 49.
                                        int i = (delay - aLong.intValue()) - 1;
                                        showCountdown(i);
                                    }
                                });
                    }
                });

    }

    /**
     * Restores the button's label, enabled state, text color and background, the same four things
     * that showCountdown changes.
     */
    final void resetCaptchaButton() {
        getCaptchaView.setText(R.string.get_captcha);
        getCaptchaView.setEnabled(true);
        getCaptchaView.setTextColor(getResources().getColorStateList(R.color.dark_accent_color));
        getCaptchaView.setBackgroundResource(R.color.rounded_dark_button_rect_default);
    }

    private void showCountdown(int countdown) {
        getCaptchaView.setText(String.valueOf(countdown));
        getCaptchaView.setEnabled(false);
        getCaptchaView.setTextColor(getResources().getColorStateList(R.color.smoky_white));
        getCaptchaView.setBackgroundResource(R.color.edit_text_rect_pressed);
    }

    @OnClick(R.id.complete)
    public void toConfirm() {
        // The checks run in order and stop at the first failure with a toast: phone, SMS code,
        // then a blank or short password. When hasSpecialChar is false, the password is also
        // rejected if hasNoDigits or isAllDigits holds.
        if (!StringValidator.isValidPhone(phone)) {
            showToastRes(R.string.phone_number_invalid);
            return;
        }

        if (!StringValidator.isValidSmsCode(captchaCode)) {
            showToastRes(R.string.captcha_invalid);
            return;
        }

        if (StringValidator.isBlank(password)) {
            showToastRes(R.string.password_invalid);
            return;
        }

        if (StringValidator.isShort(password)) {
            showToastRes(R.string.password_invalid);
            return;
        }


        if (!StringValidator.hasSpecialChar(password)) {
            if (StringValidator.hasNoDigits(password)) {
                showToastRes(R.string.password_invalid);
                return;
            }

            if (StringValidator.isAllDigits(password)) {
                showToastRes(R.string.password_invalid);
                return;
            }
        }

        submitReset();
    }

    private void submitReset() {
        String pwd;
        try {
            // Only the SHA-256 digest is sent. If hashing throws, pwd becomes null and the method
            // returns silently, before the loading dialog is shown.
            pwd = Digests.sha256(password);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
            pwd = null;
        }

        if (StringUtils.isBlank(pwd)) {
            return;
        }

        showLoading();

        dataManager.getUserProvider().forgetPassword(phone,
                pwd, captchaCode)
                .subscribe(new ErrorHandlingSubscriber<Status>(app) {
                    @Override
                    public void onNext(Status status) {
                        onResetSuccess(status);
                    }

                    @Override
                    public void onFinished() {
                        hideLoading();
                    }

                    // On success a toast is shown and the screen closes; onFinished hides the
                    // loading dialog.
                    public void onResetSuccess(Status status) {
                        showToastRes(R.string.modify_password_provided);
                        finish();
                    }
                });
    }

    @OnClick(R.id.old_pwd)
    public void onOldPwd() {
        // HideReturnsTransformationMethod shows the text plainly and PasswordTransformationMethod
        // masks it; the icon changes to match.
        if (passwordVisible) {
            passwordView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            oldPwdView.setImageResource(R.drawable.clear_password_pressed);
        } else {
            passwordView.setTransformationMethod(PasswordTransformationMethod.getInstance());
            oldPwdView.setImageResource(R.drawable.clear_password_bg);
        }
        // Moves the cursor back to the end of the text after the transformation changes.
        passwordView.setSelection(passwordView.getText().length());
        passwordVisible = !passwordVisible;
    }

    /**
     * Both helpers check isShowing first, so repeated calls have no extra effect.
     */
    private void showLoading() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    final void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Cancels the countdown and any pending captcha request when the window detaches, so neither
     * delivers further ticks or results.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }

        if (captchaSubscription != null && !captchaSubscription.isUnsubscribed()) {
            captchaSubscription.unsubscribe();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver, drops queued handler messages and resets the captcha button,
        // all before super.onDestroy.
        unregisterReceiver(smsReceiver);
        handler.removeCallbacksAndMessages(null);
        resetCaptchaButton();
        super.onDestroy();
    }

    /**
     * Each watcher stores the current text, so captchaClicked, toConfirm and submitReset read what
     * is on screen.
     */
    @OnTextChanged(value = R.id.phone,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void phoneAfterTextChanged(Editable editable) {
        phone = editable.toString();
    }

    @OnTextChanged(value = R.id.password,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void passwordAfterTextChanged(Editable editable) {
        password = editable.toString();
    }

    @OnTextChanged(value = R.id.captcha,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void captchaAfterTextChanged(Editable editable) {
        captchaCode = editable.toString();
    }
}
