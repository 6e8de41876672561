/*
 * Wires ForgetPasswordActivity's views. For each id, bind finds the view in the source, stores it
 * in the matching target field and attaches a listener that forwards to the target. Clicks on the
 * captcha button, the password-visibility icon and the complete button call captchaClicked,
 * onOldPwd and toConfirm. Edits to the captcha, phone and password fields call the matching
 * afterTextChanged method with the field's new text.
 */
package com.pelnerex.cash.ui.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnerex.cash.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_captcha, "field 'getCaptchaView' and method 'captchaClicked'");
    target.getCaptchaView = finder.castView(view, R.id.get_captcha, "field 'getCaptchaView'");
    // Butter Knife's DebouncingOnClickListener drops a click that arrives right after the previous
    // one, so a quick double tap calls captchaClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.captchaClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.captcha, "field 'captchaView' and method 'captchaAfterTextChanged'");
    target.captchaView = finder.castView(view, R.id.captcha, "field 'captchaView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void afterTextChanged(Editable p0) {
        target.captchaAfterTextChanged(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone, "field 'phoneView' and method 'phoneAfterTextChanged'");
    target.phoneView = finder.castView(view, R.id.phone, "field 'phoneView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void afterTextChanged(Editable p0) {
        target.phoneAfterTextChanged(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.password, "field 'passwordView' and method 'passwordAfterTextChanged'");
    target.passwordView = finder.castView(view, R.id.password, "field 'passwordView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void afterTextChanged(Editable p0) {
        target.passwordAfterTextChanged(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.old_pwd, "field 'oldPwdView' and method 'onOldPwd'");
    target.oldPwdView = finder.castView(view, R.id.old_pwd, "field 'oldPwdView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onOldPwd();
      }
    });
    // The complete button only gets a click listener; no target field stores it.
    view = finder.findRequiredView(source, R.id.complete, "method 'toConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toConfirm();
      }
    });
  }

  /**
   * Clears the five stored fields; the listeners added in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.getCaptchaView = null;
    target.captchaView = null;
    target.phoneView = null;
    target.passwordView = null;
    target.oldPwdView = null;
  }
}
