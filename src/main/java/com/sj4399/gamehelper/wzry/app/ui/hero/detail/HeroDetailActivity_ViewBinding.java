/*
 * Fills HeroDetailActivity's view fields from a root view and clears them again on unbind. The
 * constructor resolves each layout id with findRequiredViewAsType, which fails when a view is
 * absent or of another type; the quoted field names feed that failure message. unbind nulls the
 * same eighteen fields and then the stored target, so each binding instance can be cleared only
 * once. The type parameter lets the binding serve subclasses of the activity as well.
 */
package com.sj4399.gamehelper.wzry.app.ui.hero.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.DrawableCenterTextView;
import com.sj4399.gamehelper.wzry.app.widget.HeroAbilityView;

public class HeroDetailActivity_ViewBinding<T extends HeroDetailActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind. Null here marks the binding as already cleared.
   */
  protected T target;

  @UiThread
  public HeroDetailActivity_ViewBinding(T target, View source) {
    // Stored first so unbind can later reach the same activity.
    this.target = target;

    // Each id is looked up under source, which must be the inflated layout containing all eighteen
    // views.
    target.mHeroTopBackgroundView = Utils.findRequiredViewAsType(source, R.id.sdv_herodetail_top_background, "field 'mHeroTopBackgroundView'", SimpleDraweeView.class);
    target.heroNameTextView = Utils.findRequiredViewAsType(source, R.id.text_herodetail_top_hero_name, "field 'heroNameTextView'", TextView.class);
    target.heroJobTextView = Utils.findRequiredViewAsType(source, R.id.text_herodetail_top_hero_job, "field 'heroJobTextView'", TextView.class);
    target.tipsTextView = Utils.findRequiredViewAsType(source, R.id.text_herodetail_top_price_tips, "field 'tipsTextView'", TextView.class);
    target.goldTextView = Utils.findRequiredViewAsType(source, R.id.text_herodetail_top_price, "field 'goldTextView'", TextView.class);
    target.goldOrTextView = Utils.findRequiredViewAsType(source, R.id.text_herodetail_top_or, "field 'goldOrTextView'", TextView.class);
    target.diamondTextView = Utils.findRequiredViewAsType(source, R.id.text_herodetail_top_money, "field 'diamondTextView'", TextView.class);
    target.surivalView = Utils.findRequiredViewAsType(source, R.id.hav_herodetail_ability_survival, "field 'surivalView'", HeroAbilityView.class);
    target.damageView = Utils.findRequiredViewAsType(source, R.id.hav_herodetail_ability_damage, "field 'damageView'", HeroAbilityView.class);
    target.skillView = Utils.findRequiredViewAsType(source, R.id.hav_herodetail_ability_skill, "field 'skillView'", HeroAbilityView.class);
    target.difficultyView = Utils.findRequiredViewAsType(source, R.id.hav_herodetail_ability_difficulty, "field 'difficultyView'", HeroAbilityView.class);
    target.surivalValueTextView = Utils.findRequiredViewAsType(source, R.id.text_herodetail_ability_survival_value, "field 'surivalValueTextView'", TextView.class);
    target.damageValueTextView = Utils.findRequiredViewAsType(source, R.id.text_herodetail_ability_damage_value, "field 'damageValueTextView'", TextView.class);
    target.skillValueTextView = Utils.findRequiredViewAsType(source, R.id.text_herodetail_ability_skill_value, "field 'skillValueTextView'", TextView.class);
    target.difficultyValueTextView = Utils.findRequiredViewAsType(source, R.id.text_herodetail_ability_difficulty_value, "field 'difficultyValueTextView'", TextView.class);
    target.mGoToSkinBtn = Utils.findRequiredViewAsType(source, R.id.text_herodetail_top_skin_forward, "field 'mGoToSkinBtn'", DrawableCenterTextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.common_top_tabs, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.common_viewpager, "field 'mContentViewPager'", FixedViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the view fields lets the activity drop its view references once unbound.
    target.mHeroTopBackgroundView = null;
    target.heroNameTextView = null;
    target.heroJobTextView = null;
    target.tipsTextView = null;
    target.goldTextView = null;
    target.goldOrTextView = null;
    target.diamondTextView = null;
    target.surivalView = null;
    target.damageView = null;
    target.skillView = null;
    target.difficultyView = null;
    target.surivalValueTextView = null;
    target.damageValueTextView = null;
    target.skillValueTextView = null;
    target.difficultyValueTextView = null;
    target.mGoToSkinBtn = null;
    target.mTabLayout = null;
    target.mContentViewPager = null;

    // Cleared last, after every field is reset, which arms the check above.
    this.target = null;
  }
}
