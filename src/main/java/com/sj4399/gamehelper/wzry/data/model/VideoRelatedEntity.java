/*
 * One related video item read by Gson. Every field is a string taken from the JSON key of the same
 * name, and the item can be used as a DisplayItem.
 */
package com.sj4399.gamehelper.wzry.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 相关推荐的视频
 */

public class VideoRelatedEntity implements DisplayItem {

    @SerializedName("id")
    public String id;//视频Id
    @SerializedName("title")
    public String title;//视频标题
    @SerializedName("icon")
    public String icon;//视频截图
    @SerializedName("seconds")
    public String seconds;//视频时长
    @SerializedName("publishTime")
    public String publishTime;//视频发布时间
    /**
     * views is a string here, while VideosEntity and VieoDetailEntity declare it as a long.
     */
    @SerializedName("views")
    public String views;//播放量
    @SerializedName("mp4")
    public String mp4; //视频mp4
    @SerializedName("author")
    public String author; //作者

    /**
     * author is not printed.
     */
    @Override
    public String toString() {
        return "VideoRelatedEntity{" +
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
