/*
 * Static string helpers: null/empty/blank tests, trimming, clipboard copy, and builders that
 * attach color, size or clickable spans to keywords in a text. The keyword builders pair
 * keyWords[i] with the value or span at the same index and style only the first occurrence of each
 * keyword. highlightMatches instead colors every occurrence of each letter of a search term,
 * ignoring case.
 */
package com.sj4399.android.sword.tools;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.sj4399.android.sword.widget.SpanClickMovementMethod;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * StringUtils
 */
public class StringUtils {

    /**
     * 判断字符串是否有值，如果有值返回true,否则返回false
     *
     * @param value 字符串
     * @return boolean
     */
    public static boolean isNotEmpty(CharSequence value) {
        return value != null && value.length() > 0;
    }

    /**
     * 判断指定字符串是否为空串
     *
     * @param value 字符串
     * @return 为空返回true, 不为空返回false
     */
    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }


    /**
     * Checks if a string is whitespace, empty ("") or null.
     * <p>
     * StringUtils.isBlank(null)      = true
     * StringUtils.isBlank("")        = true
     * StringUtils.isBlank(" ")       = true
     * StringUtils.isBlank("bob")     = false
     * StringUtils.isBlank("  bob  ") = false
     *
     * @param str the String to check, may be null
     * @return <code>true</code> if the String is null, empty or whitespace
     */
    public static boolean isBlank(CharSequence str) {
        int strLen;
        if (str == null || (strLen = str.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            // Returns at the first non-whitespace character; Character.isWhitespace also counts
            // tabs and line breaks.
            if ((Character.isWhitespace(str.charAt(i)) == false)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 去除字符串首尾的空白字符
     *
     * @param str the String to trim from, must not be null
     * @return the trimmed String
     */
    public static String trim(String str) {
        // The pattern matches whitespace at the start or the end only, so inner spaces survive: "
        // a b  " becomes "a b". \s here covers ASCII whitespace only, unlike the test in isBlank.
        return Pattern.compile("^\\s*|\\s*$").matcher(str).replaceAll("");
    }


    /**
     * 反馈时"关键字"变色
     */
    public static SpannableStringBuilder colorKeyword(String keyName,
                                                      String msgString, int color) {
        int keyLength = keyName.length();
        // Only the first occurrence is colored. end is computed before the -1 check but is used
        // only after it.
        int start = msgString.indexOf(keyName);
        int end = start + keyLength;
        SpannableStringBuilder builder = new SpannableStringBuilder(msgString);
        // When the keyword is absent, the text comes back unstyled rather than failing.
        if (start == -1) {
            return builder;
        }
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    /**
     * 复制到粘贴板
     */
    public static void copyToClipboard(Context context, String contentStr) {
        ClipboardManager clip = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Null or empty text is ignored: the clipboard isn't changed and no toast is shown.
        if (!TextUtils.isEmpty(contentStr)) {
            try {
                clip.setText(contentStr);
                // The toast appears only if setText returned without throwing.
                ToastUtils.show(context, "复制成功");
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 为字符串中特定关键字改变字体颜色
     *
     * @param cs
     * @param keyWords
     * @param levelColors
     * @return
     */
    public static SpannableString spanColors(String cs, String[] keyWords, int[] levelColors) {
        SpannableString sp = new SpannableString(cs);
        int lenKey = keyWords.length;
        int lenColor = levelColors.length;

        // Keywords absent from cs are skipped; for a found keyword, levelColors[i] colors its
        // first occurrence.
        for (int i = 0; i < lenKey; i++) {
            String keyStr = keyWords[i];
            int index = cs.indexOf(keyStr);
            if (index != -1) {
                int length = keyStr.length();
                if (i < lenColor) {
                    ForegroundColorSpan span = new ForegroundColorSpan(levelColors[i]);
                    sp.setSpan(span, index, index + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    sp.setSpan(null, index, index + length,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
        }
        return sp;
    }

    /**
     * 字符串中关键字SpannableString
     *
     * @param tv
     * @param cs
     * @param keyWords
     * @param clickableSpans
     */
    public static void setClickableSpans(TextView tv, String cs, String[] keyWords, ClickableSpan[] clickableSpans) {
        SpannableStringBuilder sp = new SpannableStringBuilder(cs);
        int lenKey = keyWords.length;
        int lenSpan = clickableSpans.length;

        for (int i = 0; i < lenKey; i++) {
            String keyStr = keyWords[i];
            // Each found keyword's first occurrence gets the clickable span at the same index.
            int index = cs.indexOf(keyStr);
            if (index != -1) {
                int length = keyStr.length();
                if (i < lenSpan) {
                    sp.setSpan(clickableSpans[i], index, index + length,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {
                    sp.setSpan(null, index, index + length,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
        }
        // With a null TextView the spans are built but then discarded.
        if (tv != null) {
            // SpanClickMovementMethod is installed so taps reach the ClickableSpans, while the
            // view itself is set non-focusable, non-clickable and non-long-clickable.
            tv.setMovementMethod(SpanClickMovementMethod.getInstance());
            tv.setFocusable(false);
            tv.setClickable(false);
            tv.setLongClickable(false);
            tv.setText(sp);
        }
    }

    /**
     * 改变字符字体大小
     *
     * @param cs
     * @param keyWords
     * @param textSizes
     * @return
     */
    public static SpannableString setTextSizes(String cs, String[] keyWords, int[] textSizes) {
        SpannableString sp = new SpannableString(cs);
        int lenKey = keyWords.length;
        int lenColor = textSizes.length;

        for (int i = 0; i < lenKey; i++) {
            String keyStr = keyWords[i];
            int index = cs.indexOf(keyStr);
            if (index != -1) {
                int length = keyStr.length();
                // Keywords with no matching size entry keep their normal size; the one-argument
                // AbsoluteSizeSpan takes pixels.
                if (i < lenColor) {
                    AbsoluteSizeSpan span = new AbsoluteSizeSpan(textSizes[i]);
                    sp.setSpan(span, index, index + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return sp;
    }

    /**
     * 改变关键字颜色
     *
     * @param hightlight    变化颜色
     * @param totalText     全部文字串
     * @param searchKeyword 匹配关键字
     * @return
     */
    public static SpannableString highlightMatches(int hightlight,
                                                   String totalText, String searchKeyword) {

        String highlightText = searchKeyword.toLowerCase();
        char[] totalChars = totalText.toCharArray();
        // Lowercasing one char at a time keeps each index in totalTextDownCase aligned with the
        // same index in totalText, which the spans rely on.
        for (int j = 0; j < totalChars.length; j++) {
            totalChars[j] = Character.toLowerCase(totalChars[j]);
        }
        String totalTextDownCase = new String(totalChars);
        SpannableString highlightLabel = new SpannableString(totalText);

        int textLength = highlightText.length();
        // Each character of the keyword is highlighted on its own: keyword "Ab" in "cab" colors
        // positions 1 and 2, and it would color every other a or b in the text as well.
        for (int i = 0; i < textLength; i++) {

            String part = highlightText.substring(i, i + 1);
            try {
                // Pattern.quote makes characters such as '.' or '*' match literally.
                Pattern pattern = Pattern.compile(Pattern.quote(part));
                Matcher matcher = pattern.matcher(totalTextDownCase);

                // Each match gets its own span object, since one span can cover only one range.
                while (matcher.find()) {
                    int matchstart = matcher.start();
                    int matchend = matcher.end();
                    highlightLabel.setSpan(new ForegroundColorSpan(hightlight),
                            matchstart, matchend,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
                new Error(e.getMessage() + "字符串改颜色抛异常");
            }
        }
        return highlightLabel;
    }

}
