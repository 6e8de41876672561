/*
 * A ViewPager whose swiping can be switched off. While pagingEnabled is false, both touch handling
 * and interception return false, so swipes neither change the page nor get taken from child views.
 * Page changes made from code are not affected.
 */
package com.pelnerex.cash.ui.misc;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class LoanPager extends ViewPager {

    private boolean pagingEnabled = true;

    public LoanPager(Context context) {
        super(context);
    }

    public LoanPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }


}
