/*
 * Shows the system message list: the presenter loads pages and delivers them through
 * showNewListData, which replaces the adapter's items, or showMoreData, which appends them. The
 * adapter is created lazily in getContentAdapter and kept in a field, so the base class and both
 * callbacks share one instance.
 */
package com.sj4399.gamehelper.wzry.app.ui.message.systemmessage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sj4399.android.sword.uiframework.mvp.BaseRefreshRecyclerFragment;
import com.sj4399.gamehelper.wzry.data.model.message.system.SystemMessageEntity;

import java.util.List;

public class SystemMessageFragment extends BaseRefreshRecyclerFragment<SystemMessageContract.SystemMessagePresenter>
  implements SystemMessageContract.IView {

  private SystemMessageAdapter adapter;

  public static SystemMessageFragment newInstance() {
    Bundle args = new Bundle();
    SystemMessageFragment fragment = new SystemMessageFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Starts the first load as soon as the view exists; onLazyLoadData below does nothing.
    presenter.refresh();
  }

  @Override public void showNewListData(List<SystemMessageEntity> data) {
    adapter.setItems(data);
  }

  @Override public void showMoreData(List<SystemMessageEntity> data) {
    adapter.addItems(data);
  }

  @Override protected SystemMessageContract.SystemMessagePresenter createPresenter() {
    return new SystemMessagePresenterImpl();
  }

  @Override protected void onLazyLoadData() {

  }

  @Override protected RecyclerView.Adapter getContentAdapter() {
    if (adapter == null) {
      adapter = new SystemMessageAdapter(getActivity());
    }
    return adapter;
  }
}
