/*
 * Sets up a tabbed pager screen. Once the view exists, it finds the tab strip and the pager in the
 * common layout and builds an adapter on the child fragment manager. A subclass fills that adapter
 * with pages, and every page is then kept alive offscreen. Last, the adapter is attached to the
 * pager and the pager to the tab strip. The lazy-load, visibility and event-bus hooks do nothing
 * here.
 */
package com.sj4399.android.sword.uiframework.base.vp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.android.sword.R;
import com.sj4399.android.sword.uiframework.base.BaseLazyFragment;
import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;

/**
 * 有tab选项的viewpager
 */
public abstract class BaseTabsViewPagerFragment extends BaseLazyFragment {

    protected TabsViewPagerAdapter mTabsAdapter;

    public SlidingTabLayout mTabLayout;

    protected FixedViewPager mContentViewPager;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTabLayout = ButterKnife.findById(view, R.id.common_top_tabs);
        mContentViewPager = ButterKnife.findById(view, R.id.common_viewpager);

        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        mTabsAdapter = new TabsViewPagerAdapter(getChildFragmentManager());
        //实现的子类，创建tabs adapter
        setupTabAdapter(mTabsAdapter);

        // This must run after setupTabAdapter, because the default limit reads the adapter's page
        // count. With three tabs the limit is 3, so swiping never destroys a page.
        setScreenPageLimit();

        mContentViewPager.setAdapter(mTabsAdapter);

        mTabLayout.setViewPager(mContentViewPager);


    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.sf_comm_tabs_viewpager;
    }

    /**
     * 设置有多少tab
     */
    protected abstract void setupTabAdapter(TabsViewPagerAdapter adapter);

    @Override
    protected void getBundleExtras(Bundle extras) {
        //不需要
    }

    protected void setScreenPageLimit() {
        mContentViewPager.setOffscreenPageLimit(mTabsAdapter.getCount());
    }

    @Override
    protected void onLazyLoadData() {
        // no need
    }

    @Override
    protected void onUserVisible() {
        // not need
    }

    @Override
    protected void onUserInvisible() {
        // not need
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
        // no need

    }
}
