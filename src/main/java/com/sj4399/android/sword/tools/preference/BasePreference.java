/*
 * Subclasses name the file; put writes one key with apply, and get picks the reader from the
 * default's runtime type, so a value must be read with a default of the type it was stored as.
 */
package com.sj4399.android.sword.tools.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences file named by getPreferenceName. Values are stored under their own type
 * (String, Integer, Boolean, Float, Long) and read back with the type of the default.
 */
public abstract class BasePreference {

    protected abstract String getPreferenceName();

    protected SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE);
    }

    public void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        // Only Integer, Boolean, Float and Long keep their type; null removes the key, and any
        // other value is stored as its toString, so a Double 2.5 becomes the String "2.5".
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        // apply updates the in-memory copy at once and writes to disk in the background, with no
        // success result.
        editor.apply();
    }

    public Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = getPreferences(context);
        // put(ctx, "n", 3) followed by get(ctx, "n", 0) returns Integer 3; a stored value of
        // another type makes SharedPreferences throw ClassCastException.
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else {
            // A null default reads the key as a String, with null as the fallback.
            return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
        }
    }
}
