/*
 * Drives the game-assist tab: a network delay readout that refreshes every five seconds while the
 * tab is visible, a button that launches the game, and three switches that block calls, SMS and
 * notifications. Each switch saves its state to AccessibilityPreference first. It then checks that
 * MsgAccessibilityService is enabled, and for SMS and notices that notification access is granted,
 * before starting or stopping PhoneShieldManager or NotificationGetService. A missing permission
 * opens PermissionSettingActivity and turns the switch back off. Visibility callbacks start the
 * accessibility service and the delay polling, and stop them when the tab is hidden.
 */
package com.sj4399.gamehelper.wzry.app.ui.home.accessibility;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kyleduo.switchbutton.SwitchButton;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.tools.DimenUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.mvp.MvpFragment;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.router.DataConfig;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.app.WzryApplication;
import com.sj4399.gamehelper.wzry.app.receivers.PhoneShieldManager;
import com.sj4399.gamehelper.wzry.app.receivers.SMSReceiver;
import com.sj4399.gamehelper.wzry.app.service.MsgAccessibilityService;
import com.sj4399.gamehelper.wzry.app.service.NotificationGetService;
import com.sj4399.gamehelper.wzry.app.ui.home.accessibility.call.PhoneCallRecordActivity;
import com.sj4399.gamehelper.wzry.app.ui.home.accessibility.message.MessageRecordActivity;
import com.sj4399.gamehelper.wzry.app.ui.home.accessibility.permission.PermissionSettingActivity;
import com.sj4399.gamehelper.wzry.data.preferences.AccessibilityPreference;
import com.sj4399.gamehelper.wzry.utils.AccessibilityHelper;
import com.sj4399.gamehelper.wzry.utils.TaskCompleteUtils;
import com.sj4399.gamehelper.wzry.utils.AppUtils;
import com.sj4399.gamehelper.wzry.utils.NotificationListenerUtil;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;
import com.sj4399.terrariapeaid.library.videoplayer.utils.ScreenUtils;

import rx.functions.Action1;

