/*
 * Shows the signed-in user's claimed gifts as a refreshable list. The activity creates a presenter
 * and an adapter, and it starts the first load in onCreate. Pages come back through
 * showNewListData and showMoreData. The activity also listens on the event bus for account-offline
 * events through the shared handler.
 */
package com.sj4399.gamehelper.wzry.app.ui.welfare.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.sj4399.android.sword.uiframework.mvp.RefreshRecylcerActivity;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.welfare.MyGiftEntity;
import com.sj4399.gamehelper.wzry.utils.AccountOfflineHandler;

import java.util.List;

public class MyGiftListActivity extends RefreshRecylcerActivity<MyGiftListContract.MyGiftListPresenterBase> implements MyGiftListContract.IView {

  /**
   * This field is null until getContentAdapter runs, and the show methods rely on it being set by
   * then.
   */
  MyGiftListAdapter adapter;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.mine_personal_gift_bag);
    // presenter must already exist after super.onCreate, since refresh is called on it right away
    // to load the first page.
    presenter.refresh();
  }

  @Override
  public void showNewListData(List<MyGiftEntity> datas) {
    adapter.setItems(datas);
  }

  @Override
  public void showMoreData(List<MyGiftEntity> datas) {
    adapter.addItems(datas);
  }

  @Override
  protected MyGiftListContract.MyGiftListPresenterBase createPresenter() {
    return new MyGiftListPresenter();
  }

  @Override
  protected RecyclerView.Adapter getContentAdapter() {
    // The adapter is built once, so repeated calls return the same instance that the show methods
    // update.
    if (adapter == null) {
      adapter = new MyGiftListAdapter(this);
    }
    return adapter;
  }

  @Override
  protected boolean isBindRxBus() {
    // Returns true so the activity takes part in event-bus handling; onRxEventSubscriber then
    // registers the account-offline subscription.
    return true;
  }

  @Override
  protected void onRxEventSubscriber() {
    // The subscription is tied to lifecycleSubject, and this activity is passed so the handler can
    // act on it when the account goes offline.
    AccountOfflineHandler.subscribeAccountOffline(lifecycleSubject, this);
  }

  @Override
  protected int getContentViewLayoutId() {
    return R.layout.wzry_activity_refresh_recycler_layout;
  }

  @Override
  protected boolean isNeedImmersionStyle() {
    return true;
  }
}
