/*
 * Loads the transaction list from TransactionsService, replaces the cached transactions table with
 * it and tells callers through a shared PublishSubject whether any transactions came back. Callers
 * that arrive while a request is pending subscribe to the same subject, which is dropped once it
 * terminates.
 */
package com.pelnerex.cash.data.provider;

import android.app.Application;

import com.pelnerex.cash.data.api.model.Transaction;
import com.pelnerex.cash.data.api.service.TransactionsService;
import com.pelnerex.cash.data.db.table.TransactionTable;
import com.pelnerex.cash.data.subscriber.ActionSubscriber;

import java.util.List;

import retrofit.RestAdapter;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.schedulers.Schedulers;

/**
 * 消费 Provider
 */
public final class TransactionProvider extends AbstractProvider<TransactionsService> {

    /**
     * Holds the pending transaction request; it is set back to null in onFinished so the next
     * call makes a new one.
     */
    PublishSubject<Boolean> transactionsRequest;

    public TransactionProvider(Application context, RestAdapter adapter) {
        super(context, adapter, TransactionsService.class);
    }

    /***
     * 获取消费记录
     */
    public Subscription reqTransactionList(Observer<Boolean> callback) {
        // Every call also starts its own request into the shared subject, so a joined callback can
        // get more than one Boolean, and the first request to finish ends the subject.
        if (transactionsRequest == null) {
            transactionsRequest = PublishSubject.create();
        }
        Subscription subscription = transactionsRequest.subscribe(callback);
        transactionsRequest.subscribe(new ActionSubscriber<Boolean>() {
            @Override
            public void onFinished() {
                transactionsRequest = null;
            }

            @Override
            public void onNext(Boolean ignored) {
                // no-op
            }
        });

        service.listTransactions()
                .doOnNext(new Action1<List<Transaction>>() {
                    @Override
                    public void call(List<Transaction> transactions) {
                        if (null != transactions) {
                            // Runs on the io thread; a null list skips the write, while an empty
                            // one deletes all rows through replaceTransactions.
                            TransactionTable.replaceTransactions(app, transactions);
                        }
                    }
                })
                .map(new Func1<List<Transaction>, Boolean>() {
                    @Override
                    public Boolean call(List<Transaction> transactions) {
                        // For example 5 transactions map to true; null or empty maps to false.
                        return null != transactions && transactions.size() > 0;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(transactionsRequest);

        // Only the callback's subscription is returned; unsubscribing it leaves the request and
        // the table write running.
        return subscription;
    }

}
