/*
 * Relays each completed edit of the email field to LoanBaseFragment.emailInput. The fragment
 * receives the field's own Editable and does all handling of the value.
 */
package com.pelnerex.cash.ui.apply;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watcher for the email field. Only afterTextChanged forwards; the other two callbacks do nothing
 * here.
 */
class EmailWatcher implements TextWatcher {
	final LoanBaseFragment fragment;

	EmailWatcher(LoanBaseFragment fragment) {
		this.fragment = fragment;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void afterTextChanged(Editable editable) {
		fragment.emailInput(editable);
	}
}
