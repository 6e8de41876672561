/*
 * Shows the user's loan applications as a list that can be refreshed by swiping. A CursorLoader
 * reads the loan table into LoansAdapter, while loadLoans asks the LoanProvider for fresh data and
 * uses its outcome to pick the content, empty or error panel. A content observer on the same table
 * restarts the loader whenever that table's URI is notified. When the signed-in user's profile is
 * incomplete, a CompleteProfileView replaces the list until its handler reports completion and
 * reruns onResume. onDestroyView releases the observer, the subscription and any pending posts.
 */
package com.pelnerex.cash.ui.record;

import android.content.Intent;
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelnerex.cash.R;
import com.pelnerex.cash.data.api.model.User;
import com.pelnerex.cash.data.db.table.LoanTable;
import com.pelnerex.cash.data.provider.LoanProvider;
import com.pelnerex.cash.data.subscriber.EmptyObserver;
import com.pelnerex.cash.ui.BaseFragment;
import com.pelnerex.cash.ui.html.HtmlActivity;
import com.pelnerex.cash.ui.misc.CompleteProfileView;
import com.pelnerex.cash.ui.misc.OnReloadCallback;
import com.pelnerex.cash.ui.misc.ViewContainer;
import com.pelnerex.cash.ui.widget.MultiSwipeRefreshLayout;
import com.pelnerex.cash.ui.widget.recycler.CursorRecyclerAdapter;
import com.pelnerex.cash.ui.widget.recycler.decoration.DividerItemDecoration;
import com.pelnerex.cash.util.ApiConfig;

import rx.Subscription;

/**
 * @description 申请记录Fragment
 */
