/*
 * Settings screen with a login or logout button, a message-board switch for logged-in users, the
 * image cache size with a clear action, and the installed version with a NEW badge. Taps go to
 * SettingsPresenter (login, logout, updateMessageSetting), to AppRouter or to AutoUpdateManager.
 * Events posted to RxEventBus (VisibleFlag, ScoredLabel, LabelFlag) are handled in
 * onRxEventSubscriber until DESTROY. isCheck carries the switch state from the toggle to the later
 * LabelFlag event, and only that event saves it into userEntity. onCreate builds the badge in
 * ensureViews before ensureDatas reads it.
 */
package com.sj4399.gamehelper.wzry.app.ui.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.AppUtils;
import com.sj4399.android.sword.tools.DimenUtils;
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.widget.MyMenuItemView;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.app.ui.favorite.ConfirmDialogFragment;
import com.sj4399.gamehelper.wzry.app.ui.settings.suggestion.FeedBackActivity;
import com.sj4399.gamehelper.wzry.app.ui.udpate.UpdateDialogFragment;
import com.sj4399.gamehelper.wzry.app.uicomm.SimpleMvpActivity;
import com.sj4399.gamehelper.wzry.app.uicomm.mvp.UserLoginContract;
import com.sj4399.gamehelper.wzry.event.ScoredLabel;
import com.sj4399.gamehelper.wzry.event.LabelFlag;
import com.sj4399.gamehelper.wzry.event.VisibleFlag;
import com.sj4399.gamehelper.wzry.core.update.AutoUpdateManager;
import com.sj4399.gamehelper.wzry.core.update.UpdateCacheHelper;
import com.sj4399.gamehelper.wzry.data.model.TaskTipEntity;
import com.sj4399.gamehelper.wzry.data.model.UpdateEntity;
import com.sj4399.gamehelper.wzry.data.model.UserEntity;
import com.sj4399.gamehelper.wzry.data.model.honorgame.ShareEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.utils.TextFormatUtils;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import rx.functions.Action1;

/**
 * Acts as the UserLoginContract view; its presenter comes from createPresenter, and that
 * presenter's login state drives refreshUserInfo and the login button.
 */
public class SettingsActivity extends SimpleMvpActivity<SettingsPresenter> implements UserLoginContract.IView {

