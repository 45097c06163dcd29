/*
 * Shows the equipment and inscription simulators as two tabs and, from a title-bar action, opens
 * the personal simulator on the matching tab. mCurrentTabId starts from the "tab_id" extra and is
 * kept in step with the selected page. It drives both the personal-simulator action and the
 * PriceHolder event posted on back press. Tab taps are reported to analytics with the tapped
 * page's title.
 */
package com.sj4399.gamehelper.wzry.app.ui.simulator;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.uiframework.base.BaseAppCompatActivity;
import com.sj4399.android.sword.uiframework.base.vp.TabsViewPagerAdapter;
import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.TitleBar;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.android.sword.widget.tablayout.listener.OnTabSelectListener;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.simulator.equipment.simulate.EquipmentSimulatorFragment;
import com.sj4399.gamehelper.wzry.app.ui.simulator.inscription.simulate.InscriptionSimulatorFragment;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.PriceHolder;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

/**
 * Makes this activity reachable through the "simulator" route.
 */
@Router("simulator")
public class SimulatorActivity extends BaseAppCompatActivity {
    @BindView(R.id.common_viewpager)
    FixedViewPager mContentViewPager;
    @BindView(R.id.common_top_tabs)
    SlidingTabLayout mTabLayout;
    private TabsViewPagerAdapter mTabsAdapter;
    /**
     * Index of the visible page: 0 is equipment and 1 is inscription, in the order the fragments
     * are added below.
     */
    private int mCurrentTabId = 0;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.simulator_title);

        mTitleBar.addAction(new TitleBar.TextAction(ResourceUtil.getString(R.string.personal_simulator)) {
            @Override
            public void performAction(View view) {
                // Continues only when loginIfNeeded returns false. The index then picks both the
                // analytics event and the tab the personal simulator opens on; for example, index
                // 1 tracks the inscription event and opens tab 1.
                if (!UserManager.getInstance().loginIfNeeded(SimulatorActivity.this)) {
                    if (mCurrentTabId == 0) {
                        AnalyticsManager.getInstance().trackEquipmentSimulatorPersonSimulator(SimulatorActivity.this);
                        AppRouter.openPersonalSimulate(SimulatorActivity.this, 0);
                    } else if (mCurrentTabId == 1) {
                        AnalyticsManager.getInstance().trackPosyPersonSimulator(SimulatorActivity.this);
                        AppRouter.openPersonalSimulate(SimulatorActivity.this, 1);
                    }
                }
            }
        });

        mTabsAdapter = new TabsViewPagerAdapter(getSupportFragmentManager());
        mTabsAdapter.addFragment(
                EquipmentSimulatorFragment.newInstance(),
                ResourceUtil.getString(R.string.home_hot_equipment));
        mTabsAdapter.addFragment(
                InscriptionSimulatorFragment.newInstance(),
                ResourceUtil.getString(R.string.home_hot_inscription));

        // With two pages, a limit of 2 keeps both fragments in memory.
        mContentViewPager.setOffscreenPageLimit(2);
        mContentViewPager.setAdapter(mTabsAdapter);
        mTabLayout.setViewPager(mContentViewPager);
        mContentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the index current for the title action and the back-press event.
                mCurrentTabId = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Selects the page from the extras; after this, mCurrentTabId follows onPageSelected.
        mTabLayout.setCurrentTab(mCurrentTabId);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The tapped tab's page title labels the analytics event.
                AnalyticsManager.getInstance()
                        .trackSimulatorTabClickEvent(SimulatorActivity.this,
                                mTabsAdapter.getPageTitle(position).toString());
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


    }


    @Override
    protected void getBundleExtras(Bundle extras) {
        // Defaults to the equipment tab when the extra is missing.
        this.mCurrentTabId = extras.getInt("tab_id", 0);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_simulator;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isBindRxBus() {
        // No bus subscription is made here; this activity only posts to the bus.
        return false;
    }

    @Override
    protected void onRxEventSubscriber() {

    }


    @Override
    public void onBackPressed() {
        // This override posts a PriceHolder carrying the current tab index and does not call the
        // superclass method.
        RxEventBus.getInstance().post(new PriceHolder(mCurrentTabId));
    }
}
