/*
 * Watches the bound container's layout to measure the soft keyboard, resizes that container to the
 * space above the keyboard and saves the keyboard height to shared preferences. attachToActivity
 * must come first: it puts the window in adjust-resize mode and builds the helper. bind then adds
 * a global layout listener that waits 5 ms and compares the screen height with the bottom of the
 * visible display frame. The container is resized and the listener told only when that difference
 * changes, so lastKeyBoardHeight is the state shared between layout passes.
 */
package com.a4399.library_emoji.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * decs:读取保存输入框高度，
 **/

public class InputManagerHelper {
    /**
     * Name of the preferences file that stores the measured keyboard height.
     */
    private static final String SHARE_PREFERENCE_NAME = "EmotionKeyboard";
    private static final String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";
    private Activity activity;
    private SharedPreferences sp;
    private OnInputListener onInputListener;
    /**
     * Starts at 0, so a layout pass with no keyboard open (difference 0) causes no resize and no
     * callback.
     */
    private int lastKeyBoardHeight;

    /**
     * Receives true when the measured height is 300 px or more, otherwise false.
     */
    public interface OnInputListener {
        void onShow(boolean show);
    }

    /**
     * Private so that instances come only from attachToActivity, after the window's soft input
     * mode is set.
     */
    private InputManagerHelper(Activity activity) {
        this.activity = activity;
        sp = activity.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static InputManagerHelper attachToActivity(Activity act) {
        // ADJUST_RESIZE makes the visible display frame shrink when the keyboard opens, which the
        // height calculation depends on; STATE_HIDDEN keeps the keyboard closed on entry.
        act.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return new InputManagerHelper(act);
    }

    /**
     * Each call adds another global layout listener and none are removed; the callback field is
     * left as it was.
     */
    public InputManagerHelper bind(ViewGroup contentView) {
        bindLayout(contentView);
        return this;
    }

    public InputManagerHelper bind(ViewGroup contentView, OnInputListener onInputListener) {
        bindLayout(contentView);
        // Set after the listener is added; this is harmless because the measuring work runs later
        // on a posted Runnable.
        this.onInputListener = onInputListener;
        return this;
    }

    private void bindLayout(final ViewGroup viewGroup) {
        viewGroup.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The Handler uses the looper of the thread running onGlobalLayout; the 5
                        // ms delay lets the window report its new visible frame first.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int screenHeight = getScreenHeight(activity);//获取界面高度
                                Rect r = new Rect();
                                viewGroup.getWindowVisibleDisplayFrame(r);
                                // Example: screen height 1920 and r.bottom 1100 give a keyboard
                                // height of 820.
                                int keyBoardHeight = screenHeight - r.bottom;
                                // setLayoutParams below triggers another layout pass; that pass
                                // measures the same height and stops here, which prevents an
                                // endless resize loop.
                                if (keyBoardHeight != lastKeyBoardHeight) {

                                    lastKeyBoardHeight = keyBoardHeight;
                                    // Despite its name, this holds the navigation bar height, or 0
                                    // when no navigation bar is detected.
                                    int statusBarHeight = checkDeviceHasNavigationBar(activity) ? getNavigationBarHeight(activity) : 0;
                                    // A difference under 300 px is treated as a closed keyboard,
                                    // for example when only a bar accounts for the gap.
                                    if (keyBoardHeight < 300) {
                                        viewGroup.setPadding(0, 0, 0, 0);
                                        //自适应
                                        ViewGroup.LayoutParams params = viewGroup.getLayoutParams();
                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                            // getScreenHeight added the navigation bar height on
                                            // these versions, so it is subtracted again here along
                                            // with the status bar.
                                            params.height = screenHeight - (getStatusBarHeight() + statusBarHeight);
                                        } else {
                                            params.height = screenHeight - getStatusBarHeight();
                                        }
                                        viewGroup.setLayoutParams(params);
                                        if (onInputListener != null) {
                                            onInputListener.onShow(false);
                                        }
                                    } else {
                                        //存一份到本地
                                        sp.edit().putInt(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, keyBoardHeight).apply();
                                        //自适应
                                        ViewGroup.LayoutParams params = viewGroup.getLayoutParams();
                                        // Example: 1920 - 820 - 72 gives a container height of
                                        // 1028.
                                        params.height = screenHeight - keyBoardHeight - getStatusBarHeight();
                                        viewGroup.setLayoutParams(params);
                                        //onInputListener
                                        if (onInputListener != null) {
                                            onInputListener.onShow(true);
                                        }
                                    }
                                }
                            }
                        }, 5);
                    }

                }
        );
    }

    /**
     * Looks up the system status bar dimension by name and returns 0 if the resource is not found.
     */
    private int getStatusBarHeight() {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
            return activity.getResources().getDimensionPixelOffset(resourceId);
        return 0;
    }

    /**
     * Starts from the system config_showNavigationBar flag. It then reads the qemu.hw.mainkeys
     * system property through reflection: "1" forces false and "0" forces true. Any other value,
     * or any reflection failure, keeps the resource value.
     */
    public static boolean checkDeviceHasNavigationBar(Context activity) {
        //通过判断设备是否有返回键、菜单键(不是虚拟键,是手机屏幕外的按键)来确定是否有navigation bar
        boolean hasNavigationBar = false;
        Resources rs = activity.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // SystemProperties.get is static, so the object passed as the receiver has no effect.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;

    }

    /**
     * Returns 0 when checkDeviceHasNavigationBar says there is no bar; otherwise returns the
     * system navigation_bar_height dimension in pixels.
     */
    public static int getNavigationBarHeight(Activity activity) {
        if (!checkDeviceHasNavigationBar(activity)) {
            return 0;
        }
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        //获取NavigationBar的高度
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    /**
     * Before JELLY_BEAN_MR1, the navigation bar height is added on top of the default display's
     * height.
     */
    public static int getScreenHeight(Activity activity) {
        int height = 0;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            height += getNavigationBarHeight(activity);
        }
        height += activity.getWindowManager().getDefaultDisplay().getHeight();
        return height;
    }
}
