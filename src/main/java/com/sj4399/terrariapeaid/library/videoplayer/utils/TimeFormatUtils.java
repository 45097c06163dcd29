package com.sj4399.terrariapeaid.library.videoplayer.utils;

import java.util.Locale;

/**
 * Time texts of the video player: a play time as "mm:ss", or "h:mm:ss" from one hour on.
 */
public class TimeFormatUtils {

    /**
     * 毫秒转为播放时长，例如 65000 为 "01:05"，3725000 为 "1:02:05"
     */
    public static String formatMillis(long millis) {
        long totalSeconds = Math.max(0, millis) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
