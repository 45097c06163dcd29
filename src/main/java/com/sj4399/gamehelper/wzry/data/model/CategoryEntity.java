/*
 * Gson fills id, name and icon from keys of the same names; a missing key leaves its field null.
 */
package com.sj4399.gamehelper.wzry.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 分类（视频分类、皮肤抽奖奖品格子）
 */
public class CategoryEntity implements DisplayItem {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("icon")
    public String icon;
}
