/*
 * Lists exchangeable goods in a two-column grid with pull-to-refresh and paging supplied by the
 * base activity. A header holder shows user info and a "my exchange" button, the title bar gets a
 * rule link, and tapping a grid item opens the detail screen for that item's id.
 * ExchangeCenterPresenter loads the pages and calls back showNewListData for page 1 and
 * showMoreData for later pages. The list is refreshed on create and again on any SingleText bus
 * event.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.exchange.list;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.decorations.DividerGridItemDecoration;
import com.sj4399.android.sword.recyclerview.listeners.OnItemClickListener;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecylcerActivity;
import com.sj4399.android.sword.widget.TitleBar;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.store.action.GoodsUserInfoHolder;
import com.sj4399.gamehelper.wzry.app.ui.store.exchange.mine.MyExchangeActivity;
import com.sj4399.gamehelper.wzry.data.model.welfare.ExchangeGoodsEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.SingleText;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.router.DataConfig;
import com.sj4399.gamehelper.wzry.utils.AccountOfflineHandler;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.List;

@Router("exchange_center")
public class ExchangeCenterActivity extends RefreshRecylcerActivity<ExchangeCenterContract.Presenter>
        implements ExchangeCenterContract.IView {

    @BindView(R.id.llayout_exchange_list_root)
    LinearLayout mRootLayout;
    @BindView(R.id.text_exchange_center_rule)
    TextView mRuleTextView;

    /**
     * Header row built inside mRootLayout. It gets the lifecycle subject so that its own work can
     * be tied to this activity's lifecycle.
     */
    private GoodsUserInfoHolder headerView;

    /**
     * Created lazily in getContentAdapter and reused by every later call.
     */
    private ExchangeCenterListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.mine_nav_exchange);
        initTopView();
        // The rule action is added only when the base class has set up a title bar.
        if (null != mTitleBar) {
            mTitleBar.addAction(new TitleBar.TextAction(ResourceUtil.getString(R.string.rule)) {
                @Override
                public void performAction(View view) {
                    AnalyticsManager.getInstance().trackRuleButton(ExchangeCenterActivity.this, ResourceUtil.getString(R.string.mine_nav_exchange));
                    Routers.open(ExchangeCenterActivity.this, DataConfig.RuleUrls.ruleUrlTab1);
                }
            });
        }
        // adapter is assigned only in getContentAdapter, so this line needs the base class to have
        // called it during super.onCreate.
        adapter.setOnItemClickListener(new OnItemClickListener<ExchangeGoodsEntity>() {
            @Override
            public void onItemClick(View view, ExchangeGoodsEntity data, int position) {
                onGoodsClick(view, data, position);
            }

            public void onGoodsClick(View view, ExchangeGoodsEntity data, int position) {
                AnalyticsManager.getInstance().trackExchangeCenterList(ExchangeCenterActivity.this);
                AppRouter.openExchangeDetail((Context) ExchangeCenterActivity.this, data.id);
            }
        });
        // The first load runs only after the adapter listener is in place, so items that arrive
        // early can already be tapped.
        presenter.refresh();
    }

    private void initTopView() {
        // The holder is built with mRootLayout, so the views must already be bound; this is why
        // initTopView runs after super.onCreate.
        headerView = new GoodsUserInfoHolder(mRootLayout, lifecycleSubject);
        headerView.setRightButton(ResourceUtil.getString(R.string.my_exchange), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManager.getInstance().trackMytreasureAndMyexchangeButton(ExchangeCenterActivity.this, ResourceUtil.getString(R.string.my_exchange));
                // My exchanges opens only when loginIfNeeded returns false. When it returns true,
                // nothing else happens on this click.
                if (!UserManager.getInstance().loginIfNeeded(ExchangeCenterActivity.this)) {
                    AppRouter.openActivity(ExchangeCenterActivity.this, MyExchangeActivity.class);
                }
            }
        });
    }

    @Override
    protected ExchangeCenterContract.Presenter createPresenter() {
        return new ExchangeCenterPresenter();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_exchange_list;
    }

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        // Lazy creation makes repeated calls return the same adapter, so the instance used in
        // onCreate is also the one the list shows.
        if (adapter == null) {
            adapter = new ExchangeCenterListAdapter(this);
        }
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two columns: for example, six items fill three rows.
        return new GridLayoutManager(this, 2);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // The divider drawable draws the grid lines between cells.
        return new DividerGridItemDecoration(this, R.drawable.divider_exchagne_gray);
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void onRxEventSubscriber() {
        // Any SingleText event reloads from page 1, for example after an exchange changes the
        // remaining counts. The subscription ends at DESTROY.
        RxEventBus.getInstance().observe(SingleText.class)
                .compose(RxTransformers.<SingleText>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<SingleText>() {
                    @Override
                    public void onSuccessEvent(SingleText data) {
                        onRefreshEvent(data);
                    }

                    public void onRefreshEvent(SingleText data) {
                        presenter.refresh();
                    }
                });
        AccountOfflineHandler.subscribeAccountOffline(lifecycleSubject, this);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // The rule text view becomes visible once the first load ends and stays visible
        // afterwards.
        if (mRuleTextView != null){
            mRuleTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNewListData(List<ExchangeGoodsEntity> list) {
        adapter.setItems(list);
        // After a page-1 reload the list scrolls back to the top, so the newest data is seen from
        // its start.
        mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void showMoreData(List<ExchangeGoodsEntity> list) {
        // Later pages are appended behind the current items.
        adapter.addItems(list);
    }
}
