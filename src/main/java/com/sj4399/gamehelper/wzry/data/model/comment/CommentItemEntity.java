/*
 * Gson maps a comment, its author, its time and its replies. hasReply treats a null list and an
 * empty list the same, and getDefaultComment builds a local entry from the logged-in user.
 */
package com.sj4399.gamehelper.wzry.data.model.comment;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.UserEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;

import java.util.ArrayList;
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

    /**
     * 当前用户刚发表的评论，插到列表里显示，不重新加载。
     */
    public static CommentItemEntity getDefaultComment(String content) {
        CommentItemEntity entity = new CommentItemEntity();
        entity.id = "-1";
        // With no logged-in user, uid and username stay null but the comment is still built; timeu
        // is never set here.
        UserEntity user = UserManager.getInstance().getUserEntity();
        if (user != null) {
            entity.uid = user.userId;
            entity.username = user.userName;
        }
        entity.comment = content;
        // An empty list rather than null, so the new entry reads as having no replies.
        entity.reply = new ArrayList<>();
        return entity;
    }
}
