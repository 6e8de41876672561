/*
 * Connects the agreement checkbox to RegisterFragment. Every toggle calls the fragment's isAgree
 * so the screen re-checks the agreement state; the boolean it returns is discarded here.
 */
package com.pelnerex.cash.ui.account;

import android.widget.CompoundButton;

/**
 * Runs on every check change; isAgree reads the checkbox itself, so isChecked is not passed on.
 */
class AgreementCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final RegisterFragment fragment;

    AgreementCheckedChangeListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        this.fragment.isAgree();
    }
}
