/*
 * One conversation row. JSON "levelShow" fills level, and lastContent, time, unRead and online
 * carry no @SerializedName, so Gson matches them by their field names.
 */
package com.sj4399.gamehelper.wzry.data.model;

import com.google.gson.annotations.SerializedName;

public class ConversationListEntity implements DisplayItem {
    @SerializedName("uid")
    public String uid;
    @SerializedName("nick")
    public String nick="";
    @SerializedName("identity")
    public String identity;
    @SerializedName("levelShow")
    public String level;
    /**
     * 最新一条会话
     */
    public String lastContent;

    public String time;
    /**
     * 未读消息数量
     */
    public int unRead;
    public boolean online;

    @SerializedName("sex")
    public String sex;
}
