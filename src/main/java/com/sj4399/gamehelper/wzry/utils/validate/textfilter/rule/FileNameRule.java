package com.sj4399.gamehelper.wzry.utils.validate.textfilter.rule;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops the characters a file name may not hold (\ / : * ? " < > |) from typed or pasted text.
 */
public class FileNameRule implements InputFilter {
    private static final String FORBIDDEN = "\\/:*?\"<>|";

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (FORBIDDEN.indexOf(c) >= 0) {
                if (kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            } else if (kept != null) {
                kept.append(c);
            }
        }
        // null keeps the input as it is.
        return kept == null ? null : kept.toString();
    }
}
