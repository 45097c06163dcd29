/*
 * Gson stores title and content as plain strings, keeping any HTML markup as it is.
 */
package com.sj4399.gamehelper.wzry.data.model.honorgame;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

/**
 * 游戏介绍段落：HTML 标题和内容
 */
public class DetailContentEntity implements DisplayItem {
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
}
