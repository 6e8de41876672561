/*
 * Retrofit endpoint that fetches the ads of one category, with the int category placed in the URL
 * path.
 */
package com.pelnerex.cash.data.api.service;

import com.pelnerex.cash.data.api.model.Ad;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;

public interface AdService {

    @GET("/ads/{category}")
    Observable<List<Ad>> ads(@Path("category") int category);
}
