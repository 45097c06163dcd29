package com.sj4399.gamehelper.wzry.data.model.comment;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

import java.util.List;

/**
 * 一条评论及其回复。id 为 "-1" 的是刚发表、只在本地显示的评论。
 */
public class CommentItemEntity implements DisplayItem {
    @SerializedName("id")
    public String id;
    @SerializedName("uid")
    public String uid;
    @SerializedName("username")
    public String username;
    @SerializedName("comment")
    public String comment;
    @SerializedName("timeu")
    public String timeu;
    @SerializedName("reply")
    public List<ReplyItemEntity> reply;

    public boolean hasReply() {
        return reply != null && !reply.isEmpty();
    }
}
