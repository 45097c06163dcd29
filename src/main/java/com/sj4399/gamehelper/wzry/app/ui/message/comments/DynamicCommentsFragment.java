/*
 * Shows comment messages as a refreshable list and drives the delete flow. When the view is
 * created it asks the presenter to refresh, and the presenter calls back showNewListData for the
 * first page and showMoreData for later pages. A long press on a row posts a DeleteCommentEvent;
 * this fragment then shows a confirm dialog, and on confirm it passes the id, type and position to
 * MessageTipManager. Separately, each ZeroCounter event removes the row at index count, and an
 * emptied list triggers a refresh. Both bus subscriptions end at the DESTROY lifecycle event.
 */
package com.sj4399.gamehelper.wzry.app.ui.message.comments;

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
import com.sj4399.gamehelper.wzry.data.model.message.comments.DynamicCommentsEntity;
import com.sj4399.gamehelper.wzry.event.DeleteCommentEvent;
import com.sj4399.gamehelper.wzry.event.ZeroCounter;
import com.sj4399.gamehelper.wzry.utils.MessageTipManager;

import java.util.List;

public class DynamicCommentsFragment extends BaseRefreshRecyclerFragment<DynamicCommentsContract.DynamicCommentsBasePresenter> implements DynamicCommentsContract.IView {

    /**
     * Created lazily in getContentAdapter; showNewListData and showMoreData dereference it, so it
     * must exist before the presenter delivers data.
     */
    public DynamicCommentsAdapter adapter;

    public static DynamicCommentsFragment newInstance() {
        Bundle args = new Bundle();
        DynamicCommentsFragment fragment = new DynamicCommentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onLazyLoadData() {

    }

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        if (this.adapter == null) {
            // getActivity() supplies an Activity context, which the row delegate needs for its
            // navigation casts.
            this.adapter = new DynamicCommentsAdapter(getActivity());
        }
        return this.adapter;
    }

    @Override
    protected DynamicCommentsContract.DynamicCommentsBasePresenter createPresenter() {
        return new DynamicCommentsPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts here because onLazyLoadData is empty, so the first page is requested as
        // soon as the view exists.
        presenter.refresh();
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    public void showNewListData(List<DynamicCommentsEntity> mDynamicCommentsResultEntities) {
        // setItems replaces every row with the first page, whereas addItems below appends a later
        // page.
        this.adapter.setItems(mDynamicCommentsResultEntities);
    }

    @Override
    public void showMoreData(List<DynamicCommentsEntity> mDynamicCommentsResultEntities) {
        this.adapter.addItems(mDynamicCommentsResultEntities);
    }

    @Override
    protected void onRxEventSubscriber() {
        super.onRxEventSubscriber();
        //删除动态评论
        RxEventBus.getInstance().observe(DeleteCommentEvent.class).compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY)).subscribe(new RxEventSubscriber() {
            @Override
            public void onSuccessEvent(Object event) {

                DeleteCommentEvent eventObj = (DeleteCommentEvent) event;
                onDeleteCommentEvent(eventObj);
            }

            public void onDeleteCommentEvent(final DeleteCommentEvent event) {
                // Only the fragment whose host activity is on top of the ActivityStack reacts, so
                // instances on background screens open no dialog for the same bus event.
                if (event != null && isThisActivity()) {
                    DialogFactory.showDeleteConfirm(getChildFragmentManager(), new DeleteConfirmDialogFrament.OnDialogClickListener() {
                        @Override
                        public void onDialogButtonClick(DialogInterface dialog) {
                            dialog.dismiss();
                            // The dialog is dismissed first, and deletion is requested only from
                            // this confirm callback.
                            MessageTipManager.getInstance().deleteMessage(event.id, event.type, event.position);
                        }
                    });
                }
            }
        });

        //移除列表中已删除的评论
        RxEventBus.getInstance().observe(ZeroCounter.class).compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY)).subscribe(new RxEventSubscriber() {
            @Override
            public void onSuccessEvent(Object event) {
                ZeroCounter eventObj = (ZeroCounter) event;
                onRemoveCommentEvent(eventObj);
            }

            public void onRemoveCommentEvent(ZeroCounter event) {
                if (isThisActivity()) {
                    // count is used as the row position. The data is removed before
                    // notifyItemRemoved so that the adapter's size matches the notification.
                    adapter.getDataSource().remove(event.count);
                    adapter.notifyItemRemoved(event.count);
                    if (adapter.getDataSource().size() == 0) {
                        // Once the last row is gone, the refresh reloads the first page, and an
                        // empty first page shows the empty-state message.
                        onRefresh();
                    }
                }
            }
        });
    }

    private boolean isThisActivity() {

        // Compares references, so this is true only when the host activity is the very instance on
        // top.
        return ActivityStack.getInstance().getTopActivity() ==getActivity() ;

    }
}
