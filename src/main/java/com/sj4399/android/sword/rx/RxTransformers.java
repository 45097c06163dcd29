package com.sj4399.android.sword.rx;

import android.support.annotation.NonNull;

import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * RxJava generic transform.
 */
@SuppressWarnings("unchecked")
public final class RxTransformers {
    /** Applies an asynchronous IO and result on main thread transform for any observables of type T */
    public static <T> Observable.Transformer<T, T> getIoMainTransformer() {
        // One shared instance serves every T. The unchecked cast holds because it only switches
        // schedulers and never changes the items.
        return (Observable.Transformer<T, T>) ioMainTransformer;
    }

    /**
     *  Applies a subscribing IO and observing IO thread transformer.
     */
    public static <T> Observable.Transformer<T, T> getIoIoTransformer() {
        return (Observable.Transformer<T, T>) ioIoTransformer;
    }
    /**
     * Bind to an observable chain until the specified lifecycle event occurs[Activity/Fragment
     * lifecycle event]. That is when the event occurs the result observable will be unsubscribed
     * from current observable chain.
     *
     * @param lifecycle  the lifecycle event stream
     * @param untilEvent the lifecycle event of Activity or Fragment
     * @param <T> the type of instance being observed
     *
     * @return a unified transformer that binds observable chain until the event emitted
     */
    @NonNull
    public static <T> Observable.Transformer<T, T> bindUntilEvent(final Observable<RxLifeCycleEvent> lifecycle,
                                                                              @NonNull final RxLifeCycleEvent untilEvent) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // The chain is unsubscribed at the first lifecycle event equal to untilEvent, and
                // the result completes rather than errors. Earlier, different events are ignored.
                return observable.takeUntil(lifecycle.takeFirst(
                        new Func1<RxLifeCycleEvent, Boolean>() {
                    @Override
                    public Boolean call(RxLifeCycleEvent lifecycleEvent) {
                        return lifecycleEvent.equals(untilEvent);
                    }
                }));
            }
        };
    }

    /**
     * Raw type, so one stateless instance can be reused for any element type.
     */
    private static final Observable.Transformer ioMainTransformer =
            new Observable.Transformer() {
                @Override
                public Object call(Object o) {
                    return ((Observable) o)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                }
            };

    /**
     * Subscription and delivery both run on IO threads, so subscribers must not touch views.
     */
    private static final Observable.Transformer ioIoTransformer =
            new Observable.Transformer() {
                @Override
                public Object call(Object o) {
                    return ((Observable) o)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io());
                }
            };
}
