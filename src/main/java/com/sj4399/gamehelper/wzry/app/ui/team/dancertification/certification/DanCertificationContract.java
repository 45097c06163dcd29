/*
 * Defines the two sides of the certification screen. The view receives submit outcomes and a list
 * of example image strings. The presenter, bound to an IView, offers a submit call taking a dan
 * id, game account, nickname and image list, plus a loader for the examples.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.dancertification.certification;

import com.sj4399.android.sword.uiframework.mvp.presenter.MvpPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfBaseView;

import java.util.ArrayList;
import java.util.List;

public interface DanCertificationContract {

    interface IView extends SfBaseView {

        void showSubmitSuccess();

        void showSubmitError(String msg);

        void showExampleImage(ArrayList<String> examples);

    }

    abstract class BaseDanCertificationPresenter extends MvpPresenter<DanCertificationContract.IView> {
        abstract void submitCertification(String danId, String game_account, String game_name, List<String> images);
        abstract void loadExampleImages();
    }

}
