/*
 * Shows one fund ranking as a refreshable RecyclerView, with a presenter and adapter for the
 * ranking id taken from the fragment arguments. Pages from the presenter arrive through
 * showNewListData, which replaces the adapter's items, and showMoreData, which appends them.
 * Events from the app's Rx bus are unsubscribed on DESTROY; each either patches one row's follow
 * state in place or reloads through onLazyLoadData, which calls presenter.refresh(). The presenter
 * builds a fixed row layout: a header at index 0, the viewer's own entry at 1, a second header at
 * 2, and ranked users from index 3 on.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.ranking;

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
import com.sj4399.gamehelper.wzry.event.CodeTitle;
import com.sj4399.gamehelper.wzry.event.IndexedValues;
import com.sj4399.gamehelper.wzry.event.ScoredLabel;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.fund.FundRankingListEntity;

import java.util.List;

public class FundRankingFragment extends BaseRefreshRecyclerFragment<FundRankingContract.FundRankingBasePresenter> implements FundRankingContract.IView {

    private FundRankingAdapter mAdapter;
    private String mRankId;
    /**
     * Set by the first follow-task event whose size is 1, so that event reloads the ranking only
     * once per fragment instance.
     */
    private boolean isFirstDoFollowTask;
    /**
     * Set by the first praise event, so the reload it triggers happens only once per fragment
     * instance.
     */
    private boolean isFirstDoPraiseTask;

    /**
     * Stores the ranking id under "id", the key getBundleExtras reads back.
     */
    public static FundRankingFragment newInstance(String rankId) {
        FundRankingFragment fragment = new FundRankingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", rankId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Falls back to "1" when the arguments carry no id.
        mRankId = extras.getString("id", "1");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the first load as soon as the view exists. Change animations are then turned off,
        // so notifyItemChanged from a follow update redraws the row without an animated flash.
        onLazyLoadData();
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);//关闭item变化动画
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void onRxEventSubscriber() {
        //关注事件处理
        RxEventBus.getInstance().observe(CodeTitle.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        // Patches the follow flag of the matching row without reloading the list.
                        handleFollow((CodeTitle) event);
                    }

                    public void handleFollow(CodeTitle codeTitle){
                        updateFollowItem(codeTitle);
                    }
                });

        RxEventBus.getInstance().observe(ScoredLabel.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        handleScore((ScoredLabel)event);
                    }
                    public void handleScore(ScoredLabel scoredLabel){
                        // Only scores 10 and 12 reload the ranking; any other score is ignored.
                        switch (scoredLabel.score){
                            case 10:
                            case 12:
                                onLazyLoadData();
                                break;
                        }
                    }
                });

        //做了关注任务
        RxEventBus.getInstance().observe(CodeTitle.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        handleFollowTask((CodeTitle) event);
                    }

                    public void handleFollowTask(CodeTitle codeTitle){
                        // This second CodeTitle listener receives the same events as the first.
                        // Besides the in-place update, an event with size 1 reloads the ranking,
                        // but only the first such event does.
                        if(1 == codeTitle.size){
                            if(!isFirstDoFollowTask){
                                isFirstDoFollowTask = true;
                                onLazyLoadData();
                            }
                        }
                    }
                });

        //点赞任务
        RxEventBus.getInstance().observe(IndexedValues.IndexedItem.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        handlePraise((IndexedValues.IndexedItem) event);
                    }

                    public void handlePraise(IndexedValues.IndexedItem indexedItem){
                        // Any praise event reloads the ranking the first time only; later events
                        // change nothing here.
                        if(!isFirstDoPraiseTask){
                            isFirstDoPraiseTask = true;
                            onLazyLoadData();
                        }
                    }
                });
    }

    /**
     * Finds the ranked row whose uid equals codeTitle.title and sets its follow flag: false when
     * codeTitle.size is 1, true for any other size. The scan starts at index 3 because indices 0
     * and 2 hold header entities the cast would reject, and index 1 is the viewer's own entry.
     * Only the first match is updated and redrawn; with no data source the method does nothing.
     */
    private void updateFollowItem(CodeTitle codeTitle) {
        boolean follow = true;
        List<DisplayItem> codeData = mAdapter.getDataSource();
        if (null != codeData){
            int size = codeData.size();
            for (int i = 3; i < size; i++){
                if (((FundRankingListEntity)codeData.get(i)).uid.equals(codeTitle.title)) {
                    ((FundRankingListEntity)codeData.get(i)).follow = 1 == codeTitle.size ? false : follow;
                    mAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    @Override
    public void showNewListData(List<DisplayItem> data) {
        // Replaces every row; the presenter sends the whole first page here, headers included.
        mAdapter.setItems(data);
    }

    @Override
    public void showMoreData(List<DisplayItem> data) {
        // Appends rows; for later pages the presenter passes only that page's items, so appending
        // keeps the earlier pages.
        mAdapter.addItems(data);
    }


    @Override
    protected FundRankingContract.FundRankingBasePresenter createPresenter() {
        // Built once and reused, using mRankId as read from the arguments at the time of the call.
        if (presenter == null) {
            presenter = new FundRankingPresenter(mRankId);
        }
        return presenter;
    }

    @Override
    protected void onLazyLoadData() {
        // Reloads through the presenter. It is called when the view is created and by the bus
        // listeners.
        presenter.refresh();
    }

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        // Created once, so the data source that updateFollowItem scans is the same one the list
        // shows.
        if (mAdapter == null) {
            mAdapter = new FundRankingAdapter(mContext, mRankId);
        }
        return mAdapter;
    }

}
