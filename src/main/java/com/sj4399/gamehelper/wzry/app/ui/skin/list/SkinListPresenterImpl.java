/*
 * Loads the hero skin groups from the skin service and drives the view. It shows loading first,
 * then either hides loading and passes on the grouped lists, or passes on an error message.
 */
package com.sj4399.gamehelper.wzry.app.ui.skin.list;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.model.skin.SkinHeroGroup;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;

public class SkinListPresenterImpl extends SkinListContract.SkinListPresenter {

    @Override
    public void refresh() {
        mPresenterView.showLoading();

        ServiceLocator.getSkinService().getHeroSkinList()
                .compose(RxTransformers.<SkinHeroGroup>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<SkinHeroGroup>() {
                    @Override
                    public void onSuccess(SkinHeroGroup data) {
                        onSkinResponse(data);
                    }

                    public void onSkinResponse(SkinHeroGroup data) {
                        mPresenterView.hideLoading();
                        mPresenterView.showJobSKinTabs(data.heroesByKey);
                    }

                    @Override
                    public void onError(int code, String message) {
                        // The error path does not call hideLoading; only the message is passed on.
                        mPresenterView.showError(message);
                    }
                });
    }

}
