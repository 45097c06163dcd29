/*
 * Gson maps the numeric type, icon and title; a missing type reads as 0, which matches neither
 * documented value.
 */
package com.sj4399.gamehelper.wzry.data.model.dynamic;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

/**
 * 动态里的一张图片；type 1 为图片，3 带奖励标题
 */
public class DynamicMediaEntity implements DisplayItem {
    @SerializedName("type")
    public int type;
    @SerializedName("icon")
    public String icon;
    @SerializedName("title")
    public String title;
}
