/*
 * Holds one entry with integer id, type and reads values, plus title, icon, date, author, url,
 * seconds and fid strings.
 */
package com.sj4399.gamehelper.wzry.data.model.herodetail;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

/**
 * 英雄详情推荐攻略数据
 */
public class HeroDetailStrategyEntity implements DisplayItem {

    @SerializedName("id")
    public int id;
    @SerializedName("type")
    public int type;
    @SerializedName("title")
    public String title;
    @SerializedName("icon")
    public String icon;
    @SerializedName("date")
    public String date;
    /**
     * The JSON key icon_video_author is stored in author.
     */
    @SerializedName("icon_video_author")
    public String author;
    @SerializedName("reads")
    public int reads;
    @SerializedName("url")
    public String url;
    /**
     * seconds is kept as a string, so parse it before using it as a number.
     */
    @SerializedName("seconds")
    public String seconds;
    @SerializedName("fid")
    public String fid;

    /**
     * The debug text labels author with its JSON name icon_video_author and leaves out fid.
     */
    @Override
    public String toString() {
        return "HeroDetailStrategyEntity{" +
            "id=" + id +
            ", type='" + type + '\'' +
            ", title='" + title + '\'' +
            ", icon='" + icon + '\'' +
            ", date='" + date + '\'' +
            ", icon_video_author='" + author + '\'' +
            ", reads=" + reads +
            ", seconds='" + seconds + '\'' +
            ", url='" + url + '\'' +
            '}';
    }
}
