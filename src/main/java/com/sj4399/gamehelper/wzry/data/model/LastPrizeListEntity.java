/*
 * One entry of a prize list with id, uid, nick, score and content strings, a follow flag and an
 * int sex.
 */
package com.sj4399.gamehelper.wzry.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 上期中奖名单
 */
public class LastPrizeListEntity implements DisplayItem {
    @SerializedName("id")
    public String id;
    @SerializedName("uid")
    public String uid;
    @SerializedName("nick")
    public String nick;
    @SerializedName("score")
    public String score;
    @SerializedName("content")
    public String content;
    @SerializedName("follow")
    public boolean follow;
    @SerializedName("sex")
    public int sex;


    /**
     * The text leaves out score and sex, so two entries that differ only there print alike.
     */
    @Override
    public String toString() {
        return "LastPrizeListEntity{" +
                "id='" + id + '\'' +
                ", uid='" + uid + '\'' +
                ", nick='" + nick + '\'' +
                ", content='" + content + '\'' +
                ", follow=" + follow +
                '}';
    }
}
