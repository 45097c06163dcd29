/*
 * Holds the paged list of ExchangeGoodsEntity read from the JSON "exchange" key.
 */
package com.sj4399.gamehelper.wzry.data.model.welfare;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;

public class ExchangeListEntity {

    @SerializedName("exchange")
    public PageListEntity<ExchangeGoodsEntity> exchange;
}
