/*
 * Relays each completed edit of the area code field to homeAreaCodeInput on the fragment. The
 * fragment gets the field's live Editable rather than the range that changed.
 */
package com.pelnerex.cash.ui.apply;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watcher for the area code field. Only afterTextChanged forwards, which is where focus may move
 * on.
 */
class HomeAreaCodeWatcher implements TextWatcher {
	final LoanBaseFragment fragment;

	HomeAreaCodeWatcher(LoanBaseFragment fragment) {
		this.fragment = fragment;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void afterTextChanged(Editable editable) {
		fragment.homeAreaCodeInput(editable);
	}
}
