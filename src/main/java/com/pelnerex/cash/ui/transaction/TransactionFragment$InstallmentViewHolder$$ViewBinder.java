/*
 * Same pattern for one list row: bind finds the time, description and total-amount text views in
 * the row view by id and stores them on the holder, throwing if any is missing; unbind nulls them.
 * The holder calls bind from its constructor.
 */
package com.pelnerex.cash.ui.transaction;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class TransactionFragment$InstallmentViewHolder$$ViewBinder<T extends TransactionFragment.InstallmentViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689793, "field 'time'");
    target.time = finder.castView(view, 2131689793, "field 'time'");
    view = finder.findRequiredView(source, 2131689813, "field 'description'");
    target.description = finder.castView(view, 2131689813, "field 'description'");
    view = finder.findRequiredView(source, 2131689814, "field 'totalAmount'");
    target.totalAmount = finder.castView(view, 2131689814, "field 'totalAmount'");
  }

  @Override
  public void unbind(T target) {
    target.time = null;
    target.description = null;
    target.totalAmount = null;
  }
}
