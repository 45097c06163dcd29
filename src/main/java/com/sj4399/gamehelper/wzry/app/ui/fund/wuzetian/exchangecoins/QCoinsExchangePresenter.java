/*
 * Fetches the exchange options and submits exchanges through the fund service, running each
 * request on an IO thread and delivering the result on the main thread. Both subscriptions are
 * tied to the lifecycle subject and end at DESTROY, so a closed screen gets no callbacks. A list
 * result moves the view from loading into content, empty or error. An exchange shows a progress
 * dialog and reports through toasts and showQCoinsExchangesResult.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.wuzetian.exchangecoins;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.fund.FundListValueEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.FundQcoinsListPage;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.DialogSubscriber;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

public class QCoinsExchangePresenter extends QCoinsExchangeContract.BasePresenter {

    @Override
    public void loadData() {
        // The spinner shows before the request, and each callback below hides it.
        mPresenterView.showLoading();
        ServiceLocator.getFundService()
                .getQCoinsExchangeList()
                .compose(RxTransformers.<ResponseData<FundQcoinsListPage>>getIoMainTransformer())
                .compose(RxTransformers.<ResponseData<FundQcoinsListPage>>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<ResponseData<FundQcoinsListPage>>() {

                    @Override
                    public void onSuccess(ResponseData<FundQcoinsListPage> data) {
                        onQCoinsListResult(data);
                    }

                    public void onQCoinsListResult(ResponseData<FundQcoinsListPage> response) {
                        mPresenterView.hideLoading();
                        // A null response, missing data, a null list and an empty list all count
                        // as empty, so showQCoinsList only gets a non-empty list.
                        if (response == null || response.getData() == null || response.getData().list == null || response.getData().list.isEmpty()) {
                            mPresenterView.showEmpty("没有获取到兑换数据~", "重试");
                        } else {
                            mPresenterView.showQCoinsList(response.getData().fund, response.getData().list);
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        mPresenterView.hideLoading();
                        // The activity's reload from the error view calls loadData again.
                        mPresenterView.showError(error);
                    }
                });
    }

    @Override
    void exchangeQCoins2(final String coins, final String qq) {
        ServiceLocator.getFundService()
                .exchangeQCoins(coins, qq)
                .compose(RxTransformers.<ResponseData<FundListValueEntity>>getIoMainTransformer())
                .compose(RxTransformers.<ResponseData<FundListValueEntity>>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new DialogSubscriber<ResponseData<FundListValueEntity>>(mPresenterView.getCurrentContext(), "请稍等...") {

                    @Override
                    public void onSuccess(ResponseData<FundListValueEntity> data) {
                        onExchangeResult(data);
                    }

                    public void onExchangeResult(ResponseData<FundListValueEntity> response) {
                        // 10000 is the success code of the exchange request
                        if (response != null && response.getCode() == 10000) {
                            // qq is passed back so the view can store it on the account.
                            mPresenterView.showQCoinsExchangesResult(response.getData(), qq);
                            ToastUtils.show(mPresenterView.getCurrentContext(), ResourceUtil.getFormattedString(R.string.exchange_qq_coins_success_tips, coins));
                        } else if (response != null){
                            ToastUtils.show(mPresenterView.getCurrentContext(), response.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        // The superclass handles the failure first, and then the error text is
                        // shown as a toast.
                        super.onError(code, error);
                        ToastUtils.show(mPresenterView.getCurrentContext(), error);
                    }
                });
    }
}
