/*
 * Base for the app's fragments. onAttach fills app, dataManager and session from the host's
 * application, resume and pause bracket an Analytics page named by pageName(), and the toast
 * helpers forward to ToastHelper.
 */
package com.pelnerex.cash.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.analytics.agent.Analytics;
import com.pelnerex.cash.CashApp;
import com.pelnerex.cash.data.ServiceLocator;
import com.pelnerex.cash.util.ToastHelper;
import com.pelnerex.cash.util.UserAccountStore;

/**
 * base class
 */
public abstract class BaseFragment extends Fragment {
    public CashApp app;
    public ServiceLocator dataManager;
    protected UserAccountStore session;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires every host activity to extend BaseActivity; any other host throws
        // ClassCastException on attach.
        this.app = CashApp.from((BaseActivity) activity);
        dataManager = app.getDataComponent();
        this.session = dataManager.getUserAccountStore();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.onPageStart(pageName());
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.onPageEnd(pageName());
    }

    public void showToast(CharSequence message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    public void showToast(CharSequence message, int duration) {
        ToastHelper.showText(message, duration);
    }

    public void showToastRes(int messageId) {
        showToastRes(messageId, Toast.LENGTH_SHORT);
    }

    public void showToastRes(int messageId, int duration) {
        // Resolves the string here, whereas ToolbarActivity passes the resource id straight to
        // ToastHelper.
        ToastHelper.showText(getString(messageId), duration);
    }

    /**
     * Unlike BaseActivity, only page start and end are reported, not Analytics.onResume or
     * onPause.
     */
    public abstract String pageName();
}
