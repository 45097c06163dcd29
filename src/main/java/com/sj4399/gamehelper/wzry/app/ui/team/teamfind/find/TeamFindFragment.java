/*
 * Builds the four-tab team list page and closes its host activity in response to bus events.
 * setupTabAdapter pairs two list tabs and two rank tabs with their titles, in the order recommend,
 * activity rank, rise rank and new. Two event-bus subscriptions handle ScoreHolder and CodeHolder
 * events, and they stay active until the fragment's DESTROY event. Tab selections are reported to
 * analytics using the selected tab's title.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.find;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.base.vp.BaseTabsViewPagerFragment;
import com.sj4399.android.sword.uiframework.base.vp.TabsViewPagerAdapter;
import com.sj4399.android.sword.widget.tablayout.listener.OnTabSelectListener;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.team.teamrank.TeamRankFragment;
import com.sj4399.gamehelper.wzry.event.CodeHolder;
import com.sj4399.gamehelper.wzry.event.LevelHolder;
import com.sj4399.gamehelper.wzry.event.ScoreHolder;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

public class TeamFindFragment extends BaseTabsViewPagerFragment {

  public static Fragment newInstance() {
    return new TeamFindFragment();
  }

  @Override protected void setupTabAdapter(TabsViewPagerAdapter adapter) {
    // The order of these calls sets the positions that the tab listener later receives. List and
    // rank fragments each take their own type string, so "1" selects different data in each.
    adapter.addFragment(TeamFindListFragment.newInstance("1"),
        ResourceUtil.getString(R.string.team_glory_recommend));
    adapter.addFragment(TeamRankFragment.newInstance("1"),
        ResourceUtil.getString(R.string.team_activity_rank));
    adapter.addFragment(TeamRankFragment.newInstance("2"),
        ResourceUtil.getString(R.string.team_rise_rank));
    adapter.addFragment(TeamFindListFragment.newInstance("2"),
        ResourceUtil.getString(R.string.team_new_rank));
  }

  @Override protected int getContentViewLayoutId() {
    return R.layout.wzry_fragment_team_list;
  }

  @Override protected boolean isBindRxBus() {
    return true;
  }

  @Override protected void onRxEventSubscriber() {
    RxEventBus.getInstance()
        .observe(ScoreHolder.class)
        .compose(RxTransformers.<ScoreHolder>bindUntilEvent(lifecycleSubject,
            RxLifeCycleEvent.DESTROY))
        .subscribe(new RxEventSubscriber<ScoreHolder>() {
          @Override public void onSuccessEvent(ScoreHolder scoreHolder) {
            handleTeamTabRequest(scoreHolder);
          }

          public void handleTeamTabRequest(ScoreHolder scoreHolder) {
            // Forward the request as a LevelHolder event, then close this screen
            if (scoreHolder.score == 0) {
              RxEventBus.getInstance().post(new LevelHolder(0));
            } else if (1 == (scoreHolder.score)) {
              RxEventBus.getInstance().post(new LevelHolder(1));
            } else if (3 == (scoreHolder.score)) {
              RxEventBus.getInstance().post(new LevelHolder(3));
            }
            // Only scores 0, 1 and 3 are forwarded. Any other score, such as 2, posts nothing, yet
            // the activity still finishes.
            getActivity().finish();
          }
        });
    RxEventBus.getInstance()
        .observe(CodeHolder.class)
        .compose(RxTransformers.<CodeHolder>bindUntilEvent(lifecycleSubject,
            RxLifeCycleEvent.DESTROY))
        .subscribe(new RxEventSubscriber<CodeHolder>() {
          @Override public void onSuccessEvent(CodeHolder codeHolder) {
            handleTeamFinish(codeHolder);
          }

          public void handleTeamFinish(CodeHolder code) {
            // Any other code leaves the screen open; for example, code 1 does nothing here.
            if (code.code == 2) {
              getActivity().finish();
            }
          }
        });
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
      @Override public void onTabSelect(int position) {
        // The analytics label is read from the tab's title view, so it follows the titles set in
        // setupTabAdapter; for example, position 1 reports the activity rank title.
        AnalyticsManager.getInstance()
            .trackTeamNotAddedTeamRankTab(getActivity(),
                mTabLayout.getTitleView(position).getText().toString());
      }

      // Reselecting the current tab logs nothing.
      @Override public void onTabReselect(int position) {
      }
    });
  }
}
