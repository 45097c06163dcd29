/*
 * Looks up the skin detail screen's views inside a given root view and stores them in the target
 * activity's fields, then sets those fields back to null on unbind. The constructor has to run
 * with the inflated layout before the activity touches these fields. Unbind works only once,
 * because it drops the target reference and a second call throws.
 */
package com.sj4399.gamehelper.wzry.app.ui.skin.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.slider.indicator.CirclePagerIndicator;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.HeroAbilityView;

public class SkinDetailActivity_ViewBinding<T extends SkinDetailActivity> implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public SkinDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup uses butterknife's findRequiredViewAsType, which fails if the id is missing from
    // source or the view is not of the given class; the quoted text names the field in that
    // failure.
    target.mSkinImageViewPager = Utils.findRequiredViewAsType(source, R.id.fvp_hero_skin_detail_content, "field 'mSkinImageViewPager'", FixedViewPager.class);
    target.mAttributeTextView = Utils.findRequiredViewAsType(source, R.id.text_hero_skin_detail_attr, "field 'mAttributeTextView'", TextView.class);
    target.circlePageIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_hero_skin_detail_circle, "field 'circlePageIndicator'", CirclePagerIndicator.class);
    // The rule and exchange record ids start with btn_ but are bound as TextView, so those layout
    // views must be a TextView or a subclass of it.
    target.mRuleButton = Utils.findRequiredViewAsType(source, R.id.btn_hero_skin_detail_activity_rule, "field 'mRuleButton'", TextView.class);
    target.mExchangeRecord = Utils.findRequiredViewAsType(source, R.id.btn_hero_skin_detail_exchange_record, "field 'mExchangeRecord'", TextView.class);
    // Of all the bound views, only the lottery entry is cast to Button.
    target.mLotteryButton = Utils.findRequiredViewAsType(source, R.id.btn_hero_skin_detail_skin_lottery, "field 'mLotteryButton'", Button.class);
    target.llayoutHeroSkinDetail = Utils.findRequiredViewAsType(source, R.id.llayout_hero_skin_detail, "field 'llayoutHeroSkinDetail'", LinearLayout.class);
    target.textSkinCoinExchange = Utils.findRequiredViewAsType(source, R.id.text_skin_coin_exchange, "field 'textSkinCoinExchange'", TextView.class);
    target.textSkinDebrisExchange = Utils.findRequiredViewAsType(source, R.id.text_skin_debris_exchange, "field 'textSkinDebrisExchange'", TextView.class);
    target.mHeroSkinDebrisView = Utils.findRequiredViewAsType(source, R.id.hav_hero_skin_debris, "field 'mHeroSkinDebrisView'", HeroAbilityView.class);
    target.mHeroSkinCoinView = Utils.findRequiredViewAsType(source, R.id.hav_hero_skin_coin, "field 'mHeroSkinCoinView'", HeroAbilityView.class);
    target.textCoinDetailContent = Utils.findRequiredViewAsType(source, R.id.text_coin_detail_content, "field 'textCoinDetailContent'", TextView.class);
    target.textDebrisDetailContent = Utils.findRequiredViewAsType(source, R.id.text_skin_debris_detail_content, "field 'textDebrisDetailContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is nulled here, so a field added there must be added
    // here too, or the activity keeps that view after unbind.
    target.mSkinImageViewPager = null;
    target.mAttributeTextView = null;
    target.circlePageIndicator = null;
    target.mRuleButton = null;
    target.mExchangeRecord = null;
    target.mLotteryButton = null;
    target.llayoutHeroSkinDetail = null;
    target.textSkinCoinExchange = null;
    target.textSkinDebrisExchange = null;
    target.mHeroSkinDebrisView = null;
    target.mHeroSkinCoinView = null;
    target.textCoinDetailContent = null;
    target.textDebrisDetailContent = null;

    // Cleared last, so the null check above fails on any later call.
    this.target = null;
  }
}
