/*
 * Hosts the app's four bottom tabs (index, video, dynamic, mine) and switches between their
 * fragments, which are created once in onCreate and kept in the fragments array indexed by the
 * TAB_ constants. setTabs is where the fragment switch happens: onCreate, the tab clicks wired by
 * the view binding and LevelHolder events from the RxEventBus all call it. It marks the selected
 * tab, records analytics, and hides the previous fragment before showing the new one. The activity
 * also listens for account-offline events to show a login dialog and for TierHolder events to ask
 * the presenter to reload configuration, and it needs two back presses within two seconds to exit.
 */
package com.sj4399.gamehelper.wzry.app.ui.main;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mzule.activityrouter.annotation.Router;
import com.gyf.barlibrary.ImmersionBar;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.MvpActivity;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.WzryApplication;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.list.HomeDynamicFragment;
import com.sj4399.gamehelper.wzry.app.ui.home.HomeIndexFragment;
import com.sj4399.gamehelper.wzry.app.ui.mine.HomeMineFragment;
import com.sj4399.gamehelper.wzry.app.ui.video.HomeVideoFragment;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.wzry.event.LevelHolder;
import com.sj4399.gamehelper.wzry.event.OffsetHolder;
import com.sj4399.gamehelper.wzry.event.TierHolder;
import com.sj4399.gamehelper.wzry.event.WidthHolder;
import com.sj4399.gamehelper.wzry.event.AccountOfflineEvent;
import com.sj4399.gamehelper.wzry.event.DynamicGuideEvent;
import com.sj4399.gamehelper.wzry.extsdk.umengpush.UmengPushUtils;
import com.sj4399.gamehelper.wzry.imsdk.IMManager;
import com.sj4399.gamehelper.wzry.utils.MessageTipManager;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

@Router(value = {"main"})
public class MainActivity extends MvpActivity<MainContract.Presenter> implements MainContract.IView {
    private static final String TAG = "MainActivity";
    // These values are indexes into fragments and also the tags the fragments are added under.
    private static final int TAB_INDEX = 0;
    private static final int TAB_VIDEO = 1;
    private static final int TAB_DYNAMIC = 2;
    private static final int TAB_MINE = 3;

    @BindView(R.id.llayout_main_bottombar_index)
    LinearLayout mIndexTabLayout;
    @BindView(R.id.llayout_main_bottombar_video)
    LinearLayout mVideoTabLayout;
    @BindView(R.id.llayout_main_bottombar_dynamic)
    LinearLayout mDynamicTabLayout;
    @BindView(R.id.llayout_main_bottombar_mine)
    LinearLayout mMineTabLayout;

    private Fragment[] fragments;

    // Kept in its own field so onBackPressed can ask it whether it handled the back press.
    private HomeIndexFragment homeIndexFragment;

    // Time of the last back press that showed the exit hint; 0 until the first such press.
    private long mPressedTime = 0;
    // Starts true so the first tier-1 event reloads config.
    private boolean isNeedReloadConfig = true;

    // -1 means no fragment is shown yet, so the first setTabs call has nothing to hide.
    private int currentIndex = -1;

    // Set through setIsGuide; when true, switching to the dynamic tab posts a DynamicGuideEvent.
    private boolean isVisible = false;

    // Created on the first offline event and reused for later ones.
    private Dialog dialog;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports the app start to the Umeng push utility before any tab is shown.
        UmengPushUtils.getInstance().onAppStart(this);

        homeIndexFragment = HomeIndexFragment.newInstance();

        // Length 4 covers TAB_INDEX to TAB_MINE (0 to 3); setTabs indexes this array directly, so
        // its index must stay in that range.
        fragments = new Fragment[4];

        fragments[TAB_INDEX] = homeIndexFragment;
        fragments[TAB_VIDEO] = HomeVideoFragment.newInstance();
        fragments[TAB_DYNAMIC] = HomeDynamicFragment.newInstance();
        fragments[TAB_MINE] = HomeMineFragment.newInstance();

        IMManager.getInstance().isContactServiceReady();

