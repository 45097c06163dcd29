/*
 * Shows the integral-earning task list and routes taps on its rows. The presenter and adapter are
 * created lazily, one refresh runs as soon as the view exists, and results come back through
 * showNewListData. A tapped open task either posts a navigation event on the RxEventBus and closes
 * every activity except the bottom one, or opens the honor game screen. An AmountHolder event
 * whose amount matches a supported task id reloads the list.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.wuzetian.taskgetintegral;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.listeners.OnItemClickListener;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.ActivityStack;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.BaseRefreshRecyclerFragment;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.GameInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.task.TaskEntity;
import com.sj4399.gamehelper.wzry.event.AmountHolder;
import com.sj4399.gamehelper.wzry.event.LevelHolder;
import com.sj4399.gamehelper.wzry.event.OffsetHolder;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.router.DataConfig;

import java.util.List;

public class TaskGetIntegralFragment extends BaseRefreshRecyclerFragment<TaskGetIntegralContract.BasePresenter> implements TaskGetIntegralContract.IView {

    private TaskGetIntegralPresenter mPresenter;

    private TaskGetIntegralAdapter mAdapter;

    public static TaskGetIntegralFragment newInstance() {
        return new TaskGetIntegralFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh is turned off, so reloads come only from the call below and from
        // matching AmountHolder events.
        mRefreshLayout.setEnabled(false);
        // Loads directly instead of waiting for a lazy-load trigger. This calls mPresenter, which
        // is only assigned in createPresenter.
        onLazyLoadData();
        // mAdapter is only assigned in getContentAdapter, so that method must have run before this
        // line or the call fails on null.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object itemData, int position) {

                // 第0项为顶部邀请栏
                if (position != 0) {
                    // Rows after the header come from the presenter's filtered task list, so this
                    // cast relies on those entries being TaskEntity.
                    TaskEntity task = (TaskEntity) itemData;
                    // Only status 1 counts as open. Any other status just shows a toast saying the
                    // task is done.
                    if (task.status != 1){
                        ToastUtils.show(mContext, "任务已完成");
                        return;
                    }
                    // Task types are matched by position in DataConfig.IdList.ids. Index 0 posts
                    // OffsetHolder(3), and indexes 1 and 2 both post LevelHolder(2); each of these
                    // then unwinds the activity stack to its bottom entry. A type matching none of
                    // the four does nothing.
                    if (task.type == DataConfig.IdList.ids.get(0)) {
                        RxEventBus.getInstance().post(new OffsetHolder(3));
                        ActivityStack.getInstance().finishAllExceptBottom();
                        AnalyticsManager.getInstance().trackFundTaskModule(mContext, "打开游戏");
                    } else if (task.type == DataConfig.IdList.ids.get(1)){
                        RxEventBus.getInstance().post(new LevelHolder(2));
                        ActivityStack.getInstance().finishAllExceptBottom();
                        AnalyticsManager.getInstance().trackFundTaskModule(mContext, "动态点赞");
                    } else if (task.type == DataConfig.IdList.ids.get(2)){
                        RxEventBus.getInstance().post(new LevelHolder(2));
                        ActivityStack.getInstance().finishAllExceptBottom();
                        AnalyticsManager.getInstance().trackFundTaskModule(mContext, "关注用户");
                    } else if (DataConfig.IdList.ids.get(3)==task.type){
                        // This branch leaves the activity stack intact and opens the honor game
                        // screen from this activity, passing no game info.
                        AppRouter.openHonorGame((Activity) mContext, (GameInfoEntity) null);
                        AnalyticsManager.getInstance().trackFundTaskModule(mContext, "分享游戏包");
                    }

                }
            }
        });
    }

    @Override
    protected TaskGetIntegralContract.BasePresenter createPresenter() {
        // Created once and then reused, so repeated calls hand the base class the same presenter
        // that onLazyLoadData uses.
        if (mPresenter == null) {
            mPresenter = new TaskGetIntegralPresenter();
        }
        return mPresenter;
    }

    @Override
    protected void getBundleExtras(Bundle savedInstanceState) {

    }

    @Override
    protected void onLazyLoadData() {
        mPresenter.refresh();
    }

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        if (mAdapter == null) {
            mAdapter = new TaskGetIntegralAdapter(mContext);
        }
        return mAdapter;
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void onRxEventSubscriber() {
        // Bound until DESTROY. Reloading only for amounts found in DataConfig.IdList.ids keeps
        // unrelated AmountHolder posts from refetching this list.
        RxEventBus.getInstance().observe(AmountHolder.class).compose(RxTransformers.<AmountHolder>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY)).subscribe(new RxEventSubscriber() {
            @Override
            public void onSuccessEvent(Object event) {
                onTaskEvent((AmountHolder) event);
            }

            private void onTaskEvent(AmountHolder amountHolder) {
                if (DataConfig.IdList.ids.contains(amountHolder.amount)) {
                    onLazyLoadData();
                }
            }
        });
    }

    @Override
    public void showNewListData(List<DisplayItem> datas) {
        // Replaces all rows. The presenter always passes its whole list here, with the header
        // first.
        mAdapter.setItems(datas);
    }

    @Override
    public void showMoreData(List<DisplayItem> datas) {
        mAdapter.addItems(datas);
    }
}
