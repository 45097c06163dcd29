/*
 * Shows the daily sign-in screen: a refreshable list of DisplayItem rows under a header with the
 * streak text, the sign-in button, a seven-step reward indicator and a reminder-alarm switch. The
 * presenter loads data when the view is created, on every resume after the first and on an error
 * reload, and delivers it to showNewListData and showHeaderView. A button click submits the
 * sign-in when the user is logged in; otherwise it starts login and submits when the login event
 * arrives on the event bus. showSignInSuccess updates the header in place, and CountHolder events
 * close the activity.
 */
package com.sj4399.gamehelper.wzry.app.ui.signin;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.Spanny;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.BaseRefreshRecyclerFragment;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.signin.adapter.SignInAdapter;
import com.sj4399.gamehelper.wzry.app.widget.stepsview.StepsView;
import com.sj4399.gamehelper.wzry.data.preferences.AlarmClockRemindPreference;
import com.sj4399.gamehelper.wzry.data.preferences.KingGloryConfigPreference;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.sign.SignInEntity;
import com.sj4399.gamehelper.wzry.data.model.sign.UserSignInEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.CountHolder;
import com.sj4399.gamehelper.wzry.event.LevelHolder;
import com.sj4399.gamehelper.wzry.event.ScoredLabel;
import com.sj4399.gamehelper.wzry.event.WidthHolder;
import com.sj4399.gamehelper.wzry.utils.AccountOfflineHandler;
import com.sj4399.gamehelper.wzry.utils.AlarmScheduler;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;
import com.sj4399.gamehelper.wzry.utils.TaskCompleteUtils;

import java.util.List;

import rx.functions.Action1;

public class SignInFragment extends BaseRefreshRecyclerFragment<SignInContract.SignInPresenter> implements SignInContract.IView {

    public static SignInFragment newInstance() {
        return new SignInFragment();
    }

    /**
     * The header views below are assigned only in getHeaderView, and showHeaderView and
     * showSignInSuccess assume it has already run.
     */
    private StepsView stepsView;

    private TextView signInDaysTextHeader;
    private TextView signInSigninBtnHeader;
    /**
     * Keeps the button's original background so that the unsigned state can restore it after the
     * disabled shape was applied.
     */
    private Drawable signInBtnBackground;

    /**
     * Day counts arrive as strings; both "7" and "0" select the first reward entry instead of
     * indexing by day.
     */
    private final String SEVEBTH_DAY = "7";
    private final String NO_SIGN = "0";

    private View headerView;
    private SwitchButton switchButton;
    /**
     * Holds one "+coins" label per reward day. It is filled in showHeaderView and read again by
     * showSignInSuccess, so the header must be shown first for the success text to have its label.
     */
    private String[] labels = new String[7];

    @Override
    protected SignInPresenter createPresenter() {
        return new SignInPresenter(getActivity());
    }


    @Override
    protected void onLazyLoadData() {

    }

