/*
 * Pairs the praise list view, which receives lists of PraiseEntity, with an abstract refresh
 * presenter bound to that view, so that fragment and presenter share one contract.
 */
package com.sj4399.gamehelper.wzry.app.ui.message.praise;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.message.praise.PraiseEntity;

import java.util.List;

public interface ReceivedPraiseContract {

    interface IView extends SfListsView<List<PraiseEntity>> {
    }

    abstract class Presenter extends RefreshPresenter<ReceivedPraiseContract.IView> {
    }
}
