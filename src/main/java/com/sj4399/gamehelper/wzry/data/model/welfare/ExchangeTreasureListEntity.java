/*
 * Reads the same "exchange" key as ExchangeListEntity, but into a paged list of
 * ExchangeTreasureEntity.
 */
package com.sj4399.gamehelper.wzry.data.model.welfare;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;

public class ExchangeTreasureListEntity {

    @SerializedName("exchange")
    public PageListEntity<ExchangeTreasureEntity> exchange;
}
