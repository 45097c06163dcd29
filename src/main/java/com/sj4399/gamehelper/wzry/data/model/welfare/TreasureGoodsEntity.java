/*
 * Treasure goods with GoodsInfoEntity's fields plus an int coin value and an int status.
 */
package com.sj4399.gamehelper.wzry.data.model.welfare;

import com.google.gson.annotations.SerializedName;

public class TreasureGoodsEntity extends GoodsInfoEntity {

    @SerializedName("coin")
    public int coin;

    /**
     * 商品状态
     */
    @SerializedName("status")
    public int status;
}
