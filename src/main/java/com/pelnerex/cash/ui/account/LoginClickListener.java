/*
 * Connects the login button to LoginFragment.toLogin. The clicked view is ignored, so the same
 * listener could serve any view that should start a login.
 */
package com.pelnerex.cash.ui.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Login button listener. Debouncing ignores a repeat click posted before the first one is handled,
 * so a double tap starts one login.
 */
class LoginClickListener extends DebouncingOnClickListener {
  final LoginFragment fragment;

  LoginClickListener(LoginFragment fragment) {
	  this.fragment = fragment;
  }

  public void doClick(View view) {
    this.fragment.toLogin();
  }
}
