/*
 * Forwards the phone field's Editable to RegisterFragment after every edit, including one that
 * empties the field. The two empty callbacks satisfy the TextWatcher interface.
 */
package com.pelnerex.cash.ui.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Only afterTextChanged acts: it hands the edited text to phoneAfterTextChanged, which copies it
 * into the fragment's phone field.
 */
class RegisterPhoneTextWatcher implements TextWatcher {
    final RegisterFragment fragment;

    RegisterPhoneTextWatcher(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        this.fragment.phoneAfterTextChanged(editable);
    }
}
