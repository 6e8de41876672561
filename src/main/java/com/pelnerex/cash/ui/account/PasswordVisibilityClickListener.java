package com.pelnerex.cash.ui.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced tap on the eye icon; forwards to onOldPwd, which toggles password visibility.
 */
class PasswordVisibilityClickListener extends DebouncingOnClickListener {
    final RegisterFragment$$ViewBinder binder;
    final RegisterFragment fragment;

    PasswordVisibilityClickListener(RegisterFragment$$ViewBinder binder, RegisterFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onOldPwd();
    }
}
