package com.pelnerex.cash.data.provider;

import android.app.Application;

import com.pelnerex.cash.data.api.model.Employee;
import com.pelnerex.cash.data.api.model.Processing;
import com.pelnerex.cash.data.api.model.Status;
import com.pelnerex.cash.data.api.model.User;
import com.pelnerex.cash.data.api.service.UserService;

import retrofit.RestAdapter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Wraps each UserService call so the request runs on the io scheduler and results arrive on the
 * Android main thread. Subscribers can therefore touch views directly.
 */
public final class UserProvider extends AbstractProvider<UserService> {

    public UserProvider(Application application, RestAdapter cashAdapter) {
        // The class token tells the base provider which service interface the inherited service
        // field is for.
        super(application, cashAdapter, UserService.class);
    }

    public Observable<Status> forgetPassword(String phone, String code, String newPass) {
        return service.forgetPassword(phone, code, newPass)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Status> updatePassword(String oldPassword, String newPassword, String token) {
        return service.updatePassword(oldPassword, newPassword, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<User> profile(String token) {
        return service.profile(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Processing> checkProcessing(String token) {
        return service.checkProcessing(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Arguments go through in the same order UserService.realNameAuth declares them. All are
     * Strings, so a swapped pair still compiles.
     */
    public Observable<User> realNameAuth(String number, String idCard, String aeraCode, String dueDate, String phone,
                                         String company, String city, String companyAddr, String relatedName,
                                         String relatedPhone, String relatedRelation, String token) {
        return service.realNameAuth(number, idCard, aeraCode, dueDate, phone, company, city, companyAddr,
                relatedName, relatedPhone, relatedRelation, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Employee> checkEmployee(String token) {
        return service.checkEmployee(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
