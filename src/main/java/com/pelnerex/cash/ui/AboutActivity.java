/*
 * Runs the about screen, where four rows open in-app web pages and a version row asks the server
 * for an app update and acts on the answer. Each page row goes through showHtmlPage, which maps
 * the clicked title to a page name and a URL template, fills the template's base_url from the
 * website address read in onCreate, and starts HtmlActivity with title, URL and name extras. The
 * update check is guarded by updateAllowed, shows a shared loading dialog, and routes the returned
 * App to a toast, a forced-update dialog or an optional one. onDestroy cancels a pending check,
 * and finish removes the download notification.
 */
package com.pelnerex.cash.ui;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnerex.cash.R;
import com.pelnerex.cash.data.api.model.App;
import com.pelnerex.cash.data.api.model.Version;
import com.pelnerex.cash.data.cache.Prefs;
import com.pelnerex.cash.data.subscriber.ErrorHandlingSubscriber;
import com.pelnerex.cash.download.DialogUpdater;
import com.pelnerex.cash.download.NotificationUpdater;
import com.pelnerex.cash.ui.html.HtmlActivity;
import com.pelnerex.cash.ui.misc.CustomDialog;
import com.pelnerex.cash.ui.misc.DialogBuilder;
import com.pelnerex.cash.ui.misc.LoadingDialog;
import com.pelnerex.cash.util.ApiConfig;
import com.squareup.phrase.Phrase;

import rx.Observable;
import rx.Subscription;

public class AboutActivity extends ToolbarActivity {

    @Bind(R.id.about_us)
    public TextView aboutUs;

    @Bind(R.id.product_introduce)
    public TextView productIntroduce;

    @Bind(R.id.version_update)
    public TextView versionUpdate;

    @Bind(R.id.update_version_code)
    public TextView versionCode;

