/*
 * Pairs the activity center view, which only has to show the header slider, with a presenter base
 * typed to that view through MvpPresenter.
 */
package com.sj4399.gamehelper.wzry.app.ui.welfare.center;

import com.sj4399.android.sword.uiframework.mvp.presenter.MvpPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfBaseView;
import com.sj4399.gamehelper.wzry.data.model.SliderItemEntity;

import java.util.List;

public interface ActivityCenterContract {
    public interface IView extends SfBaseView {

        /**
         * 显示头部图片
         */
        void showHeaderSlider(List<SliderItemEntity> sliders);
    }

    public abstract class BasePresenter extends MvpPresenter<IView> {

        /**
         * Does nothing here; ActivityCenterPresenter overrides it with the network request for the
         * slider data.
         */
        public void loadData() {
        }
    }
}
