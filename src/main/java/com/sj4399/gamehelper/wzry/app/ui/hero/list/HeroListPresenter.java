/*
 * Loads the hero index in one request and serves job filtering from memory. The response carries
 * job names and a map from job name to heroes. The names go to the view's menu, the map is kept,
 * and the heroes for the first name are shown. Later filterByJob calls only look up the kept map
 * and make no request.
 */
package com.sj4399.gamehelper.wzry.app.ui.hero.list;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.model.hero.HeroJobIndex;
import com.sj4399.gamehelper.wzry.data.model.hero.HeroTagInfoEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;

import java.util.List;
import java.util.Map;

public class HeroListPresenter extends HeroListContract.HeroListPresenterBase {
    /**
     * Null until the first successful response, so filterByJob does nothing before then. A job
     * name missing from the map yields null, which is passed to the view as is.
     */
    Map<String, List<HeroTagInfoEntity>> heroesByJob;

    @Override
    public void filterByJob(String jobName) {
        if (heroesByJob != null) {
            mPresenterView.showNewListData(heroesByJob.get(jobName));
        }
    }

    @Override
    public void loadData(int page) {
        // page is not used; every call requests the whole index.
        if (dataList.isEmpty()) {
            mPresenterView.showLoading();
        }
        ServiceLocator.getHeroService()
                .getHeroList()
                .compose(RxTransformers.<HeroJobIndex>getIoMainTransformer())
                .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<HeroJobIndex>() {
                    @Override
                    public void onSuccess(HeroJobIndex heroJobIndex) {
                        handleResponse(heroJobIndex);
                    }

                    private void handleResponse(HeroJobIndex heroJobIndex) {
                        mPresenterView.hideLoading();
                        if (heroJobIndex != null) {
                            List<String> jobNames = heroJobIndex.jobNames;
                            mPresenterView.showTagGroup(jobNames);
                            heroesByJob = heroJobIndex.heroTagMap;
                            // Requires at least one job name, since the first name selects the
                            // heroes shown at start.
                            mPresenterView.showNewListData(heroesByJob.get(jobNames.get(0)));
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mPresenterView.showError(msg);
                    }
                });
    }
}
