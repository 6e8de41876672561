/*
 * Shows the repayment plan list. A CursorLoader reads rows from the plan table into PlanAdapter,
 * while loadPlans asks PlanProvider to refresh; that request's callbacks only choose among the
 * data, empty and error views and stop the spinner. A ContentObserver on the table restarts the
 * loader on each change. When the user's profile is incomplete, a CompleteProfileView covers the
 * list until CompleteProfileHandler removes it. One Handler carries the delayed load and the
 * observer callbacks, and onDestroyView cancels both.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelnerex.cash.R;
import com.pelnerex.cash.data.api.model.User;
import com.pelnerex.cash.data.provider.PlanProvider;
import com.pelnerex.cash.data.subscriber.EmptyObserver;
import com.pelnerex.cash.data.db.table.RepaymentPlanTable;
import com.pelnerex.cash.ui.BaseFragment;
import com.pelnerex.cash.ui.misc.CompleteProfileView;
import com.pelnerex.cash.ui.misc.OnReloadCallback;
import com.pelnerex.cash.ui.misc.ViewContainer;
import com.pelnerex.cash.ui.widget.MultiSwipeRefreshLayout;
import com.pelnerex.cash.ui.widget.recycler.decoration.DividerItemDecoration;

import rx.Subscription;

public final class PlansFragment extends BaseFragment
        implements LoaderManager.LoaderCallbacks<Cursor>,
        SwipeRefreshLayout.OnRefreshListener, OnReloadCallback {

    @Bind(R.id.view_container) ViewContainer viewContainer;
    @Bind(R.id.refresh_layout) MultiSwipeRefreshLayout refreshLayout;
    @Bind(R.id.recyclerView) RecyclerView recyclerView;
    @Bind(R.id.container_layout) public LinearLayout containerLayout;
    CompleteProfileView completeProfileView;
    private PlanAdapter adapter;
    /**
     * Bound to the looper of the thread that builds the fragment; it runs the delayed load and
     * PlansObserver's callbacks, and onDestroyView removes all work still pending on it.
     */
    private final Handler handler = new Handler();
    private PlanProvider planProvider;
    /**
     * The plan request in progress, kept so that a new load or the view teardown can unsubscribe
     * it.
     */
    private Subscription subscription;

    private PlansObserver observer = new PlansObserver(this, handler);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_repayment_plans, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The true flag also matches every URI below the table's URI; each change restarts the
        // loader.
        getActivity().getContentResolver()
               .registerContentObserver(RepaymentPlanTable.CONTENT_URI, true, observer);
        ButterKnife.bind(this, view);

        viewContainer.setOnReloadCallback(this);
        viewContainer.setDisplayedChildId(R.id.data_view);
        viewContainer.setEmptyMessage(R.string.repayment_empty);
        planProvider = dataManager.getPlanProvider();

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.ptr_color1, R.color.ptr_color2,
                R.color.ptr_color3, R.color.ptr_color4);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PlanAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(1));

        // 16711908 is the loader id of the repayment plan list
        getLoaderManager().initLoader(16711908, getArguments(), this);
        User user = session.getUser();
        // Only a known user with invalid profile info gets the complete-profile view. A null user
        // keeps the normal container, but onResume never starts a load for that user.
        if (user != null && !user.infoValid()) {
            completeProfileView = new CompleteProfileView(getActivity(), new CompleteProfileHandler
                    (this));
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Index 0 places it first in containerLayout, where it fills the space while the plan
            // container is gone.
            containerLayout.addView(completeProfileView, 0, param);
            viewContainer.setVisibility(View.GONE);
            // A status of "0" hides the tips; any other status, null included, keeps them.
            if ("0".equals(user.status)) {
                completeProfileView.hideTips();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        User user = session.getUser();
        // Only a user with valid info loads. The 60 ms post runs the refresh on the handler after
        // onResume returns, and onDestroyView removes the runnable if the view is destroyed first,
        // before the bound views are nulled.
        if (user != null && user.infoValid()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                    loadPlans();
                    viewContainer.setDisplayedChildId(R.id.data_view);
                }
            }, 60);
        }

    }

    /**
     * Starts one PlanProvider request; the list rows themselves arrive through the cursor loader,
     * not through this callback.
     */
    final void loadPlans() {
        EmptyObserver<Boolean> observer = new EmptyObserver<Boolean>() {
            @Override
            public void onNext(Boolean result) {
                showResult(result);
            }

            public void showResult(Boolean result) {
                // A false result still shows data when the adapter already holds rows: false with
                // 3 rows gives data_view, false with 0 rows gives the empty view.
                if (!result) {
                    result = recyclerView.getAdapter().getItemCount() > 0;
                }

                viewContainer.setDisplayedChildId(result ? R.id.data_view
                        : R.id.empty);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                // On failure, rows already shown stay visible; only an empty list switches to the
                // error view.
                boolean hasResult = recyclerView.getAdapter().getItemCount() > 0;
                viewContainer.setDisplayedChildId(hasResult ? R.id.data_view
                        : R.id.error);
                refreshLayout.setRefreshing(false);
            }
        };
        // Cancelling the earlier request leaves only the latest one driving the views.
        if (subscription != null) subscription.unsubscribe();
        subscription = planProvider.repaymentPlanList(observer);

    }


    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        loadPlans();

    }

    @Override
    public void onReload() {
        onRefresh();
        viewContainer.setDisplayedChildId(R.id.data_view);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle arg) {
        return new CursorLoader(getActivity(), RepaymentPlanTable.CONTENT_URI,
                RepaymentPlanTable.PROJECTION, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (isAdded()) {
            adapter.changeCursor(cursor);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (isAdded()) {
            // Clears the adapter's cursor so it stops reading from the one the loader is
            // resetting.
            adapter.changeCursor(null);
        }
    }

    @Override
    public void onDestroyView() {
        // The request, the pending runnable and the observer are all stopped before
        // ButterKnife.unbind nulls the views they would otherwise touch.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        handler.removeCallbacksAndMessages(null);
        refreshLayout.setRefreshing(false);
        getActivity().getContentResolver().unregisterContentObserver(observer);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void restartLoader() {
        // Called by PlansObserver, possibly after the fragment is detached, hence the isAdded
        // check. Restarting with the same id reruns the query and delivers a new cursor to
        // onLoadFinished.
        if (isAdded()) {
            getLoaderManager().restartLoader(16711908, getArguments(), this);
        }
    }


    @Override
    public String pageName() {
        return "repayment_plans";
    }

    /**
     * Holder for one plan row; ButterKnife.bind in the constructor fills the annotated views, and
     * the holder keeps a reference to the owning fragment.
     */
    static final class PlanViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.plan_contract_no)
        TextView contractNum;
        @Bind(R.id.plan_contract_status)
        TextView contractStatus;
        @Bind(R.id.plan_repayment_time)
        TextView repaymentTime;
        @Bind(R.id.plan_repayment_total_amount)
        TextView repaymentTotalAmount;
        @Bind(R.id.repayment_layout)
        RelativeLayout repaymentLayout;
        final PlansFragment fragment;

        public PlanViewHolder(PlansFragment fragment, View view) {
            super(view);
            this.fragment = fragment;
            ButterKnife.bind(this, view);
        }
    }
}
