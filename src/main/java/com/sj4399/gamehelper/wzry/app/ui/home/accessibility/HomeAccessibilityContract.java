/*
 * Pairs the accessibility screen's view, which shows or hides a delay in milliseconds, with a
 * presenter that starts the delay measurement.
 */
package com.sj4399.gamehelper.wzry.app.ui.home.accessibility;

import com.sj4399.android.sword.uiframework.mvp.presenter.MvpPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfLceStatusView;

public interface HomeAccessibilityContract {

    interface IView extends SfLceStatusView {

        void updateDelayTime(long ms);

        void hideDelayTime();
    }

    abstract class BasePresenter extends MvpPresenter<IView> {
        /**
         * Measures the network delay and hands it to the view.
         */
        public abstract void loadDelayTime();

    }

}
