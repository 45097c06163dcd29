/*
 * Bundles author and content strings with a comment entity, all public and stored as passed.
 */
package com.sj4399.gamehelper.wzry.event;

import com.sj4399.gamehelper.wzry.data.model.comment.CommentItemEntity;

public class CommentDraft {
    public String author;
    public String content;
    public CommentItemEntity comment;

    /**
     * Author comes before content, and since both are String, swapping them still compiles.
     */
    public CommentDraft(String author, String content, CommentItemEntity comment) {
        this.author = author;
        this.content = content;
        this.comment = comment;
    }

}
