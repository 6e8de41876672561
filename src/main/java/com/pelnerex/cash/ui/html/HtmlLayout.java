/*
 * Wraps a WebView with a progress bar and an error view inflated from layout_html. load sets the
 * clients and starts the request. The chrome client drives the bar, and the web view client swaps
 * in the error view with an icon and text chosen by network state. Tapping the error view swaps
 * back and reloads the same url.
 */
package com.pelnerex.cash.ui.html;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelnerex.cash.R;
import com.pelnerex.cash.util.NetworkUtils;

/**
 * A web view with a loading bar and an error view (tap it to retry).
 */
public class HtmlLayout extends FrameLayout {
    private final WebView htmlView;
    private final ProgressBar progressBar;
    private final View errorView;

    public HtmlLayout(Context context) {
        super(context);
        // Inflating with attach set to true adds the layout's children to this FrameLayout, so the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.layout_html, this, true);
        htmlView = (WebView) findViewById(R.id.html);
        progressBar = (ProgressBar) findViewById(R.id.loading);
        errorView = findViewById(R.id.error);
    }

    public WebView getHtmlView() {
        return htmlView;
    }

    /**
     * Loads url with JavaScript on; a failed load shows the error view, whose icon and text say
     * whether the activity is offline.
     */
    public void load(final String url, final Activity activity) {
        // JavaScript is switched on by every load call and never switched off in this class.
        htmlView.getSettings().setJavaScriptEnabled(true);
        htmlView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides once progress reaches 100 and shows again for any later load below
                // 100.
                progressBar.setVisibility(newProgress < 100 ? VISIBLE : GONE);
            }
        });
        htmlView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Network state is read when the failure happens, using the activity passed to
                // load.
                boolean online = NetworkUtils.isNetworkAvailable(activity);
                ((ImageView) findViewById(R.id.error_image)).setImageResource(online ? R.drawable.ic_load_error : R.drawable.ic_network_error);
                ((TextView) findViewById(R.id.error_message)).setText(online ? R.string.html_load_error : R.string.network_unavailable);
                errorView.setVisibility(VISIBLE);
                // The web view is hidden rather than cleared, so its failed content is not shown
                // next to the error.
                htmlView.setVisibility(GONE);
            }
        });
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry swaps the views back before reloading the url captured by load.
                // Another failure shows the error view again through onReceivedError.
                errorView.setVisibility(GONE);
                htmlView.setVisibility(VISIBLE);
                htmlView.loadUrl(url);
            }
        });
        // Calling load again replaces both clients and the retry listener, each bound to the new
        // url and activity.
        htmlView.loadUrl(url);
    }
}
