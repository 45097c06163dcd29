/*
 * Requests the welfare data for list 1 on an IO thread and delivers it on the main thread. The
 * request stops once the lifecycle subject emits DESTROY. On success only the sliders of the
 * response go to the view. On error nothing reaches the view, so the slider keeps whatever state
 * it already had.
 */
package com.sj4399.gamehelper.wzry.app.ui.welfare.center;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.model.welfare.WelfareEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;

public class ActivityCenterPresenter extends ActivityCenterContract.BasePresenter {


    @Override
    public void loadData() {
        ServiceLocator.getWelfareCenterService()
                .getGiftActivities(1)
                .compose(RxTransformers.<WelfareEntity>getIoMainTransformer())
                .compose(RxTransformers.<WelfareEntity>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<WelfareEntity>() {
                    @Override
                    public void onSuccess(WelfareEntity welfareEntity) {
                        // A null sliders field is passed on unchanged, and showHeaderSlider then
                        // hides the header.
                        mPresenterView.showHeaderSlider(welfareEntity.sliders);
                    }

                    @Override
                    public void onError(int code, String error) {
                    }
                });

    }
}
