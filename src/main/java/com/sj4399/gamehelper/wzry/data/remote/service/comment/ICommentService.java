/*
 * Contract for comments: add a comment or a reply, each returning the server's result entity
 * directly, or read one page of a comment list by fid.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.comment;

import com.sj4399.gamehelper.wzry.data.model.comment.CommentListEntity;
import com.sj4399.gamehelper.wzry.data.model.comment.CommentResultEntity;

import rx.Observable;

public interface ICommentService {
    /**
     * 添加评论
     */
    Observable<CommentResultEntity> addComment(String pid, String comment);

    /**
     * 回复评论
     */
    Observable<CommentResultEntity> replyComment(String commentId, String reply,String cid);

    /**
     * 获取评论信息
     */
    Observable<CommentListEntity> getCommentList(String fid, int page);
}
