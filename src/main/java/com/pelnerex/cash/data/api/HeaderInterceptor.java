/*
 * Adds the X-User-Id header from the stored account before each request goes out. SigningClient
 * later reads this header back so the id becomes part of the signature.
 */
package com.pelnerex.cash.data.api;

import android.app.Application;

import com.pelnerex.cash.data.api.model.User;
import com.pelnerex.cash.util.UserAccountStore;

import retrofit.RequestInterceptor;

/**
 * Names the logged-in user on every request; the server keeps the session under that id.
 */
public final class HeaderInterceptor implements RequestInterceptor {

    public static final String USER_ID = "X-User-Id";

    private final UserAccountStore userAccountStore;

    public HeaderInterceptor(Application application) {
        this.userAccountStore = UserAccountStore.getInstance(application);
    }

    @Override
    public void intercept(RequestFacade request) {
        User user = userAccountStore.getUser();
        // With no user logged in, or a user without an id, no header is added and the signature is
        // built with an empty id.
        if (user != null && user.userId != null) {
            request.addHeader(USER_ID, user.userId);
        }
    }
}
