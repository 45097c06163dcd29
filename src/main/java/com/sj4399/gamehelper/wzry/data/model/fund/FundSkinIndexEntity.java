/*
 * Holds one Gson-parsed index response: a login flag, period, icon, the maxpower and curpower
 * strings, rank, content, status, qq and a list of SkinFundRankEntity rows.
 */
package com.sj4399.gamehelper.wzry.data.model.fund;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

import java.util.List;

public class FundSkinIndexEntity implements DisplayItem {

    @SerializedName("login")
    public boolean login;
    /**
     * period is a String here, unlike the int period in FundHomeEntity, so parse it before any
     * numeric use.
     */
    @SerializedName("period")
    public String period;
    @SerializedName("icon")
    public String icon;
    @SerializedName("maxpower")
    public String maxpower;
    @SerializedName("curpower")
    public String curpower;
    @SerializedName("rank")
    public String rank;
    @SerializedName("content")
    public String content;
    /**
     * Null when funrank is missing, because Gson leaves the field untouched and it has no
     * initializer.
     */
    @SerializedName("funrank")
    public List<SkinFundRankEntity> funrankList;
    @SerializedName("status")
    public String status;
    @SerializedName("qq")
    public String qq;


    /**
     * Includes every field. funrankList prints through List.toString, which calls
     * SkinFundRankEntity.toString for each element.
     */
    @Override
    public String toString() {
        return "FundSkinIndexEntity{" +
            "login=" + login +
            ", period='" + period + '\'' +
            ", icon='" + icon + '\'' +
            ", maxpower='" + maxpower + '\'' +
            ", curpower='" + curpower + '\'' +
            ", rank='" + rank + '\'' +
            ", content='" + content + '\'' +
            ", funrankList=" + funrankList +
            ", status='" + status + '\'' +
            ", qq='" + qq + '\'' +
            '}';
    }
}
