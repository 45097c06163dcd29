/*
 * Turns a view's click listener into an Observable source. Each subscription installs a listener
 * that emits null per click while the subscriber is still subscribed, and clears the listener on
 * unsubscribe. A view holds one click listener at a time, so a newer subscription replaces the
 * listener of an older one.
 */
package com.sj4399.android.sword.rx.view;

import android.view.View;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

/**
 * view onclick event observable
 */
final class ViewClickOnSubscribe implements Observable.OnSubscribe<Void> {
    final View view;

    ViewClickOnSubscribe(View view) {
        this.view = view;
    }

    @Override
    public void call(final Subscriber<? super Void> subscriber) {
        // Throws when subscribed off the main thread, because the listener has to be set and
        // cleared on that thread.
        MainThreadSubscription.verifyMainThread();

        View.OnClickListener listener = new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(null);
                }
            }
        };
        view.setOnClickListener(listener);

        subscriber.add(new MainThreadSubscription() {
            @Override protected void onUnsubscribe() {
                view.setOnClickListener(null);
            }
        });
    }
}
