/*
 * Logs each success value at debug level and each coded error at error level, and does nothing
 * else.
 */
package com.sj4399.gamehelper.wzry.data.subscriber;

import com.sj4399.android.sword.tools.logger.Logger;

/**
 * Desc: 输出日志的Subscriber.
 *
 */

public class LoggingSubscriber<T> extends ResponseSubscriber<T> {
    private static final String TAG = LoggingSubscriber.class.getSimpleName();

    @Override
    public void onSuccess(T o) {
        // Concatenating with "" prints a null value as the text null.
        Logger.debug(TAG, o+"");
    }

    @Override
    public void onError(int code, String message) {
        Logger.error(TAG, message+"");
    }
}
