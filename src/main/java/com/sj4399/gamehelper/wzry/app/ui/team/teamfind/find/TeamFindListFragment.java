/*
 * Shows one paged list of teams whose kind is set by a "tab_id" string argument. The type picks
 * the header title, the adapter's mode and the analytics label for item clicks. It is also passed
 * to the presenter, which fetches pages and sends them back through showNewListData and
 * showMoreData. getHeaderView creates the header container that onViewCreated then fills, and
 * tapping an item opens that team's detail screen by its id.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.find;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.listeners.OnItemClickListener;
import com.sj4399.android.sword.uiframework.mvp.BaseRefreshRecyclerFragment;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.team.teamfind.find.adapter.TeamFindListAdapter;
import com.sj4399.gamehelper.wzry.app.ui.team.teamfind.header.TeamListHeaderView;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.team.TeamListItemEntity;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.List;

public class TeamFindListFragment
    extends BaseRefreshRecyclerFragment<TeamFindListContract.Presenter>
    implements TeamFindListContract.IView {
  private LinearLayout headerLinearLayout;
  private TeamListHeaderView mHeaderView;

  private TeamFindListAdapter adapter;
  /**
   * Defaults to "1" and is read from the arguments in both getBundleExtras and onViewCreated.
   */
  String mType = "1";

  /**
   * The type is stored under "tab_id", the key that both readers expect.
   */
  public static Fragment newInstance(String type) {
    Fragment fragment = new TeamFindListFragment();
    Bundle args = new Bundle();
    args.putString("tab_id", type);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void getBundleExtras(Bundle extras) {
    mType = extras.getString("tab_id", "1");
  }

  @Override
  protected TeamFindListContract.Presenter createPresenter() {
    return new TeamFindListPresenter(mType);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Read again here so that the header and the click handler use the argument; a missing key
    // falls back to "1".
    mType = getArguments().getString("tab_id", "1");
    // headerLinearLayout is set only once getHeaderView has run, and while it is null no header is
    // built; types other than "1" to "4" get a header with no title.
    if (headerLinearLayout != null) {
      mHeaderView = new TeamListHeaderView(headerLinearLayout);
      if (mType.equals("1")) {
        mHeaderView
            .setTitle(ResourceUtil.getString(R.string.team_find_recommend_header_hint));
      } else if (mType.equals("2")) {
        mHeaderView
            .setTitle(ResourceUtil.getString(R.string.team_find_new_header_hint));
      } else if (mType.equals("3")) {
        mHeaderView
            .setTitle(ResourceUtil.getString(R.string.team_find_activity_header_hint));
      } else if (mType.equals("4")) {
        mHeaderView
            .setTitle(ResourceUtil.getString(R.string.team_find_rise_header_hint));
      }
    }
    // The adapter must be non-null here, which means getContentAdapter has already run, or setting
    // the listener fails.
    presenter.refresh();
    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override public void onItemClick(View view, Object item, int position) {
        // The cast assumes that each adapter item is a TeamListItemEntity, which holds while the
        // presenter fills the adapter from team list pages.
        onEntityClick(view, (TeamListItemEntity) item, position);
      }

      public void onEntityClick(View view, TeamListItemEntity item, int position) {
        AnalyticsManager.getInstance().trackFindTeamItem(getActivity(),
            ResourceUtil.getString(R.string.into_team_detail));
        if (mType.equals("1")) {
          AnalyticsManager.getInstance()
              .trackTeamClickTeamRankItem(getActivity(),
                  ResourceUtil.getString(R.string.team_glory_recommend));
        } else if (mType.equals("2")) {
          AnalyticsManager.getInstance()
              .trackTeamClickTeamRankItem(getActivity(),
                  ResourceUtil.getString(R.string.team_new_rank));
        } else if (mType.equals("3")) {
          AnalyticsManager.getInstance()
              .trackTeamClickTeamRankItem(getActivity(),
                  ResourceUtil.getString(R.string.team_activity_rank));
        } else if (mType.equals("4")) {
          AnalyticsManager.getInstance()
              .trackTeamClickTeamRankItem(getActivity(),
                  ResourceUtil.getString(R.string.team_rise_rank));
        }
        AppRouter.openTeamDetail(getActivity(), item.id);
      }
    });
  }

  @Override protected void onLazyLoadData() {
    onRefresh();
  }

  @Override protected RecyclerView.Adapter getContentAdapter() {
    // The adapter is created once and reused, so the presenter's later calls and the click
    // listener reach the same instance.
    if (adapter == null) {
      adapter = new TeamFindListAdapter(getActivity(), mType);
    }
    return adapter;
  }

  @Override public void showNewListData(List<DisplayItem> rankData) {
    // Replaces the whole list with the first page; later pages are appended through showMoreData.
    adapter.setItems(rankData);
  }

  @Override public void showMoreData(List<DisplayItem> rankData) {
    adapter.addItems(rankData);
  }

  @Override
  protected View getHeaderView() {
    headerLinearLayout = new LinearLayout(getActivity());
    return headerLinearLayout;
  }
}
