/*
 * Home tab screen with an ad banner carousel above a state panel, which shows a placeholder, a
 * loan in processing, or a repayment summary. Ads arrive by two routes. A CursorLoader reads the
 * local ad table and runs again whenever the content observer sees the cursor change, while
 * pull-to-refresh starts a network fetch whose results go straight to showAds. Refresh also checks
 * whether the user's loan is processing: if it is, the loan panel replaces the state view; if not,
 * a repayment request follows. The stateView tag records which panel is shown. Subscriptions end
 * in onStop, and pending posts and bindings end in onDestroyView.
 */
package com.pelnerex.cash.ui;

import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelnerex.cash.R;
import com.pelnerex.cash.data.api.model.Ad;
import com.pelnerex.cash.data.api.model.AdCategory;
import com.pelnerex.cash.data.api.model.Loan;
import com.pelnerex.cash.data.api.model.LoanState;
import com.pelnerex.cash.data.api.model.Processing;
import com.pelnerex.cash.data.api.model.Repayment;
import com.pelnerex.cash.data.api.model.User;
import com.pelnerex.cash.data.db.table.AdTable;
import com.pelnerex.cash.data.subscriber.ErrorHandlingSubscriber;
import com.pelnerex.cash.ui.widget.MultiSwipeRefreshLayout;
import com.pelnerex.cash.util.ScreenUtils;
import com.pelnerex.cash.util.StringUtils;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.Subscriber;

public final class HomeFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>, SwipeRefreshLayout.OnRefreshListener {
  @Bind(R.id.refreshLayout) public MultiSwipeRefreshLayout refreshLayout;
  @Bind(R.id.scroll_view_pager) public ViewPager scrollViewPager;
  @Bind(R.id.indicator) public CirclePageIndicator indicator;
  @Bind(R.id.pager_frame) public FrameLayout pagerFrame;
  @Bind(R.id.state_view) public LinearLayout stateView;

  protected Subscription adSubscription;
  /**
   * Set in onViewCreated; the adapter and placeholder views use it as their Context.
   */
  HomeActivity activity;
  private AdPagerAdapter adPagerAdapter;
  private Cursor cursor;

  /**
   * Set in onViewCreated and read by AdPagerAdapter to size every page.
   */
  int screenWidth;
  int pagerHeight;
  /**
   * Loader id used both by initLoader and by the observer's restarts, so both address the same
   * loader.
   */
  int loaderId;

  /**
   * Handler on the creating thread's looper, shared by the observer's callbacks and the delayed
   * refresh; onDestroyView clears it.
   */
  private final Handler handler = new Handler();
  private Animation fadeOutAnimation;
  private Animation fadeInAnimation;
  private Subscription processingSubscription;
  private Subscription repaymentSubscription;

  /**
   * Created together with the fragment, so the null checks in initLoader and restartLoader find it
   * already set.
   */
  private AdContentObserver contentObserver = new AdContentObserver(this, handler);

  /**
   * Attached only to the fade-out animation; addStateView sets the view VISIBLE again before
   * fading in.
   */
  private final Animation.AnimationListener animationListener = new Animation.AnimationListener() {
    @Override public void onAnimationStart(Animation animation) {
    }

    @Override public void onAnimationEnd(Animation animation) {
      stateView.setVisibility(View.GONE);
    }

    @Override public void onAnimationRepeat(Animation animation) {
    }
  };

  public static HomeFragment newInstance() {
    return new HomeFragment();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_home, container, false);
    ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    activity = (HomeActivity) getActivity();

    screenWidth = ScreenUtils.getScreenSize(getActivity()).x;
    // Keeps the banner at a 1080:500 ratio. On a 720 px wide screen, 720 * 500 / 1080 = 333 after
    // integer division.
    pagerHeight = screenWidth * 500 / 1080;

    LinearLayout.LayoutParams params =
        new LinearLayout.LayoutParams(screenWidth, pagerHeight);
    pagerFrame.setLayoutParams(params);

    // The panel starts as the placeholder tagged "none", the value loadRepayment checks before
    // restoring the placeholder.
    stateView.addView(createPlaceholderView());
    stateView.setTag("none");

