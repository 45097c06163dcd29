/*
 * Sets out the strategy list screen: the view shows pages of news plus a row of hero job tabs, and
 * the refreshing presenter adds setFilter to narrow the list by job and hero.
 */
package com.sj4399.gamehelper.wzry.app.ui.home.strategy;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.NewsInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.SimpleHeroJobEntity;

import java.util.List;

public interface HomeStrategyContract {
    interface IView extends SfListsView<List<NewsInfoEntity>>{
        void showHeroJobsTab(List<SimpleHeroJobEntity> list);
    }
    abstract class HomeStrategyBasePresenter extends RefreshPresenter<IView> {
        abstract void setFilter(String jobId,String heroId);
    }
}
