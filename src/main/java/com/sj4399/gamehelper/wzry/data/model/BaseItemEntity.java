/*
 * Gson fills the two public fields from the JSON keys title and url.
 */
package com.sj4399.gamehelper.wzry.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 列表项基类：标题和点击后打开的地址（路由或网页）
 */
public class BaseItemEntity implements DisplayItem {
    @SerializedName("title")
    public String title;
    @SerializedName("url")
    public String url;
}
