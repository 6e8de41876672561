/*
 * Base for activities that use the app's custom action bar. onCreate installs a custom view
 * holding a back icon, back text, a title and a more button. onClick routes their clicks to goBack
 * or onActionClick, which subclasses may override. setTitle writes to the custom title view
 * instead of the default action bar title. The toast helpers forward to ToastHelper.
 */
package com.pelnerex.cash.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.pelnerex.cash.R;
import com.pelnerex.cash.util.DeviceUtils;
import com.pelnerex.cash.util.ToastHelper;

public abstract class ToolbarActivity extends BaseActivity implements View.OnClickListener {
    protected ImageView navButton;
    protected ImageView moreButton;
    protected TextView backTextView;
    protected TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        // With no support action bar, the four view fields stay null.
        if (actionBar != null) {
            if (DeviceUtils.supportsElevation()) {
                // An elevation of 0 removes the action bar's shadow on devices that support
                // elevation.
                actionBar.setElevation(0f);
            }
            actionBar.setCustomView(R.layout.nav_button_back);
            View customView = actionBar.getCustomView();
            navButton = ButterKnife.findById(customView, R.id.back);
            backTextView = ButterKnife.findById(customView, R.id.back_text_view);
            titleView = ButterKnife.findById(customView, R.id.title);
            moreButton = ButterKnife.findById(customView, R.id.more_button);

            // show home and the custom view
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_CUSTOM);
            // Makes the arrow icon the visible back control and hides the back text.
            setNavIconRes(R.drawable.ic_arrow_back);
        }
    }

    @Override
    public void onClick(View v) {
        // setNavIcon registers navButton here; the back text and more button ids are handled too,
        // and any other id throws UnsupportedOperationException.
        switch (v.getId()) {
            case R.id.back:
                goBack();
                break;
            case R.id.back_text_view:
                goBack();
                break;
            case R.id.more_button:
                onActionClick();
                break;
            default:
                throw new UnsupportedOperationException("view = " + v.getId());
        }
    }

    public void goBack() {
        // The default back action only finishes the activity; subclasses override it for other
        // navigation.
        finish();
    }

    /**
     * Empty hook for the more button, for subclasses to override.
     */
    public void onActionClick() {
    }

    public void setNavIcon(Drawable drawable) {
        if (navButton != null) {
            // A null drawable hides the icon and leaves the back text as it is. A non-null one
            // shows the icon, wires its click and hides the back text.
            if (drawable == null) {
                navButton.setVisibility(View.GONE);
            } else {
                navButton.setImageDrawable(drawable);
                navButton.setOnClickListener(this);
                navButton.setVisibility(View.VISIBLE);
                backTextView.setVisibility(View.GONE);
            }
        }
    }

    public void setNavIconRes(int resource) {
        setNavIcon(ContextCompat.getDrawable(this, resource));
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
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

    public void showToastRes(int resource, int duration) {
        // Passes the resource id through, whereas BaseFragment resolves the string before calling
        // ToastHelper.
        ToastHelper.showResource(resource, duration);
    }
}
