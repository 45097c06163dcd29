/*
 * Shows the paged details list. The presenter and adapter are each created once, the first time
 * they are asked for. A lazy load calls refresh, and the presenter pushes the pages back through
 * showNewListData and showMoreData.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.wuzetian.detailslist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sj4399.android.sword.uiframework.mvp.BaseRefreshRecyclerFragment;
import com.sj4399.gamehelper.wzry.data.model.fund.FundNoticeEntity;

import java.util.List;

public class DetailsListFragment extends
    BaseRefreshRecyclerFragment<DetailsListContract.DetailsListBasePresenter>
    implements DetailsListContract.IView {

  private DetailsListAdapter mAdapter;

  public static Fragment newInstance() {
    return new DetailsListFragment();
  }

  @Override protected DetailsListContract.DetailsListBasePresenter createPresenter() {
    if (presenter == null) {
      presenter = new DetailsListPresenter();
    }
    return presenter;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Calls the first-visible hook directly after the view is created, so loading starts without
    // waiting for a separate visibility callback.
    onFirstUserVisible();
  }

  @Override protected RecyclerView.Adapter getContentAdapter() {
    if (mAdapter == null) {
      // The adapter starts with a null item list; the items arrive later through setItems.
      mAdapter = new DetailsListAdapter(mContext, null);
    }
    return mAdapter;
  }

  @Override public void showNewListData(List<FundNoticeEntity> data) {
    // Replaces the adapter's items; used for page 1, while later pages are appended through
    // addItems.
    mAdapter.setItems(data);
  }

  @Override public void showMoreData(List<FundNoticeEntity> moreData) {
    mAdapter.addItems(moreData);
  }

  @Override protected void onLazyLoadData() {
    presenter.refresh();
  }
}
