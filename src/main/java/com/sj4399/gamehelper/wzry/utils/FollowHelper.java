/*
 * Sends a follow request for a user and turns the server reply into UI feedback. followUser passes
 * uid and type to the follow service and subscribes with a ResponseSubscriber. The subscriber
 * sorts results by response code into toasts, a CodeTitle event on RxEventBus, or a logout. The
 * logout path posts AccountOfflineEvent, which AccountOfflineHandler subscribers react to by
 * finishing their activities. The viewId lets whoever listens for CodeTitle find the list item to
 * update.
 */
package com.sj4399.gamehelper.wzry.utils;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.wzry.app.WzryApplication;
import com.sj4399.gamehelper.wzry.data.model.message.FollowEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.event.AccountOfflineEvent;
import com.sj4399.gamehelper.wzry.event.CodeTitle;

public class FollowHelper {

    /**
     * On success, type 1 posts followState 2 and any other type posts 1. viewId and uid travel in
     * the CodeTitle so listeners can match the item.
     */
    public static void followUser(String uid, final int type, int viewId) {
        // The copies keep the values used inside the anonymous subscriber apart from the
        // parameters.
        final int ChuLiCellId = viewId;
        final String userId = uid;
        final int stateType = type;
        ServiceLocator.getFollowService().clickAttentionView(uid, type)
                .compose(RxTransformers.getIoMainTransformer())
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        // The cast is unchecked, so a payload of another type fails on first use
                        // with ClassCastException.
                        ResponseData<FollowEntity> responseData = (ResponseData<FollowEntity>) data;
                        handleResponse(responseData);
                    }

                    public void handleResponse(ResponseData<FollowEntity> responseData) {
                        // 10048 and 10047 only show a toast. 10000 and 10049 post
                        // CodeTitle. 10008 logs out, posts AccountOfflineEvent and
                        // returns before logging. Every other code is only logged.
                        if (responseData.getCode() == 10048) {
                            ToastUtils.show(WzryApplication.getContext(), "关注失败,自己不能关注自己");

                        } else if (responseData.getCode() == 10047) {
                            ToastUtils.show(WzryApplication.getContext(), responseData.getMessage());
                        } else {
                            if (responseData.getCode() == 10000 || responseData.getCode() == 10049) {
                                CodeTitle event = new CodeTitle(ChuLiCellId, userId);
                                // Both success codes lead to the same event, so listeners cannot
                                // tell 10000 from 10049; execution then continues to the log line.
                                event.size = stateType == 1 ? 2 : 1;
                                RxEventBus.getInstance().post(event);
                            } else if (responseData.getCode() == 10008) {
                                // 登录失效
                                UserManager.getInstance().logout();
                                // logout() finishes before the event is posted, so any subscriber
                                // that runs finds the user already logged out.
                                RxEventBus.getInstance().post(new AccountOfflineEvent());
                                return;
                            }
                            Logger.log("responseData", responseData.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // No event is posted on failure, so any item showing the follow state
                        // keeps its old value.
                        Logger.log("responseData", "请求失败了");
                        ToastUtils.show(WzryApplication.getContext(), "关注失败,请重试...");
                    }
                });
    }
}
