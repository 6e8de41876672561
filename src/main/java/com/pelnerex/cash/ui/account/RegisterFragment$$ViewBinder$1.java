package com.pelnerex.cash.ui.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced tap on the get-captcha button; forwards to captchaClicked, which checks the phone
 * first.
 */
class RegisterFragment$$ViewBinder$1 extends DebouncingOnClickListener {
    final RegisterFragment$$ViewBinder binder;
    final RegisterFragment fragment;

    RegisterFragment$$ViewBinder$1(RegisterFragment$$ViewBinder binder, RegisterFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.captchaClicked();
    }
}
