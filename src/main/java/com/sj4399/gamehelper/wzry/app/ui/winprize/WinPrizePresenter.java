/*
 * Sends lottery-win and skin-exchange submissions to the skin service and turns each reply into a
 * three-valued status. Both submit methods build the same pipeline: the request runs through the
 * io/main transformer, is cut off at the lifecycle subject's DESTROY event, and is consumed by a
 * DialogSubscriber that shows a progress message. On success, each reply is cast to ResponseData
 * and mapped to 0, 1 or 2, and the number is posted on the shared event bus. release holds nothing
 * to free.
 */
package com.sj4399.gamehelper.wzry.app.ui.winprize;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.DialogSubscriber;
import com.sj4399.gamehelper.wzry.event.SortHolder;

/**
 * Submits prize forms and reports each outcome through RxEventBus as a SortHolder, not through
 * mView.
 */
public class WinPrizePresenter extends WinPrizeContract.Presenter {

    @Override
    void submitLottery(String sign, String nickName, String requestId) {
        // The request is composed with a binding to the DESTROY lifeCycleSubject event. A progress
        // subscriber tied to the view's context runs while the request is pending.
        ServiceLocator.getSkinService().submitSkinLotteryInfo(sign, nickName, requestId).compose(RxTransformers.getIoMainTransformer())
                .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new DialogSubscriber(mPresenterView.getCurrentContext(), "正在提交中奖信息...") {
                    @Override
                    public void onSuccess(Object obj) {
                        // The cast assumes the service emits ResponseData; any other emitted type
                        // would throw ClassCastException here.
                        handleLotteryResult((ResponseData) obj);
                    }

                    // isSuccess is checked first, so a successful reply gives 0 whatever its code.
                    // A failed reply with code 10013 gives 2, and a failed reply with any other
                    // code, for example 500, gives 1.
                    public void handleLotteryResult(ResponseData baseResult) {
                        int status;
                        if (baseResult.isSuccess()) {
                            status = 0;
                        } else {
                            if (baseResult.getCode() == 10013) {
                                status = 2;
                            } else {
                                status = 1;
                            }
                        }
                        RxEventBus.getInstance().post(new SortHolder(status));
                    }
                });
    }

    @Override
    void submitExchange(String sign, String requestId) {
        // Same pipeline as submitLottery, but it calls the exchange endpoint, which takes no
        // nickname, and shows a different progress text. The status mapping below is identical.
        ServiceLocator.getSkinService().submitExchangeSkinInfo(sign, requestId).compose(RxTransformers.getIoMainTransformer())
                .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new DialogSubscriber(mPresenterView.getCurrentContext(), "正在提交兑换信息...") {
                    @Override
                    public void onSuccess(Object obj) {
                        handleExchangeResult((ResponseData) obj);
                    }

                    public void handleExchangeResult(ResponseData baseResult) {
                        int status;
                        if (baseResult.isSuccess()) {
                            status = 0;
                        } else {
                            if (baseResult.getCode() == 10013) {
                                status = 2;
                            } else {
                                status = 1;
                            }
                        }
                        RxEventBus.getInstance().post(new SortHolder(status));
                    }
                });
    }

    public void release() {

    }
}
