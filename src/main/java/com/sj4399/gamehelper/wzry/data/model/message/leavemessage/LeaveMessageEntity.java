/*
 * Gson maps one guestbook message: the sender's uid, nick and sex, a date as a long, the title and
 * text, the reply flag, and the guestbook owner's uid.
 */
package com.sj4399.gamehelper.wzry.data.model.message.leavemessage;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

/**
 * 留言消息；reply 为 true 表示回复了我的留言，masterUid 为留言板主人
 */
public class LeaveMessageEntity implements DisplayItem {
    @SerializedName("id")
    public String id;
    @SerializedName("uid")
    public String uid;
    @SerializedName("nick")
    public String nick;
    @SerializedName("sex")
    public int sex;
    /**
     * A missing date key leaves 0.
     */
    @SerializedName("date")
    public long date;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("reply")
    public boolean reply;
    @SerializedName("masterUid")
    public String masterUid;
}
