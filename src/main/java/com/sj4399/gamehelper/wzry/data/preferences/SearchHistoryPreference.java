/*
 * Keeps search history strings in the "search_history" store, one string per caller-supplied key,
 * with no fixed key names of its own.
 */
package com.sj4399.gamehelper.wzry.data.preferences;

import com.sj4399.android.sword.tools.preference.BasePreference;
import com.sj4399.gamehelper.wzry.app.WzryApplication;

public class SearchHistoryPreference extends BasePreference {
    public static SearchHistoryPreference getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public String getHistory(String key) {
        return (String) get(WzryApplication.getContext(), key, String.valueOf(""));
    }

    public void putHistory(String key, String value) {
        // The value is typed String, so this call resolves to String.valueOf(Object), which turns
        // null into the text "null" before storing.
        this.put(WzryApplication.getContext(), key, String.valueOf(value));
    }

    @Override
    protected String getPreferenceName() {
        return "search_history";
    }

    private static final class SingletonHolder {
        public static final SearchHistoryPreference INSTANCE = new SearchHistoryPreference();
    }
}
