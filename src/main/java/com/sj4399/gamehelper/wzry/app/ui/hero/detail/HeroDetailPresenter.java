/*
 * Loads one hero's detail for the id given at construction. refresh shows loading, requests the
 * detail, and stops listening once the lifecycle reaches DESTROY. Success hands the entity to
 * showData; failure logs and passes the message to showError.
 */
package com.sj4399.gamehelper.wzry.app.ui.hero.detail;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.model.herodetail.HeroDetailEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;

public class HeroDetailPresenter extends HeroDetailContract.HeroDetailBasePresenter {
    private String heroId;

    public HeroDetailPresenter(String id) {
        this.heroId = id;
    }

    @Override
    public void refresh() {
        mPresenterView.showLoading();
        // Binding until DESTROY drops the subscription so no callback reaches a destroyed screen.
        ServiceLocator.getHeroService().getHeroDetail(heroId)
                .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<HeroDetailEntity>() {
                    @Override
                    public void onSuccess(HeroDetailEntity heroDetailEntity) {
                        showHeroDetail(heroDetailEntity);
                    }

                    public void showHeroDetail(HeroDetailEntity heroDetailEntity) {
                        Logger.log("HeroDetailPresenter", heroDetailEntity.toString());
                        ((HeroDetailContract.IView) mPresenterView).showData(heroDetailEntity);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        // The activity's onReloadWhenError calls refresh again after this error is
                        // shown.
                        Logger.log("HeroDetailPresenter", "error=" + msg);
                        ((HeroDetailContract.IView) mPresenterView).showError(msg);
                    }
                });
    }
}
