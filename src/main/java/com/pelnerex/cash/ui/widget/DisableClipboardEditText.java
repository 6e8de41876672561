/*
 * Blocks clipboard actions in the text's context menu and leaves every other menu action to the
 * AppCompatEditText default.
 */
package com.pelnerex.cash.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * An EditText whose text cannot be cut, copied or pasted (used for password fields).
 */
public class DisableClipboardEditText extends AppCompatEditText {

    public DisableClipboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.cut || id == android.R.id.copy || id == android.R.id.paste) {
            // Returning true reports the item as handled, so the default cut, copy or paste code
            // never runs.
            return true;
        }
        return super.onTextContextMenuItem(id);
    }
}
