/*
 * Rebuilds a RetrofitError as an HTTP error that carries the given response and a parsed error
 * object, keeping the original error as the cause.
 */
package retrofit;

import com.pelnerex.cash.data.api.model.Error;

import retrofit.client.Response;

/**
 * An HTTP failure with the server's error body already parsed. It sits in package retrofit
 * because RetrofitError's constructor is package-private.
 */
public class RetrofitErrorWrapper extends RetrofitError {

    private final Error error;

    public RetrofitErrorWrapper(RetrofitError cause, Response response, Error error) {
        // The message and URL come from the cause; the converter and success type are left null.
        super(cause.getMessage(), cause.getUrl(), response, null, null, Kind.HTTP, cause);
        this.error = error;
    }

    public Error getError() {
        return error;
    }
}
