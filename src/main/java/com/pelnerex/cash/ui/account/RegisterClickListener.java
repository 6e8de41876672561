/*
 * Connects the next-step button to RegisterFragment.toRegister. The debounce drops a repeat tap
 * queued before the first is handled, so a double tap submits at most once.
 */
package com.pelnerex.cash.ui.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced tap on the next-step button; forwards to toRegister, which validates before
 * submitting.
 */
class RegisterClickListener extends DebouncingOnClickListener {
    final RegisterFragment fragment;

    RegisterClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.toRegister();
    }
}
