/*
 * Binds the fragment's view container, refresh layout and list by id. findRequiredView fails when
 * an id is absent from the layout, castView casts each view to its field's type, and unbind nulls
 * the three fields so the fragment no longer holds the views.
 */
package com.pelnerex.cash.ui.plans;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.ViewBinder;

import com.pelnerex.cash.R;

public class InstallmentFragment$$ViewBinder<T extends InstallmentFragment> implements ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name appears in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.view_container, "field 'viewContainer'");
    target.viewContainer = finder.castView(view, R.id.view_container, "field 'viewContainer'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.list, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.viewContainer = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
