/*
 * Shows the user's coin income and expenses as two swipeable tabs. onCreate builds a
 * TabsViewPagerAdapter holding an IncomeFragment and an ExpensesFragment with their titles. It
 * attaches the adapter to the view pager and links the SlidingTabLayout to the pager, so tab taps
 * and swipes stay in sync. The remaining overrides configure the base activity. They give the
 * layout, no loading view, and an Rx bus subscription that reacts when the account goes offline
 * through AccountOfflineHandler, tied to lifecycleSubject.
 */
package com.sj4399.gamehelper.wzry.app.ui.userbill;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.sj4399.android.sword.uiframework.base.BaseAppCompatActivity;
import com.sj4399.android.sword.uiframework.base.vp.TabsViewPagerAdapter;
import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.userbill.expenses.ExpensesFragment;
import com.sj4399.gamehelper.wzry.app.ui.userbill.income.IncomeFragment;
import com.sj4399.gamehelper.wzry.utils.AccountOfflineHandler;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

/**
 * 收入和支出activity
 */

public class IncomeAndExpensesActivity extends BaseAppCompatActivity{
    /**
     * These views are assigned by IncomeAndExpensesActivity_ViewBinding, so they are set before
     * onCreate uses them below.
     */
    @BindView(R.id.common_top_tabs)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.common_viewpager)
    FixedViewPager mContentViewPager;

    private TabsViewPagerAdapter mTabsAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(ResourceUtil.getString(R.string.income_and_expenses_detail));
        mTabsAdapter = new TabsViewPagerAdapter(getSupportFragmentManager());
        mTabsAdapter.addFragment(IncomeFragment.newInstance(), ResourceUtil.getString(R.string.user_income));
        mTabsAdapter.addFragment(ExpensesFragment.newInstance(), ResourceUtil.getString(R.string.user_expenses));
        // With only two pages, a limit of 2 keeps both fragments alive when the user switches
        // tabs.
        mContentViewPager.setOffscreenPageLimit(2);
        mContentViewPager.setAdapter(mTabsAdapter);
        // This must come after setAdapter so the tab layout can read the page titles from the
        // adapter.
        mTabLayout.setViewPager(mContentViewPager);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_income_and_expenses;
    }

    @Override
    protected View getLoadingTargetView() {
        // Returns no view for the base class's loading state.
        return null;
    }

    @Override
    protected boolean isBindRxBus() {
        // Returning true makes the base class call onRxEventSubscriber.
        return true;
    }

    @Override
    protected void onRxEventSubscriber() {
        // Subscribes to account-offline events, bound to this activity's lifecycleSubject.
        AccountOfflineHandler.subscribeAccountOffline(lifecycleSubject, this);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }


}
