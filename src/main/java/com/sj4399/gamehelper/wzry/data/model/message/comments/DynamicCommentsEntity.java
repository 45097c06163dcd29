/*
 * Gson maps one comment notification: the sender's uid, nick and sex, a date as a long, the title
 * and text, the reply flag, and the dynamic and comment ids that point back to the source.
 */
package com.sj4399.gamehelper.wzry.data.model.message.comments;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

/**
 * 动态评论消息；reply 为 true 表示回复了我的动态
 */
public class DynamicCommentsEntity implements DisplayItem {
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
     * A missing reply key reads as false.
     */
    @SerializedName("reply")
    public boolean reply;
    @SerializedName("dynamicId")
    public String dynamicId;
    @SerializedName("commentId")
    public String commentId;
}
