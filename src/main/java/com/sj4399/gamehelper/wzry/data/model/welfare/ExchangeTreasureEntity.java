/*
 * One exchange record with title, icon, an int status, a long time and an int coin amount.
 */
package com.sj4399.gamehelper.wzry.data.model.welfare;

import com.google.gson.annotations.SerializedName;

public class ExchangeTreasureEntity {

    @SerializedName("title")
    public String title;

    @SerializedName("icon")
    public String icon;

    @SerializedName("status")
    public int status;

    @SerializedName("time")
    public long time;

    @SerializedName("coin")
    public int coin;
}
