/*
 * Lets a signed-in user change their password. Each input is copied into oldPassword or
 * newPassword on every edit, and updatePassword validates both. submitNewPassword then hashes them
 * with SHA-256 and sends them, with the session user's id, through the user provider while a
 * loading dialog shows. A delivered status closes the screen and shows a success toast, and the
 * request is unsubscribed if the window detaches first. Two eye toggles switch each input between
 * plain and masked text.
 */
package com.pelnerex.cash.ui.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.pelnerex.cash.R;
import com.pelnerex.cash.data.api.model.Status;
import com.pelnerex.cash.data.api.model.User;
import com.pelnerex.cash.data.subscriber.ErrorHandlingSubscriber;
import com.pelnerex.cash.ui.ToolbarActivity;
import com.pelnerex.cash.ui.misc.LoadingDialog;
import com.pelnerex.cash.ui.widget.DisableClipboardEditText;
import com.pelnerex.cash.util.Digests;
import com.pelnerex.cash.util.KeyboardUtils;
import com.pelnerex.cash.util.StringUtils;
import com.pelnerex.cash.util.StringValidator;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import rx.Subscription;

public class UpdatePasswordActivity extends ToolbarActivity {
    @Bind(R.id.input_account_current_password) DisableClipboardEditText curEdit;
    @Bind(R.id.input_account_new_password) DisableClipboardEditText newEdit;
    @Bind(R.id.iv_qianzhuce_lock_cur) ImageView oldPwdView;
    @Bind(R.id.iv_qianzhuce_lock_new) ImageView newPwdView;
    /**
     * True means the next tap on the toggle reveals the text; each tap applies the current value
     * and then flips it.
     */
    private boolean oldPwdVisible = true;
    private boolean newPwdVisible = true;

    LoadingDialog loadingDialog;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        ButterKnife.bind(this);
        setTitle(R.string.modify_password);
        loadingDialog = new LoadingDialog(this);
    }

    @Override public String pageName() {
        return "modify_password";
    }

    @Override public void goBack() {
        KeyboardUtils.hideKeyboard(curEdit);
        super.goBack();
    }

    private void submitNewPassword() {
        // A digest failure is only logged and leaves the hash null for the check below.
        String curHash = null;
        String newHash = null;
        try {
            curHash = Digests.sha256(oldPassword);
            newHash = Digests.sha256(newPassword);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        User user = session.getUser();
        // When there is no session user, the user id is blank or either hash is blank, nothing is
        // sent and no message is shown.
        if (user == null || StringUtils.isBlank(user.userId) || StringUtils.isBlank(curHash) || StringUtils.isBlank(newHash)) {
            return;
        }
        loadingDialog.show();
        // The subscription is kept so onDetachedFromWindow can cancel it if the window goes away
        // before the reply arrives.
        subscription = dataManager.getUserProvider().updatePassword(user.userId, curHash, newHash).subscribe(new ErrorHandlingSubscriber(app) {
            @Override public void onNext(Object o) {
                onStatus((Status) o);
            }

            @Override public void onFinished() {
                loadingDialog.dismiss();
            }

            public void onStatus(Status status) {
                // The status content is not inspected: any onNext closes the screen and shows the
                // success toast.
                UpdatePasswordActivity.this.finish();
                showToastRes(R.string.account_modify_password_success);
            }
        });
    }

    @OnClick(R.id.toggle_old_password) public void isShowOldPwd() {
        setPasswordVisible(oldPwdVisible, curEdit, oldPwdView);
        oldPwdVisible = !oldPwdVisible;
    }

    @OnClick(R.id.toggle_new_password) public void isShowNewPwd() {
        setPasswordVisible(newPwdVisible, newEdit, newPwdView);
        newPwdVisible = !newPwdVisible;
    }

    /**
     * When isShow is true, HideReturnsTransformationMethod shows the characters and the eye-on
     * icon is set; when false, the text is masked again with the eye-off icon. The cursor is then
     * put back at the end, because replacing the transformation resets it.
     */
    private void setPasswordVisible(boolean isShow, DisableClipboardEditText edit, ImageView view) {
        if (isShow) {
            edit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            view.setBackgroundResource(R.drawable.ic_eye_on);
        } else {
            edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            view.setBackgroundResource(R.drawable.ic_eye_off);
        }
        edit.setSelection(edit.getText().length());
    }

    /**
     * The checks run in order and stop at the first failure: an old password that is too short, a
     * new password that fails the validator's rule, and then a new password equal to the old one.
     * Only after all three pass is the request sent.
     */
    @OnClick(R.id.button_confirm) public void updatePassword() {
        if (StringValidator.isShort(oldPassword)) {
            showToast("原密码错误");
            return;
        }
        if (!StringValidator.isValidPassword(newPassword)) {
            showToast("请输入8~16位字母和数字组合的新密码");
            return;
        }
        if (oldPassword.equals(newPassword)) {
            showToastRes(R.string.error_new_password_cannot_old);
            return;
        }
        submitNewPassword();
    }

    // old password
    private String oldPassword;
    /**
     * Runs after every edit, so once anything has been typed oldPassword holds the current text of
     * the input.
     */
    @OnTextChanged(value = R.id.input_account_current_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void oldPasswordAfterTextChanged(Editable s) {
        oldPassword = s.toString();
    }

    // new password
    private String newPassword;
    @OnTextChanged(value = R.id.input_account_new_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void passwordAfterTextChanged(Editable s) {
        newPassword = s.toString();
    }

    private Subscription subscription;

    /**
     * Cancels a pending password request so its callbacks no longer reach this activity.
     */
    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
