/*
 * Hosts the team ranking screen: a sliding tab strip bound to a pager with two ranking list tabs
 * and a team finder tab, plus a treasure box button. Tab selections and box clicks are reported to
 * analytics, and a box click opens the treasure box screen. While the screen is visible the box
 * button shakes again and again: onStart builds and starts the animator, its end listener restarts
 * it while isAnimationRunning is true, and onStop clears the flag and cancels it. A guide pointing
 * at the box button is requested from initToolbar.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamrank;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.uiframework.base.BaseAppCompatActivity;
import com.sj4399.android.sword.uiframework.base.vp.TabsViewPagerAdapter;
import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.android.sword.widget.tablayout.listener.OnTabSelectListener;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.team.teambox.TeamTreasureBoxActivity;
import com.sj4399.gamehelper.wzry.app.ui.team.teamfind.find.TeamFindListFragment;
import com.sj4399.gamehelper.wzry.app.widget.guide2.Guide;
import com.sj4399.gamehelper.wzry.app.widget.guide2.GuideHelper;
import com.sj4399.gamehelper.wzry.data.model.GuideEntity;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Registered with the activity router under this path, so it can be opened by route as well as by
 * class.
 */
@Router("team/ranking")
public class TeamRankActivity extends BaseAppCompatActivity {

    @BindView(R.id.tabs_team_rank_common)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.fviewpager_team_rank_content)
    FixedViewPager mFixedViewPager;
    @BindView(R.id.btn_box)
    ImageView mBoxBtn;
    /**
     * Gates the restart in the animator's end listener; set true when a shake is started and false
     * in onStop.
     */
    private boolean isAnimationRunning = false;
    /**
     * Kept so that onStop can cancel the current shake and drop the reference.
     */
    private ObjectAnimator mShakeAnimator;

    private TabsViewPagerAdapter tabsAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tab order follows add order: the two TeamRankFragment tabs get rank types "1" and "2",
        // and the third tab is a TeamFindListFragment.
        tabsAdapter = new TabsViewPagerAdapter(getSupportFragmentManager());
        tabsAdapter.addFragment(TeamRankFragment.newInstance("1"),
                ResourceUtil.getString(R.string.team_activity_rank));
        tabsAdapter.addFragment(TeamRankFragment.newInstance("2"),
                ResourceUtil.getString(R.string.team_rise_rank));
        tabsAdapter.addFragment(TeamFindListFragment.newInstance("2"),
                ResourceUtil.getString(R.string.team_new_rank));
        mFixedViewPager.setAdapter(tabsAdapter);
        // The adapter is set before setViewPager so the tab strip can read the page titles from
        // it.
        mSlidingTabLayout.setViewPager(mFixedViewPager);

        // Only new selections are tracked, and the value reported is the visible tab title text,
        // not the position.
        mSlidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                AnalyticsManager.getInstance().trackTeamJoinedTeamRankTab(TeamRankActivity.this, mSlidingTabLayout
                        .getTitleView(position).getText().toString());
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * toolbar
     */
    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(R.string.team_rank);
        // Each click that passes throttleClicks records the analytics event first and then opens
        // TeamTreasureBoxActivity.
        RxViewUtil.throttleClicks(this.mBoxBtn, new Action1<Object>() {
            @Override
            public void call(Object o) {
                AnalyticsManager.getInstance().trackTeamTreasureBoxClick(TeamRankActivity.this, ResourceUtil.getString(R.string.team_treasure_box));
                AppRouter.openActivity(TeamRankActivity.this, TeamTreasureBoxActivity.class);
            }
        });

        showSkinGuide();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, paired with the cancel in onStop: scales of 0.9 and 1.1, 10 degrees
        // of rotation and 1000 ms per shake.
        startShakeByPropertyAnim(mBoxBtn, 0.9f, 1.1f, 10, 1000L);
    }

    @Override
    protected void onRxEventSubscriber() {

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_team_rank_layout;
    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isBindRxBus() {
        return false;
    }


    /**
     * The guide is shown only when GuideHelper reports the "guide_team_chest" key as due, and the
     * same key is passed to showGuides so both calls refer to one guide.
     */
    private void showSkinGuide() {
        if (GuideHelper.shouldShowGuide("guide_team_chest")) {
            List<Guide.GuideItem> list = new ArrayList<>();
            list.add(GuideHelper.createGuideItem(this, new GuideEntity(mBoxBtn,
                    R.drawable.icon_team_chest_guide, Guide.State.CIRCLE, -15, -130, 0, 0, 0, 0
            )));
            GuideHelper.showGuides(list, "guide_team_chest", this);
        }
    }


    /**
     * Builds one animator for three properties of the view. Scale goes from 1 to scale0 at 25%, to
     * scale at 50%, holds until 75%, then returns to 1. Rotation alternates between -transX0 and
     * +transX0 degrees every 10% and ends at 0. With the values from onStart, a 1000 ms shake
     * shrinks to 0.9 at 250 ms, grows to 1.1 at 500 ms and flips direction every 100 ms. A null
     * view starts nothing and leaves the flag unchanged.
     */
    private void startShakeByPropertyAnim(final View view, float scale0, final float scale, final float transX0, long duration) {

        if (view != null) {
            final ObjectAnimator shakeAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                            Keyframe.ofFloat(0f, 1f),
                            Keyframe.ofFloat(.25f, scale0),
                            Keyframe.ofFloat(.5f, scale),
                            Keyframe.ofFloat(.75f, scale),
                            Keyframe.ofFloat(1f, 1f)),
                    PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                            Keyframe.ofFloat(0f, 1f),
                            Keyframe.ofFloat(.25f, scale0),
                            Keyframe.ofFloat(.5f, scale),
                            Keyframe.ofFloat(.75f, scale),
                            Keyframe.ofFloat(1f, 1f)),
                    PropertyValuesHolder.ofKeyframe(View.ROTATION,
                            Keyframe.ofFloat(0f, 0f),
                            Keyframe.ofFloat(.1f, -transX0),
                            Keyframe.ofFloat(.2f, transX0),
                            Keyframe.ofFloat(.3f, -transX0),
                            Keyframe.ofFloat(.4f, transX0),
                            Keyframe.ofFloat(.5f, -transX0),
                            Keyframe.ofFloat(.6f, transX0),
                            Keyframe.ofFloat(.7f, -transX0),
                            Keyframe.ofFloat(.8f, transX0),
                            Keyframe.ofFloat(.9f, -transX0),
                            Keyframe.ofFloat(1f, 0f)));
            shakeAnimator.setDuration(duration);
            // The first shake waits 1000 ms. Each restart from the end listener waits 3000 ms, so
            // after the first shake one runs every 4 seconds (a 3 s wait plus a 1 s run).
            shakeAnimator.setStartDelay(1000L);
            shakeAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (isAnimationRunning) {
                        shakeAnimator.setStartDelay(3000L);
                        shakeAnimator.start();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
            shakeAnimator.start();
            // The field and the flag are set after start(). Because the start delay puts off the
            // end callback, the flag is already true by the time the listener reads it.
            mShakeAnimator = shakeAnimator;
            isAnimationRunning = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The flag is cleared first, so the end listener declines to restart the animator when it
        // is cancelled here.
        isAnimationRunning = false;
        if (mShakeAnimator != null) {
            mShakeAnimator.cancel();
            mShakeAnimator = null;
        }
    }


}
