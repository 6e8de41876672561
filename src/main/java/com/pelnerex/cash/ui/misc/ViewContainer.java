/*
 * Switches between state views inside one ViewAnimator. Callers pick the visible child by id, set
 * the empty text and register a reload callback that a tap on the error view triggers.
 */
package com.pelnerex.cash.ui.misc;

import android.content.Context;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.pelnerex.cash.R;

/**
 * Shows exactly one of its direct children, chosen by id: its own loading, empty and error views
 * (layout view_container) plus the data child declared inside it in XML. A click on the error
 * view calls the reload callback.
 */
public class ViewContainer extends ViewAnimator {
    /**
     * Never null: it starts as NO_OP and setOnReloadCallback maps null back to it, so the error
     * click needs no null check.
     */
    private OnReloadCallback reloadCallback = OnReloadCallback.NO_OP;

    public ViewContainer(Context context) {
        this(context, null);
    }

    public ViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs in the constructor, before any XML children are added, so the loading, empty
        // and error views take the first child indices.
        LayoutInflater.from(context).inflate(R.layout.view_container, this, true);
        findViewById(R.id.error).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadCallback.onReload();
            }
        });
    }

    public void setOnReloadCallback(OnReloadCallback callback) {
        reloadCallback = callback == null ? OnReloadCallback.NO_OP : callback;
    }

    public void setEmptyMessage(@StringRes int message) {
        ((TextView) findViewById(R.id.empty_message)).setText(message);
    }

    /** Shows the direct child with this id; an id that no direct child has changes nothing. */
    public void setDisplayedChildId(int id) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getId() == id) {
                if (getDisplayedChild() != i) {
                    setDisplayedChild(i);
                }
                // Returning on the first match means only the first child with this id is ever
                // shown, even if a later child shares the id.
                return;
            }
        }
    }
}
