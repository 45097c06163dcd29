/*
 * Shows the list of exchanged goods with pull-to-refresh and paging, driven by MyExchangePresenter
 * through the MyExchangeContract.IView callbacks. onCreate wires the title-bar address button to a
 * receipt-info dialog and then asks the presenter for the first page. A first page arrives in
 * showNewListData and later pages in showMoreData, and both write into the one lazily created
 * adapter. A bus subscription refreshes the list whenever an ExchangeListChangedEvent is posted,
 * until the activity is destroyed.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.exchange.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecylcerActivity;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.store.dialog.ReceiptinfoDialogFragment;
import com.sj4399.gamehelper.wzry.event.ExchangeListChangedEvent;
import com.sj4399.gamehelper.wzry.data.model.welfare.ExchangeTreasureEntity;
import com.sj4399.gamehelper.wzry.utils.AccountOfflineHandler;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

public class MyExchangeActivity extends RefreshRecylcerActivity<MyExchangeContract.Presenter>
        implements MyExchangeContract.IView {

    /**
     * Assigned by MyExchangeActivity_ViewBinding, so it stays package-visible rather than private.
     */
    @BindView(R.id.text_titlebar_right_address)
    TextView rightMenuView;
    @BindView(R.id.text_exchange_center_rule)
    TextView ruleTextView;

    /**
     * Created on first use in getContentAdapter; showNewListData and showMoreData dereference it,
     * so they depend on the base class having asked for the content adapter before any data
     * arrives.
     */
    private MyExchangeAdapter adapter;

    @Override
    protected MyExchangeContract.Presenter createPresenter() {
        return new MyExchangePresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.my_exchange);
        // Each click that passes the throttle logs a receipt-info analytics event and opens the
        // dialog under the fragment tag "address".
        RxViewUtil.throttleClicks(rightMenuView, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsManager.getInstance().trackUserReceiptInfo(MyExchangeActivity.this, ResourceUtil.getString(R.string.my_exchange));
                ReceiptinfoDialogFragment.newInstance(MyExchangeActivity.this, ResourceUtil.getString(R.string.my_exchange))
                        .show(getSupportFragmentManager(), "address");
            }
        });
        // Starts the first page load only after the click handler is in place.
        presenter.refresh();
    }

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        // Lazy creation means every call returns the same instance, which is the one the list
        // callbacks fill.
        if (adapter == null) {
            adapter = new MyExchangeAdapter(this);
        }
        return adapter;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_myexchange;
    }

    @Override
    protected boolean isBindRxBus() {
        // Opts in to bus binding; the subscriptions themselves are set up in onRxEventSubscriber.
        return true;
    }

    @Override
    protected void onRxEventSubscriber() {
        AccountOfflineHandler.subscribeAccountOffline(lifecycleSubject, this);

        // Binding to DESTROY ends the subscription with the activity, so no refresh is requested
        // on a destroyed screen.
        RxEventBus.getInstance().observe(ExchangeListChangedEvent.class)
                .compose(RxTransformers.<ExchangeListChangedEvent>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<ExchangeListChangedEvent>() {
                    @Override
                    public void onSuccessEvent(ExchangeListChangedEvent obj) {
                        reload(obj);
                    }

                    public void reload(ExchangeListChangedEvent obj) {
                        // Guards against an event arriving while no presenter is attached.
                        if (presenter != null) {
                            presenter.refresh();
                        }
                    }
                });
    }

    @Override
    public void showNewListData(List<ExchangeTreasureEntity> dataList) {
        // A null or empty first page hides the exchange rule text and shows the empty state with a
        // "go exchange" prompt instead of the list.
        if (dataList == null || dataList.isEmpty()) {
            ruleTextView.setVisibility(View.GONE);
            showEmpty("没有兑换商品哦~", "去兑换 >");
        } else {
            ruleTextView.setVisibility(View.VISIBLE);
            adapter.setItems(dataList);
        }
    }

    /**
     * Closes the screen when the base class runs this empty-view hook.
     */
    @Override
    protected void onOtherStuffWhenEmpty(View emptyView) {
        this.finish();
    }

    @Override
    public void showMoreData(List<ExchangeTreasureEntity> dataList) {
        // Only reached for pages after the first, so items are appended to what showNewListData
        // set.
        adapter.addItems(dataList);
    }
}
