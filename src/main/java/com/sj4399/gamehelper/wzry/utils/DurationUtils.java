/*
 * Formats a duration in seconds as time text by converting it to milliseconds; the int product
 * overflows above 2,147,483 seconds.
 */
package com.sj4399.gamehelper.wzry.utils;

import com.sj4399.terrariapeaid.library.videoplayer.util.TimeFormatUtils;

public class DurationUtils {

    public static String formatDuration(int duration) {
        return TimeFormatUtils.formatTime(duration * 1000);
    }
}
