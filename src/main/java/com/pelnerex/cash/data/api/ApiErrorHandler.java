/*
 * Converts Retrofit failures into the errors that callers receive. Network and conversion failures
 * pass through unchanged. A 401 clears the stored user and yields a wrapper with neither response
 * nor body. Any other HTTP status yields a wrapper that carries the response and, when the body
 * can be parsed, the server's Error object.
 */
package com.pelnerex.cash.data.api;

import android.app.Application;

import com.pelnerex.cash.data.api.model.Error;
import com.pelnerex.cash.util.UserAccountStore;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;
import retrofit.RetrofitErrorWrapper;
import retrofit.client.Response;
import retrofit.converter.ConversionException;
import retrofit.converter.Converter;

/**
 * Wraps every HTTP failure with its parsed error body. A failed session (401) clears the stored
 * user and comes back with no response, which the UI shows as the token error.
 */
public final class ApiErrorHandler implements ErrorHandler {

    private final Converter converter;
    private final UserAccountStore userAccountStore;

    public ApiErrorHandler(Application application, Converter converter, UserAccountStore userAccountStore) {
        this.converter = converter;
        this.userAccountStore = userAccountStore;
    }

    @Override
    public Throwable handleError(RetrofitError cause) {
        Response response = cause.getResponse();
        // Only HTTP failures carry a status to inspect. A timeout or unknown-host error has no
        // response and is returned as it is.
        if (cause.getKind() != RetrofitError.Kind.HTTP || response == null) {
            return cause;
        }
        if (response.getStatus() == 401) {
            userAccountStore.clear();
            return new RetrofitErrorWrapper(cause, null, null);
        }
        Error error = null;
        // A missing body leaves error null, exactly as an unreadable body does, so callers must
        // handle a wrapper whose error is null.
        if (response.getBody() != null) {
            try {
                error = (Error) converter.fromBody(response.getBody(), Error.class);
            } catch (ConversionException | RuntimeException e) {
                // an unreadable body leaves error null
            }
        }
        return new RetrofitErrorWrapper(cause, response, error);
    }
}
