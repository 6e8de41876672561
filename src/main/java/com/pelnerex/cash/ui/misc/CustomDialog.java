/*
 * A Dialog whose only addition is a constructor passing a theme resource to the superclass.
 */
package com.pelnerex.cash.ui.misc;

import android.app.Dialog;
import android.content.Context;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
