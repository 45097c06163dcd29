/*
 * Sends dan certification submissions and fetches example images through the segment service, then
 * reports the results to the bound IView. Both requests use the IO-to-main transformer, and their
 * subscriptions are bound to the presenter's lifecycle subject until DESTROY. Submission shows a
 * please-wait dialog through DialogSubscriber. Example loading only logs its errors.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.dancertification.certification;

import android.content.Context;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.subscriber.DialogSubscriber;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.model.dan.DanCertificationIconEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.List;

public class DanCertificationPresenter extends DanCertificationContract.BaseDanCertificationPresenter {
    /**
     * DialogSubscriber needs this to show its wait dialog.
     */
    private Context context;

    public DanCertificationPresenter(Context context) {
        this.context = context;
    }

    /**
     * Does nothing, so a refresh issues no request.
     */
    @Override
    public void refresh() {

    }

    @Override
    void submitCertification(String danId, String game_account, String game_name, List<String> images) {
        ServiceLocator.getSegmentService()
                .submitSegmentCertificationData(danId, game_account, game_name, images)
                .compose(RxTransformers.getIoMainTransformer())
                .compose(RxTransformers.bindUntilEvent(this.lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new DialogSubscriber(context, ResourceUtil.getString(R.string.please_wait_a_moment)) {
                    @Override
                    public void onSuccess(Object data) {
                        // onSuccess gets an untyped object, which is cast so the response code and
                        // message can be read.
                        handleSubmitResult((ResponseData) data);
                    }

                    private void handleSubmitResult(ResponseData data) {
                        // A null body reaches neither showSubmitSuccess nor showSubmitError, so
                        // the view hears nothing.
                        if (data != null) {
                            // Only code 10000 counts as success. For example, code 10001 with
                            // message M calls showSubmitError(M).
                            if (data.getCode() == 10000) {
                                mPresenterView.showSubmitSuccess();
                            } else {
                                mPresenterView.showSubmitError(data.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // The base DialogSubscriber handling runs before the view is given the
                        // message.
                        super.onError(code, message);
                        mPresenterView.showSubmitError(message);
                    }
                });
    }

    @Override
    void loadExampleImages() {
        ServiceLocator.getSegmentService()
                .getCertificationImage()
                .compose(RxTransformers.getIoMainTransformer())
                .compose(RxTransformers.bindUntilEvent(this.lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        // The cast to ResponseData<DanCertificationIconEntity> is what lets
                        // handleIconResult reach the icons list.
                        handleIconResult((ResponseData<DanCertificationIconEntity>) data);
                    }

                    private void handleIconResult(ResponseData<DanCertificationIconEntity> data) {
                        // As with submission, only code 10000 is accepted, and the entity's icons
                        // list goes straight to the view.
                        if (data != null && data.getCode() == 10000) {
                            mPresenterView.showExampleImage(data.getData().icons);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Failures are only logged and the view is not told, so the examples
                        // simply stay unshown.
                        Logger.log("onError", "code:" + code + ";message:" + message);
                    }
                });
    }
}
