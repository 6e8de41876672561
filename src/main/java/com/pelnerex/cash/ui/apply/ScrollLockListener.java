/*
 * GalleryView calls these when a drag on it moves and when the finger lifts. onDragStart may
 * arrive many times per drag.
 */
package com.pelnerex.cash.ui.apply;

public interface ScrollLockListener {
    void onDragStart();

    void onDragEnd();
}
