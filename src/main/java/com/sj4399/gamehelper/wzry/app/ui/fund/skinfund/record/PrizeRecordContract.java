/*
 * Defines the contract between the prize record screen and its presenter. The view shows paged
 * record lists and the outcome of a QQ submission, and the presenter refreshes pages and submits a
 * QQ number.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.skinfund.record;

import android.content.Context;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.fund.PrizeRecordEntity;

import java.util.List;

public interface PrizeRecordContract {
    interface IView extends SfListsView<List<PrizeRecordEntity>> {
      void showSubmitQqSuccess(String qq);
      void showSubmitQqFail(String msg);
    }

    abstract class PresenterBase extends RefreshPresenter<IView>{
      abstract void submitQq(String qq ,Context context);
    }
}
