/*
 * Connects UpdatePasswordActivity's views to its fields and handlers. bind looks up each required
 * view in source by id, assigns the two password inputs and the two lock icons, and forwards
 * after-text changes of the inputs to the activity's password setters. It also routes clicks on
 * the two visibility toggles and the confirm button through debouncing listeners. unbind clears
 * only the four field references; the listeners stay attached to their views.
 */
package com.pelnerex.cash.ui.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class UpdatePasswordActivity$$ViewBinder<T extends UpdatePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so every id looked up here must exist.
    view = finder.findRequiredView(source, 2131689585, "field 'curEdit' and method 'oldPasswordAfterTextChanged'");
    target.curEdit = finder.castView(view, 2131689585, "field 'curEdit'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.oldPasswordAfterTextChanged(s);
      }
    });
    view = finder.findRequiredView(source, 2131689587, "field 'newEdit' and method 'passwordAfterTextChanged'");
    target.newEdit = finder.castView(view, 2131689587, "field 'newEdit'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.passwordAfterTextChanged(s);
      }
    });
    view = finder.findRequiredView(source, 2131689573, "field 'oldPwdView'");
    target.oldPwdView = finder.castView(view, 2131689573, "field 'oldPwdView'");
    view = finder.findRequiredView(source, 2131689589, "field 'newPwdView'");
    target.newPwdView = finder.castView(view, 2131689589, "field 'newPwdView'");
    view = finder.findRequiredView(source, 2131689586, "method 'isShowOldPwd'");
    // DebouncingOnClickListener ignores further clicks until the one it is delivering has been
    // handled, so a rapid double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.isShowOldPwd();
      }
    });
    view = finder.findRequiredView(source, 2131689588, "method 'isShowNewPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.isShowNewPwd();
      }
    });
    view = finder.findRequiredView(source, 2131689590, "method 'updatePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updatePassword();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.curEdit = null;
    target.newEdit = null;
    target.oldPwdView = null;
    target.newPwdView = null;
  }
}
