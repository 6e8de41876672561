/*
 * Fetches repayment data from RepaymentService, running the request on the io scheduler and
 * delivering the Repayment on the Android main thread; unlike the list providers it writes nothing
 * to the database.
 */
package com.pelnerex.cash.data.provider;

import android.app.Application;

import com.pelnerex.cash.data.api.model.Repayment;
import com.pelnerex.cash.data.api.service.RepaymentService;

import retrofit.RestAdapter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class RepaymentProvider extends AbstractProvider<RepaymentService> {

    public RepaymentProvider(Application context, RestAdapter adapter) {
        super(context, adapter, RepaymentService.class);
    }

    public Observable<Repayment> repayment() {
        return service.repayment()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
    }
}
