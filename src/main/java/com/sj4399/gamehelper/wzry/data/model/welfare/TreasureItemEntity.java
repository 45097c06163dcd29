/*
 * A treasure entry with id, an int type, title, icon, an int count and a status; it does not
 * extend GoodsInfoEntity.
 */
package com.sj4399.gamehelper.wzry.data.model.welfare;

import com.google.gson.annotations.SerializedName;

public class TreasureItemEntity {

    @SerializedName("id")
    public String id;

    @SerializedName("type")
    public int type;

    @SerializedName("title")
    public String title;

    @SerializedName("icon")
    public String icon;

    @SerializedName("nums")
    public int nums;

    @SerializedName("status")
    public int status;
}
