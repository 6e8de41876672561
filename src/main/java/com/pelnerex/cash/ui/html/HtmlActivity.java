/*
 * Reads the title, page url and page name from the launching intent, then builds the screen in
 * setupWebView. The url field is filled before setupWebView runs, so an override can read it.
 * pageName returns the stored name.
 */
package com.pelnerex.cash.ui.html;

import android.content.Intent;
import android.os.Bundle;

import com.pelnerex.cash.ui.ToolbarActivity;

/**
 * Shows a web page. Extras: "title" (toolbar title), "html-url" (the page) and "name" (page name
 * for analytics, may be absent).
 */
public class HtmlActivity extends ToolbarActivity {

    protected String url;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra("title"));
        // A missing html-url extra leaves url null, and setupWebView still passes it on to load.
        url = intent.getStringExtra("html-url");
        name = intent.getStringExtra("name");
        setupWebView();
    }

    /**
     * Puts an HtmlLayout on screen and loads url; subclasses may set the web view up otherwise.
     */
    protected void setupWebView() {
        HtmlLayout layout = new HtmlLayout(this);
        setContentView(layout);
        // The layout becomes the content view before load starts, so progress and errors show in
        // views already on screen.
        layout.load(url, this);
    }

    @Override
    public String pageName() {
        return name;
    }
}
