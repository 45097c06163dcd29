/*
 * Adds two doubles through their decimal string forms, so that for example 0.1 and 0.2 sum to 0.3
 * instead of 0.30000000000000004.
 */
package com.sj4399.gamehelper.wzry.utils;

import java.math.BigDecimal;

public class BigDecimalUtil {

    public static double add2(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

}
