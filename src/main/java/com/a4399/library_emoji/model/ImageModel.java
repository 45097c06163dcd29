/*
 * Plain mutable holder for an image flag, its drawable and selection state.
 */
package com.a4399.library_emoji.model;

import android.graphics.drawable.Drawable;

public class ImageModel {
    public String flag = null;// 图片的标识
    public Drawable icon = null;
    public boolean isSelected = false;
}
