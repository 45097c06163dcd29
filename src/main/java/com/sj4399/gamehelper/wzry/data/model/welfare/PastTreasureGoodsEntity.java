/*
 * A finished treasure item with a long time, id, title and icon.
 */
package com.sj4399.gamehelper.wzry.data.model.welfare;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class PastTreasureGoodsEntity implements DisplayItem {
    @SerializedName("time")
    public long time;

    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    /**
     * Read from the JSON key "user" as a plain string.
     */
    @SerializedName("user")
    public String winUser;

    @SerializedName("icon")
    public String icon;
}
