/*
 * Stores cookie header strings in the private "CookiePersistence" SharedPreferences, each keyed by
 * HashUtils.hash of its text. ReceiveCookieInterceptor clears and refills the store, and
 * AddForumCookieInterceptor reads it back.
 */
package com.sj4399.gamehelper.wzry.data.interceptor;

import android.content.Context;
import android.content.SharedPreferences;

import com.sj4399.android.sword.tools.HashUtils;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;

public class CookiePrefs {
    private SharedPreferences prefs;

    public CookiePrefs(Context context) {
        prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    public HashSet<String> loadCookies() {
        HashSet<String> cookies = new HashSet<>();
        Map<String, ?> prefsMap = prefs.getAll();
        for (Map.Entry<String, ?> entry : prefsMap.entrySet()) {
            // Every stored value is cast to String; equal values collapse into one set entry.
            cookies.add((String) entry.getValue());
        }
        return cookies;
    }

    public void saveCookies(Collection<String> list) {
        SharedPreferences.Editor editor = prefs.edit();
        for (String header : list) {
            editor.putString(HashUtils.hash(header), header);
        }
        // apply writes in the background, while clearCookies blocks on commit.
        editor.apply();
    }


    public void clearCookies() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }
}
