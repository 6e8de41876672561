/*
 * Forwards a click to ProfileActivity.toResetPassword. The debouncing base decides whether a click
 * reaches doClick, so doClick has no guard of its own.
 */
package com.pelnerex.cash.ui.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Change-password row listener; debounced, it calls toResetPassword.
 */
class ResetPasswordClickListener extends DebouncingOnClickListener {
  final ProfileActivity activity;

  ResetPasswordClickListener(ProfileActivity activity) {
	  this.activity = activity;
  }

  public void doClick(View view) {
    this.activity.toResetPassword();
  }
}
