package com.sj4399.gamehelper.wzry.app.ui.splash;

import com.sj4399.android.sword.uiframework.mvp.presenter.MvpPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfBaseView;

/**
 * Pairs the splash view with its presenter base type.
 */
public interface SplashContract {

    interface IView extends SfBaseView {

    }

    abstract class SplashPresenterBase extends MvpPresenter<IView> {

        /**
         * Fetches the splash entry and caches it with its image for the next launch.
         */
        public abstract void loadSplashData();
    }

}
