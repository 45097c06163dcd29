/*
 * Holds one Gson-parsed ranking row, typed as a DisplayItem.
 */
package com.sj4399.gamehelper.wzry.data.model.fund;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class FundRankingListEntity implements DisplayItem {

    @SerializedName("id")
    public String id;
    @SerializedName("uid")
    public String uid;
    /**
     * Defaults to an empty string when the nick key is absent.
     */
    @SerializedName("nick")
    public String nick = "";
    @SerializedName("follow")
    public boolean follow;
    /**
     * The JSON "score" value lands in integral and is kept as a string.
     */
    @SerializedName("score")
    public String integral;
    @SerializedName("sex")
    public int sex;
    /**
     * The JSON "rank" value lands in ranking.
     */
    @SerializedName("rank")
    public String ranking;
}
