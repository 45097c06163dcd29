/*
 * Binds a SkinFundFragment's view fields to the views found by id under a root view, and later
 * releases them. The constructor fills every field through Utils.findRequiredViewAsType, which
 * throws if an id is absent or the view has a different type; the quoted field name goes into that
 * message. unbind nulls the same fields and then drops the target. So it pairs with exactly one
 * constructor call, and a second unbind throws. The target's fields are assigned directly, so they
 * cannot be private.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.skinfund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.gamehelper.wzry.R;

/**
 * T lets this binding serve SkinFundFragment or any subclass of it, with the fields still assigned
 * on the declared type.
 */
public class SkinFundFragment_ViewBinding<T extends SkinFundFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is the signal that the bindings are
   * already released.
   */
  protected T target;

  /**
   * Must run on the UI thread; source is the root view that contains every id listed below.
   */
  @UiThread
  public SkinFundFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Field names and layout ids do not always match (skinFundTitleText reads
    // fund_wuzetian_title_tv), so renaming an id in the layout means updating the matching line
    // here.
    target.skinFundTitleText = Utils.findRequiredViewAsType(source, R.id.fund_wuzetian_title_tv, "field 'skinFundTitleText'", TextView.class);
    target.luckDrawText = Utils.findRequiredViewAsType(source, R.id.fund_skin_luck_draw_text, "field 'luckDrawText'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.fund_wuzetian_progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.mProgressBarText = Utils.findRequiredViewAsType(source, R.id.fund_wuzetian_power_tv, "field 'mProgressBarText'", TextView.class);
    target.mSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.fund_sdv, "field 'mSimpleDraweeView'", SimpleDraweeView.class);
    target.fundHeadlineText = Utils.findRequiredViewAsType(source, R.id.fund_headline_text, "field 'fundHeadlineText'", TextView.class);
    target.fundDescriptionText = Utils.findRequiredViewAsType(source, R.id.fund_description_text, "field 'fundDescriptionText'", TextView.class);
    target.fundRankTitleText = Utils.findRequiredViewAsType(source, R.id.fund_rank_title_text, "field 'fundRankTitleText'", TextView.class);
    // fundRankDescriptionText is taken from the fund_rank_get_skin id, not from an id named after
    // the field.
    target.fundRankDescriptionText = Utils.findRequiredViewAsType(source, R.id.fund_rank_get_skin, "field 'fundRankDescriptionText'", TextView.class);
    target.fundRankRuleText = Utils.findRequiredViewAsType(source, R.id.fund_rank_rule_text, "field 'fundRankRuleText'", TextView.class);
    target.fundRankMoreText = Utils.findRequiredViewAsType(source, R.id.fund_wuzetian_watch_rank_tv, "field 'fundRankMoreText'", TextView.class);
    target.mUserLoginRlayout = Utils.findRequiredViewAsType(source, R.id.fund_user_login_rlayout, "field 'mUserLoginRlayout'", RelativeLayout.class);
    target.fundMyRankLayout = Utils.findRequiredViewAsType(source, R.id.fund_myrank_layout, "field 'fundMyRankLayout'", RelativeLayout.class);
    target.fundUserLoginText = Utils.findRequiredViewAsType(source, R.id.fund_user_login_tv, "field 'fundUserLoginText'", TextView.class);
    target.skinFundRankText = Utils.findRequiredViewAsType(source, R.id.fund_wuzetian_myrank_tv, "field 'skinFundRankText'", TextView.class);
    target.qqLlayout = Utils.findRequiredViewAsType(source, R.id.fund_skin_qq_llayout, "field 'qqLlayout'", LinearLayout.class);
    target.recordLlayout = Utils.findRequiredViewAsType(source, R.id.fund_skin_record_llayout, "field 'recordLlayout'", LinearLayout.class);
    // The three rank rows are bound in the order 1, 0, 2; each lookup is independent, so the order
    // has no effect.
    target.fundRankHeadIcon1 = Utils.findRequiredViewAsType(source, R.id.fund_item_rank_icon1, "field 'fundRankHeadIcon1'", SimpleDraweeView.class);
    target.fundItemRankName1 = Utils.findRequiredViewAsType(source, R.id.fund_item_rank_name1, "field 'fundItemRankName1'", TextView.class);
    target.fundItemRankIntegral1 = Utils.findRequiredViewAsType(source, R.id.fund_item_rank_integral1, "field 'fundItemRankIntegral1'", TextView.class);
    target.fundRankHeadIcon0 = Utils.findRequiredViewAsType(source, R.id.fund_item_rank_icon0, "field 'fundRankHeadIcon0'", SimpleDraweeView.class);
    target.fundItemRankName0 = Utils.findRequiredViewAsType(source, R.id.fund_item_rank_name0, "field 'fundItemRankName0'", TextView.class);
    target.fundItemRankIntegral0 = Utils.findRequiredViewAsType(source, R.id.fund_item_rank_integral0, "field 'fundItemRankIntegral0'", TextView.class);
    target.fundRankHeadIcon2 = Utils.findRequiredViewAsType(source, R.id.fund_item_rank_icon2, "field 'fundRankHeadIcon2'", SimpleDraweeView.class);
    target.fundItemRankName2 = Utils.findRequiredViewAsType(source, R.id.fund_item_rank_name2, "field 'fundItemRankName2'", TextView.class);
    target.fundItemRankIntegral2 = Utils.findRequiredViewAsType(source, R.id.fund_item_rank_integral2, "field 'fundItemRankIntegral2'", TextView.class);
    target.fundNoOpenCoverRlayout = Utils.findRequiredViewAsType(source, R.id.fund_no_open_cover_rlayout, "field 'fundNoOpenCoverRlayout'", RelativeLayout.class);
    target.skinBottomLlayout = Utils.findRequiredViewAsType(source, R.id.skin_bottom_llayout, "field 'skinBottomLlayout'", LinearLayout.class);
  }

  /**
   * An override of unbind must call this implementation, or the fields below stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise null fields on a released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping each reference keeps the fragment from holding views after its view hierarchy is
    // gone.
    target.skinFundTitleText = null;
    target.luckDrawText = null;
    target.mProgressBar = null;
    target.mProgressBarText = null;
    target.mSimpleDraweeView = null;
    target.fundHeadlineText = null;
    target.fundDescriptionText = null;
    target.fundRankTitleText = null;
    target.fundRankDescriptionText = null;
    target.fundRankRuleText = null;
    target.fundRankMoreText = null;
    target.mUserLoginRlayout = null;
    target.fundMyRankLayout = null;
    target.fundUserLoginText = null;
    target.skinFundRankText = null;
    target.qqLlayout = null;
    target.recordLlayout = null;
    target.fundRankHeadIcon1 = null;
    target.fundItemRankName1 = null;
    target.fundItemRankIntegral1 = null;
    target.fundRankHeadIcon0 = null;
    target.fundItemRankName0 = null;
    target.fundItemRankIntegral0 = null;
    target.fundRankHeadIcon2 = null;
    target.fundItemRankName2 = null;
    target.fundItemRankIntegral2 = null;
    target.fundNoOpenCoverRlayout = null;
    target.skinBottomLlayout = null;

    // Clearing the target is what makes any later unbind call hit the exception above.
    this.target = null;
  }
}
