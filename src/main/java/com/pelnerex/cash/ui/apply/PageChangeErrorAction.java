/*
 * Receives an error from the page-change stream as an Object, casts it to Throwable and hands it
 * to handleError.
 */
package com.pelnerex.cash.ui.apply;

import rx.functions.Action1;

/**
 * Error handler for the page-change stream.
 */
class PageChangeErrorAction implements Action1 {
	final LoanBaseFragment fragment;

	PageChangeErrorAction(LoanBaseFragment fragment) {
		this.fragment = fragment;
	}

	public void call(Object o) {
		// An argument that is not a Throwable fails this cast with a ClassCastException.
		handleError((Throwable) o);
	}

	/**
	 * Errors are ignored. The stream still ends after an error.
	 */
	public void handleError(Throwable throwable) {
	}
}
