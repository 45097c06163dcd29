/*
 * Defines the contract between the home video screen and its presenter: the view takes paged video
 * lists plus a header built from slides, sections and categories, and the presenter is a
 * refresh-capable base bound to that view.
 */
package com.sj4399.gamehelper.wzry.app.ui.video;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.CategoryEntity;
import com.sj4399.gamehelper.wzry.data.model.SectionsEntity;
import com.sj4399.gamehelper.wzry.data.model.SliderItemEntity;
import com.sj4399.gamehelper.wzry.data.model.VideosEntity;

import java.util.List;

public interface HomeVideoContract {

    interface IView extends SfListsView<List<VideosEntity>> {
        void showHeaderModule(List<SliderItemEntity> slides, List<SectionsEntity> sections, List<CategoryEntity> categories);
    }

    abstract class VideoPresenter extends RefreshPresenter<IView> {
    }
}
