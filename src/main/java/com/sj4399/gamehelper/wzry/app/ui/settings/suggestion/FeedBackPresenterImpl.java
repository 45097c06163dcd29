/*
 * Sends feedback to the remote feedback service and reports the outcome to the view. The request
 * is tied to the presenter's lifecycle, and a progress dialog built on the view's current activity
 * is shown while it runs.
 */
package com.sj4399.gamehelper.wzry.app.ui.settings.suggestion;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.model.EmptyEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.DialogSubscriber;

public class FeedBackPresenterImpl extends FeedBackContract.FeedBackPresenter {
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void submitFeedback2(String contact, String suggestion) {
        // The request is bound to lifeCycleSubject until its DESTROY event, which ends delivery to
        // the view from that point on.
        ServiceLocator.getFeedbackService().submitFeedback(contact, suggestion)
                .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new DialogSubscriber(mPresenterView.getCurrentActivity(), "正在提交中...") {
                    @Override
                    public void onSuccess(Object data) {
                        // The result is cast to EmptyEntity; a success carries no data that the
                        // view uses.
                        handleSubmitSuccess((EmptyEntity) data);
                    }

                    public void handleSubmitSuccess(EmptyEntity data) {
                        FeedBackPresenterImpl.this.mPresenterView.feedBackSuccess();
                    }

                    @Override
                    public void onError(int code, String message) {
                        // super.onError runs first, so DialogSubscriber's own error handling
                        // happens before the view is told of the failure.
                        super.onError(code, message);
                        FeedBackPresenterImpl.this.mPresenterView.feedBackFail();
                    }
                });
    }
}
