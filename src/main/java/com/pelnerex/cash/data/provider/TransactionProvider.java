package com.pelnerex.cash.data.provider;

import android.app.Application;

import com.pelnerex.cash.data.api.model.Transaction;
import com.pelnerex.cash.data.api.service.TransactionsService;
import com.pelnerex.cash.data.db.table.TransactionTable;
import com.pelnerex.cash.data.subscriber.BaseSubscriber;

import java.util.List;

import retrofit.CashAdapter;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.g.b_2;
import rx.schedulers.Schedulers;

/**
 * 消费 Provider
 */
public final class TransactionProvider extends AbstractProvider<TransactionsService> {

    /**
     * Holds the pending transaction request despite its name; it is set back to null in onEnd so
     * the next call makes a new one.
     */
    b_2<Boolean> plansRequest;

    public TransactionProvider(Application context, CashAdapter adapter) {
        super(context, adapter, TransactionsService.class);
    }

    /***
     * 获取消费记录
     */
    public Subscription reqTransactionList(Observer<Boolean> callback) {
        if (plansRequest == null) {
            plansRequest = b_2.c();
        }
        Subscription subscription = plansRequest.a(callback);
        plansRequest.a(new BaseSubscriber<Boolean>() {
            @Override
            public void onEnd() {
                plansRequest = null;
            }

            @Override
            public void onNext(Boolean ignored) {
                // no-op
            }
        });

        service.listTransactions()
                .a(new Action1<List<Transaction>>() {
                    @Override
                    public void call(List<Transaction> plans) {
                        // A null list leaves stored transactions untouched; an empty one clears
                        // the table.
                        if (null != plans) {
                            TransactionTable.replaceTransactions(app, plans);
                        }
                    }
                })
                .b(new Func1<List<Transaction>, Boolean>() {
                    @Override
                    public Boolean call(List<Transaction> plans) {
                        // True only for a non-empty list.
                        return null != plans && plans.size() > 0;
                    }
                })
                .b(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .a(plansRequest);

        return subscription;
    }

}
