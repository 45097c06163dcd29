/*
 * Declares the two sides of the equipment simulation list screen: a list view that can also hand
 * out its activity, and a refresh presenter that can also delete entries.
 */
package com.sj4399.gamehelper.wzry.app.ui.simulator.equipment;

import android.app.Activity;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.EquipmentSimulateListEntity;

import java.util.List;

public interface EquipmentSimulateListContract {

    interface IView extends SfListsView<List<EquipmentSimulateListEntity>> {
        Activity getCurrentActivity();
    }

    abstract class Presenter extends RefreshPresenter<IView> {

        /**
         * Takes the selected entry ids joined by commas, as the fragment builds them.
         */
        abstract void deleteEquipments2(String aids);
    }
}
