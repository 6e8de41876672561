/*
 * Reports the display size from the context's resource metrics.
 */
package com.pelnerex.cash.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Screen size helper.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * The screen size in pixels: x is the width, y the height.
     */
    public static Point getScreenSize(Context context) {
        // The metrics follow the context's current configuration, so width and height reflect the
        // present orientation.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
