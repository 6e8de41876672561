/*
 * Starts area selection from the area edit text by calling provinceSelection on the shared
 * fragment. AreaLabelClickListener calls the same method, so both views lead into one flow.
 */
package com.pelnerex.cash.ui.apply;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener on the area edit text. The debouncing base drops repeated clicks that arrive in
 * quick succession.
 */
class AreaFieldClickListener extends DebouncingOnClickListener {
	final LoanBaseFragment fragment;

	AreaFieldClickListener(LoanBaseFragment fragment) {
		super();
		this.fragment = fragment;
	}

	public void doClick(View view) {
		fragment.provinceSelection();
	}
}
