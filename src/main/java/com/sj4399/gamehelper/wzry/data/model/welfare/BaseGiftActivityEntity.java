/*
 * Common fields for gift and activity items: id, title, icon, url, content, an "ext" string and an
 * int status. GiftEntity and ActivityEntity extend it without adding fields, so both print under
 * this class's name.
 */
package com.sj4399.gamehelper.wzry.data.model.welfare;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class BaseGiftActivityEntity implements DisplayItem {

    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    @SerializedName("icon")
    public String icon;

    @SerializedName("url")
    public String url;

    @SerializedName("content")
    public String content;

    @SerializedName("ext")
    public String ext;

    /**
     * Primitive, so it is 0 when "status" is missing.
     */
    @SerializedName("status")
    public int status;

    @Override
    public String toString() {
        return "BaseGiftActivityEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", icon='" + icon + '\'' +
                ", url='" + url + '\'' +
                ", content='" + content + '\'' +
                ", ext='" + ext + '\'' +
                ", status=" + status +
                '}';
    }
}
