/*
 * Forwards the phone field's Editable to LoginFragment.phoneAfterTextChanged after every edit.
 * After a successful login, LoginSubscriber saves fragment.phoneNumber to Prefs "phone_number", so
 * the saved value is whatever was typed last.
 */
package com.pelnerex.cash.ui.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Sends each finished edit of the phone field to the fragment so phoneNumber follows the text. The
 * other two callbacks do nothing.
 */
class LoginPhoneTextWatcher implements TextWatcher {
  final LoginFragment fragment;

  LoginPhoneTextWatcher(LoginFragment fragment) {
	  this.fragment = fragment;
  }

  public void afterTextChanged(Editable editable) {
    this.fragment.phoneAfterTextChanged(editable);
  }

  public void beforeTextChanged(CharSequence text, int start, int count, int after) {
  }

  public void onTextChanged(CharSequence text, int start, int before, int count) {
  }
}
