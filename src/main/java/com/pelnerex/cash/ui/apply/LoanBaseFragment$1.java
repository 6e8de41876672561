package com.pelnerex.cash.ui.apply;

import rx.functions.Action1;

/**
 * Error handler for the page-change stream.
 */
class LoanBaseFragment$1 implements Action1 {
	final LoanBaseFragment fragment;

	LoanBaseFragment$1(LoanBaseFragment fragment) {
		this.fragment = fragment;
	}

	public void call(Object o) {
		handleError((Throwable) o);
	}

	/**
	 * Errors are ignored. The stream still ends after an error.
	 */
	public void handleError(Throwable throwable) {
	}
}
