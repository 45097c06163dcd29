/*
 * Gson model for one video search result, listed by SearchResultIndexEntity. It mixes video fields
 * such as title, icon, seconds and mp4 with news-style fields catName, catColor, pic, url and fid.
 * seconds and publishTime stay strings, while views, date and reads are longs that read as 0 when
 * their keys are missing.
 */
package com.sj4399.gamehelper.wzry.data.model.search;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

/**
 * 查询视频信息
 */
public class SearchResultEntity implements DisplayItem {

    /**
     * id is an int, so a missing key reads as 0 rather than null.
     */
    @SerializedName("id")
    public int id;

    /**
     * 视频标题
     */
    @SerializedName("title")
    public String title;

    /**
     * 视频图片
     */
    @SerializedName("icon")
    public String icon;

    /**
     * 视频时长
     */
    @SerializedName("seconds")
    public String seconds;

    /**
     * 视频发布时间
     */
    @SerializedName("publishTime")
    public String publishTime;

    /**
     * 视频阅读数
     */
    @SerializedName("views")
    public long views;

    /**
     * 视频mp4地址
     */
    @SerializedName("mp4")
    public String mp4;

    /**
     * 视频标签
     */
    @SerializedName("tag")
    public String tag;

    /**
     * 栏目名称
     */
    @SerializedName("catName")
    public String catName;

    /**
     * 栏目颜色
     */
    @SerializedName("catColor")
    public String catColor;

    /**
     * 更新时间
     */
    @SerializedName("date")
    public long date;

    /**
     * 阅读数
     */
    @SerializedName("reads")
    public long reads;

    /**
     * 图片
     */
    @SerializedName("pic")
    public String pic;

    /**
     * h5跳转地址
     */
    @SerializedName("url")
    public String url;

    /**
     * 点播fid
     */
    @SerializedName("fid")
    public String fid;

    @Override
    public String toString() {
        return "SearchResultEntity{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", icon='" + icon + '\'' +
                ", seconds='" + seconds + '\'' +
                ", publishTime='" + publishTime + '\'' +
                ", views='" + views + '\'' +
                ", mp4='" + mp4 + '\'' +
                ", tag='" + tag + '\'' +
                '}';
    }
}
