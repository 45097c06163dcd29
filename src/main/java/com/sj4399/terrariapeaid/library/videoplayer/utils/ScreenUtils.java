/*
 * Tells whether the device shows a navigation bar by comparing the display's full size with the
 * size the app may use.
 */
package com.sj4399.terrariapeaid.library.videoplayer.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

/**
 * Screen facts the video player lays itself out by.
 */
public class ScreenUtils {

    /**
     * 是否有虚拟导航栏：屏幕实际尺寸大于应用可用尺寸时，差出的部分由导航栏占去
     */
    public static boolean hasNavigationBar(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return false;
        }
        Display display = windowManager.getDefaultDisplay();
        Point real = new Point();
        Point usable = new Point();
        display.getRealSize(real);
        display.getSize(usable);
        // A bar on either edge counts. For example, a real height of 1920 against a usable height
        // of 1794 gives true.
        return real.x > usable.x || real.y > usable.y;
    }
}
