/*
 * Top-level Gson model for a detail response: the dynamic under content, hot comments as a plain
 * list, and new comments wrapped in PageListEntity.
 */
package com.sj4399.gamehelper.wzry.data.model.dynamic;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;

import java.util.List;

public class DynamicDetailEntity {
    @SerializedName("content")
    public DynamicContentEntity content;
    @SerializedName("commentHot")
    public List<DynamicCommentEntity> hotComments;
    @SerializedName("commentNew")
    public PageListEntity<DynamicCommentEntity> newComments;

}
