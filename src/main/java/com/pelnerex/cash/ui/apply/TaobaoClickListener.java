/*
 * Passes a debounced tap on its button to accountClick. The handler is shared with the other
 * account buttons and tells them apart by the view it receives.
 */
package com.pelnerex.cash.ui.apply;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Listener for the Taobao account button. accountClick reads the view's id to pick the branch.
 */
class TaobaoClickListener extends DebouncingOnClickListener {
	final LoanBaseFragment fragment;

	TaobaoClickListener(LoanBaseFragment fragment) {
		super();
		this.fragment = fragment;
	}

	public void doClick(View view) {
		fragment.accountClick(view);
	}
}
