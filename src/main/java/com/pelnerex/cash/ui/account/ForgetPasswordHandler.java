/*
 * Delivers a received verification code to the forgot-password screen on the handler's thread. A
 * message whose what is SMS_CODE puts the string form of its object into the captcha field and
 * moves focus to the password field.
 */
package com.pelnerex.cash.ui.account;

import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import java.lang.ref.WeakReference;

class ForgetPasswordHandler extends Handler {
    /** What of the message that carries a verification code read from an SMS. */
    static final int SMS_CODE = 482;

    /**
     * Held weakly so a queued message does not keep a finished activity in memory; once the
     * reference is cleared, the message does nothing.
     */
    final WeakReference<ForgetPasswordActivity> activityRef;

    ForgetPasswordHandler(ForgetPasswordActivity activity) {
        activityRef = new WeakReference<ForgetPasswordActivity>(activity);
    }

    @Override public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // fills in a received verification code
        if (msg.what == SMS_CODE) {
            ForgetPasswordActivity activity = activityRef.get();
            if (activity != null) {
                EditText captchaView = activity.captchaView;
                EditText passwordView = activity.passwordView;
                String verify = msg.obj.toString();
                if (captchaView != null) {
                    captchaView.setText(verify);
                }
                if (passwordView != null) {
                    passwordView.requestFocus();
                }
            }
        }
    }
}
