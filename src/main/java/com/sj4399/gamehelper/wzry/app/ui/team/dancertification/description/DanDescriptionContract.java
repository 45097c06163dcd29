/*
 * Pairs a list view that receives one DanDescriptionIndexEntity with a refresh-style presenter.
 * Neither side adds methods beyond what SfListsView and RefreshPresenter declare.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.dancertification.description;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.dan.DanDescriptionIndexEntity;

public interface DanDescriptionContract {
    public interface IView extends SfListsView<DanDescriptionIndexEntity> {

    }

    public abstract class BaseDanDescriptionPresenter extends RefreshPresenter<IView> {


    }
}
