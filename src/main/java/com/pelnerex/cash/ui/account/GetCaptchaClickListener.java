/*
 * Connects the get-captcha button to RegisterFragment. The listener does no checks of its own; the
 * debounce only drops taps queued before the first is handled.
 */
package com.pelnerex.cash.ui.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced tap on the get-captcha button; forwards to captchaClicked, which checks the phone
 * first.
 */
class GetCaptchaClickListener extends DebouncingOnClickListener {
    final RegisterFragment fragment;

    GetCaptchaClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.captchaClicked();
    }
}
