package cn.m4399.common;

import android.util.Log;

/**
 * Log output of the login SDK, under one tag.
 */
public class SdkLogger {

    private static final String TAG = "LoginSDK";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
