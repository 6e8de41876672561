/*
 * Calls onNextButtonClick on the fragment for a debounced tap on the Next button. All checks and
 * page moves happen in the fragment.
 */
package com.pelnerex.cash.ui.apply;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the Next button. The debouncing base drops repeated clicks that arrive in
 * quick succession.
 */
class NextButtonClickListener extends DebouncingOnClickListener {
	final LoanBaseFragment fragment;

	NextButtonClickListener(LoanBaseFragment fragment) {
		super();
		this.fragment = fragment;
	}

	public void doClick(View view) {
		fragment.onNextButtonClick();
	}
}
