/*
 * Checks strings against regular expressions for email, phone number, QQ number and letter-digit
 * input, and measures length with Chinese characters counted as two. Each check goes through
 * matchesPattern, which compiles the pattern each time, requires the whole string to match, and
 * stores the result in a shared static field before returning it.
 */
package com.sj4399.gamehelper.wzry.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 检查相关的公共方法
 */

@SuppressWarnings("unused")
public class ValidateUtil {


    static String lastValue = "";
    /**
     * Overwritten by every matchesPattern call; it is the value that call returns.
     */
    static boolean lastMatch = false;

    public static boolean isEmail(String value) {
        return matchesPattern(value, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");
    }

    public static boolean isPhoneNumber(String value) {
        // Eleven digits in all: one of the listed three-digit prefixes followed by exactly eight
        // digits.
        return matchesPattern(value, "^((13[0-9])|(14[5|7])|(15([0-3]|[5-9]))|(18[0,5-9]))\\d{8}$");
    }

    public static boolean isQqNumber(String value) {
        // Five to twelve digits with no leading zero: "10001" passes and "01234" fails.
        return matchesPattern(value, "^[1-9][0-9]{4,11}$");
    }


    public static boolean isAlphanumeric(String value) {
        // One or more ASCII letters, digits or characters in the CJK range; an empty string fails.
        return matchesPattern(value, "^[a-z0-9A-Z\\u4e00-\\u9fa5]+$");
    }

    /**
     * 返回字符串的长度 包括汉字的 字节长度
     */
    public static int getByteLength(String value) {
        int byteLength = 0;
        int len = value.length();
        for (int i = 0; i < len; i++) {
            String s1 = value.substring(i, i + 1);
            if (matchesPattern(s1, "^[\\u4e00-\\u9fa5]$")) {
                byteLength += 2;
            } else {
                byteLength += 1;
            }
        }
        return byteLength;
    }

    /**
     * 正则匹配 字符串
     *
     * @param value   需要匹配的值
     * @param pattern 正则规则
     * @return 结果
     */
    public static boolean matchesPattern(String value, String pattern) {
        Pattern p = null;
        try {
            // A bad pattern or a null value ends in the catch below, so the result is false
            // instead of an exception.
            p = Pattern.compile(pattern);
            Matcher m = p.matcher(value);
            lastMatch = m.matches();
        } catch (Exception e) {
            lastMatch = false;
        }
        return lastMatch;

    }


}
