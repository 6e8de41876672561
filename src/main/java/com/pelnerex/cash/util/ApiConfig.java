/*
 * Reads server addresses from string resources, so they change with the resource set in use rather
 * than in code. The truststore lookup always returns null.
 */
package com.pelnerex.cash.util;

import android.content.Context;

import com.pelnerex.cash.R;

import java.io.InputStream;

/**
 * Server addresses come from the settings api_base_url and website_url (res/values/config.xml).
 */
public final class ApiConfig {

    private ApiConfig() {
    }

    /** The API base, without a trailing slash: every service path starts with one. */
    public static String getApiBaseUrl(Context context) {
        // Each call reads the resource again; nothing is cached.
        return context.getString(R.string.api_base_url);
    }

    public static String getWebsiteUrl(Context context) {
        return context.getString(R.string.website_url);
    }

    /** The truststore for an https server; the configured servers speak plain http, so none. */
    public static InputStream getInputStream(Context context) {
        return null;
    }
}
