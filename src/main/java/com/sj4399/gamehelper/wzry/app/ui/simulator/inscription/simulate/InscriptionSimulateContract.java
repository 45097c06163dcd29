/*
 * Defines the MVP contract for the inscription simulator. IView is what the presenter drives: it
 * shows the filtered inscription list, shows the computed attributes and reacts to a finished
 * save. InscriptionSimulatePresenter declares the filtering, saving and attribute calculation that
 * the view calls into.
 */
package com.sj4399.gamehelper.wzry.app.ui.simulator.inscription.simulate;

import android.app.Activity;

import com.sj4399.android.sword.uiframework.mvp.presenter.MvpPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfLceStatusView;
import com.sj4399.gamehelper.wzry.data.model.business.AttributeListEntity;
import com.sj4399.gamehelper.wzry.data.model.business.InscriptionEntity;

import java.util.List;

public interface InscriptionSimulateContract {

    interface IView extends SfLceStatusView {

        void showInscriptionDatas(List<InscriptionEntity> data);

        void showAttributes(AttributeListEntity attributeListEntity);

        Activity getCurrentActivity();

        void makeInscriptionSaveSuccess();
    }

    abstract class InscriptionSimulatePresenter extends MvpPresenter<InscriptionSimulateContract.IView> {
        public abstract void filterInscriptions(int levelId, int colorId);

        /**
         * saveInscription and calculateAttributes are package-private, so only callers in this
         * package can reach them.
         */
        abstract void saveInscription(String inscriptionName, String inscriptions);

        abstract void calculateAttributes(List<InscriptionEntity> inscriptions);
    }
}
