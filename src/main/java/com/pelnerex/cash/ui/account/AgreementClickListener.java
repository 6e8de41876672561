package com.pelnerex.cash.ui.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced tap on the agreement link; forwards to toNoticePage, which opens the agreement page.
 */
class AgreementClickListener extends DebouncingOnClickListener {
    final RegisterFragment$$ViewBinder binder;
    final RegisterFragment fragment;

    AgreementClickListener(RegisterFragment$$ViewBinder binder, RegisterFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.toNoticePage();
    }
}
