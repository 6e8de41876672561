/*
 * Routes both terminal Rx events, completion and error, into a single onFinished hook, leaving
 * onNext to subclasses.
 */
package com.pelnerex.cash.data.subscriber;

import rx.Subscriber;

public abstract class ActionSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
        onFinished();
    }

    @Override
    public void onError(Throwable e) {
        onFinished();
    }

    public abstract void onFinished();

}