    // getActivity() can be null here; then the refresh listener, indicator styling and loader are
    // all skipped.
    if (activity != null) {
      refreshLayout.setOnRefreshListener(this);
      refreshLayout.setColorSchemeResources(R.color.brand_color, R.color.brand_color_dark,
          R.color.gradient_end, R.color.gradient_start);

      Resources res = getResources();
      indicator.setStrokeWidth(1);
      indicator.setStrokeColor(res.getColor(R.color.yellow));
      indicator.setFillColor(res.getColor(R.color.indicator_fill_color));
      indicator.setPageColor(res.getColor(R.color.white));

      initLoader(0);
    }
  }

  final ImageView createPlaceholderView() {
    ImageView imageView = new ImageView(activity);
    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    imageView.setImageResource(R.drawable.ic_banner);
    final ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    imageView.setLayoutParams(layoutParams);
    imageView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Tapping the placeholder moves the host pager to page 1, the second tab in
        // HomePagerAdapter.
        activity.viewPager.setCurrentItem(1);
      }
    });
    return imageView;
  }

  @Override public String pageName() {
    return "home";
  }

  @Override public void onResume() {
    super.onResume();

    // refresh if need
    boolean needSync = (System.currentTimeMillis() / 1000 - dataManager.getLastSyncTime()) >= 60;
    boolean loggedIn = dataManager.getUserAccountStore().getUser() != null;
    // Both times are in seconds. A refresh runs only when 60 s or more have passed since the last
    // onRefresh() and a user is logged in. The 60 here is a delay in milliseconds.
    if (needSync && loggedIn) {
      handler.postDelayed(new Runnable() {
        @Override public void run() {
          onRefresh();
        }
      }, 60);
    }
  }

  /**
   * Fetches home-category ads and sends each emission to showAds; both completion and error stop
   * the refresh spinner.
   */
  private void loadAds() {
    adSubscription = dataManager.getAdProvider()
        .ads(AdCategory.HOME)
        .subscribe(new Subscriber<Object>() {
          @Override public void onNext(Object obj) {
            showAds((List<Ad>) obj);
          }

          @Override public void onCompleted() {
            refreshLayout.setRefreshing(false);
          }

          @Override public void onError(Throwable e) {
            showAds(null);
            refreshLayout.setRefreshing(false);
          }
        });
  }

  private void showAds(List<Ad> ads) {
    if (ads != null) {
      if (adPagerAdapter == null) {
        adPagerAdapter = new AdPagerAdapter(this, activity, ads);
        scrollViewPager.setAdapter(adPagerAdapter);
      } else {
        adPagerAdapter.setAds(ads);
      }
      // The indicator is attached once a list has more than one ad.
      if (ads.size() > 1) {
        // Later lists with one ad leave the indicator attached from before.
        indicator.setViewPager(scrollViewPager);
      }
    } else {
      // Null comes only from a loadAds error. The first time, it installs an empty adapter so the
      // placeholder page appears; after that, the pages already shown stay.
      if (adPagerAdapter == null) {
        adPagerAdapter = new AdPagerAdapter(this, activity, new ArrayList<Ad>());
        scrollViewPager.setAdapter(adPagerAdapter);
      }
    }
  }

  /**
   * The sync time is stored in seconds before the requests start, so onResume's 60 s check counts
   * from here even if they fail. The spinner is cleared by whichever loadAds or loadProcessing
   * callback finishes first.
   */
  @Override public void onRefresh() {
    dataManager.setLastSyncTime(System.currentTimeMillis() / 1000);
    refreshLayout.setRefreshing(true);
    this.loadAds();
    this.loadProcessing();
  }

  private void loadProcessing() {
    User user = dataManager.getUserAccountStore().getUser();
    // Runs only for a logged-in user with valid info and a non-blank id; otherwise only loadAds
    // clears the spinner.
    if (user != null && user.infoValid() && !StringUtils.isBlank(user.userId)) {
      processingSubscription = dataManager.getUserProvider()
          .checkProcessing(user.userId)
          .subscribe(new ErrorHandlingSubscriber<Object>(app) {
            @Override public void onNext(Object obj) {
              handleProcessing((Processing) obj);
            }

            @Override public void onFinished() {
              refreshLayout.setRefreshing(false);
            }

            public void handleProcessing(Processing processing) {
              // A processing loan shows the loan panel and skips the repayment request entirely.
              if (processing.processing) {
                HomeFragment.this.showProcessing(processing);
              } else {
                HomeFragment.this.loadRepayment();
              }
            }
          });
    }
  }

  /**
   * Reached from loadProcessing when the server reports no loan in processing.
   */
  void loadRepayment() {
    repaymentSubscription = dataManager.getRepaymentProvider()
        .repayment()
        .subscribe(new ErrorHandlingSubscriber<Object>(app) {
          @Override public void onNext(Object obj) {
            showRepayment((Repayment) obj);
          }

          @Override public void onFinished() {
          }

          public void showRepayment(Repayment repayment) {
            // A repayment with repaymentStatus set replaces the panel. Otherwise the placeholder
            // is restored, but only when a loan or repayment panel is showing, so an existing
            // placeholder is not faded out and rebuilt.
            if (repayment != null && repayment.repaymentStatus) {
              clearStateView();
              final ViewGroup rootView =
                  (LinearLayout) LayoutInflater.from(activity)
                      .inflate(R.layout.repayment_info_layout, stateView, false);

              TextView status = ButterKnife.findById(rootView, R.id.repayment_state);
              TextView amount = ButterKnife.findById(rootView, R.id.amount);
              TextView hint = ButterKnife.findById(rootView, R.id.hint);

              amount.setText(repayment.amount);
              status.setText(repayment.status.getStringRes());
              status.setEnabled(true);

              // OVERDUE shows a customer-service HTML hint and REPAYMENT shows a deadline line
              // built from expireDate; any other state leaves the hint as the layout defines it.
              if (repayment.status.equals(LoanState.OVERDUE)) {
                hint.setText(Html.fromHtml(HomeFragment.this.getString(R.string.contact_customer_service)));
              } else if (repayment.status.equals(LoanState.REPAYMENT)) {

                hint.setText("本期还款截止日期\n" + repayment.expireDate.toString("yyyy年MM月dd日"));
              }
              addStateView(rootView, "repayment");
            } else {
              Object tag = stateView.getTag();
              if (tag != null && !tag.equals("none")) {
                clearStateView();
                addStateView(createPlaceholderView(), "none");
              }
            }
          }
        });
  }

  private void showProcessing(Processing processing) {
    // A result without a loan leaves the current panel in place.
    if (processing.loan != null) {
      clearStateView();
      Loan loan = processing.loan;
      final ViewGroup rootView =
          (LinearLayout) LayoutInflater.from(activity)
              .inflate(R.layout.home_layout_loan_processing, stateView, false);

      TextView apply = ButterKnife.findById(rootView, R.id.apply);
      TextView total = ButterKnife.findById(rootView, R.id.total);
      TextView period = ButterKnife.findById(rootView, R.id.period);
      TextView status = ButterKnife.findById(rootView, R.id.status);

      apply.setText(loan.applyTime.toString("yyyy年MM月dd日"));
      total.setText(loan.totalAmount);
      period.setText(loan.totalInstallments + "个月");
      status.setText(loan.status.getStringRes());
      addStateView(rootView, "loan");
    }
  }

  final void clearStateView() {
    // Both animations are loaded on first use and then reused.
    if (fadeOutAnimation == null) {
      fadeOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
    }
    fadeOutAnimation.setAnimationListener(animationListener);
    stateView.startAnimation(fadeOutAnimation);
    // Views are removed at once while the fade-out runs; tag "none" marks the panel as empty until
    // a caller adds the next one.
    stateView.removeAllViews();
    stateView.setTag("none");
  }

  private void addStateView(View view, Object tag) {
    if (fadeInAnimation == null) {
      fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
    }
    stateView.setVisibility(View.VISIBLE);
    stateView.startAnimation(fadeInAnimation);
    stateView.addView(view);
    // The tag names the panel, and loadRepayment compares it with "none".
    stateView.setTag(tag);
  }

  /**
   * The observer is registered once on each delivered cursor; a cursor delivered again (the view
   * was built again) already has it. An empty or null cursor leaves the current ads unchanged.
   */
  @Override public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
    if (data != null && data != this.cursor) {
      data.registerContentObserver(contentObserver);
    }
    this.cursor = data;

    if (this.cursor != null && this.cursor.moveToFirst()) {
      // Rows become Ads in cursor order through AdTable.fromCursor.
      List<Ad> ads = new ArrayList<>();
      do {
        ads.add(AdTable.fromCursor(this.cursor));
      } while (this.cursor.moveToNext());
      showAds(ads);
    }
  }

  @Override public void onLoaderReset(Loader<Cursor> loader) {
    // Detaches the observer from the last cursor, so a released cursor no longer triggers
    // restarts.
    if (cursor != null) {
      cursor.unregisterContentObserver(contentObserver);
    }
  }

  void restartLoader(int loaderId) {
    // Called from the content observer, so restarts happen only while isAdded() holds.
    if (isAdded() && contentObserver != null) {
      getLoaderManager().restartLoader(loaderId, getArguments(), this);
    }
  }

  private void initLoader(int loaderId) {
    if (contentObserver == null) {
      contentObserver = new AdContentObserver(this, handler);
      this.loaderId = loaderId;
    }

    // LoaderManager reuses an existing loader with the same id, so a rebuilt view gets the last
    // cursor again; onLoadFinished then sees the same cursor and does not register twice.
    getLoaderManager().initLoader(this.loaderId, getArguments(), this);
  }

  @Override public Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {
    // Queries the HOME category with AdTable.PROJECTION and no selection or sort order; with no
    // activity, no loader is created.
    return activity != null ? new CursorLoader(activity,
        AdTable.buildCategoryUri(String.valueOf(AdCategory.HOME.getId())),
        AdTable.PROJECTION, null, null, null
    ) : null;
  }

  @Override public void onStop() {
    // Unsubscribing keeps late callbacks from touching the views. The spinner is reset here
    // because cancelled requests never reach their own callbacks.
    if (null != adSubscription && !adSubscription.isUnsubscribed()) {
      adSubscription.unsubscribe();
    }
    if (null != processingSubscription && !processingSubscription.isUnsubscribed()) {
      processingSubscription.unsubscribe();
    }
    if (null != repaymentSubscription && !repaymentSubscription.isUnsubscribed()) {
      repaymentSubscription.unsubscribe();
    }
    refreshLayout.setRefreshing(false);
    super.onStop();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    handler.removeCallbacksAndMessages(null); // a refresh posted by onResume must not reach the unbound views
    adPagerAdapter = null; // a view built again gets an adapter of its own
    ButterKnife.unbind(this);
  }
}
