/*
 * Shows the accessibility and notification-access permission rows. Each row has a button that
 * opens the matching system settings page and turns grey and disabled once the permission is on.
 * count from the arguments decides whether the notification row appears. Button states are checked
 * when the view is created and again in onUserVisible, so returning from the settings screen
 * refreshes them.
 */
package com.sj4399.gamehelper.wzry.app.ui.home.accessibility.permission;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sj4399.android.sword.uiframework.base.BaseLazyFragment;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.utils.AccessibilityHelper;
import com.sj4399.gamehelper.wzry.utils.NotificationListenerUtil;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import rx.functions.Action1;

public class PermissionSettingFragment extends BaseLazyFragment {
    /**
     * Stays 1 unless getBundleExtras finds a count in its extras. Only values above 1 reveal the
     * notification row.
     */
    protected int count = 1;
    @BindView(R.id.rlayout_accessibility_permission)
    RelativeLayout mAccessibilityPermission;
    @BindView(R.id.rlayout_notification_permission)
    RelativeLayout mNotificationPermission;
    @BindView(R.id.text_setting_assist_permission)
    TextView mSettingAssistBtn;
    @BindView(R.id.text_setting_notification_permission)
    TextView mSettingNotificationBtn;

    /**
     * Stores count in the arguments under the key "count", the same key getBundleExtras looks up.
     */
    public static Fragment newInstance(int count) {
        PermissionSettingFragment fragment = new PermissionSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("count", count);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Notification listener access exists from API 18 (JELLY_BEAN_MR2), so the row appears
        // only on such devices and only when count exceeds 1. For example, count 2 on API 21 shows
        // the row, while count 1 hides it on any version.
        if (count > 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mNotificationPermission.setVisibility(View.VISIBLE);
        } else {
            mNotificationPermission.setVisibility(View.GONE);
        }

        ensureClicks();

        checkPermissionState();
    }

    /**
     * Each button reflects its own permission. Granted gives the already-set text, a grey
     * background and a disabled button. Not granted gives the go-to-setting text, a blue selector
     * and an enabled button. The notification button is updated even while its row is hidden.
     */
    private void checkPermissionState() {
        boolean enable = checkAccessibility();
        if (enable) {
            mSettingAssistBtn.setText(ResourceUtil.getString(R.string.already_setting));

            mSettingAssistBtn.setBackgroundResource(R.drawable.bg_grey_corner3_btn);
            mSettingAssistBtn.setEnabled(false);
        } else {
            mSettingAssistBtn.setText(ResourceUtil.getString(R.string.go_to_setting));

            mSettingAssistBtn.setBackgroundResource(R.drawable.bg_blue_corner3_selector);
            mSettingAssistBtn.setEnabled(true);

        }

        boolean enableNotification = checkNotification();
        if (enableNotification) {
            mSettingNotificationBtn.setText(ResourceUtil.getString(R.string.already_setting));

            mSettingNotificationBtn.setBackgroundResource(R.drawable.bg_grey_corner3_btn);
            mSettingNotificationBtn.setEnabled(false);
        } else {
            mSettingNotificationBtn.setText(ResourceUtil.getString(R.string.go_to_setting));

            mSettingNotificationBtn.setBackgroundResource(R.drawable.bg_blue_corner3_selector);
            mSettingNotificationBtn.setEnabled(true);
        }
    }

    /**
     * Both buttons get their handlers through RxViewUtil.throttleClicks. A button disabled by
     * checkPermissionState receives no taps, so only the not-granted one opens settings.
     */
    private void ensureClicks() {
        RxViewUtil.throttleClicks(mSettingAssistBtn, new Action1<Object>() {
            @Override
            public void call(Object o) {
                //打开系统设置中辅助功能
                AccessibilityHelper.getInstance().openAccessibilitySettings(getActivity());
            }
        });

        RxViewUtil.throttleClicks(mSettingNotificationBtn, new Action1<Object>() {
            @Override
            public void call(Object o) {
                NotificationListenerUtil.openNotificationListenerSettings(getActivity());
            }
        });
    }

    private boolean checkAccessibility() {
        // Builds the short component form of package + "/." + class, where the leading dot makes
        // the class relative to the package; for example, package a.b gives
        // a.b/.app.service.MsgAccessibilityService.
        String activityName = getActivity().getPackageName() + "/." + "app.service.MsgAccessibilityService";

        return AccessibilityHelper.getInstance().isServiceEnabled(activityName);
    }

    private boolean checkNotification() {
        return NotificationListenerUtil.isNotificationListenerEnabled(getActivity());
    }


    @Override
    protected void onLazyLoadData() {

    }

    @Override
    protected void onUserVisible() {
        // Runs again each time the fragment becomes visible, so the buttons show any change the
        // user made in system settings.
        checkPermissionState();
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            count = extras.getInt("count", 1);
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_permission_setting;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isBindRxBus() {
        return false;
    }

    @Override
    protected void onRxEventSubscriber() {

    }
}
