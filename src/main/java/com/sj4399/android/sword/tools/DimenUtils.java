package com.sj4399.android.sword.tools;

import android.content.Context;
import android.util.DisplayMetrics;

public class DimenUtils {
    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = getDensity(context);
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 +
        // 0.5, which is 5 rather than 4.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
     */
    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font size setting, so sp values grow with it. Rounding
        // is the same as in dip2px.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * Screen width int.
     *
     * @param context the context
     * @return the int
     */
    public static int getScreenWidth(Context context) {
        return getDisplayMetrics2(context).widthPixels;
    }

    /**
     * Screen height int.
     *
     * @param context the context
     * @return the int
     */
    public static int getScreenHeight(Context context) {
        return getDisplayMetrics2(context).heightPixels;
    }


    public static float getDensity(Context context) {
        return getDisplayMetrics2(context).density;
    }

    public static DisplayMetrics getDisplayMetrics2(Context context) {
        return context.getResources().getDisplayMetrics();
    }

}
