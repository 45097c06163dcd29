/*
 * Fetches ban-post information through the ban-post service and broadcasts it on the RxEventBus
 * inside a BanPostWrapper. Nothing is stored here, so subscribers must keep the value themselves.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.wzry.data.model.UserBanPostEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.event.BanPostWrapper;

/**
 * 拉取用户禁言状态
 */

public class UserBanPostHelper {

    private final static String TAG = UserBanPostHelper.class.getSimpleName();

    public static void loadUserBanPosts() {

        ServiceLocator.getBanPostService().getUserBanPostInfo().compose(RxTransformers.getIoMainTransformer()).subscribe(new ResponseSubscriber() {
            @Override
            public void onSuccess(Object result) {
                saveUserBanPost((ResponseData) result);
            }

            public void saveUserBanPost(ResponseData<UserBanPostEntity> result) {
                // A null response posts nothing. Otherwise the data is wrapped and posted whatever
                // its value, and the message is logged.
                if (result != null) {
                    RxEventBus.getInstance().post(new BanPostWrapper(result.getData()));
                    Logger.log(TAG, result.getMessage());
                }
            }

            @Override
            public void onError(int errorType, String msg) {
                // A failed request is only logged, so subscribers keep whatever ban state they
                // held before.
                Logger.log(TAG, "请求失败了");
            }
        });

    }
}
