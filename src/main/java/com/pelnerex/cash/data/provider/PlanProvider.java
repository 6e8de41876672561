/*
 * Loads repayment plans, and the installments of one contract, from PlansService, replaces the
 * matching cached table with each result and tells callers through a PublishSubject whether the
 * list was non-empty. Both methods take the same steps: reuse or create their subject, subscribe
 * the callback and a clearing subscriber, then start a request on the io scheduler whose result
 * reaches the subject on the main thread.
 */
package com.pelnerex.cash.data.provider;

import android.app.Application;

import com.pelnerex.cash.data.api.model.Installment;
import com.pelnerex.cash.data.api.model.Plan;
import com.pelnerex.cash.data.api.service.PlansService;
import com.pelnerex.cash.data.db.table.InstallmentTable;
import com.pelnerex.cash.data.db.table.RepaymentPlanTable;
import com.pelnerex.cash.data.subscriber.ActionSubscriber;

import java.util.List;

import retrofit.RestAdapter;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.schedulers.Schedulers;

/**
 * 计划 Provider
 */
public final class PlanProvider extends AbstractProvider<PlansService> {

    /**
     * One object per method: a call while the same method's request is pending reuses it, and its
     * end clears that field alone.
     */
    PublishSubject<Boolean> plansRequest;
    /**
     * Not keyed by contract number: a call for one contract while another's request is pending
     * joins the same subject, so its callback also gets that other result.
     */
    PublishSubject<Boolean> installmentsRequest;

    public PlanProvider(Application context, RestAdapter adapter) {
        super(context, adapter, PlansService.class);
    }

    /***
     * 获取还款计划
     */
    public Subscription repaymentPlanList(Observer<Boolean> callback) {
        // Each call still starts its own listPlans request into the same subject, and the first
        // request to end terminates it for every subscriber.
        if (plansRequest == null) {
            plansRequest = PublishSubject.create();
        }
        Subscription subscription = plansRequest.subscribe(callback);
        plansRequest.subscribe(new ActionSubscriber<Boolean>() {
            @Override
            public void onFinished() {
                plansRequest = null;
            }

            @Override
            public void onNext(Boolean ignored) {
                // no-op
            }
        });

        service.listPlans()
                .doOnNext(new Action1<List<Plan>>() {
                    @Override
                    public void call(List<Plan> plans) {
                        if (null != plans) {
                            // Skipped for a null list; an empty list still clears repayment_plans
                            // through the delete that replacePlans puts first.
                            RepaymentPlanTable.replacePlans(app, plans);
                        }
                    }
                })
                .map(new Func1<List<Plan>, Boolean>() {
                    @Override
                    public Boolean call(List<Plan> plans) {
                        // Two plans give true; an empty or null list gives false.
                        return null != plans && plans.size() > 0;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(plansRequest);

        // Only the callback is detached by this Subscription; the request and the table write go
        // on.
        return subscription;
    }

    /***
     * 获取分期计划
     */
    public Subscription reqInstallmentsList(Observer<Boolean> callback, String contractNo) {
        if (installmentsRequest == null) {
            installmentsRequest = PublishSubject.create();
        }
        Subscription subscription = installmentsRequest.subscribe(callback);
        installmentsRequest.subscribe(new ActionSubscriber<Boolean>() {
            @Override
            public void onFinished() {
                installmentsRequest = null;
            }

            @Override
            public void onNext(Boolean ignored) {
                // no-op
            }
        });

        service.listInstallments(contractNo)
                .doOnNext(new Action1<List<Installment>>() {
                    @Override
                    public void call(List<Installment> installments) {
                        if (null != installments) {
                            // Runs on the io thread before the result is mapped; a null list keeps
                            // the cached installments.
                            InstallmentTable.replaceInstallments(app, installments);
                        }
                    }
                })
                .map(new Func1<List<Installment>, Boolean>() {
                    @Override
                    public Boolean call(List<Installment> installments) {
                        // True only for a non-null list with at least one installment.
                        return null != installments && installments.size() > 0;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(installmentsRequest);

        return subscription;
    }
}
