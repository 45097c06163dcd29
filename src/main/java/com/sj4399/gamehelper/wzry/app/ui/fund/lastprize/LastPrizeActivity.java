/*
 * Shows last-period prize results in two tabs, each one a LastPrizeFragment. Type "1" appears
 * under the Wuzetian fund title and type "2" under the skin fund title. The starting tab comes
 * from the "tab_id" extra, and every tab switch is reported to analytics with the tab title
 * followed by "tab".
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.lastprize;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.tools.DimenUtils;
import com.sj4399.android.sword.uiframework.base.BaseAppCompatActivity;
import com.sj4399.android.sword.uiframework.base.vp.TabsViewPagerAdapter;
import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

/**
 * 基金上期中奖
 */
public class LastPrizeActivity extends BaseAppCompatActivity {
    @BindView(R.id.last_prize_tabs) SlidingTabLayout mFundTabs;
    @BindView(R.id.last_prize_viewpager) FixedViewPager mFundViewpager;
    @BindView(R.id.rlayout_last_prize_content) RelativeLayout mLoadingView;
    /**
     * Starting tab index, 0 for the first page and 1 for the second; it is 0 when the extra is
     * absent.
     */
    private int mTab;

    private TabsViewPagerAdapter mPagerAdapter;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(ResourceUtil.getString(R.string.fund_last_prize));

        initTabs();
    }

    private void initTabs() {
        mPagerAdapter = new TabsViewPagerAdapter(getSupportFragmentManager());
        mPagerAdapter.addFragment(LastPrizeFragment.newInstance("1"),
            ResourceUtil.getString(R.string.fund_wuzetian));
        mPagerAdapter.addFragment(LastPrizeFragment.newInstance("2"),
            ResourceUtil.getString(R.string.fund_skin));
        mFundViewpager.setAdapter(mPagerAdapter);
        // Keeps both prize lists alive while the user switches between them.
        mFundViewpager.setOffscreenPageLimit(2);
        float textWidth = DimenUtils.getScreenWidth(this) / 2;
        mFundTabs.setTabWidth(textWidth);
        mFundTabs.setViewPager(mFundViewpager);
        // Set right after the pager is attached, while the selection listener is registered only
        // afterwards, so this listener never reports the initial selection.
        mFundTabs.setCurrentTab(mTab);
        mFundTabs.setIndicatorHeight(DimenUtils.dip2px(this, 1.0f));
        mFundViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset,
                int positionOffsetPixels) {

            }

            @Override public void onPageSelected(int position) {
                // The analytics label is the tab's title string with "tab" appended, for example
                // the skin fund title followed by "tab".
                if (position == 0) {
                    AnalyticsManager.getInstance().trackClickFundLastPrizeModule(LastPrizeActivity.this,
                            ResourceUtil.getString(R.string.fund_wuzetian) + "tab");
                } else {
                    AnalyticsManager.getInstance().trackClickFundLastPrizeModule(LastPrizeActivity.this,
                            ResourceUtil.getString(R.string.fund_skin) + "tab");
                }
            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override protected void getBundleExtras(Bundle extras) {
        // extras is used directly, so the caller must supply a bundle; only the key itself may be
        // missing.
        mTab = extras.getInt("tab_id", 0);
    }

    @Override protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_last_prize;
    }

    @Override protected View getLoadingTargetView() {
        return mLoadingView;
    }

    @Override protected boolean isBindRxBus() {
        // Together with the empty onRxEventSubscriber below, this means the screen listens to no
        // bus events.
        return false;
    }

    @Override protected void onRxEventSubscriber() {

    }
}
