/*
 * Shows one paged list of exchange records for the type string in its arguments. A presenter built
 * from that type loads pages and pushes them back through showNewListData and showMoreData into an
 * adapter built from the same type. The first load runs through onRefresh when the page is lazily
 * loaded, and the list reloads whenever an ExchangeRecordRefreshEvent arrives on the event bus,
 * until the fragment is destroyed. Subclasses keep all of this and only add their own bus
 * listeners.
 */
package com.sj4399.gamehelper.wzry.app.ui.record;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.BaseRefreshRecyclerFragment;
import com.sj4399.gamehelper.wzry.app.ui.record.adapter.ExchangeRecordAdapter;
import com.sj4399.gamehelper.wzry.data.model.record.ExchangeRecordEntity;
import com.sj4399.gamehelper.wzry.event.ExchangeRecordRefreshEvent;

import java.util.List;

/**
 * 兑换记录页
 */
public class ExchangeRecordFragment extends BaseRefreshRecyclerFragment<ExchangeRecordPresenter> implements ExchangeRecordContract.IView {
    /**
     * Assigned only inside getContentAdapter, so the two show methods depend on that call having
     * already happened.
     */
    private ExchangeRecordAdapter adapter;

    public static ExchangeRecordFragment newInstance(String type) {
        ExchangeRecordFragment fragment = new ExchangeRecordFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showNewListData(List<ExchangeRecordEntity> list) {
        // Called by the presenter for page 1 and replaces whatever rows were shown before.
        adapter.setItems(list);
    }

    @Override
    public void showMoreData(List<ExchangeRecordEntity> list) {
        // Called for later pages and appends after the rows already shown.
        adapter.addItems(list);
    }

    @Override
    protected ExchangeRecordPresenter createPresenter() {
        // Needs the "type" argument; the presenter parses it as an integer for every request.
        return new ExchangeRecordPresenter(getArguments().getString("type"));
    }

    @Override
    protected void onLazyLoadData() {
        onRefresh();
    }

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        if (adapter == null) {
            // Built once and reused, so repeated calls return the same adapter that the show
            // methods fill.
            adapter = new ExchangeRecordAdapter(getActivity(), getArguments().getString("type"));
        }
        return adapter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void onRxEventSubscriber() {
        // The subscription is bound to the DESTROY lifecycle event, so the listener stops when the
        // fragment is destroyed; each refresh event calls presenter.refresh().
        RxEventBus.getInstance()
                .observe(ExchangeRecordRefreshEvent.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object eventResult) {
                        onRecordChangedEvent((ExchangeRecordRefreshEvent) eventResult);
                    }

                    public void onRecordChangedEvent(ExchangeRecordRefreshEvent event) {
                        presenter.refresh();
                    }
                });
    }
}
