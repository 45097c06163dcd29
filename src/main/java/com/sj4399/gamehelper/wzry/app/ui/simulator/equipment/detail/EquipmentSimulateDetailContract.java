/*
 * Pairs a view and a presenter for the equipment simulation detail screen. The view receives the
 * hero, equipment list, attributes and detail record, and inherits from SfLceStatusView the
 * showLoading, hideLoading and showError calls the presenter makes.
 */
package com.sj4399.gamehelper.wzry.app.ui.simulator.equipment.detail;

import com.sj4399.android.sword.uiframework.mvp.presenter.MvpPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfLceStatusView;
import com.sj4399.gamehelper.wzry.data.model.business.EquipmentEntity;
import com.sj4399.gamehelper.wzry.data.model.business.EquipmentGroupEntity;
import com.sj4399.gamehelper.wzry.data.model.business.HeroEntity;
import com.sj4399.gamehelper.wzry.data.model.business.KeyValueEntity;

import java.util.List;

public interface EquipmentSimulateDetailContract {
    interface IView extends SfLceStatusView {
        void showTopHero(HeroEntity hero);
        void showEquipments(List<EquipmentEntity> equipments);
        void showAttrs(List<KeyValueEntity> attrs);
        void showDetail(EquipmentGroupEntity  detail);
    }

    /**
     * Kept empty, so the activity depends only on this type while EquipmentSimulateDetailPresenter
     * supplies refresh.
     */
    abstract class Presenter extends MvpPresenter<IView> {
    }
}
