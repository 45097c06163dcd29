/*
 * Pairs the profile-edit view with its presenter. The view shows and hides progress and reports
 * success or a failure message. The presenter offers one update call per editable field, taking
 * sex as an int and the rest as text.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.edit;

import com.sj4399.android.sword.uiframework.mvp.presenter.MvpPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfBaseView;

public interface PersonInfoEditContract {
    interface IView extends SfBaseView {
        void showProgressDialog();

        void dimissProgressDialog();

        void modifySuccess();

        void modifyFailed(String errorMsg);
    }

    abstract class Presenter extends MvpPresenter<IView> {
        public abstract void updateSex(int sex);

        public abstract void updateNickName(String name);

        public abstract void updateQQ(String qq);

        public abstract void updateSignature(String signature);
    }
}
