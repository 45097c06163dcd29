/*
 * Pairs a base presenter bound to IView with a view contract that adds showData to the loading,
 * content and error status view.
 */
package com.sj4399.gamehelper.wzry.app.ui.hero.detail;

import com.sj4399.android.sword.uiframework.mvp.presenter.MvpPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfLceStatusView;
import com.sj4399.gamehelper.wzry.data.model.herodetail.HeroDetailEntity;

public interface HeroDetailContract {
    abstract class HeroDetailBasePresenter extends MvpPresenter<IView> {
    }

    interface IView extends SfLceStatusView {
        void showData(HeroDetailEntity heroDetailEntity);
    }
}
