/*
 * Connects the eye icon to RegisterFragment.onOldPwd. The debounce drops a second tap queued
 * before the first is handled, so one tap flips visibility exactly once.
 */
package com.pelnerex.cash.ui.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced tap on the eye icon; forwards to onOldPwd, which toggles password visibility.
 */
class PasswordVisibilityClickListener extends DebouncingOnClickListener {
    final RegisterFragment fragment;

    PasswordVisibilityClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onOldPwd();
    }
}
