/*
 * Reports the push registration result: the device token on success, or an error code and message
 * on failure.
 */
package com.sj4399.gamehelper.wzry.extsdk.umengpush;

/**
 * 注册推送的回调
 */
public interface PushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errorCode, String errorMessage);
}
