/*
 * Pairs the hero list view, which also receives job names for the filter menu, with a refresh
 * presenter that can switch the shown heroes by job name.
 */
package com.sj4399.gamehelper.wzry.app.ui.hero.list;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.hero.HeroTagInfoEntity;

import java.util.List;

public interface HeroListContract {
    interface IView extends SfListsView<List<HeroTagInfoEntity>> {
        /**
         * 展示标签数据
         */
        void showTagGroup(List<String> data);
    }

    abstract class HeroListPresenterBase extends RefreshPresenter<IView> {
        /**
         * 按照英雄职业筛选
         */
        public abstract void filterByJob(String job);
    }
}