public final class RecordFragment extends BaseFragment
        implements LoaderManager.LoaderCallbacks<Cursor>,
        SwipeRefreshLayout.OnRefreshListener,
        OnReloadCallback {

    /**
     * Opens the loan contract in HtmlActivity for the clicked row. The row's tag is the loan id
     * that LoansAdapter sets only for clickable states, and it becomes the applyId query value, so
     * a tag L1 gives the base URL plus /coresys/cont/contract/pageQuery?applyId=L1.
     */
    final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String applyId = (String) v.getTag();
            String baseUrl = ApiConfig.getApiBaseUrl(getActivity());
            Intent intent = new Intent(getActivity(), HtmlActivity.class);
            intent.putExtra("title", "贷款合同");
            intent.putExtra("name", "application_record_detail");
            intent.putExtra("html-url", baseUrl + "/coresys/cont/contract/pageQuery?applyId=" + applyId);
            startActivity(intent);
        }
    };

    /**
     * Identifies this fragment's loader in both initLoader and restartLoader, so the two calls
     * refer to the same loader.
     */
    private static final int LOADER_ID = 227;
    /**
     * Bound to the looper of the thread that creates the fragment, this handler carries the
     * observer callbacks and the delayed load from onResume.
     */
    private final Handler handler = new Handler();
    private RecordChangeObserver changeObserver = new RecordChangeObserver(this, handler);
    @Bind(R.id.view_container) ViewContainer viewContainer;
    @Bind(R.id.refresh_layout) MultiSwipeRefreshLayout refreshLayout;
    @Bind(R.id.record_recycler_view) RecyclerView recyclerView;
    @Bind(R.id.table_show_ll) public RelativeLayout childLayout;
    /**
     * Set only when the user's profile is incomplete; it then sits at index 0 of containerLayout
     * while childLayout is hidden.
     */
    CompleteProfileView profileView;
    
    @Bind(R.id.content_container) public LinearLayout containerLayout;
    private CursorRecyclerAdapter<LoansViewHolder> loansAdapter;
    private LoanProvider loanProvider;
    private Subscription loanSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_record, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Registered with descendants set to true, so a change under any URI below the loan
        // table's URI also restarts the loader.
        getActivity().getContentResolver().registerContentObserver(LoanTable.CONTENT_URI, true, changeObserver);
        loanProvider = dataManager.getLoanProvider();
        viewContainer.setOnReloadCallback(this);
        // Starts on the content panel, and loadLoans later switches to the empty or error panel
        // according to the result.
        viewContainer.setDisplayedChildId(R.id.content);
        viewContainer.setEmptyMessage(R.string.msg_empty_loan);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.profile_seek_color1,
                R.color.profile_seek_color2,
                R.color.profile_seek_color3,
                R.color.profile_seek_color4);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        loansAdapter = new LoansAdapter(this);
        recyclerView.setAdapter(loansAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(1));
        // initLoader reuses an existing loader with this id, for example after the view is
        // recreated, instead of building a new one.
        getLoaderManager().initLoader(LOADER_ID, getArguments(), this);
        User user = session.getUser();
        // A null user skips the profile prompt, so only a signed-in user whose info is not valid
        // sees it.
        if (user != null && !user.infoValid()) {
            profileView = new CompleteProfileView(getActivity(), new ProfileCompleteHandler(this));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            containerLayout.addView(profileView, 0, layoutParams);
            childLayout.setVisibility(View.GONE);
            if ("0".equals(user.status)) {
                profileView.hideTips();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The load runs only for a signed-in user with valid info, so an incomplete profile keeps
        // the list idle until ProfileCompleteHandler calls onResume again.
        if (session.getUser() != null && session.getUser().infoValid()) {
            // The load is posted 60 ms later through the shared handler, which onDestroyView
            // clears so that a view torn down within that delay is not touched.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                    loadLoans();
                    viewContainer.setDisplayedChildId(R.id.content);
                }
            }, 60);
        }
    }

    final void loadLoans() {
        // Only the latest subscription is kept: a new load cancels the earlier one, and
        // onDestroyView cancels the last.
        if (loanSubscription != null) loanSubscription.unsubscribe();
        // Neither callback changes the adapter, because rows still come only from the loader's
        // cursor.
        loanSubscription = loanProvider.listLoans(new EmptyObserver() {
            @Override
            public void onNext(Object o) {
                handleResult((Boolean) o);
            }

            public void handleResult(Boolean result) {
                // A false result still shows content when rows are already listed: with 3 rows the
                // content panel shows, and with 0 rows the empty panel shows.
                if (!result) {
                    result = recyclerView.getAdapter().getItemCount() > 0;
                }
                viewContainer.setDisplayedChildId(result ? R.id.content : R.id.empty);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                // An error keeps existing rows visible and shows the error panel only when the
                // list is empty.
                boolean hasData = recyclerView.getAdapter().getItemCount() > 0;
                viewContainer.setDisplayedChildId(hasData ? R.id.content : R.id.error);
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        loadLoans();
    }

    @Override
    public void onReload() {
        onRefresh();
        viewContainer.setDisplayedChildId(R.id.content);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Queries every row of the loan table with LoanTable.PROJECTION and no selection or sort
        // order.
        return new CursorLoader(getActivity(), LoanTable.CONTENT_URI, LoanTable.PROJECTION, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A cursor delivered while the fragment is not added is not swapped in.
        if (isAdded()) {
            loansAdapter.swapCursor(data);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Dropping the cursor keeps the adapter from holding a reference after the loader releases
        // its data.
        loansAdapter.swapCursor(null);
    }

    public void restartLoader() {
        // Called from RecordChangeObserver, the restart is skipped while the fragment is not
        // added.
        if (isAdded()) {
            getLoaderManager().restartLoader(LOADER_ID, getArguments(), this);
        }
    }

    @Override
    public void onDestroyView() {
        if (loanSubscription != null) {
            loanSubscription.unsubscribe();
        }
        // Removes the delayed load from onResume and any observer callbacks still queued on this
        // handler.
        handler.removeCallbacksAndMessages(null);
        refreshLayout.setRefreshing(false);
        // This pairs with the registration in onViewCreated, so each view lifetime registers the
        // observer once.
        getActivity().getContentResolver().unregisterContentObserver(changeObserver);
        super.onDestroyView();
        // Unbinding after super nulls the @Bind fields, so no view field may be used past this
        // point.
        ButterKnife.unbind(this);
    }

    //页面名称为申请记录
    @Override
    public String pageName() {
        // This reports the same page name as RecordActivity.
        return "application_record";
    }
}
