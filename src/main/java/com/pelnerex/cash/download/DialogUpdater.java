/*
 * Shows a forced update as a modal dialog. onStart builds and shows the dialog, onProgress moves
 * its bar, and onFinish dismisses it, shows a toast with the outcome and, on success, launches the
 * installer. The Updater base calls these in that order on the main thread, so the dialog and bar
 * fields are set before they are read.
 */
package com.pelnerex.cash.download;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.pelnerex.cash.R;
import com.pelnerex.cash.util.ToastHelper;

/**
 * Forced update: the download's progress shows in a dialog that cannot be cancelled, and the
 * installer opens when it ends well.
 */
public class DialogUpdater extends Updater {
    private Dialog dialog;
    private ProgressBar progressBar;

    public DialogUpdater(Context context, String url, String fileName) {
        super(context, url, fileName);
    }

    @Override
    protected void onStart() {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_download_app);
        dialog.setCancelable(false);
        progressBar = (ProgressBar) dialog.findViewById(R.id.progress_bar);
        dialog.show();
    }

    @Override
    protected void onProgress(int percent) {
        progressBar.setProgress(percent);
    }

    @Override
    protected void onFinish(boolean success) {
        dialog.dismiss();
        ToastHelper.showShortResource(success ? R.string.download_complete : R.string.download_failed);
        if (success) {
            context.startActivity(installIntent());
        }
    }
}
