/*
 * Static analytics calls with empty bodies; no call here records or sends anything.
 */
package com.analytics.agent;

import android.content.Context;

/**
 * Stand-in for the outside analytics SDK the app reports pages and events to; that SDK can't be
 * had here. Every call does nothing, so the app runs without it.
 */
public final class Analytics {

    private Analytics() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setAutoTracking(boolean enabled) {
    }

    public static void onLaunch(Context context) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onExit(Context context) {
    }
}
