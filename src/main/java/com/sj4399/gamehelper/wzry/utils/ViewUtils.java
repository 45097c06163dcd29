package com.sj4399.gamehelper.wzry.utils;

import android.content.Context;
import android.view.View;

import java.lang.reflect.Field;

public class ViewUtils {

    /**
     * 获取状态栏高度
     *
     * @param context 上下文
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // Resolves the platform's internal status_bar_height dimension by reflection, then
        // converts it to pixels for this context. Any failure, such as the class, field or
        // resource not being found, is logged and 0 is returned.
        int result = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 根据boolean设置View的显示隐藏
     *
     * @param v      view
     * @param isShow 是否显示
     */
    public static void setViewVisible(View v, boolean isShow) {
        // GONE also frees the view's layout space. Use setViewVisibility when INVISIBLE is needed.
        v.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 根据boolean设置一至多个View的显示隐藏
     *
     * @param isShow false表示隐藏 其他表示显示
     * @param views  View(s)
     */
    public static void setViewsVisible(boolean isShow, View... views) {
        for (View view : views) {
            view.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置View的显示隐藏属性
     *
     * @param v          view
     * @param visibility 属性 {@link View#VISIBLE} {@link View#GONE} {@link View#INVISIBLE}
     */
    public static void setViewVisibility(View v, int visibility) {
        v.setVisibility(visibility);
    }
}
