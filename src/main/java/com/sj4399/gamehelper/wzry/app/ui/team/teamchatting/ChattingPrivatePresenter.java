/*
 * Fetches the area info for one user id through the chatting info service and reports back through
 * a loadResult callback. A non-empty list yields its first entry via success; an empty list or a
 * request error yields fail. setCallback must be called before the response arrives.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamchatting;

import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.TeamAreaEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;

public class ChattingPrivatePresenter {
    /**
     * Dereferenced without a null check inside the response handlers, so it must be set before
     * fetchUserArea's request completes.
     */
    private loadResult callback;
    private String userId;

    public ChattingPrivatePresenter(String userId) {
        this.userId = userId;
    }

    public void fetchUserArea() {
        ServiceLocator.getChattingInfoService().getUserAreaInfo(userId).compose(ResultTransformers.<PageListEntity<TeamAreaEntity>>unwrapResult())
                .subscribe(new ResponseSubscriber<PageListEntity<TeamAreaEntity>>() {
                    @Override
                    public void onSuccess(PageListEntity<TeamAreaEntity> result) {
                        handleResult(result);
                    }

                    public void handleResult(PageListEntity<TeamAreaEntity> result) {
                        // A null result calls neither success nor fail, so the caller receives no
                        // notification at all.
                        if (result != null) {
                            if (result.list == null || result.list.size() == 0) {
                                // 出错
                                callback.fail();
                            } else {
                                // 成功拿到区域
                                callback.success(result.list.get(0));
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The error code and message are dropped, so the caller sees the same
                        // fail() as for an empty list.
                        callback.fail();
                    }
                });
    }

    public void setCallback(loadResult callback) {
        this.callback = callback;
    }

    interface loadResult {
        void success(TeamAreaEntity entity);

        void fail();
    }
}
