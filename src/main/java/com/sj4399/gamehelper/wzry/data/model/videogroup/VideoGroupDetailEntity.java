/*
 * Header of a video group with its content, icon and title. VideoGroupIndexEntity holds it under
 * "detail", and it is not itself a DisplayItem.
 */
package com.sj4399.gamehelper.wzry.data.model.videogroup;

import com.google.gson.annotations.SerializedName;

public class VideoGroupDetailEntity {
    @SerializedName("content")
    public String content;
    @SerializedName("icon")
    public String icon;
    @SerializedName("title")
    public String title;

    @Override
    public String toString() {
        return "VideoGroupDetailEntity{" +
                "content='" + content + '\'' +
                ", icon='" + icon + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
