/*
 * Fetches two items for the mine screen, the share-app data and the task-tip data, and hands each
 * to the presenter's view. Both requests take the same path. The service result is unwrapped, the
 * stream is tied to the presenter lifecycle so it stops at DESTROY, and only a non-null payload
 * reaches the view. Errors are swallowed, so the view keeps whatever it showed before.
 */
package com.sj4399.gamehelper.wzry.app.ui.mine;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.model.TaskTipEntity;
import com.sj4399.gamehelper.wzry.data.model.honorgame.ShareEntity;

public class HomeMinePresenter extends HomeMineContract.HomeMineBasePresenter {

    @Override
    void loadShareData() {
        // The subscription ends when lifeCycleSubject emits DESTROY, so a response that arrives
        // after that never reaches mPresenterView.
        ServiceLocator.getShareAppDataService().getShareAppData()
                .compose(ResultTransformers.<ShareEntity>unwrapResult())
                .compose(RxTransformers.<ShareEntity>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<ShareEntity>() {
                    @Override
                    public void onSuccess(ShareEntity shareEntity) {
                        handleShareAppData(shareEntity);
                    }

                    // A failure leaves the view as it was; no message is shown and no retry
                    // follows.
                    @Override
                    public void onError(int errCode, String message) {
                    }

                    public void handleShareAppData(ShareEntity data) {
                        // A null payload is dropped, so showShareAppData never receives null.
                        if (data != null) {
                            mPresenterView.showShareAppData(data);
                        }
                    }
                });
    }

    @Override
    void loadUserStoreInfo() {
        // Asks the task tip service for its data and, as loadShareData does, passes a non-null
        // result on to showTaskTipData.
        ServiceLocator.getTaskTipService()
                .getTaskTipData()
                .compose(ResultTransformers.<TaskTipEntity>unwrapResult())
                .compose(RxTransformers.<TaskTipEntity>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<TaskTipEntity>() {
                    @Override
                    public void onSuccess(TaskTipEntity taskTipEntity) {
                        handleTaskTipData(taskTipEntity);
                    }

                    @Override
                    public void onError(int errCode, String message) {
                    }

                    public void handleTaskTipData(TaskTipEntity data) {
                        if (data != null) {
                            mPresenterView.showTaskTipData(data);
                        }
                    }
                });
    }

}
