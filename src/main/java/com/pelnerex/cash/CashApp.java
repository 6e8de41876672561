/*
 * Sets up the app's shared state and keeps track of open screens. onCreate initialises Prefs and
 * ToastHelper before it builds the ServiceLocator, so anything the locator creates can already
 * read settings. Other code reaches the single instance through from(context). Activities register
 * themselves with trackActivity, and exit later finishes whichever of them are still alive.
 */
package com.pelnerex.cash;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.pelnerex.cash.data.ServiceLocator;
import com.pelnerex.cash.data.cache.Prefs;
import com.pelnerex.cash.util.ToastHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Creates the one ServiceLocator, sets up the static helpers and keeps the open activities so
 * that leaving the app can finish them all.
 */
public class CashApp extends Application {

    private ServiceLocator dataComponent;
    /**
     * Weak references let a finished activity be garbage-collected while it is still listed.
     * Entries are removed only by exit.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static CashApp from(Context context) {
        // The cast holds only when the manifest declares CashApp as the application class;
        // otherwise it throws ClassCastException.
        return (CashApp) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Prefs.init(this);
        ToastHelper.init(this);
        dataComponent = new ServiceLocator(this);
    }

    public ServiceLocator getDataComponent() {
        return dataComponent;
    }

    public void trackActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    /**
     * Finishes every activity that is still open.
     */
    public void exit() {
        for (WeakReference<Activity> ref : activities) {
            Activity activity = ref.get();
            // An activity that was collected or is already finishing is skipped, so a second exit
            // call finishes nothing twice.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
