/*
 * Shows the user's transaction history from a local content provider table and refreshes it from
 * the server. A CursorLoader reads the table and feeds the adapter, and loadTransactions asks the
 * transaction provider for a fresh list. A change notification on the table makes
 * TransactionObserver restart the loader, so the rows shown come from the table rather than from
 * the request's result. The request callback only switches between the content, empty and error
 * views and stops the refresh spinner. If the user's profile is incomplete, a CompleteProfileView
 * covers the list and server loading waits until CompleteProfileHandler restores the list and
 * calls onResume.
 */
package com.pelnerex.cash.ui.transaction;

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
import com.pelnerex.cash.data.db.table.TransactionTable;
import com.pelnerex.cash.data.provider.TransactionProvider;
import com.pelnerex.cash.data.subscriber.EmptyObserver;
import com.pelnerex.cash.ui.BaseFragment;
import com.pelnerex.cash.ui.misc.CompleteProfileView;
import com.pelnerex.cash.ui.misc.OnReloadCallback;
import com.pelnerex.cash.ui.misc.ViewContainer;
import com.pelnerex.cash.ui.widget.MultiSwipeRefreshLayout;
import com.pelnerex.cash.ui.widget.recycler.decoration.DividerItemDecoration;

import rx.Subscription;

public final class TransactionFragment extends BaseFragment
        implements LoaderManager.LoaderCallbacks<Cursor>, SwipeRefreshLayout.OnRefreshListener,
        OnReloadCallback {

    @Bind(R.id.view_container) ViewContainer viewContainer;
    @Bind(R.id.swipe_container) MultiSwipeRefreshLayout refreshLayout;
    @Bind(R.id.recycler_view) RecyclerView recyclerView;
    @Bind(R.id.child_layout) public RelativeLayout childLayout;
    @Bind(R.id.container_layout) public LinearLayout containerLayout;
    /**
     * Created only when the profile is incomplete and null otherwise; CompleteProfileHandler
     * removes it from containerLayout.
     */
    CompleteProfileView profileView;

    private TransactionAdapter adapter;
    private TransactionProvider transactionProvider;
    /**
     * The in-flight list request, kept so it can be cancelled by the next load or by
     * onDestroyView.
     */
    private Subscription subscription;
    /**
     * Runs the delayed load from onResume and delivers the observer's callbacks on the thread that
     * created the fragment; onDestroyView clears its pending posts.
     */
    private final Handler handler = new Handler();
    private TransactionObserver observer = new TransactionObserver(this, handler);

    public static TransactionFragment newInstance() {
        return new TransactionFragment();
    }

    @Override public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_transaction, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before any use of the bound fields below.
        ButterKnife.bind(this, view);
        // Passing true for notifyForDescendants means changes under any URI below the table's
        // content URI also trigger the observer; onDestroyView unregisters it.
        getActivity().getContentResolver().registerContentObserver(TransactionTable.CONTENT_URI, true,
                observer);
        transactionProvider = dataManager.getTransactionProvider();
        viewContainer.setOnReloadCallback(this);
        viewContainer.setDisplayedChildId(R.id.content);
        viewContainer.setEmptyMessage(R.string.message_load_empty);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.transaction_refresh_color1,
                R.color.transaction_refresh_color2, R.color.transaction_refresh_color3,
                R.color.transaction_refresh_color4);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TransactionAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(1));
        // The loader reads the table right away, even while the profile view is shown;
        // reloadCursor reuses the same id so it restarts this loader.
        getLoaderManager().initLoader(0x00e4, getArguments(), this);
        User user = session.getUser();
        // With no user, or with complete info, the list stays visible.
        if (user == null || user.infoValid()) return;
        // Incomplete profile: the profile form replaces the list until it is completed
        profileView = new CompleteProfileView(getActivity(), new CompleteProfileHandler(this));
        // Index 0 puts the profile view first in the container, while the list layout below it is
        // hidden.
        containerLayout.addView(profileView, 0,
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                ));
        childLayout.setVisibility(View.GONE);
        // A user whose status is "0" sees the profile view without its tips.
        if ("0".equals(user.status)) profileView.hideTips();
    }

    /**
     * Starts a server refresh on every resume once the profile is complete; with no user or
     * incomplete info nothing is requested, which keeps the list idle behind the profile view.
     */
    @Override public void onResume() {
        super.onResume();
        final User user = session.getUser();
        if (user == null || !user.infoValid()) return;
        // Posted 60 ms later through handler, so onDestroyView's removeCallbacksAndMessages drops
        // it if the view is destroyed first.
        handler.postDelayed(
                new Runnable() {
                    @Override public void run() {
                        refreshLayout.setRefreshing(true);
                        loadTransactions();
                        viewContainer.setDisplayedChildId(R.id.content);
                    }
                },
                60L
        );
    }

    /**
     * onNext gets a Boolean. True shows the content. False still shows the content if the adapter
     * holds rows, and the empty view otherwise: false with 0 rows shows empty, false with 3 rows
     * keeps the content. onError makes the same row-count check but falls back to the error view.
     * Both paths stop the refresh spinner.
     */
    final void loadTransactions() {
        // Cancelling first keeps a slower earlier request from overriding the newer one's state.
        if (subscription != null) subscription.unsubscribe();
        subscription = transactionProvider.reqTransactionList(new EmptyObserver() {
            @Override public void onNext(Object t) {
                updateState((Boolean) t);
            }

            public void updateState(Boolean result) {
                if (!result) result =
                        recyclerView.getAdapter().getItemCount() > 0;
                viewContainer.setDisplayedChildId(result ?
                        R.id.content :
                        R.id.empty);
                refreshLayout.setRefreshing(false);
            }

            @Override public void onError(Throwable e) {
                boolean result =
                        recyclerView.getAdapter().getItemCount() > 0;
                viewContainer.setDisplayedChildId(result ?
                        R.id.content :
                        R.id.error);
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Invoked by viewContainer through the reload callback; it restarts the request and switches
     * back to the content view so the spinner shows while it runs.
     */
    @Override public void onReload() {
        onRefresh();
        viewContainer.setDisplayedChildId(R.id.content);
    }

    /**
     * Queries every row of the transaction table with its projection, unfiltered and in the
     * provider's default order.
     */
    @Override public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorLoader(
                getActivity(),
                TransactionTable.CONTENT_URI,
                TransactionTable.PROJECTION,
                null,
                null,
                null
        );
    }

    @Override public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Loader callbacks can arrive after the fragment is detached; the isAdded check keeps them
        // from touching the adapter then.
        if (!isAdded()) return;
        adapter.changeCursor(data);
    }

    @Override public void onLoaderReset(Loader<Cursor> loader) {
        if (!isAdded()) return;
        // Dropping the cursor empties the list.
        adapter.changeCursor(null);
    }

    @Override public void onRefresh() {
        refreshLayout.setRefreshing(true);
        loadTransactions();
    }

    /**
     * Teardown order matters: the request and pending posts are cancelled first so no callback
     * touches views, then the observer is unregistered, and unbind comes last because the steps
     * before it still use refreshLayout.
     */
    @Override public void onDestroyView() {
        if (subscription != null && !subscription.isUnsubscribed()) subscription.unsubscribe();
        handler.removeCallbacksAndMessages(null);
        refreshLayout.setRefreshing(false);
        getActivity().getContentResolver().unregisterContentObserver(observer);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Called by TransactionObserver on each table change; restarting the loader requeries and
     * delivers a fresh cursor. It is skipped when the fragment is not added, since the loader
     * manager needs an attached fragment.
     */
    public void reloadCursor() {
        if (!isAdded()) return;
        getLoaderManager().restartLoader(0x00e4, getArguments(), this);
    }

    @Override public String pageName() {
        return "transaction_history";
    }

    /**
     * Holds one row's three text views, bound from the row view in the constructor.
     */
    static final class InstallmentViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.time) TextView time;
        @Bind(R.id.description) TextView description;
        @Bind(R.id.total_amount) TextView totalAmount;

        final TransactionFragment fragment;

        public InstallmentViewHolder(TransactionFragment fragment, View itemView) {
            super(itemView);
            this.fragment = fragment;
            ButterKnife.bind(this, itemView);
        }
    }
}
