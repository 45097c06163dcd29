/*
 * Confirm screen that compares the team-creation requirements, fetched by the presenter, with the
 * user's cached store info (rank, follow count, coins) and decides which action buttons to show.
 * onCreate wires the click handlers, asks UserManager to refresh the store info and asks the
 * presenter to load the conditions. The presenter answers with showTeamCondition or showLoadFail.
 * showTeamCondition stores the required money in mNeedPayMoney, which the create button later
 * passes on, and runs the three check methods that set progress bars and visibilities. Event-bus
 * subscriptions, each ending at DESTROY, reload the conditions, refresh the store info or close
 * the screen.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.create.confirm;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.MvpActivity;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.search.DynamicSearchActivity;
import com.sj4399.gamehelper.wzry.app.ui.task.TaskListActivity;
import com.sj4399.gamehelper.wzry.app.ui.team.dancertification.certification.DanCertificationActivity;
import com.sj4399.gamehelper.wzry.data.model.team.TeamConditionConfirmEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.UserStoreInfoEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.CodeHolder;
import com.sj4399.gamehelper.wzry.event.CountHolder;
import com.sj4399.gamehelper.wzry.event.NoticeWrapper;
import com.sj4399.gamehelper.wzry.event.ScoreHolder;
import com.sj4399.gamehelper.wzry.event.TeamConditionRefreshEvent;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.DateUtils;
import com.sj4399.gamehelper.wzry.utils.RankIconUtils;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import rx.functions.Action1;

/**
 * 开黑创建确认页Activity
 */
public class TeamCreateConfirmActivity extends MvpActivity<TeamCreateConfirmContract.BasePresenter> implements TeamCreateConfirmContract.IView {
    //用户段位文本
    @BindView(R.id.text_user_current_level) TextView mUserLevelText;
    //重新验证按钮
    @BindView(R.id.text_recertification_btn) TextView mRecertificationBtn;
    //用户段位图标
    @BindView(R.id.sdv_user_level_icon) SimpleDraweeView mUserLevelIcon;
    //关注数量条件文本
    @BindView(R.id.text_condition_follow) TextView mConditionFollowText;
    //关注数量条件进度条
    @BindView(R.id.pgbar_condition_follow) ProgressBar mConditionFollowPgBar;
    //用户关注数量文本
    @BindView(R.id.text_my_follow_number) TextView mMyFollowNumberText;
    //前往关注按钮
    @BindView(R.id.text_to_follow_btn) TextView mToFollowBtn;
    //关注数量达标图标
    @BindView(R.id.image_follow_reached) ImageView mFollowReachedImage;
    //货币条件文本
    @BindView(R.id.text_condition_money) TextView mConditionMoneyText;
    //货币条件进度条
    @BindView(R.id.pgbar_condition_money) ProgressBar mConditionMoneyPgBar;
    //用户货币数量文本
    @BindView(R.id.text_my_money_number) TextView mMyMoneyNumberText;
    //前往赚钱按钮
    @BindView(R.id.text_make_money_btn) TextView mMakeMoneyBtn;
    //货币达标图标
    @BindView(R.id.image_money_reached) ImageView mMoneyReachedImage;
    //条件不足按钮
    @BindView(R.id.text_short_condition) TextView mShortConditionBtn;
    //立即创建按钮
    @BindView(R.id.text_immediate_create) TextView mImmediateCreateBtn;
    //内容布局
    @BindView(R.id.rlayout_content) RelativeLayout mContentLayout;
    //创建开黑信息需要支付的货币数
    private String mNeedPayMoney;


    /**
     * Supplies the presenter whose loadTeamCondition is called from onCreate and from the refresh
     * subscription.
     */
    @Override
    protected TeamCreateConfirmContract.BasePresenter createPresenter() {
        return new TeamCreateConfirmPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because the click handlers are attached to the @BindView
        // fields.
        initClickEvent();
        // Requested before the conditions load because showTeamCondition reads the store info from
        // UserManager; if that info is still null when the conditions arrive, only the two
        // requirement texts are filled.
        UserManager.getInstance().refreshUserStoreInfo();
        // The conditions are loaded once here; TeamConditionRefreshEvent loads them again.
        presenter.loadTeamCondition();
    }


