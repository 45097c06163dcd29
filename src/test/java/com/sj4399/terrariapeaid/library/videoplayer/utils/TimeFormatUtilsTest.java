/*
 * Checks formatMillis: below an hour it gives two-digit mm:ss, and from an hour on h:mm:ss with
 * unpadded hours. Leftover milliseconds are dropped, as 3599999 shows 59:59.
 */
package com.sj4399.terrariapeaid.library.videoplayer.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeFormatUtilsTest {

    @Test
    public void showsHoursOnlyFromOneHourOn() {
        assertEquals("01:05", TimeFormatUtils.formatMillis(65000));
        assertEquals("59:59", TimeFormatUtils.formatMillis(3599999));
        assertEquals("1:02:05", TimeFormatUtils.formatMillis(3725000));
    }
}
