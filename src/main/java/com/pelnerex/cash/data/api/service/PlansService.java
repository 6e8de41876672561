/*
 * Retrofit endpoints for plans: one lists all plans, and the other lists the installments of the
 * plan whose id is placed in the path.
 */
package com.pelnerex.cash.data.api.service;

import com.pelnerex.cash.data.api.model.Installment;
import com.pelnerex.cash.data.api.model.Plan;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;

public interface PlansService {

    @GET("/plans")
    Observable<List<Plan>> listPlans();

    @GET("/plans/{planId}/installments")
    Observable<List<Installment>> listInstallments(@Path("planId") String planId);

}
