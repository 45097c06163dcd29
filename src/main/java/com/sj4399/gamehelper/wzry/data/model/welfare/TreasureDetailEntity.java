/*
 * Treasure detail response made of the goods item, the winner record under "lucky", and a list of
 * code strings.
 */
package com.sj4399.gamehelper.wzry.data.model.welfare;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TreasureDetailEntity {

    @SerializedName("detail")
    public TreasureGoodsEntity detail;

    @SerializedName("lucky")
    public TreasureWinnerEntity lucky;

    @SerializedName("code")
    public List<String> code;
}
