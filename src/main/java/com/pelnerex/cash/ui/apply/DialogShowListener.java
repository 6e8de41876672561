/*
 * Reacts to a dialog appearing by looking up which view of the activity has focus at that moment.
 */
package com.pelnerex.cash.ui.apply;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.pelnerex.cash.util.KeyboardUtils;

/**
 * Hides the soft keyboard of the activity's focused field when a picker dialog shows, so the
 * keyboard does not cover the list.
 */
final class DialogShowListener implements DialogInterface.OnShowListener {
    private final Activity activity;

    DialogShowListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        View focus = activity.getCurrentFocus();
        // If no view has focus, there is no field to hide the keyboard for, so the call is
        // skipped.
        if (focus != null) {
            KeyboardUtils.hideKeyboard(focus);
        }
    }
}
