/*
 * Pairs the skin list presenter with its view, which extends SfLceStatusView by one callback that
 * receives hero lists grouped under string keys.
 */
package com.sj4399.gamehelper.wzry.app.ui.skin.list;

import com.sj4399.android.sword.uiframework.mvp.presenter.MvpPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfLceStatusView;
import com.sj4399.gamehelper.wzry.data.model.skin.SkinHeroEntity;

import java.util.List;
import java.util.Map;

public interface SkinListContract {
    abstract class SkinListPresenter extends MvpPresenter<IView> {
    }

    interface IView extends SfLceStatusView {
        void showJobSKinTabs(Map<String,List<SkinHeroEntity>> datas);
    }
}
