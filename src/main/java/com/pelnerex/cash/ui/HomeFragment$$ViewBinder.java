/*
 * Binds HomeFragment's five view fields from its layout by id and clears them again;
 * ButterKnife.bind and ButterKnife.unbind in HomeFragment drive both directions.
 */
package com.pelnerex.cash.ui;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pelnerex.cash.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        // findRequiredView throws when an id is missing and names the field in its message, so the
        // layout must contain all five views.
        target.scrollViewPager = finder.castView(finder.findRequiredView(source, R.id.scroll_view_pager, "field 'scrollViewPager'"), R.id.scroll_view_pager, "field 'scrollViewPager'");
        target.indicator = finder.castView(finder.findRequiredView(source, R.id.indicator, "field 'indicator'"), R.id.indicator, "field 'indicator'");
        target.pagerFrame = finder.castView(finder.findRequiredView(source, R.id.pager_frame, "field 'pagerFrame'"), R.id.pager_frame, "field 'pagerFrame'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.stateView = finder.castView(finder.findRequiredView(source, R.id.state_view, "field 'stateView'"), R.id.state_view, "field 'stateView'");
    }

    @Override public void unbind(T target) {
        // Dropping the references keeps the fragment from holding the destroyed view hierarchy
        // after onDestroyView.
        target.scrollViewPager = null;
        target.indicator = null;
        target.pagerFrame = null;
        target.refreshLayout = null;
        target.stateView = null;
    }
}
