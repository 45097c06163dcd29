/*
 * Hosts the home screen's tab pager with five pages and a search button on top. Tab selections and
 * search clicks are reported to analytics, and a search click opens the search screen with an
 * argument that depends on the current tab. An RxBus OffsetHolder event moves both the pager and
 * the tab strip to a given index. The forum page is kept so the host activity can pass the back
 * key to it. The host must be a MainActivity, which onAttach casts and later code uses for guides
 * and tab switching.
 */
package com.sj4399.gamehelper.wzry.app.ui.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.base.vp.BaseTabsViewPagerFragment;
import com.sj4399.android.sword.uiframework.base.vp.TabsViewPagerAdapter;
import com.sj4399.android.sword.widget.tablayout.listener.OnTabSelectListener;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.app.ui.forum.HomeForumFragment;
import com.sj4399.gamehelper.wzry.app.ui.home.accessibility.HomeAccessibilityFragment;
import com.sj4399.gamehelper.wzry.app.ui.home.hot.HomeHotFragment;
import com.sj4399.gamehelper.wzry.app.ui.home.strategy.HomeStrategyFragment;
import com.sj4399.gamehelper.wzry.app.ui.main.MainActivity;
import com.sj4399.gamehelper.wzry.app.ui.news.NewsFragment;
import com.sj4399.gamehelper.wzry.app.widget.guide2.Guide;
import com.sj4399.gamehelper.wzry.app.widget.guide2.GuideHelper;
import com.sj4399.gamehelper.wzry.event.OffsetHolder;
import com.sj4399.gamehelper.wzry.data.model.GuideEntity;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class HomeIndexFragment extends BaseTabsViewPagerFragment {

    public static final String TAG = "HomeIndexFragment";
    @BindView(R.id.img_home_index_top_search) ImageView mSearchView;

    /**
     * Kept by setupTabAdapter so isForumBack can delegate to it; null until the adapter has been
     * set up.
     */
    private HomeForumFragment forumFragment;
    /**
     * Set in onAttach; supplies the guide target view and has its own tabs switched when an event
     * selects index 3.
     */
    MainActivity mainActivity;

    public static HomeIndexFragment newInstance() {
        return new HomeIndexFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts without checking, so attaching to any other activity throws ClassCastException.
        mainActivity = (MainActivity) context;
    }

    @Override
    protected void setupTabAdapter(TabsViewPagerAdapter tabAdapter) {
        // The order of addFragment calls fixes the tab indices used elsewhere: 0 hot, 1 strategy,
        // 2 news, 3 accessibility, 4 forum.
        tabAdapter.addFragment(HomeHotFragment.newInstance(), getString(R.string.home_index_hot));
        tabAdapter.addFragment(HomeStrategyFragment.newInstance(), getString(R.string.home_index_strategy));
        tabAdapter.addFragment(NewsFragment.newInstance(), getString(R.string.home_index_news));
        tabAdapter.addFragment(HomeAccessibilityFragment.newInstance(), getString(R.string.assist_home));
        forumFragment = HomeForumFragment.newInstance();
        tabAdapter.addFragment(forumFragment, getString(R.string.main_tab_forum));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                String title = mTabsAdapter.getPageTitle(position).toString();
                AnalyticsManager.getInstance().trackHomeIndexFragmentTab(getContext(), title);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        RxViewUtil.throttleClicks(mSearchView, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsManager.getInstance().trackHomeSearch(getContext());
                // Compares the current tab index as text: on index 2 (news) the search screen gets
                // "1", on every other tab "2"; both calls also pass whether the network is
                // connected at that moment.
                if(!String.valueOf(mTabLayout.getCurrentTab()).equals("2")){
                    AppRouter.openSearch((Activity) getContext(),
                            "2", NetworkUtils.isNetworkConnected(getContext()));
                }else{
                    AppRouter.openSearch((Activity) getContext(),"1", NetworkUtils
                            .isNetworkConnected(getContext()));
                }

            }
        });
    }

    /**
     * 只在动态显示引导
     */
    private void showNewbieGuide() {
        // GuideHelper decides from the "guide_dynamic" key whether this guide is still due, and
        // the same key is handed to showGuides.
        if (GuideHelper.shouldShowGuide("guide_dynamic")) {
            List<Guide.GuideItem> guideItems = new ArrayList<>();
            // The highlighted view comes from MainActivity, not from this fragment's tab strip;
            // the shape and offsets are fixed values.
            GuideEntity guideEntity = new GuideEntity(mainActivity.getGuideTargetView(), R.drawable
                    .icon_tip_home_dynamic, Guide.State.CIRCLE, 108, -115, 0, 0, 0, 0);
            Guide.GuideItem dynamicGuideItem = GuideHelper.createGuideItem(getActivity(), guideEntity);
            guideItems.add(dynamicGuideItem);
            GuideHelper.showGuides(guideItems, "guide_dynamic", getActivity());
        }
    }

    public View getGuideTargetView(){
        // Index 3 is the accessibility tab, given the order in setupTabAdapter.
        return mTabLayout.getTitleView(3);
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void onRxEventSubscriber() {
        super.onRxEventSubscriber();
        // The subscription ends on the DESTROY event emitted through lifecycleSubject.
        RxEventBus.getInstance().observe(OffsetHolder.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject,
                        RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        setTabFromEvent((OffsetHolder) event);
                    }

                    public void setTabFromEvent(OffsetHolder event){
                        // Pager and tab strip are set separately to the same offset so both show
                        // the chosen page; offset 3 also calls mainActivity.setTabs(0).
                        mContentViewPager.setCurrentItem(event.offset);
                        mTabLayout.setCurrentTab(event.offset);
                        if(event.offset == 3){
                            mainActivity.setTabs(0);
                        }
                    }
                });
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_fragment_home_index;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset the Fragment's child FragmentManager through reflection
        try {
            // Sets the support Fragment's private mChildFragmentManager to null after the view is
            // gone, so the next getChildFragmentManager call builds a new manager instead of
            // reusing the one that held the tab pages. A missing field or denied access is
            // rethrown as a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public boolean isForumBack() {
        // Returns what the forum page reports for a back press; throws NullPointerException if
        // called before setupTabAdapter has run.
        return forumFragment.onBackPressed();
    }
}
