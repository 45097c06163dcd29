/*
 * Shows the list of praise the user has received and reacts to bus events about it. The presenter
 * fetches pages and returns them through showNewListData and showMoreData, which feed the lazily
 * created adapter. A long press in a row posts a DeleteCommentEvent, which opens a confirm dialog
 * that hands the deletion to MessageTipManager. ZeroCounter events are watched by two
 * subscriptions, so each one both triggers a refresh and removes the row at its count. Every
 * handler first checks that this fragment's activity is on top of the ActivityStack, and all
 * subscriptions end when the fragment is destroyed.
 */
package com.sj4399.gamehelper.wzry.app.ui.message.praise;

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
import com.sj4399.gamehelper.wzry.data.model.message.praise.PraiseEntity;
import com.sj4399.gamehelper.wzry.event.DeleteCommentEvent;
import com.sj4399.gamehelper.wzry.event.ZeroCounter;
import com.sj4399.gamehelper.wzry.utils.MessageTipManager;

import java.util.List;

public class ReceivedPraiseFragment extends BaseRefreshRecyclerFragment<ReceivedPraiseContract.Presenter> implements ReceivedPraiseContract.IView {

    private ReceivedPraiseAdapter adapter;

    public static ReceivedPraiseFragment newInstance() {
        // Takes no arguments; an empty bundle is still set.
        Bundle bundle = new Bundle();
        ReceivedPraiseFragment fragment = new ReceivedPraiseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts here as soon as the view exists, since onLazyLoadData does nothing.
        presenter.refresh();
    }

    @Override
    protected ReceivedPraiseContract.Presenter createPresenter() {
        return new ReceivedPraisePresenter();
    }

    @Override
    protected void onLazyLoadData() {

    }

    @Override
    public void showNewListData(List<PraiseEntity> data) {
        // Replaces the whole list, and is used for page 1.
        adapter.setItems(data);
    }

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        // Built on first request and then reused, so the list callbacks and the event handlers all
        // reach the same adapter.
        if (adapter == null) {
            adapter = new ReceivedPraiseAdapter(getActivity());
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
        //给我赞回复数据
        RxEventBus.getInstance().observe(ZeroCounter.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object data) {
                        refreshList((ZeroCounter) data);
                    }

                    public void refreshList(ZeroCounter event) {
                        // A fragment whose activity is not on top ignores the event.
                        if (isThisActivity()) onRefresh();
                    }
                });

        //我的赞删除回复
        RxEventBus.getInstance().observe(DeleteCommentEvent.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object data) {
                        showDeleteDialog((DeleteCommentEvent) data);
                    }

                    public void showDeleteDialog(final DeleteCommentEvent event) {
                        // The dialog is attached to the child fragment manager, so it belongs to
                        // this fragment.
                        if (event != null && isThisActivity()) {
                            DialogFactory.showDeleteConfirm(getChildFragmentManager(), new DeleteConfirmDialogFrament.OnDialogClickListener() {
                                @Override
                                public void onDialogButtonClick(DialogInterface dialog) {
                                    // The dialog is dismissed before the delete request is made,
                                    // and nothing happens if the user cancels.
                                    dialog.dismiss();
                                    MessageTipManager.getInstance().deleteMessage(event.id, event.type, event.position);

                                }
                            });
                        }
                    }
                });

        //移除回复的条目
        RxEventBus.getInstance().observe(ZeroCounter.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object data) {
                        removeItem((ZeroCounter) data);
                    }

                    public void removeItem(ZeroCounter zeroCounter) {
                        if (isThisActivity()) {
                            // The count is used as a list index, so a count of 2 removes the third
                            // row; a count outside the list's range throws
                            // IndexOutOfBoundsException.
                            adapter.getDataSource().remove(zeroCounter.count);
                            adapter.notifyDataSetChanged();
                            // Removing the last row triggers a reload, so the screen fetches page
                            // 1 again instead of staying blank.
                            if (adapter.getDataSource().size() == 0) {
                                onRefresh();
                            }
                        }
                    }
                });
    }

    @Override
    public void showMoreData(List<PraiseEntity> data) {
        // Appends later pages after the rows already shown.
        adapter.addItems(data);
    }

    private boolean isThisActivity() {
        // Compares by identity with the topmost tracked activity.
        return (ActivityStack.getInstance().getTopActivity() == getActivity());
    }

}
