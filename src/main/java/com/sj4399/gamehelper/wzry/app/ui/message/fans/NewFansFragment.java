/*
 * Shows the paged list of new fans and reacts to events on the shared RxEventBus. Follow and
 * delete requests are checked for login or confirmed in dialogs before the presenter or
 * MessageTipManager acts. CodeTitle flips one row's follow flag, and ZeroCounter removes one row.
 * Every subscription ends on the DESTROY lifecycle event and ignores events while another activity
 * is on top. The first load starts in onViewCreated, and later reloads start in onResume.
 */
package com.sj4399.gamehelper.wzry.app.ui.message.fans;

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
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.wzry.app.widget.dialog.delete.DeleteConfirmDialogFrament;
import com.sj4399.gamehelper.wzry.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.wzry.data.model.message.fans.NewFansEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.CodeTitle;
import com.sj4399.gamehelper.wzry.event.DeleteCommentEvent;
import com.sj4399.gamehelper.wzry.event.FollowActionEvent;
import com.sj4399.gamehelper.wzry.event.ZeroCounter;
import com.sj4399.gamehelper.wzry.utils.MessageTipManager;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.List;

/**
 * 最新粉丝
 */
public class NewFansFragment extends BaseRefreshRecyclerFragment<NewFansContract.Presenter> implements NewFansContract.IView {

    /**
     * Created lazily in getContentAdapter and then reused. The bus handlers read and change its
     * data source directly.
     */
    private NewFansAdapter adapter;
    private boolean isFrist = false;

    /**
     * Button codes for the confirm dialog. Only CANCEL is checked, so any other which value counts
     * as confirming.
     */
    public static final int SURE = 1;
    public static final int CANCEL = 0;

    public static NewFansFragment newInstance() {

        // No arguments are stored; the empty Bundle only gives setArguments a value.
        Bundle args = new Bundle();
        NewFansFragment fragment = new NewFansFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The initial load starts here because onLazyLoadData is left empty.
        presenter.refresh();
    }

    @Override
    public void showNewListData(List<NewFansEntity> dataList) {
        // The presenter calls this for page 1, and it replaces all rows.
        adapter.setItems(dataList);
    }

    @Override
    public void showMoreData(List<NewFansEntity> dataList) {
        // The presenter calls this for later pages, and it appends after the existing rows.
        adapter.addItems(dataList);
    }

    @Override
    protected NewFansContract.Presenter createPresenter() {
        return new NewFansPresenter();
    }

    @Override
    protected void onLazyLoadData() {

    }

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        if (adapter == null) {
            // Uses the activity as context because the delegate casts it to Activity to open a
            // home page. The fans title becomes the analytics source prefix.
            adapter = new NewFansAdapter(getActivity(), ResourceUtil.getString(R.string.message_manager_fans));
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
        // Bound until DESTROY so the subscription does not outlive the fragment.
        RxEventBus.getInstance().observe(FollowActionEvent.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        onFollowEvent((FollowActionEvent) event);
                    }

                    public void onFollowEvent(FollowActionEvent event) {
                        // Returns early unless this fragment's activity is on top, so fans lists
                        // in background activities ignore the same broadcast.
                        if (!isThisActivity()) {
                            return;
                        }

                        // When not logged in, this opens login and drops the request; the user has
                        // to tap again afterwards.
                        if (!UserManager.getInstance().isLogin()) {
                            UserManager.getInstance().login(getActivity());
                            return;
                        }
                        // Unfollowing asks for confirmation first
                        if (event.type == 2) {
                            DialogFactory.showCommonConfirm(getChildFragmentManager(), ResourceUtil.getString(R.string.confirm_cancel_attention), new ConfirmDialogFragment.OnDialogClickListener() {
                                @Override
                                public void onDialogButtonClick(DialogInterface dialog, int which) {
                                    // Either button dismisses the dialog, but only a which value
                                    // other than CANCEL goes on to ask the presenter to unfollow
                                    // with the event's uid, type and position.
                                    if (which == CANCEL) {
                                        dialog.dismiss();
                                    } else {
                                        dialog.dismiss();
                                        presenter.changeFollowState(event.uid, event.type, event.position);
                                    }
                                }
                            });
                        } else {
                            // Any type other than 2 goes straight to the presenter with no dialog.
                            presenter.changeFollowState(event.uid, event.type, event.position);
                        }
                    }
                });

        // The event's code is the adapter position of the row to toggle. For example, code 3 flips
        // the fourth row's follow flag and redraws only that row.
        RxEventBus.getInstance().observe(CodeTitle.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        onFollowToggled((CodeTitle) event);
                    }

                    public void onFollowToggled(CodeTitle event) {
                        if (!isThisActivity()) {
                            return;
                        }
                        NewFansEntity entity = (NewFansEntity) adapter.getDataSource().get(event.code);
                        // The flag is inverted rather than set, so the row stays correct only if
                        // each toggle arrives exactly once.
                        entity.follow = !entity.follow;
                        adapter.notifyItemChanged(event.code);
                    }
                });

        RxEventBus.getInstance().observe(DeleteCommentEvent.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        onDeleteCommentEvent((DeleteCommentEvent) event);
                    }

                    public void onDeleteCommentEvent(DeleteCommentEvent event) {
                        // A null event or a background activity ends handling here.
                        if (event == null || !isThisActivity()) {
                            return;
                        }
                        // Deletion waits for the confirm dialog. MessageTipManager then receives
                        // the id, type and position carried by the event.
                        DialogFactory.showDeleteConfirm(getChildFragmentManager(), new DeleteConfirmDialogFrament.OnDialogClickListener() {
                            @Override
                            public void onDialogButtonClick(DialogInterface dialog) {
                                dialog.dismiss();
                                MessageTipManager.getInstance().deleteMessage(event.id, event.type, event.position);
                            }
                        });

                    }

                });
        // ZeroCounter's count is used as a list index, not a total. For example, count 0 removes
        // the first row.
        RxEventBus.getInstance().observe(ZeroCounter.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        onZeroCounter((ZeroCounter) event);
                    }

                    public void onZeroCounter(ZeroCounter event) {
                        if (!isThisActivity()) {
                            return;
                        }
                        adapter.getDataSource().remove(event.count);
                        // Redraws all rows rather than one, because removing a row shifts every
                        // later row up by one and their listeners hold old positions.
                        adapter.notifyDataSetChanged();
                        // When the last row is removed, the list reloads so the server's current
                        // state is shown.
                        if (adapter.getDataSource().size() == 0) {
                            onRefresh();
                        }
                    }
                });
    }

    /**
     * Compares, by reference, the top of the activity stack with this fragment's activity.
     */
    private boolean isThisActivity() {
        return ActivityStack.getInstance().getTopActivity() ==
                getActivity();
    }

    // Refresh on every resume except the first one
    @Override
    public void onResume() {
        // The first resume comes after onViewCreated has already started a load, so only later
        // returns to the screen reload the list.
        if (isFrist) {
            onRefresh();
        }
        isFrist = true;
        super.onResume();
    }
}
