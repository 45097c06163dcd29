/*
 * Hosts the favorites screen: strategy and video favorites in a view pager, with one title-bar
 * Edit/Finish button shared between them. Per-tab state lives in two maps keyed by the tab title
 * strings: one holds whether the tab is in edit mode, the other whether the button is shown.
 * Tapping the button flips the current tab's mode and posts a CountFlag. CountToggle events from
 * the bus set the button's visibility per tab, and a lost network hides it and clears both modes.
 * refreshEditStatus redraws the button from the maps for currentTab after each change.
 */
package com.sj4399.gamehelper.wzry.app.ui.favorite;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.BaseAppCompatActivity;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.base.vp.TabsViewPagerAdapter;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.TitleBar;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.favorite.strategy.StrategyFavoriteFragment;
import com.sj4399.gamehelper.wzry.app.ui.favorite.video.VideoFavoriteFragment;
import com.sj4399.gamehelper.wzry.event.CountFlag;
import com.sj4399.gamehelper.wzry.event.CountToggle;
import com.sj4399.gamehelper.wzry.utils.ViewUtils;
import com.sj4399.gamehelper.wzry.utils.AccountOfflineHandler;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 收藏
 */
public class FavoriteActivity extends BaseAppCompatActivity {
    private static final String TAG = "FavoriteActivity";
    // 数据
    private TabsViewPagerAdapter mTabsAdapter;
    @BindView(R.id.common_top_tabs)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.common_viewpager)
    FixedViewPager mContentViewPager;

    //title
    protected TextView topEditTextView;

    /**
     * Tab titles double as the map keys; they stay empty until initConfigMaps reads them from
     * resources.
     */
    private String tabStrategy = "";
    private String tabvideo = "";
    /**
     * Key of the tab on screen; once initConfigMaps has run it is always one of the two titles, so
     * map lookups with it find an entry.
     */
    private String currentTab = "";
    /**
     * Tab to open first, read from the tab_id extra; getInt gives 0, the strategy tab, when the
     * key is absent.
     */
    private int currentTabId = 0;

    /**
     * Per-tab edit mode; every lookup unboxes the Boolean, so a key missing here would throw
     * NullPointerException.
     */
    private Map<String, Boolean> editStatusMap = new HashMap<>(2);
    /**
     * Per-tab visibility of the title-bar button, set from CountToggle events.
     */
    private Map<String, Boolean> editShowMap = new HashMap<>(2);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(ResourceUtil.getString(R.string.mine_favorite));

        //right action = 编辑
        topEditTextView = (TextView) mTitleBar.addAction(new TitleBar.TextAction(ResourceUtil.getString(R.string.edit)) {
            @Override
            public void performAction(View view) {
                AnalyticsManager.getInstance().trackFavoriteEdit(FavoriteActivity.this);
                boolean isEditStatus = editStatusMap.get(currentTab);
                editStatusMap.put(currentTab, !isEditStatus);
                postEditEvent();
                refreshEditStatus();
            }
        });

        // Hidden until a CountToggle enables it for the tab on screen.
        setViewVisiable(topEditTextView, false);
        topEditTextView.setClickable(true);

        // Must run before the fragments are added, since the tab titles it loads are empty strings
        // until then.
        initConfigMaps();
        mTabsAdapter = new TabsViewPagerAdapter(getSupportFragmentManager());
        mTabsAdapter.addFragment(StrategyFavoriteFragment.newInstance(), tabStrategy);
        mTabsAdapter.addFragment(VideoFavoriteFragment.newInstance(), tabvideo);
        // A limit of 2 keeps both tab fragments alive while the user switches tabs.
        mContentViewPager.setOffscreenPageLimit(2);
        mContentViewPager.setAdapter(mTabsAdapter);

        mTabLayout.setViewPager(mContentViewPager);

        mContentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Logger.log(TAG, "-onPageSelected-" + position);

                Logger.log(TAG, "-onTabSelect-");
                // Position 0 is the strategy fragment, which was added first; any other position
                // is video. The button is then redrawn for the new tab's mode and visibility.
                if (position == 0) {
                    currentTab = tabStrategy;
                    AnalyticsManager.getInstance().trackFavoriteTab(FavoriteActivity.this, tabStrategy);
                } else {

                    AnalyticsManager.getInstance().trackFavoriteTab(FavoriteActivity.this, tabvideo);
                    currentTab = tabvideo;
                }
                refreshEditStatus();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Opens the tab given by currentTabId after the page listener is in place.
        mTabLayout.setCurrentTab(currentTabId);
    }

    public void setViewVisiable(View v, boolean show) {
        // INVISIBLE rather than GONE keeps the action's space; requestLayout makes the title bar
        // measure again.
        v.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        mTitleBar.requestLayout();
    }

    private void postEditEvent() {
        // countFlag is 0 for the strategy tab and 1 for video, and the event also carries the
        // tab's new mode, e.g. (1, true) after entering edit mode on video.
        int countFlag = 0;

        if (currentTab.equals(tabStrategy)) {
            countFlag = 0;
        } else {
            countFlag = 1;
        }

        RxEventBus.getInstance().post(new CountFlag(countFlag,
                editStatusMap.get(currentTab)));
    }


    private void refreshEditStatus() {
        // The label follows the edit mode, then visibility follows editShowMap; both read the
        // field currentTab.
        if (editStatusMap.get(currentTab)) {
            topEditTextView.setText(R.string.finish);
        } else {
            topEditTextView.setText(R.string.edit);
        }
        setViewVisiable(topEditTextView, editShowMap.get(currentTab));//显示或消失编辑
    }

    private void initConfigMaps() {

        tabStrategy = ResourceUtil.getString(R.string.home_index_strategy);
        tabvideo = ResourceUtil.getString(R.string.main_tab_video);
        currentTab = tabStrategy;
        //编辑状态默认为false   true：完成。。false:编辑
        editStatusMap.put(tabStrategy, false);
        editStatusMap.put(tabvideo, false);
        //title界面编辑按钮是否显示
        editShowMap.put(tabStrategy, false);
        editShowMap.put(tabvideo, false);
    }


    @Override
    protected void getBundleExtras(Bundle extras) {
        currentTabId = extras.getInt("tab_id");
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_personal_simulate;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }


    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void onRxEventSubscriber() {
        RxEventBus.getInstance().observe(CountToggle.class)
                .compose(RxTransformers.<CountToggle>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object object) {
                        handleCountToggle((CountToggle) object);
                    }

                    public void handleCountToggle(CountToggle object) {
                        // count 0 sets the video tab's visibility and count 1 the strategy tab's;
                        // any other count is ignored. With no network, either branch resets both
                        // tabs instead.
                        if (object.count == 0) {
                            if (!NetworkUtils.isNetworkConnected(FavoriteActivity.this)) {
                                resetEditTextData();
                            } else {
                                // This local only picks the map key; refreshEditStatus still draws
                                // the tab on screen from the field currentTab.
                                String currentTab = tabvideo;
                                editShowMap.put(currentTab, object.enabled);
                                refreshEditStatus();
                            }
                        } else if (object.count == 1) {
                            if (!NetworkUtils.isNetworkConnected(FavoriteActivity.this)) {
                                resetEditTextData();
                            } else {
                                String currentTab = tabStrategy;
                                editShowMap.put(currentTab, object.enabled);
                                refreshEditStatus();
                            }
                        }
                    }
                });
        // Account-offline handling for this activity is tied to the same lifecycle subject.
        AccountOfflineHandler.subscribeAccountOffline(lifecycleSubject, this);
    }

    /**
     * 网络断开后的处理
     */
    private void resetEditTextData() {
        //title界面编辑按钮是否显示
        editShowMap.put(tabStrategy, false);
        editShowMap.put(tabvideo, false);

        editStatusMap.put(tabStrategy, false);
        editStatusMap.put(tabvideo, false);
        // Only visibility changes here; the label keeps its last text until refreshEditStatus next
        // runs.
        ViewUtils.setViewVisibility(topEditTextView, editShowMap.get(currentTab) ? View.VISIBLE : View.INVISIBLE);

    }

    @Override
    protected void doImmersionStyle() {
        // Sets the status bar colour with dark status icons and fits the layout to the system
        // windows.
        ImmersionBar.with(this)
                .statusBarColor(R.color.default_immersion_color)
                .statusBarDarkFont(true,0.2f)
                .fitsSystemWindows(true).init();
    }
}
