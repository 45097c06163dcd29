/*
 * Gson builds the whole game page from one JSON object: detail becomes a GameInfoEntity, carousel
 * and content become lists, and share becomes a ShareEntity. Any key missing from the JSON leaves
 * its field null.
 */
package com.sj4399.gamehelper.wzry.data.model.honorgame;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.GameInfoEntity;
import java.util.List;

/**
 * 游戏页数据：游戏信息、轮播、介绍段落和分享
 */
public class HonorGameIndexEntity implements DisplayItem {
    @SerializedName("detail")
    public GameInfoEntity detail;
    @SerializedName("carousel")
    public List<CarouselEntity> carousel;
    @SerializedName("content")
    public List<DetailContentEntity> content;
    @SerializedName("share")
    public ShareEntity share;
}
