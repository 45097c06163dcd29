/*
 * Backs the video details screen. loadData(1) fetches the video's details and builds one flat
 * list: a description header, the detail, related videos under their own header, then a comments
 * header. It then chains the first comment page; loadData with a higher page number only appends
 * further pages. The displayItems list is shared by every method and handed whole to the view, so
 * commentStartIndex and emptyItemIndex must stay consistent with it. Comments and replies rely on
 * videoFid, which is set only by a successful details load. Each request is bound to the DESTROY
 * lifecycle event.
 */
package com.sj4399.gamehelper.wzry.app.ui.videodetails;

import android.content.Context;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.EmptyItemEntity;
import com.sj4399.gamehelper.wzry.data.model.HeaderItemEntity;
import com.sj4399.gamehelper.wzry.data.model.PlaceholderEntity;
import com.sj4399.gamehelper.wzry.data.model.VideoDetailsIndexEntity;
import com.sj4399.gamehelper.wzry.data.model.VideoRelatedEntity;
import com.sj4399.gamehelper.wzry.data.model.VieoDetailEntity;
import com.sj4399.gamehelper.wzry.data.model.comment.CommentItemEntity;
import com.sj4399.gamehelper.wzry.data.model.comment.CommentListEntity;
import com.sj4399.gamehelper.wzry.data.model.comment.CommentResultEntity;
import com.sj4399.gamehelper.wzry.data.model.comment.ReplyItemEntity;
import com.sj4399.gamehelper.wzry.data.model.honorgame.ShareEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.data.subscriber.DialogSubscriber;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.exception.ApiException;
import com.sj4399.gamehelper.wzry.router.ErrorMessages;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class VideoDetailsPresenter extends VideoDetailsContract.VideoDetailsBasePresenter {
    /**
     * videoId identifies the video for the details request. videoFid is the id the comment service
     * uses and is copied from the loaded detail, so it stays empty until a details load succeeds.
     */
    private String videoId = "";
    private String videoFid = "";

    /**
     * Single flat list given to the view: headers, the detail entity, related videos, an optional
     * empty placeholder and comments, in that order. It is cleared only when a successful details
     * response arrives, and later pages append to it.
     */
    private List<DisplayItem> displayItems = new ArrayList<>();
    /**
     * Comments kept apart from displayItems; it is set from the first page's comment list and
     * extended by each later page.
     */
    private List<CommentItemEntity> commentList;

    /**
     * Detail and share data from the last successful details response, passed to showHeaderData
     * once the first comment page is handled.
     */
    private VieoDetailEntity videoDetail = null;

    private int headerCount;
    /**
     * With two related videos the list is header, detail, related header, two videos and comments
     * header, so this is 6, and a new comment is inserted at index 6, directly under the comments
     * header.
     */
    private int commentStartIndex = 0;//评论列表在总列表中的起始位置
    /**
     * hasEmptyItem marks that an EmptyItemEntity sits in displayItems at emptyItemIndex; it is
     * appended at the current end of the list, which right after a successful details load is the
     * slot after the comments header.
     */
    private boolean hasEmptyItem = false;
    private int emptyItemIndex;

    /**
     * Set false when the first page has no comments and true when it has some; the first-page
     * error path checks it before adding a placeholder.
     */
    private boolean canLoadMore = true;
    private ShareEntity shareEntity = null;

    private Context context;

    public VideoDetailsPresenter(String videoId, Context context) {
        this.videoId = videoId;
        this.context = context;
    }

    /**
     * type is the comment page number: 1 reloads the details and the first page, and any other
     * value fetches only that page for videoFid and appends it. Both paths end in the same
     * subscriber, which updates displayItems and decides whether the load-more view shows.
     */
    @Override
    public void loadData(final int type) {
        // Only a load with nothing yet to show brings up the loading view; refreshes and further
        // pages keep the current list visible.
        if (displayItems.isEmpty()) {
            mPresenterView.showLoading();
        }
        Observable<CommentListEntity> observable;
        if (type == 1) {
            observable = ServiceLocator.getVideoDetailsService().getVideoDetails(videoId)
                    .flatMap(new Func1<ResponseData<VideoDetailsIndexEntity>, Observable<CommentListEntity>>() {
                        @Override
                        public Observable<CommentListEntity> call(ResponseData<VideoDetailsIndexEntity> responseData) {
                            Observable<CommentListEntity> commentListObservable;
                            if (responseData != null && responseData.isSuccess()) {
                                VideoDetailsIndexEntity videoDetailsIndexEntity = responseData.getData();
                                videoDetail = videoDetailsIndexEntity.detail;
                                shareEntity = videoDetailsIndexEntity.share;
                                List<VideoRelatedEntity> relateVideoList = videoDetailsIndexEntity.related;
                                // The list is rebuilt only here, after the details request has
                                // succeeded, so a failed details request does not clear the
                                // existing items.
                                displayItems.clear();
                                displayItems.add(new HeaderItemEntity(R.drawable.icon_video_details, ResourceUtil.getString(R.string.video_detail_desc)));
                                displayItems.add(videoDetail);
                                if (relateVideoList != null && !relateVideoList.isEmpty()) {
                                    displayItems.add(new HeaderItemEntity(R.drawable.icon_video_related, ResourceUtil.getString(R.string.video_detail_related)));
                                    displayItems.addAll(relateVideoList);
                                }
                                displayItems.add(new HeaderItemEntity(R.drawable.icon_video_comments, ResourceUtil.getString(R.string.video_detail_comment)));
                                // Recorded after the comments header is added, so it is the index
                                // where the first comment lands and where addComment inserts new
                                // ones.
                                commentStartIndex = displayItems.size();

                                // The comment request needs the fid from the detail rather than
                                // videoId, and the value is kept for later pages, comments and
                                // replies.
                                videoFid = videoDetail.fid;
                                commentListObservable =  ServiceLocator.getCommentService().getCommentList(videoFid, type);
                            } else {
                                // A missing or unsuccessful details response becomes an error, so
                                // no comment request is made; onErrorReturn below then turns it
                                // into null.
                                commentListObservable = Observable.error(new ApiException(-200, "找不到服务器了"));
                            }
                            return commentListObservable;
                        }
                    })
                    .onErrorReturn(new Func1<Throwable, CommentListEntity>() {
                        // A failure in the details or first-page request becomes a null item
                        // instead of an error, and handleComments treats null as a video with no
                        // comments.
                        @Override
                        public CommentListEntity call(Throwable throwable) {
                            return null;
                        }
                    }).compose(RxTransformers.<CommentListEntity>getIoMainTransformer());
        } else {
            // Later pages skip the details call and reuse the fid stored by the first load.
            observable = ServiceLocator.getCommentService().getCommentList(videoFid, type)
                    .compose(RxTransformers.<CommentListEntity>getIoMainTransformer());
        }

        // The subscription ends on the DESTROY event, so results that arrive after the screen is
        // destroyed do not reach the view.
        observable.compose(RxTransformers.<CommentListEntity>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        handleComments((CommentListEntity) data);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        //加载完成
                        mPresenterView.loadCompleted();
                        //第一页数据拉取失败认为没有评论
                        if (type == 1 && canLoadMore) {
                            // This is skipped when canLoadMore is already false, as it is after an
                            // empty first page has added a placeholder. Otherwise the placeholder
                            // goes at the current end of the list, and its index is kept so
                            // addComment can remove it.
                            hasEmptyItem = true;
                            emptyItemIndex = displayItems.size();
                            displayItems.add(new EmptyItemEntity());
                        }
                        mPresenterView.showNewListData(displayItems);
                    }

                    private void handleComments(CommentListEntity responseData) {
                        mPresenterView.loadCompleted();
                        // For the first page, comments are appended only when commentNum is
                        // positive; a null result or a count of zero adds the empty placeholder
                        // instead and turns canLoadMore off.
                        if (type == 1) {
                            if (responseData != null && responseData.commentNum > 0) {
                                hasEmptyItem = false;
                                canLoadMore = true;
                                displayItems.addAll(responseData.comments);
                            } else {
                                hasEmptyItem = true;
                                emptyItemIndex = displayItems.size();
                                displayItems.add(new EmptyItemEntity());
                                canLoadMore = false;
                            }
                            // Records the list size after the first page, with the headers and
                            // first comments included.
                            headerCount = displayItems.size();

                            if (responseData != null && responseData.comments != null) {
                                commentList = responseData.comments;
                            }
                            mPresenterView.showHeaderData(videoDetail, shareEntity);
                            mPresenterView.showNewListData(displayItems);
                        } else {
                            // Later pages go to both displayItems and commentList. Only the new
                            // items go to showMoreData, so the view can append them rather than
                            // redraw.
                            List<DisplayItem> list = new ArrayList<DisplayItem>();
                            if (responseData != null && responseData.comments != null) {
                                list.addAll(responseData.comments);
                                commentList.addAll(responseData.comments);
                            }
                            displayItems.addAll(list);
                            mPresenterView.showMoreData(list);
                        }
                        // The load-more view shows only when more than 20 comments exist, this
                        // page came back full with 20, and this page is not the last. Example:
                        // commentNum 45 gives ceil(45 / 20.0) = 3 pages, so pages 1 and 2 show it;
                        // page 3 holds 5 comments and already fails the size check.
                        if (responseData != null
                                && responseData.commentNum > 20
                                && responseData.comments != null
                                && responseData.comments.size() == 20
                                && Math.ceil(responseData.commentNum / 20d) != type) {
                            mPresenterView.showLoadMoreView();
                        } else {
                            mPresenterView.hideLoadmoreView();
                        }
                    }
                });
    }

    /**
     * Asks whether fid is a favorite; type must parse as an int, or parseInt throws before any
     * request is made. Response code 10000 marks the video favorited and any other code marks it
     * unfavorited. A null response changes nothing, and a failed request shows it as not
     * favorited.
     */
    @Override
    public void loadDetails(String fid, String type) {
        ServiceLocator.getQueryFavoriteService().getQueryFavorite(fid, Integer.parseInt(type))
                .compose(RxTransformers.<ResponseData<PlaceholderEntity>>getIoMainTransformer())
                .compose(RxTransformers.<ResponseData<PlaceholderEntity>>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        handleQueryFavorite((ResponseData<PlaceholderEntity>) data);
                    }

                    private void handleQueryFavorite(ResponseData<PlaceholderEntity> responseData) {
                        if (responseData != null) {
                            if (responseData.getCode() == 10000) {
                                mPresenterView.changeFavoriteStatus(true);
                            } else {
                                mPresenterView.changeFavoriteStatus(false);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mPresenterView.changeFavoriteStatus(false);
                    }
                });
    }

    /**
     * Adds or removes a favorite; itemType and action must parse as ints. A failed request only
     * shows its message as a toast and leaves the shown favorite state as it was.
     */
    @Override
    protected void loadDetailsWithSource(final String fid, final String itemType, final String action) {
        ServiceLocator.getAddOrDeleteFavoriteService().addOrDeleteFavorite(Integer.parseInt(itemType),
                Integer.parseInt(action), fid)
                .compose(RxTransformers.<ResponseData<PlaceholderEntity>>getIoMainTransformer())
                .compose(RxTransformers.<ResponseData<PlaceholderEntity>>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        handleAddOrDelete((ResponseData<PlaceholderEntity>) data);
                    }

                    private void handleAddOrDelete(ResponseData<PlaceholderEntity> responseData) {
                        // Action "2" is a removal and any other action is an add. On success the
                        // status shown follows the requested action; otherwise it is queried again.
                        if (responseData == null || !responseData.isSuccess()) {
                            loadDetails(fid, itemType);
                            return;
                        }
                        if (action.equals("2")) {
                            mPresenterView.changeFavoriteStatus(false);
                            ToastUtils.show(context, ResourceUtil.getString(R.string.cancel_collect));
                        } else {
                            mPresenterView.changeFavoriteStatus(true);
                            ToastUtils.show(context, ResourceUtil.getString(R.string.collect_success));
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.show(context, msg);
                    }
                });
    }

    /**
     * Posts a comment on videoFid. On success nothing is reloaded: a local default comment built
     * from content is inserted at commentStartIndex and the whole list is redrawn. Any other
     * result message is turned into a readable error through ErrorMessages.
     */
    @Override
    public void addComment(final String content) {
        ServiceLocator.getCommentService().addComment(videoFid, content)
                .compose(RxTransformers.<CommentResultEntity>getIoMainTransformer())
                .compose(RxTransformers.<CommentResultEntity>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new DialogSubscriber(context, ResourceUtil.getString(R.string.comment_publishing)) {
                    @Override
                    public void onSuccess(Object data) {
                        handleCommentResult((CommentResultEntity) data);
                    }

                    private void handleCommentResult(CommentResultEntity responseData) {
                        Logger.log("VideoDetailPresenter", "responseData=" + responseData);
                        if (responseData.resultMessage.equals("success")) {
                            displayItems.add(commentStartIndex, CommentItemEntity.getDefaultComment(content));
                            if (hasEmptyItem) {
                                hasEmptyItem = false;
                                // The insert above pushed the placeholder down by one, so it now
                                // sits at emptyItemIndex + 1. Example: with the comments header at
                                // 5, the placeholder and commentStartIndex are both 6, and
                                // inserting at 6 moves the placeholder to 7.
                                displayItems.remove(emptyItemIndex + 1);
                            }
                            mPresenterView.showNewListData(displayItems);
                            mPresenterView.showCommentSuccess();
                        } else {
                            mPresenterView.showCommentError(ErrorMessages.getErrorMessage(responseData.resultMessage));
                        }
                    }

                });
    }

    /**
     * Replies to commentId under videoFid; on success the reply is attached locally to
     * commentEntity.
     */
    @Override
    public void replyComment(final String content, String commentId, final CommentItemEntity commentEntity) {
        ServiceLocator.getCommentService().replyComment(videoFid, content, commentId)
                .compose(RxTransformers.<CommentResultEntity>getIoMainTransformer())
                .compose(RxTransformers.<CommentResultEntity>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new DialogSubscriber(context, ResourceUtil.getString(R.string.comment_publishing)) {
                    @Override
                    public void onSuccess(Object data) {
                        handleReplyResult((CommentResultEntity) data);
                    }

                    private void handleReplyResult(CommentResultEntity responseData) {
                        Logger.log("VideoDetailPresenter", "responseData=" + responseData);
                        if (responseData.resultMessage.equals("success")) {
                            ReplyItemEntity replyItemEntity = new ReplyItemEntity();
                            // The reply shows the user name of the entity UserManager currently
                            // holds, with content as its text.
                            replyItemEntity.username = UserManager.getInstance().getUserEntity().userName;
                            replyItemEntity.reply = content;
                            if (replyItemEntity != null) {
                                // The reply is added to the comment object passed in, which
                                // displayItems holds, so redrawing displayItems shows it.
                                commentEntity.reply.add(replyItemEntity);
                            }


                            mPresenterView.showNewListData(displayItems);
                            mPresenterView.showReplySuccess();
                        } else {
                            mPresenterView.showCommentError(ErrorMessages.getErrorMessage(responseData.resultMessage));
                        }
                    }

                });
    }

}
