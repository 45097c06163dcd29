/*
 * One menu entry of the sign-in home page, mapped by Gson from the keys id, title, icon, url and
 * task_tip.
 */
package com.sj4399.gamehelper.wzry.data.model.sign;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

/**
 * 签到首页 功能区入口信息
 */
public class SignMenuEntity implements DisplayItem {
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("icon")
    public String icon;
    @SerializedName("url")
    public String url;
    /**
     * Boolean from JSON key task_tip; a missing key leaves it false, and toString does not print
     * it.
     */
    @SerializedName("task_tip")
    public boolean taskTip;

    @Override
    public String toString() {
        return "SignMenuEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", icon='" + icon + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
