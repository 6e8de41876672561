/*
 * Binds PlansFragment's four view fields by resource id and clears them on unbind. Every lookup
 * goes through findRequiredView, so a layout that lacks any of these ids fails at bind time, with
 * the quoted field name in the error message.
 */
package com.pelnerex.cash.ui.plans;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class PlansFragment$$ViewBinder<T extends PlansFragment> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689763, "field 'viewContainer'");
    target.viewContainer = finder.castView(view, 2131689763, "field 'viewContainer'");
    view = finder.findRequiredView(source, 2131689615, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, 2131689615, "field 'refreshLayout'");
    view = finder.findRequiredView(source, 2131689786, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, 2131689786, "field 'recyclerView'");
    view = finder.findRequiredView(source, 2131689578, "field 'containerLayout'");
    target.containerLayout = finder.castView(view, 2131689578, "field 'containerLayout'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the destroyed view hierarchy, so code
    // that runs after unbind must not touch them.
    target.viewContainer = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.containerLayout = null;
  }
}
