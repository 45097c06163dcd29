// Stand-in for ImmersionBar (com.gyf.barlibrary): lays the window out under the status bar and
// colours the bar, with dark icons where asked.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity activity;
    private int statusBarColor = Color.BLACK;
    private float statusBarAlpha = 0f;
    private boolean darkFont;
    private float darkModeAlpha;
    private boolean fitsSystemWindows;
    private boolean keyboardEnable;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColor = ContextCompat.getColor(activity, colorRes);
        statusBarAlpha = 1f;
        return this;
    }

    /** 0 leaves the status bar clear, 1 paints it fully in its colour. */
    public ImmersionBar statusBarAlpha(float alpha) {
        statusBarAlpha = alpha;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        return statusBarDarkFont(isDarkFont, 0f);
    }

    /**
     * Where the system can't draw dark icons (before API 23), the bar is darkened by
     * darkModeAlpha instead so that its light icons stay readable.
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float darkModeAlpha) {
        this.darkFont = isDarkFont;
        this.darkModeAlpha = darkModeAlpha;
        return this;
    }

    /** Pads the content below the status bar instead of drawing it underneath. */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    /** Keeps inputs above the soft keyboard by resizing the window. */
    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    public void init() {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        float alpha = statusBarAlpha;
        int color = statusBarColor;
        if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else if (darkFont) {
            color = blend(color, Color.BLACK, darkModeAlpha);
            alpha = Math.max(alpha, darkModeAlpha);
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(Color.argb(Math.round(alpha * 255), Color.red(color), Color.green(color), Color.blue(color)));
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
            content.getChildAt(0).requestApplyInsets();
        }
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /** Nothing is held beyond the window itself, which goes with the Activity. */
    public void destroy() {
    }

    private static int blend(int from, int to, float ratio) {
        float keep = 1 - ratio;
        return Color.rgb(Math.round(Color.red(from) * keep + Color.red(to) * ratio),
                Math.round(Color.green(from) * keep + Color.green(to) * ratio),
                Math.round(Color.blue(from) * keep + Color.blue(to) * ratio));
    }
}
