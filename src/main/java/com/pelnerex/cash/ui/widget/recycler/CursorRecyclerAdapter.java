/*
 * Adapts a Cursor to RecyclerView. The item count is the cursor's row count, and binding moves the
 * cursor to the row before handing it to the subclass. Replacing the cursor through changeCursor
 * or swapCursor triggers a full rebind.
 */
package com.pelnerex.cash.ui.widget.recycler;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * RecyclerView adapter over a Cursor: one row per cursor row, bound through
 * onBindViewHolder(VH, Cursor). Subclasses either override inflateHolder or onCreateViewHolder.
 */
public abstract class CursorRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private Cursor cursor;

    public CursorRecyclerAdapter(Cursor cursor) {
        this.cursor = cursor;
    }

    public abstract void onBindViewHolder(VH holder, Cursor cursor);

    public VH inflateHolder(ViewGroup parent, int viewType) {
        // Reached only when a subclass overrides neither this method nor onCreateViewHolder, so
        // creating the first row fails.
        throw new UnsupportedOperationException("override inflateHolder or onCreateViewHolder");
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // A row that exists by count but cannot be reached is treated as an error, not shown as a
        // blank row.
        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException("cannot move cursor to position " + position);
        }
        onBindViewHolder(holder, cursor);
    }

    @Override
    public int getItemCount() {
        // A null cursor counts as empty, so no binding happens before a cursor is set.
        return cursor == null ? 0 : cursor.getCount();
    }

    /** Swaps in a new cursor and closes the old one. */
    public void changeCursor(Cursor newCursor) {
        Cursor old = swapCursor(newCursor);
        // Skips closing when the same cursor is passed again, since that would close the cursor
        // now in use.
        if (old != null && old != newCursor) {
            old.close();
        }
    }

    /** Swaps in a new cursor and returns the old one without closing it (a loader owns it). */
    public Cursor swapCursor(Cursor newCursor) {
        Cursor old = cursor;
        cursor = newCursor;
        notifyDataSetChanged();
        return old;
    }
}
