/*
 * Holds a notice with a title, memo text and a date kept as the raw JSON string.
 */
package com.sj4399.gamehelper.wzry.data.model.fund;

import com.google.gson.annotations.SerializedName;

public class FundNoticeEntity {
    @SerializedName("title")
    public String title;
    @SerializedName("date")
    public String date;
    @SerializedName("memo")
    public String memo;
}
