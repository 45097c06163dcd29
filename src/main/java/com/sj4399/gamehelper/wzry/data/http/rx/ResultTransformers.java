/*
 * Turns a stream of ResponseData wrappers into a stream of their payloads. A successful wrapper
 * emits its data, and a failed one ends the stream with an ApiException carrying its code and
 * message. The result is then composed with RxTransformers.getIoMainTransformer.
 */
package com.sj4399.gamehelper.wzry.data.http.rx;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.gamehelper.wzry.exception.ApiException;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Utility transformer class for Observables returning {@link ResponseData} object
 */
public class ResultTransformers {

    /**
     * Unwraps {@link ResponseData}: emits its data when successful, otherwise
     * returns {@link Observable#error error} with an {@link ApiException}
     */
    public static <T> Observable.Transformer<ResponseData<T>, T> unwrapResult() {
        return new Observable.Transformer<ResponseData<T>, T>() {
                    @Override
                    public Observable<T> call(Observable<ResponseData<T>> observable) {
                        return observable.flatMap(new Func1<ResponseData<T>, Observable<T>>() {
                                    @Override
                                    public Observable<T> call(ResponseData<T> result) {
                                        // Because flatMap passes the inner error on, the first
                                        // failed wrapper ends the whole stream and later wrappers
                                        // are never emitted.
                                        return result.isSuccess() ? ResultTransformers.just(result.getData()) : Observable.<T> error(
                                                new ApiException(result.getCode(), result.getMessage()));
                                    }
                                }
                        ).compose(RxTransformers.<T> getIoMainTransformer());
                    }
                };

    }

    /**
     * Emits the given value once and completes.
     */
    private static <T> Observable<T> just(final T data) {
        // Emits again on each subscription, and data may be null. An exception thrown by onNext or
        // onCompleted goes to onError instead of escaping subscribe.
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    subscriber.onNext(data);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }
}
