/*
 * Hosts two fund pages in swipeable tabs, a WuzetianFundFragment first and a SkinFundFragment
 * second, plus a back button and a last-prize button with a red-dot reminder. onCreate builds the
 * tabs first and then the click handlers, and the tab opened first comes from the "type" extra.
 * The red-dot state lives in FundLotteryPreference, so it outlasts this screen. A bus subscription
 * refreshes both fund pages when a ScoredLabel with score 10 or 12 arrives.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.DimenUtils;
import com.sj4399.android.sword.uiframework.base.BaseAppCompatActivity;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.base.vp.TabsViewPagerAdapter;
import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.fund.skinfund.SkinFundFragment;
import com.sj4399.gamehelper.wzry.app.ui.fund.wuzetian.WuzetianFundFragment;
import com.sj4399.gamehelper.wzry.data.preferences.FundLotteryPreference;
import com.sj4399.gamehelper.wzry.event.ScoredLabel;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import rx.functions.Action1;

/**
 * 包括武则天和皮肤基金
 */
@Router("fund")
public class FundActivity extends BaseAppCompatActivity {
    @BindView(R.id.fund_tabs) SlidingTabLayout mFundTabs;
    @BindView(R.id.fund_viewpager) FixedViewPager mFundViewpager;
    @BindView(R.id.fund_back_btn) ImageView mBackBtn;
    @BindView(R.id.fund_last_prize_btn) TextView mLastPrizeBtn;
    @BindView(R.id.fund_red_circle_remind) View mRedCircleRemind;
    @BindView(R.id.rlayout_fund_content) RelativeLayout mLoadingView;

    private TabsViewPagerAdapter mPagerAdapter;
    /**
     * Kept as fields so the bus handler can refresh the same instances that sit in the pager.
     */
    private WuzetianFundFragment wuzetianFundFragment;
    private SkinFundFragment skinFundFragment;
    /**
     * Index of the tab shown first; stays 0, the first page, when there are no extras or no "type"
     * key.
     */
    private int mTypeTab;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTabs();
        initData();
    }

    private void initData() {
        RxViewUtil.throttleClicks(mBackBtn, new Action1() {
            @Override public void call(Object o) {
                finishSelfByToolbarBack();
            }
        });
        RxViewUtil.throttleClicks(mLastPrizeBtn, new Action1() {
            @Override public void call(Object o) {
                // Opening the last-prize screen dismisses the reminder and stores that it was
                // seen.
                setRedCircleRemindVisible(false);
                // Passes the currently selected tab index, 0 or 1, along with the route.
                AppRouter.openLastPrize(FundActivity.this, mFundTabs.getCurrentTab());
                AnalyticsManager.getInstance()
                    .trackFundWuzetianModule(FundActivity.this, "上期中奖");
                setRedCircleRemindVisible(false);
            }
        });
    }

    private void initTabs() {
        mPagerAdapter = new TabsViewPagerAdapter(getSupportFragmentManager());
        wuzetianFundFragment = WuzetianFundFragment.newInstance();
        skinFundFragment = SkinFundFragment.newInstance();
        mPagerAdapter.addFragment(wuzetianFundFragment, ResourceUtil.getString(R.string.fund_wuzetian));
        mPagerAdapter.addFragment(skinFundFragment, ResourceUtil.getString(R.string.fund_skin));
        mFundViewpager.setAdapter(mPagerAdapter);
        // A limit of 2 covers both pages, so neither fragment is torn down while the other is
        // shown and both remain available for refreshes.
        mFundViewpager.setOffscreenPageLimit(2);
        // Each of the two tabs takes half the screen width, for example 540 px on a 1080 px wide
        // screen.
        float textWidth = DimenUtils.getScreenWidth(this) / 2;
        mFundTabs.setTabWidth(textWidth);
        mFundTabs.setIndicatorHeight(DimenUtils.dip2px(this, 1.0f));
        mFundTabs.setViewPager(mFundViewpager);
        mFundViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset,
                int positionOffsetPixels) {

            }

            // There are only two pages, so any position other than 0 is reported as a switch to
            // the skin fund.
            @Override public void onPageSelected(int position) {
                String type = "";
                if (position == 0) {
                    type = "切换武则天基金";
                } else {
                    type = "切换皮肤基金";
                }
                AnalyticsManager.getInstance().trackFundWuzetianModule(FundActivity.this, type);
            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        });
        // The dot is only turned on here from the stored flag; when the flag is off, the view
        // keeps the visibility it has in the layout.
        if (FundLotteryPreference.getInstance().isRedCircle()) {
            setRedCircleRemindVisible(true);
        }
        // Applied after setViewPager so that the tab layout can move the pager to the requested
        // page.
        mFundTabs.setCurrentTab(mTypeTab);
    }

    @Override protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            mTypeTab = extras.getInt("type", 0);
        }
    }

    @Override protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_fund;
    }

    @Override protected View getLoadingTargetView() {
        return mLoadingView;
    }

    @Override protected boolean isBindRxBus() {
        return true;
    }

    /**
     * The flag is written before the view changes, so the stored state and the dot agree. Hiding
     * uses INVISIBLE, which keeps the dot's space in the layout.
     */
    public void setRedCircleRemindVisible(boolean isShow){
        FundLotteryPreference.getInstance().setRedCircle(isShow);
        mRedCircleRemind.setVisibility(isShow ?View.VISIBLE : View.INVISIBLE);
    }

    @Override protected void onRxEventSubscriber() {
        // The subscription ends at the DESTROY lifecycle event, so no refresh reaches the
        // fragments of a destroyed activity.
        RxEventBus.getInstance()
            .observe(ScoredLabel.class)
            .compose(RxTransformers.<ScoredLabel>bindUntilEvent(lifecycleSubject,
                RxLifeCycleEvent.DESTROY))
            .subscribe(new RxEventSubscriber<ScoredLabel>() {
                @Override public void onSuccessEvent(ScoredLabel scoredLabel) {
                    onUserInfoChanged(scoredLabel);
                }

                public void onUserInfoChanged(ScoredLabel event) {
                    // Only scores 10 and 12 refresh the pages; every other value is ignored.
                    switch (event.score) {
                        case 10:
                        case 12:
                            wuzetianFundFragment.onRefresh();
                            skinFundFragment.refreshUserInfo();
                            break;
                    }
                }
            });
    }
}
