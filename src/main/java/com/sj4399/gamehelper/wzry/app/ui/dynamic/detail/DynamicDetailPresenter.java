/*
 * Loads a post and its comments page by page, turns them into one flat list of display items for
 * the detail view, and forwards praise, delete, follow and comment actions. On page 1, loadData
 * builds the list from the post's own sections followed by the hot and newest comment groups;
 * later pages add only new comments. The base class's dataList records successful loads and
 * decides whether the loading view, the keyboard request and the empty-versus-partial error
 * handling apply. Network work is tied to the DESTROY lifecycle event, and comment results reach
 * the view through a DialogSubscriber.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.detail;

import android.content.Context;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.DynamicDeleteHelper;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.DynamicPraiseHelper;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.PraiseManager;
import com.sj4399.gamehelper.wzry.data.subscriber.DialogSubscriber;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.EmptyItemEntity;
import com.sj4399.gamehelper.wzry.data.model.HeaderItemEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicAtEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicContentEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicDetailEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicFundEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicHeaderEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicImageEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicPraiseEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;
import com.sj4399.gamehelper.wzry.utils.FollowHelper;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicDetailPresenter extends DynamicDetailContract.DynamicDetailBasePresenter {

    /**
     * Holds the page-1 rows, rebuilt from scratch on each page-1 load; later pages do not touch
     * it.
     */
    private List<DisplayItem> displayItems = new ArrayList<>();
    /**
     * Used only to build the DialogSubscriber in sendComment.
     */
    private Context context;
    /**
     * Sent as the id parameter of every detail request.
     */
    private String dynamicId;

    /**
     * True once page 1 has any hot or newest comment; it decides whether the empty placeholder row
     * is added.
     */
    private boolean hasComments;

    public DynamicDetailPresenter(Context context, String dynamicId) {
        this.context = context;
        this.dynamicId = dynamicId;
    }


    @Override
    public void loadData(final int page) {
        // dataList gains an entry after each non-null response. So the loading view and the
        // soft-input request only happen before the first successful load.
        if(this.dataList.isEmpty()) {
            this.mPresenterView.showLoading();
        }
        final Map<String, String> params = new HashMap<>();
        params.put("id", dynamicId);
        params.put("page", String.valueOf(page));
        // The page number goes as a string parameter, unwrapResult yields the entity, and
        // bindUntilEvent ends the request at DESTROY so no callback arrives after the screen is
        // destroyed.
        ServiceLocator.getDynamicService().getDynamicDetail(params)
            .compose(ResultTransformers.<DynamicDetailEntity>unwrapResult())
            .compose(RxTransformers.<DynamicDetailEntity>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
            .subscribe(new ResponseSubscriber<DynamicDetailEntity>() {
                @Override
                public void onSuccess(DynamicDetailEntity response) {
                    handleDetailResponse(response);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    // The loading state ends before either error route. Code 10053 goes to the
                    // not-found view; other codes go to onLoadFailed, whose first argument says
                    // whether nothing has loaded yet.
                    mPresenterView.loadCompleted();
                    if (10053 == errorCode) {
                        mPresenterView.showDynamicNotFound(errorMessage);
                    } else {
                        onLoadFailed(dataList.isEmpty(), errorCode, errorMessage);
                    }
                }

                public void handleDetailResponse(DynamicDetailEntity response){
                    mPresenterView.loadCompleted();
                    if (response != null) {
                        if (page == 1) {
                            // Clearing first keeps a refresh from duplicating rows.
                            displayItems.clear();

                            hasComments = false;
                            PraiseManager.getInstance().addPraised(response.content.uid);

                            addContentItems(response.content, displayItems);

                            mPresenterView.showDynamicBottom(response.content);

                            if(!response.hotComments.isEmpty()){
                                // The hot group appears only when there are hot comments, while
                                // the newest title below is added even when there are no comments.
                                displayItems.add(new HeaderItemEntity(R.drawable.icon_dynamic_comment_hot,
                                        ResourceUtil.getString(R.string.dynamic_detail_comment_hot_title)));
                                displayItems.addAll(response.hotComments);
                                hasComments = true;
                            }

                            displayItems.add(new HeaderItemEntity(R.drawable.icon_dynamic_comment_newest,
                                    ResourceUtil.getString(R.string.dynamic_detail_comment_new_title)));

                            if(response.newComments != null 
                                    && !response.newComments.list.isEmpty()) {
                                displayItems.addAll(response.newComments.list);
                                hasComments = true;
                            }

                            // With no comments in either group, the list ends with a placeholder
                            // after the newest title; a text-only post becomes header, newest
                            // title, placeholder.
                            if(!hasComments){
                                displayItems.add(new EmptyItemEntity());
                            }

                            mPresenterView.showNewListData(displayItems);
                        } else {
                            // Later pages hand the view only the new comments, or an empty list
                            // when there are none, so showMoreData is still called once per page.
                            ArrayList<DisplayItem> moreComments = new ArrayList<>();
                            if(response.newComments != null
                                    && !response.newComments.list.isEmpty()){
                                moreComments.addAll(response.newComments.list);
                            }
                            mPresenterView.showMoreData(moreComments);
                        }

                        // Only hasNext on the newest group decides whether more pages can be
                        // requested; a missing group hides the load-more view.
                        if(response.newComments != null 
                                && response.newComments.hasNext) {
                            mPresenterView.showLoadMoreView();
                        }else {
                            mPresenterView.hideLoadmoreView();
                        }

                        // This must stay before dataList.add, or the check could never pass.
                        if(dataList.isEmpty()){
                            mPresenterView.showSoftInput();
                        }

                        dataList.add(response.content);
                    } else {
                        // A null response clears dataList, so the next load shows the loading
                        // view again.
                        dataList.clear();
                    }
                }
            });
    }

    /**
     * Appends the post's rows in display order: the header row always, then images, the card, the
     * ats and the praises, each only when it has content.
     */
    private void addContentItems(DynamicContentEntity dynamicEntity, List<DisplayItem> contentDatas) {
        contentDatas.add(new DynamicHeaderEntity(dynamicEntity.id, dynamicEntity.uid, dynamicEntity.nick,
                dynamicEntity.sex, dynamicEntity.identity, dynamicEntity.recommend, dynamicEntity.follow,
                dynamicEntity.content, dynamicEntity.date, dynamicEntity.levelShow, dynamicEntity.level,
                dynamicEntity.topicEntities));
        if (dynamicEntity.mediaEntities != null && dynamicEntity.mediaEntities.size() > 0) {
            contentDatas.add(new DynamicImageEntity(dynamicEntity.id, dynamicEntity.imgList, dynamicEntity.mediaEntities));
        }
        if(dynamicEntity.cardEntity != null){
            contentDatas.add(new DynamicFundEntity(dynamicEntity.id, dynamicEntity.cardEntity.cardId,
                    dynamicEntity.cardEntity.type, dynamicEntity.cardEntity.icon, dynamicEntity.cardEntity.title,
                    dynamicEntity.cardEntity.content, dynamicEntity.cardEntity.status));
        }
        if (dynamicEntity.atEntities.size() > 0) {
            contentDatas.add(new DynamicAtEntity(dynamicEntity.id, dynamicEntity.atEntities));
        }
        if (dynamicEntity.praiseEntities != null && dynamicEntity.praiseEntities.size() > 0) {
            contentDatas.add(new DynamicPraiseEntity(dynamicEntity.id, dynamicEntity.praiseEntities));
        }
    }

    /**
     * Praise, delete and follow go to shared helpers along with the list position; this presenter
     * does not change displayItems for them.
     */
    @Override
    public void setDynamicPraise(String id, int position) {
        DynamicPraiseHelper.praiseContent(id, position);
    }

    @Override
    public void setDynamicDelete(String id, int position) {
        DynamicDeleteHelper.deleteDynamic(id, position);
    }

    @Override
    public void setDynamicFollow(String id, int position, int followState) {
        FollowHelper.followUser(id, position, followState);
    }

    @Override
    void sendComment(String otherUid, String toCommentId, String content, List<String> imgList, String quotedNick, String quotedContent) {
        ServiceLocator.getDynamicService().sendDynamicComment(otherUid, toCommentId, content, imgList, quotedNick, quotedContent)
            .compose(RxTransformers.<ResponseData>getIoMainTransformer())
            .compose(RxTransformers.<ResponseData>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
            .subscribe(new DialogSubscriber<ResponseData>(context,
                    ResourceUtil.getString(R.string.dynamic_comment_publishing)) {
                @Override
                public void onSuccess(ResponseData responseData) {
                    handleCommentResult(responseData);
                }

                @Override
                public void onError(int errorCode, String message) {
                    // super runs the DialogSubscriber's own error handling before the error is
                    // logged and shown.
                    super.onError(errorCode, message);
                    Logger.log("DynamicDetailPresenter", "code = " + errorCode + ",message=" + message);
                    mPresenterView.showCommentError(message);
                }

                public void handleCommentResult(ResponseData responseData){
                    Logger.log("DynamicDetailPresenter", "responseData=" + responseData);
                    // A delivered response can still fail: only code 10000 counts as success, and
                    // any other code shows the server message as an error.
                    if (responseData.getCode() == 10000) {
                        mPresenterView.showCommentSuccess();
                    } else {
                        mPresenterView.showCommentError(responseData.getMessage());
                    }
                }
            });
    }

    /**
     * Comment praise and delete use the same helpers as the post actions, keyed by comment id and
     * list position.
     */
    @Override
    void setCommentPraise(String commentId, int position) {
        DynamicPraiseHelper.praiseComment(commentId, position);
    }

    @Override
    void setCommentDelete(String commentId, int position) {
        DynamicDeleteHelper.deleteComment(commentId, position);
    }
}
