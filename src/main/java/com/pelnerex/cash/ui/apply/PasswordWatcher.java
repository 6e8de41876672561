/*
 * Hands each finished edit of the password field to passwordInput. The whole current text is
 * passed each time, so the fragment never needs the change offsets.
 */
package com.pelnerex.cash.ui.apply;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watcher for the password field. Only afterTextChanged forwards, and the fragment then stores the
 * text by account type.
 */
class PasswordWatcher implements TextWatcher {
	final LoanBaseFragment fragment;

	PasswordWatcher(LoanBaseFragment fragment) {
		this.fragment = fragment;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void afterTextChanged(Editable editable) {
		fragment.passwordInput(editable);
	}
}
