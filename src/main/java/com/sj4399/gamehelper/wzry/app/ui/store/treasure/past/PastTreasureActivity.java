/*
 * Shows a refreshable list of past treasure goods. The activity creates a PastTreasurePresenter
 * and asks it for a first load in onCreate. The presenter returns pages through showNewListData,
 * which replaces the adapter's items, and showMoreData, which appends to them. Tapping a row
 * records an analytics event with the item's title, then routes to the detail screen using the
 * item's id.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.treasure.past;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.mzule.activityrouter.annotation.Router;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.listeners.OnItemClickListener;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecylcerActivity;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.welfare.PastTreasureGoodsEntity;
import com.sj4399.gamehelper.wzry.router.AppRouter;

import java.util.List;

@Router("past_treasure")
public class PastTreasureActivity extends RefreshRecylcerActivity<PastTreasureContract.PastTreasureBasePresenter> implements
        PastTreasureContract.IView {

    /**
     * Created on the first call to getContentAdapter and reused after that, so the list and the
     * click listener set in onCreate share one instance.
     */
    PastTreasureAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.past_treasure_info);

        // Starts the first load; results come back asynchronously through the IView callbacks
        // below.
        presenter.refresh();

        // The click is tracked before navigating, so the analytics event carries the title of the
        // item that was opened.
        adapter.setOnItemClickListener(new OnItemClickListener<PastTreasureGoodsEntity>() {
            @Override
            public void onItemClick(View v, PastTreasureGoodsEntity data, int position) {
                openDetail(v, data, position);
            }

            public void openDetail(View v, PastTreasureGoodsEntity data, int postion) {
                AnalyticsManager.getInstance().trackTreasurePastList(PastTreasureActivity.this, data.title);
                AppRouter.openPastTreasureDetail(PastTreasureActivity.this, data.id);
            }
        });
    }

    @Override
    public void showNewListData(List<PastTreasureGoodsEntity> data) {
        // Replaces every row, used when the presenter has loaded a fresh first page.
        adapter.setItems(data);
    }

    @Override
    public void showMoreData(List<PastTreasureGoodsEntity> data) {
        // Appends a further page after the rows already shown.
        adapter.addItems(data);
    }

    @Override
    protected PastTreasureContract.PastTreasureBasePresenter createPresenter() {
        return new PastTreasurePresenter();
    }

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        // The null check keeps a single adapter even if getContentAdapter is called more than
        // once.
        if (adapter == null) {
            adapter = new PastTreasureAdapter(this);
        }
        return adapter;
    }

    @Override
    protected boolean isBindRxBus() {
        // No event bus subscriptions are needed here, so onRxEventSubscriber stays empty.
        return false;
    }

    @Override
    protected void onRxEventSubscriber() {

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_past_treasure;
    }
}
