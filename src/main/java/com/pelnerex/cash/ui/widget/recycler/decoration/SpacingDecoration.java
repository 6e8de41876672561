/*
 * Sets only the left offset of each item and gives the first adapter position none.
 */
package com.pelnerex.cash.ui.widget.recycler.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts space pixels between neighbouring items of a horizontal list.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacingDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With space 8 and three items, the offsets are 0, 8 and 8: two 8 px gaps and nothing
        // before the first item.
        outRect.left = parent.getChildAdapterPosition(view) == 0 ? 0 : space;
    }
}
