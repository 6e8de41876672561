package com.pelnerex.cash.ui.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Change-password row listener; debounced, it calls toResetPassword.
 */
class ResetPasswordClickListener extends DebouncingOnClickListener {
  final ProfileActivity$$ViewBinder binder;
  final ProfileActivity activity;

  ResetPasswordClickListener(ProfileActivity$$ViewBinder binder, ProfileActivity activity) {
	  this.binder = binder;
	  this.activity = activity;
  }

  public void doClick(View view) {
    this.activity.toResetPassword();
  }
}
