/*
 * Shows the expenses side of the user bill as a list loaded through a presenter built with type 1,
 * using an adapter that renders rows in expenses wording. The presenter pushes the first data to
 * showNewListData, which replaces the adapter items, and further pages to showMoreData, which
 * appends them. Pull-to-refresh is switched off, so loading starts from the lazy-load hook and
 * from an event bus subscription that refreshes when a ScoredLabel with score 10 arrives.
 */
package com.sj4399.gamehelper.wzry.app.ui.userbill.expenses;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.BaseRefreshRecyclerFragment;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.userbill.IncomeAndExpensesContract;
import com.sj4399.gamehelper.wzry.app.ui.userbill.IncomeAndExpensesPresenter;
import com.sj4399.gamehelper.wzry.app.ui.userbill.adapter.IncomeAndExpensesAdapter;
import com.sj4399.gamehelper.wzry.data.model.userbill.CoinEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.ScoredLabel;

import java.util.List;

public class ExpensesFragment extends BaseRefreshRecyclerFragment<IncomeAndExpensesContract.Presenter> implements IncomeAndExpensesContract.IView {

    private IncomeAndExpensesAdapter adapter;

    public static Fragment newInstance() {
        return new ExpensesFragment();
    }

    @Override
    public void showNewListData(List<CoinEntity> data) {
        adapter.setItems(data);
    }

    @Override
    public void showMoreData(List<CoinEntity> data) {
        adapter.addItems(data);
    }

    @Override
    protected IncomeAndExpensesContract.Presenter createPresenter() {
        // Type 1 must match the adapter flag in getContentAdapter so that the fetched data and the
        // row wording agree.
        return new IncomeAndExpensesPresenter(1);
    }

    @Override
    protected void onLazyLoadData() {
        onRefresh();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_fragment_video_category_layout;
    }

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        if (adapter == null) {
            // Created once and then reused; showNewListData and showMoreData assume this has
            // already run, otherwise adapter is null.
            adapter = new IncomeAndExpensesAdapter(getActivity(), 1);
        }
        return adapter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the swipe gesture is disabled; onRefresh is still called directly from
        // onLazyLoadData.
        mRefreshLayout.setEnabled(false);
    }

    /**
     * Asks the user to log in when reloading while logged out.
     */
    @Override
    public void onReloadWhenError() {
        super.onReloadWhenError();
        // Login is started only when no user is logged in; a logged-in user gets just the base
        // reload.
        if (!UserManager.getInstance().isLogin()) {
            UserManager.getInstance().login(getActivity());
        }
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void onRxEventSubscriber() {
        super.onRxEventSubscriber();
        // The subscription is bound to the DESTROY lifecycle event, so it stops delivering once
        // the fragment is destroyed and presenter.refresh is not called afterwards.
        RxEventBus.getInstance().observe(ScoredLabel.class).compose(RxTransformers.<ScoredLabel>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY)).subscribe(new RxEventSubscriber() {
            @Override
            public void onSuccessEvent(Object object) {
                handleEvent((ScoredLabel) object);
            }

            public void handleEvent(ScoredLabel scoredLabel) {
                switch (scoredLabel.score) {
                    // Only a score of 10 triggers a reload; every other score is ignored.
                    case 10:
                        presenter.refresh();
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
