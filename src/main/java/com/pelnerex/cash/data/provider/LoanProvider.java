/*
 * Loads loans from LoanService, writes them to LoanTable and reports through a shared
 * PublishSubject whether any loans came back. The other methods wrap the loan application, loan
 * spec, photo upload and installment amount calls with the io scheduler for the request and the
 * main thread for delivery.
 */
package com.pelnerex.cash.data.provider;

import android.app.Application;

import com.pelnerex.cash.data.api.model.ApplyLoan;
import com.pelnerex.cash.data.api.model.ApplyLoanStatus;
import com.pelnerex.cash.data.api.model.Loan;
import com.pelnerex.cash.data.api.model.LoanInstallmentAmount;
import com.pelnerex.cash.data.api.model.PhotoStatus;
import com.pelnerex.cash.data.api.service.LoanService;
import com.pelnerex.cash.data.db.table.LoanTable;
import com.pelnerex.cash.data.subscriber.ActionSubscriber;

import java.util.List;
import java.util.Map;

import retrofit.RestAdapter;
import retrofit.mime.TypedFile;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.schedulers.Schedulers;

public final class LoanProvider extends AbstractProvider<LoanService> {

    /**
     * Shared by overlapping listLoans calls; it is set back to null in onFinished so the next
     * call makes a new one.
     */
    PublishSubject<Boolean> loansRequest;

    public LoanProvider(Application context, RestAdapter adapter) {
        super(context, adapter, LoanService.class);
    }

    public Subscription listLoans(Observer<Boolean> callback) {
        // A new request starts on every call, even when the subject already exists, and each feeds
        // the same subject; a callback can therefore get more than one Boolean, and the first
        // request to end terminates the subject for all subscribers.
        if (loansRequest == null) {
            loansRequest = PublishSubject.create();
        }
        Subscription subscription = loansRequest.subscribe(callback);
        // This extra subscriber exists only to clear the field once the subject ends.
        loansRequest.subscribe(new ActionSubscriber<Boolean>() {
            @Override
            public void onFinished() {
                loansRequest = null;
            }

            @Override
            public void onNext(Boolean ignored) {
                // no-op
            }
        });

        service.listLoans()
                .doOnNext(new Action1<List<Loan>>() {
                    @Override
                    public void call(List<Loan> loans) {
                        // A null list leaves the cached rows as they were, while an empty list is
                        // still handed to replaceLoans.
                        if (null != loans) {
                            LoanTable.replaceLoans(app, loans);
                        }
                    }
                })
                .map(new Func1<List<Loan>, Boolean>() {
                    @Override
                    public Boolean call(List<Loan> loans) {
                        // For example 3 loans give true, and an empty or null list gives false.
                        return null != loans && loans.size() > 0;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loansRequest);

        // The subject forwards onNext, onCompleted and onError; this Subscription detaches only
        // the callback and does not cancel the request.
        return subscription;
    }

    public Observable<ApplyLoanStatus> pushApplyLoan(ApplyLoan applyLoan) {
        return service.loans(applyLoan).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ApplyLoan> getApplyLoan() {
        return service.loanSpec().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PhotoStatus> loanPhotos(Map<String, TypedFile> typedFileMap) {
        return service.loanPhotos(typedFileMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * All three values go to the service as strings, unchanged.
     */
    public Observable<LoanInstallmentAmount> loanInstallmentAmount(String principal, String productId, String isSafePlan) {
        return service.loanInstallmentAmount(principal, productId, isSafePlan).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
