/*
 * Ties the video category list screen to its presenter: the view takes lists of
 * VideoCategoryInfoEntity, and the presenter base fixes RefreshPresenter to that view type.
 */
package com.sj4399.gamehelper.wzry.app.ui.videocategory;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.videocategory.VideoCategoryInfoEntity;

import java.util.List;

public interface VideoCategoryContract {
    interface IView extends SfListsView<List<VideoCategoryInfoEntity>> {

    }

    abstract class VideoCategoryBasePresenter extends RefreshPresenter<IView>{

    }
}
