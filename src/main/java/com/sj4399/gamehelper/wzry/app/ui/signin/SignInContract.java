/*
 * Defines the sign-in screen contract. The view is a list of DisplayItem plus callbacks for the
 * header data and for a successful sign-in, and the refresh-capable presenter loads that data and
 * submits the sign-in.
 */
package com.sj4399.gamehelper.wzry.app.ui.signin;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.sign.SignInEntity;
import com.sj4399.gamehelper.wzry.data.model.sign.UserSignInEntity;

import java.util.List;

public interface SignInContract {
    interface IView extends SfListsView<List<DisplayItem>> {
        void showHeaderView(SignInEntity entity);

        void showSignInSuccess(UserSignInEntity entity);

    }

    abstract class SignInPresenter extends RefreshPresenter<IView> {

        abstract void loadSignInData();

        abstract void submitSignIn();


    }
}
