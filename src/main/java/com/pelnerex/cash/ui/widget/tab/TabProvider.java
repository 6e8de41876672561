package com.pelnerex.cash.ui.widget.tab;

/**
 * Implemented by a ViewPager's adapter to give TabView the icons and text of each page's tab.
 */
public interface TabProvider {

    /**
     * The tab icons of a page: {normal, selected} drawable resources.
     */
    int[] getTabIcons(int position);

    /**
     * The tab text of a page; empty for an icon-only tab.
     */
    String getTabText(int position);
}
