/*
 * Defines the view and presenter pair for the home hot tab: the presenter loads pages and pushes
 * news lists, broadcast texts, slider items and an optional game card to the view.
 */
package com.sj4399.gamehelper.wzry.app.ui.home.hot;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.GameInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.NavItemEntity;
import com.sj4399.gamehelper.wzry.data.model.NewsInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.SliderItemEntity;

import java.util.List;

public interface HomeHotContract {
    interface IView extends SfListsView<List<NewsInfoEntity>> {

        void showBroadCast(List<String> broadcasts);

        void showHeaderSlider(List<SliderItemEntity> sliders);

        void showHeaderNavigation(List<NavItemEntity> navigations);

        void showGameItem(GameInfoEntity gameInfo);
    }

    /**
     * Declares no members of its own; the refresh and paging behaviour comes from
     * RefreshPresenter.
     */
    abstract class Presenter extends RefreshPresenter<IView> {
    }
}
