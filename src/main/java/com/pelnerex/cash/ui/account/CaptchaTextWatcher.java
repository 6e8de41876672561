/*
 * Keeps RegisterFragment in step with the captcha input. The two empty callbacks exist because the
 * TextWatcher interface requires them. The Editable itself is passed on rather than a copied
 * String, so the fragment decides how to read it.
 */
package com.pelnerex.cash.ui.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Only afterTextChanged acts: it hands the edited text to captchaAfterTextChanged, which copies it
 * into the fragment's captcha field.
 */
class CaptchaTextWatcher implements TextWatcher {
    final RegisterFragment fragment;

    CaptchaTextWatcher(RegisterFragment fragment) {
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
        this.fragment.captchaAfterTextChanged(editable);
    }
}