        // currentIndex is still -1 here, so the index fragment is added and shown with nothing
        // hidden first.
        setTabs(TAB_INDEX);
        // Runs MainPresenter's update check and user store refresh after the first tab is set up.
        presenter.start();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_main;
    }

    /**
     * 不需要loading
     */
    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /***
     * 引导页使用
     */
    public View getGuideTargetView() {
        // Looks up the wrapper around the dynamic tab by id on each call.
        return findViewById(R.id.llayout_main_bottombar_dynamic_wrap);
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void onRxEventSubscriber() {
        // All three subscriptions are bound to lifecycleSubject until the DESTROY event.
        RxEventBus.getInstance()
                .observe(LevelHolder.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        handleLevel((LevelHolder) event);
                    }

                    private void handleLevel(LevelHolder event) {
                        // The event's level is used directly as a tab index, so it must be 0 to 3;
                        // level 0, the index tab, also posts OffsetHolder(1).
                        setTabs(event.level);
                        if (event.level == 0) {
                            RxEventBus.getInstance().post(new OffsetHolder(1));
                        }
                    }
                });

        RxEventBus.getInstance().observe(AccountOfflineEvent.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        handleAccountOffline((AccountOfflineEvent) event);
                    }

                    private void handleAccountOffline(AccountOfflineEvent event) {
                        // The dialog is built once and reused, so repeated offline events show the
                        // same dialog again rather than creating new ones.
                        if (dialog == null) {
                            dialog = DialogFactory.createLoginDialog(MainActivity.this, ResourceUtil.getString(R.string.msg_account_offline));
                            dialog.show();
                        } else {
                            dialog.show();
                        }
                    }
                });


        RxEventBus.getInstance().observe(TierHolder.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        handleTier((TierHolder) event);
                    }

                    private void handleTier(TierHolder tierHolder) {
                        // A tier-1 event reloads config only if no tier-1 event did since the
                        // last other tier, which re-arms the flag. So consecutive tier-1 events
                        // reload once.
                        if (tierHolder.tier == 1 && isNeedReloadConfig) {
                            presenter.reloadConfig();
                            isNeedReloadConfig = false;
                        } else if (tierHolder.tier != 1) {
                            isNeedReloadConfig = true;
                        }
                    }
                });
    }

    @OnClick(R.id.llayout_main_bottombar_index)
    public void onIndexTabClick() {
        setTabs(TAB_INDEX);
    }

    @OnClick(R.id.llayout_main_bottombar_video)
    public void onVideoTabClick() {
        setTabs(TAB_VIDEO);
    }

    @OnClick(R.id.llayout_main_bottombar_dynamic)
    public void onDynamicTabClick() {
        setTabs(TAB_DYNAMIC);
    }

    @OnClick(R.id.llayout_main_bottombar_mine)
    public void onMineTabClick() {
        // Posted on every mine-tab click, even when the mine tab is already selected.
        RxEventBus.getInstance().post(new WidthHolder(0));
        setTabs(TAB_MINE);
    }

    // Every call resets the bar, marks the chosen tab and logs analytics, even if that tab is
    // already current; only the fragment transaction is skipped when index equals currentIndex.
    // Example: going from index (0) to video (1) hides fragment 0, adds fragment 1 under tag "1"
    // on its first visit, then shows it.
    public void setTabs(int index) {
        resetTabs();

        switch (index) {
            case TAB_INDEX:
                mIndexTabLayout.setSelected(true);
                AnalyticsManager.getInstance().trackHomeBottomLayout(this, ResourceUtil.getString(R.string.main_tab_index));
                AnalyticsManager.getInstance().trackHomeBottomLayoutIndex(this, ResourceUtil.getString(R.string.main_tab_index));
                break;
            case TAB_VIDEO:
                mVideoTabLayout.setSelected(true);
                AnalyticsManager.getInstance().trackHomeBottomLayout(this, ResourceUtil.getString(R.string.main_tab_video));
                AnalyticsManager.getInstance().trackHomeBottomLayoutVideo(this, ResourceUtil.getString(R.string.main_tab_video));
                break;
            case TAB_DYNAMIC:
                mDynamicTabLayout.setSelected(true);
                // Message tips are reloaded on every switch to the dynamic tab.
                MessageTipManager.getInstance().loadMessageTips();
                if (isVisible) {
                    RxEventBus.getInstance().post(new DynamicGuideEvent());
                }
                AnalyticsManager.getInstance().trackHomeBottomLayout(this, ResourceUtil.getString(R.string.main_tab_dynamic));
                AnalyticsManager.getInstance().trackHomeBottomLayoutDynamic(this, ResourceUtil.getString(R.string.main_tab_dynamic));
                break;
            case TAB_MINE:
                mMineTabLayout.setSelected(true);
                AnalyticsManager.getInstance().trackHomeBottomLayout(this, ResourceUtil.getString(R.string.main_tab_mine));
                AnalyticsManager.getInstance().trackHomeBottomLayoutMine(this, ResourceUtil.getString(R.string.main_tab_mine));
                break;
            default:
                break;
        }

        if (currentIndex != index) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (currentIndex != -1) {
                transaction.hide(fragments[currentIndex]);
            }
            // A fragment is added to flayout_main_content only on its first visit; later visits
            // only show the hidden instance.
            if (!fragments[index].isAdded()) {
                transaction.add(R.id.flayout_main_content, fragments[index], String.valueOf(index));
            }
            // commitAllowingStateLoss lets the switch commit even after the activity state has
            // been saved, for example when a bus event arrives in the background, at the cost that
            // such a change may be lost on restore.
            transaction.show(fragments[index]).commitAllowingStateLoss();
        }

        currentIndex = index;
    }

    // Clears all four tab selections so that only the tab chosen in setTabs stays selected.
    private void resetTabs() {
        mIndexTabLayout.setSelected(false);
        mVideoTabLayout.setSelected(false);
        mDynamicTabLayout.setSelected(false);
        mMineTabLayout.setSelected(false);
    }

    @Override
    protected MainContract.Presenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Logger.log(TAG, "--onTouchEvent touch--");
        return super.onTouchEvent(event);
    }

    // Gives the presenter this activity to use for the update check.
    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    // When homeIndexFragment.isForumBack() returns true, nothing else happens here; otherwise a
    // first press shows the exit hint and a second press within 2000 ms exits the app. Example:
    // presses at t=0 and t=1500 exit; presses at t=0 and t=2500 only show the hint again and
    // restart the window.
    @Override
    public void onBackPressed() {
        if (!homeIndexFragment.isForumBack()) {
            long nowPressTime = System.currentTimeMillis();
            if (nowPressTime - mPressedTime > 2000) {
                ToastUtils.show(this, ResourceUtil.getString(R.string.tip_exit_app));
                mPressedTime = nowPressTime;
            } else {
                WzryApplication.exitApp();
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsManager.getInstance().onResume(this);
        // Keeps the soft keyboard hidden each time the activity resumes.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsManager.getInstance().onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.exit(0);
    }

    @Override
    protected void doImmersionStyle() {
        // Colours the status bar with color_home_top and makes the layout fit the system windows.
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_home_top)
                .fitsSystemWindows(true)
                .init();
    }

    // Read only in the dynamic-tab case of setTabs.
    public void setIsGuide(boolean isVisible) {
        this.isVisible = isVisible;
    }

}
