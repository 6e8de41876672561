/*
 * Builds one TextView tab for each adapter page when a ViewPager is attached, then follows the
 * pager as its page-change listener. Selection flows one way: a tab tap sets the pager's current
 * item, and the pager calls onPageSelected, which marks the matching child selected and redraws.
 * The colour list and expand flag are read while tabs are built, so their setters must run before
 * setViewPager. The divider colour and underline height are read on every draw.
 */
package com.pelnerex.cash.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of text tabs, one per page title of the ViewPager's adapter. The selected tab is drawn in
 * the selected colour of the colour list with an indicator line under it; tapping a tab shows its
 * page.
 */
public class SlidingPagerView extends LinearLayout implements ViewPager.OnPageChangeListener {
    /**
     * Shared by the three drawing passes in onDraw; each pass sets its colour before drawing.
     */
    private final Paint paint = new Paint();
    private final int indicatorHeight;
    private ViewPager viewPager;
    private ColorStateList colorStateList;
    /**
     * Stays 0, which is fully transparent, until setDividerColor is called.
     */
    private int dividerColor;
    private int underlineHeight;
    private boolean shouldExpand;

    public SlidingPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // A LinearLayout skips onDraw by default, so without this the underline, dividers and
        // indicator would never be drawn.
        setWillNotDraw(false);
        indicatorHeight = dp(2);
        underlineHeight = dp(1);
    }

    /**
     * Converts dp to pixels and truncates the result: at density 1.5, dp(2) is 3 and dp(1) is 1.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setColorStateList(ColorStateList colorStateList) {
        this.colorStateList = colorStateList;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
    }

    public void setUnderlineHeight(int underlineHeight) {
        this.underlineHeight = underlineHeight;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        removeAllViews();
        // The pager must already have an adapter, because its count and page titles fix the tabs.
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tab.setPadding(dp(16), dp(12), dp(16), dp(12));
            if (colorStateList != null) {
                tab.setTextColor(colorStateList);
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // With shouldExpand, each tab gets weight 1 and zero width, so the tabs share the row
            // equally; otherwise each tab is as wide as its text.
            addView(tab, shouldExpand ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Syncs the selected state and the indicator with the page the pager already shows.
        onPageSelected(pager.getCurrentItem());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        if (colorStateList != null) {
            paint.setColor(colorStateList.getDefaultColor());
            canvas.drawRect(0, height - underlineHeight, getWidth(), height, paint);
        }
        paint.setColor(dividerColor);
        // Starts at 1, so a 1 px divider sits at the left edge of every tab but the first and
        // spans the middle half of the height: at height 48, from 12 to 36.
        for (int i = 1; i < getChildCount(); i++) {
            int x = getChildAt(i).getLeft();
            canvas.drawRect(x, height / 4, x + 1, height * 3 / 4, paint);
        }
        // getChildAt returns null for an index out of range, so no indicator is drawn before tabs
        // exist.
        View selected = viewPager == null ? null : getChildAt(viewPager.getCurrentItem());
        if (selected != null && colorStateList != null) {
            paint.setColor(colorStateList.getColorForState(SELECTED_STATE_SET, colorStateList.getDefaultColor()));
            canvas.drawRect(selected.getLeft(), height - indicatorHeight, selected.getRight(), height, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // The selected state lets each tab's text pick its selected colour from the colour
            // list.
            getChildAt(i).setSelected(i == position);
        }
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
