/*
 * Pairs the inscription simulation list view with a refreshable presenter. The view adds access to
 * its Activity, which the delete dialog uses, and the presenter adds batch deletion by a
 * comma-separated id string.
 */
package com.sj4399.gamehelper.wzry.app.ui.simulator.inscription;

import android.app.Activity;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.InscriptionSimulateListEntity;

import java.util.List;

public interface InscriptionSimulateListContract {
        interface IView extends SfListsView<List<InscriptionSimulateListEntity>> {
            Activity getCurrentActivity();
        }

        abstract class Presenter extends RefreshPresenter<IView> {
            abstract void deleteInscriptions(String inscriptionIds);
        }
    }
