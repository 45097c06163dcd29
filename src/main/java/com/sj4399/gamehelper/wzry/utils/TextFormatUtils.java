/*
 * Formats numbers, timestamps, statuses and file sizes as display text. The three count formatters
 * pass their own string resources to formatCount, which chooses one of three formats by magnitude.
 * The date helpers take Unix seconds and format them in the device's default time zone. Relative
 * time falls back to month-day or full dates for older times.
 */
package com.sj4399.gamehelper.wzry.utils;

import android.text.Html;
import android.text.Spanned;

import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.gamehelper.wzry.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TextFormatUtils {

    /**
     * 格式化下载量
     *
     * @param count 下载量
     * @return 格式化之后的下载量
     */
    public static String formatDownloads(long count) {
        return formatCount(count, R.string.downloads_format, R.string.downloads_format_hundreds, R.string.downloads_format_thousands);
    }

    /**
     * 格式化阅读量
     *
     * @param count 阅读量
     * @return 格式化之后的阅读量
     */
    public static String formatReads(long count) {
        return formatCount(count, R.string.reads_format, R.string.reads_format_hundreds, R.string.reads_format_thousands);
    }

    /**
     * 格式化播放量
     *
     * @param count 播放量
     * @return 格式化之后的播放量
     */
    public static String formatPlays(long count) {
        return formatCount(count, R.string.plays_format, R.string.plays_format_hundreds, R.string.plays_format_thousands);
    }

    public static Spanned getStatusHtml(int status) {
        String warpStatusName = "";
        // Statuses outside 0 to 3 keep the empty string and give an empty Spanned.
        switch (status) {
            case 0:
                warpStatusName = "<font color='#2f9ceb'>发放中</font>";
                break;
            case 1:
                warpStatusName = "<font color='#ffad1f'>信息不完整</font>";


                break;
            case 2:
                warpStatusName = "<font color='#ffad1f'>已过期</font>";
                break;
            case 3:
                warpStatusName = "<font color='#666666'>已发放</font>";
                break;
        }
        return Html.fromHtml(warpStatusName);
    }

    /**
     * 时间戳转时间字符串
     *
     * @param timeValue 时间戳
     * @return 2016-01-02 12:00:00
     */
    public static String formatDateTime(long timeValue) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // timeValue is in seconds, so it is multiplied by 1000 before Date is built.
        return dateFormat.format(new Date(timeValue * 1000));
    }


    /**
     * 格式化兑换时间
     *
     * @param timeValue 时间戳
     * @return 兑换时间：2016-01-02 12:00:00
     */
    public static String formatExchangeTime(long timeValue) {
        return ResourceUtil.getFormattedString(R.string.exchange_time_format, formatDateTime(timeValue));
    }

    public static String formatCount(long count, int defaultFormat, int parseHundreds, int parseThousands) {
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(1);
        df.setGroupingSize(0);//不使用分组分隔符
        // FLOOR truncates, so values are never rounded up past what was reached.
        df.setRoundingMode(RoundingMode.FLOOR);
        String rank = "0";
        if (count < 1000) {//数量小于1000,直接显示
            rank = ResourceUtil.getFormattedString(defaultFormat, String.valueOf(count));
        } else if (1000 <= count && count < 10000) {
            // Example: 1250 becomes 1.25 and is shown as "1.2" with the parseHundreds format;
            // 15999 in the branch below becomes "1.5" with parseThousands. Negative counts take
            // the first branch.
            float tmp = count / 1000f;
            rank = ResourceUtil.getFormattedString(parseHundreds, df.format(tmp));
        } else {
            float tmp = count / 10000f;
            rank = ResourceUtil.getFormattedString(parseThousands, df.format(tmp));
        }
        return rank;
    }

    /**
     * 相对当前日期友好时间显示 n分钟前，n小时前，昨天， 前天，月-日，年-月-日
     *
     * @param strTime 原始的timeStamp
     * @return 转换后的时间String
     */
    public static String formatRelativeTime(String strTime) {
        String rs = "";
        if (StringUtils.isEmpty(strTime)) {
            return rs;
        }
        if (strTime.equals("null")) {
            return rs;
        }
        // 时间戳转换后的date
        Date date = null;
        // 当前系统date
        Date nowDate = new Date(System.currentTimeMillis());
        // 相差的时间
        long timeDiff;
        // A value that is not a number throws NumberFormatException; the literal "null" and empty
        // strings return "" above.
        long timeStamp = Long.parseLong(strTime);
        date = new Date(timeStamp * 1000);

        // 当前时间毫秒数 -
        // 传入时间毫秒数
        timeDiff = nowDate.getTime() - date.getTime();
        // A future timestamp gives a negative difference and also shows "刚刚".
        if (timeDiff < 60 * 1000) {// 1分钟内，显示刚刚
            rs = "刚刚";
        } else if (timeDiff < 60 * 60 * 1000) {// 1小时内，显示XX分钟前
            // Integer division floors: 119 seconds gives "1分钟前", and 90 minutes below gives
            // "1小时前".
            rs = timeDiff / 1000 / 60 + "分钟前";
        } else if (timeDiff < 24 * 60 * 60 * 1000) {// 24小时内，显示XX小时前
            rs = timeDiff / 60 / 60 / 1000 + "小时前";
        } else if (date.getYear() == nowDate.getYear()
                && (nowDate.getDate() - date.getDate()) == 1) {// 显示“昨天”
            rs = "昨天";
        } else if (date.getYear() == nowDate.getYear()
                && (nowDate.getDate() - date.getDate()) == 2) {// 显示“前天”
            rs = "前天";
        } else if (date.getYear() == nowDate.getYear()) {// 本年度内，显示XX月XX日
            SimpleDateFormat format = new SimpleDateFormat("MM-dd");
            rs = format.format(date);
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            rs = format.format(date);
        }
        return rs;
    }

    public static String formatFileSize(long size) {
        String result;
        // Sizes of 0 and 1 both show "0KB", and so do negative sizes.
        if (size <= 1) {
            result = "0KB";
        } else {
            String KB = "K";
            String MB = "M";
            String GB = "G";
            // "#.00" always prints two decimals. Examples: 500 gives "500.00B", 1536 gives
            // "1.50K", and 3 GiB gives "3.00G".
            DecimalFormat dfg = new DecimalFormat("#.00");
            if (size < 1024) {
                result = dfg.format((double) size) + "B";
            } else if (size < 1024 * 1024) {
                double f = size / 1024.0;
                result = dfg.format(f) + KB;
            } else if (size < 1024 * 1024 * 1024) {
                double b = size / (1024.0 * 1024.0);
                result = dfg.format(b) + MB;
            } else {
                double c = size / (1024.0 * 1024.0 * 1024.0);
                result = dfg.format(c) + GB;
            }
        }
        return result;
    }
}
