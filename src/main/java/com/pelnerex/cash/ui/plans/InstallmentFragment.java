/*
 * Shows the installment rows of one contract in a pull-to-refresh list. Rows come from a
 * CursorLoader over InstallmentTable filtered by the contract number. A PlanProvider request
 * starts on resume, on pull and on reload; its outcome picks the list, empty or error view and
 * stops the spinner. The content observer and shared Handler are set up in onViewCreated and torn
 * down in onDestroyView, where the request is cancelled before views are unbound.
 */
package com.pelnerex.cash.ui.plans;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelnerex.cash.R;
import com.pelnerex.cash.data.db.table.InstallmentTable;
import com.pelnerex.cash.data.provider.PlanProvider;
import com.pelnerex.cash.data.subscriber.EmptyObserver;
import com.pelnerex.cash.ui.BaseFragment;
import com.pelnerex.cash.ui.misc.OnReloadCallback;
import com.pelnerex.cash.ui.misc.ViewContainer;
import com.pelnerex.cash.ui.widget.MultiSwipeRefreshLayout;
import com.pelnerex.cash.ui.widget.recycler.decoration.DividerItemDecoration;

import rx.Subscription;

/**
 * 详细分期还款计划页
 */
public final class InstallmentFragment extends BaseFragment
        implements LoaderManager.LoaderCallbacks<Cursor>, SwipeRefreshLayout.OnRefreshListener, OnReloadCallback {
  @Bind(R.id.view_container) ViewContainer viewContainer;
  @Bind(R.id.refresh_layout) MultiSwipeRefreshLayout refreshLayout;
  @Bind(R.id.list) RecyclerView recyclerView;

  private InstallmentAdapter adapter;
  private PlanProvider planProvider;

  private Subscription subscription;

  /**
   * Created on the thread that constructs the fragment; it runs the delayed refresh in onResume,
   * is handed to the observer, and is emptied in onDestroyView.
   */
  private final Handler handler = new Handler();
  private InstallmentObserver observer = new InstallmentObserver(this, handler);
  private String contractNo;

  /**
   * The argument key must match the one read in onViewCreated.
   */
  public static InstallmentFragment newInstance(String contractNo) {
    InstallmentFragment fragment = new InstallmentFragment();
    Bundle args = new Bundle();
    args.putString("repayment_plan_time", contractNo);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_repayment_plan_detail, container, false);
  }


  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    getActivity().getContentResolver().registerContentObserver(InstallmentTable.CONTENT_URI, true, observer);

    // Must be read before initLoader below, because onCreateLoader filters by contractNo.
    contractNo = getArguments().getString("repayment_plan_time");
    planProvider = dataManager.getPlanProvider();

    viewContainer.setOnReloadCallback(this);
    viewContainer.setDisplayedChildId(R.id.container_recycler_view);

    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setColorSchemeResources(
            R.color.colorAccent,
            R.color.colorPrimary,
            R.color.colorPrimaryDark, R.color.color_yellow);


    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);

    adapter = new InstallmentAdapter(this);
    recyclerView.setAdapter(adapter);

    recyclerView.addItemDecoration(new DividerItemDecoration(1));

    // Id 228 must match the one in reload's restartLoader; the Bundle is not used by
    // onCreateLoader.
    getLoaderManager().initLoader(228, getArguments(), this);
  }


  // 拉一次
  @Override public void onResume() {
    super.onResume();
    // The 60 ms delay is cancelled by removeCallbacksAndMessages if the view is destroyed first.
    handler.postDelayed(new Runnable() {
      @Override public void run() {
        refreshLayout.setRefreshing(true);
        loadPlans();
        viewContainer.setDisplayedChildId(R.id.container_recycler_view);
      }
    }, 60L);
  }


  final void loadPlans() {
    // Cancelling the previous request keeps a late reply from an earlier refresh from switching
    // views after a newer one.
    if (subscription != null) subscription.unsubscribe();
    subscription = planProvider
            .reqInstallmentsList(new EmptyObserver() {
              @Override public void onError(Throwable e) { // 错误时调用的方法
                boolean hasItems = recyclerView.getAdapter().getItemCount() > 0;
                viewContainer.setDisplayedChildId(hasItems ? R.id.container_recycler_view : R.id.error); // 切换到错误界面

                refreshLayout.setRefreshing(false);
              }

              @Override public void onNext(Object obj) {
                // The provider is expected to emit a Boolean here; any other type fails this cast.
                showResult((Boolean) obj);
              }

              public void showResult(Boolean result) {
                // Example: false with 3 rows becomes true and keeps the list; false with 0 rows
                // shows the empty view; true always shows the list.
                result = !result && recyclerView.getAdapter().getItemCount() > 0 ? true : result; // 如果有数据并且不为result
                viewContainer.setDisplayedChildId(result ? R.id.container_recycler_view : R.id.empty); // 无数据时切换到空界面

                refreshLayout.setRefreshing(false);
              }
            }, contractNo);
  }




  @Override public void onRefresh() {
    refreshLayout.setRefreshing(true);
    loadPlans();
  }

  /**
   * Called through the ViewContainer registration in onViewCreated; it switches the container back
   * to the list while the new request runs.
   */
  @Override public void onReload() {
    onRefresh();
    viewContainer.setDisplayedChildId(R.id.container_recycler_view);
  }


  @Override public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
    // Only the rows of this contract (contractNo) are loaded.
    return new CursorLoader(getActivity(), InstallmentTable.buildInstallmentUri(contractNo), InstallmentTable.PROJECTION, null, null, null);
  }

  /**
   * The isAdded check skips swapping once the fragment is no longer attached.
   */
  @Override public void onLoadFinished(Loader loader, Cursor data) {
    if (isAdded()) {
      adapter.swapCursor(data);
    }
  }


  @Override public void onLoaderReset(Loader loader) {
    if (isAdded()) {
      adapter.swapCursor(null);
    }
  }


  @Override public void onDestroyView() {
    // Cancelling before ButterKnife.unbind keeps request callbacks from reaching the views after
    // they are nulled.
    if (subscription != null && !subscription.isUnsubscribed()) { // subscription！=null并且未取消订阅
      subscription.unsubscribe();// 取消订阅
    }

    handler.removeCallbacksAndMessages(null);
    refreshLayout.setRefreshing(false);
    getActivity().getContentResolver().unregisterContentObserver(observer);
    super.onDestroyView();
    ButterKnife.unbind(this);
  }

  /**
   * Restarts the loader with the same id so the cursor is queried again; does nothing when the
   * fragment is not attached.
   */
  public void reload() {
    if (isAdded()) {
      getLoaderManager().restartLoader(228, getArguments(), this);
    }
  }



  /**
   * Row holder for the list; keeps a reference to its fragment and binds its four text views in
   * the constructor.
   */
  final static class InstallmentViewHolder extends RecyclerView.ViewHolder {
    final InstallmentFragment fragment;

    @Bind(R.id.already_plans) TextView overTime;
    @Bind(R.id.repayment_amount) TextView repaymentAmount;

    @Bind(R.id.plan_top) TextView planInstallment;
    @Bind(R.id.tv_plan_status) TextView planStatus;

    public InstallmentViewHolder(InstallmentFragment fragment, View itemView) {
      super(itemView);
      this.fragment = fragment;
      ButterKnife.bind(this, itemView);
    }
  }

  @Override public String pageName() {
    return "repayment_plans_detail";
  }
}
