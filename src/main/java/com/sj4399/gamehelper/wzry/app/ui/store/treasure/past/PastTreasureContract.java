/*
 * Connects the past treasure screen to its presenter. The view takes lists of
 * PastTreasureGoodsEntity, and the abstract presenter base adds nothing to RefreshPresenter, which
 * leaves loadData to PastTreasurePresenter.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.treasure.past;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.welfare.PastTreasureGoodsEntity;

import java.util.List;

public interface PastTreasureContract {

    interface IView extends SfListsView<List<PastTreasureGoodsEntity>> {

    }

    abstract class PastTreasureBasePresenter extends RefreshPresenter<IView> {

    }
}
