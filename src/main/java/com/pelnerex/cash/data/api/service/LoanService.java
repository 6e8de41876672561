/*
 * Retrofit endpoints for loans: listing and fetching loans, reading the application spec, pricing
 * an installment amount, uploading identity photos and submitting an application. Each returns an
 * Rx Observable of the parsed response.
 */
package com.pelnerex.cash.data.api.service;

import com.pelnerex.cash.data.api.model.ApplyLoan;
import com.pelnerex.cash.data.api.model.ApplyLoanStatus;
import com.pelnerex.cash.data.api.model.Loan;
import com.pelnerex.cash.data.api.model.LoanInstallmentAmount;
import com.pelnerex.cash.data.api.model.PhotoStatus;

import java.util.List;
import java.util.Map;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PartMap;
import retrofit.http.Path;
import retrofit.mime.TypedFile;

import rx.Observable;

public interface LoanService {

    @GET("/loans")
    Observable<List<Loan>> listLoans();

    @GET("/loans/{loanId}")
    Observable<Loan> loan(@Path("loanId") String loanId);

    @GET("/loans/spec")
    Observable<ApplyLoan> loanSpec();

    /**
     * All three form fields are strings, so the caller formats the principal and the safe-plan
     * flag before the call.
     */
    @FormUrlEncoded
    @POST("/loans/product")
    Observable<LoanInstallmentAmount> loanInstallmentAmount(@Field("principal") String principal,
                                                     @Field("productId") String productId,
                                                     @Field("isSafePlan") String isSafePlan);
    /**
     * Multipart body with one part per map entry: the key names the part, and the TypedFile
     * supplies its content and MIME type.
     */
    @Multipart
    @POST("/identphotos")
    public Observable<PhotoStatus> loanPhotos(@PartMap Map<String, TypedFile> map);

    @FormUrlEncoded
    @POST("/loans")
    Observable<ApplyLoanStatus> loans(@Field("loans") ApplyLoan loans);

}