    /**
     * Holds the latest update check so onDestroy can stop it if the screen closes before the
     * answer arrives.
     */
    private Subscription subscription;
    /**
     * Website root filled into each page's URL template; onCreate sets it before any click can
     * reach showHtmlPage.
     */
    private String baseUrl;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        setTitle(R.string.about_setting_title);
        versionCode.setText("V1.1.0");
        baseUrl = ApiConfig.getWebsiteUrl(this);
    }

    @Override
    public void finish() {
        // After the normal finish, the notification posted under
        // NotificationUpdater.NOTIFICATION_ID is cancelled, so closing the screen also removes it
        // from the status bar.
        super.finish();
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE))
                .cancel(NotificationUpdater.NOTIFICATION_ID);
    }

    @Override
    public String pageName() {
        return "about";
    }

    @OnClick(R.id.about_us)
    public void aboutUsClick() {
        showHtmlPage(R.string.about_us);
    }

    @OnClick(R.id.product_introduce)
    public void productIntroduceClick() {
        showHtmlPage(R.string.product_introduce);
    }

    @OnClick(R.id.help)
    public void helpClick() {
        showHtmlPage(R.string.help);
    }

    @OnClick(R.id.distributed)
    public void distributedClick() {
        showHtmlPage(R.string.distributed);
    }

    /**
     * Only the four titles in the switch are expected; each pairs a page name, passed on as the
     * "name" extra, with a URL template resource. For example, R.string.help gives name "helps"
     * and the R.string.html_url_helps template.
     */
    private void showHtmlPage(int titleRes) {
        String name = null;
        int urlRes = 0;
        switch (titleRes) {
            case R.string.about_us:
                name = "about_us";
                urlRes = R.string.html_url_about_us;
                break;
            case R.string.product_introduce:
                name = "about_products";
                urlRes = R.string.html_url_product;
                break;
            case R.string.help:
                name = "helps";
                urlRes = R.string.html_url_helps;
                break;
            case R.string.distributed:
                name = "stores";
                urlRes = R.string.html_url_stores;
                break;
        }
        final String title = getString(titleRes);
        // Phrase expects the template to contain the base_url key and replaces it with the address
        // from ApiConfig; the result becomes the "html-url" extra.
        final String htmlUrl = Phrase.from(this, urlRes)
                .put("base_url", baseUrl)
                .format().toString();
        Intent intent = new Intent(this, HtmlActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("html-url", htmlUrl);
        intent.putExtra("name", name);
        startActivity(intent);
    }

    boolean updateAllowed = true; // blocks repeated update checks while one is running
    @OnClick(R.id.version_update_layout)
    public void versionUpdateClick(View v) {
        // The end of the check sets this back to true.
        if (updateAllowed) {
            updateAllowed = false;
            // The loading dialog is built on the first check and reused for later ones.
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(AboutActivity.this);
            }
            com.analytics.agent.Analytics.onEvent(this, "check_app_update");
            progressDialog.show();
            // Both arguments are fixed constants; the answer is an App whose status picks the
            // branch in showUpdateDialog.
            Observable<App> observable = dataManager.getAppProvider().checkVersion(11001, "360");
            subscription = observable.subscribe(new ErrorHandlingSubscriber(app) {
                @Override
                public void onNext(Object o) {
                    // The subscriber is untyped, so the emitted item is cast to App here.
                    showUpdateDialog((App) o);
                }

                @Override
                public void onFinished() {
                    // Dismissing the loading dialog here, together with re-enabling the guard,
                    // lets the next click start a fresh check.
                    progressDialog.dismiss();
                    updateAllowed = true;
                }

                public void showUpdateDialog(App app) {
                    final Version version = app.version;
                    final Resources resources = getResources();
                    // Status 0 only shows the update_this_version toast, 1 shows the forced-update
                    // dialog and 2 the optional one; any other status does nothing.
                    switch (app.status) {
                        case 0:
                            showToastRes(R.string.update_this_version);
                            break;
                        case 1:
                            CustomDialog dialog = new DialogBuilder(AboutActivity.this)
                                    .setMessage(resources.getString(R.string.msg_new_version_available_forced))
                                    .setTitle(version.whatsVersion)
                                    .setPositiveButton(resources.getString(R.string.update_now), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // A forced update downloads through DialogUpdater with
                                            // the file name versionName_versionCode.apk, so
                                            // versionName "1.2" and versionCode 12 give
                                            // "1.2_12.apk".
                                            startDownload(version.updateUrl,
                                                    version.versionName + "_" + version.versionCode + ".apk",
                                                    true);
                                            dialog.dismiss();
                                        }
                                    }).setNegativeButton(resources.getString(R.string.update_later), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Declining the forced update does not return to the
                                            // app: clearSession clears the session and exits.
                                            dialog.dismiss();
                                            clearSession();
                                        }
                                    })
                                    .create(true, R.layout.view_force_new_version_dialog);
                            // The dialog cannot be cancelled, so it closes only through its
                            // buttons.
                            dialog.setCancelable(false);
                            dialog.show();
                            break;
                        case 2:
                            // When the is_downloading preference is true, only the
                            // msg_download_existed toast is shown, so a second optional download
                            // cannot be started from here; the early return leaves the guard to
                            // onFinished.
                            boolean downloading = Prefs.getBoolean("is_downloading", false);
                            if (downloading) {
                                showToastRes(R.string.msg_download_existed);
                                return;
                            }
                            CustomDialog dialog2 = new DialogBuilder(AboutActivity.this)
                                    .setMessage(resources.getString(R.string.update_msg))
                                    .setTitle(version.whatsVersion)
                                    .setPositiveButton(resources.getString(R.string.update_now), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The optional path passes only versionName as the
                                            // file name and uses NotificationUpdater instead of
                                            // the dialog-based updater.
                                            startDownload(version.updateUrl, version.versionName, false);
                                            dialog.dismiss();
                                        }
                                    }).setNegativeButton(resources.getString(R.string.update_not_now), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .create(true, R.layout.view_force_new_version_dialog);
                            // Like the forced dialog, this one closes only through its buttons.
                            dialog2.setCancelable(false);
                            dialog2.show();
                            break;
                    }
                }
            });
        }
    }

    LoadingDialog progressDialog;

    /**
     * isForced picks the updater, DialogUpdater when true and NotificationUpdater otherwise, and
     * the chosen updater's downloader starts at once.
     */
    private void startDownload(String downloadUrl, String filename, boolean isForced) {
        (isForced ? new DialogUpdater(this, downloadUrl, filename)
                : new NotificationUpdater(this, downloadUrl, filename)).getDownloader().start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops a pending check from calling back into the destroyed activity and
        // its dialog.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

    }

    /**
     * The session is cleared and the analytics agent told of the exit before app.exit is called.
     */
    public void clearSession() {
        session.clear();

        com.analytics.agent.Analytics.onExit(this);
        app.exit();
    }
}
