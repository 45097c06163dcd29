/*
 * Asks the skin service for a lottery draw and routes the outcome to the LotteryBack given to
 * setLotteryBack. Each requestLottery call makes its own subscription. A login-required response
 * opens the login flow, which needs the stored Context to be an Activity. Other replies and errors
 * are reported through the two callbacks.
 */
package com.sj4399.gamehelper.wzry.app.widget.dialog.skin.lotteryadapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.SkinLotteryEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;

public class SkinLotteryPresenter {

    private Context mContext;
    private LotteryBack mLotteryBack;

    public SkinLotteryPresenter(Context context) {
        mContext = context;
    }


    public void requestLottery() {
        ServiceLocator.getSkinService().startHeroSkinLotteryDraw().subscribe(new ResponseSubscriber() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((ResponseData<SkinLotteryEntity>) response);
            }

            public void handleResponse(ResponseData<SkinLotteryEntity> response) {
                // 10008: the user has to log in
                if (response != null && response.getCode() == 10008) {
                    UserManager.getInstance().login((Activity) SkinLotteryPresenter.this.mContext);
                } else if (mLotteryBack != null && response != null && response.getData() != null && !TextUtils.isEmpty(response.getData().prizeId)) {
                    mLotteryBack.onLotteryBackSuccess(response.getData());
                } else {
                    if (response != null && response.getData() != null && !TextUtils.isEmpty(response.getData().prizeId)) {
                        mLotteryBack.onLotteryBackFail("数据错误");
                    } else {
                        // In this branch the server's own message becomes the failure text.
                        mLotteryBack.onLotteryBackFail(response.getMessage());
                    }
                }


            }

            @Override
            public void onError(int code, String msg) {
                // Service or transport errors pass their message straight to the failure callback,
                // but only when a listener is set.
                if (mLotteryBack != null) {
                    mLotteryBack.onLotteryBackFail(msg);
                }
            }
        });
    }

    public void setLotteryBack(LotteryBack lotteryBack) {
        mLotteryBack = lotteryBack;
    }

    public interface LotteryBack {
        public void onLotteryBackSuccess(SkinLotteryEntity data);

        public void onLotteryBackFail(String error);
    }
}
