/*
 * Pairs a list view that receives pages of TreasureItemEntity with an abstract refreshable
 * presenter, which MyTreasurePresenter implements for the activity.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.treasure.mine;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.welfare.TreasureItemEntity;

import java.util.List;

public interface MyTreasureContract {

    interface IView extends SfListsView<List<TreasureItemEntity>> {
    }

    abstract class Presenter extends RefreshPresenter<MyTreasureContract.IView> {
    }
}
