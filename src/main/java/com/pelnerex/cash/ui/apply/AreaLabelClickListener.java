/*
 * Sends a tap on the area label to provinceSelection, the same method AreaFieldClickListener
 * calls, so both views start one selection flow.
 */
package com.pelnerex.cash.ui.apply;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Listener for the area label next to the field. It opens the same picker as the edit text.
 */
class AreaLabelClickListener extends DebouncingOnClickListener {
	final LoanBaseFragment fragment;

	AreaLabelClickListener(LoanBaseFragment fragment) {
		super();
		this.fragment = fragment;
	}

	public void doClick(View view) {
		fragment.provinceSelection();
	}
}
