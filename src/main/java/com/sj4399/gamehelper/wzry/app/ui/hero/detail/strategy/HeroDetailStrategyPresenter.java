/*
 * Fetches one page of a hero's strategy entries and turns it into display items for the view. Page
 * 1 replaces everything, putting a single empty placeholder in place of an empty result; later
 * pages are appended. The inherited dataList marks the first load: while it is empty, a load shows
 * the loading state and a failure passes true to onLoadFailed.
 */
package com.sj4399.gamehelper.wzry.app.ui.hero.detail.strategy;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.EmptyItemEntity;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.herodetail.HeroDetailStrategyEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;

import java.util.ArrayList;
import java.util.List;

public class HeroDetailStrategyPresenter extends HeroDetailStrategyContract.StrategyPresenterBase {

    /**
     * Backing list for page-1 results; it is cleared and refilled on each page-1 response and
     * handed to the view.
     */
    private List<DisplayItem> items = new ArrayList<>();
    public String heroId;

    public HeroDetailStrategyPresenter(String heroId) {
        this.heroId = heroId;
    }

    @Override
    public void loadData(final int page) {
        // Only a load made while dataList holds nothing shows the loading state; once page 1 has
        // succeeded, later pages and reloads skip it.
        if (dataList.isEmpty()) {
            mPresenterView.showLoading();
        }
        ServiceLocator.getHeroService()
                .getHeroDetailStrategy(heroId, page)
                .compose(RxTransformers.<PageListEntity<HeroDetailStrategyEntity>>getIoMainTransformer())
                .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<PageListEntity<HeroDetailStrategyEntity>>() {
                    @Override
                    public void onSuccess(PageListEntity<HeroDetailStrategyEntity> heroDetailStrategyEntityPageListEntity) {
                        handleResponse(heroDetailStrategyEntityPageListEntity);
                    }

                    private void handleResponse(PageListEntity<HeroDetailStrategyEntity> heroDetailStrategyEntityPageListEntity) {
                        // Called before the null check, so even a null response reaches
                        // loadCompleted; otherwise a null response changes nothing.
                        mPresenterView.loadCompleted();
                        if (heroDetailStrategyEntityPageListEntity != null) {
                            if (page == 1) {
                                dataList.clear();
                                items.clear();
                                // Example: a page-1 response whose list is null or has size 0
                                // makes items [EmptyItemEntity], so the adapter shows one
                                // placeholder row instead of a blank list.
                                if (heroDetailStrategyEntityPageListEntity.list == null
                                        || heroDetailStrategyEntityPageListEntity.list.size() == 0) {
                                    items.add(new EmptyItemEntity());
                                } else {
                                    items.addAll(heroDetailStrategyEntityPageListEntity.list);
                                }

                                // The whole items list is added as a single element, which makes
                                // dataList non-empty and moves later loads off the first-load
                                // path.
                                dataList.add(items);
                                mPresenterView.showNewListData(items);
                            } else {
                                List<DisplayItem> moreData = new ArrayList<>();
                                // A null list on a later page still calls showMoreData, with an
                                // empty list.
                                if (heroDetailStrategyEntityPageListEntity.list != null) {
                                    moreData.addAll(heroDetailStrategyEntityPageListEntity.list);
                                }
                                mPresenterView.showMoreData(moreData);
                            }
                            // For page 1 and for later pages alike, hasNext decides whether the
                            // load-more footer is shown or hidden.
                            if (heroDetailStrategyEntityPageListEntity.hasNext) {
                                mPresenterView.showLoadMoreView();
                            } else {
                                mPresenterView.hideLoadmoreView();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Passes true only while dataList is still empty, that is, before any
                        // page-1 response has been handled.
                        onLoadFailed(dataList.isEmpty(), code, msg);
                    }
                });
    }
}
