/*
 * Stores one boolean per guide key in the private "guide" preferences file. isShown reads false
 * for a key never set, and setShown writes true in the background through apply.
 */
package com.sj4399.gamehelper.wzry.app.widget.guide2;

import android.content.Context;
import android.content.SharedPreferences;

import com.sj4399.gamehelper.wzry.app.WzryApplication;

/**
 * Remembers, per key, which guides the user has already seen.
 */
public class GuideManager {
    private static final GuideManager INSTANCE = new GuideManager();

    public static GuideManager getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on each call from the application's context rather than kept in a field.
     */
    private SharedPreferences prefs() {
        return WzryApplication.getContext().getSharedPreferences("guide", Context.MODE_PRIVATE);
    }

    public boolean isShown(String key) {
        return prefs().getBoolean(key, false);
    }

    public void setShown(String key) {
        prefs().edit().putBoolean(key, true).apply();
    }
}
