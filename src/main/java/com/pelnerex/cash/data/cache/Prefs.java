/*
 * A static wrapper over one private SharedPreferences file, cash_prefs, used across the app:
 * SigningClient's clock offset, NotificationUpdater's download flag and the saved phone number.
 * Every accessor reads the static field, so any call made before init throws NullPointerException.
 */
package com.pelnerex.cash.data.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings in one SharedPreferences file; CashApp calls init before any other use.
 */
public final class Prefs {

    private static SharedPreferences preferences;

    private Prefs() {
    }

    public static void init(Context context) {
        // The application context is used, so the stored preferences object never holds on to an
        // activity.
        preferences = context.getApplicationContext().getSharedPreferences("cash_prefs", Context.MODE_PRIVATE);
    }

    public static void putLong(String key, long value) {
        // apply updates memory at once and writes to disk in the background, so a get that follows
        // immediately already sees the new value.
        preferences.edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }
}
