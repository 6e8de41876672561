/*
 * Passes each finished edit of the account field to LoanBaseFragment.accountInput, which does all
 * the work. The watcher keeps no state beyond the fragment reference.
 */
package com.pelnerex.cash.ui.apply;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watcher for the account field. Only afterTextChanged forwards, and the fragment then stores the
 * text by account type.
 */
class AccountWatcher implements TextWatcher {
	final LoanBaseFragment fragment;

	AccountWatcher(LoanBaseFragment fragment) {
		this.fragment = fragment;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	/**
	 * This is the field's own Editable, not a copy, so an edit made to it inside accountInput
	 * fires this watcher again.
	 */
	public void afterTextChanged(Editable editable) {
		fragment.accountInput(editable);
	}
}
