/*
 * Holds one Gson-parsed fund home response: a status, a login flag, the curpower and maxpower
 * strings, an icon, content text, fund, score, an int period, rank, a ShareEntity and a list of
 * FundRankingListEntity rows.
 */
package com.sj4399.gamehelper.wzry.data.model.fund;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.honorgame.ShareEntity;

import java.util.List;

public class FundHomeEntity {
    @SerializedName("status")
    public String status;
    @SerializedName("login")
    public boolean login;
    @SerializedName("curpower")
    public String curpower;
    @SerializedName("icon")
    public String icon;
    @SerializedName("maxpower")
    public String maxpower;
    @SerializedName("content")
    public String content;
    @SerializedName("fund")
    public String fund;
    /**
     * The "0" initializer is kept when the score key is absent from the JSON, so this field is not
     * null in that case.
     */
    @SerializedName("score")
    public String score = "0";
    @SerializedName("period")
    public int period;
    @SerializedName("rank")
    public String rank;
    @SerializedName("sharedata")
    public ShareEntity shareData;

    /**
     * The JSON key is "funrank". The field stays null when the key is missing.
     */
    @SerializedName("funrank")
    public List<FundRankingListEntity> funrankList;
}
