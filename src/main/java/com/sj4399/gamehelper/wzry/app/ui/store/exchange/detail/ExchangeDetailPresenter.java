/*
 * Loads one goods detail by id from the welfare center service and reports the result to the view.
 * refresh() shows loading and runs the request on an IO thread with delivery on the main thread.
 * On success it hides loading and hands over a non-null result; on error it passes the message to
 * showError.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.exchange.detail;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.model.welfare.GoodsDetailResultEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;

public class ExchangeDetailPresenter extends ExchangeDetailContract.Presenter {

    /**
     * Fixed at construction; each refresh asks for this same id.
     */
    public String goodsId;

    public ExchangeDetailPresenter(String goodsId) {
        super();
        this.goodsId = goodsId;
    }

    @Override
    public void refresh() {
        // Loading is shown before the request starts, so the view hides its content until a result
        // or an error arrives.
        mPresenterView.showLoading();
        ServiceLocator.getWelfareCenterService()
                .getExchangeGoodsDetail(goodsId)
                .compose(RxTransformers.<GoodsDetailResultEntity>getIoMainTransformer())
                .compose(RxTransformers.<GoodsDetailResultEntity>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<GoodsDetailResultEntity>() {
                    @Override
                    public void onSuccess(GoodsDetailResultEntity data) {
                        onDetailLoaded(data);
                    }

                    public void onDetailLoaded(GoodsDetailResultEntity entity) {
                        // Loading is hidden before the null check, so an empty response still ends
                        // the loading state.
                        mPresenterView.hideLoading();
                        if (null != entity) {
                            mPresenterView.showData(entity);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // Only the message is passed on; the error code is not used here.
                        mPresenterView.showError(errorMessage);
                    }
                });
    }
}
