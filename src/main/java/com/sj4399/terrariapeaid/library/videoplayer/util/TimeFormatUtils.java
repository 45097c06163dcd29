package com.sj4399.terrariapeaid.library.videoplayer.util;

/**
 * The player's time texts under this package's name; the formatting lives in
 * {@link com.sj4399.terrariapeaid.library.videoplayer.utils.TimeFormatUtils}.
 */
public class TimeFormatUtils {

    /**
     * 毫秒转为时长文字，格式同 utils.TimeFormatUtils.formatMillis
     */
    public static String formatTime(long millis) {
        return com.sj4399.terrariapeaid.library.videoplayer.utils.TimeFormatUtils.formatMillis(millis);
    }
}