public class HomeAccessibilityFragment extends MvpFragment<HomeAccessibilityContract
        .BasePresenter> implements
        HomeAccessibilityContract
                .IView {

    @BindView(R.id.text_current_network_state) TextView mCurrentNetWorkState;
    @BindView(R.id.text_delay_time) TextView mDelayTime;
    @BindView(R.id.text_delay_time_unit) TextView mDelayTimeUnit;
    @BindView(R.id.text_game_start_btn) TextView mGameStartBtn;
    @BindView(R.id.llayout_shielding_call) LinearLayout mShieldingCall;
    @BindView(R.id.llayout_shielding_message) LinearLayout mShieldingMessage;
    @BindView(R.id.llayout_shielding_notice) LinearLayout mShieldingNotice;
    @BindView(R.id.switch_shielding_call) SwitchButton mShieldingCallSwitch;
    @BindView(R.id.switch_shielding_message) SwitchButton mShieldingMessageSwitch;
    @BindView(R.id.switch_shielding_notice) SwitchButton mShieldingNoticeSwitch;
    @BindView(R.id.text_tips_accessibility) TextView mTipsTextView;

    private Intent intent; // 无障碍服务的Intent
    private Intent intentMsg; //消息读取服务的Intent
    private SMSReceiver smsReceiver;
    /**
     * Prevents repeated startService calls while visible; reset only when the service is actually
     * stopped.
     */
    private boolean isStartAccessibilityService;
    /**
     * Tracks whether intentMsg has been started, so turning on a second blocking switch does not
     * start the service again.
     */
    private boolean isStartNotificationService;

    public static Fragment newInstance() {
        return new HomeAccessibilityFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // AccessibilityHelper gets the application context before any switch can call
        // isServiceEnabled.
        AccessibilityHelper.getInstance().init(WzryApplication.getContext());
        intent = new Intent(getActivity(), MsgAccessibilityService.class); //无障碍Service
        // Below API 18 intentMsg stays null, which makes startMsgService and stopMsgService do
        // nothing.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            intentMsg = new Intent(getActivity(), NotificationGetService.class);
        }
        ensureClick();

        // Loads one delay value right away; periodic reloads come from handler once the tab
        // becomes visible.
        presenter.loadDelayTime();

        setBottomTipsViewMarginTop();
    }

    // 底部提示文字在有导航栏的设备上下移
    private void setBottomTipsViewMarginTop() {
        if (ScreenUtils.hasNavigationBar(mContext)) {
            // setPadding replaces all four paddings, so left, right and bottom become 0 whenever
            // the 30dp top padding is applied.
            int paddingTop = DimenUtils.dip2px(mContext, 30.0F);
            mTipsTextView.setPadding(0, paddingTop, 0, 0);
        }
    }

    private void ensureClick() {
        //开始游戏
        RxViewUtil.throttleClicks(mGameStartBtn, new Action1() {
            @Override
            public void call(Object aVoid) {
                AnalyticsManager.getInstance()
                        .trackAccessibilityClickEvent(getActivity(),
                                ResourceUtil.getString(R.string.umeng_click_start_game));
                // The game is launched and the first id in DataConfig.IdList.ids is reported as a
                // completed task only when the package is installed; otherwise a toast is shown.
                if (AppUtils.isAppInstalled("com.tencent.tmgp.sgame")) { //如果安装王者荣耀
                    com.sj4399.android.sword.tools.AppUtils.launchApp(getActivity(), "com.tencent.tmgp.sgame");
                    TaskCompleteUtils.completeOtherTask(DataConfig.IdList.ids.get(0));
                } else {
                    ToastUtils.show(getActivity(), R.string.game_not_install_toast);
                }
            }
        });

        //拦截来电
        RxViewUtil.throttleClicks(mShieldingCall, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsManager.getInstance()
                        .trackAccessibilityClickEvent(getActivity(),
                                ResourceUtil.getString(R.string.umeng_click_shielding_call));
                AppRouter.openActivity(getActivity(), PhoneCallRecordActivity.class);
            }
        });

        //拦截短信
        RxViewUtil.throttleClicks(mShieldingMessage, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsManager.getInstance()
                        .trackAccessibilityClickEvent(getActivity(),
                                ResourceUtil.getString(R.string.umeng_click_shielding_message));
                AppRouter.openActivity(getActivity(), MessageRecordActivity.class);
            }
        });

        //开启关闭来电屏蔽
        mShieldingCallSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AnalyticsManager.getInstance().trackAccessibilityClickEvent(getActivity(), ResourceUtil.getString(isChecked ? R.string
                        .umeng_click_shielding_call_open : R.string.umeng_click_shielding_call_close));
                // The preference is saved before openOrCloseShieldCall checks the accessibility
                // service.
                AccessibilityPreference.getInstance().setPhoneShielding(isChecked);
                openOrCloseShieldCall(buttonView, isChecked);
            }
        });

        //开启短信屏蔽
        mShieldingMessageSwitch.setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AnalyticsManager.getInstance()
                        .trackAccessibilityClickEvent(getActivity(),
                                ResourceUtil.getString(isChecked ? R.string
                                        .umeng_click_shielding_message_open : R.string.umeng_click_shielding_message_close));
                // Saved before the check, so openOrCloseShieldNotice sees the new value when it
                // decides whether both SMS and notice blocking are off.
                AccessibilityPreference.getInstance().setMessageShielding(isChecked);
                openOrCloseShieldMessage(buttonView, isChecked);
            }
        });

        //开启推送屏蔽
        mShieldingNoticeSwitch.setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AnalyticsManager.getInstance()
                        .trackAccessibilityClickEvent(getActivity(),
                                ResourceUtil.getString(isChecked ? R.string
                                        .umeng_click_shielding_notice_open : R.string.umeng_click_shielding_notice_close));
                AccessibilityPreference.getInstance().setNoticeShielding(isChecked);
                openOrCloseShieldNotice(buttonView, isChecked);
            }
        });
    }

    //开启或关闭来电拦截
    private void openOrCloseShieldCall(CompoundButton buttonView, boolean isChecked) {
        // Listening changes only while the accessibility service is enabled; 1 is what the
        // settings page receives as its "count" extra.
        if (checkAccessibility(buttonView, 1)) {
            if (isChecked) {
                PhoneShieldManager.getInstance().startListening(getActivity());
            } else {
                PhoneShieldManager.getInstance().stopListening();
            }
        }
    }

    private void openOrCloseShieldMessage(CompoundButton buttonView, boolean isChecked) {
        // SMS and notice blocking share one path and one NotificationGetService; only the
        // preference written beforehand tells them apart.
        openOrCloseShieldNotice(buttonView, isChecked);
    }

    //开启或关闭消息服务
    private void openOrCloseShieldNotice(CompoundButton buttonView, boolean isChecked) {
        if (checkAccessibility(buttonView, 2)) { //开启权限
            if (checkNotification(buttonView)) { //开启通知权限

                // A switch turned on starts the service only if it is not running yet. In every
                // other case the service stops only when both message and notice preferences are
                // off. Example: both on, notice turned off, message is still true, so the service
                // keeps running; message then turned off too, both are false, so the service
                // stops.
                if (isChecked && !isStartNotificationService) {
                    startMsgService();
                } else if (!AccessibilityPreference.getInstance().isMessageShielding() &&
                        !AccessibilityPreference.getInstance().isNoticeShielding()) {
                    stopMsgService();
                }
            }
        }
    }

    //开启消息服务
    private void startMsgService() {
        if (intentMsg != null) {
            getContext().startService(intentMsg);
            isStartNotificationService = true;
        }
    }

    //关闭消息服务
    private void stopMsgService() {
        if (intentMsg != null) {
            getContext().stopService(intentMsg);
            isStartNotificationService = false;
        }
    }

    //检验是否打开无障碍服务
    private boolean checkAccessibility(CompoundButton buttonView, int pos) {
        // Builds the component name of MsgAccessibilityService as the package name followed by
        // "/.app.service.MsgAccessibilityService".
        String serviceName = getActivity().getPackageName() + "/" + "" +
                ".app.service.MsgAccessibilityService";
        if (!AccessibilityHelper.getInstance().isServiceEnabled(serviceName)) {
            // When the service is disabled: opens the settings page with pos, turns the switch
            // back off and clears both the message and notice preferences, whichever switch was
            // used; the phone preference is left as it is.
            goToPermissionSettingPage(pos);
            buttonView.setChecked(false);
            AccessibilityPreference.getInstance().setMessageShielding(false);
            AccessibilityPreference.getInstance().setNoticeShielding(false);
            return false;
        }
        return true;
    }

    private boolean checkNotification(CompoundButton buttonView) {
        // The listener check only applies on API 18 and above; older devices always pass.
        if (!NotificationListenerUtil.isNotificationListenerEnabled((Context) getActivity()) && Build
                .VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            goToPermissionSettingPage(2);
            buttonView.setChecked(false);
            AccessibilityPreference.getInstance().setMessageShielding(false);
            AccessibilityPreference.getInstance().setNoticeShielding(false);
            return false;
        }
        return true;
    }

    //跳转到权限设置页面
    private void goToPermissionSettingPage(int count) {
        Bundle bundle = new Bundle();
        // The caller's number (1 from the call switch, 2 from the SMS and notice paths) reaches
        // PermissionSettingActivity under the "count" key.
        bundle.putInt("count", count);
        AppRouter.launchActivity(getActivity(), PermissionSettingActivity.class, bundle);
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected HomeAccessibilityContract.BasePresenter createPresenter() {
        // The delay measurement behind loadDelayTime comes from PingDelayPresenter.
        return new PingDelayPresenter();
    }

    @Override
    protected void onLazyLoadData() {
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_fragment_home_accessibility;
    }

    @Override
    protected View getLoadingTargetView() {
        // No view is given to the base class as a loading target.
        return null;
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void onRxEventSubscriber() {

    }

    @Override
    public void updateDelayTime(long delayTime) {

        // Bands: up to 50 ms is green and good, 51 to 99 is yellow and average, 100 and above is
        // red and worse; for example, 75 gives yellow.
        if (delayTime <= 50) {
            mDelayTime.setTextColor(ResourceUtil.getColor(R.color.color_green_primary));
            mCurrentNetWorkState.setText(ResourceUtil.getString(R.string
                    .current_network_state_good));
        } else if (delayTime > 50 && delayTime < 100) {
            mDelayTime.setTextColor(ResourceUtil.getColor(R.color.color_yellow_primary));
            mCurrentNetWorkState.setText(ResourceUtil.getString(R.string
                    .current_network_state_average));
        } else {
            mDelayTime.setTextColor(ResourceUtil.getColor(R.color.color_red_primary));
            mCurrentNetWorkState.setText(ResourceUtil.getString(R.string
                    .current_network_state_worse));
        }
        mDelayTime.setText(String.valueOf(delayTime));
        // The value and unit are shown again because hideDelayTime may have made them invisible.
        mDelayTime.setVisibility(View.VISIBLE);
        mDelayTimeUnit.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDelayTime() {
        // INVISIBLE keeps the layout space, so the status text does not shift when a value comes
        // back.
        mDelayTime.setVisibility(View.INVISIBLE);
        mDelayTimeUnit.setVisibility(View.INVISIBLE);
        mCurrentNetWorkState.setText(ResourceUtil.getString(R.string
                .current_network_state_error));
    }

    @Override
    public void onDestroy() {
        // Removing pending messages ends the five-second polling loop. Call listening then stops,
        // the message and notice preferences are cleared and the notification service stops; the
        // phone preference is not touched.
        handler.removeCallbacksAndMessages(null);
        PhoneShieldManager.getInstance().stopListening();
        AccessibilityPreference.getInstance().setMessageShielding(false);
        AccessibilityPreference.getInstance().setNoticeShielding(false);
        stopMsgService();
        super.onDestroy();
    }

    @Override
    protected void onUserVisible() {
        // Starts the accessibility service and begins the delay loop; message 1 keeps reposting
        // itself through handler.
        openOrCloseAccessibilityService(true);
        handler.sendEmptyMessage(1);
        super.onUserVisible();
    }

    @Override
    protected void onUserInvisible() {
        openOrCloseAccessibilityService(false);
        // Clearing queued messages stops the loop, since each what == 1 message schedules the next
        // one.
        handler.removeCallbacksAndMessages(null);
        super.onUserInvisible();
    }

    @Override
    protected void onFirstUserVisible() {
        openOrCloseAccessibilityService(true);
        handler.sendEmptyMessage(1);
        super.onFirstUserVisible();
    }

    private void openOrCloseAccessibilityService(boolean open) {
        if (open) {
            if (!isStartAccessibilityService) {
                getActivity().startService(intent);
                isStartAccessibilityService = true;
            }
        } else if (!AccessibilityPreference.getInstance().isKingGloryRunning()) {
            getActivity().stopService(intent);
            isStartAccessibilityService = false;
        }
    }

    /**
     * Built without a Looper argument, so it handles messages on the thread that constructs the
     * fragment; each what == 1 message loads a delay and reposts itself after 5000 ms.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                presenter.loadDelayTime();
                handler.sendEmptyMessageDelayed(1, 5000);
            }
        }
    };
}
