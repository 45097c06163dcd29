/*
 * Subscribes to a view's clicks and lets only the first click in each time window through,
 * dropping repeats in that window. The caller keeps the returned Subscription and unsubscribes it
 * to stop listening.
 */
package com.sj4399.gamehelper.wzry.utils;

import android.view.View;

import com.sj4399.android.sword.rx.view.RxView;
import com.sj4399.android.sword.tools.logger.Logger;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 用于防止短时间内双击事件
 */
public class RxViewUtil {
    public static Subscription throttleClicks(View view, Action1 onNext) {
        // throttleFirst opens an 800 ms window at each passed click: clicks at 0, 500 and 900 ms
        // pass the ones at 0 and 900 only.
        return RxView.clicks(view)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(onNext, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.error("RxViewUtil", "" + throwable);
                    }

                });
    }

    /**
     * Same as throttleClicks, but the window length in milliseconds comes from the caller.
     */
    public static Subscription throttleClicksWithInterval(View view, int millis, Action1 onNext) {
        return RxView.clicks(view)
                .throttleFirst(millis, TimeUnit.MILLISECONDS)
                .subscribe(onNext, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.error("RxViewUtil", "");
                    }

                });
    }
}
