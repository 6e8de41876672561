/*
 * Caches the user in memory and mirrors each change to a private preferences file, which is read
 * back once when an instance is built. All access to the user is synchronized on the instance.
 */
package com.pelnerex.cash.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pelnerex.cash.data.api.model.User;

/**
 * Keeps the logged-in user across restarts, as JSON in its own preferences file. It needs no
 * CashApp set-up, since CashProvider asks for it before the application is created.
 */
public final class UserAccountStore {

    private static final String KEY_USER = "user";
    private static UserAccountStore instance;

    private final Context context;
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();
    private User user;

    private UserAccountStore(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("user_account", Context.MODE_PRIVATE);
        String json = preferences.getString(KEY_USER, null);
        user = json == null ? null : gson.fromJson(json, User.class);
    }

    public static synchronized UserAccountStore getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // A different application context replaces the instance, and the new instance rereads the
        // saved user.
        if (instance == null || instance.context != appContext) {
            instance = new UserAccountStore(appContext);
        }
        return instance;
    }

    /**
     * Null when nobody is logged in.
     */
    public synchronized User getUser() {
        return user;
    }

    public synchronized void setUser(User user) {
        this.user = user;
        // The field changes at once and apply writes in the background, so getUser sees the new
        // user before it reaches disk. A null user is saved as JSON null and reads back as null.
        preferences.edit().putString(KEY_USER, gson.toJson(user)).apply();
    }

    public synchronized void clear() {
        this.user = null;
        preferences.edit().remove(KEY_USER).apply();
    }
}