    private SignInAdapter adapter;

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        if (adapter == null) {
            adapter = new SignInAdapter(getActivity());
        }
        return adapter;
    }

    @Override
    public void onResume() {
        // isFrist is false on the first resume because onViewCreated has just loaded the data.
        // Every later resume, such as returning from another screen, reloads it.
        if (isFrist){
            presenter.loadSignInData();
        }
        isFrist = true;
        super.onResume();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_fragment_signin_layout;
    }


    @Override
    protected View getLoadingTargetView() {
        return ButterKnife.findById(getActivity(), R.id.llayout_root);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.loadSignInData();
        mRecyclerView.setBackgroundColor(Color.WHITE);
        if (KingGloryConfigPreference.getInstance().getKingGloryInstalled() == 1) {
            //如果安装了王者就完成玩王者任务
            TaskCompleteUtils.completeTask(100);
        }
    }

    @Override
    public void showNewListData(List<DisplayItem> data) {
        // Replaces all rows. Further pages passed to showMoreData are dropped.
        adapter.setItems(data);
    }

    @Override
    public void showMoreData(List<DisplayItem> data) {

    }

    @Override
    public void showHeaderView(SignInEntity entity) {


        // Html.fromHtml renders the day count in blue, with &nbsp around it for spacing.
        String date = ResourceUtil.getString(R.string.continuous_sign_in) + "&nbsp" + "<font color='#2f9ceb'>" + entity.days + "&nbsp</font>" + ResourceUtil.getString(R.string.day);
        signInDaysTextHeader.setText(Html.fromHtml(date));

        List<SignInEntity.EveryDayCoinsEntity> everyDayCoinsEntities;
        SignInEntity.EveryDayCoinsEntity everyDayCoinsEntity;

        // Picks the coin amount for the next sign-in. With days "3", index 3 (the fourth day) is
        // used; with "0" or "7", the cycle restarts at index 0.
        if (entity.days.equals(NO_SIGN) || entity.days.equals(SEVEBTH_DAY)) {
            everyDayCoinsEntities = entity.everyDayCoinsEntity;
            everyDayCoinsEntity = everyDayCoinsEntities.get(0);
        } else {
            everyDayCoinsEntities = entity.everyDayCoinsEntity;
            everyDayCoinsEntity = everyDayCoinsEntities.get(Integer.parseInt(entity.days));
        }

        Spanny spanny = new Spanny(ResourceUtil.getFormattedString(R.string.sign_in_today, everyDayCoinsEntity.coins));
        signInSigninBtnHeader.setText(spanny);

        // Builds the step labels from every reward entry, so coins 5 gives "+5"; the array has
        // seven slots, one per day.
        for (int i = 0; i < everyDayCoinsEntities.size(); i++) {
            labels[i] = "+" + everyDayCoinsEntities.get(i).coins;
        }

        // If the user has already signed in today, the button shows tomorrow's reward
        // (labels[days], or labels[0] after day 7) and switches to the disabled shape. Otherwise
        // the saved background is restored and the button is enabled.
        if (entity.isSign) {
            if (entity.days.equals(SEVEBTH_DAY)) {
                Spanny spanny1 = new Spanny(ResourceUtil.getFormattedString(R.string.come_back_tomorrow, labels[0]));
                signInSigninBtnHeader.setText(spanny1);
            } else {
                Spanny spanny1 = new Spanny(ResourceUtil.getFormattedString(R.string.come_back_tomorrow, labels[Integer.valueOf(entity.days)]));
                signInSigninBtnHeader.setText(spanny1);
            }

            signInSigninBtnHeader.setBackgroundResource(R.drawable.bg_signin_corner_shape_false);
            signInSigninBtnHeader.setEnabled(false);
        } else {
            signInSigninBtnHeader.setBackgroundDrawable(signInBtnBackground);
            signInSigninBtnHeader.setEnabled(true);
        }

        // The first draw applies the labels and colors at position 0. The second moves progress to
        // days - 1, so "3" marks the third step and "0" gives -1.
        stepsView.setCompletedPosition(0)
                .setLabels(labels)
                .setBarColorIndicator(ResourceUtil.getColor(R.color.color_download_gray))
                .setProgressColorIndicator(ResourceUtil.getColor(R.color.color_btn_blue))
                .setLabelColorIndicator(ResourceUtil.getColor(R.color.color_btn_blue))
                .drawView();
        stepsView.setCompletedPosition(Integer.parseInt(entity.days) - 1).drawView();

        // The listener is registered again on every header refresh. Without a login it sets
        // isSignLogin, so the ScoredLabel handler can submit once login completes.
        RxViewUtil.throttleClicks(signInSigninBtnHeader, new Action1() {
            @Override
            public void call(Object o) {
                if (UserManager.getInstance().isLogin()) {
                    presenter.submitSignIn();
                } else {
                    isSignLogin = true;
                    UserManager.getInstance().login(getActivity());
                }
            }
        });

        //初始化读取闹钟状态,打开或关闭
        Boolean startAlarm = AlarmClockRemindPreference.getInstance().isStartAlarmClockRemind();
        // A stored enabled state reschedules the daily alarm each time the header is shown, not
        // only when the switch is toggled.
        if (startAlarm) {
            AlarmScheduler.scheduleDailyAlarm(getActivity());
        }
        // The saved state is applied before this call's listener is attached. On the first call no
        // listener exists yet, so restoring the state records no analytics and shows no toast.
        switchButton.setChecked(startAlarm);

        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                //保存闹钟状态
                AlarmClockRemindPreference.getInstance().setStartAlarmClockRemind(isChecked);
                // The preference is written first, so the stored state matches the switch even if
                // scheduling or cancelling throws. Only enabling the alarm shows a toast.
                if (isChecked) {
                    AnalyticsManager.getInstance().trackSignAlarmClockRemind(getActivity(), ResourceUtil.getString(R.string.open_alarm_clock_remind));
                    AlarmScheduler.scheduleDailyAlarm(getActivity());
                    ToastUtils.show(getActivity(), ResourceUtil.getString(R.string.open_alarm_clock_remind));
                } else {
                    AnalyticsManager.getInstance().trackSignAlarmClockRemind(getActivity(), ResourceUtil.getString(R.string.close_alarm_clock_remind));
                    AlarmScheduler.cancelDailyAlarm(getActivity());
                }
            }
        });
    }

    @Override
    public void showSignInSuccess(UserSignInEntity entity) {
        // Updates the header in place from the returned day count without reloading the list,
        // reusing the labels from the last showHeaderView.
        AnalyticsManager.getInstance().trackSignDays(getActivity(), entity.days);

        signInSigninBtnHeader.setBackgroundResource(R.drawable.bg_signin_corner_shape_false);
        signInSigninBtnHeader.setEnabled(false);

        // Tomorrow's reward wraps as in the header: days "7" uses labels[0], and days "4" uses
        // labels[4].
        if (entity.days.equals(SEVEBTH_DAY)) {
            Spanny spanny1 = new Spanny(ResourceUtil.getFormattedString(R.string.come_back_tomorrow, labels[0]));
            signInSigninBtnHeader.setText(spanny1);
        } else {
            Spanny spanny1 = new Spanny(ResourceUtil.getFormattedString(R.string.come_back_tomorrow, labels[Integer.parseInt(entity.days)]));
            signInSigninBtnHeader.setText(spanny1);
        }

        String date = ResourceUtil.getString(R.string.continuous_sign_in) + "&nbsp" + "<font color='#2f9ceb'>" + entity.days + "&nbsp</font>" + ResourceUtil.getString(R.string.day);

        signInDaysTextHeader.setText(Html.fromHtml(date));

        // Only the progress position is redrawn; the labels and colors stay as the header set them
        // up.
        stepsView.setCompletedPosition(Integer.valueOf(entity.days) - 1).drawView();

        //刷新我的页面数据
        UserManager.getInstance().refreshUserStoreInfo();
        // entity.get is parsed as an int and posted as a WidthHolder for other subscribers; a
        // non-numeric value throws here.
        RxEventBus.getInstance().post(new WidthHolder(Integer.valueOf(entity.get)));
    }

    @Override
    protected View getHeaderView() {
        // The header is inflated without a parent, so its layout params are set explicitly to fill
        // the width and wrap the height.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.wzry_include_signin_header_layout, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(params);

        stepsView = ButterKnife.findById(headerView, R.id.sign_in_stepsview_header);
        signInDaysTextHeader = ButterKnife.findById(headerView, R.id.sign_in_days_text_header);
        signInSigninBtnHeader = ButterKnife.findById(headerView, R.id.sign_in_signin_btn_header);
        signInBtnBackground = signInSigninBtnHeader.getBackground();
        switchButton = ButterKnife.findById(headerView, R.id.switch_button);
        return headerView;
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    /**
     * Set when a sign-in click had to start a login first; any of the three handled ScoredLabel
     * scores clears it.
     */
    private boolean isSignLogin = false;

    private boolean isFrist = false;

    @Override
    protected void onRxEventSubscriber() {
        super.onRxEventSubscriber();
        // Score 10 submits the deferred sign-in, score 11 clears it and shows a login-failure
        // toast, and score 13 clears it silently; other scores are ignored.
        RxEventBus.getInstance().observe(ScoredLabel.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object data) {
                        handleLoginEvent((ScoredLabel) data);
                    }

                    public void handleLoginEvent(ScoredLabel data) {
                        switch (data.score) {
                            case 10:
                                // logged in: continue the pending sign-in
                                if (isSignLogin) {
                                    isSignLogin = false;
                                    presenter.submitSignIn();
                                }
                                break;
                            case 13:
                                isSignLogin = false;
                                break;
                            case 11:
                                isSignLogin = false;
                                ToastUtils.show(getActivity(), ResourceUtil.getString(R.string.login_failure));
                                break;
                        }
                    }
                });

        // Counts 0, 1 and 2 post LevelHolder 0, 1 and 3 respectively and finish the host activity;
        // any other count is ignored.
        RxEventBus.getInstance().observe(CountHolder.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object data) {
                        handleFinishEvent((CountHolder) data);
                    }

                    public void handleFinishEvent(CountHolder data) {

                        if (data.count == 0) {
                            RxEventBus.getInstance().post(new LevelHolder(0));
                            getActivity().finish();
                        } else if (1 == data.count) {
                            RxEventBus.getInstance().post(new LevelHolder(1));
                            getActivity().finish();
                       }else if (2 == data.count) {
                            RxEventBus.getInstance().post(new LevelHolder(3));
                            getActivity().finish();
                        }
                    }
                });

        // Also subscribes the account-offline handling to the same lifecycle subject, using this
        // fragment's activity.
        AccountOfflineHandler.subscribeAccountOffline(lifecycleSubject, getActivity());
    }

    @Override
    public void onReloadWhenError() {
        super.onReloadWhenError();
        // Retries the full header and list load after the base class's own error-reload handling.
        presenter.loadSignInData();
    }
}
