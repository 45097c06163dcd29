/*
 * Shows the mentions list with pull-to-refresh and paging, driven by MentionsMyPresenter, which
 * pushes page 1 through showNewListData and later pages through showMoreData into the lazily built
 * adapter. Loading starts in onViewCreated rather than in the lazy-load hook. The fragment also
 * listens on the app-wide Rx bus until it is destroyed: a DeleteCommentEvent, posted by a row's
 * long press, opens a confirm dialog that hands id, type and position to MessageTipManager; a
 * ZeroCounter event triggers a refresh and also removes an entry from the adapter. Every handler
 * first checks that this fragment's activity is on top, so copies further down the back stack
 * ignore events.
 */
package com.sj4399.gamehelper.wzry.app.ui.message.mentions;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.uiframework.base.ActivityStack;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.BaseRefreshRecyclerFragment;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.wzry.app.widget.dialog.delete.DeleteConfirmDialogFrament;
import com.sj4399.gamehelper.wzry.data.model.message.mentions.MentionsEntity;
import com.sj4399.gamehelper.wzry.event.DeleteCommentEvent;
import com.sj4399.gamehelper.wzry.event.ZeroCounter;
import com.sj4399.gamehelper.wzry.utils.MessageTipManager;

import java.util.List;

public class MentionsMyFragment extends BaseRefreshRecyclerFragment<MentionsMyContract.MentionsMyBasePresenter> implements MentionsMyContract.IView {
    private MentionsMyAdapter adapter;

    /**
     * The arguments bundle is empty; the fragment needs no parameters.
     */
    public static MentionsMyFragment newInstance() {
        Bundle args = new Bundle();
        MentionsMyFragment fragment = new MentionsMyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first page is requested as soon as the view exists; onLazyLoadData stays empty, so
        // loading does not wait for the fragment to become visible.
        presenter.refresh();
    }

    @Override
    public void showNewListData(List<MentionsEntity> dataSource) {
        adapter.setItems(dataSource);
    }

    @Override
    public void showMoreData(List<MentionsEntity> pageListData) {
        adapter.addItems(pageListData);
    }

    @Override
    protected MentionsMyContract.MentionsMyBasePresenter createPresenter() {
        return new MentionsMyPresenter();
    }

    @Override
    protected void onLazyLoadData() {

    }

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        // Built once and reused, so the presenter's setItems and addItems calls always reach the
        // same adapter across calls.
        if (adapter == null) {
            adapter = new MentionsMyAdapter(getActivity());
        }
        return adapter;
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void onRxEventSubscriber() {
        super.onRxEventSubscriber();
        // Both this subscription and the one below observe ZeroCounter, so each such event both
        // refreshes the list and removes an entry; all three subscriptions end at the DESTROY
        // lifecycle event.
        RxEventBus.getInstance().observe(ZeroCounter.class).compose(RxTransformers.<Object>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY)).subscribe(new RxEventSubscriber() {
            @Override
            public void onSuccessEvent(Object o) {
                ZeroCounter event = (ZeroCounter) o;
                onRefreshEvent(event);
            }

            public void onRefreshEvent(ZeroCounter event) {
                if (isThisActivity()) {
                    onRefresh();
                }
            }
        });

        // Receives the long-press events posted by MentionsMyDelegate.
        RxEventBus.getInstance().observe(DeleteCommentEvent.class).compose(RxTransformers.<Object>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY)).subscribe(new RxEventSubscriber() {
            @Override
            public void onSuccessEvent(Object o) {
                DeleteCommentEvent event = (DeleteCommentEvent) o;
                onDeleteEvent(event);
            }

            public void onDeleteEvent(final DeleteCommentEvent event) {
                if (event == null) {
                    return;
                }
                if (isThisActivity()) {
                    // The dialog is attached to the child fragment manager, so it belongs to this
                    // fragment; deletion only happens when the user presses the confirm button.
                    DialogFactory.showDeleteConfirm(getChildFragmentManager(), new DeleteConfirmDialogFrament.OnDialogClickListener() {

                        @Override
                        public void onDialogButtonClick(DialogInterface dialog) {
                            dialog.dismiss();
                            // The position is the one captured when the row was bound, not re-read
                            // from the adapter at confirm time.
                            MessageTipManager.getInstance().deleteMessage(event.id, event.type, event.position);
                        }
                    });
                }
            }
        });
        RxEventBus.getInstance().observe(ZeroCounter.class).compose(RxTransformers.<Object>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY)).subscribe(new RxEventSubscriber() {
            @Override
            public void onSuccessEvent(Object o) {
                final ZeroCounter event = (ZeroCounter) o;
                onRemoveEvent(event);
            }

            public void onRemoveEvent(final ZeroCounter event) {
                if (isThisActivity()) {
                    // event.count is passed directly to remove on the data source, and the whole
                    // list is then redrawn rather than a single row.
                    adapter.getDataSource().remove(event.count);
                    adapter.notifyDataSetChanged();
                    // Once the last entry is gone, a refresh reloads the list, which shows the
                    // empty state if the server returns nothing.
                    if (adapter.getDataSource().size() == 0) {
                        onRefresh();
                    }
                }
            }
        });

    }
    // 找到对应的activity是当前的
    private boolean isThisActivity() {
        // Compares identity with the top of the app's activity stack; before attach or after
        // detach getActivity() returns null and this is false.
        return ActivityStack.getInstance().getTopActivity() == getActivity();
    }
}
