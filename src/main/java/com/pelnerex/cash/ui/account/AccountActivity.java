/*
 * Shows the account screen as a two-page ViewPager with a sliding tab strip, opened on the second
 * page. On creation it may request a version check, unless a stored flag says the check already
 * ran. Depending on the returned status it then shows a forced or an optional update dialog, which
 * starts a dialog-based or notification-based download. goHome and exitApp leave the screen, and
 * every finish fades out and cancels the download notification.
 */
package com.pelnerex.cash.ui.account;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.analytics.agent.Analytics;
import com.pelnerex.cash.R;
import com.pelnerex.cash.data.api.model.App;
import com.pelnerex.cash.data.api.model.Version;
import com.pelnerex.cash.data.cache.Prefs;
import com.pelnerex.cash.download.DialogUpdater;
import com.pelnerex.cash.download.NotificationUpdater;
import com.pelnerex.cash.ui.HomeActivity;
import com.pelnerex.cash.ui.ToolbarActivity;
import com.pelnerex.cash.ui.misc.CustomDialog;
import com.pelnerex.cash.ui.misc.DialogBuilder;
import com.pelnerex.cash.ui.widget.SlidingPagerView;
import com.pelnerex.cash.util.DensityUtil;

import debug.log.Logger;

import rx.Subscriber;
import rx.Subscription;

public final class AccountActivity extends ToolbarActivity {

    /**
     * Tab title resources, with not-opened first and opened second; static and package-private so
     * other classes in this package can read them.
     */
    static final int[] pageIds = {
            R.string.tab_not_opened,
            R.string.tab_oppened,
    };

    @Bind(R.id.sliding_tabs)
    SlidingPagerView slidingPagerView;

    @Bind(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Time in ms of the last back press that showed the exit toast; because it starts at 0, the
     * first press shows the toast.
     */
    private long lastBackPressTime = 0;

    private Subscription versionSubscription;

    @Override
    public String pageName() {
        return "account";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_account);

        // setContentView must come first, because bind looks up both fields' ids in that layout
        // and fails if either is missing.
        ButterKnife.bind(this);

        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        Analytics.setDebugMode(false);

        // The adapter is set before setCurrentItem(1), and the item before setViewPager, so the
        // tab strip attaches to a pager already on the second page.
        AccountPagerAdapter pagerAdapter = new AccountPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        int pageMargin = DensityUtil.dpToPx(this, 5.0F);
        viewPager.setPageMargin(pageMargin);

        // 已开户
        viewPager.setCurrentItem(1);

        slidingPagerView.setColorStateList(getResources().getColorStateList(R.color.tab_accent_color));
        slidingPagerView.setDividerColor(Color.WHITE);
        slidingPagerView.setShouldExpand(true);
        slidingPagerView.setUnderlineHeight(0);
        slidingPagerView.setViewPager(viewPager);

        // checkVersion writes true before it subscribes, so a check that fails is not started
        // again by a later onCreate that reads the stored flag.
        if (!Prefs.getBoolean("is_checked_version", false)) {
            checkVersion();
        }
    }

    private void checkVersion() {
        Prefs.putBoolean("is_checked_version", true);
        // Called with the fixed arguments 11001 and "360". Errors are only logged, and each App
        // received goes to showUpdateDialog.
        versionSubscription = dataManager.getAppProvider().checkVersion(11001, "360").subscribe(new Subscriber<App>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.error(e.getMessage());
            }

            @Override
            public void onNext(App app) {
                showUpdateDialog(app);
            }

            public void showUpdateDialog(App app) {
                final Version version = app.version;

                Resources res = getResources();

                // Status 1 gives a non-cancelable dialog that offers only download or exit, and
                // status 2 gives an optional one; any other status shows nothing.
                switch (app.status) {
                    case 1:
                        CustomDialog forceDialog = new DialogBuilder(AccountActivity.this)
                                .setMessage(res.getString(R.string.update_msg))
                                .setTitle(version.whatsVersion)
                                .setPositiveButton(res.getString(R.string.update), new DialogInterface.OnClickListener() {
                                    // Downloads with the dialog UI into
                                    // versionName_versionCode.apk, e.g. "2.0_20.apk" for name 2.0
                                    // and code 20.
                                    @Override
                                    public void
                                    onClick(DialogInterface dialog,
                                            final int which) {
                                        // 显示下载UI
                                        startDownload(version.updateUrl, version.versionName + "_" + version.versionCode + ".apk", true);
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton(res.getString(R.string.exit), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        final int which) {
                                        dialog.dismiss();
                                        exitApp();
                                    }
                                })
                                .create(true, R.layout.custom_dialog_view);
                        forceDialog.setCancelable(false);
                        forceDialog.show();
                        break;
                    case 2:
                        // While is_downloading is set, a toast is shown instead of the optional
                        // dialog.
                        if (Prefs.getBoolean("is_downloading", false)) {
                            showToastRes(R.string.downloading);
                            break;
                        }
                        CustomDialog optionDialog = new DialogBuilder(AccountActivity.this)
                                .setMessage(res.getString(R.string.update_msg))
                                .setTitle(version.whatsVersion)
                                .setPositiveButton(res.getString(R.string.update), new DialogInterface.OnClickListener() {
                                    // Downloads with a notification and passes versionName alone
                                    // as the file name, unlike the forced path.
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        final int which) {
                                        // 显示下载通知栏
                                        startDownload(version.updateUrl, version.versionName, false);
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton(res.getString(R.string.do_not_remind), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        final int which) {
                                        dialog.dismiss();

                                    }
                                }).create(true, R.layout.custom_dialog_view);
                        optionDialog.setCancelable(false);
                        optionDialog.show();
                        break;
                }
            }

        });
    }

    /**
     * When dialog is true this picks DialogUpdater, otherwise NotificationUpdater. Both get this
     * activity, url and fileName, and the downloader each one returns is started.
     */
    private void startDownload(String url, String fileName, boolean dialog) {
        (dialog ? new DialogUpdater(AccountActivity.this, url, fileName) : new NotificationUpdater(AccountActivity.this, url, fileName))
                .getDownloader().start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A check still pending stops here, so it shows no dialog on the closed screen.
        if (versionSubscription != null && !versionSubscription.isUnsubscribed()) {
            versionSubscription.unsubscribe();
        }
    }

    /**
     * The last sync time is reset to 0 before HomeActivity starts and this screen closes.
     */
    public void goHome() {
        dataManager.setLastSyncTime(0L);
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Runs on every finish of this screen, goHome's included: after closing it fades out and
     * cancels the notification with NotificationUpdater.NOTIFICATION_ID.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        ((NotificationManager) getSystemService(Context
                .NOTIFICATION_SERVICE)).cancel(NotificationUpdater.NOTIFICATION_ID);
    }

    //真正退出逻辑
    public void exitApp() {
        //退出账号
        this.session.clear();

        // Runs after the session is cleared and before app.exit.
        Analytics.onExit(this);

        app.exit();
    }

    //双击退出程序
    @Override
    public void onBackPressed() {
        // Two presses less than 1500 ms apart exit. With a first press at 10000 ms, a toast
        // appears and lastBackPressTime becomes 10000. A second press at 10800 gives 800 < 1500
        // and calls exitApp, while one at 12000 gives 2000 and only shows the toast again.
        long now = System.currentTimeMillis();

        if (now - lastBackPressTime >= 1500) {
            showToastRes(R.string.press_again_to_exit);
            lastBackPressTime = now;
        } else {
            exitApp();
        }
    }
}
