/*
 * Binds AccountActivity's tab strip and view pager. bind finds each view by id in the source and
 * casts it into the target field; findRequiredView fails with the quoted field description if an
 * id is absent. unbind nulls both fields so the activity stops holding the views.
 */
package com.pelnerex.cash.ui.account;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnerex.cash.R;

public class AccountActivity$$ViewBinder<T extends AccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'slidingPagerView'");
    target.slidingPagerView = finder.castView(view, R.id.sliding_tabs, "field 'slidingPagerView'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.slidingPagerView = null;
    target.viewPager = null;
  }
}
