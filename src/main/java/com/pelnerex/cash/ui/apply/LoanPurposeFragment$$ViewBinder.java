/*
 * Connects the loan purpose fragment's view fields to its inflated layout, wires click handlers,
 * and clears the fields afterwards. bind looks up each id in source through the Finder, casts the
 * view to the field's type and assigns it to the target. For ids tied to a handler method, bind
 * also attaches a DebouncingOnClickListener that calls that method on the target. unbind nulls
 * every field that bind assigned, so the fragment keeps no view references once its view is gone.
 * The click listeners stay on the views themselves and are not removed.
 */
package com.pelnerex.cash.ui.apply;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pelnerex.cash.R;

/**
 * Find the views and unbind them when finished.
 */
public class LoanPurposeFragment$$ViewBinder<T extends com.pelnerex.cash.ui.apply.LoanPurposeFragment> implements ViewBinder<T> {
  /**
   * The description string passed with each lookup names the field or method that needs the id, so
   * a missing view produces an error that says which member required it.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.repayment_amount, "field 'repaymentAmount'");
    target.repaymentAmount = finder.castView(view, R.id.repayment_amount, "field 'repaymentAmount'");
    view = finder.findRequiredView(source, R.id.safe_notice, "field 'safeNoticeView' and method 'safeClick'");
    target.safeNoticeView = finder.castView(view, R.id.safe_notice, "field 'safeNoticeView'");
    // The same view serves as both the field and the click source. ButterKnife's debouncing
    // listener lets one click through until the main thread's next message runs, so a fast double
    // tap calls safeClick only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.safeClick();
        }
      });
    view = finder.findRequiredView(source, R.id.safeplan_amount, "field 'safeplanAmount'");
    target.safeplanAmount = finder.castView(view, R.id.safeplan_amount, "field 'safeplanAmount'");
    view = finder.findRequiredView(source, R.id.safe_agree, "field 'safeAgreeView'");
    target.safeAgreeView = finder.castView(view, R.id.safe_agree, "field 'safeAgreeView'");
    view = finder.findRequiredView(source, R.id.seek_principal, "field 'seekPrincipal'");
    target.seekPrincipal = finder.castView(view, R.id.seek_principal, "field 'seekPrincipal'");
    // Both loan_for and selector_text route to loanForSelection, so tapping either the purpose
    // field or its label opens the same dialog.
    view = finder.findRequiredView(source, R.id.loan_for, "field 'purposeView' and method 'loanForSelection'");
    target.purposeView = finder.castView(view, R.id.loan_for, "field 'purposeView'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.loanForSelection();
        }
      });
    view = finder.findRequiredView(source, R.id.principle, "field 'principalView'");
    target.principalView = finder.castView(view, R.id.principle, "field 'principalView'");
    view = finder.findRequiredView(source, R.id.gallery, "field 'gallery'");
    target.gallery = finder.castView(view, R.id.gallery, "field 'gallery'");
    view = finder.findRequiredView(source, R.id.selector, "field 'purposeLayout'");
    target.purposeLayout = finder.castView(view, R.id.selector, "field 'purposeLayout'");
    view = finder.findRequiredView(source, R.id.safeplan_layout, "field 'safeplanLayout'");
    target.safeplanLayout = finder.castView(view, R.id.safeplan_layout, "field 'safeplanLayout'");
    view = finder.findRequiredView(source, R.id.employee_bar, "field 'employeeBar' and method 'onRefreshEmployee'");
    target.employeeBar = finder.castView(view, R.id.employee_bar, "field 'employeeBar'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onRefreshEmployee();
        }
      });
    view = finder.findRequiredView(source, R.id.container, "field 'containerLayout'");
    target.containerLayout = finder.castView(view, R.id.container, "field 'containerLayout'");
    view = finder.findRequiredView(source, R.id.loan_child_layout, "field 'loanChildLayout'");
    target.loanChildLayout = finder.castView(view, R.id.loan_child_layout, "field 'loanChildLayout'");
    // btn_next and selector_text are bound only for clicks, with no field on the fragment, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_next, "method 'toNextPage'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toNextPage();
        }
      });
    view = finder.findRequiredView(source, R.id.selector_text, "method 'loanForSelection'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.loanForSelection();
        }
      });
  }

  /**
   * Nulls the thirteen fields that bind assigned, in the same order; the views keep the click
   * listeners attached to them.
   */
  @Override public void unbind(T target) {
    target.repaymentAmount = null;
    target.safeNoticeView = null;
    target.safeplanAmount = null;
    target.safeAgreeView = null;
    target.seekPrincipal = null;
    target.purposeView = null;
    target.principalView = null;
    target.gallery = null;
    target.purposeLayout = null;
    target.safeplanLayout = null;
    target.employeeBar = null;
    target.containerLayout = null;
    target.loanChildLayout = null;
  }
}
