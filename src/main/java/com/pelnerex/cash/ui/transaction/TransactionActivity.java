/*
 * Hosts the transaction history screen: onCreate adds the list fragment as the content view and
 * turns off automatic analytics tracking. Both toolbar back and system back set RESULT_FIRST_USER
 * and finish before the base back handling runs, so the caller receives that code on either back
 * path.
 */
package com.pelnerex.cash.ui.transaction;

import android.os.Bundle;

import com.pelnerex.cash.R;
import com.pelnerex.cash.ui.ToolbarActivity;
import com.pelnerex.cash.util.KeyboardUtils;

import com.analytics.agent.Analytics;

public final class TransactionActivity extends ToolbarActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.transaction_history);
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, TransactionFragment.newInstance())
                .commit();
        Analytics.setAutoTracking(false);
    }

    @Override public void goBack() {
        KeyboardUtils.hideKeyboard(titleView);
        finishWithResult();
        super.goBack();
    }

    private void finishWithResult() {
        // The result is set before finish so that it reaches the calling activity.
        setResult(RESULT_FIRST_USER);
        finish();
    }

    @Override public void onBackPressed() {
        finishWithResult();
        super.onBackPressed();
    }

    @Override public String pageName() {
        return "transaction_history";
    }
}
