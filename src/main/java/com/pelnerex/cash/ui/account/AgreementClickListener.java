/*
 * A click adapter that binds the agreement link to RegisterFragment. DebouncingOnClickListener
 * drops a second click queued before the first is handled, so one tap opens one page.
 */
package com.pelnerex.cash.ui.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced tap on the agreement link; forwards to toNoticePage, which opens the agreement page.
 */
class AgreementClickListener extends DebouncingOnClickListener {
    final RegisterFragment fragment;

    AgreementClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.toNoticePage();
    }
}