    /**
     * Each button goes through RxViewUtil.throttleClicks, and every handler logs an analytics
     * event before acting, so the event is logged even when the recertification request is
     * refused.
     */
    private void initClickEvent() {
        // 重新认证按钮点击事件
        RxViewUtil.throttleClicks(mRecertificationBtn, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                AnalyticsManager.getInstance().trackTeamCreateRecertificate(TeamCreateConfirmActivity.this
                        , ResourceUtil.getString(R.string.again_dan_certification));
                // With no cached store info the tap does nothing beyond the analytics call.
                UserStoreInfoEntity userInfoEntity = UserManager.getInstance().getUserStoreInfo();
                if (userInfoEntity != null) {
                    // A levelStatus of "1" blocks a new certification outright, before the date is
                    // looked at.
                    if ("1".equals(userInfoEntity.levelStatus)) {
                        ToastUtils.show(TeamCreateConfirmActivity.this, R.string.dan_examine_not_repeat);
                    } else if (userInfoEntity.levelDate * 1000L > System.currentTimeMillis()) {
                        String nextTime = ResourceUtil.getFormattedString(R.string.dan_certification_next_time_as
                                , DateUtils.formatDate(userInfoEntity.levelDate * 1000L, "yyyy-MM-dd HH:mm:ss"));
                        ToastUtils.show(TeamCreateConfirmActivity.this, nextTime);
                    } else {
                        AppRouter.openActivity(TeamCreateConfirmActivity.this, DanCertificationActivity.class);
                    }
                }
            }
        });

        // 前往关注按钮点击事件
        RxViewUtil.throttleClicks(mToFollowBtn, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                AnalyticsManager.getInstance().trackTeamCreateToFollow(TeamCreateConfirmActivity.this
                        , ResourceUtil.getString(R.string.team_to_follow));
                Bundle params = new Bundle();
                params.putBoolean("team_create_need_refresh", true);
                AppRouter.launchActivity(TeamCreateConfirmActivity.this, DynamicSearchActivity.class, params);
            }
        });

        // 前往赚钱按钮点击事件
        RxViewUtil.throttleClicks(mMakeMoneyBtn, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                AnalyticsManager.getInstance().trackTeamCreateMakeMoney(TeamCreateConfirmActivity.this
                        , ResourceUtil.getString(R.string.team_make_money));
                Bundle params = new Bundle();
                params.putInt("type", 3);
                AppRouter.launchActivity(TeamCreateConfirmActivity.this, TaskListActivity.class, params);
            }
        });

        // 立即创建按钮点击事件
        RxViewUtil.throttleClicks(mImmediateCreateBtn, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                AnalyticsManager.getInstance().trackTeamCreateImmediate(TeamCreateConfirmActivity.this
                        , ResourceUtil.getString(R.string.team_immediate_create));
                // mNeedPayMoney is null until a condition load has succeeded, and is passed on as
                // it is.
                AppRouter.openTeamCreateEdit(TeamCreateConfirmActivity.this, mNeedPayMoney);
            }
        });
    }


    /**
     * No launch extras are read; the conditions come only from the presenter.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_team_create_confirm;
    }

    @Override
    protected View getLoadingTargetView() {
        // Hands mContentLayout to the base activity as the target for its loading view.
        return mContentLayout;
    }

    @Override
    protected boolean isBindRxBus() {
        // Opts into the base activity's event-bus support; the subscriptions themselves are made
        // in onRxEventSubscriber.
        return true;
    }

    /**
     * Sets up four subscriptions, each composed with bindUntilEvent on DESTROY, so none of them
     * reaches this activity after it is destroyed.
     */
    @Override
    protected void onRxEventSubscriber() {
        RxEventBus.getInstance().observe(CountHolder.class)
                .compose(RxTransformers.<CountHolder>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<CountHolder>() {
                    @Override
                    public void onSuccessEvent(CountHolder countHolder) {
                        handleEvent(countHolder);
                    }

                    public void handleEvent(CountHolder countHolder) {
                        // Maps count to a ScoreHolder value: 0 gives 0, 1 gives 1, 2 gives 3. Any
                        // other count posts nothing, but the screen is finished in every case.
                        if (countHolder.count == 0) {
                            RxEventBus.getInstance().post(new ScoreHolder(0));
                        } else if (1 == countHolder.count) {
                            RxEventBus.getInstance().post(new ScoreHolder(1));
                        } else if (2 == countHolder.count) {
                            RxEventBus.getInstance().post(new ScoreHolder(3));
                        }
                        // 结束界面
                        finish();
                    }
                });

        // 刷新事件监听
        RxEventBus.getInstance().observe(TeamConditionRefreshEvent.class)
                .compose(RxTransformers.<TeamConditionRefreshEvent>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<TeamConditionRefreshEvent>() {
                    @Override
                    public void onSuccessEvent(TeamConditionRefreshEvent refreshEvent) {
                        handleEvent(refreshEvent);
                    }

                    public void handleEvent(TeamConditionRefreshEvent refreshEvent) {
                        // A reload calls showTeamCondition again, which redraws the screen with
                        // the new requirements.
                        presenter.loadTeamCondition();
                    }
                });

        RxEventBus.getInstance().observe(NoticeWrapper.class).compose(RxTransformers
                .<NoticeWrapper>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY)).subscribe
                (new RxEventSubscriber<NoticeWrapper>() {
                    @Override
                    public void onSuccessEvent(NoticeWrapper noticeWrapper) {
                        handleEvent(noticeWrapper);
                    }

                    public void handleEvent(NoticeWrapper notifyWrapper) {
                        // Only notice code 10000 triggers a store-info refresh; this class redraws
                        // the user's numbers only on the next showTeamCondition.
                        if (notifyWrapper.notice.code == 10000) {
                            UserManager.getInstance().refreshUserStoreInfo();
                        }
                    }
                });

        RxEventBus.getInstance().observe(CodeHolder.class)
                .compose(RxTransformers.<CodeHolder>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<CodeHolder>() {
                    @Override
                    public void onSuccessEvent(CodeHolder codeHolder) {
                        handleEvent(codeHolder);
                    }

                    public void handleEvent(CodeHolder codeHolder) {
                        // Code 1 closes the screen; other codes are ignored.
                        if (codeHolder.code == 1) {
                            finish();
                        }
                    }
                });
    }


    @Override
    public void showTeamCondition(TeamConditionConfirmEntity conditionEntity) {
        // Kept as a string for the create button, which passes it to openTeamCreateEdit.
        mNeedPayMoney = String.valueOf(conditionEntity.money);
        // 设置关注数量条件文本
        mConditionFollowText.setText(ResourceUtil.getFormattedString(R.string.team_condition_follow, String.valueOf(conditionEntity.follow)));

        // 设置货币条件文本
        mConditionMoneyText.setText(ResourceUtil.getFormattedString(R.string.team_condition_money, String.valueOf(conditionEntity.money)));

        UserStoreInfoEntity userInfoEntity = UserManager.getInstance().getUserStoreInfo();
        // Without store info, the rank, user counts, bars and buttons keep whatever they showed
        // before.
        if (userInfoEntity != null) {
            //设置用户当前段位图标
            RankIconUtils.setRankIcon(this, mUserLevelIcon, userInfoEntity.level1, userInfoEntity.level2);

            //设置用户当前段位文本
            mUserLevelText.setText(userInfoEntity.levelShow);

            //设置用户关注数量文本
            mMyFollowNumberText.setText(ResourceUtil.getFormattedString(R.string.team_my_follow_number, String.valueOf(userInfoEntity.follow)));

            //设置用户货币数量文本
            mMyMoneyNumberText.setText(ResourceUtil.getFormattedString(R.string.team_my_money_number, String.valueOf(userInfoEntity.coin)));

            //是否达到关注数量条件
            checkCreateFollowCondition(conditionEntity.follow, userInfoEntity.follow);
            //是否达到货币条件
            checkCreateMoneyCondition(conditionEntity.money, userInfoEntity.coin);
            //是否达到两项条件
            checkAllCondition(conditionEntity.follow, userInfoEntity.follow,
                    conditionEntity.money, userInfoEntity.coin);
        }
    }

    @Override
    public void showLoadFail(String error) {
        // A failure shows the error as a toast and zeroes the four number texts; bars, icons,
        // buttons and mNeedPayMoney keep their previous state.
        ToastUtils.show(this, error);
        mConditionFollowText.setText(ResourceUtil.getFormattedString(R.string.team_condition_follow, String.valueOf(0)));
        mConditionMoneyText.setText(ResourceUtil.getFormattedString(R.string.team_condition_money, String.valueOf(0)));
        mMyFollowNumberText.setText(ResourceUtil.getFormattedString(R.string.team_my_follow_number, String.valueOf(0)));
        mMyMoneyNumberText.setText(ResourceUtil.getFormattedString(R.string.team_my_money_number, String.valueOf(0)));
    }

    /**
     * 是否达到关注数量条件;
     * 进度条最大值为要求值，当前值为用户当前值；
     * 达到条件，隐藏前往关注按钮，设置关注数量达标图标为可见；
     * 未达到条件，显示前往关注按钮，设置关注数量达标图标隐藏。
     *
     * @param needFollow 要求关注数量
     * @param ourFollow  当前关注数量
     */
    private void checkCreateFollowCondition(int needFollow, int ourFollow) {
        // ProgressBar clamps progress to max, so a user above the requirement sees a full bar;
        // with need 5 and 8 follows the bar is full and the follow button hidden.
        mConditionFollowPgBar.setMax(needFollow);
        mConditionFollowPgBar.setProgress(ourFollow);
        // Equality counts as reached, so a need of 10 with 10 follows hides the follow button. A
        // need of 0 is met by any non-negative count.
        if (needFollow <= ourFollow) {
            mToFollowBtn.setVisibility(View.GONE);
            mFollowReachedImage.setVisibility(View.VISIBLE);
        } else {
            mToFollowBtn.setVisibility(View.VISIBLE);
            mFollowReachedImage.setVisibility(View.GONE);
        }
    }

    /**
     * @param needMoney 要求货币数量
     * @param ourMoney  当前货币数量
     *                  是否达到货币条件;
     *                  进度条最大值为要求值，当前值为用户当前值；
     *                  达到条件，隐藏前往赚钱按钮，设置货币达标图标为可见；
     *                  未达到条件，显示前往赚钱按钮，设置货币达标图标隐藏。
     */
    private void checkCreateMoneyCondition(int needMoney, int ourMoney) {
        mConditionMoneyPgBar.setMax(needMoney);
        mConditionMoneyPgBar.setProgress(ourMoney);
        // Uses the same rule as for follows: a need of 50 coins with 50 coins is reached.
        if (needMoney <= ourMoney) {
            mMakeMoneyBtn.setVisibility(View.GONE);
            mMoneyReachedImage.setVisibility(View.VISIBLE);
        } else {
            mMakeMoneyBtn.setVisibility(View.VISIBLE);
            mMoneyReachedImage.setVisibility(View.GONE);
        }
    }

    /**
     * @param needFollow 要求关注数量
     * @param ourFollow  当前关注数量
     * @param needMoney  要求货币数量
     * @param ourMoney   当前货币数量
     *                   是否两项条件均达标;
     *                   达标，显示立即创建按钮；
     *                   未达标，显示条件不足按钮
     */
    private void checkAllCondition(int needFollow, int ourFollow, int needMoney, int ourMoney) {
        // Repeats the <= tests of the two checks above; they must stay identical or the reached
        // icons and the create button would disagree.
        if (needFollow <= ourFollow && needMoney <= ourMoney) {
            mShortConditionBtn.setVisibility(View.GONE);
            mImmediateCreateBtn.setVisibility(View.VISIBLE);
        } else {
            mShortConditionBtn.setVisibility(View.VISIBLE);
            mImmediateCreateBtn.setVisibility(View.GONE);
        }
    }


}
