/*
 * A centered loading dialog that ignores outside touches, leaves the window behind it undimmed and
 * uses its own animation style. Only outside touches are turned off, so back can still cancel it.
 */
package com.pelnerex.cash.ui.misc;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.pelnerex.cash.R;

public final class LoadingDialog extends Dialog {
  public LoadingDialog(Context context) {
    super(context, R.style.LoadingDialog);
    setCanceledOnTouchOutside(false);
    setContentView(R.layout.layout_loading);
    Window window = getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    params.gravity = Gravity.CENTER;
    params.dimAmount = 0f;
    params.alpha = 1f;
    window.setAttributes(params);
    window.setWindowAnimations(R.style.LoadingDialog_Animation);
    window.setAttributes(window.getAttributes());
  }
}
