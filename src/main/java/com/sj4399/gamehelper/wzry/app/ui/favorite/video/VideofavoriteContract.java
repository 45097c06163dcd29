/*
 * Ties the list view, which also exposes its host Activity for the delete progress dialog, to a
 * refresh presenter that adds removeFavorite with ids, type and category.
 */
package com.sj4399.gamehelper.wzry.app.ui.favorite.video;

import android.app.Activity;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.favorite.FavoriteInfoEntity;

import java.util.List;

/**
 * 个人收藏的contract
 */

public interface VideofavoriteContract {

    interface IView extends SfListsView<List<FavoriteInfoEntity.FavoriteEntity>> {
        /**
         * Supplies the Activity the presenter's progress dialog is attached to.
         */
        Activity getCurrentActivity();
    }

    public abstract class BaseFavoritePresenter extends RefreshPresenter<IView> {

        protected abstract void removeFavorite(String ids, String type, String category);

    }
}
