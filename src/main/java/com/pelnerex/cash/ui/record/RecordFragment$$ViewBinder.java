/*
 * Fills the five record-page view fields of a RecordFragment. Each view is found as a required
 * view by numeric id in source and cast to its field's type. unbind nulls the same five fields.
 */
package com.pelnerex.cash.ui.record;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class RecordFragment$$ViewBinder<T extends RecordFragment> implements ViewBinder<T> {
  /**
   * A missing view stops binding with an error naming the quoted field, so the fragment layout
   * must contain all five ids.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689763, "field 'viewContainer'");
    target.viewContainer = finder.castView(view, 2131689763, "field 'viewContainer'");
    view = finder.findRequiredView(source, 2131689615, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, 2131689615, "field 'refreshLayout'");
    view = finder.findRequiredView(source, 2131689786, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, 2131689786, "field 'recyclerView'");
    view = finder.findRequiredView(source, 2131689757, "field 'childLayout'");
    target.childLayout = finder.castView(view, 2131689757, "field 'childLayout'");
    view = finder.findRequiredView(source, 2131689578, "field 'containerLayout'");
    target.containerLayout = finder.castView(view, 2131689578, "field 'containerLayout'");
  }

  /**
   * RecordFragment.onDestroyView reaches this through ButterKnife.unbind, which drops the
   * fragment's view references.
   */
  @Override public void unbind(T target) {
    target.viewContainer = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.childLayout = null;
    target.containerLayout = null;
  }
}
