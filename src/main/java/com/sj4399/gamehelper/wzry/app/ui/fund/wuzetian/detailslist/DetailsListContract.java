/*
 * Declares the details list contract: a list view that takes lists of FundNoticeEntity, and a
 * refreshing presenter bound to that view.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.wuzetian.detailslist;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.fund.FundNoticeEntity;

import java.util.List;

public interface DetailsListContract {

    interface IView extends SfListsView<List<FundNoticeEntity>> {
    }

    abstract class DetailsListBasePresenter extends RefreshPresenter<IView> {
    }
}
