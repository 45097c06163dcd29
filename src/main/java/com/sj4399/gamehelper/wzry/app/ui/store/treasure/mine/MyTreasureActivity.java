/*
 * Shows the user's treasure records in a refreshable list backed by MyTreasurePresenter and
 * MyTreasureAdapter. onCreate wires the title-bar address button and the item clicks, then asks
 * the presenter for the first load. The presenter calls back showNewListData for page one and
 * showMoreData for later pages. A TreasureChangedEvent posted on the event bus triggers a fresh
 * reload until the activity is destroyed.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.treasure.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.listeners.OnItemClickListener;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecylcerActivity;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.store.dialog.ReceiptinfoDialogFragment;
import com.sj4399.gamehelper.wzry.data.model.welfare.TreasureItemEntity;
import com.sj4399.gamehelper.wzry.event.TreasureChangedEvent;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.AccountOfflineHandler;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

public class MyTreasureActivity
        extends RefreshRecylcerActivity<MyTreasureContract.Presenter>
        implements MyTreasureContract.IView {

    /**
     * Created on the first call to getContentAdapter. onCreate uses it right after super.onCreate,
     * so it must already exist by that point.
     */
    MyTreasureAdapter adapter;

    /**
     * Both views are assigned by MyTreasureActivity_ViewBinding.
     */
    @BindView(R.id.text_titlebar_right_address)
    TextView rightMenuView;

    @BindView(R.id.text_exchange_center_rule)
    TextView ruleTextView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.my_treasure);
        ruleTextView.setText(R.string.my_treasure_remark);

        // Each tap passed through by RxViewUtil logs the event and opens the receipt-info dialog
        // under the fragment tag "address".
        RxViewUtil.throttleClicks(rightMenuView, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsManager.getInstance()
                        .trackUserReceiptInfo(MyTreasureActivity.this,
                                ResourceUtil.getString(R.string.my_treasure));
                ReceiptinfoDialogFragment
                        .newInstance(MyTreasureActivity.this,
                                ResourceUtil.getString(R.string.my_treasure))
                        .show(getSupportFragmentManager(), "address");
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object o, int position) {
                openTreasureDetail(v, ((TreasureItemEntity) o), position);
            }

            private void openTreasureDetail(
                    View v, TreasureItemEntity o, int position) {
                AnalyticsManager.getInstance().trackMyTreasureList(MyTreasureActivity.this);
                // Type 1 marks a current draw, opened in the treasure detail; every other value is
                // treated as a past draw and opens the past-treasure detail.
                if (o.type == 1) { //新抽奖
                    AppRouter.openTreasureDetail((Context) MyTreasureActivity.this, o.id);
                } else { //往期抽奖
                    AppRouter.openPastTreasureDetail((Context) MyTreasureActivity.this, o.id);
                }

            }
        });
        // Starts the first load; results come back through showNewListData.
        presenter.refresh();
    }

    @Override
    public void showNewListData(List<TreasureItemEntity> data) {
        // Only a non-null empty list counts as empty. With zero records the rule text is hidden
        // and the empty view is shown with a button. Otherwise the rule text is shown again and
        // the adapter's items are replaced.
        if (data != null && data.isEmpty()) {
            ruleTextView.setVisibility(View.GONE);

            showEmpty("没有夺宝记录哦~", "去夺宝 >");
        } else {
            ruleTextView.setVisibility(View.VISIBLE);
            adapter.setItems(data);
        }
    }

    @Override
    protected void onOtherStuffWhenEmpty(View btnView) {
        finish();
    }

    /**
     * Appends later pages without touching the rule text or the empty state.
     */
    @Override
    public void showMoreData(List<TreasureItemEntity> data) {
        adapter.addItems(data);
    }

    @Override
    protected MyTreasureContract.Presenter createPresenter() {
        return new MyTreasurePresenter();
    }

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        if (adapter == null) {
            adapter = new MyTreasureAdapter(this);
        }
        return adapter;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_myexchange;
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void onRxEventSubscriber() {
        // Both subscriptions are tied to lifecycleSubject. The bus subscription ends at DESTROY,
        // so an event arriving afterwards does not reach a destroyed activity.
        AccountOfflineHandler.subscribeAccountOffline(lifecycleSubject, this);
        // 收到事件后重新加载列表
        RxEventBus.getInstance().observe(TreasureChangedEvent.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject,
                        RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        onRefreshEvent((TreasureChangedEvent) event);
                    }

                    private void onRefreshEvent(TreasureChangedEvent event) {
                        // Checks for the presenter before reloading, using the same refresh call
                        // that onCreate makes for the first load.
                        if (presenter != null) {
                            ((MyTreasureContract.Presenter) presenter).refresh();
                        }
                    }
                });
    }
}
