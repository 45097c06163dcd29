/*
 * Maps a comment page from JSON, where num becomes commentNum and content becomes the list of
 * CommentItemEntity records.
 */
package com.sj4399.gamehelper.wzry.data.model.comment;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentListEntity {

    @SerializedName("num")
    public int commentNum;
    @SerializedName("content")
    public List<CommentItemEntity> comments;

    @Override
    public String toString() {
        return "CommentListEntity{" +
                "num=" + commentNum +
                ", content=" + comments +
                '}';
    }
}
