/*
 * Loads a target's comments page by page and keeps the row list the view shows, which holds a
 * header row followed by either the comments or one empty-state row. loadData fetches a page and
 * hands it to handleCommentList, which rebuilds the rows on page 1, appends them on later pages,
 * and then decides whether to offer loading more. addComment and replyComment post to the comment
 * service and, on a "success" result message, edit the shared rows in place and push them back
 * through showNewListData. Every request is bound to the presenter's lifecycle subject until
 * DESTROY.
 */
package com.sj4399.gamehelper.wzry.app.ui.comment;

import android.support.v4.app.Fragment;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.EmptyItemEntity;
import com.sj4399.gamehelper.wzry.data.model.HeaderItemEntity;
import com.sj4399.gamehelper.wzry.data.model.comment.CommentItemEntity;
import com.sj4399.gamehelper.wzry.data.model.comment.CommentListEntity;
import com.sj4399.gamehelper.wzry.data.model.comment.CommentResultEntity;
import com.sj4399.gamehelper.wzry.data.model.comment.ReplyItemEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.router.ErrorMessages;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentPresenter extends CommentContract.BaseCommentPresenter {
    /**
     * Comments received so far across pages, set by a non-empty page 1 and extended by later
     * pages. These are the same objects that displayItems holds, so a reply added here also shows
     * in the displayed rows.
     */
    private List<CommentItemEntity> commentList;

    /**
     * Identifies what the comments belong to and is passed to every comment service call; the
     * constructor replaces the default.
     */
    private String targetId = "0";
    private Fragment fragment;

    /**
     * Rows given to the view. After any page-1 load or page-1 error, index 0 holds the header,
     * which is why addComment inserts new comments at index 1.
     */
    private List<DisplayItem> displayItems = new ArrayList<>();

    public CommentPresenter(Fragment fragment, String targetId) {
        this.fragment = fragment;
        this.targetId = targetId;
    }

    /**
     * emptyShown tells whether the empty-state row is in displayItems. emptyIndex is its position,
     * taken as the list size right after the header is added, so it is 1.
     */
    private boolean emptyShown = false;
    private int emptyIndex = 0;

    @Override
    public void addComment(final String comment) {
        // The dialog is dismissed in both onSuccess and onError.
        mPresenterView.showProgressDialog();
        ServiceLocator.getCommentService().addComment(targetId, comment)
                .compose(RxTransformers.<CommentResultEntity>getIoMainTransformer())
                .compose(RxTransformers.<CommentResultEntity>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<CommentResultEntity>() {
                    @Override
                    public void onSuccess(CommentResultEntity responseData) {
                        Logger.log("CommentPresenter", "responseData=" + responseData);
                        mPresenterView.dismissProgressDialog();
                        // Only the literal "success" message counts; any other message is mapped
                        // through ErrorMessages and shown as an error.
                        if (responseData.resultMessage.equals("success")) {
                            // The new comment is built locally from the text and placed right
                            // under the header, without reloading the list.
                            displayItems.add(1, CommentItemEntity.getDefaultComment(comment));
                            if (emptyShown) {
                                emptyShown = false;
                                // Inserting at 1 pushed the empty row down one place, hence the
                                // +1: with emptyIndex 1, the empty row moves from index 1 to 2 and
                                // is removed there.
                                displayItems.remove(emptyIndex + 1);
                            }
                            mPresenterView.showNewListData(displayItems);
                            mPresenterView.showCommentSuccess();
                        } else {
                            mPresenterView.showCommentError(ErrorMessages.getErrorMessage(responseData.resultMessage));
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        mPresenterView.dismissProgressDialog();
                    }
                });
    }

    @Override
    public void replyComment(final String content, String commentId, final CommentItemEntity item) {
        mPresenterView.showProgressDialog();
        ServiceLocator.getCommentService().replyComment(targetId, content, commentId)
                .compose(RxTransformers.<CommentResultEntity>getIoMainTransformer())
                .compose(RxTransformers.<CommentResultEntity>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<CommentResultEntity>() {
                    @Override
                    public void onSuccess(CommentResultEntity responseData) {
                        Logger.log("CommentPresenter", "responseData=" + responseData);
                        mPresenterView.dismissProgressDialog();
                        if (responseData.resultMessage.equals("success")) {
                            // The reply is built locally from the current user's name and the
                            // text, then appended to the reply list of the comment found by
                            // indexOf(item). Because displayItems holds the same comment objects,
                            // resending displayItems shows the reply without rebuilding any rows.
                            ReplyItemEntity replyEntity = new ReplyItemEntity();
                            replyEntity.username = UserManager.getInstance().getUserEntity().userName;
                            replyEntity.reply = content;
                            if (replyEntity != null) {
                                commentList.get(commentList.indexOf(item)).reply.add(replyEntity);
                            }
                            mPresenterView.showNewListData(displayItems);
                            mPresenterView.showReplySuccess();
                        } else {
                            mPresenterView.showCommentError(ErrorMessages.getErrorMessage(responseData.resultMessage));
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        mPresenterView.dismissProgressDialog();
                    }
                });
    }

    @Override
    public void loadData(final int page) {
        // No progress dialog is shown here; successful results go to handleCommentList.
        ServiceLocator.getCommentService().getCommentList(targetId, page)
                .compose(RxTransformers.<CommentListEntity>getIoMainTransformer())
                .compose(RxTransformers.<CommentListEntity>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<CommentListEntity>() {
                    @Override
                    public void onSuccess(CommentListEntity responseData) {
                        handleCommentList(responseData, page);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // Only a failed first page replaces the rows, with the header plus the
                        // empty row; a failed later page leaves the shown rows unchanged.
                        if (page == 1) {
                            displayItems.clear();
                            emptyShown = true;
                            displayItems.add(new
                                    HeaderItemEntity(R.drawable.icon_video_comments,
                                    ResourceUtil.getString(R.string.comment)));
                            emptyIndex = displayItems.size();
                            displayItems.add(new
                                    EmptyItemEntity());
                            mPresenterView.showNewListData(displayItems);
                        }
                    }
                });
    }

    private void handleCommentList(CommentListEntity listEntity, int page) {
        // loadCompleted is called first, for every page.
        mPresenterView.loadCompleted();
        if (page == 1) {
            displayItems.clear();
            displayItems.add(new
                    HeaderItemEntity(R.drawable.icon_video_comments,
                    ResourceUtil.getString(R.string.comment)));
            // A null entity or a commentNum of zero or less on page 1 shows the empty state
            // instead of comments.
            if (listEntity != null && listEntity.commentNum > 0) {
                emptyShown = false;
                commentList = listEntity.comments;
                displayItems.addAll(listEntity.comments);
            } else {
                emptyShown = true;
                emptyIndex = displayItems.size();
                displayItems.add(new
                        EmptyItemEntity());
            }
            mPresenterView.showNewListData(displayItems);
        } else {
            // On later pages only the new rows go to showMoreData, but displayItems and
            // commentList also receive them, so later adds and replies work on the full list.
            List<DisplayItem> newList = new ArrayList<>();
            if (listEntity != null && listEntity.comments != null) {
                newList.addAll(listEntity.comments);
                commentList.addAll(listEntity.comments);
            }
            displayItems.addAll(newList);
            mPresenterView.showMoreData(newList);
        }
        // Load more is offered only when the total exceeds 20, this page came back full with 20,
        // and this page is not the last one. With commentNum 45, ceil(2.25) is 3, so page 2 shows
        // load more and page 3 hides it; with commentNum 40, page 2 equals ceil(2.0) and hides it.
        if (listEntity != null && listEntity.commentNum > 20
                && listEntity.comments != null && listEntity.comments.size() == 20
                && Math.ceil(1.0 * listEntity.commentNum / 20) != page) {
            mPresenterView.showLoadMoreView();
        } else {
            mPresenterView.hideLoadmoreView();
        }
    }
}
