/*
 * Resolves strings, colors, drawables and dimensions by id through the application context's
 * Resources, choosing theme-aware calls on newer API levels.
 */
package com.sj4399.gamehelper.wzry.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.TextView;

import com.sj4399.gamehelper.wzry.app.WzryApplication;

/**
 * 资源相关工具类
 */
public final class ResourceUtil {

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public static int getColor(int resId) {
        int color;
        // From API 23 the color is resolved against the application theme, so theme attributes in
        // color resources apply.
        if (Build.VERSION.SDK_INT >= 23) {
            color = getResources().getColor(resId, WzryApplication.getContext().getTheme());
        } else {
            color = getResources().getColor(resId);
        }
        return color;
    }

    public static Drawable getDrawable(int resId) {
        Drawable drawable;
        // The theme-aware drawable lookup exists from API 21; older devices use the overload
        // without a theme.
        if (Build.VERSION.SDK_INT >= 21) {
            drawable = getResources().getDrawable(resId, WzryApplication.getContext().getTheme());
        } else {
            drawable = getResources().getDrawable(resId);
        }
        return drawable;
    }

    /**
     * All lookups use the application context, so the application theme and configuration apply,
     * not those of any activity.
     */
    private static Resources getResources() {
        return WzryApplication.getContext().getResources();
    }

    public static String getTextViewText(TextView textView) {
        // A null view gives an empty string instead of failing.
        return textView != null ? textView.getText().toString() : "";
    }

    /**
     * The dimension is converted to pixels and rounded to a whole size.
     */
    public static int getDimensionPixelSize(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }
}
