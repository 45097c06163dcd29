/*
 * Holds one rank row with uid, nick and score, all kept as strings.
 */
package com.sj4399.gamehelper.wzry.data.model.fund;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class SkinFundRankEntity implements DisplayItem {
    @SerializedName("uid")
    public String uid;
    @SerializedName("nick")
    public String nick;
    @SerializedName("score")
    public String score;

    /**
     * Each field is quoted. This is the text FundSkinIndexEntity.toString shows for each
     * funrankList element.
     */
    @Override
    public String toString() {
        return "SkinFundRankEntity{" +
            "uid='" + uid + '\'' +
            ", nick='" + nick + '\'' +
            ", score='" + score + '\'' +
            '}';
    }
}
