/*
 * Holds the current treasure goods under "treasure" and past items under "past", each as its own
 * paged list.
 */
package com.sj4399.gamehelper.wzry.data.model.welfare;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;

/**
 * 实物夺宝主页面实体
 */
public class TreasureIndexEntity {

    @SerializedName("treasure")
    public PageListEntity<TreasureGoodsEntity> treasure;

    @SerializedName("past")
    public PageListEntity<PastTreasureGoodsEntity> past;
}
