/*
 * Declares the presenter operations for posting a comment and replying to one.
 */
package com.sj4399.gamehelper.wzry.app.ui.comment;

import com.sj4399.gamehelper.wzry.data.model.comment.CommentItemEntity;

public interface ICommentPresenter {
    // 添加评论
    void addComment(String comment);

    void replyComment(String content, String commentId, CommentItemEntity item);
}
