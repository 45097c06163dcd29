/*
 * Loads and pages one user's message board for the personal home page, and deletes, sends and
 * replies to messages through the personal-home-page service. Every request is bound to the
 * presenter's lifecycle subject, so it is dropped once the DESTROY event fires. The list request
 * is unwrapped by ResultTransformers and arrives as a PersonalMessageIndexEntity. The delete, send
 * and reply requests only get the io/main transformer and arrive as a raw ResponseData, so each
 * checks the code itself. Results go back to the view only through mPresenterView callbacks.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage.message;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;
import com.sj4399.gamehelper.wzry.data.subscriber.DialogSubscriber;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.EmptyItemEntity;
import com.sj4399.gamehelper.wzry.data.model.personal.PersonalMessageIndexEntity;
import com.sj4399.gamehelper.wzry.event.ValueHolders;

import java.util.ArrayList;
import java.util.List;

public class PersonalMessagePresenter extends PersonalHomeMessageContract.PersonalHomeMessagePresenter {

    /**
     * Owner of the message board; passed to the list request along with the page number.
     */
    private String userId = "";
    /**
     * Items actually handed to the view on page 1. They are kept apart from the inherited dataList
     * so that an EmptyItemEntity placeholder can be shown without entering dataList.
     */
    private List<DisplayItem> displayItems = new ArrayList<>();

    public PersonalMessagePresenter(String userId) {
        this.userId = userId;
    }

    @Override
    public void loadData(final int page) {
        // The full-screen loading state is shown only while dataList holds nothing, so a refresh
        // or a later page over existing items keeps the current list visible.
        if (dataList.isEmpty()) {
            mPresenterView.showLoading();
        }
        ServiceLocator
                .getPersonalHomePageService()
                .getPersonalMessageList(page, userId)
                .compose(ResultTransformers.unwrapResult())
                .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        showMessages((PersonalMessageIndexEntity) data);
                    }

                    // Page 1 replaces the whole list, and later pages reach the view as a fresh
                    // list of just the new items. For example, page 1 with three messages and
                    // hasNext true calls showNewListData with those three, then showLoadMoreView.
                    public void showMessages(PersonalMessageIndexEntity entity) {
                        mPresenterView.loadCompleted();
                        if (page == 1) {
                            dataList.clear();
                            displayItems.clear();
                            // A null entity, null words, null list and an empty list all lead to
                            // the placeholder branch, so the view always gets at least one item on
                            // page 1.
                            if (entity == null || entity.words == null
                                    || entity.words.list == null || entity.words.list.size() == 0) {
                                displayItems.clear();
                                displayItems.add(new EmptyItemEntity());
                                mPresenterView.showNewListData(displayItems);
                                // The open flag is still reported for an empty board whenever the
                                // words object exists. It is skipped only when the entity or words
                                // is null.
                                if (entity != null && entity.words != null) {
                                    mPresenterView.personalMessageOpen(entity.words.open);
                                }
                                // An empty first page has no further page, so the footer is hidden.
                                mPresenterView.hideLoadmoreView();
                                return;
                            }
                            mPresenterView.personalMessageOpen(entity.words.open);
                            dataList.addAll(entity.words.list);
                            displayItems.addAll(entity.words.list);

                            mPresenterView.showNewListData(displayItems);
                        } else {
                            List<DisplayItem> model = new ArrayList<>();
                            model.addAll(entity.words.list);
                            mPresenterView.showMoreData(model);
                        }
                        // hasNext alone decides whether the load-more footer is offered after
                        // either page 1 or a later page.
                        if (entity.words.hasNext) {
                            mPresenterView.showLoadMoreView();
                        } else {
                            mPresenterView.hideLoadmoreView();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        onLoadFailed(false, errorCode, errorMessage);
                    }
                });
    }

    /**
     * Uses the io/main transformer instead of unwrapResult, so the full ResponseData with its code
     * and message reaches onSuccess.
     */
    @Override
    void deleteMessage2(final String messageId, final int position) {
        ServiceLocator
                .getPersonalHomePageService()
                .deleteMessage(messageId)
                .compose(RxTransformers.getIoMainTransformer())
                .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        handleDeleteResult((ResponseData) data);
                    }

                    public void handleDeleteResult(ResponseData responseData) {
                        // Only code 10000 counts as success. A null response calls neither success
                        // nor failure on the view.
                        if (responseData != null && responseData.getCode() == 10000) {
                            mPresenterView.showDeleteMessageSuccess(responseData.getMessage());
                            // The list position is posted on the global RxEventBus as a
                            // ValueHolders.ValueOne, and the presenter does not remove the item
                            // from its own lists.
                            RxEventBus.getInstance().post(new ValueHolders.ValueOne(position));
                        } else if (responseData != null) {
                            mPresenterView.showDeleteMessageFailed(responseData.getMessage());
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        mPresenterView.showDeleteMessageFailed(errorMessage);
                    }
                });
    }

    /**
     * Subscribes through a DialogSubscriber built with the view's current context and a progress
     * text, unlike the delete and reply requests, which use a plain ResponseSubscriber.
     */
    @Override
    void sendMessage(String userId, String messageContent) {
        ServiceLocator
                .getPersonalHomePageService()
                .sendPersonalMessage(userId, messageContent)
                .compose(RxTransformers.getIoMainTransformer())
                .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new DialogSubscriber(mPresenterView.getCurrentContext(), "正在留言中...") {
                    @Override
                    public void onSuccess(Object data) {
                        handleSendResult((ResponseData) data);
                    }

                    public void handleSendResult(ResponseData responseData) {
                        // Same rule as delete: only code 10000 is success, another non-null code
                        // reports its message as a failure, and a null response reports nothing.
                        if (responseData != null && responseData.getCode() == 10000) {
                            mPresenterView.sendPersonalMessageSuccess(responseData.getMessage());
                        } else if (responseData != null) {
                            mPresenterView.sendPersonalMessageFailed(responseData.getMessage());
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        mPresenterView.sendPersonalMessageFailed(errorMessage);
                    }
                });
    }

    /**
     * Goes through retryPersonalMessage and reports through the same sendPersonalMessageSuccess
     * and sendPersonalMessageFailed callbacks as sendMessage, so the view gets identical signals
     * for a reply and a new message.
     */
    @Override
    void replyMessage(String userId, String messageContent) {
        ServiceLocator
                .getPersonalHomePageService()
                .retryPersonalMessage(userId, messageContent)
                .compose(RxTransformers.getIoMainTransformer())
                .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {

                    @Override
                    public void onSuccess(Object data) {
                        handleReplyResult((ResponseData) data);
                    }

                    public void handleReplyResult(ResponseData responseData) {
                        if (responseData != null && 10000 == responseData.getCode()) {
                            mPresenterView.sendPersonalMessageSuccess(responseData.getMessage());
                        } else if (responseData != null) {
                            mPresenterView.sendPersonalMessageFailed(responseData.getMessage());
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        mPresenterView.sendPersonalMessageFailed(errorMessage);
                    }
                });
    }
}
