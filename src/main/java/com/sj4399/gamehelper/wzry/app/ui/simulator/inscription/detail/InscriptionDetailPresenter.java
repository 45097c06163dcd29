/*
 * Loads one inscription's detail by id from the remote service and passes the result or error
 * message to the view. refresh shows the loading state, subscribes, and forwards either outcome;
 * the subscription is tied to the destroy event of the lifecycle.
 */
package com.sj4399.gamehelper.wzry.app.ui.simulator.inscription.detail;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.model.inscription.InscriptionDetailEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;

public class InscriptionDetailPresenter extends InscriptionDetailContract.BasePresenter {

    /**
     * The id is fixed at construction, so every refresh asks for the same inscription.
     */
    private String inscriptionId;

    public InscriptionDetailPresenter(String inscriptionId) {
        this.inscriptionId = inscriptionId;
    }

    @Override
    public void refresh() {
        // Loading is shown before the request so the view stays busy until showDetail or
        // showError.
        mPresenterView.showLoading();
        ServiceLocator.getInscriptionService().getInscriptionDetail(inscriptionId)
                .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object o) {
                        // Casts the payload to InscriptionDetailEntity; a null payload reaches
                        // showDetail, which ignores it.
                        handleDetail((InscriptionDetailEntity) o);
                    }

                    public void handleDetail(InscriptionDetailEntity inscriptionDetailEntity) {
                        Logger.log("InscriptionDetailPresenter", "responseData=" + inscriptionDetailEntity);
                        mPresenterView.showDetail(inscriptionDetailEntity);
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        Logger.log("InscriptionDetailPresenter", "message=" + message);
                        // Only the message reaches the view; errorCode is just dropped.
                        mPresenterView.showError(message);
                    }
                });

    }
}
