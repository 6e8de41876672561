/*
 * Builds one equally wide TextView tab for each adapter page, taking text and icons from the
 * adapter, then tracks the pager as its page-change listener. A tab tap sets the pager's item, and
 * the pager then calls onPageSelected, which swaps each tab's top icon and selected state.
 */
package com.pelnerex.cash.ui.widget.tab;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page of a ViewPager whose adapter is a TabProvider. Tapping a tab shows
 * its page; the selected page's tab shows its selected icon.
 */
public class TabView extends LinearLayout implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private TabProvider provider;

    public TabView(Context context) {
        super(context);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // The adapter must implement TabProvider; any other adapter fails this cast.
        provider = (TabProvider) pager.getAdapter();
        removeAllViews();
        setOrientation(HORIZONTAL);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(provider.getTabText(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(this);
        // Applies the icons once for the page already showing, since no page change has fired yet.
        onPageSelected(pager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            int[] icons = provider.getTabIcons(i);
            TextView tab = (TextView) getChildAt(i);
            // Index 1 of the icon array goes to the selected tab and index 0 to the rest, so every
            // array needs at least two entries; the icon is placed above the text.
            tab.setCompoundDrawablesWithIntrinsicBounds(0, icons[i == position ? 1 : 0], 0, 0);
            tab.setSelected(i == position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
