/*
 * Sends the monthly income field's Editable to monthlyIncomeInput after each change, including
 * text set from code, so the fragment sees every value the field takes.
 */
package com.pelnerex.cash.ui.apply;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watcher for the monthly income field. Only afterTextChanged forwards, matching the
 * AFTER_TEXT_CHANGED callback; the other two do nothing.
 */
class MonthlyIncomeWatcher implements TextWatcher {
	final LoanBaseFragment fragment;

	MonthlyIncomeWatcher(LoanBaseFragment fragment) {
		this.fragment = fragment;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void afterTextChanged(Editable editable) {
		fragment.monthlyIncomeInput(editable);
	}
}
