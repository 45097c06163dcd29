/*
 * Converts full-width characters in a string to their half-width forms one char at a time,
 * returning null or empty input as it is.
 */
package com.sj4399.gamehelper.wzry.utils;

import com.sj4399.android.sword.tools.StringUtils;

public class HalfWidthConverter {
    /**
     * 全角转半角。
     * <p/>
     * 全角字符unicode 编码从 65281 到 65374，和半角字符的对应关系是：均相差65248。
     * 除空格外，全角/半角按unicode编码排序在顺序上是对应的。
     * <p/>
     * 全角空格(12288)转换为半角空格。
     * <p/>
     *
     * @param text 输入的字符串
     * @return 半角字符串
     */
    public static String toHalfWidth(String text) {

        if (!StringUtils.isEmpty(text)) {
            char[] c = text.toCharArray();
            for (int i = 0; i < c.length; i++) {
                if (c[i] == 12288) {
                    c[i] = (char) 32;
                    continue;
                }
                if (c[i] > 65280 && c[i] < 65375) {
                    // Example: 65297 becomes 65297 − 65248 = 49; chars outside the two handled
                    // cases are kept.
                    c[i] = (char) (c[i] - 65248);
                }
            }
            return new String(c);
        }
        return text;
    }

}
