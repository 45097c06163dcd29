/*
 * Sets a drawable resource as a view's background, using setBackground on Lollipop and later and
 * setBackgroundDrawable before that.
 */
package com.sj4399.gamehelper.wzry.utils;

import android.os.Build;
import android.support.annotation.DrawableRes;
import android.view.View;

/**
 * 设置View背景
 */
public class ViewBackgroundUtils {
    public static void setViewBackground(View v, @DrawableRes int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            v.setBackground(ResourceUtil.getDrawable(id));
        } else {
            v.setBackgroundDrawable(ResourceUtil.getDrawable(id));
        }
    }
    
}
