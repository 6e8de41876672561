/*
 * Retrofit endpoint that fetches the repayment record as an Observable.
 */
package com.pelnerex.cash.data.api.service;

import com.pelnerex.cash.data.api.model.Repayment;

import retrofit.http.GET;

import rx.Observable;

public interface RepaymentService {

    @GET("/repayment")
    Observable<Repayment> repayment();

}
