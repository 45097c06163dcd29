/*
 * Hosts the prize list. It creates MyPrizeAdapter and MyPrizePresenter, refreshes when the view is
 * created and on lazy load, and passes each page the presenter delivers into the adapter. It also
 * listens on RxEventBus. A LotteryResult records the row index and opens a skin or coupon winning
 * dialog by prize type, and a later SortHolder with sort 0 marks that row as result 2 and redraws
 * it. Both subscriptions end at DESTROY.
 */
package com.sj4399.gamehelper.wzry.app.ui.myprize;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.recyclerview.decorations.DividerItemDecoration;
import com.sj4399.android.sword.tools.DimenUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.BaseRefreshRecyclerFragment;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.app.ui.winprize.CouponWinningDialogFragment;
import com.sj4399.gamehelper.wzry.app.ui.winprize.SkinWinningDialogFragment;
import com.sj4399.gamehelper.wzry.event.SortHolder;
import com.sj4399.gamehelper.wzry.event.LotteryResult;
import com.sj4399.gamehelper.wzry.data.model.MySkinPrizeEntity;
import com.sj4399.gamehelper.wzry.utils.AccountOfflineHandler;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.List;

public class MyPrizeFragment extends BaseRefreshRecyclerFragment<MyPrizeContract.MyPrizeBasePresenter> implements MyPrizeContract.IView {

    /**
     * Created lazily by getContentAdapter and reused. The show methods use it without a null
     * check, so getContentAdapter must have run before data arrives.
     */
    MyPrizeAdapter adapter;
    /**
     * Row index from the last LotteryResult. The SortHolder handler updates this row, and it stays
     * -1 until such an event arrives.
     */
    private int position = -1;

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        // Built once, so repeated calls return the same adapter and its list data is kept.
        if (adapter == null) {
            adapter = new MyPrizeAdapter(getContext());
        }
        return adapter;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(getContext(), 1, R.drawable.divider_listitem_16);
    }

    @Override
    protected MyPrizeContract.MyPrizeBasePresenter createPresenter() {
        return new MyPrizePresenter();
    }

    @Override
    protected void onLazyLoadData() {
        onRefresh();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setBackgroundColor(ResourceUtil.getColor(R.color.default_background));
        // Adds 8dp of padding at top and bottom, converted to pixels for the screen density; at
        // density 2.0 that is 16px each.
        mRecyclerView.setPadding(0, DimenUtils.dip2px(getContext(), 8), 0, DimenUtils.dip2px(getContext(), 8));
        onRefresh();
    }

    @Override
    public void showNewListData(List<MySkinPrizeEntity> data) {
        adapter.setItems(data);
    }

    @Override
    public void showMoreData(List<MySkinPrizeEntity> data) {
        adapter.addItems(data);
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void onOtherStuffWhenEmpty(View clickView) {
        // Runs when the empty state's action is clicked and opens the skin list.
        AppRouter.openSkinList(getContext());
    }

    @Override
    protected void onRxEventSubscriber() {
        RxEventBus.getInstance().observe(LotteryResult.class)
                .compose(RxTransformers.<LotteryResult>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<LotteryResult>() {
                    @Override
                    public void onSuccessEvent(LotteryResult data) {
                        showPrizeWinDialog(data);
                    }

                    public void showPrizeWinDialog(LotteryResult data) {
                        // Events without a lottery are ignored, and position keeps its previous
                        // value.
                        if (data.lottery == null) {
                            return;
                        }
                        // times holds the adapter position posted by MyPrizeAdapter. It is kept so
                        // the SortHolder handler knows which row to update.
                        position = data.times;
                        // Type 1 opens the skin dialog and type 2 the coupon dialog; any other
                        // type records the position but opens nothing.
                        if (data.lottery.type == 1) {
                            SkinWinningDialogFragment fragment = SkinWinningDialogFragment.newInstance(data.lottery);
                            // Shown through the child fragment manager, so the dialog belongs to
                            // this fragment rather than the activity.
                            fragment.show(getChildFragmentManager(), "write_info");
                        } else if (data.lottery.type == 2) {
                            CouponWinningDialogFragment dialogFragment = CouponWinningDialogFragment.newInstance(data.lottery);
                            dialogFragment.show(getChildFragmentManager(), "win_coupon");
                        }
                    }
                });
        RxEventBus.getInstance().observe(SortHolder.class)
                .compose(RxTransformers.<SortHolder>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<SortHolder>() {
                    @Override
                    public void onSuccessEvent(SortHolder data) {
                        onPrizeStatusChanged(data);
                    }

                    public void onPrizeStatusChanged(SortHolder sortHolder) {

                        // Only sort 0 counts. The bounds check keeps the unset -1, or a stale
                        // index, from reaching outside the current data; for example, after a
                        // refresh leaves 3 rows, a stored position of 5 is skipped.
                        if (sortHolder.sort == 0 && position >= 0 && position < adapter.getDataSource().size()) {
                            // 2 is the adapter's STATUS_GRANTING code, so the row redraws with
                            // status text and without the button.
                            adapter.getDataSource().get(position).result = 2;
                            adapter.notifyItemChanged(position);
                        }
                    }
                });
        // Also sets up the account-offline handling for this fragment's lifecycle and activity.
        AccountOfflineHandler.subscribeAccountOffline(lifecycleSubject, getActivity());
    }

}
