package com.pelnerex.cash.util;

import android.content.Context;

/**
 * The one place that holds location state; BaseActivity makes sure it exists on every resume.
 */
public final class LocationCache {

    private static LocationCache instance;

    private final Context context;

    private LocationCache(Context context) {
        this.context = context;
    }

    public static synchronized LocationCache getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new LocationCache(appContext);
        }
        return instance;
    }
}
