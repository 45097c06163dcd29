/*
 * Defines the view callbacks the join-request presenter reports to, success or an error message,
 * and the presenter base bound to that view.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.request;

import com.sj4399.android.sword.uiframework.mvp.presenter.MvpPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfBaseView;

public interface TeamRequestContract {
    interface IView extends SfBaseView {
        void showRequestSuccess();

        void showRequestError(String message);
    }

    abstract class BasePresenter extends MvpPresenter<IView> {
    }
}
