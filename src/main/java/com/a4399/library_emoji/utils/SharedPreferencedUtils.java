/*
 * Stores and reads integers in a private preferences file of the emoji board's own.
 */
package com.a4399.library_emoji.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The emoji board's own settings.
 */
public class SharedPreferencedUtils {
    private static final String NAME = "emotion_board";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void setInteger(Context context, String key, int value) {
        // apply writes to disk in the background, but getInteger sees the new value at once
        // because the in-memory copy updates immediately.
        preferences(context).edit().putInt(key, value).apply();
    }

    public static int getInteger(Context context, String key, int defValue) {
        // Returns defValue when the key was never set.
        return preferences(context).getInt(key, defValue);
    }
}
