/*
 * Acts as Retrofit's HTTP client. Each request is copied, given a timestamp header and a signature
 * header, and then handed to an OkClient. It relies on HeaderInterceptor having already added the
 * user id header, because Retrofit applies request interceptors before the client executes the
 * request.
 */
package com.pelnerex.cash.data.api;

import com.pelnerex.cash.data.cache.Prefs;
import com.pelnerex.cash.util.Digests;
import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import retrofit.client.Client;
import retrofit.client.Header;
import retrofit.client.OkClient;
import retrofit.client.Request;
import retrofit.client.Response;

/**
 * Signs each request with a timestamp on the server's clock: the local time plus the offset that
 * MainActivity saved in Prefs "timestamp". The signature is the SHA-256 of
 * "METHOD path?query timestamp userId".
 */
public final class SigningClient implements Client {

    public static final String TIMESTAMP = "X-Timestamp";
    public static final String SIGNATURE = "X-Signature";

    private final Client client;

    public SigningClient(OkHttpClient httpClient) {
        this.client = new OkClient(httpClient);
    }

    @Override
    public Response execute(Request request) throws IOException {
        // With no saved offset, the default of 0 signs with the device's own clock. For example, a
        // local time of 1000000 plus an offset of -250 gives 999750.
        String timestamp = String.valueOf(System.currentTimeMillis() + Prefs.getLong("timestamp", 0L));
        String userId = "";
        // The header name is matched case-insensitively, and if it appears more than once the last
        // value wins.
        for (Header header : request.getHeaders()) {
            if (HeaderInterceptor.USER_ID.equalsIgnoreCase(header.getName())) {
                userId = header.getValue();
            }
        }
        URI uri = URI.create(request.getUrl());
        // The raw forms keep percent-encoding as sent, and the scheme and host are left out. For
        // example, /api/loan?id=7 is signed as "GET /api/loan?id=7 <timestamp> <userId>".
        String path = uri.getRawPath() + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "");
        String signature;
        try {
            signature = Digests.sha256(request.getMethod() + " " + path + " " + timestamp + " " + userId);
        } catch (Exception e) {
            // Wrapping the failure in IOException makes it reach Retrofit as a network error
            // instead of an unchecked crash.
            throw new IOException(e);
        }
        List<Header> headers = new ArrayList<>(request.getHeaders());
        headers.add(new Header(TIMESTAMP, timestamp));
        headers.add(new Header(SIGNATURE, signature));
        return client.execute(new Request(request.getMethod(), request.getUrl(), headers, request.getBody()));
    }
}
