/*
 * Connects the logout button to ProfileActivity.toQuit; the clicked view is ignored.
 */
package com.pelnerex.cash.ui.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Logout button listener; debouncing keeps a double tap to one logout request.
 */
class LogoutClickListener extends DebouncingOnClickListener {
  final ProfileActivity activity;

LogoutClickListener(ProfileActivity activity) {
	  this.activity = activity;
  }

  public void doClick(View view) {
    this.activity.toQuit();
  }
}
