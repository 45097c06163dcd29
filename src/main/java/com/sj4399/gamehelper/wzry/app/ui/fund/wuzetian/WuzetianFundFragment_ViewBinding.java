/*
 * Binds the fund fragment's views to its fields and clears them again, using Butter Knife's
 * helpers. The constructor looks up each id under the given source view and stores the result in
 * the matching field of the target. Any id that is missing, or a view of the wrong class, makes
 * the lookup throw, so construction needs a fully inflated layout. unbind nulls every field it
 * set, so the fragment stops holding views. Construction must happen before unbind, and unbind may
 * run only once.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.wuzetian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.gamehelper.wzry.R;

/**
 * T is any WuzetianFundFragment subtype, so a subclass of the fragment can share this binding
 * while its fields keep their declared types.
 */
public class WuzetianFundFragment_ViewBinding<T extends WuzetianFundFragment>
    implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null value marks a binding that has
   * already been cleared.
   */
  protected T target;

  /**
   * Expects source to be the root of the fragment's inflated layout. Each field is assigned in
   * turn, so if one lookup throws, the fields before it stay set and the ones after it stay unset.
   */
  @UiThread public WuzetianFundFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when the lookup fails.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.fund_wuzetian_title_tv, "field 'mTitleTv'", TextView.class);
    target.mTopItemFundTipsTv = Utils.findRequiredViewAsType(source, R.id.fund_wuzetian_item0_title, "field 'mTopItemFundTipsTv'", TextView.class);
    target.mLotteryDateTv = Utils.findRequiredViewAsType(source, R.id.fund_wuzetian_lottery_date_tv, "field 'mLotteryDateTv'", TextView.class);
    target.mPeriodImg = Utils.findRequiredViewAsType(source, R.id.fund_wuzetian_period_icon_img, "field 'mPeriodImg'", SimpleDraweeView.class);
    // The divider is fetched as a plain View, so no cast check is made for it.
    target.mTopItemDividerV = Utils.findRequiredView(source, R.id.fund_wuzetian_top_item0_driver, "field 'mTopItemDividerV'");
    target.mFundTv = Utils.findRequiredViewAsType(source, R.id.fund_wuzetian_fund_tv, "field 'mFundTv'", TextView.class);
    target.mPowerTv = Utils.findRequiredViewAsType(source, R.id.fund_wuzetian_power_tv, "field 'mPowerTv'", TextView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.fund_wuzetian_progressbar, "field 'mProgressbar'", ProgressBar.class);
    target.mMyRankTv = Utils.findRequiredViewAsType(source, R.id.fund_wuzetian_myrank_tv, "field 'mMyRankTv'", TextView.class);
    target.mMyScoreTv = Utils.findRequiredViewAsType(source, R.id.fund_wuzetian_my_score_tv, "field 'mMyScoreTv'", TextView.class);
    target.mWatchRankTv = Utils.findRequiredViewAsType(source, R.id.fund_wuzetian_watch_rank_tv, "field 'mWatchRankTv'", TextView.class);
    target.mRuleTv = Utils.findRequiredViewAsType(source, R.id.fund_wuzetian_rule_tv, "field 'mRuleTv'", TextView.class);
    target.mDetailsTv = Utils.findRequiredViewAsType(source, R.id.fund_wuzetian_details_tv, "field 'mDetailsTv'", TextView.class);
    target.mQCoinsTv = Utils.findRequiredViewAsType(source, R.id.fund_wuzetian_exchange_q_tv, "field 'mQCoinsTv'", TextView.class);
    target.mTaskTv = Utils.findRequiredViewAsType(source, R.id.fund_wuzetian_task_tv, "field 'mTaskTv'", TextView.class);
    target.mInviteTv = Utils.findRequiredViewAsType(source, R.id.fund_wuzetian_invite_friends, "field 'mInviteTv'", TextView.class);
    target.mScoreRl = Utils.findRequiredViewAsType(source, R.id.fund_wuzetian_my_score_content, "field 'mScoreRl'", RelativeLayout.class);
    // Three rank rows, numbered 0 to 2, each bind an icon, a name and an integral text.
    target.fundRankHeadIcon0 = Utils.findRequiredViewAsType(source, R.id.fund_item_rank_icon0, "field 'fundRankHeadIcon0'", SimpleDraweeView.class);
    target.fundItemRankName0 = Utils.findRequiredViewAsType(source, R.id.fund_item_rank_name0, "field 'fundItemRankName0'", TextView.class);
    target.fundItemRankIntegral0 = Utils.findRequiredViewAsType(source, R.id.fund_item_rank_integral0, "field 'fundItemRankIntegral0'", TextView.class);
    target.fundRankHeadIcon1 = Utils.findRequiredViewAsType(source, R.id.fund_item_rank_icon1, "field 'fundRankHeadIcon1'", SimpleDraweeView.class);
    target.fundItemRankName1 = Utils.findRequiredViewAsType(source, R.id.fund_item_rank_name1, "field 'fundItemRankName1'", TextView.class);
    target.fundItemRankIntegral1 = Utils.findRequiredViewAsType(source, R.id.fund_item_rank_integral1, "field 'fundItemRankIntegral1'", TextView.class);
    target.fundRankHeadIcon2 = Utils.findRequiredViewAsType(source, R.id.fund_item_rank_icon2, "field 'fundRankHeadIcon2'", SimpleDraweeView.class);
    target.fundItemRankName2 = Utils.findRequiredViewAsType(source, R.id.fund_item_rank_name2, "field 'fundItemRankName2'", TextView.class);
    target.fundItemRankIntegral2 = Utils.findRequiredViewAsType(source, R.id.fund_item_rank_integral2, "field 'fundItemRankIntegral2'", TextView.class);
    // Bound like the other fields, so the layout must contain this cover even when it is not
    // shown.
    target.fundNoOpenCoverRlayout = Utils.findRequiredViewAsType(source, R.id.fund_no_open_cover_rlayout, "field 'fundNoOpenCoverRlayout'", RelativeLayout.class);
  }

  /**
   * Sets every field assigned in the constructor back to null, so the fragment keeps no references
   * to views once its layout is gone.
   */
  @Override @CallSuper public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTv = null;
    target.mTopItemFundTipsTv = null;
    target.mLotteryDateTv = null;
    target.mPeriodImg = null;
    target.mTopItemDividerV = null;
    target.mFundTv = null;
    target.mPowerTv = null;
    target.mProgressbar = null;
    target.mMyRankTv = null;
    target.mMyScoreTv = null;
    target.mWatchRankTv = null;
    target.mRuleTv = null;
    target.mDetailsTv = null;
    target.mQCoinsTv = null;
    target.mTaskTv = null;
    target.mInviteTv = null;
    target.mScoreRl = null;
    target.fundRankHeadIcon0 = null;
    target.fundItemRankName0 = null;
    target.fundItemRankIntegral0 = null;
    target.fundRankHeadIcon1 = null;
    target.fundItemRankName1 = null;
    target.fundItemRankIntegral1 = null;
    target.fundRankHeadIcon2 = null;
    target.fundItemRankName2 = null;
    target.fundItemRankIntegral2 = null;
    target.fundNoOpenCoverRlayout = null;

    // Cleared last, so the already-cleared check above only passes once.
    this.target = null;
  }
}
