/*
 * Gson maps the four annotated fields. type arrives as a string, so checks compare it with "1" and
 * "2" as text, not as numbers.
 */
package com.sj4399.gamehelper.wzry.data.model.honorgame;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

/**
 * 游戏页轮播项；type "1" 为图片，"2" 为视频（mp4）。index 由适配器在绑定时写入
 */
public class CarouselEntity implements DisplayItem {
    @SerializedName("type")
    public String type;
    @SerializedName("title")
    public String title;
    @SerializedName("pic")
    public String pic;
    @SerializedName("mp4")
    public String mp4;
    public String index;
}
