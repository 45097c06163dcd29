/*
 * Parses an HTTP Date header value into epoch milliseconds in GMT.
 */
package com.sj4399.gamehelper.wzry.data.interceptor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * okhttp时间工具类
 */
public final class HttpDateUtils {
    public static final TimeZone GMT_TIME_ZONE = TimeZone.getTimeZone("GMT");

    public static long parseHttpDate(String date) throws ParseException {
        // A fresh formatter per call avoids sharing the non-thread-safe SimpleDateFormat, and
        // Locale.US lets English day and month names parse on any device.
        SimpleDateFormat fomat = new SimpleDateFormat("EEE, dd MMM y HH:mm:ss 'GMT'", Locale.US);
        fomat.setTimeZone(GMT_TIME_ZONE);
        return fomat.parse(date).getTime();
    }
}
