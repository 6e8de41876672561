/*
 * Hosts the main pager with its tab bar and switches the toolbar title as pages change. A result
 * arriving with request code 1 pushes a new value into pageSubject, which getPageChanges exposes
 * to listeners as a refresh signal. Leaving needs two back presses within 1.5 seconds, after which
 * the session is cleared.
 */
package com.pelnerex.cash.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelnerex.cash.R;
import com.pelnerex.cash.ui.misc.LoanPager;
import com.pelnerex.cash.ui.widget.tab.TabView;
import com.pelnerex.cash.util.KeyboardUtils;

import rx.Observable;

public final class HomeActivity extends ToolbarActivity
        implements ViewPager.OnPageChangeListener {

    @Bind(R.id.id_view_pager)
    LoanPager viewPager;

    @Bind(R.id.id_tab_view)
    TabView tabView;

    private long lastBackPressTime = 0;

    /**
     * Holds observables of page numbers; BehaviorSubject keeps the latest one, so a new subscriber
     * to getPageChanges still gets the most recent refresh.
     */
    private final rx.subjects.BehaviorSubject<Observable<Integer>> pageSubject = rx.subjects.BehaviorSubject.create();

    public Observable<Integer> getPageChanges() {
        // merge flattens the subject's inner observables into one stream of integers, so each
        // Observable.just(0) pushed below becomes a single 0 for every subscriber.
        return Observable.merge(pageSubject);
    }

    @Override
    public String pageName() {
        return "home";
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        setTitle(R.string.title_activity_home);
        moreButton.setOnClickListener(this);
        moreButton.setVisibility(View.VISIBLE);
        com.analytics.agent.Analytics.setAutoTracking(false);
        viewPager.setAdapter(new HomePagerAdapter(this, getSupportFragmentManager()));
        // Keeps pages up to two positions from the current one alive, so switching among the
        // titled pages below does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(this);
        tabView.setViewPager(viewPager);

    }

    public LoanPager getViewPager() {
        return viewPager;
    }

    @Override
    public void setNavIcon(Drawable icon) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                setTitle(R.string.title_activity_home);
                break;
            case 1:
                setTitle(R.string.title_activity_finance);
                break;
            case 2:
                setTitle(R.string.title_activity_account);
                break;
        }
        // Hiding the keyboard on every page change stops a keyboard opened on one page from
        // staying up on the next.
        KeyboardUtils.hideKeyboard(tabView);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onActionClick() {
        startActivity(new Intent(this, AboutActivity.class));
    }

    @Override
    public void onBackPressed() {
        long currentPressTime = System.currentTimeMillis();
        // Example: with lastBackPressTime 0, a press at 10000 ms only shows a toast and records
        // 10000; a second press at 10800 is 800 ms later, under 1500, so the session is cleared.
        if ((currentPressTime - lastBackPressTime) >= 1500) {
            showToastRes(R.string.press_to_exit);
            lastBackPressTime = currentPressTime;
        } else {
            clearSession();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // Refresh the pages after returning from a screen opened from the account page
            pageSubject.onNext(Observable.just(0));
        }
    }

    public void clearSession() {
        session.clear();

        com.analytics.agent.Analytics.onExit(this);
        app.exit();
    }
}
