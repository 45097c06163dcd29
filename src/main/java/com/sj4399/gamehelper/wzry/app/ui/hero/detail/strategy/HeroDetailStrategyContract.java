/*
 * Pairs the view and presenter types for a hero's strategy list: the view receives lists of
 * DisplayItem, and the presenter base is a refresh presenter over that view.
 */
package com.sj4399.gamehelper.wzry.app.ui.hero.detail.strategy;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

import java.util.List;

public interface HeroDetailStrategyContract {

    interface IView extends SfListsView<List<DisplayItem>> {
    }

    abstract class StrategyPresenterBase extends RefreshPresenter<IView> {
    }
}
