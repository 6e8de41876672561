/*
 * A RecyclerView that reports drags to a ScrollLockListener, so a host can react while the user
 * drags it. Each move seen during interception calls onDragStart, and a finger lift calls
 * onDragEnd.
 */
package com.pelnerex.cash.ui.apply;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class GalleryView extends RecyclerView {
    ScrollLockListener scrollListener;

    public GalleryView(Context context) {
        super(context);
        initView();
    }

    public GalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GalleryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
    }

    /**
     * Set this before any touch reaches the view, because both touch handlers call the listener
     * without a null check.
     */
    public void setOnDisableScrollListener(ScrollLockListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Fires on every move event, so onDragStart can run many times during one drag.
        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            scrollListener.onDragStart();
        }
        if (e.getAction() == MotionEvent.ACTION_UP) {
            scrollListener.onDragEnd();
        }

        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // An up event can pass through both the intercept path and this one, so onDragEnd may run
        // twice for a single lift.
        if (e.getAction() == MotionEvent.ACTION_UP) {
            scrollListener.onDragEnd();
        }
        return super.onTouchEvent(e);
    }
}
