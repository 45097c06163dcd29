/*
 * Hosts the exchange record screen as a sliding tab strip over a view pager with two record lists:
 * coin exchanges, created with type "1", and debris exchanges, created with type "2". The toolbar
 * title comes from a string resource. The activity turns on event bus binding but subscribes to
 * nothing itself, so the SkinExchangeOutcome and refresh listeners live only in the two fragments.
 */
package com.sj4399.gamehelper.wzry.app.ui.record;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sj4399.android.sword.uiframework.base.BaseAppCompatActivity;
import com.sj4399.android.sword.uiframework.base.vp.TabsViewPagerAdapter;
import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

public class ExchangeRecordActivity extends BaseAppCompatActivity {
    @BindView(R.id.tabs_exchange_record_common)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.fviewpager_exchange_record_content)
    FixedViewPager mFviedViewPager;


    /**
     * Holds the two tab fragments with their titles; it is built in onCreate and handed to the
     * view pager.
     */
    private TabsViewPagerAdapter tabsAdapter;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        this.mTitleBar.setTitle(ResourceUtil.getString(R.string.exchange_record));
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_exchange_record;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills mSlidingTabLayout and mFviedViewPager, so it has to run before the adapter and tab
        // setup below uses them.
        ButterKnife.bind(this);

        tabsAdapter = new TabsViewPagerAdapter(getSupportFragmentManager());
        // The order of the addFragment calls sets the tab order, coin first and debris second, and
        // the strings "1" and "2" are what the presenter parses and what each fragment's dialog
        // filter compares against.
        tabsAdapter.addFragment(CoinExchangeRecordFragment.newInstance(String.valueOf(1)), ResourceUtil.getString(R.string.coin_exchange_record));
        tabsAdapter.addFragment(DebrisExchangeRecordFragment.newInstance(String.valueOf(2)), ResourceUtil.getString(R.string.debris_exchange_record));
        mFviedViewPager.setAdapter(tabsAdapter);
        // With exactly two pages, a limit of 2 keeps the other tab's page in memory instead of
        // rebuilding it on each swipe.
        mFviedViewPager.setOffscreenPageLimit(2);
        mSlidingTabLayout.setViewPager(mFviedViewPager);

    }

    @Override
    protected void onRxEventSubscriber() {

    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }
}
