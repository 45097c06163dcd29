/*
 * Response for a video group page, made of the group's detail header plus a CurrentPageListEntity
 * of its videos.
 */
package com.sj4399.gamehelper.wzry.data.model.videogroup;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.CurrentPageListEntity;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class VideoGroupIndexEntity implements DisplayItem {

    @SerializedName("detail")
    public VideoGroupDetailEntity detail;
    /**
     * Read from "videos", though toString labels it "video".
     */
    @SerializedName("videos")
    public CurrentPageListEntity<VideoGroupVideoEntity> videos;

    @Override
    public String toString() {
        return "VideoGroupIndexEntity{" +
                "detail=" + detail +
                ", video=" + videos +
                '}';
    }
}
