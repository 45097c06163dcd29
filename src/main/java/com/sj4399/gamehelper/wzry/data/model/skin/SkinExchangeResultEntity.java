/*
 * Gson-filled result of one skin exchange; each field stays null if the response leaves it out.
 */
package com.sj4399.gamehelper.wzry.data.model.skin;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

/**
 * 皮肤兑换结果：兑换记录的 id 和奖品标题
 */
public class SkinExchangeResultEntity implements DisplayItem {
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
}
