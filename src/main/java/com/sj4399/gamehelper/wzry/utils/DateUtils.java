/*
 * Formats times as text. A Unix-seconds string becomes a relative label, a millisecond time is
 * formatted with a caller-given pattern, and a seconds count becomes hours:minutes:seconds. The
 * class extends the platform DateUtils, so the platform's static helpers are reachable through it
 * too.
 */
package com.sj4399.gamehelper.wzry.utils;

import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils extends android.text.format.DateUtils {

    @Retention(RetentionPolicy.SOURCE)
    public @interface DifferenceMode {

    }

    /**
     * 格式化时间
     *
     * @param time 传入记录时间的秒数
     */
    public static String formatRelativeTime(String time) {
        String relativeTime = "";
        if (TextUtils.isEmpty(time)) {
            return relativeTime;
        }
        // A non-numeric string throws NumberFormatException here; only null or empty input returns
        // the empty string.
        long duration = Long.parseLong(time);
        // 将传过来的时间转为date
        Date createDate = new Date(duration * 1000);
        // 获取当前时间并转为date 。
        Date nowDate = new Date(System.currentTimeMillis());
        // A creation time in the future gives a negative difference and so falls into the first
        // branch.
        long diffMills = nowDate.getTime() - createDate.getTime();
        if (diffMills < 60 * 1000) {
            relativeTime = "刚刚";
        } else if (diffMills < 60 * 60 * 1000) {
            relativeTime = (diffMills / 1000 / 60) + "分钟前";
        } else if (diffMills < 60 * 60 * 24 * 1000) {
            // Integer division truncates: 7,500,000 ms is about 2.08 hours, so the label is 2小时前.
            relativeTime = (diffMills / 60 / 60 / 1000) + "小时前";
        } else if (createDate.getYear() == nowDate.getYear() && createDate.getMonth() == nowDate.getMonth() && (nowDate.getDate() - createDate.getDate()) == 1) {
            relativeTime = "昨天";
        } else if (createDate.getYear() == nowDate.getYear() && createDate.getMonth() == nowDate.getMonth() && (nowDate.getDate() - createDate.getDate()) == 2) {
            relativeTime = "前天";
        } else if (createDate.getYear() == nowDate.getYear()) {
            relativeTime = new SimpleDateFormat("MM-dd").format(createDate);
        } else {
            relativeTime = new SimpleDateFormat("yyyy-MM-dd").format(createDate);
        }
        return relativeTime;
    }

    public static String formatDate(long time, String format) {
        String date = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // An invalid pattern throws in the constructor and is caught, so the method then
            // returns null.
            date = sdf.format(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    //将剩余的时间（秒数）格式化为  时：分：秒
    public static String formatDuration(int duration) {
        int h;
        int min;
        int s;

        // Fields are not zero-padded: 3725 gives modulo 125, so h=1, min=2, s=5 and the result
        // 1:2:5, while 59 gives 0:0:59.
        int modulo = duration % 3600;
        if (duration >= 3600) {
            h = duration / 3600;
            if (modulo != 0) {
                // 剩余的秒数
                if (modulo >= 60) {
                    min = modulo / 60;
                    s = 0;
                    if (modulo % 60 != 0) {
                        s = modulo % 60;
                    }
                } else {
                    min = 0;
                    s = modulo;
                }
            } else {
                min = 0;
                s = 0;
            }
        } else {
            min = duration / 60;
            h = 0;
            s = 0;
            if (duration % 60 != 0) {
                s = duration % 60;
            }
        }
        return h + ":" + min + ":" + s;
    }
}
