/*
 * Gson model of one splash screen entry: id, title, icon, an int seconds value and a url, all
 * printed by toString.
 */
package com.sj4399.gamehelper.wzry.data.model.splash;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

/**
 * 启动页实体
 */
public class SplashEntity implements DisplayItem {
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("icon")
    public String icon;
    /**
     * Read as an int; a missing key leaves it 0.
     */
    @SerializedName("seconds")
    public int seconds;
    @SerializedName("url")
    public String url;

    @Override
    public String toString() {
        return "SplashEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", icon='" + icon + '\'' +
                ", seconds=" + seconds +
                ", url='" + url + '\'' +
                '}';
    }


}
