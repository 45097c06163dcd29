/*
 * Gson model for one message left on a personal page, listed in PersonalMessageEntity. It carries
 * the writer's uid and nick, plus a second user in nickTo and uidTo. date is kept as a string
 * here, not as a number the way the feed model stores it.
 */
package com.sj4399.gamehelper.wzry.data.model.personal;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

/**
 * 个人留言详情
 */

public class PersonalMessageDetailEntity implements DisplayItem {
    @SerializedName("id")
    public String id;
    @SerializedName("uid")
    public String uid;
    @SerializedName("nick")
    public String nick;
    @SerializedName("date")
    public String date;
    @SerializedName("content")
    public String content;
    /**
     * identity is an int, so a missing key reads as 0, while all the other fields are strings and
     * read as null.
     */
    @SerializedName("identity")
    public int identity;
    @SerializedName("nickTo")
    public String nickTo;
    @SerializedName("uidTo")
    public String uidTo;
    @SerializedName("levelShow")
    public String levelShow;

    @Override
    public String toString() {
        return "PersonalMessageDetailEntity{" +
                "id='" + id + '\'' +
                ", uid='" + uid + '\'' +
                ", nick='" + nick + '\'' +
                ", date='" + date + '\'' +
                ", content='" + content + '\'' +
                ", identity=" + identity +
                ", nickTo='" + nickTo + '\'' +
                ", uidTo='" + uidTo + '\'' +
                ", levelShow='" + levelShow + '\'' +
                '}';
    }
}
