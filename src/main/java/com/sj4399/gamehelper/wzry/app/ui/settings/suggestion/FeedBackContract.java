/*
 * Pairs the feedback screen with its presenter: the view supplies the current activity and
 * receives success or failure, and the presenter submits a contact with a feedback text.
 */
package com.sj4399.gamehelper.wzry.app.ui.settings.suggestion;

import android.app.Activity;

import com.sj4399.android.sword.uiframework.mvp.presenter.MvpPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfLceStatusView;

public interface FeedBackContract {
    interface IView extends SfLceStatusView {
        Activity getCurrentActivity();

        void feedBackSuccess();

        void feedBackFail();
    }

    abstract class FeedBackPresenter extends MvpPresenter<IView> {

        abstract void submitFeedback2(String name, String suggestion);

    }
}
