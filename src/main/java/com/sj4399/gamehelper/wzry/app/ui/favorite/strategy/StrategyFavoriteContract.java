/*
 * Pairs a refreshing list presenter, extended with a call that cancels favorites, with a list view
 * that also exposes its host Activity. The presenter uses that Activity to show its progress
 * dialog while a cancel request runs.
 */
package com.sj4399.gamehelper.wzry.app.ui.favorite.strategy;

import android.app.Activity;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.favorite.FavoriteInfoEntity;

import java.util.List;

public interface StrategyFavoriteContract  {
    abstract class Presenter extends RefreshPresenter<IView>{
        /**
         * 取消收藏
         * @param ids 收藏的 ids用逗号隔开
         */
        protected abstract void cancelFavorite(String ids, String type, String action);
    }

    interface IView extends SfListsView<List<FavoriteInfoEntity.FavoriteEntity>> {
        Activity getCurrentActivity();
    }
}
