/*
 * Connects a TransactionFragment's view fields to views in its inflated layout. bind looks up each
 * of five views by numeric id, throws if one is missing, and casts it to the field's type. unbind
 * clears the same five fields so the fragment stops referencing the destroyed views. The fragment
 * calls bind once its view exists and unbind at the end of onDestroyView.
 */
package com.pelnerex.cash.ui.transaction;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class TransactionFragment$$ViewBinder<T extends TransactionFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used only to label the error if the lookup or cast fails.
    view = finder.findRequiredView(source, 2131689763, "field 'viewContainer'");
    target.viewContainer = finder.castView(view, 2131689763, "field 'viewContainer'");
    view = finder.findRequiredView(source, 2131689615, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, 2131689615, "field 'refreshLayout'");
    view = finder.findRequiredView(source, 2131689786, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, 2131689786, "field 'recyclerView'");
    view = finder.findRequiredView(source, 2131689771, "field 'childLayout'");
    target.childLayout = finder.castView(view, 2131689771, "field 'childLayout'");
    view = finder.findRequiredView(source, 2131689578, "field 'containerLayout'");
    target.containerLayout = finder.castView(view, 2131689578, "field 'containerLayout'");
  }

  @Override
  public void unbind(T target) {
    target.viewContainer = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.childLayout = null;
    target.containerLayout = null;
  }
}
