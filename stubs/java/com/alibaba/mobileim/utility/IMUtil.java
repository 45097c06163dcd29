// Stand-in for the IM SDK's IMUtil (com.alibaba.mobileim.utility): the time label of a message.
package com.alibaba.mobileim.utility;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class IMUtil {

    /** "HH:mm" today, "昨天" yesterday, "MM-dd" this year, else "yyyy-MM-dd"; empty for no time. */
    public static String getFormatTime(long time, long serverTime) {
        if (time <= 0) {
            return "";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(serverTime);
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (days == 0) {
            pattern = "HH:mm";
        } else if (days == 1) {
            return "昨天";
        } else {
            pattern = "MM-dd";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(then.getTime());
    }
}
