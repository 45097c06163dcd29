/*
 * Declares the contract between the equipment simulator screen and its presenter: what the view
 * must display, and the save action the presenter supplies.
 */
package com.sj4399.gamehelper.wzry.app.ui.simulator.equipment.simulate;

import android.app.Activity;

import com.sj4399.android.sword.uiframework.mvp.presenter.MvpPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfLceStatusView;
import com.sj4399.gamehelper.wzry.data.model.business.BaseAttribute;
import com.sj4399.gamehelper.wzry.data.model.business.EquipmentEntity;
import com.sj4399.gamehelper.wzry.data.model.business.HeroEntity;

import java.util.List;
import java.util.Map;

/**
 * 装备模拟器
 */
public interface EquipmentSimulatorContract {

  /**
   * Extends SfLceStatusView with the simulator's hero menu, attribute list, equipment tabs and a
   * save callback.
   */
  interface IView extends SfLceStatusView {
    Activity getCurrentActivity();

    void showHeroMenu(Map<String, List<HeroEntity>> heroesByJob);

    void showAttrs(List<BaseAttribute> attrs);

    void showEquipmentTabs(Map<String, List<EquipmentEntity>> equipmentsByType);

    void saveSuccess();
  }

  abstract class EquipmentSimulatorPresenter extends MvpPresenter<IView> {
    /**
     * Package-private, so only classes in this package can call or implement it.
     */
    abstract void saveEquipment2(String heroID, String equipmentIDs, String attr);
  }
}
