/*
 * A paged list of FundRankingListEntity rows, plus top-level uid, nick, score, rank and sex values
 * read alongside the list.
 */
package com.sj4399.gamehelper.wzry.data.model.fund;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;

public class FundRankingListPage extends PageListEntity<FundRankingListEntity> {

    /**
     * uid and nick default to an empty string when their keys are absent.
     */
    @SerializedName("uid")
    public String uid = "";
    @SerializedName("nick")
    public String nick = "";
    @SerializedName("score")
    public String score;
    @SerializedName("rank")
    public String rank;
    @SerializedName("sex")
    public int sex;
}
