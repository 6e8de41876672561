/*
 * Subclasses the support SwipeRefreshLayout and adds no behaviour; both constructors pass straight
 * through, and the attribute one is the constructor that layout inflation uses.
 */
package com.pelnerex.cash.ui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * The pull-to-refresh container of the list and home screens.
 */
public class MultiSwipeRefreshLayout extends SwipeRefreshLayout {

    public MultiSwipeRefreshLayout(Context context) {
        super(context);
    }

    public MultiSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
