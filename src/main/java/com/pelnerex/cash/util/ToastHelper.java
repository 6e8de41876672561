/*
 * Keeps one application context in a static field so toasts can be shown without passing a
 * context. init must run before any show call; until then the field is null.
 */
package com.pelnerex.cash.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows toasts with the application context that CashApp hands in at start.
 */
public final class ToastHelper {

    private static Context context;

    private ToastHelper() {
    }

    public static void init(Context appContext) {
        // Storing the application context rather than the caller's context avoids holding an
        // activity past its lifetime.
        context = appContext.getApplicationContext();
    }

    public static void showText(CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static void showResource(int resId, int duration) {
        showText(context.getText(resId), duration);
    }

    public static void showShort(CharSequence text) {
        showText(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        showText(text, Toast.LENGTH_LONG);
    }

    public static void showShortResource(int resId) {
        showResource(resId, Toast.LENGTH_SHORT);
    }
}
