/*
 * Hands out one shared instance created when the class loads; every call returns that same object.
 */
package com.pelnerex.cash.util;

import android.content.Context;

/**
 * The one place for location state; BaseActivity makes sure it exists on every resume. It holds
 * nothing yet.
 */
public final class LocationCache {

    private static final LocationCache INSTANCE = new LocationCache();

    private LocationCache() {
    }

    public static LocationCache getInstance(Context context) {
        return INSTANCE;
    }
}
