/*
 * Wires the five navigation rows of the account page to an AccountFragment: bind finds each view
 * by id and sets a debouncing click listener that calls the matching method on the fragment. No
 * views are kept in fields, so unbind has nothing to clear.
 */
package com.pelnerex.cash.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class AccountFragment$$ViewBinder<T extends AccountFragment> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the inflated root lacks the id, so the layout must contain all
    // five views.
    view = finder.findRequiredView(source, 2131689608, "method 'toPersonPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toPersonPage();
      }
    });
    view = finder.findRequiredView(source, 2131689609, "method 'toApplyStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toApplyStatus();
      }
    });
    view = finder.findRequiredView(source, 2131689610, "method 'toRepay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toRepay();
      }
    });
    view = finder.findRequiredView(source, 2131689611, "method 'toTransaction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toTransaction();
      }
    });
    view = finder.findRequiredView(source, 2131689612, "method 'toSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toSetting();
      }
    });
  }

  /**
   * Empty because bind stores no fields; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
  }
}
