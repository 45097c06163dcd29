package com.sj4399.gamehelper.wzry.app.widget.guide;

import android.content.Context;

/**
 * Screen measures the newbie guide needs.
 */
public class GuideScreenUtils {

    /**
     * The status bar height from the framework's dimension, or 0 where there is none.
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
