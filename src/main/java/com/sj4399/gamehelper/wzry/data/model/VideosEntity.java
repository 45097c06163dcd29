/*
 * One video in a list, read by Gson from the keys id, title, icon, seconds, publishTime, views and
 * mp4.
 */
package com.sj4399.gamehelper.wzry.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 视频列表实体
 */

public class VideosEntity implements DisplayItem {

    @SerializedName("id")//视频id
    public String id;
    @SerializedName("title")//视频标题
    public String title;
    @SerializedName("icon")//视频截图
    public String icon;
    @SerializedName("seconds")//视频时长
    public String seconds;
    @SerializedName("publishTime")//视频的发布时间
    public String publishTime;
    /**
     * A long, so it stays 0 when the key is missing, and a non-numeric JSON value makes Gson fail
     * to parse the object.
     */
    @SerializedName("views") //视频播放量
    public long views;
    @SerializedName("mp4")//视频的mp4
    public String mp4;

    @Override
    public String toString() {
        // views is printed inside quotes even though it is a number.
        return "VideosEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", icon='" + icon + '\'' +
                ", seconds='" + seconds + '\'' +
                ", publishTime='" + publishTime + '\'' +
                ", views='" + views + '\'' +
                ", mp4='" + mp4 + '\'' +
                '}';
    }
}
