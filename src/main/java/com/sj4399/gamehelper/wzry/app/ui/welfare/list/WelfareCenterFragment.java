/*
 * Shows one welfare list, either activities or gifts, in a refreshable recycler list. The type
 * string comes in through the fragment arguments, is handed to the presenter, and the presenter
 * pushes each loaded page back through showNewListData or showMoreData. The adapter is created
 * lazily and is shared by both callbacks.
 */
package com.sj4399.gamehelper.wzry.app.ui.welfare.list;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.sj4399.android.sword.uiframework.mvp.BaseRefreshRecyclerFragment;
import com.sj4399.gamehelper.wzry.app.ui.welfare.adapter.WelfareCenterAdapter;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

import java.util.List;

public class WelfareCenterFragment
    extends BaseRefreshRecyclerFragment<WelfareCenterContract.WelfarePresenterBase>
    implements WelfareCenterContract.IView {

  //"1":活动,其他:礼包
  private String type;

  private WelfareCenterAdapter adapter;

  /**
   * Stores the type under the key "type", which getBundleExtras reads back into the type field.
   */
  public static Fragment newInstance(String type) {
    Fragment fragment = new WelfareCenterFragment();
    Bundle bundle = new Bundle();
    bundle.putString("type", type);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected void getBundleExtras(Bundle bundle) {
    type = bundle.getString("type");
  }

  @Override
  protected RecyclerView.Adapter getContentAdapter() {
    // Creates the adapter once and then reuses it; the show methods below depend on this having
    // run first, since they use adapter directly.
    if (adapter == null) {
      adapter = new WelfareCenterAdapter(this.getContext());
    }
    return adapter;
  }

  @Override
  protected WelfareCenterContract.WelfarePresenterBase createPresenter() {
    // The presenter gets whatever type holds at this point and later calls equals on it, so type
    // must be non-null before any data arrives.
    return new WelfareCenterPresenter(type);
  }

  @Override
  protected void onLazyLoadData() {
    // The first lazy load goes through the same refresh path as a pull-to-refresh.
    onRefresh();
  }

  @Override
  public void showNewListData(List<DisplayItem> datas) {
    // A first page replaces all rows, while later pages are appended by showMoreData.
    adapter.setItems(datas);
  }

  @Override
  public void showMoreData(List<DisplayItem> datas) {
    adapter.addItems(datas);
  }
}
