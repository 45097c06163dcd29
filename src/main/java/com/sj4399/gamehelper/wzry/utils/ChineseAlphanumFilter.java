/*
 * Input filter that accepts inserted text only when every character is a CJK ideograph in the
 * range U+4E00 to U+9FA5, an ASCII letter, a digit or an underscore.
 */
package com.sj4399.gamehelper.wzry.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

public class ChineseAlphanumFilter implements InputFilter {
    Pattern pattern = Pattern.compile("^[\\u4e00-\\u9fa5_a-zA-Z0-9]+$", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (!pattern.matcher(source).find()) {//正则表达式没有匹配到目标字符串
            // Rejects the whole chunk, so a paste of "ab c" inserts nothing; deletions still work
            // because their source is already empty.
            return "";
        }
        return null;
    }

}
