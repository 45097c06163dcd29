/*
 * Shows one fund's last-period prize list in a recycler view with pull-to-refresh turned off. The
 * fund type comes from the "type" argument set by newInstance and feeds both the presenter and the
 * adapter. Loading starts when the page first becomes visible, and again whenever the empty view
 * is shown. The presenter delivers results through showNewListData and showMoreData. CodeTitle bus
 * events flip one row's follow flag in place, and ScoredLabel events with score 10 or 12 reload
 * the whole list.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.lastprize;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.BaseRefreshRecyclerFragment;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.LastPrizeListEntity;
import com.sj4399.gamehelper.wzry.event.CodeTitle;
import com.sj4399.gamehelper.wzry.event.ScoredLabel;

import java.util.List;

public class LastPrizeFragment extends BaseRefreshRecyclerFragment<LastPrizeContract.Presenter>
    implements LastPrizeContract.IView {

    private LastPrizeAdapter mAdapter;
    /**
     * The fund type string, "1" or "2" as passed by LastPrizeActivity; read from the arguments in
     * getBundleExtras.
     */
    private String mLastPrizeid;
    private LastPrizePresenter mPresenter;

    public static LastPrizeFragment newInstance(String type) {
        LastPrizeFragment fragment = new LastPrizeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Pull-to-refresh is disabled, so loading is started only from code.
        mRefreshLayout.setEnabled( false );
    }

    @Override protected void onFirstUserVisible() {
        onRefresh();
    }

    @Override protected void onOtherStuffWhenEmpty(View emptyView) {
        super.onOtherStuffWhenEmpty(emptyView);
        // Each time the empty view is shown, another load is requested.
        onRefresh();
    }

    @Override protected boolean isBindRxBus() {
        return true;
    }

    @Override protected void onRxEventSubscriber() {
        RxEventBus.getInstance()
            .observe(CodeTitle.class)
            .compose(RxTransformers.<CodeTitle>bindUntilEvent(lifecycleSubject,
                RxLifeCycleEvent.DESTROY))
            .subscribe(new RxEventSubscriber<CodeTitle>() {
                @Override public void onSuccessEvent(CodeTitle codeTitle) {
                    onFollowChanged(codeTitle);
                }

                public void onFollowChanged(CodeTitle event) {
                    updateFollowItem(event);
                }
            });
        RxEventBus.getInstance()
            .observe(ScoredLabel.class)
            .compose(RxTransformers.<ScoredLabel>bindUntilEvent(lifecycleSubject,
                RxLifeCycleEvent.DESTROY))
            .subscribe(new RxEventSubscriber<ScoredLabel>() {
                @Override public void onSuccessEvent(ScoredLabel scoredLabel) {
                    onUserInfoChanged(scoredLabel);
                }

                public void onUserInfoChanged(ScoredLabel event) {
                    switch (event.score) {
                        case 10:
                        case 12:
                            // Reloads through the same path as the first visible load.
                            onFirstUserVisible();
                            break;

                    }
                }
            });
    }

    private void updateFollowItem(CodeTitle event) {
        List<DisplayItem> data = mAdapter.getDataSource();
        if (data != null) {
            int size = data.size();
            // Starts at index 2 and skips the first two items. Every item from there on must be a
            // LastPrizeListEntity, or the cast throws.
            for (int i = 2; i < size; i++) {
                // Only the first row whose uid equals the event title is updated. A size of 1
                // clears its follow flag, and any other size, such as 0 or 2, sets it.
                if (((LastPrizeListEntity) data.get(i)).uid.equals(event.title)) {
                    ((LastPrizeListEntity) data.get(i)).follow =
                        1 == event.size ? false : true;
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Empty because loading starts in onFirstUserVisible instead.
     */
    @Override protected void onLazyLoadData() {

    }

    @Override protected void getBundleExtras(Bundle bundle) {
        mLastPrizeid = bundle.getString("type");
    }

    @Override protected LastPrizeContract.Presenter createPresenter() {
        // Built once and then reused, so repeated calls return the same presenter created with the
        // type known at first call.
        if (mPresenter == null) {
            mPresenter = new LastPrizePresenter(mLastPrizeid);
        }
        return mPresenter;
    }

    @Override protected RecyclerView.Adapter getContentAdapter() {
        // Built once. Change animations are switched off so that notifyItemChanged from
        // updateFollowItem redraws a row without the cross-fade.
        if (mAdapter == null) {
            mAdapter = new LastPrizeAdapter(mContext, mLastPrizeid);
            ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(
                false);
        }
        return mAdapter;
    }

    @Override public void showNewListData(List<DisplayItem> listData) {
        // Replaces all of the adapter's items, whereas showMoreData below appends to them.
        mAdapter.setItems(listData);
    }

    @Override public void showMoreData(List<DisplayItem> listData) {
        mAdapter.addItems(listData);
    }
}
