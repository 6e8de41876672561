/*
 * Binds a CompleteProfileView to its views. bind looks up each id in source, casts it into the
 * matching field and attaches listeners that call the target's handler methods. unbind sets those
 * fields back to null. Every lookup uses findRequiredView, so a missing view stops binding with an
 * error at that point instead of leaving a field null.
 */
package com.pelnerex.cash.ui.misc;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnerex.cash.R;

/**
 * Binds the form fields of complete_profile_layout_v2 and its click and check listeners. Every id
 * below must exist in that layout.
 */
public class CompleteProfileView$$ViewBinder<T extends CompleteProfileView> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    // This variable is reused for each lookup, and each listener below attaches to the view found
    // just before it.
    View view;
    // The third argument only describes the field or method in the error message when the view is
    // missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.editName, "field 'editName'");
    target.editName = finder.castView(view, R.id.editName, "field 'editName'");
    view = finder.findRequiredView(source, R.id.editIdentityCardNumber, "field 'editIdentityCardNumber'");
    target.editIdentityCardNumber = finder.castView(view, R.id.editIdentityCardNumber, "field 'editIdentityCardNumber'");
    view = finder.findRequiredView(source, R.id.expDateText, "field 'expDateText' and method 'showDatePicker'");
    target.expDateText = finder.castView(view, R.id.expDateText, "field 'expDateText'");
    // A rapid repeated tap on the date field is dropped by the debouncing listener before it
    // reaches showDatePicker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showDatePicker();
      }
    });
    view = finder.findRequiredView(source, R.id.bankNameView, "field 'bankNameView' and method 'bankSelection'");
    target.bankNameView = finder.castView(view, R.id.bankNameView, "field 'bankNameView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bankSelection();
      }
    });
    view = finder.findRequiredView(source, R.id.bankAreaView, "field 'bankAreaView' and method 'provinceSelection'");
    target.bankAreaView = finder.castView(view, R.id.bankAreaView, "field 'bankAreaView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.provinceSelection();
      }
    });
    view = finder.findRequiredView(source, R.id.bankCodeView, "field 'bankCodeView'");
    target.bankCodeView = finder.castView(view, R.id.bankCodeView, "field 'bankCodeView'");
    view = finder.findRequiredView(source, R.id.checkBoxView, "field 'checkBoxView' and method 'onChecked'");
    target.checkBoxView = finder.castView(view, R.id.checkBoxView, "field 'checkBoxView'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChecked(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.tipsView, "field 'tipsView'");
    target.tipsView = finder.castView(view, R.id.tipsView, "field 'tipsView'");
    view = finder.findRequiredView(source, R.id.oldUserTipsView, "field 'oldUserTipsView'");
    target.oldUserTipsView = finder.castView(view, R.id.oldUserTipsView, "field 'oldUserTipsView'");
    // iconPasswordHelp and btnSubmit get click handlers only. No field keeps them, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iconPasswordHelp, "method 'passwordHelpClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.passwordHelpClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btnSubmit, "method 'completeProfile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.completeProfile();
      }
    });
  }

  /**
   * Only the fields are cleared. The listeners set in bind stay on the views and still hold the
   * target until the views are released.
   */
  @Override public void unbind(T target) {
    target.editName = null;
    target.editIdentityCardNumber = null;
    target.expDateText = null;
    target.bankNameView = null;
    target.bankAreaView = null;
    target.bankCodeView = null;
    target.checkBoxView = null;
    target.tipsView = null;
    target.oldUserTipsView = null;
  }
}
