/*
 * Fills the six view fields of a LoansViewHolder from a row view. For each field it finds a
 * required view in source by numeric id, then casts it to the field's declared type. unbind nulls
 * the same six fields.
 */
package com.pelnerex.cash.ui.record;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class LoansViewHolder$$ViewBinder<T extends LoansViewHolder> implements ViewBinder<T> {
  /**
   * Each pair passes the same id to both calls, and the quoted field name is used in the error
   * raised when that view is absent from the row layout.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689761, "field 'amountView'");
    target.amountView = finder.castView(view, 2131689761, "field 'amountView'");
    view = finder.findRequiredView(source, 2131689801, "field 'applyTimeView'");
    target.applyTimeView = finder.castView(view, 2131689801, "field 'applyTimeView'");
    view = finder.findRequiredView(source, 2131689760, "field 'installmentView'");
    target.installmentView = finder.castView(view, 2131689760, "field 'installmentView'");
    view = finder.findRequiredView(source, 2131689762, "field 'applyStatusView'");
    target.applyStatusView = finder.castView(view, 2131689762, "field 'applyStatusView'");
    view = finder.findRequiredView(source, 2131689802, "field 'arrowView'");
    target.arrowView = finder.castView(view, 2131689802, "field 'arrowView'");
    view = finder.findRequiredView(source, 2131689800, "field 'layoutCompatView'");
    target.layoutCompatView = finder.castView(view, 2131689800, "field 'layoutCompatView'");
  }

  /**
   * Clears every field that bind set, so the holder keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.amountView = null;
    target.applyTimeView = null;
    target.installmentView = null;
    target.applyStatusView = null;
    target.arrowView = null;
    target.layoutCompatView = null;
  }
}
