/*
 * Sends a tap on the forget-password link to LoginFragment.forgetPassword, together with the
 * clicked view. A repeat tap queued before the first is handled is dropped.
 */
package com.pelnerex.cash.ui.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forget-password link listener, debounced the same way as the login button.
 */
class ForgetPasswordClickListener extends DebouncingOnClickListener {
  final LoginFragment fragment;

  ForgetPasswordClickListener(LoginFragment fragment) {
	  this.fragment = fragment;
  }

  public void doClick(View view) {
    this.fragment.forgetPassword(view);
  }
}
