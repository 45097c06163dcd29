/*
 * Each request method follows the same path. It calls a fund service observable, unwraps the
 * result, and binds it to the DESTROY event. A subscriber then casts the payload to a concrete
 * entity and calls back into mPresenterView. loadData keeps needsLoading across calls, so the
 * loading state shows only until the first non-null index arrives. luckDrawEnergy shows its own
 * dialog and sends the request 1.5 s later. It delivers a successful result through RxEventBus
 * rather than through the view.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.skinfund;

import android.content.Context;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.fund.FundQqEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.FundSkinIndexEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.SkinLuckDrawEnergyEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.data.subscriber.DialogSubscriber;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;
import com.sj4399.gamehelper.wzry.event.KeyValuePair;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.concurrent.TimeUnit;

/**
 * Drives the skin fund screen: loading the index, submitting a QQ number and drawing energy. Each
 * request is unsubscribed on the DESTROY lifeCycleSubject event.
 */
public class SkinFundPresenter extends SkinFundContract.Presenter {

    /**
     * Starts true and becomes false only after a non-null index is received; later reloads then
     * skip showLoading.
     */
    private boolean needsLoading = true;
    /**
     * Used only to build the DialogSubscriber in submitQq.
     */
    private Context context;

    public SkinFundPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void loadData() {
        if (needsLoading) {
            mPresenterView.showLoading();
        }

        ServiceLocator.getFundService().getSkinFundIndexData()
                .compose(ResultTransformers.unwrapResult())
                .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object o) {
                        // The payload is cast unchecked; any other type throws ClassCastException
                        // here.
                        handleSuccess((FundSkinIndexEntity) o);
                    }

                    public void handleSuccess(FundSkinIndexEntity fundSkinIndexEntity) {
                        mPresenterView.hideLoading();
                        // A null entity hides loading but leaves needsLoading true and shows no
                        // data, so the next load shows loading again.
                        if (fundSkinIndexEntity != null) {
                            needsLoading = false;
                            mPresenterView.showSkinData(fundSkinIndexEntity);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mPresenterView.hideLoading();
                        // Code 30000 shows a fixed string resource as the empty state, 10083 shows
                        // the server message as the empty state, and every other code goes to
                        // showError.
                        if (code == 30000) {
                            mPresenterView.showEmpty(ResourceUtil.getString(R.string.tip_app_can_not_open_at_phone_simulator), "");
                        } else if (code == 10083) {
                            mPresenterView.showEmpty(msg, "");
                        } else {
                            mPresenterView.showError(msg);
                        }
                    }
                });

    }

    @Override
    void submitQq(String qq) {
        // The context and the text "提交中..." are handed to DialogSubscriber, and its onError is
        // still called after the view is told.
        ServiceLocator.getFundService().submitAwardQqQata(qq)
                .compose(ResultTransformers.unwrapResult())
                .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new DialogSubscriber(context, "提交中...") {
                    @Override
                    public void onSuccess(Object o) {
                        handleSuccess((FundQqEntity) o);
                    }

                    public void handleSuccess(FundQqEntity fundQqEntity) {
                        // Success needs both the entity and its qq. The view receives the qq
                        // returned by the server, not the argument passed in.
                        if (fundQqEntity != null && fundQqEntity.qq != null) {
                            mPresenterView.showSubmitQqSuccess(fundQqEntity.qq);
                        } else {
                            mPresenterView.showSubmitQqFail("提交失败");
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mPresenterView.showSubmitQqFail(msg);
                        super.onError(code, msg);
                    }
                });
    }

    @Override
    void luckDrawEnergy() {
        if (mPresenterView != null) {
            mPresenterView.showLoadingLuckDrawEnergyDialog();
        }
        // The dialog is shown before the delayed request, so it stays visible for at least 1.5 s
        // plus the request time.
        ServiceLocator.getFundService().luackDrawEnergy()
                .compose(ResultTransformers.unwrapResult())
                .compose(RxTransformers.bindUntilEvent(lifeCycleSubject,RxLifeCycleEvent.DESTROY))
                .delaySubscription(1500, TimeUnit.MILLISECONDS)
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object o) {
                        handleSuccess((SkinLuckDrawEnergyEntity) o);
                    }
                    public void handleSuccess(SkinLuckDrawEnergyEntity energyEntity){
                        if (mPresenterView != null){
                            mPresenterView.hideLoadingLuckDrawEnergyDialog();
                        }
                        // An empty result reuses showSubmitQqFail to show a draw-failure message.
                        if (energyEntity==null){//当返回的数据为空的时候
                            mPresenterView.showSubmitQqFail("抽取失败，请重新抽取");
                        }else {
                            // User store info is refreshed, then KeyValuePair(num, numGet) is
                            // posted for bus subscribers to pick up.
                            UserManager.getInstance().refreshUserStoreInfo();
                            RxEventBus.getInstance().post(new KeyValuePair(energyEntity.num,energyEntity.numGet));
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Unlike submitQq, the error path hides the dialog and reports the message
                        // but does not call super.onError.
                        if (mPresenterView != null) {
                            mPresenterView.hideLoadingLuckDrawEnergyDialog();
                            mPresenterView.showSubmitQqFail(msg);
                        }
                    }
                });
    }
}
