/*
 * Base for the app's activities. onCreate takes the ServiceLocator and user account store from the
 * application object and registers the activity with it. Resume and pause report the start and end
 * of a page to Analytics, under the name each subclass returns.
 */
package com.pelnerex.cash.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.analytics.agent.Analytics;
import com.pelnerex.cash.CashApp;
import com.pelnerex.cash.data.ServiceLocator;
import com.pelnerex.cash.util.LocationCache;
import com.pelnerex.cash.util.UserAccountStore;

public abstract class BaseActivity extends AppCompatActivity {
    protected UserAccountStore session;
    public CashApp app;
    public ServiceLocator dataManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subclasses can rely on app, dataManager and session being set once super.onCreate
        // returns.
        this.app = CashApp.from(this);
        dataManager = app.getDataComponent();
        this.session = dataManager.getUserAccountStore();
        app.trackActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pageName() is passed to Analytics on resume and pause, so every subclass must return a stable
        // name.
        LocationCache.getInstance(this);
        // LocationCache is called for its effect only; the returned instance is dropped.
        Analytics.onPageStart(pageName());
        Analytics.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPageEnd(pageName());
        Analytics.onPause(this);
    }

    public abstract String pageName();
}
