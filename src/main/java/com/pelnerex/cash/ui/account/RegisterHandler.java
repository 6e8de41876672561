/*
 * Feeds a received verification code into the registration fragment. A message whose what is
 * SMS_CODE sets the captcha field from the string form of the message object and then focuses the
 * password field.
 */
package com.pelnerex.cash.ui.account;

import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import java.lang.ref.WeakReference;

class RegisterHandler extends Handler {
    /** What of the message that carries a verification code read from an SMS. */
    static final int SMS_CODE = 481;

    /**
     * Held weakly so a pending message does not keep a destroyed fragment in memory; when the
     * fragment is gone, the message is dropped.
     */
    final WeakReference<RegisterFragment> fragmentRef;

    RegisterHandler(RegisterFragment fragment) {
        fragmentRef = new WeakReference<RegisterFragment>(fragment);
    }

    @Override public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // fills in a received verification code
        if (msg.what == SMS_CODE) {
            RegisterFragment fragment = fragmentRef.get();
            if (fragment != null) {
                EditText captchaView = fragment.captchaView;
                EditText passwordView = fragment.passwordView;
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
