/*
 * Shows a vertical, refreshable list of dynamic posts and turns events from the app's event bus
 * into presenter calls and list edits. The presenter loads data and hands it back through
 * showNewListData, which replaces the list, and showMoreData, which appends to it. Taps on
 * DynamicIdEntity rows open the detail screen. All bus subscriptions are made from
 * onRxEventSubscriber and end at the DESTROY lifecycle event. Follow, praise and delete requests
 * go ahead only when loginIfNeeded returns false, and unfollow and delete ask for confirmation
 * first. Subclasses supply the floating button behaviour and the reactions to login, logout and
 * unknown scores.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.list;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.listeners.OnItemClickListener;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.ActivityBoundObserver;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.BaseRefreshRecyclerFragment;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.WzryApplication;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.FollowManager;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.list.adapter.DynamicListAdapter;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.wzry.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.UserBanPostEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicHeaderEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicIdEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.BanPostWrapper;
import com.sj4399.gamehelper.wzry.event.CodeTitle;
import com.sj4399.gamehelper.wzry.event.FollowActionEvent;
import com.sj4399.gamehelper.wzry.event.IndexedValues;
import com.sj4399.gamehelper.wzry.event.NamedCounters;
import com.sj4399.gamehelper.wzry.event.ScoredLabel;
import com.sj4399.gamehelper.wzry.event.StubMarkerTwenty;
import com.sj4399.gamehelper.wzry.event.StubMarkerTwentyOne;
import com.sj4399.gamehelper.wzry.event.TextCounts;
import com.sj4399.gamehelper.wzry.event.ValueHolders;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.MessageTipManager;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.List;

public abstract class BaseDynamicFragment extends BaseRefreshRecyclerFragment<HomeDynamicContract.HomeDynamicPresenter>
        implements HomeDynamicContract.IView {

    /**
     * Appended to analytics labels and passed to the adapter when it is built; a later
     * reassignment reaches the analytics strings but not an adapter that already exists, so a
     * subclass must set it before getContentAdapter first runs.
     */
    protected String type = "";
    /**
     * Reassigned on each getLayoutManager call, so it holds the most recently returned manager.
     */
    protected LinearLayoutManager linearLayoutManager;
    /**
     * Created lazily by getContentAdapter and reused after that; the handlers below read and edit
     * its data source directly.
     */
    protected DynamicListAdapter adapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The adapter is only assigned in getContentAdapter, so that method must have run by this
        // point or the next line dereferences null.
        super.onViewCreated(view, savedInstanceState);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                handleItemClick(view, (DisplayItem) item, position);
            }

            public void handleItemClick(View view, DisplayItem item, int position) {
                // Every tap is tracked, including taps on rows that open nothing; only
                // DynamicIdEntity rows navigate.
                AnalyticsManager.getInstance().trackHomeDynamicList(WzryApplication.getContext(), ResourceUtil.getString(R.string.dynamic_message_click) + type);
                if (item instanceof DynamicIdEntity) {
                    DynamicIdEntity DynamicIdEntity = (DynamicIdEntity) item;
                    // getContext() is cast to Activity, so the fragment must be attached to an
                    // Activity host when a tap arrives.
                    AppRouter.openDynamicDetail((Activity) getContext(), DynamicIdEntity.id, false);
                }
            }
        });
        // Loads the first page as soon as the view exists; onLazyLoadData and several bus events
        // below request the same refresh.
        presenter.refresh();
    }

    @Override
    public void showNewListData(List<DisplayItem> items) {
        // Replaces the whole data source with a refresh result.
        this.adapter.setItems(items);
    }

    @Override
    public void showMoreData(List<DisplayItem> items) {
        // Appends a further page to the existing data source.
        this.adapter.addItems(items);
    }


    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected HomeDynamicContract.HomeDynamicPresenter createPresenter() {
        return new HomeDynamicPresenter();
    }

    @Override
    protected void onLazyLoadData() {
        presenter.refresh();
    }

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        // Builds the adapter once, with type as it is at that moment; later calls return the same
        // instance, so onViewCreated and every handler share it.
        if (adapter == null) {
            adapter = new DynamicListAdapter(getContext(), type);
        }
        return adapter;
    }

    @Override
    protected void onRxEventSubscriber() {
        // Each subscription here and in the helpers is composed with bindUntilEvent on DESTROY, so
        // it ends when the fragment is destroyed.
        RxEventBus.getInstance().observe(ScoredLabel.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object t) {
                        handleEvent((ScoredLabel) t);
                    }

                    public void handleEvent(ScoredLabel event) {
                        // Scores 10 and 12 call the subclass hook before requesting the reload; 11
                        // does nothing; any other score goes to onDefault.
                        switch (event.score) {
                            case 10:
                                loginSuccess();
                                presenter.refresh();
                                break;
                            case 11:
                                break;
                            case 12:
                                logoutSuccess();
                                presenter.refresh();
                                break;
                            default:
                                onDefault();
                                break;
                        }
                    }
                });

        RxEventBus.getInstance().observe(StubMarkerTwentyOne.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object t) {
                        handleEvent((StubMarkerTwentyOne) t);
                    }

                    public void handleEvent(StubMarkerTwentyOne message) {
                        // Reloads, then asks the subclass to hide the floating button, passing 500
                        // as the distance.
                        presenter.refresh();
                        updateFloatingBtn(false, 500);
                    }
                });

        RxEventBus.getInstance().observe(StubMarkerTwenty.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ActivityBoundObserver<StubMarkerTwenty>(this.getActivity()) {
                    @Override
                    public void onValue(StubMarkerTwenty value) {
                        // Skips the reload when no presenter is set.
                        if (presenter != null) {
                            presenter.refresh();
                        }
                    }
                });
        // The remaining subscriptions are grouped by feature in the helpers below, each bound the
        // same way.
        onRxEventFollow();
        onRxEventPraise();
        onRxEventDelete();
        onRxEventBanPost();
    }

    /**
     * Two subscriptions: the follow button request, which may need confirmation, and a header
     * follow toggle that edits the adapter row in place without a presenter call.
     */
    private void onRxEventFollow() {
        //关注按钮
        RxEventBus.getInstance().observe(FollowActionEvent.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ActivityBoundObserver<FollowActionEvent>(this.getActivity()) {
                    @Override
                    public void onValue(final FollowActionEvent event) {
                        // Nothing else happens for this event when loginIfNeeded returns true.
                        if (!UserManager.getInstance().loginIfNeeded(BaseDynamicFragment.this.getActivity())) {
                            AnalyticsManager.getInstance().trackFollowButton(WzryApplication.getContext(), type + ResourceUtil.getString(R.string.dynamic_action_follow));
                            // Type 1 goes straight to the presenter; any other type first shows
                            // the cancel-attention confirmation.
                            if (event.type == 1) {
                                presenter.setDynamicFollow(event.uid, event.type, event.position);
                            } else {
                                DialogFactory.showCommonConfirm(getChildFragmentManager(),
                                        ResourceUtil.getString(R.string.confirm_cancel_attention),
                                        new ConfirmDialogFragment.OnDialogClickListener() {
                                            @Override
                                            public void onDialogButtonClick(DialogInterface dialog, int which) {
                                                // Button 0 only closes the dialog; any other button
                                                // closes it and then sends the follow change with
                                                // the event's uid, type and position.
                                                if (which == 0) {
                                                    dialog.dismiss();
                                                } else {
                                                    dialog.dismiss();
                                                    presenter.setDynamicFollow(event.uid, event.type, event.position);
                                                }
                                            }
                                        });
                            }
                        }
                    }
                });
        RxEventBus.getInstance().observe(CodeTitle.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ActivityBoundObserver<CodeTitle>(this.getActivity()) {
                    @Override
                    public void onValue(CodeTitle value) {
                        // value.code is used as an adapter position, and the row there must be a
                        // DynamicHeaderEntity or the cast throws.
                        DynamicHeaderEntity entity = (DynamicHeaderEntity) adapter.getItem(value.code);
                        // The choice reads the flag before it is flipped below: a row with follow
                        // false calls follow(title) and ends with follow true, and the reverse for
                        // true.
                        if (!entity.follow) {
                            FollowManager.getInstance().follow(value.title);
                        } else {
                            FollowManager.getInstance().unfollow(value.title);
                        }

                        UserManager.getInstance().refreshUserStoreInfo();
                        entity.follow = !entity.follow;
                        // Redraws the whole list so the toggled header shows its new state.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void onRxEventPraise() {
        //点赞
        RxEventBus.getInstance().observe(TextCounts.NamedTotal.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ActivityBoundObserver<TextCounts.NamedTotal>(this.getActivity()) {
                    @Override
                    public void onValue(TextCounts.NamedTotal value) {
                        // Praise is sent with the event's name and total and then tracked; nothing
                        // happens when loginIfNeeded returns true.
                        if (!UserManager.getInstance().loginIfNeeded(BaseDynamicFragment.this.getActivity())) {
                            presenter.setDynamicPraise(value.name, value.total);
                            AnalyticsManager.getInstance().trackDynamicPraiseButton(WzryApplication.getContext(), type + ResourceUtil.getString(R.string.dynamic_action_praise));
                        }
                    }
                });
        RxEventBus.getInstance().observe(IndexedValues.IndexedItem.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object t) {
                        handleEvent((IndexedValues.IndexedItem) t);
                    }

                    public void handleEvent(IndexedValues.IndexedItem indexedItem) {

                    }
                });
    }

    private void onRxEventDelete() {
        //删除
        RxEventBus.getInstance().observe(NamedCounters.NamedRank.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ActivityBoundObserver<NamedCounters.NamedRank>(this.getActivity()) {
                    @Override
                    public void onValue(final NamedCounters.NamedRank value) {
                        // The tap is tracked before the confirmation opens; setDynamicDelete runs
                        // only when a button other than index 0 is chosen, with the event's name
                        // and rank.
                        if (!UserManager.getInstance().loginIfNeeded(BaseDynamicFragment.this.getActivity())) {
                            AnalyticsManager.getInstance().trackDynamicDynamicDeleteButton(WzryApplication.getContext(), ResourceUtil.getString(R.string.dynamic_action_delete) + type);
                            DialogFactory.showCommonConfirm(getChildFragmentManager(),
                                    ResourceUtil.getString(R.string.dynamic_confirm_cancel_delete),
                                    new ConfirmDialogFragment.OnDialogClickListener() {
                                        @Override
                                        public void onDialogButtonClick(DialogInterface dialog, int which) {
                                            if (which == 0) {
                                                dialog.dismiss();
                                            } else {
                                                dialog.dismiss();
                                                BaseDynamicFragment.this.presenter.setDynamicDelete(value.name, value.rank);
                                            }
                                        }
                                    });
                        }
                    }
                });
        // Handles the delete-success event: the toast and the in-place row removal happen here,
        // not in the confirm handler above.
        RxEventBus.getInstance().observe(ValueHolders.LabelledValue.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ActivityBoundObserver<ValueHolders.LabelledValue>(this.getActivity()) {
                    @Override
                    public void onValue(ValueHolders.LabelledValue value) {
                        // Skipped entirely when no presenter is set; value.value is passed to
                        // deleteItem as the position.
                        if (presenter != null) {
                            ToastUtils.show(BaseDynamicFragment.this.getActivity(), R.string.dynamic_delete_success);
                            deleteItem(value.value);
                        }
                    }
                });
    }

    /**
     * Removes a post's rows in place when the row two places above position is a DynamicIdEntity
     * or does not exist; otherwise it reloads the whole list. The loop removes consecutive
     * DynamicIdEntity rows starting at position, then removes the first row that is not one and
     * stops, or stops at the end of the list. Example: with data [H, D0, D1, S, D2], where only
     * the D rows are DynamicIdEntity, and position 1, the value 1 - 2 is negative, so D0 and D1
     * are removed, then S is removed and the loop ends, leaving [H, D2].
     */
    private void deleteItem(int position) {
        // The get call is reached only when position - 2 is not negative, and then position - 2
        // must be below the list size.
        if ((position - 2) < 0 || adapter.getDataSource().get(position - 2) instanceof DynamicIdEntity) {
            int i = 1;
            while (i != 0) {
                if ((adapter.getDataSource().size() > position) && adapter.getDataSource().get(position) instanceof DynamicIdEntity) {
                    adapter.getDataSource().remove(position);
                } else if (adapter.getDataSource().size() > position) {
                    adapter.getDataSource().remove(position);
                    i = 0;
                } else {
                    i = 0;
                }
            }
            // One full redraw after all removals.
            adapter.notifyDataSetChanged();
        } else {
            // Any other layout falls back to a full presenter reload.
            presenter.refresh();
        }
    }

    private void onRxEventBanPost() {
        RxEventBus.getInstance().observe(BanPostWrapper.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object t) {
                        handleEvent((BanPostWrapper) t);
                    }

                    public void handleEvent(BanPostWrapper wrapper) {
                        // A null wrapper is ignored; otherwise its post is handed to UserManager
                        // to be saved.
                        if (wrapper != null) {
                            UserBanPostEntity post = wrapper.post;
                            UserManager.getInstance().saveUserBanPost(post);
                        }
                    }
                });
    }


    @Override
    protected View getLoadingTargetView() {
        return super.getLoadingTargetView();
    }

    @Override
    public View getHeaderView() {
        // Returning null leaves this list without a header view.
        return null;
    }

    @Override
    public void onReloadWhenError() {
        super.onReloadWhenError();
        // After the base error handling, a refresh is started so the list reloads.
        onRefresh();
    }


    @Override
    protected void onUserVisible() {
        // Message tips are requested every time the fragment becomes visible, before the base
        // class handling.
        MessageTipManager.getInstance().loadMessageTips();
        super.onUserVisible();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Builds a new manager on every call and overwrites the field with it.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return linearLayoutManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 更新悬浮按钮
     * @param showBtn 是否显示按钮
     * @param dy  移动距离
     */
    public abstract void updateFloatingBtn(boolean showBtn, int dy);

    /**
     * 登录成功通知
     */
    public abstract void loginSuccess();

    /**
     * 退出登陆成功通知
     */
    public abstract void logoutSuccess();

    /**
     * 未知通知
     */
    public abstract void onDefault();

}
