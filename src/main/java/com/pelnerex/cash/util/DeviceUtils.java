/*
 * Reports platform features by comparing the running SDK level with a fixed version code.
 */
package com.pelnerex.cash.util;

import android.os.Build;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** Elevation exists from Lollipop on. */
    public static boolean supportsElevation() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
