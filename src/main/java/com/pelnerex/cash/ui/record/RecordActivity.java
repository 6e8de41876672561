/*
 * Hosts RecordFragment under a toolbar and finishes with result code RESULT_FIRST_USER, whether
 * the user leaves with the back key or with the toolbar's back action.
 */
package com.pelnerex.cash.ui.record;

import android.os.Bundle;

import com.pelnerex.cash.R;
import com.pelnerex.cash.ui.ToolbarActivity;
import com.pelnerex.cash.util.KeyboardUtils;
import com.analytics.agent.Analytics;

/**
 * 申请记录页面
 */
public final class RecordActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_record);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RecordFragment()).commit();
        
        Analytics.setAutoTracking(false);
    }

    private void finishWithResult() {
        // The result is set before finish so the caller gets RESULT_FIRST_USER rather than the
        // default canceled result.
        setResult(RESULT_FIRST_USER);
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
        super.onBackPressed();
    }

    @Override
    public String pageName() {
        return "application_record";
    }

    @Override
    public void goBack() {
        // Hides the keyboard attached to the title view before the page closes.
        KeyboardUtils.hideKeyboard(titleView);
        finishWithResult();
        super.goBack();
    }
}
