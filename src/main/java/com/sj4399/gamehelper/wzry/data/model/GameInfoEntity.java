/*
 * Game details read from JSON: id, icon, name, summary, size and version name as strings,
 * downloads as a long and versionCode as an int, plus two separate URL fields, downloadUrl and
 * url.
 */
package com.sj4399.gamehelper.wzry.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 游戏基本信息实体
 */
public class GameInfoEntity implements DisplayItem {
    @SerializedName("id")
    public String id;
    @SerializedName("icon")
    public String icon;
    @SerializedName("gameName")
    public String gameName;
    @SerializedName("summary")
    public String summary;
    @SerializedName("downloads")
    public long downloads;
    @SerializedName("size")
    public String size;
    @SerializedName("versionName")
    public String versionName;
    @SerializedName("versionCode")
    public int versionCode;
    @SerializedName("downloadUrl")
    public String downloadUrl;
    @SerializedName("url")
    public String url;
}
