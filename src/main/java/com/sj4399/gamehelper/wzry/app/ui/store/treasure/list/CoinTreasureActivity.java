/*
 * Screen listing coin treasure draws in a two-column grid. Above the grid is a user-info header
 * whose right button opens the user's own treasures. The title bar also gets a rule action.
 * onCreate sets the title, builds the header, adds the rule action and then calls onRefresh. That
 * starts loading through CoinTreasureListPresenter, which pushes its pages back through
 * showNewListData and showMoreData. While alive, the screen reloads on every TreasureChangedEvent
 * and subscribes to account-offline handling.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.treasure.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.decorations.DividerGridItemDecoration;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecylcerActivity;
import com.sj4399.android.sword.widget.TitleBar;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.store.action.GoodsUserInfoHolder;
import com.sj4399.gamehelper.wzry.app.ui.store.treasure.list.adapter.CoinTreasureAdapter;
import com.sj4399.gamehelper.wzry.app.ui.store.treasure.mine.MyTreasureActivity;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.welfare.PastTreasureListEntity;
import com.sj4399.gamehelper.wzry.event.TreasureChangedEvent;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.router.DataConfig;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.utils.AccountOfflineHandler;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.List;

/**
 * Registers the activity under the route name "treasure_list" with the activity router.
 */
@Router("treasure_list")
public class CoinTreasureActivity extends RefreshRecylcerActivity<CoinTreasureContract.CoinTreasureBasePresenter> implements CoinTreasureContract.IView {
  /**
   * Created lazily in getContentAdapter; getSpanSize reads this field, so it must be set there
   * before the grid lays out any item.
   */
  CoinTreasureAdapter adapter;
  @BindView(R.id.llayout_coin_treasure_root)
  LinearLayout mRootLayout;
  private GoodsUserInfoHolder headerView;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.mine_nav_coin_treasure);
    initTopView();
    // The rule action is added only when the layout provides a title bar.
    if (mTitleBar != null) {
      mTitleBar.addAction(new TitleBar.TextAction(ResourceUtil.getString(R.string.rule)) {
        @Override
        public void performAction(View view) {
          AnalyticsManager.getInstance().trackRuleButton(CoinTreasureActivity.this, ResourceUtil.getString(R.string.mine_nav_coin_treasure));
          Routers.open(CoinTreasureActivity.this, DataConfig.RuleUrls.ruleUrlTab2);
        }
      });
    }
    // Called after the header is in place, so the first page loads into a fully built screen.
    onRefresh();
  }

  private void initTopView() {
    // The header is built inside mRootLayout, so that field must already be bound when onCreate
    // reaches initTopView.
    headerView = new GoodsUserInfoHolder(mRootLayout, lifecycleSubject);
    headerView.setRightButton(ResourceUtil.getString(R.string.my_treasure), new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AnalyticsManager.getInstance().trackMytreasureAndMyexchangeButton(CoinTreasureActivity.this, ResourceUtil.getString(R.string.my_treasure));

        // MyTreasureActivity is opened only when loginIfNeeded returns false.
        if (!UserManager.getInstance().loginIfNeeded(CoinTreasureActivity.this)) {
          AppRouter.launchActivity(CoinTreasureActivity.this, MyTreasureActivity.class, null);
        }
      }
    });
  }

  @Override
  protected RecyclerView.LayoutManager getLayoutManager() {
    // Two columns; the span lookup below decides how many columns each item takes.
    GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        // The past-treasure block spans both columns, while each goods item takes one. For
        // example, two goods fill one row and the past block takes a full row of its own.
        if (adapter.getItem(position) instanceof PastTreasureListEntity) {
          return 2;
        } else {
          return 1;
        }
      }
    });
    return layoutManager;
  }

  @Override
  protected RecyclerView.ItemDecoration getItemDecoration() {
    return new DividerGridItemDecoration(this, R.drawable.divider_exchagne_gray);
  }

  @Override
  public void showNewListData(List<DisplayItem> dataList) {
    adapter.setItems(dataList);
    // After a fresh list replaces the items, the grid scrolls back to the top.
    mRecyclerView.smoothScrollToPosition(0);
  }

  @Override
  public void showMoreData(List<DisplayItem> dataList) {
    // Appends a further page after the items already shown.
    adapter.addItems(dataList);
  }

  @Override
  protected CoinTreasureContract.CoinTreasureBasePresenter createPresenter() {
    return new CoinTreasureListPresenter();
  }

  @Override
  protected RecyclerView.Adapter getContentAdapter() {
    if (adapter == null) {
      // Built once and reused, so the span lookup and the list calls all work on the same adapter.
      adapter = new CoinTreasureAdapter(this);
    }
    return adapter;
  }

  @Override
  protected boolean isBindRxBus() {
    return true;
  }

  @Override
  protected void onRxEventSubscriber() {
    //监听事件(刷新列表)
    RxEventBus.getInstance().observe(TreasureChangedEvent.class).compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY)).subscribe(new RxEventSubscriber() {
      @Override
      public void onSuccessEvent(Object o) {
        // Any TreasureChangedEvent reloads the list through the presenter until DESTROY.
        handleEvent((TreasureChangedEvent) o);
      }

      public void handleEvent(TreasureChangedEvent o) {
        presenter.refresh();
      }
    });

    //订阅账号在别处登录事件
    AccountOfflineHandler.subscribeAccountOffline(lifecycleSubject, this);
  }

  @Override
  protected int getContentViewLayoutId() {
    return R.layout.wzry_activity_coin_treasure;
  }
}
