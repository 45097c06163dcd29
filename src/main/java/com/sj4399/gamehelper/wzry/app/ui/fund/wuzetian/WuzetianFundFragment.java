/*
 * Shows the home screen of one fund: a title with its period number, a power progress bar, the
 * user's fund, score and rank, the top three entries of the ranking, and buttons into related
 * screens. Data arrives through the presenter's loadData, which calls showData. showData either
 * covers the screen when the status is not "1" or fills every view in initData. The first load
 * happens when the fragment first becomes visible. Later reloads come from error retry and from
 * RxEventBus events, some of which reload only once per fragment instance. The last seen period is
 * kept in FundLotteryPreference, so a change of period can raise a dialog and a red dot in the
 * host FundActivity.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.wuzetian;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mzule.activityrouter.router.Routers;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.MvpFragment;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.event.AmountHolder;
import com.sj4399.gamehelper.wzry.event.CodeTitle;
import com.sj4399.gamehelper.wzry.event.FloatHolder;
import com.sj4399.gamehelper.wzry.event.IndexedValues;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.router.DataConfig;
import com.sj4399.gamehelper.wzry.app.ui.fund.FundActivity;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.wzry.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.wzry.data.preferences.FundLotteryPreference;
import com.sj4399.gamehelper.wzry.data.model.fund.FundHomeEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.FundRankingListEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.utils.AppUtils;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;
import com.sj4399.gamehelper.wzry.utils.ShareUtils;

import java.util.List;

import rx.functions.Action1;

public class WuzetianFundFragment extends MvpFragment<WuzetianFundContract.WuzetianFundPresenter>
        implements WuzetianFundContract.IView {

    @BindView(R.id.fund_wuzetian_progressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.fund_wuzetian_period_icon_img)
    SimpleDraweeView mPeriodImg;
    @BindView(R.id.fund_wuzetian_title_tv)
    TextView mTitleTv;
    @BindView(R.id.fund_wuzetian_power_tv)
    TextView mPowerTv;
    @BindView(R.id.fund_wuzetian_lottery_date_tv)
    TextView mLotteryDateTv;
    @BindView(R.id.fund_wuzetian_item0_title)
    TextView mTopItemFundTipsTv;
    @BindView(R.id.fund_wuzetian_top_item0_driver)
    View mTopItemDividerV;
    @BindView(R.id.fund_wuzetian_fund_tv)
    TextView mFundTv;
    @BindView(R.id.fund_wuzetian_details_tv)
    TextView mDetailsTv;
    @BindView(R.id.fund_wuzetian_my_score_content)
    RelativeLayout mScoreRl;
    @BindView(R.id.fund_wuzetian_my_score_tv)
    TextView mMyScoreTv;
    @BindView(R.id.fund_wuzetian_myrank_tv)
    TextView mMyRankTv;
    @BindView(R.id.fund_wuzetian_rule_tv)
    TextView mRuleTv;
    @BindView(R.id.fund_wuzetian_watch_rank_tv)
    TextView mWatchRankTv;
    @BindView(R.id.fund_item_rank_icon1)
    SimpleDraweeView fundRankHeadIcon1;
    @BindView(R.id.fund_item_rank_name1)
    TextView fundItemRankName1;
    @BindView(R.id.fund_item_rank_integral1)
    TextView fundItemRankIntegral1;
    @BindView(R.id.fund_item_rank_icon0)
    SimpleDraweeView fundRankHeadIcon0;
    @BindView(R.id.fund_item_rank_name0)
    TextView fundItemRankName0;
    @BindView(R.id.fund_item_rank_integral0)
    TextView fundItemRankIntegral0;
    @BindView(R.id.fund_item_rank_name2)
    TextView fundItemRankName2;
    @BindView(R.id.fund_item_rank_integral2)
    TextView fundItemRankIntegral2;
    @BindView(R.id.fund_item_rank_icon2)
    SimpleDraweeView fundRankHeadIcon2;
    @BindView(R.id.fund_wuzetian_exchange_q_tv)
    TextView mQCoinsTv;
    @BindView(R.id.fund_wuzetian_task_tv)
    TextView mTaskTv;
    @BindView(R.id.fund_wuzetian_invite_friends)
    TextView mInviteTv;
    @BindView(R.id.fund_no_open_cover_rlayout)
    RelativeLayout fundNoOpenCoverRlayout;

    /**
     * Created lazily and cached by createPresenter; onRefresh does nothing while it is still null.
     */
    private WuzetianFundPresenter mPresenter;
    /**
     * Set the first time a CodeTitle event with size 1 arrives and never reset, so that event
     * reloads at most once per fragment instance.
     */
    private boolean isFirstDoFollowTask;
    /**
     * The same one-shot guard for IndexedValues.IndexedItem events: the first such event reloads
     * and later ones are ignored.
     */
    private boolean isFirstDoPraiseTask;

    /**
     * No arguments are set here, so getBundleExtras has nothing to read.
     */
    public static WuzetianFundFragment newInstance() {
        WuzetianFundFragment fragment = new WuzetianFundFragment();
        return fragment;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_fragment_wuzetian_fund;
    }

    /**
     * Returns the same instance on every call, so the presenter the framework attaches is the one
     * onRefresh later calls.
     */
    @Override
    protected WuzetianFundContract.WuzetianFundPresenter createPresenter() {
        if (mPresenter == null) {
            mPresenter = new WuzetianFundPresenter();
        }
        return mPresenter;
    }

    /**
     * The loading view is looked up in the host Activity's layout rather than in the fragment's
     * own layout, so mContext must be an Activity whose layout holds that id.
     */
    @Override
    protected View getLoadingTargetView() {
        return ButterKnife.findById((Activity) mContext, R.id.fund_wuzetian_index_loading);
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    /**
     * The first data load happens here, when the fragment first becomes visible; onLazyLoadData is
     * left empty so the load is not repeated there.
     */
    @Override
    protected void onFirstUserVisible() {
        onRefresh();
    }

    @Override
    protected void onLazyLoadData() {
    }

    @Override
    protected void onRxEventSubscriber() {
        // Each of the four subscriptions is bound to lifecycleSubject until DESTROY, so no handler
        // touches views after the fragment is destroyed.
        RxEventBus.getInstance().observe(FloatHolder.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        onFloatEvent((FloatHolder) event);
                    }

                    public void onFloatEvent(FloatHolder floatHolder) {
                        if (floatHolder != null) {
                            // Updates only the fund amount text in place, with no reload; a null
                            // holder leaves the text unchanged.
                            mFundTv.setText(floatHolder.value + "元");
                        }
                    }
                });

        RxEventBus.getInstance().observe(AmountHolder.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        onAmountEvent((AmountHolder) event);
                    }

                    public void onAmountEvent(AmountHolder amountHolder) {
                        // Reloads only when the amount equals the fourth entry of
                        // DataConfig.IdList.ids; any other amount is ignored.
                        if (DataConfig.IdList.ids.get(3).intValue() == amountHolder.amount) {
                            onRefresh();
                        }
                    }
                });

        RxEventBus.getInstance().observe(CodeTitle.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        onCodeTitleEvent((CodeTitle) event);
                    }

                    public void onCodeTitleEvent(CodeTitle codeTitle) {
                        // Only a size of 1 counts; other sizes neither reload nor set the guard.
                        if (1 == codeTitle.size) {
                            // 仅在首次关注时刷新
                            if (!isFirstDoFollowTask) {
                                isFirstDoFollowTask = true;
                                // 更新数据
                                onRefresh();
                            }
                        }
                    }
                });

        RxEventBus.getInstance().observe(IndexedValues.IndexedItem.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        onIndexedItemEvent((IndexedValues.IndexedItem) event);
                    }

                    // The payload is not read, so any item event triggers the single reload.
                    public void onIndexedItemEvent(IndexedValues.IndexedItem indexedItem) {
                        if (!isFirstDoPraiseTask) {
                            isFirstDoPraiseTask = true;
                            onRefresh();
                        }
                    }
                });
    }

    /**
     * Public entry point for reloading; the presenter answers by calling showData, so every reload
     * repaints the whole screen.
     */
    public void onRefresh() {
        if (mPresenter != null) {
            mPresenter.loadData();
        }
    }

    @Override
    public void showData(FundHomeEntity fundEntity) {
        // Any status other than "1" shows the cover and skips initData, so the views under the
        // cover keep whatever the previous load put there; status must be non-null or equals
        // throws.
        if (!fundEntity.status.equals("1")) {
            fundNoOpenCoverRlayout.setVisibility(View.VISIBLE);
            // Giving the cover its own click listener makes it consume taps instead of passing
            // them to the views beneath.
            fundNoOpenCoverRlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 遮罩层不处理，否则就会被点击
                }
            });
        } else {
            fundNoOpenCoverRlayout.setVisibility(View.GONE);
            initData(fundEntity);
        }
    }

    private void initData(final FundHomeEntity fundEntity) {
        // 武则天基金数据
        String str = String.valueOf(fundEntity.period);
        int color = ResourceUtil.getColor(R.color.font_color_blue);
        SpannableString stringSpan = StringUtils.spanColors(ResourceUtil.getFormattedString(R.string.fund_wuzetian_period_title, str), new String[]{str}, new int[]{color});
        mTitleTv.setText(stringSpan);

        String str1 = fundEntity.curpower;
        String str2 = fundEntity.maxpower;
        // Built as the label, the current value and " / max"; the current value is coloured blue
        // and the " / max" part dark, e.g. curpower 300 and maxpower 1000 give "总助力值  300 / 1000".
        stringSpan = StringUtils.spanColors("总助力值  " + str1 + " / " + str2,
                new String[]{str1, " / " + str2}, new int[]{color, ResourceUtil.getColor(R.color.font_color_dark)});
        mPowerTv.setText(stringSpan);

        // Both power strings must parse as decimal integers. The max is set before the progress so
        // that the progress is not clamped to the old max, e.g. 300 of 1000 fills 30% of the bar.
        mProgressbar.setMax(Integer.parseInt(str2));
        mProgressbar.setProgress(Integer.parseInt(str1));

        // Logged-in users see their fund, detail link, score block and rank. For logged-out users
        // the same views are hidden with INVISIBLE, which keeps their space in the layout, and the
        // rank line shows a login prompt instead.
        if (fundEntity.login) {
            mTopItemFundTipsTv.setText("我的基金: ");
            mFundTv.setVisibility(View.VISIBLE);
            mDetailsTv.setVisibility(View.VISIBLE);
            mTopItemDividerV.setVisibility(View.VISIBLE);
            mScoreRl.setVisibility(View.VISIBLE);

            // The amount is shown with a yuan suffix; later FloatHolder events overwrite this same
            // text.
            mFundTv.setText(fundEntity.fund + "元");
            // An empty or null score is shown as "0".
            mMyScoreTv.setText("当前积分: " + (TextUtils.isEmpty(fundEntity.score) ? "0" : fundEntity.score));
            str1 = "我的排名 : " + fundEntity.rank;
            // Only the rank number within the line is highlighted in blue.
            stringSpan = StringUtils.spanColors(str1, new String[]{fundEntity.rank}, new int[]{color});
            mMyRankTv.setText(stringSpan);
        } else {
            mTopItemFundTipsTv.setText("我的基金:  -");
            mFundTv.setVisibility(View.INVISIBLE);
            mDetailsTv.setVisibility(View.INVISIBLE);
            mTopItemDividerV.setVisibility(View.INVISIBLE);
            // Overriding updateDrawState without calling super only sets the colour, so the link
            // text is not underlined the way ClickableSpan's default drawing would do.
            ClickableSpan[] spans = new ClickableSpan[]{new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    AnalyticsManager.getInstance().trackFundWuzetianModule(mContext, "去登录");
                    UserManager.getInstance().login((Activity) mContext);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(mContext.getResources().getColor(R.color.font_color_blue));
                }
            }};
            // Only the "去登录" part of the sentence becomes clickable; tapping it logs the click and
            // starts the login flow through UserManager.
            StringUtils.setClickableSpans(mMyRankTv, "还未登录无法查看自己排名, 去登录?", new String[]{"去登录"}, spans);
            mScoreRl.setVisibility(View.INVISIBLE);
        }

        // The content field fills the placeholder of the lottery date string.
        mLotteryDateTv.setText(ResourceUtil.getFormattedString(R.string.fund_lottery_wuzetian_date, fundEntity.content));
        // With no icon, the image view keeps whatever it showed before.
        if (!TextUtils.isEmpty(fundEntity.icon)) {
            FrescoHelper.loadImage(mPeriodImg, fundEntity.icon);
        }

        // 规则
        RxViewUtil.throttleClicks(mRuleTv, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsManager.getInstance().trackFundWuzetianModule(mContext, "查看规则");
                String url = "http://fund.example/news/common/1_hero_fund.html";
                // The rule page opens through the router's web scheme, with the page address
                // passed as the url query value.
                Routers.open(mContext, "wzry4399://web?title=规则&url=" + url);
            }
        });

        // 查看更多
        RxViewUtil.throttleClicks(mWatchRankTv, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsManager.getInstance().trackFundWuzetianModule(mContext, "查看更多排名");
                AppRouter.openFundRanking((Activity) mContext, "1");
            }
        });

        // 以下是需要登录的
        shouldLoginClick(fundEntity);

        // 排行榜
        initRankItem(fundEntity.funrankList);

        // 期号变化时提示查看上期中奖结果
        int savePeriod = FundLotteryPreference.getInstance().getValue("wuzetianperiod");
        // A stored 0 is treated as no period seen yet, so the first load only records the period.
        // After that, a different period marks the red dot in FundActivity and shows the dialog;
        // e.g. stored 5 and new 6 prompts, while stored 6 and new 6 does not. The current period
        // is saved afterwards whether or not the dialog appeared, and mContext must be a
        // FundActivity in this branch.
        if (savePeriod != 0 && savePeriod != fundEntity.period) {
            ((FundActivity) mContext).setRedCircleRemindVisible(true);
            String msg = ResourceUtil.getString(R.string.fund_lottery_wuzetian_tips);
            // Every button dismisses the dialog, but only which 1 clears the red dot and opens the
            // last prize screen. setCancelable(false) means the user must pick a button to close
            // it.
            DialogFactory.showTripleConfirm(getFragmentManager(), msg, "去查看", "知道了", new ConfirmDialogFragment.OnDialogClickListener() {
                @Override
                public void onDialogButtonClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    switch (which) {
                        case 1:// 去查看
                            ((FundActivity) mContext).setRedCircleRemindVisible(false);
                            AppRouter.openLastPrize((Activity) mContext, 0);
                            break;
                    }
                }
            }).setCancelable(false);
        }
        // 记录下期号
        FundLotteryPreference.getInstance().setValue("wuzetianperiod", fundEntity.period);
    }

    /**
     * 需要登录的功能
     * 1.兑换Q币 2.做任务得积分 3.邀请好友助力
     */
    private void shouldLoginClick(final FundHomeEntity fundEntity) {
        // 我的基金 明细
        RxViewUtil.throttleClicks(mDetailsTv, new Action1() {
            @Override
            public void call(Object o) {
                // Each of these four handlers runs its action only when loginIfNeeded returns
                // false; otherwise the tap does nothing further here.
                if (!UserManager.getInstance().loginIfNeeded((Activity) mContext)) {
                    AnalyticsManager.getInstance().trackFundWuzetianModule(mContext, "明细");
                    AppRouter.openDetailsList((Activity) mContext);
                }
            }
        });
        // 兑换Q币
        RxViewUtil.throttleClicks(mQCoinsTv, new Action1() {
            @Override
            public void call(Object o) {
                if (!UserManager.getInstance().loginIfNeeded((Activity) mContext)) {
                    AnalyticsManager.getInstance().trackFundWuzetianModule(mContext, "兑换Q币");
                    AppRouter.openQCoinsExchange((Activity) mContext);
                }
            }
        });
        // 做任务得积分
        RxViewUtil.throttleClicks(mTaskTv, new Action1() {
            @Override
            public void call(Object o) {
                if (!UserManager.getInstance().loginIfNeeded((Activity) mContext)) {
                    AnalyticsManager.getInstance().trackFundWuzetianModule(mContext, "做任务得积分");
                    // The task and invite screens both receive fundEntity.shareData captured from
                    // the load that bound the handler.
                    AppRouter.openTaskGetIntegral((Activity) mContext, fundEntity.shareData);
                }
            }
        });
        // 邀请好友助力
        RxViewUtil.throttleClicks(mInviteTv, new Action1() {
            @Override
            public void call(Object o) {
                if (!UserManager.getInstance().loginIfNeeded((Activity) mContext)) {
                    AnalyticsManager.getInstance().trackFundWuzetianModule(mContext, "邀请好友助力");
                    ShareUtils.showShareDialog(getChildFragmentManager(), mContext, fundEntity.shareData, "武则天基金", 9001);
                }
            }
        });
    }

    /**
     * Treats both an empty or null string and "0" as no value; used for ranking uids, so such
     * entries get no avatar and no click.
     */
    private boolean isEmpty(String name) {
        return TextUtils.isEmpty(name) ||"0".equals(name);
    }

    /**
     * Fills the three rank slots from the first three list entries, walking the list backwards.
     * Entries past index 2 are skipped and an empty list changes nothing. A list shorter than
     * three leaves the unfilled slots showing earlier values, e.g. with two entries slot 2 keeps
     * the previous load's name and score.
     */
    private void initRankItem(final List<FundRankingListEntity> rankList) {
        for (int i = rankList.size() - 1; i >= 0; --i) {
            // Index 0 goes to the views suffixed 1 and index 1 to those suffixed 0, while index 2
            // keeps suffix 2; e.g. the first entry's nick lands in fundItemRankName1.
            if (i == 0) {
                // Without a usable uid the avatar is neither loaded nor made clickable, but the
                // name and score are still set.
                if (!isEmpty(rankList.get(i).uid)) {
                    FrescoHelper.loadImage(fundRankHeadIcon1, AppUtils.buildImageUrl(rankList.get(i).uid));
                    RxViewUtil.throttleClicks(fundRankHeadIcon1, new Action1() {
                        @Override
                        public void call(Object o) {
                            // The click reads the list captured when it was bound, so it opens the
                            // profile from that load's entry.
                            AppRouter.openPersonalHomePage((Activity) mContext, rankList.get(0).uid);
                        }
                    });
                }
                fundItemRankName1.setText(rankList.get(i).nick);
                fundItemRankIntegral1.setText("积分: " + rankList.get(i).integral);
            }
            if (i == 1) {
                if (!isEmpty(rankList.get(i).uid)) {
                    FrescoHelper.loadImage(fundRankHeadIcon0, AppUtils.buildImageUrl(rankList.get(i).uid));
                    RxViewUtil.throttleClicks(fundRankHeadIcon0, new Action1() {
                        @Override
                        public void call(Object o) {
                            AppRouter.openPersonalHomePage((Activity) mContext, rankList.get(1).uid);
                        }
                    });
                }
                fundItemRankName0.setText(rankList.get(i).nick);
                fundItemRankIntegral0.setText("积分: " + rankList.get(i).integral);
            }
            if (i == 2) {
                if (!isEmpty(rankList.get(i).uid)) {
                    FrescoHelper.loadImage(fundRankHeadIcon2, AppUtils.buildImageUrl(rankList.get(i).uid));
                    RxViewUtil.throttleClicks(fundRankHeadIcon2, new Action1() {
                        @Override
                        public void call(Object o) {
                            AppRouter.openPersonalHomePage((Activity) mContext, rankList.get(2).uid);
                        }
                    });
                }
                fundItemRankName2.setText(rankList.get(i).nick);
                fundItemRankIntegral2.setText("积分: " + rankList.get(i).integral);
            }
        }
    }

    @Override
    public void onReloadWhenError() {
        // The base class handles the error state first, then data is requested again through the
        // presenter.
        super.onReloadWhenError();
        onRefresh();
    }
}
