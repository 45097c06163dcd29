/*
 * Checks whether a news item is in the user's favorites and toggles it, then pushes the result to
 * the view through changeFavoriteStatus. queryFavoriteStatus reads the current state.
 * updateFavorite sends an add or delete, then updates the view and shows a toast. Both requests
 * use the same chain: the IO-to-main transformer, a binding to the DESTROY event on
 * lifeCycleSubject, and a ResponseSubscriber whose onSuccess hands the reply to a local handler.
 * Ids arrive as strings and are parsed with Integer.parseInt, so a non-numeric id throws
 * NumberFormatException before any request is made.
 */
package com.sj4399.gamehelper.wzry.app.ui.news.detail;

import android.content.Context;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.PlaceholderEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

/**
 * 新闻详情界面的收藏逻辑
 */
public class NewsDetailPresenter extends NewsDetailContract.NewsDetailBasePresenter {
    /**
     * Held only to show the toasts after an update.
     */
    private Context context;

    public NewsDetailPresenter(Context context) {
        this.context = context;
    }

    /**
     * Holds no subscriptions of its own; the requests below are tied to lifeCycleSubject instead.
     */
    public void onDetach() {
        // nothing to do
    }

    public void queryFavoriteStatus(String newsId, String userId) {
        // Here userId is the value parsed to an int, while updateFavorite parses newsId instead
        // and passes userId as a string.
        ServiceLocator.getQueryFavoriteService()
                .getQueryFavorite(newsId, Integer.parseInt(userId))
                .compose(RxTransformers.<ResponseData<PlaceholderEntity>>getIoMainTransformer())
                .compose(RxTransformers.<ResponseData<PlaceholderEntity>>bindUntilEvent(
                        lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<ResponseData<PlaceholderEntity>>() {
                    @Override public void onSuccess(ResponseData<PlaceholderEntity> response) {
                        handleQueryResult(response);
                    }

                    // A failed request is shown as not favorited rather than keeping the previous
                    // state.
                    @Override public void onError(int errorCode, String errorMsg) {
                        mPresenterView.changeFavoriteStatus(false);
                    }

                    public void handleQueryResult(ResponseData<PlaceholderEntity> response) {
                        // A null reply changes nothing. Any code other than 10000 counts as not
                        // favorited: code 10000 turns it on, and a code of 0 turns it off.
                        if (response != null) {
                            if (response.getCode() == 10000) {
                                mPresenterView.changeFavoriteStatus(true);
                            } else {
                                mPresenterView.changeFavoriteStatus(false);
                            }
                        }
                    }
                });
    }

    /**
     * status is final because the anonymous subscriber reads it after the reply arrives. It is
     * parsed to an int for the request, so it must be numeric, while the handler below compares
     * its original text with "2".
     */
    @Override protected void updateFavorite(String userId, String newsId, final String status) {
        ServiceLocator.getAddOrDeleteFavoriteService()
                .addOrDeleteFavorite(Integer.parseInt(newsId), Integer.parseInt(status), userId)
                .compose(RxTransformers.<ResponseData<PlaceholderEntity>>getIoMainTransformer())
                .compose(RxTransformers.<ResponseData<PlaceholderEntity>>bindUntilEvent(
                        lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<ResponseData<PlaceholderEntity>>() {
                    @Override public void onSuccess(ResponseData<PlaceholderEntity> response) {
                        handleUpdateResult(response);
                    }

                    @Override public void onError(int errorCode, String errorMsg) {
                        // nothing to do
                    }

                    // A reply with a failure code keeps the state, as an error does. A successful
                    // one sets it from the requested status: "2" becomes not favorited, any other
                    // value favorited.
                    public void handleUpdateResult(ResponseData<PlaceholderEntity> response) {
                        if (response == null || !response.isSuccess()) {
                            return;
                        }
                        // The text is compared, not the parsed number, so "02" is sent as 2 but is
                        // still shown as favorited.
                        if (status.equals("2")) {
                            mPresenterView.changeFavoriteStatus(false);
                            ToastUtils.show(context, ResourceUtil.getString(
                                    R.string.cancel_collect));
                        } else {
                            mPresenterView.changeFavoriteStatus(true);
                            ToastUtils.show(context, ResourceUtil.getString(R.string.collect_success));
                        }
                    }
                });
    }
}
