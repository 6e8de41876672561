/*
 * Drives a phone-number registration screen. Text watchers copy the phone number, password and SMS
 * code into fields as the user types. toRegister checks them in a fixed order, and if all pass,
 * register hashes the password with SHA-256 and submits it through the authenticate provider.
 * captchaClicked asks the captcha provider for a code, while showCountdown and resetCaptchaButton
 * switch the button between its waiting and ready looks. The SMS receiver registered in
 * onViewCreated is unregistered in onDestroyView, which also cancels subscriptions and pending
 * handler messages before unbinding views.
 */
package com.pelnerex.cash.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.pelnerex.cash.R;
import com.pelnerex.cash.receiver.SmsReceiver;
import com.pelnerex.cash.ui.BaseFragment;
import com.pelnerex.cash.ui.html.HtmlActivity;
import com.pelnerex.cash.ui.misc.LoadingDialog;
import com.pelnerex.cash.ui.widget.DisableClipboardEditText;
import com.pelnerex.cash.util.ApiConfig;
import com.pelnerex.cash.util.Digests;
import com.pelnerex.cash.util.NetworkUtils;
import com.pelnerex.cash.util.StringUtils;
import com.pelnerex.cash.util.StringValidator;
import com.squareup.phrase.Phrase;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import rx.Subscription;

public class RegisterFragment extends BaseFragment {

    AccountActivity activity;

    private String baseUrl;
    private LoadingDialog progressDialog;
    private boolean agreed = false;

    /**
     * Stays null until the first text change, so the validators may receive null.
     */
    String phone;
    private String password;
    private String captcha;

    /**
     * Package-private, like countdownSubscription and phone, so other code in this package can
     * read or change it. When false, requestCaptcha does nothing.
     */
    boolean captchaEnabled = true;
    private boolean passwordVisible = true;
    private Subscription captchaSubscription;

    Subscription countdownSubscription;

    /**
     * The SMS receiver is built with this handler and RegisterHandler.SMS_CODE. onDestroyView
     * clears the handler's queue so no queued message outlives the views.
     */
    private final RegisterHandler handler = new RegisterHandler(this);
    private final SmsReceiver smsReceiver = new SmsReceiver(handler, RegisterHandler.SMS_CODE);

