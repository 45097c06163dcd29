/*
 * Fills the top hero panel of the equipment simulator: an icon, name, job text and four ability
 * bars, plus a picker for choosing a hero. The constructor binds the views first, then creates the
 * HeroPicker and attaches listeners, so the click handlers always find bound views. Tapping the
 * icon or the change button opens the picker, and any non-null pick goes through showHero.
 * showHero stores the selection that getHeroId reports, and setHeroInfo and clearHero also move
 * the panel between its states.
 */
package com.sj4399.gamehelper.wzry.app.ui.equipment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.HeroAbilityView;
import com.sj4399.gamehelper.wzry.app.widget.picker.OnItemClickListener;
import com.sj4399.gamehelper.wzry.app.widget.picker.popup.hero.HeroPicker;
import com.sj4399.gamehelper.wzry.data.model.business.HeroEntity;
import com.sj4399.gamehelper.wzry.utils.ClickUtils;
import com.sj4399.gamehelper.wzry.utils.ResourceUtils;

import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class EquipmentSimulatorTopHeroView {

  /**
   * Set only by the two-argument constructor and passed unchanged to the analytics call, so it
   * stays null when the one-argument constructor is used.
   */
  private Context context;

  @BindView(R.id.sdv_equipment_hero_icon)
  SimpleDraweeView mHeroIconView;
  @BindView(R.id.text_equipment_hero_name)
  TextView mHeroNameTextView;
  @BindView(R.id.text_equipment_hero_job)
  TextView mHeroJobTextView;
  @BindView(R.id.text_equipment_hero_change)
  TextView mHeroChangeBtn;

  @BindView(R.id.hav_equipment_ability_survival)
  HeroAbilityView mHeroSurvivalView;
  @BindView(R.id.hav_equipment_ability_damage)
  HeroAbilityView mHeroDamageView;
  @BindView(R.id.hav_equipment_ability_skill)
  HeroAbilityView mHeroSkillView;
  @BindView(R.id.hav_equipment_ability_difficulty)
  HeroAbilityView mHeroDifficultyView;

  private HeroPicker heroPicker;
  private HeroEntity hero;

  public EquipmentSimulatorTopHeroView(View itemView) {
    ButterKnife.bind(this, itemView);
    heroPicker = new HeroPicker(itemView);
    bindListeners();
  }

  public EquipmentSimulatorTopHeroView(View itemView, Context context) {
    ButterKnife.bind(this, itemView);
    heroPicker = new HeroPicker(itemView);
    this.context = context;
    bindListeners();
  }

  private void bindListeners() {
    // Only the icon tap records the analytics event. Both taps then open the same picker.
    ClickUtils.setOnClick(mHeroIconView, new Action1() {
      @Override
      public void call(Object o) {
        AnalyticsManager.getInstance().trackEquipmentSimulatorSelectorHero(context);
        heroPicker.show();
      }
    });
    ClickUtils.setOnClick(mHeroChangeBtn, new Action1() {
      @Override
      public void call(Object o) {
        heroPicker.show();
      }
    });
    heroPicker.setOnItemClickListener(new OnItemClickListener<HeroEntity>() {
      @Override
      public void onItemClick(View view, HeroEntity data, int pos) {
        // A null pick is ignored, so the current hero and getHeroId stay unchanged.
        if (data != null) {
          showHero(data);
        }
      }
    });
  }

  /**
   * Returns "0" when no hero is set, for example at first or after clearHero; otherwise the
   * numeric id as text, such as 105 becoming "105".
   */
  public String getHeroId() {
    return hero != null ? String.valueOf(hero.id) : "0";
  }

  /**
   * The hero is shown only when both name and jobNames are non-empty. Whether or not it is shown,
   * the panel is always locked afterwards. hero must be non-null because its fields are read at
   * once.
   */
  public void setHeroInfo(HeroEntity hero) {
    if (StringUtils.isNotEmpty(hero.name) && StringUtils.isNotEmpty(hero.jobNames)) {
      showHero(hero);
    }
    // This must come after showHero, which makes the button visible again; reversing the two would
    // leave it on screen.
    mHeroChangeBtn.setVisibility(View.GONE);
    mHeroChangeBtn.setClickable(false);
    mHeroIconView.setClickable(false);
  }


  /**
   * The map goes to the picker as given. The string keys group the lists of heroes.
   */
  public void setHeroes(Map<String, List<HeroEntity>> orderedHeroes) {
    heroPicker.setData(orderedHeroes);
  }


  /**
   * Dropping the stored hero first makes getHeroId return "0" again. The same -1.0F value is then
   * given to all four ability views.
   */
  public void clearHero() {
    this.hero = null;
    mHeroNameTextView.setText(
        ResourceUtils.getString(R.string.not_choose_hero));
    mHeroJobTextView.setText(R.string.none);
    mHeroSurvivalView.setProgress(-1.0F);
    mHeroDamageView.setProgress(-1.0F);
    mHeroSkillView.setProgress(-1.0F);
    mHeroDifficultyView.setProgress(-1.0F);
    FrescoHelper.loadImage(mHeroIconView, (String) null);
  }

  /**
   * Stores the hero before drawing, so getHeroId matches what is on screen.
   */
  public void showHero(HeroEntity mHero) {
    this.hero = mHero;
    FrescoHelper.loadImage(mHeroIconView,
        mHero.icon);
    mHeroNameTextView.setText(mHero.name);
    mHeroJobTextView.setText(mHero.jobNames);
    mHeroSurvivalView.setProgress(mHero.live);
    mHeroDamageView.setProgress(mHero.hurt);
    mHeroSkillView.setProgress(mHero.skill);
    mHeroDifficultyView.setProgress(mHero.difficulty);
    mHeroChangeBtn.setVisibility(View.VISIBLE);
  }

}
