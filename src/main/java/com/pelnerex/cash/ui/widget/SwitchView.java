/*
 * Draws a pill-shaped two-state switch whose state lives in one boolean. Taps arrive through
 * performClick, which flips the state via setOn. setOn stores the state, requests a redraw and
 * notifies the listener every time, even when the value has not changed.
 */
package com.pelnerex.cash.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A two-state switch drawn as a track with a knob. A tap flips it; setOn sets it. Both tell the
 * listener, which callers rely on for their initial state.
 */
public class SwitchView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private OnSwitchStateChangeListener listener;
    private boolean on;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        this.listener = listener;
    }

    public void setOn(boolean on) {
        this.on = on;
        invalidate();
        if (listener != null) {
            listener.onSwitchStateChanged(on);
        }
    }

    @Override
    public boolean performClick() {
        // Flips before super.performClick, so the listener hears the new state before any
        // OnClickListener runs.
        setOn(!on);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 52 by 30 dp unless the parent's spec decides otherwise: at density 2 that is
        // 104 by 60 px.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        track.set(0, 0, getWidth(), h);
        paint.setColor(on ? 0xFF4CAF50 : 0xFFBDBDBD);
        // A corner radius of half the height turns the track into a pill.
        canvas.drawRoundRect(track, h / 2, h / 2, paint);
        paint.setColor(0xFFFFFFFF);
        // The knob centre sits half a height in from the right end when on and from the left end
        // when off, with a radius 3 px smaller than half the height.
        canvas.drawCircle(on ? getWidth() - h / 2 : h / 2, h / 2, h / 2 - 3, paint);
    }
}