    @Override
    public String pageName() {
        return "register";
    }

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is not an AccountActivity. Every later use of
        // activity relies on this cast.
        this.activity = (AccountActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Must stay paired with the unregisterReceiver call in onDestroyView. A second
        // registration without it would fail there or leak.
        activity.registerReceiver(smsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
        baseUrl = ApiConfig.getWebsiteUrl(activity);
        progressDialog = new LoadingDialog(activity);
    }

    @OnClick(R.id.callback)
    public void onOldPwd() {
        // passwordVisible starts true, so the first tap reveals the text and shows the
        // password_show icon. Each later tap flips the state.
        if (passwordVisible) {
            passwordView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            oldPwdView.setImageResource(R.drawable.password_show);
        } else {
            passwordView.setTransformationMethod(PasswordTransformationMethod.getInstance());
            oldPwdView.setImageResource(R.drawable.password_hide);
        }
        // Changing the transformation method moves the caret, so it is put back at the end of the
        // text.
        passwordView.setSelection(passwordView.getText().length());
        passwordVisible = !passwordVisible;
    }

    private void requestCaptcha() {
        if (captchaEnabled) {
            showProgress();

            // Kept so onDestroyView can cancel a request still in flight and hide the dialog it
            // opened.
            captchaSubscription = dataManager.getCaptchaProvider()
                        .registerCaptcha(phone)
                        .subscribe(new CaptchaSubscriber(this, app));
        }
    }

    private void register() {
        String encryPwd = null;
        try {
            encryPwd = Digests.sha256(password);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // A hashing failure leaves encryPwd null, and the method returns without showing anything
        // to the user.
        if (StringUtils.isBlank(encryPwd)) {
            return;
        }

        progressDialog.show();

        // The literal "register" is sent as the source argument of the register call.
        String source = "register";

        dataManager.getAuthenticateProvider()
                .register(source, phone, encryPwd, captcha)
                .subscribe(new RegisterSubscriber(this, app));
    }

    private void showProgress() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    void resetCaptchaButton() {
        getCaptchaView.setText(R.string.get_captcha);
        getCaptchaView.setEnabled(true);
        // Undoes each visual change made by showCountdown, including the layout background.
        getCaptchaView.setTextColor(getResources().getColorStateList(R.color.main_color));
        getCaptchaView.setBackgroundResource(R.drawable.login_reget_sms_bg);
        view.setBackgroundResource(R.color.white);
    }

    void showCountdown(int seconds) {
        getCaptchaView.setText(String.valueOf(seconds));
        getCaptchaView.setEnabled(false);
        getCaptchaView.setTextColor(getResources().getColorStateList(R.color.gray_deep));
        getCaptchaView.setBackgroundResource(R.drawable.login_retry_sms_bg);
        view.setBackgroundResource(R.color.gray_lighter);
    }

    @OnClick(R.id.next_step)
    public void toRegister() {
        // The first failing check decides which toast appears, so the order matters. A bad phone
        // number is reported before any password problem.
        if (!StringValidator.isValidPhone(phone)) {
            showToastRes(R.string.login_hint_phone_number);
        } else if (StringValidator.isBlank(password)) {
            showToastRes(R.string.pwd_hint3);
        } else if (StringValidator.isShort(password)
                || (!StringValidator.hasSpecialChar(password)
                && (StringValidator.hasNoDigits(password) || StringValidator.isAllDigits(password)))) {
            showToastRes(R.string.pwd_hint3);
        } else if (!StringValidator.isValidSmsCode(captcha)) {
            showToastRes(R.string.hint_sms_code);
        } else if (!agreed) {
            showToastRes(R.string.register_agree_hint);
        } else if (!NetworkUtils.isNetworkAvailable(activity)) {
            showToastRes(R.string.network_unavailable);
        } else {
            register();
        }
    }

    @OnCheckedChanged(R.id.agreement_check)
    public void isAgree() {
        // Read from the checkbox on each change, so agreed always matches what the user sees.
        agreed = agreeView.isChecked();
    }

    @OnClick(R.id.get_captcha)
    public void captchaClicked() {
        if (StringValidator.isValidPhone(phone)) {
            requestCaptcha();
        } else {
            showToastRes(R.string.login_hint_phone_number);
        }
    }

    @OnClick(R.id.agreement_register)
    public void toNoticePage() {
        // Phrase fills the base_url key in the html_register template with the site URL read in
        // onViewCreated.
        String url = Phrase.from(activity, R.string.html_register)
                .put("base_url", baseUrl)
                .format()
                .toString();

        Intent intent = new Intent(activity, HtmlActivity.class);
        intent.putExtra("html-url", url);
        intent.putExtra("title", "注册协议");
        intent.putExtra("name", "agreement_register");
        startActivity(intent);
    }

    @OnTextChanged(value = R.id.register_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void phoneAfterTextChanged(Editable s) {
        phone = s.toString();
    }

    @OnTextChanged(value = R.id.new_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void passwordAfterTextChanged(Editable s) {
        password = s.toString();
    }

    @OnTextChanged(value = R.id.login_captcha, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void captchaAfterTextChanged(Editable s) {
        captcha = s.toString();
    }

    @Bind(R.id.get_captcha)
    TextView getCaptchaView;

    @Bind(R.id.agreement_check)
    CheckBox agreeView;

    @Bind(R.id.login_captcha)
    EditText captchaView;

    @Bind(R.id.new_password)
    DisableClipboardEditText passwordView;

    @Bind(R.id.callback)
    ImageView oldPwdView;

    @Bind(R.id.register_layout)
    View view;

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Runs before unbind because it writes to getCaptchaView and view.
        resetCaptchaButton();
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
        // The dialog is hidden only when a captcha request was still active. A dialog opened by
        // register is left as it is.
        if (captchaSubscription != null && !captchaSubscription.isUnsubscribed()) {
            captchaSubscription.unsubscribe();
            hideProgress();
        }

        activity.unregisterReceiver(smsReceiver);
        handler.removeCallbacksAndMessages(null);
        // Comes last because every earlier step may touch bound views.
        ButterKnife.unbind(this);
    }
}
