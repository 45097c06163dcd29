/*
 * Pairs a list view that shows pages of MyFollowEntity with a refreshing presenter that also
 * carries out follow or unfollow requests, given the target uid, an operation code and a row
 * position.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage.energy;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.myfollow.MyFollowEntity;

import java.util.List;

public interface EnergyListContract {

    interface IView extends SfListsView<List<MyFollowEntity>> {

    }

    abstract class EnergyPresenterBase extends RefreshPresenter<IView> {

        abstract void followUser(String uid, int operationType, int position);
    }
}
