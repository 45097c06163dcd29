/*
 * Drives the skin fund screen as the view half of an MVP pair: SkinFundPresenter loads data and
 * reports back through showSkinData and the QQ-submit and draw-dialog callbacks, which this
 * fragment renders. Four event-bus subscriptions, each ended at DESTROY, store the QQ number,
 * submit it, reload after a draw result, and start a draw. Clicks on the draw, QQ and record
 * entries go through goToTargetContext, which sends logged-out users to login first. The fields
 * qq, maxpower and color are overwritten by each successful load and reused by later clicks and
 * submissions. The rank view arrays are built in onViewCreated and must exist before showSkinData
 * fills them.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.skinfund;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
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
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.android.sword.uiframework.base.ActivityStack;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.MvpFragment;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.fund.FundActivity;
import com.sj4399.gamehelper.wzry.app.ui.fund.skinfund.record.PrizeRecordActivity;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.wzry.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.wzry.data.preferences.FundLotteryPreference;
import com.sj4399.gamehelper.wzry.data.model.fund.FundSkinIndexEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.SkinFundRankEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.KeyValuePair;
import com.sj4399.gamehelper.wzry.event.KeywordHolder;
import com.sj4399.gamehelper.wzry.event.StubMarkerZero;
import com.sj4399.gamehelper.wzry.event.TagHolder;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.AppUtils;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

public class SkinFundFragment extends MvpFragment<SkinFundContract.Presenter> implements SkinFundContract.IView {
    /**
     * QQ number shared by the KeywordHolder event, showSkinData, showSubmitQqSuccess and the QQ
     * and record clicks; it is reset to empty when a load carries no QQ.
     */
    private String qq = "";
    /**
     * Id of the clicked entry being handled, or -1 when none is pending; goToTargetContext sets it
     * and resets it only after a logged-in dispatch.
     */
    private int targetViewId = -1;
    private Dialog dialog;
    /**
     * Last maxpower string from the server; it stays "0" until showSkinData runs with an open
     * fund.
     */
    private String maxpower = "0";
    private SimpleDraweeView[] rankIconRrray;
    private TextView[] rankNameArray;
    private TextView[] rankIntegralArray;
    /**
     * Highlight colour set in showSkinData and reused for the period title and the progress text.
     */
    private int color;

    public static SkinFundFragment newInstance() {
        return new SkinFundFragment();
    }

    @Override
    protected SkinFundContract.Presenter createPresenter() {
        // Reuses an existing presenter, so repeated calls never replace one that already holds
        // state.
        if (null == presenter) {
            presenter = new SkinFundPresenter(getActivity());
        }
        return presenter;
    }

    @Override
    protected void onLazyLoadData() {
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_fragment_skin_fund;
    }

    @Override
    protected View getLoadingTargetView() {
        // Looks the loading view up in the host activity's hierarchy rather than in this
        // fragment's root, so mContext must be an Activity.
        return ButterKnife.findById((Activity) mContext, R.id.fund_skin_index_loading);
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void onRxEventSubscriber() {
        // Each subscription is bound to lifecycleSubject until DESTROY, so handlers stop once the
        // fragment is destroyed and do not keep it alive.
        RxEventBus.getInstance().observe(KeywordHolder.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        handleQqEvent((KeywordHolder) event);
                    }

                    public void handleQqEvent(KeywordHolder keywordHolder) {
                        // A null event or a null keyword leaves the stored QQ unchanged.
                        if (null != keywordHolder && null != keywordHolder.keyword) {
                            qq = keywordHolder.keyword;
                        }
                    }
                });

        RxEventBus.getInstance().observe(TagHolder.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        handleDrawResultEvent((TagHolder) event);
                    }

                    public void handleDrawResultEvent(TagHolder tagHolder) {
                        // Submits only when this fragment's activity is on top of ActivityStack,
                        // so a fund screen lower in the stack does not send the same QQ a second
                        // time.
                        if (isThisActivity() && presenter != null && null != tagHolder.tag) {
                            presenter.submitQq(tagHolder.tag);
                        }
                    }
                });

        RxEventBus.getInstance().observe(KeyValuePair.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        handleLuckDrawEvent((KeyValuePair) event);
                    }

                    public void handleLuckDrawEvent(KeyValuePair keyValue) {
                        // The event is used only when key and value are both present; the value
                        // becomes the luck-draw dialog content.
                        if (null == keyValue || null == keyValue.key || null == keyValue.value) {
                            return;
                        }

                        if (presenter != null) {
                            presenter.loadData();
                        }

                        // Every fund screen reloads, but only the resumed one shows the result.
                        if (isResumed()) {
                            DialogFactory.showLuckDraw(getFragmentManager(), keyValue.value);
                        }
                    }
                });

        RxEventBus.getInstance().observe(StubMarkerZero.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        handleRefreshEvent((StubMarkerZero) event);
                    }

                    // The event's content is ignored; any StubMarkerZero starts
                    // presenter.luckDrawEnergy() in the resumed fund screen only.
                    public void handleRefreshEvent(StubMarkerZero stub) {
                        if (isResumed() && presenter != null) {
                            presenter.luckDrawEnergy();
                        }
                    }
                });

    }

    /**
     * Reloads through the presenter, whose result arrives in showSkinData; it is shared by first
     * visibility and error reload.
     */
    public void refreshUserInfo() {
        if (presenter != null) {
            presenter.loadData();
        }
    }


    @BindView(R.id.fund_wuzetian_power_tv)
    TextView mProgressBarText;
    @BindView(R.id.fund_wuzetian_progressbar)
    ProgressBar mProgressBar;
    @BindView(R.id.fund_sdv)
    SimpleDraweeView mSimpleDraweeView;
    @BindView(R.id.fund_user_login_rlayout)
    RelativeLayout mUserLoginRlayout;
    @BindView(R.id.fund_user_login_tv)
    TextView fundUserLoginText;
    @BindView(R.id.fund_description_text)
    TextView fundDescriptionText;
    @BindView(R.id.fund_headline_text)
    TextView fundHeadlineText;
    @BindView(R.id.fund_skin_qq_llayout)
    LinearLayout qqLlayout;
    @BindView(R.id.fund_skin_record_llayout)
    LinearLayout recordLlayout;
    @BindView(R.id.skin_bottom_llayout)
    LinearLayout skinBottomLlayout;
    @BindView(R.id.fund_myrank_layout)
    RelativeLayout fundMyRankLayout;
    @BindView(R.id.fund_no_open_cover_rlayout)
    RelativeLayout fundNoOpenCoverRlayout;
    @BindView(R.id.fund_skin_luck_draw_text)
    TextView luckDrawText;
    @BindView(R.id.fund_rank_title_text)
    TextView fundRankTitleText;
    @BindView(R.id.fund_rank_rule_text)
    TextView fundRankRuleText;
    @BindView(R.id.fund_wuzetian_title_tv)
    TextView skinFundTitleText;
    @BindView(R.id.fund_wuzetian_myrank_tv)
    TextView skinFundRankText;
    @BindView(R.id.fund_rank_get_skin)
    TextView fundRankDescriptionText;
    @BindView(R.id.fund_item_rank_icon1)
    SimpleDraweeView fundRankHeadIcon1;
    @BindView(R.id.fund_item_rank_icon0)
    SimpleDraweeView fundRankHeadIcon0;
    @BindView(R.id.fund_item_rank_icon2)
    SimpleDraweeView fundRankHeadIcon2;
    @BindView(R.id.fund_item_rank_name1)
    TextView fundItemRankName1;
    @BindView(R.id.fund_item_rank_name0)
    TextView fundItemRankName0;
    @BindView(R.id.fund_item_rank_name2)
    TextView fundItemRankName2;
    @BindView(R.id.fund_item_rank_integral1)
    TextView fundItemRankIntegral1;
    @BindView(R.id.fund_item_rank_integral0)
    TextView fundItemRankIntegral0;
    @BindView(R.id.fund_item_rank_integral2)
    TextView fundItemRankIntegral2;
    @BindView(R.id.fund_wuzetian_watch_rank_tv)
    TextView fundRankMoreText;


    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // The bottom area stays hidden until showSkinData has data to show in it.
        skinBottomLlayout.setVisibility(View.GONE);
        // Each array maps a list position to a view: position 0 uses the views whose ids end in 1,
        // position 1 those ending in 0, and position 2 those ending in 2.
        rankIconRrray = new SimpleDraweeView[]{fundRankHeadIcon1,
                                               fundRankHeadIcon0,
                                               fundRankHeadIcon2
                                              };
        rankNameArray = new TextView[]{fundItemRankName1,
                                          fundItemRankName0,
                                          fundItemRankName2
                                      };
        rankIntegralArray = new TextView[]{fundItemRankIntegral1,
                                              fundItemRankIntegral0,
                                              fundItemRankIntegral2
                                          };
        initViewAndClickListener();
        // Sets up the clickable login prompt once; whether it is visible is decided later by
        // setLoginViewVisibility.
        setLoginViewContent();
        mProgressBar.setProgressDrawable(ResourceUtil.getDrawable(R.drawable.progress_fund_skin_drawable));
    }

    @Override
    protected void onFirstUserVisible() {
        // The first load happens when the fragment first becomes visible, because onLazyLoadData
        // does nothing.
        refreshUserInfo();
    }

    private void initViewAndClickListener() {
        fundRankTitleText.setText(R.string.energy_rank);
        // Each handler logs an analytics click before acting; throttleClicks keeps rapid taps from
        // firing the action repeatedly.
        RxViewUtil.throttleClicks(luckDrawText, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsManager.getInstance().trackClickSkinModule(getActivity(), "开始抽");
                goToTargetContext(R.id.fund_skin_luck_draw_text);
            }
        });

        RxViewUtil.throttleClicks(fundRankRuleText, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsManager.getInstance().trackClickSkinModule(getActivity(), fundRankRuleText.getText().toString());
                // Opens the in-app web route with the rules page; unlike the draw, QQ and record
                // entries, this needs no login.
                Routers.open(getActivity(), "wzry4399://web?title=规则&url=http://fund.example/news/common/1_skin_fund.html");
            }
        });

        RxViewUtil.throttleClicks(fundRankMoreText, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsManager.getInstance().trackClickSkinModule(getActivity(), fundRankMoreText.getText().toString());
                AppRouter.openFundRanking((Activity) mContext, "2");
            }
        });

        RxViewUtil.throttleClicks(qqLlayout, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsManager.getInstance().trackClickSkinModule(getActivity(), ResourceUtil.getString(R.string.fund_skin_accept_the_award_qq));
                goToTargetContext(R.id.fund_skin_qq_llayout);
            }
        });

        RxViewUtil.throttleClicks(recordLlayout, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsManager.getInstance().trackClickSkinModule(getActivity(), ResourceUtil.getString(R.string.prize_record));
                goToTargetContext(R.id.fund_skin_record_llayout);
            }
        });
    }

    /**
     * Login state swaps the login prompt with the personal rank row, so exactly one of them is
     * visible.
     */
    private void setLoginViewVisibility(boolean login) {
        if (login) {
            mUserLoginRlayout.setVisibility(View.GONE);
            fundMyRankLayout.setVisibility(View.VISIBLE);
        } else {
            mUserLoginRlayout.setVisibility(View.VISIBLE);
            fundMyRankLayout.setVisibility(View.GONE);
        }
    }

    private void setLoginViewContent() {
        String content = ResourceUtil.getString(R.string.fund_user_login);
        ClickableSpan[] cs = new ClickableSpan[]{
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        AnalyticsManager.getInstance().trackClickSkinModule(getContext(), "去登录");
                        UserManager.getInstance().login((Activity) mContext);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Colours only the clickable span text; the rest of the prompt keeps its
                        // normal paint.
                        ds.setColor(mContext.getResources().getColor(R.color.font_color_blue));
                    }
                }
        };
        // Only the "去登录" substring of the prompt becomes clickable and starts login.
        StringUtils.setClickableSpans(fundUserLoginText, content, new String[]{"去登录"}, cs);
    }

    private void goToTargetContext(int targetViewId) {
        this.targetViewId = targetViewId;

        // When logged out, the id stays stored and login is started instead of the action.
        if (!UserManager.getInstance().isLogin()) {
            UserManager.getInstance().login(getActivity());
        } else {

            switch (this.targetViewId) {
                case R.id.fund_skin_luck_draw_text:
                    // A draw needs a coin balance of at least 5 in the user's store info; with 4
                    // coins the toast is shown and no request is sent.
                    if (presenter != null && UserManager.getInstance().getUserStoreInfo().coin >= 5) {
                        presenter.luckDrawEnergy();
                    } else {
                        ToastUtils.show(getActivity(), "助币不足无法抽取能量");
                    }
                    break;
                case R.id.fund_skin_qq_llayout:
                    DialogFactory.showAwardQq(getFragmentManager(), qq);
                    break;
                case R.id.fund_skin_record_llayout:
                    Bundle bundle = new Bundle();
                    bundle.putString("qq", qq);
                    AppRouter.launchActivity(getActivity(), PrizeRecordActivity.class, bundle);
                    break;
                // This case opens the ranking with the same argument as the direct click handler
                // on fundRankMoreText.
                case R.id.fund_wuzetian_watch_rank_tv:
                    AppRouter.openFundRanking((Activity) mContext, "2");
                    break;
                default:
                    break;

            }
            // Clears the pending id once the action has been dispatched.
            this.targetViewId = -1;
        }
    }


    @Override
    public void showSkinData(FundSkinIndexEntity fundSkinIndexEntity) {
        // Every load, open or not, shows the bottom area with the primary colour.
        skinBottomLlayout.setBackgroundColor(ResourceUtil.getColor(R.color.colorPrimary));
        skinBottomLlayout.setVisibility(View.VISIBLE);
        // For status "0" nothing else is refreshed: qq, progress, rank and login views keep their
        // previous content.
        if (fundSkinIndexEntity.status.equals("0")) {
            // Cover swallows clicks while the fund is not open
            fundNoOpenCoverRlayout.setVisibility(View.VISIBLE);
            fundNoOpenCoverRlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            fundNoOpenCoverRlayout.setVisibility(View.GONE);
            // An empty or null server QQ clears the stored one, so a QQ from an earlier load does
            // not survive.
            if (TextUtils.isEmpty(fundSkinIndexEntity.qq)) {
                qq = "";
            } else {
                qq = fundSkinIndexEntity.qq;
            }
            final String period = fundSkinIndexEntity.period;
            color = ResourceUtil.getColor(R.color.color_download_yellow);
            // Formats the period into the title string and colours just the period text, for
            // example period 5 coloured yellow inside the title.
            SpannableString titleStr = StringUtils.spanColors(ResourceUtil.getFormattedString(R.string.fund_skin_period_title, period), new String[]{period}, new int[]{color});
            skinFundTitleText.setText(titleStr);
            FrescoHelper.loadImage(mSimpleDraweeView, fundSkinIndexEntity.icon);
            fundHeadlineText.setText(fundSkinIndexEntity.content);
            maxpower = fundSkinIndexEntity.maxpower;
            // The progress bar maximum follows the server's maxpower on every load; it is set
            // before the progress, which would otherwise be clamped to the default maximum of 100.
            mProgressBar.setMax(Integer.parseInt(fundSkinIndexEntity.maxpower));
            setProgressBarText(fundSkinIndexEntity.curpower, fundSkinIndexEntity.maxpower, color, mProgressBarText, mProgressBar);

            setLoginViewVisibility(fundSkinIndexEntity.login);
            String myRan = "我的排名 : " + fundSkinIndexEntity.rank;
            skinFundRankText.setText(StringUtils.spanColors(myRan, new String[]{fundSkinIndexEntity.rank}, new int[]{ResourceUtil.getColor(R.color.color_download_blue)}));

            // A null or empty rank list leaves the earlier rank views as they were.
            if (null != fundSkinIndexEntity.funrankList && fundSkinIndexEntity.funrankList.size() != 0) {
                setRankContent(fundSkinIndexEntity.funrankList);
            }

            // A period different from the stored one means a new round started since the last visit
            int prePeriod = FundLotteryPreference.getInstance().getValue("skinperiod");
            // Example: stored 3 and server period 4 shows the dialog and the red dot; stored 4 and
            // period 4 shows nothing.
            if (prePeriod != 0 && prePeriod != Integer.parseInt(period)) {
                ((FundActivity) mContext).setRedCircleRemindVisible(true);
                String tipsContent = ResourceUtil.getString(R.string.fund_lottery_skin_tips);
                DialogFactory.showTripleConfirm(getFragmentManager(), tipsContent, "去查看", "知道了", new ConfirmDialogFragment.OnDialogClickListener() {
                    @Override
                    public void onDialogButtonClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Only button index 1 hides the red dot and opens the fund activity with
                        // argument 1; any other button just dismisses.
                        if (which == 1) {
                            ((FundActivity) mContext).setRedCircleRemindVisible(false);
                            AppRouter.openFundActivity((Activity) mContext, 1);
                        }
                    }
                }).setCancelable(false);
            }
            // Stored after the comparison, so the next load compares against this period and the
            // dialog appears once per new period.
            FundLotteryPreference.getInstance().setValue("skinperiod", Integer.parseInt(period));
        }
    }

    /**
     * Walks the list from the end down to index 0; entries past index 2 match no slot and are
     * ignored, and an empty uid leaves that slot unchanged.
     */
    private void setRankContent(List<SkinFundRankEntity> rankEntityList) {
        for (int i = rankEntityList.size() - 1; i >= 0; i--) {
            if (i == 0 && !isEmpty(rankEntityList.get(i).uid)) {
                rankIconClick(i, rankEntityList.get(i));
            }
            if (i == 1 && !isEmpty(rankEntityList.get(i).uid)) {
                rankIconClick(i, rankEntityList.get(i));
            }
            if (i == 2 && !isEmpty(rankEntityList.get(i).uid)) {
                rankIconClick(i, rankEntityList.get(i));
            }
        }
    }

    /**
     * Fills one podium slot: avatar built from the uid, nickname and "能量 : " score, and a click
     * that opens that user's personal page.
     */
    private void rankIconClick(final int position, final SkinFundRankEntity entity) {
        FrescoHelper.loadImage(rankIconRrray[position], AppUtils.buildImageUrl(entity.uid));
        rankNameArray[position].setText(entity.nick);
        rankIntegralArray[position].setText("能量 : " + entity.score);
        RxViewUtil.throttleClicks(rankIconRrray[position], new Action1() {
            @Override
            public void call(Object o) {
                // The analytics title uses the one-based rank, so position 0 is logged as 1.
                String title = ResourceUtil.getFormattedString(R.string.fund_skin_click_rang_icon, position + 1);
                AnalyticsManager.getInstance().trackClickSkinModule(getContext(), title);
                AppRouter.openPersonalHomePage(getActivity(), entity.uid);
            }
        });
    }

    /**
     * Treats null, "" and "0" as a missing uid, so a "0" uid leaves its rank slot unfilled.
     */
    private boolean isEmpty(String msg) {
        return TextUtils.isEmpty(msg) || "0".equals(msg);
    }

    /**
     * Both values are parsed as ints; they are shown as "我的能量 cur / max", with cur in the given
     * colour and " / max" in dark font.
     */
    private void setProgressBarText(String curpower, String maxpower, int color, TextView textView, ProgressBar progressBar) {

        String power = "我的能量 " + curpower + " / " + maxpower;
        textView.setText(StringUtils.spanColors(power, new String[]{curpower, " / " + maxpower}, new int[]{color, ResourceUtil.getColor(R.color.font_color_dark)}));
        // Progress is capped at max: curpower 120 with maxpower 100 sets progress 100, while
        // curpower 40 sets 40.
        if (Integer.parseInt(curpower) >= Integer.parseInt(maxpower)) {
            progressBar.setProgress(Integer.parseInt(maxpower));
        } else {
            progressBar.setProgress(Integer.parseInt(curpower));
        }

    }

    @Override
    public void showSubmitQqSuccess(String qqMsg) {
        ToastUtils.show(getActivity(), "提交成功");
        // Replaces the stored QQ with the submitted one so later QQ and record clicks use it.
        qq = qqMsg;

        if (UserManager.getInstance().isLogin()) {
            // Refreshes store info only when a user is logged in.
            UserManager.getInstance().refreshUserStoreInfo();
        }
    }

    @Override
    public void showSubmitQqFail(String message) {
        ToastUtils.show(getActivity(), message);
    }

    @Override
    public void showLoadingLuckDrawEnergyDialog() {
        // The loading dialog is created once on first use and then reshown; hide only dismisses
        // it, so the same instance is reused.
        if (dialog == null) {
            dialog = DialogFactory.createSkinFundLuckDrawLoadingDialog(getActivity());
            dialog.show();
        } else {
            dialog.show();
        }
    }

    @Override
    public void hideLoadingLuckDrawEnergyDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onReloadWhenError() {
        super.onReloadWhenError();
        // After the base class handles the error reload, the data request is sent again through
        // refreshUserInfo.
        refreshUserInfo();
    }

    private boolean isThisActivity() {
        // Compares the top of ActivityStack with the host activity by reference.
        return ActivityStack.getInstance().getTopActivity() == getActivity();
    }
}
