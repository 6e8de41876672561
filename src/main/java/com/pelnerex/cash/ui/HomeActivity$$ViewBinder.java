/*
 * Binds the home screen's pager and tab bar into a HomeActivity's fields by id, failing if either
 * view is missing, and nulls both fields on unbind. It attaches no click listeners.
 */
package com.pelnerex.cash.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pelnerex.cash.ui.misc.LoanPager;
import com.pelnerex.cash.ui.widget.tab.TabView;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689567, "field 'viewPager'");
    target.viewPager = finder.castView(view, 2131689567, "field 'viewPager'");
    view = finder.findRequiredView(source, 2131689576, "field 'tabView'");
    target.tabView = finder.castView(view, 2131689576, "field 'tabView'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.tabView = null;
  }
}
