/*
 * Connects the eight annotated view fields of EquipmentSimulatorTopHeroView to views found by id
 * in a source view, and clears them again on unbind. The constructor looks each one up with
 * Utils.findRequiredViewAsType, which checks both presence and type and names the field in the
 * message when a lookup fails. unbind nulls every field and then the stored target, so it can run
 * only once.
 */
package com.sj4399.gamehelper.wzry.app.ui.simulator.equipment.simulate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.HeroAbilityView;

public class EquipmentSimulatorTopHeroView_ViewBinding<T extends EquipmentSimulatorTopHeroView> implements Unbinder {
  /**
   * Holds the bound object until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public EquipmentSimulatorTopHeroView_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeroIconView = Utils.findRequiredViewAsType(source, R.id.sdv_equipment_hero_icon, "field 'mHeroIconView'", SimpleDraweeView.class);
    target.mHeroNameTextView = Utils.findRequiredViewAsType(source, R.id.text_equipment_hero_name, "field 'mHeroNameTextView'", TextView.class);
    target.mHeroJobTextView = Utils.findRequiredViewAsType(source, R.id.text_equipment_hero_job, "field 'mHeroJobTextView'", TextView.class);
    target.mHeroChangeBtn = Utils.findRequiredViewAsType(source, R.id.text_equipment_hero_change, "field 'mHeroChangeBtn'", TextView.class);
    target.mHeroSurvivalView = Utils.findRequiredViewAsType(source, R.id.hav_equipment_ability_survival, "field 'mHeroSurvivalView'", HeroAbilityView.class);
    target.mHeroDamageView = Utils.findRequiredViewAsType(source, R.id.hav_equipment_ability_damage, "field 'mHeroDamageView'", HeroAbilityView.class);
    target.mHeroSkillView = Utils.findRequiredViewAsType(source, R.id.hav_equipment_ability_skill, "field 'mHeroSkillView'", HeroAbilityView.class);
    target.mHeroDifficultyView = Utils.findRequiredViewAsType(source, R.id.hav_equipment_ability_difficulty, "field 'mHeroDifficultyView'", HeroAbilityView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeroIconView = null;
    target.mHeroNameTextView = null;
    target.mHeroJobTextView = null;
    target.mHeroChangeBtn = null;
    target.mHeroSurvivalView = null;
    target.mHeroDamageView = null;
    target.mHeroSkillView = null;
    target.mHeroDifficultyView = null;

    // Cleared last, after the fields, so the double-unbind check above works.
    this.target = null;
  }
}
