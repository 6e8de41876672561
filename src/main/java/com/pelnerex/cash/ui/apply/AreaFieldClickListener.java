package com.pelnerex.cash.ui.apply;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener on the area edit text. The debouncing base drops repeated clicks that arrive in
 * quick succession.
 */
class AreaFieldClickListener extends DebouncingOnClickListener {
	final LoanBaseFragment$$ViewBinder binder;
	final LoanBaseFragment fragment;

	AreaFieldClickListener(LoanBaseFragment$$ViewBinder viewBinder, LoanBaseFragment fragment) {
		super();
		binder = viewBinder;
		this.fragment = fragment;
	}

	public void doClick(View view) {
		fragment.provinceSelection();
	}
}
