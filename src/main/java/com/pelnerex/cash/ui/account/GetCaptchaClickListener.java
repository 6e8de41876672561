package com.pelnerex.cash.ui.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced tap on the get-captcha button; forwards to captchaClicked, which checks the phone
 * first.
 */
class GetCaptchaClickListener extends DebouncingOnClickListener {
    final RegisterFragment$$ViewBinder binder;
    final RegisterFragment fragment;

    GetCaptchaClickListener(RegisterFragment$$ViewBinder binder, RegisterFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.captchaClicked();
    }
}
