package com.pelnerex.cash.ui.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Login button listener. Debouncing ignores a repeat click posted before the first one is handled,
 * so a double tap starts one login.
 */
class LoginFragment$$ViewBinder$2 extends DebouncingOnClickListener {
  final LoginFragment$$ViewBinder binder;
  final LoginFragment fragment;

  LoginFragment$$ViewBinder$2(LoginFragment$$ViewBinder binder, LoginFragment fragment) {
	  this.binder = binder;
	  this.fragment = fragment;
  }

  public void doClick(View view) {
    this.fragment.toLogin();
  }
}
