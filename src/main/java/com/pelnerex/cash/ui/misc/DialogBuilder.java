/*
 * Collects title, message and button texts and listeners; create then inflates a caller-given
 * layout into a themed CustomDialog and fills the views it finds by fixed ids. Setters only store
 * values and return the builder for chaining, and nothing touches views until create. Each create
 * call builds a new dialog from the stored values and reassigns the view fields to that dialog's
 * views.
 */
package com.pelnerex.cash.ui.misc;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnerex.cash.R;

public class DialogBuilder {

    private TextView titleView;
    private TextView messageView;
    private Button positiveButton;
    private Button negativeButton;
    private LinearLayout contentContainer;
    private Context context;
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;

    /**
     * These are read from the click handlers at tap time, so setting a new listener after create
     * still changes what an existing dialog's button does, provided create attached a handler.
     */
    DialogInterface.OnClickListener negativeListener;
    DialogInterface.OnClickListener positiveListener;
    private View contentView;
    private View divider;

    public DialogBuilder(final Context context) {
        this.context = context;
    }

    //文字显示在消息区域
    public DialogBuilder setTitle(String title) {
        this.message = title;
        return this;
    }

    //文字显示在标题区域
    public DialogBuilder setMessage(String message) {
        this.title = message;
        return this;
    }

    public DialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public DialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    /**
     * The layout at viewId must contain the title, confirm and cancel views with the ids below,
     * since those are dereferenced unconditionally; the message view is needed only when setTitle
     * gave text.
     */
    public CustomDialog create(boolean isLoading, int viewId) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final CustomDialog dialog = new CustomDialog(context, R.style.higher_custom_dialog);
        View layout = inflater.inflate(viewId, null);

        // For non-loading dialogs, a tap on the root layout that no child consumes dismisses the
        // dialog.
        if(!isLoading){
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        dialog.addContentView(layout, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleView = (TextView) layout.findViewById(R.id.layout_dialog_title);
        titleView.setText(title);
        messageView = (TextView) layout.findViewById(R.id.layout_dialog_tv_msg);
        positiveButton = (Button) layout.findViewById(R.id.layout_dialog_btn_confirm);
        negativeButton = (Button) layout.findViewById(R.id.layout_dialog_btn_cancel);
        contentContainer = (LinearLayout) layout.findViewById(R.id.container_recycler_view);
        divider = layout.findViewById(R.id.layout_dialog_divider);
        // A null text hides the button; a text with a null listener shows a button that does
        // nothing when tapped.
        if (positiveText != null) {
            positiveButton.setText(positiveText);
            if (positiveListener != null) {
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is not dismissed here, so the listener has to dismiss it
                        // itself; the same holds for the cancel button.
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
        } else {
            positiveButton.setVisibility(View.GONE);
        }

        if (negativeText != null) {
            negativeButton.setText(negativeText);
            if (negativeListener != null) {
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
        } else {
            negativeButton.setVisibility(View.GONE);
        }
        // Message text takes precedence: contentView is placed in the container only when no
        // message is set.
        if (message != null) {
            messageView.setText(message);
        } else if (contentView != null) {
            contentContainer.removeAllViews();
            contentContainer.addView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        dialog.setContentView(layout);
        return dialog;
    }
}
