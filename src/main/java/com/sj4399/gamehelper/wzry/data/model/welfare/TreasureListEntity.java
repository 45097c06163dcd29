/*
 * Wraps the "treasure" key as a paged list of TreasureItemEntity.
 */
package com.sj4399.gamehelper.wzry.data.model.welfare;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;

public class TreasureListEntity {

    @SerializedName("treasure")
    public PageListEntity<TreasureItemEntity> treasure;
}
