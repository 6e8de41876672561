/*
 * Fetches the ads for one category from AdService and, as each list arrives, replaces that
 * category's cached rows in AdTable before passing the list on.
 */
package com.pelnerex.cash.data.provider;

import android.app.Application;

import com.pelnerex.cash.data.api.model.Ad;
import com.pelnerex.cash.data.api.model.AdCategory;
import com.pelnerex.cash.data.api.service.AdService;
import com.pelnerex.cash.data.db.table.AdTable;

import java.util.List;

import retrofit.RestAdapter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class AdProvider extends AbstractProvider<AdService> {

    public AdProvider(Application context, RestAdapter adapter) {
        super(context, adapter, AdService.class);
    }

    public Observable<List<Ad>> ads(final AdCategory category) {
        return service.ads(category.getId())
            .doOnNext(new Action1<List<Ad>>() {
                @Override
                public void call(List<Ad> ads) {
                    // Runs on the io thread because subscribeOn comes before observeOn, so the
                    // table is updated before main-thread subscribers see the list.
                    AdTable.replaceAdsForCategory(app, category, ads);
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

}
