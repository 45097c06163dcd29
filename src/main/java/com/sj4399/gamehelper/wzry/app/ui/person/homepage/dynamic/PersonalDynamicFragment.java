/*
 * Shows one user's feed of dynamics as a list and keeps it in step with events posted on the
 * app-wide Rx event bus. The uid given to newInstance is read back from the arguments by the
 * presenter, the adapter and the refresh handler. The presenter loads data and calls
 * showNewListData or showMoreData, which fill the adapter; most other view callbacks do nothing
 * here. onRxEventSubscriber opens seven subscriptions, each ended by the DESTROY lifecycle event,
 * and several of them send a logged-out user to login instead of acting. Delete and praise events
 * edit adapter items in place by position, and fall back to a full refresh when a local edit
 * cannot be done.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage.dynamic;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.listeners.OnItemClickListener;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.ActivityBoundObserver;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.ActivityStack;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.BaseRefreshRecyclerFragment;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.WzryApplication;
import com.sj4399.gamehelper.wzry.app.ui.person.homepage.PersonalHomePageContract;
import com.sj4399.gamehelper.wzry.app.ui.person.homepage.PersonalHomePagePresenterImpl;
import com.sj4399.gamehelper.wzry.app.ui.person.homepage.adapter.PersonalHomePageAdapter;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.wzry.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicBottomEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicIdEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.personal.PersonalHomePageCorpsEntity;
import com.sj4399.gamehelper.wzry.data.model.personal.PersonalHomePageDetailEntity;
import com.sj4399.gamehelper.wzry.data.model.personal.PersonalHomePageVisitIndexEntity;
import com.sj4399.gamehelper.wzry.event.CaptionHolder;
import com.sj4399.gamehelper.wzry.event.IndexedValues;
import com.sj4399.gamehelper.wzry.event.NamedCounters;
import com.sj4399.gamehelper.wzry.event.ScoredLabel;
import com.sj4399.gamehelper.wzry.event.TextCounts;
import com.sj4399.gamehelper.wzry.event.TitleHolder;
import com.sj4399.gamehelper.wzry.event.ValueHolders;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.List;

public class PersonalDynamicFragment extends BaseRefreshRecyclerFragment<PersonalHomePageContract.PersonalHomePagePresenter> implements PersonalHomePageContract.IView {
    private PersonalHomePageAdapter adapter;
    /**
     * Compared with the which argument of the delete confirm dialog: 0 only dismisses it, and any
     * other value dismisses it and then deletes.
     */
    public static final int CANCEL = 0;

    /**
     * Stores the uid under the "uid" key, which createPresenter, getContentAdapter and the
     * TitleHolder handler read back, so the fragment needs this argument to work.
     */
    public static PersonalDynamicFragment newInstance(String uid) {
        Bundle args = new Bundle();
        PersonalDynamicFragment fragment = new PersonalDynamicFragment();
        args.putString("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected PersonalHomePageContract.PersonalHomePagePresenter createPresenter() {
        return new PersonalHomePagePresenterImpl(getArguments().getString("uid"));
    }

    @Override
    protected void onLazyLoadData() {
    }

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        if (adapter == null) {
            adapter = new PersonalHomePageAdapter(getActivity(), getArguments().getString("uid"),
                    ResourceUtil.getString(R.string.personal_home_page_info));
        }
        return adapter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh is turned off, and the first load starts here rather than in
        // onLazyLoadData, which is empty.
        mRefreshLayout.setEnabled(false);
        if (presenter != null) {
        presenter.refresh();
        }

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object itemObj, int realPosition) {
                onDynamicItemClick(v, (DisplayItem) itemObj, realPosition);
            }

            // Every click is tracked, but only DynamicIdEntity items open the detail page, with
            // isFromComment false.
            public void onDynamicItemClick(View v, DisplayItem itemObj, int realPosition) {
                AnalyticsManager.getInstance().trackHomeDynamicList(WzryApplication.getContext(), ResourceUtil.getString(R.string.dynamic_message_click));
                if (itemObj instanceof DynamicIdEntity) {
                    DynamicIdEntity entity = (DynamicIdEntity) itemObj;
                    gotoDetailActivity(entity.id, false);
                }
            }
        });
    }

    @Override
    public void showHeaderData(PersonalHomePageDetailEntity entity) {

    }

    @Override
    public void showNewListData(List<DisplayItem> result) {
        // Replaces the whole list, while showMoreData appends to it.
        adapter.setItems(result);
    }

    @Override
    public void showBroadcastView(List<String> broadcastList) {

    }

    @Override
    public void showTeamView(PersonalHomePageCorpsEntity entity) {

    }

    @Override
    public void showVisitorView(PersonalHomePageVisitIndexEntity entity) {

    }

    @Override
    public void showHeaderNum(int headerPinnedNum) {

    }

    @Override
    public void showMoreData(List<DisplayItem> result) {
        adapter.addItems(result);
    }

    @Override
    public void removeHeaderView() {

    }

    @Override
    public void showEnergyReapError(String message) {

    }

    @Override
    public void showEnergyReap(String msg, String energyNum) {

    }

    @Override
    public Activity getCurrentActivity() {
        return getActivity();
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void onRxEventSubscriber() {
        RxEventBus.getInstance()
                .observe(CaptionHolder.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ActivityBoundObserver<CaptionHolder>(getActivity()) {
                    @Override
                    public void onValue(CaptionHolder value) {
                        // A logged-out user is sent to login. If presenter is null the condition
                        // is false and the detail page opens directly, in comment mode
                        // (isFromComment true).
                        if (presenter != null && !presenter.isLoggedIn()) {
                            presenter.login();
                        } else {
                            gotoDetailActivity(value.caption, true);
                        }
                    }

                });
        //订阅删除按钮点击的事件
        onRxEventDelete();
        //订阅收到点赞的通知，对点赞数进行更新
        onRxEventPraise();
        //事件中的uid与当前页面的uid相同时刷新页面
        RxEventBus.getInstance()
                .observe(TitleHolder.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object value) {
                        onTitleHolder((TitleHolder) value);
                    }

                    // Refreshes only when the event's title equals this page's uid. The title must
                    // be non-null, since equals is called on it.
                    public void onTitleHolder(TitleHolder titleHolder) {
                        String tabName = titleHolder.title;
                        if (tabName.equals(getArguments().getString("uid"))) {
                            if (presenter != null) {
                                presenter.refresh();
                            }
                        }
                    }
                });
    }

    /**
     * isFromComment is true when reached from a CaptionHolder event and false from an item click.
     */
    private void gotoDetailActivity(String dynamicId, boolean isFromComment) {
        AppRouter.openDynamicDetail(getActivity(), dynamicId, isFromComment);
    }

    /**
     * Opens three subscriptions. A NamedRank event asks for confirmation and then asks the
     * presenter to delete. A LabelledValue event reports a completed delete at a position. A
     * ScoredLabel event refreshes the list.
     */
    private void onRxEventDelete() {
        //订阅点击删除按钮的事件，显示删除确认dialog
        RxEventBus.getInstance()
                .observe(NamedCounters.NamedRank.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ActivityBoundObserver<NamedCounters.NamedRank>(getActivity()) {
                    @Override
                    public void onValue(final NamedCounters.NamedRank value) {
                        if (presenter != null && !presenter.isLoggedIn()) {
                            presenter.login();
                        } else {
                            AnalyticsManager.getInstance().trackDynamicDynamicDeleteButton(WzryApplication.getContext(), ResourceUtil.getString(R.string.dynamic_action_delete));
                            DialogFactory.showCommonConfirm(getChildFragmentManager(),
                                    ResourceUtil.getString(R.string.dynamic_confirm_cancel_delete),
                                    new ConfirmDialogFragment.OnDialogClickListener() {
                                        @Override
                                        public void onDialogButtonClick(DialogInterface dialog, int which) {
                                            if (which == CANCEL) {
                                                dialog.dismiss();
                                            } else {
                                                dialog.dismiss();
                                                // The event's name and rank are passed on unchanged
                                                // as the delete arguments.
                                                presenter.setDynamicDelete(value.name, value.rank);
                                            }
                                        }
                                    }

                            );
                        }
                    }

                });
        //订阅删除成功，刷新adapter
        RxEventBus.getInstance()
                .observe(ValueHolders.LabelledValue.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ActivityBoundObserver<ValueHolders.LabelledValue>(getActivity()) {
                    @Override
                    public void onValue(ValueHolders.LabelledValue value) {
                        ToastUtils.show(getActivity(), R.string.dynamic_delete_success);
                        // The event's value is taken as the adapter position where removal starts.
                        // If the list is empty afterwards, a refresh reloads it.
                        deleteItem(value.value);
                        if (adapter.getDataSource().size() == 0) {
                            presenter.refresh();
                        }
                    }
                });
        //收到类型为10或12的事件时刷新页面
        RxEventBus.getInstance()
                .observe(ScoredLabel.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object value) {
                        onScoredLabel((ScoredLabel) value);
                    }
                    public void onScoredLabel(ScoredLabel scoredLabel) {
                        // Only scores 10 and 12 cause a refresh; any other score is ignored.
                        switch (scoredLabel.score) {
                            case 10:
                                presenter.refresh();
                                break;
                            case 12:
                                presenter.refresh();
                                break;
                        }
                    }
                });
    }

    /**
     * Removes a run of items starting at position. If the item two places before position is not a
     * DynamicIdEntity, it reloads everything instead; for positions 0 and 1 that check is skipped.
     * Example: data [A(Id), B, C(Id), D(Id), E] with position 2. Item 0 is an Id, so removal goes
     * ahead. C and D are removed in turn, leaving [A, B, E]. E is not an Id, so it is removed as
     * the last item, leaving [A, B].
     */
    private void deleteItem(int position) {
        //如果删除位置往前第二个item不是动态的开头，刷新所有页面数据
        if (position - 2 >= 0 && !(adapter.getDataSource().get(position - 2) instanceof DynamicIdEntity)) {
            presenter.refresh();
            return;
        }
        boolean isContinue = true;
        // Each pass removes a DynamicIdEntity at position and checks again. The first other item,
        // if the list still reaches that far, is removed once and ends the loop.
        while (isContinue) {
            //从后面多出的第一个item开始删除
            if (adapter.getDataSource().size() > position && adapter.getDataSource().get(position) instanceof DynamicIdEntity) {
                adapter.getDataSource().remove(position);
                continue;
            }
            //最后一个item
            if (adapter.getDataSource().size() > position) {
                adapter.getDataSource().remove(position);
            }
            isContinue = false;
        }
        // A full change notice is used because the number of removed items varies.
        adapter.notifyDataSetChanged();
    }

    private void onRxEventPraise() {
        //订阅点赞事件
        RxEventBus.getInstance()
                .observe(TextCounts.NamedTotal.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object value) {
                        onPraiseEvent((TextCounts.NamedTotal) value);
                    }

                    // Acts only while this fragment's activity is at the top of the ActivityStack.
                    // The praise request is always sent. The event's total is used as the position
                    // of a DynamicBottomEntity, whose count rises only if it was not already
                    // praised, so a repeated event adds nothing. praiseNum must parse as an int.
                    public void onPraiseEvent(final TextCounts.NamedTotal value) {
                        if (presenter != null && !presenter.isLoggedIn()) {
                            presenter.login();
                        } else if (isThisActivity()) {
                            presenter.setDynamicPraise(value.name, value.total);
                            AnalyticsManager.getInstance().trackDynamicPraiseButton(getActivity(), ResourceUtil.getString(R.string.personal_home_page_info) + ResourceUtil.getString(R.string.praise_button));
                            DynamicBottomEntity dynamicBottomEntity = (DynamicBottomEntity) adapter.getItem(value.total);
                            if (dynamicBottomEntity.praise == false) {
                                dynamicBottomEntity.praise = true;
                                dynamicBottomEntity.praiseNum = String.valueOf(Integer.parseInt(dynamicBottomEntity.praiseNum) + 1);
                                adapter.notifyDataSetChanged();
                                ToastUtils.show(getActivity(), R.string.dynamic_praise_toast_success);
                            }
                        }
                    }

                });
        //订阅点赞通知，更新对应item的点赞数
        RxEventBus.getInstance()
                .observe(IndexedValues.IndexedItem.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object value) {
                        onInfoEvent((IndexedValues.IndexedItem) value);
                    }

                    // The event's value is the position of a DynamicInfoEntity. Under the same
                    // not-yet-praised guard, its count goes up by one and only that row is
                    // redrawn.
                    public void onInfoEvent(IndexedValues.IndexedItem value) {
                        DynamicInfoEntity dynamicInfoEntity = (DynamicInfoEntity) adapter.getItem(value.value);
                        if (dynamicInfoEntity.praise == false) {
                            dynamicInfoEntity.praise = true;
                            dynamicInfoEntity.praiseNum = String.valueOf(Integer.parseInt(dynamicInfoEntity.praiseNum) + 1);
                            adapter.notifyItemChanged(value.value);
                        }
                    }

                });
    }

    private boolean isThisActivity() {
        // Compares by identity, so it is true only when the host activity is the topmost one on
        // the stack.
        return ActivityStack.getInstance().getTopActivity() == getActivity();
    }

}
