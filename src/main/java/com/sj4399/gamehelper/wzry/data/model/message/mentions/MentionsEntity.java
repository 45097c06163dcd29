/*
 * Gson maps one mention: the sender's uid, nick and sex, a date as a long, the title and text, and
 * the id of the dynamic it came from.
 */
package com.sj4399.gamehelper.wzry.data.model.message.mentions;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

/**
 * @我的消息
 */
public class MentionsEntity implements DisplayItem {
    @SerializedName("id")
    public String id;
    @SerializedName("uid")
    public String uid;
    @SerializedName("nick")
    public String nick;
    @SerializedName("sex")
    public int sex;
    @SerializedName("date")
    public long date;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    /**
     * Stays null when the JSON has no dynamicId key.
     */
    @SerializedName("dynamicId")
    public String dynamicId;
}
