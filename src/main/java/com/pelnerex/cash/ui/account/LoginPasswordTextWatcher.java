/*
 * Keeps LoginFragment informed of the password input by forwarding the Editable after every
 * change, including a deletion that leaves the field empty. beforeTextChanged and onTextChanged
 * are empty because only the final text is used.
 */
package com.pelnerex.cash.ui.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Sends each finished edit of the password field to the fragment. The password is never stored in
 * a view field.
 */
class LoginPasswordTextWatcher implements TextWatcher {
  final LoginFragment fragment;

  LoginPasswordTextWatcher(LoginFragment fragment) {
	  this.fragment = fragment;
  }

  public void afterTextChanged(Editable editable) {
    this.fragment.passwordAfterTextChanged(editable);
  }

  public void beforeTextChanged(CharSequence text, int start, int count, int after) {
  }

  public void onTextChanged(CharSequence text, int start, int before, int count) {
  }
}
