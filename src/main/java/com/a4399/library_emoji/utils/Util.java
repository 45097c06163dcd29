package com.a4399.library_emoji.utils;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.a4399.library_emoji.provider.EmojiManager;

import java.util.Arrays;

public class Util {
    private static final long SHOW_INPUT_DELAY = 200;

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new IllegalArgumentException(message);
        }
        return reference;
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static int getDrawableIdByStr(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * Whether text holds an emoji-like character: a pictograph, a flag letter, a symbol or dingbat,
     * a variation selector or a keycap mark.
     */
    public static boolean hasEmoji(String text) {
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            if ((codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                    || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                    || codePoint == 0xFE0F || codePoint == 0x20E3) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    /**
     * Drops the emoji that EmojiManager does not know from what is typed or pasted.
     */
    public static InputFilter getEmojiFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String input = source.subSequence(start, end).toString();
                String kept = EmojiManager.getInstance().canInputEmoji(input);
                return kept.equals(input) ? null : kept;
            }
        };
    }

    public static InputFilter getNickLengthFilter(int maxLength) {
        return new InputFilter.LengthFilter(maxLength);
    }

    /**
     * Adds the emoji filter to the filters editText already has.
     */
    public static void setFilters(EditText editText) {
        InputFilter[] filters = editText.getFilters();
        InputFilter[] all = Arrays.copyOf(filters, filters.length + 1);
        all[filters.length] = getEmojiFilter();
        editText.setFilters(all);
    }

    /**
     * Focuses editText and opens the soft keyboard once the window can take it.
     */
    public static void showInputMethod(final Context context, final EditText editText) {
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                showInputMethodImmediately(context, editText);
            }
        }, SHOW_INPUT_DELAY);
    }

    public static void showInputMethodImmediately(Context context, EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Closes the soft keyboard of context's window; context must be an Activity.
     */
    public static void hideInputKeyboard(Context context) {
        Activity activity = (Activity) context;
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
