/*
 * Extends ActionSubscriber so that an Rx error both runs onFinished and shows a short toast chosen
 * by the Retrofit error kind. HTTP errors show the server's message, network errors show a
 * connectivity message, and other errors show a generic message. Subclasses supply onNext and
 * onFinished and pass in the Application used for the connectivity check.
 */
package com.pelnerex.cash.data.subscriber;

import android.app.Application;

import com.pelnerex.cash.R;
import com.pelnerex.cash.data.api.model.Cause;
import com.pelnerex.cash.util.NetworkUtils;
import com.pelnerex.cash.util.StringUtils;
import com.pelnerex.cash.util.ToastHelper;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.RetrofitErrorWrapper;
import retrofit.client.Response;

public abstract class ErrorHandlingSubscriber<T> extends ActionSubscriber<T> {

    /**
     * Used only to test network availability when a NETWORK error arrives.
     */
    private final Application application;

    public ErrorHandlingSubscriber(Application application) {
        this.application = application;
    }

    @Override
    public void onError(Throwable e) {
        // Called first, so onFinished runs before any toast is shown.
        super.onError(e);
        if (e instanceof RetrofitError) {
            RetrofitError error = (RetrofitError) e;
            RetrofitError.Kind kind = error.getKind();
            Response response = error.getResponse();
            if (kind == RetrofitError.Kind.HTTP) {
                // HTTP errors are expected to be RetrofitErrorWrapper instances; any other
                // RetrofitError of kind HTTP makes this cast throw ClassCastException.
                RetrofitErrorWrapper errorWrapper = (RetrofitErrorWrapper) error;
                if (response == null) {
                    // An HTTP error that carries no response is reported with the error_token
                    // string.
                    showErrorResId(R.string.error_token);
                } else {
                    com.pelnerex.cash.data.api.model.Error err = errorWrapper.getError();
                    List<Cause> causes = err != null ? err.causes : null;
                    String message;
                    // The first cause wins: with causes [Bad phone, Bad code] the toast reads Bad
                    // phone. err.message is used only when causes is null or empty, so a blank
                    // first cause falls through to error_unknown rather than to err.message.
                    if (causes != null && causes.size() > 0) {
                        message = causes.get(0).message;
                    } else {
                        message = err != null ? err.message : null;
                    }
                    if (StringUtils.isBlank(message)) {
                        showErrorResId(R.string.error_unknown);
                    } else {
                        showErrorMessage(message);
                    }
                }
            } else if (kind == RetrofitError.Kind.CONVERSION
                    || kind == RetrofitError.Kind.UNEXPECTED) {
                showErrorResId(R.string.error_unknown);
            } else if (kind == RetrofitError.Kind.NETWORK) {
                // Separates a device with no connectivity from a reachable network whose request
                // still failed; the latter is reported with the error_http_500 string.
                if (!NetworkUtils.isNetworkAvailable(application)) {
                    showErrorResId(R.string.error_network_off);
                } else {
                    showErrorResId(R.string.error_http_500);
                }
            }
        } else {
            // Any throwable that is not a RetrofitError gets the generic message.
            showErrorResId(R.string.error_unknown);
        }
    }

    private void showErrorMessage(final String message) {
        ToastHelper.showShort(message);
    }

    private void showErrorResId(final int messageId) {
        ToastHelper.showShortResource(messageId);
    }

}
