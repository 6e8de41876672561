/*
 * Wraps the AppService calls for the version check, the server time and log upload; the first two
 * run on the io scheduler and deliver on the Android main thread.
 */
package com.pelnerex.cash.data.provider;

import android.app.Application;

import com.pelnerex.cash.data.api.model.App;
import com.pelnerex.cash.data.api.model.ServerTime;
import com.pelnerex.cash.data.api.model.Status;
import com.pelnerex.cash.data.api.service.AppService;

import retrofit.RestAdapter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class AppProvider extends AbstractProvider<AppService> {

    public AppProvider(Application context, RestAdapter adapter) {
        super(context, adapter, AppService.class);
    }

    public Observable<App> checkVersion(int currentVersion, String buildType) {
        return service.checkUpdate(currentVersion, buildType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ServerTime> serverTime() {
        return service.serverTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Status> uploadbpLog(String type, String returnData) {
        // No schedulers are applied here, so the request runs and delivers on whatever threads the
        // subscriber arranges.
        return service.uploadbpLog(type, returnData);
    }
}
