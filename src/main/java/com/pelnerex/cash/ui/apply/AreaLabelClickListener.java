package com.pelnerex.cash.ui.apply;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Listener for the area label next to the field. It opens the same picker as the edit text.
 */
class AreaLabelClickListener extends DebouncingOnClickListener {
	final LoanBaseFragment$$ViewBinder binder;
	final LoanBaseFragment fragment;

	AreaLabelClickListener(LoanBaseFragment$$ViewBinder viewBinder, LoanBaseFragment fragment) {
		super();
		binder = viewBinder;
		this.fragment = fragment;
	}

	public void doClick(View view) {
		fragment.provinceSelection();
	}
}
