/*
 * Observer base that ignores completion and errors, so subclasses implement only onNext.
 */
package com.pelnerex.cash.data.subscriber;

import rx.Observer;

public abstract class EmptyObserver<T> implements Observer<T> {

    @Override
    public void onCompleted() {
        // do nothing
    }

    @Override
    public void onError(Throwable e) {
        // do nothing
    }

}
