/*
 * Wraps the "treasure" key as a paged list of PastTreasureGoodsEntity, the same element type that
 * TreasureIndexEntity reads under "past".
 */
package com.sj4399.gamehelper.wzry.data.model.welfare;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;

public class PastTreasureListEntity implements DisplayItem {

    @SerializedName("treasure")
    public PageListEntity<PastTreasureGoodsEntity> treasure;
}
