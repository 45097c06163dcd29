/*
 * Defines the link between the detail screen and its presenter: the view takes a loaded entity
 * through showDetail and gets loading and error display from SfLceStatusView, and the presenter is
 * typed to that view.
 */
package com.sj4399.gamehelper.wzry.app.ui.simulator.inscription.detail;

import com.sj4399.android.sword.uiframework.mvp.presenter.MvpPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfLceStatusView;
import com.sj4399.gamehelper.wzry.data.model.inscription.InscriptionDetailEntity;

public interface InscriptionDetailContract {

    interface IView extends SfLceStatusView {
        void showDetail(InscriptionDetailEntity inscriptionDetailEntity);
    }

    abstract class BasePresenter extends MvpPresenter<IView> {
    }
}
