/*
 * Hosts the home news list. The base refresh fragment drives the presenter, which calls
 * showNewListData or showMoreData to replace or extend the adapter's items. Tapping an item
 * records an analytics event and opens that entry's detail page. The first lazy load starts a
 * refresh.
 */
package com.sj4399.gamehelper.wzry.app.ui.news;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.listeners.OnItemClickListener;
import com.sj4399.android.sword.uiframework.mvp.BaseRefreshRecyclerFragment;
import com.sj4399.gamehelper.wzry.data.model.NewsInfoEntity;
import com.sj4399.gamehelper.wzry.router.AppRouter;

import java.util.List;

public class NewsFragment
    extends BaseRefreshRecyclerFragment<HomeNewsContract.HomeNewsBasePresenter>
    implements HomeNewsContract.IView {

  private static final String TAG = "NewsFragment";

  public static NewsFragment newInstance() {
    NewsFragment fragment = new NewsFragment();
    return fragment;
  }

  private HomeNewsAdapter adapter;

  /**
   * The adapter is created once and reused, so the presenter callbacks and the click listener all
   * work on the same instance. Favorite type "1" is passed on to the item delegate.
   */
  @Override protected RecyclerView.Adapter getContentAdapter() {
    if (adapter == null) {
      adapter = new HomeNewsAdapter(getContext(),"1");
    }
    return adapter;
  }

  @Override protected HomeNewsContract.HomeNewsBasePresenter createPresenter() {
    return new HomeNewsPresenter();
  }

  @Override protected void getBundleExtras(Bundle extras) {

  }

  @Override protected void onLazyLoadData() {
    onRefresh();
  }

  @Override public void showNewListData(List<NewsInfoEntity> data) {
    adapter.setItems(data);
  }

  @Override public void showMoreData(List<NewsInfoEntity> data) {
    adapter.addItems(data);
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // adapter must exist by this point, because it is only created inside getContentAdapter.
    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override public void onItemClick(View itemView, Object model, int position) {
        NewsInfoEntity entity = (NewsInfoEntity) model;
        AnalyticsManager.getInstance().trackHomeNewsList(getContext());
        // Details opened from this list always get type 1. entity.id must parse as an integer, or
        // Integer.valueOf throws NumberFormatException.
        AppRouter.openNewsDetail(getContext(), entity.url,Integer.parseInt("1"),Integer.valueOf(entity.id),entity.fid);
      }
    });
  }
}
