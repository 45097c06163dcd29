/*
 * One video in a group, with id, title, icon, length, publish time, views and an "mp4" value, all
 * read as strings from JSON.
 */
package com.sj4399.gamehelper.wzry.data.model.videogroup;

import com.google.gson.annotations.SerializedName;

/**
 * Unlike VideoCategoryInfoEntity it does not implement DisplayItem and carries no link or author.
 */
public class VideoGroupVideoEntity {
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("icon")
    public String icon;
    @SerializedName("seconds")
    public String seconds;
    @SerializedName("publishTime")
    public String publishTime;
    @SerializedName("views")
    public String views;
    @SerializedName("mp4")
    public String mp4;

    /**
     * Prints every field.
     */
    @Override
    public String toString() {
        return "VideoGroupVideoEntity{" +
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
