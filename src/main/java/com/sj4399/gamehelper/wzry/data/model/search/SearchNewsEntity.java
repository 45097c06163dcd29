/*
 * Gson model for one news item in search results, listed by SearchNewsIndexEntity. Unlike most
 * models here, it does not implement DisplayItem. id and type parse as int and reads as long, so
 * each reads as 0 when its key is missing, while date stays a string.
 */
package com.sj4399.gamehelper.wzry.data.model.search;

import com.google.gson.annotations.SerializedName;

/**
 * Field names follow the JSON keys except iconVideoAuthor, which reads icon_video_author. heroId
 * keeps its name even though its note describes it as an article id.
 */
public class SearchNewsEntity {

    /**
     * 资讯id
     */
    @SerializedName("id")
    public int id;

    /**
     * 类型：1.图文，2.视频
     */
    @SerializedName("type")
    public int type;

    /**
     * 标题
     */
    @SerializedName("title")
    public String title;

    /**
     * 文章id
     */
    @SerializedName("heroId")
    public String heroId;

    /**
     * 标签（段子 版本更新）
     */
    @SerializedName("tag")
    public String tag;

    /**
     * 图片链接
     */
    @SerializedName("pic")
    public String pic;

    /**
     * 时间戳
     */
    @SerializedName("date")
    public String date;

    /**
     * 视频分类名
     */
    @SerializedName("icon_video_author")
    public String iconVideoAuthor;

    /**
     * 总阅读量（图文）
     */
    @SerializedName("reads")
    public long reads;

    /**
     * h5地址
     */
    @SerializedName("url")
    public String url;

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
     * 点播fid
     */
    @SerializedName("fid")
    public String fid;

    /**
     * toString labels iconVideoAuthor with its JSON key icon_video_author, so log output matches
     * the server payload.
     */
    @Override
    public String toString() {
        return "SearchNewsEntity{" +
                "id=" + id +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", heroId='" + heroId + '\'' +
                ", tag='" + tag + '\'' +
                ", pic='" + pic + '\'' +
                ", date='" + date + '\'' +
                ", icon_video_author='" + iconVideoAuthor + '\'' +
                ", reads=" + reads +
                ", url='" + url + '\'' +
                '}';
    }
}
