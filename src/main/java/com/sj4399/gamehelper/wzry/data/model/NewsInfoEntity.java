/*
 * A news item read from JSON; ids, date and color all arrive as strings, and reads as a long.
 */
package com.sj4399.gamehelper.wzry.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 新闻实体
 */
public class NewsInfoEntity implements DisplayItem {


    /**
     * 新闻id
     */
    @SerializedName("id")
    public String id;
    /**
     * 类型字段
     */
    @SerializedName("type")
    public String type;
    /**
     * 新闻标题
     */
    @SerializedName("title")
    public String title;
    /**
     * 新闻分类id
     */
    @SerializedName("catId")
    public String catId;
    /**
     * 新闻分类名称
     */
    @SerializedName("catName")
    public String catName;
    /**
     * 新闻分类颜色
     */
    @SerializedName("catColor")
    public String catColor;
    /**
     * 新闻图片
     */
    @SerializedName("pic")
    public String pic;
    /**
     * 新闻时间
     */
    @SerializedName("date")
    public String date;
    /**
     * 新闻阅读量
     */
    @SerializedName("reads")
    public long reads;
    /**
     * 新闻链接
     */
    @SerializedName("url")
    public String url;
    /**
     * 热点标签
     */
    @SerializedName("tag")
    public String tag;
    /**
     * 相关英雄id
     */
    @SerializedName("heroId")
    public String heroId;
    /**
     * 相关英雄名
     */
    @SerializedName("heroName")
    public String heroName;
    @SerializedName("fid")
    public String fid;
    /**
     * 新闻图标
     */
    @SerializedName("icon")
    public String icon;

    /**
     * Prints id through url in declaration order. tag, heroId, heroName, fid and icon are left
     * out, and reads is quoted like the strings, e.g. reads='120'.
     */
    @Override
    public String toString() {
        return "NewsInfoEntity{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", catId='" + catId + '\'' +
                ", catName='" + catName + '\'' +
                ", catColor='" + catColor + '\'' +
                ", pic='" + pic + '\'' +
                ", date='" + date + '\'' +
                ", reads='" + reads + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
