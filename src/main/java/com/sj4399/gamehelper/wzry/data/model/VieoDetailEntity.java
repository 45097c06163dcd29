/*
 * Full detail of one video read by Gson: id, title, description, icon, publish time, author, fid,
 * duration and mp4 as strings, with the view count as a long.
 */
package com.sj4399.gamehelper.wzry.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 视频详情实体
 */

public class VieoDetailEntity implements DisplayItem {

    @SerializedName("id")
    public String id;//视频id
    @SerializedName("title")
    public String title;//视频标题
    @SerializedName("description")
    public String description;//视频描述
    @SerializedName("icon")
    public String icon;//视频截图
    @SerializedName("publishTime")
    public String publishTime;//视频发布时间
    /**
     * Stays 0 when the key is missing; a non-numeric value makes parsing fail.
     */
    @SerializedName("views")
    public long views;//视频的播放量
    @SerializedName("mp4")
    public String mp4;//视频的mp4
    @SerializedName("author")
    public String author;//上传作者
    @SerializedName("fid")
    public String fid;//视频的资讯id
    @SerializedName("seconds")
    public String seconds;//视频的播放时长

    /**
     * fid and seconds are left out, and views is printed inside quotes although it is a long.
     */
    @Override
    public String toString() {
        return "VieoDetailEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", icon='" + icon + '\'' +
                ", publishTime='" + publishTime + '\'' +
                ", views='" + views + '\'' +
                ", author='" + author + '\'' +
                ", mp4='" + mp4 + '\'' +
                '}';
    }
}