    @BindView(R.id.mmiv_settings_feedback)
    MyMenuItemView mmivSettingsFeedback;
    @BindView(R.id.mmiv_settings_aboutus)
    MyMenuItemView mmivSettingsAboutus;
    @BindView(R.id.mmiv_settings_clear_cache)
    MyMenuItemView mmivSettingsClearCache;
    @BindView(R.id.mmiv_settings_current_version)
    MyMenuItemView mmivSettingsCurrentVersion;
    @BindView(R.id.text_settings_login)
    TextView textSettingsLogin;
    @BindView(R.id.rlayout_setting_message)
    RelativeLayout rLayoutSettingMessage;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.text_message_content)
    TextView textContent;
    /**
     * Built in code by ensureViews and placed in the version row; it is null before that, so
     * refreshVersionStatus must run after ensureViews.
     */
    TextView newVersionTipTextView;
    /**
     * Latest switch state, set by the change listener and saved into userEntity only when a
     * LabelFlag reports success.
     */
    private boolean isCheck;
    /**
     * User read in onCreate; null when nobody is logged in, which hides the message-board row.
     */
    private UserEntity userEntity;
    /**
     * Cached update loaded by refreshVersionStatus and handed to the update dialog when the APK is
     * already downloaded.
     */
    private UpdateEntity updateEntity;
    private boolean isCheckUpdate = false;
    /**
     * Whether the update APK is already downloaded; onClick uses it to choose between checking for
     * an update and showing the update dialog.
     */
    private boolean isUpdateDownloaded = false;


    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        setTitle(R.string.settings);
        // Order matters: the views and badge come first, then the click wiring, then the login and
        // version state that write into those views.
        ensureViews();
        initClickListener();
        ensureDatas();
        userEntity = UserManager.getInstance().getUserEntity();

        if (userEntity != null) {
            isCheck = userEntity.messageOpen;
            // The saved state is applied before the listener is registered below, so restoring it
            // sends no setting request and no analytics event.
            switchButton.setCheckedImmediately(isCheck);
            SpannableString spannableString = new SpannableString("留言板(开/关)");
            // The first three characters, the board label, get the first style; the bracketed
            // on/off hint, from index 3 to the end, gets the second style.
            spannableString.setSpan(
                    new TextAppearanceSpan(this, R.style.personal_message_text_style), 0, 3,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString
                    .setSpan(new TextAppearanceSpan(this, R.style.personal_message_text_size), 3,
                            spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textContent.setText(spannableString);
            rLayoutSettingMessage.setVisibility(View.VISIBLE);
        } else {
            rLayoutSettingMessage.setVisibility(View.GONE);
        }
        // Each user toggle sends "1" to open or "2" to close and logs the choice; the stored user
        // is updated only after a LabelFlag confirms success.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheck = isChecked;
                if (isChecked) {
                    presenter.updateMessageSetting("1");
                    AnalyticsManager.getInstance()
                            .trackPersonalLeavingMessageModule(SettingsActivity.this, "留言板开");
                } else {
                    presenter.updateMessageSetting("2");
                    AnalyticsManager.getInstance()
                            .trackPersonalLeavingMessageModule(SettingsActivity.this, "留言板关");
                }
            }
        });
    }

    /**
     * Creates the NEW badge, initially invisible, 40 by 19 dp, right-aligned and vertically
     * centred in the version row. Then it writes the version label and the current image cache
     * size.
     */
    private void ensureViews() {
        newVersionTipTextView = new TextView(this);
        newVersionTipTextView.setBackgroundResource(R.drawable.bg_new_version_tip);
        newVersionTipTextView.setText("NEW");
        newVersionTipTextView.setTextColor(Color.WHITE);
        newVersionTipTextView.setGravity(Gravity.CENTER);
        newVersionTipTextView.setVisibility(View.INVISIBLE);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DimenUtils.dip2px(this, 40.0F),
                DimenUtils.dip2px(this, 19.0F));
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        mmivSettingsCurrentVersion.addRightView(newVersionTipTextView,
                params);

        mmivSettingsCurrentVersion
                .setLeftText(
                        ResourceUtil.getFormattedString(R.string.current_version,
                                AppUtils.getVersionName(this)));
        setCacheSize(FrescoHelper.getCacheSize());
    }

    private void ensureDatas() {
        refreshUserInfo();
        refreshVersionStatus();
    }

    /**
     * Shows the badge only when a cached update exists, its version differs from the installed
     * versionName, and the APK is downloaded. Example: installed A, cached B, APK downloaded gives
     * a visible badge; installed A, cached A clears the cache and hides the badge. Also refreshes
     * isUpdateDownloaded for onClick.
     */
    protected void refreshVersionStatus() {
        updateEntity = UpdateCacheHelper.getUpdate();

        String currentVersion = AppUtils.getVersionName(this);
        // Versions are compared only for string equality, not by order; no cached update means no
        // new version.
        boolean hasNewVersion =
                updateEntity != null ? !currentVersion.equals((updateEntity.version)) : false;

        if (!hasNewVersion) {
            // A missing or already-installed update is dropped from the cache so it is not offered
            // again.
            UpdateCacheHelper.clearUpdate();
        }

        isUpdateDownloaded = AutoUpdateManager.getInstance().isApkDownloaded();
        if (isUpdateDownloaded && hasNewVersion) {
            newVersionTipTextView.setVisibility(View.VISIBLE);
        } else {
            newVersionTipTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Formats the size through TextFormatUtils and shows it on the right of the clear-cache row.
     */
    private void setCacheSize(long size) {
        String sizeText = TextFormatUtils.formatFileSize(size);
        mmivSettingsClearCache.setRightText(sizeText);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_settings;
    }

    /**
     * Bound by the view binding to the four menu rows; each case logs an analytics event before
     * acting.
     */
    @OnClick({R.id.mmiv_settings_feedback, R.id.mmiv_settings_aboutus, R.id.mmiv_settings_clear_cache,
            R.id.mmiv_settings_current_version})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mmiv_settings_feedback:
                AnalyticsManager.getInstance()
                        .trackMineSettingModule(SettingsActivity.this,
                                ResourceUtil.getString(R.string.feedback));
                AppRouter.openActivity(this, FeedBackActivity.class);
                break;
            case R.id.mmiv_settings_aboutus:
                AnalyticsManager.getInstance()
                        .trackMineSettingModule(SettingsActivity.this,
                                ResourceUtil.getString(R.string.about_us));
                AppRouter.openWeb((Context) this, "http://app.example/news/common/1_about.html", "关于我们");
                break;
            case R.id.mmiv_settings_clear_cache:
                AnalyticsManager.getInstance()
                        .trackMineSettingModule(SettingsActivity.this,
                                ResourceUtil.getString(R.string.clear_cache));
                clearCache();
                break;
            case R.id.mmiv_settings_current_version:
                AnalyticsManager.getInstance()
                        .trackMineSettingModule(SettingsActivity.this, "版本检测");
                // Offline, a network error is shown. Online without a downloaded APK, an update
                // check starts. With a downloaded APK, the update dialog opens for the cached
                // entity, or nothing happens if that entity is null.
                if (NetworkUtils.isNetworkUnavailable(this)) {
                    ToastUtils.show(this, R.string.msg_error_network);
                } else {
                    if (!isUpdateDownloaded) {
                        ToastUtils.show(SettingsActivity.this, "正在检查更新...");
                        AutoUpdateManager.getInstance().checkForUpdate(this);
                    } else {
                        if (updateEntity != null) {
                            UpdateDialogFragment.newInstance(updateEntity, false)
                                    .show(getSupportFragmentManager(), "update");
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows 0 right after clearing instead of measuring the cache again.
     */
    private void clearCache() {
        FrescoHelper.clearCache();
        setCacheSize(0);
        ToastUtils.show(this, "清除缓存成功");
    }


    /**
     * Clicks on the login button are throttled. A logged-in user, or a missing presenter, gets a
     * confirmation dialog whose confirm callback logs out; otherwise login starts directly.
     */
    private void initClickListener() {
        RxViewUtil.throttleClicks(textSettingsLogin, new Action1() {
            @Override
            public void call(Object o) {

                if (presenter == null || presenter.isLogin()) {
                    final ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(
                            ResourceUtil.getString(R.string.confirm_logout));
                    fragment.show(getSupportFragmentManager(), "setting");
                    fragment.setOnUpdateListener(new ConfirmDialogFragment.OnUpdateListener() {
                        @Override
                        public void onUpdate(Dialog dialog) {
                            AnalyticsManager.getInstance()
                                    .trackSettingLoginOrLogout(SettingsActivity.this,
                                            ResourceUtil.getString(R.string.logout));
                            presenter.logout();
                        }
                    });
                } else {
                    AnalyticsManager.getInstance()
                            .trackSettingLoginOrLogout(SettingsActivity.this,
                                    ResourceUtil.getString(R.string.login));
                    presenter.login();
                }
            }
        });
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied on every resume so the soft keyboard stays hidden on this screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Subscribes to three event types; each subscription ends at the DESTROY lifecycle event, so
     * no handler runs on a destroyed activity.
     */
    @Override
    protected void onRxEventSubscriber() {
        RxEventBus.getInstance()
                .observe(VisibleFlag.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        handleVersionEvent((VisibleFlag) event);
                    }

                    public void handleVersionEvent(VisibleFlag visibleFlag) {
                        // false shows the latest-version toast; true re-runs refreshVersionStatus
                        // to update the badge and the cached update.
                        if (!visibleFlag.visible) {
                            ToastUtils.show(SettingsActivity.this, R.string.mine_latest_version);
                        } else {
                            refreshVersionStatus();
                        }
                    }
                });

        RxEventBus.getInstance()
                .observe(ScoredLabel.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        handleLogoutEvent((ScoredLabel) event);
                    }

                    public void handleLogoutEvent(ScoredLabel scoredLabel) {
                        // Score 10 closes the screen silently, 12 shows the logout-success toast
                        // and then closes it, and any other score is ignored.
                        switch (scoredLabel.score) {
                            case 10:
                                finish();
                                break;
                            case 12:
                                ToastUtils.show(SettingsActivity.this,
                                        ResourceUtil.getString(R.string.logout_success));
                                finish();
                                break;
                            default:
                                break;
                        }
                    }
                });
        RxEventBus.getInstance()
                .observe(LabelFlag.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        handleMessageSettingEvent((LabelFlag) event);
                    }

                    public void handleMessageSettingEvent(LabelFlag labelFlag) {
                        // On success, the switch state from isCheck is written into the user and
                        // saved; on failure nothing is stored. Either way the label is shown as a
                        // toast, and that label is the server message or null.
                        if (labelFlag.enabled) {
                            userEntity.messageOpen = isCheck;
                            UserManager.getInstance().saveUserEntity(userEntity);
                        }
                        ToastUtils.show(SettingsActivity.this, labelFlag.label);
                    }
                });
    }

    /**
     * Logged out, or no presenter: a filled login-style button with white text. Logged in: a plain
     * item background, blue text and the account-out label.
     */
    @Override
    public void refreshUserInfo() {
        if (presenter == null || !presenter.isLogin()) {
            textSettingsLogin
                    .setBackgroundResource(R.drawable.lce_bg_btn_retry_selector);
            textSettingsLogin.setTextColor(ContextCompat.getColor(this, R.color.white));
            textSettingsLogin.setText(getResources().getString(R.string.login));
        } else {
            textSettingsLogin.setText(getResources().getString(R.string.account_out));
            textSettingsLogin
                    .setBackgroundResource(R.drawable.bg_white_item_selector);
            textSettingsLogin
                    .setTextColor(ContextCompat.getColor(this, R.color.color_btn_blue));
        }
    }

    /**
     * Part of the view contract; this screen ignores share data.
     */
    @Override
    public void showShareAppData(ShareEntity shareEntity) {

    }

    /**
     * Likewise ignores task-tip data.
     */
    @Override
    public void showTaskTipData(TaskTipEntity entity) {

    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    @Override
    protected SettingsPresenter createPresenter() {
        return new SettingsPresenter();
    }
}
