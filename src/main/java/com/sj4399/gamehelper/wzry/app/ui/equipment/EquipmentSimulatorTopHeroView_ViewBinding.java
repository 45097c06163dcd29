/*
 * Connects the hero panel's eight view fields to their views by id, and can clear them again. The
 * constructor looks up each view under source and writes it into the target's package-private
 * fields. unbind nulls every field and then the target reference. Because of that, a second unbind
 * reaches the already-cleared check and throws.
 */
package com.sj4399.gamehelper.wzry.app.ui.equipment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.HeroAbilityView;

public class EquipmentSimulatorTopHeroView_ViewBinding<T extends EquipmentSimulatorTopHeroView>
    implements Unbinder {

  /**
   * Holds the object whose fields are filled. It becomes null after unbind, which is how a
   * repeated unbind is detected.
   */
  protected T target;

  public EquipmentSimulatorTopHeroView_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup fails if the id is missing or the view is not of the given class. The quoted
    // field name is used in that error message.
    target.mHeroIconView = Utils.findRequiredViewAsType(source, R.id.sdv_equipment_hero_icon,
        "field 'mHeroIconView'", SimpleDraweeView.class);
    target.mHeroNameTextView = Utils.findRequiredViewAsType(source,
        R.id.text_equipment_hero_name, "field 'mHeroNameTextView'", TextView.class);
    target.mHeroJobTextView = Utils.findRequiredViewAsType(source, R.id.text_equipment_hero_job,
        "field 'mHeroJobTextView'", TextView.class);
    target.mHeroChangeBtn = Utils.findRequiredViewAsType(source, R.id.text_equipment_hero_change,
        "field 'mHeroChangeBtn'", TextView.class);
    target.mHeroSurvivalView = Utils.findRequiredViewAsType(source,
        R.id.hav_equipment_ability_survival,
        "field 'mHeroSurvivalView'", HeroAbilityView.class);
    target.mHeroDamageView = Utils.findRequiredViewAsType(source,
        R.id.hav_equipment_ability_damage,
        "field 'mHeroDamageView'", HeroAbilityView.class);
    target.mHeroSkillView = Utils.findRequiredViewAsType(source,
        R.id.hav_equipment_ability_skill,
        "field 'mHeroSkillView'", HeroAbilityView.class);
    target.mHeroDifficultyView = Utils.findRequiredViewAsType(source,
        R.id.hav_equipment_ability_difficulty,
        "field 'mHeroDifficultyView'", HeroAbilityView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the check and the clearing below use the same reference.
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mHeroIconView = null;
    target.mHeroNameTextView = null;
    target.mHeroJobTextView = null;
    target.mHeroChangeBtn = null;
    target.mHeroSurvivalView = null;
    target.mHeroDamageView = null;
    target.mHeroSkillView = null;
    target.mHeroDifficultyView = null;

    // Cleared last, after the fields, so this object no longer holds the target.
    this.target = null;
  }
}
