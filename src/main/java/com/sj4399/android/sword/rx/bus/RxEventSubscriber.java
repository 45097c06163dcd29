package com.sj4399.android.sword.rx.bus;

import com.sj4399.android.sword.tools.logger.Logger;

import rx.Subscriber;

/**
 * Subscriber for bus events: each event goes to onSuccessEvent. Completion is ignored and errors
 * are only logged.
 */
public abstract class RxEventSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
        // the bus never completes; a lifecycle binding ends the subscription quietly
    }

    @Override
    public void onError(Throwable e) {
        Logger.error("RxEventSubscriber", String.valueOf(e));
    }

    @Override
    public void onNext(T t) {
        onSuccessEvent(t);
    }

    public abstract void onSuccessEvent(T t);
}
