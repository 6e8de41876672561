/*
 * Retrofit endpoint that lists transactions, delivered through an Rx Observable as one parsed
 * list.
 */
package com.pelnerex.cash.data.api.service;

import com.pelnerex.cash.data.api.model.Transaction;

import java.util.List;

import retrofit.http.GET;

import rx.Observable;

public interface TransactionsService {

    @GET("/transactions")
    Observable<List<Transaction>> listTransactions();

}
