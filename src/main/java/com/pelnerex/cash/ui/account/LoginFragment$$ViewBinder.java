/*
 * Uses ButterKnife's Finder to find the login layout's views in the given source. It stores the
 * phone input on the fragment and attaches two text watchers and two click listeners, each built
 * with the fragment. unbind clears only the stored field, because that is the only view reference
 * the fragment holds.
 */
package com.pelnerex.cash.ui.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class LoginFragment$$ViewBinder<T extends LoginFragment>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, T fragment, Object source)
  {
    // findRequiredView fails with this description string when the id is absent from the source,
    // so a layout missing any of these views breaks binding at once.
    View phoneField = finder.findRequiredView(source, 2131689568, "field 'phoneView' and method 'phoneAfterTextChanged'");
    fragment.phoneView = finder.castView(phoneField, 2131689568, "field 'phoneView'");
    ((TextView)phoneField).addTextChangedListener(new LoginPhoneTextWatcher(fragment));
    View loginButton = finder.findRequiredView(source, 2131689756, "method 'toLogin'");
    loginButton.setOnClickListener(new LoginClickListener(fragment));
    View forgetPasswordButton = finder.findRequiredView(source, 2131689574, "method 'forgetPassword'");
    forgetPasswordButton.setOnClickListener(new ForgetPasswordClickListener(fragment));
    View passwordField = finder.findRequiredView(source, 2131689572, "method 'passwordAfterTextChanged'");
    ((TextView)passwordField).addTextChangedListener(new LoginPasswordTextWatcher(fragment));
  }

  public void unbind(T fragment)
  {
    fragment.phoneView = null;
  }
}
