/*
 * Passes the other income field's Editable to monthlyOtherIncomeInput after each edit. The watcher
 * stores nothing, so the fragment is the only place the value is read.
 */
package com.pelnerex.cash.ui.apply;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watcher for the other income field. Only afterTextChanged forwards; the other two callbacks do
 * nothing.
 */
class MonthlyOtherIncomeWatcher implements TextWatcher {
	final LoanBaseFragment fragment;

	MonthlyOtherIncomeWatcher(LoanBaseFragment fragment) {
		this.fragment = fragment;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void afterTextChanged(Editable editable) {
		fragment.monthlyOtherIncomeInput(editable);
	}
}
