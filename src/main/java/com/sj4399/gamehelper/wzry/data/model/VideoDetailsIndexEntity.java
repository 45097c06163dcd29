/*
 * Video detail page data read by Gson from the keys detail, related and share: the video itself, a
 * list of related videos, and a share object.
 */
package com.sj4399.gamehelper.wzry.data.model;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.honorgame.ShareEntity;

import java.util.List;

/**
 * 视频详情-索引
 */

public class VideoDetailsIndexEntity {
    @SerializedName("detail")
    public VieoDetailEntity detail;//视频详情
    @SerializedName("related")
    public List<VideoRelatedEntity> related;//相关推荐
    @SerializedName("share")
    public ShareEntity share;//分享对象

    /**
     * The labels videoDetailEntity and shareData differ from the JSON key names detail and share.
     */
    @Override
    public String toString() {
        return "VideoDetailsIndexEntity{" +
                "videoDetailEntity=" + detail +
                ", related=" + related +
                ", shareData=" + share +
                '}';
    }
}
