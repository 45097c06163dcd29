/*
 * Shows the follow list for the uid given to newInstance. createPresenter builds
 * MyFollowListPresenter from that argument, onViewCreated starts a refresh, and the presenter
 * pushes pages back through showNewListData and showMoreData into the adapter. FollowActionEvents
 * from rows are handled only while the hosting activity is on top: a logged-out user is sent to
 * login, an unfollow (type 2) is confirmed first, then presenter.showFollowMessage runs. CodeTitle
 * events update a single row's follow state. Both bus subscriptions end at the DESTROY lifecycle
 * event.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage.myfollow;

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
import com.sj4399.gamehelper.wzry.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.wzry.data.model.myfollow.MyFollowEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.CodeTitle;
import com.sj4399.gamehelper.wzry.event.FollowActionEvent;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.List;

public class MyFollowListFragment extends BaseRefreshRecyclerFragment<MyFollowListContract.MyFollowPresenter> implements MyFollowListContract.IView {
    /**
     * Compared with the dialog's which value; a match only dismisses the dialog, and any other
     * button goes ahead with the unfollow.
     */
    public static final int CANCEL = 0;
    private MyFollowListAdapter adapter;

    public static MyFollowListFragment newInstance(String uid) {
        Bundle args = new Bundle();
        MyFollowListFragment fragment = new MyFollowListFragment();
        args.putString("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showNewListData(List<MyFollowEntity> model) {
        adapter.setItems(model);
    }

    @Override
    public void showMoreData(List<MyFollowEntity> model) {
        adapter.addItems(model);
    }

    @Override
    protected MyFollowListContract.MyFollowPresenter createPresenter() {
        // Reads the "uid" argument set in newInstance; a fragment created without arguments fails
        // here.
        return new MyFollowListPresenter(getArguments().getString("uid"));
    }


    /**
     * Left empty because loading starts in onViewCreated instead.
     */
    @Override
    protected void onLazyLoadData() {
    }


    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        // Created once and reused; showNewListData and showMoreData use this field, so it must
        // exist before the presenter delivers data.
        if (adapter == null) {
            adapter = new MyFollowListAdapter(getActivity());
        }
        return adapter;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads the first page as soon as the view exists.
        presenter.refresh();
        // Turns off the pull-to-refresh gesture on this list.
        mRefreshLayout.setEnabled(false);
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void onRxEventSubscriber() {
        super.onRxEventSubscriber();
        RxEventBus.getInstance().observe(FollowActionEvent.class)
                .compose(RxTransformers.<FollowActionEvent>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<FollowActionEvent>() {
                    @Override
                    public void onSuccessEvent(FollowActionEvent event) {
                        handleFollowClick(event);
                    }

                    public void handleFollowClick(final FollowActionEvent event) {
                        // The bus is app-wide, so another list screen can post these events; only
                        // the instance whose activity is on top of the stack reacts.
                        if (!isThisActivity()) {
                            return;
                        }
                        // A logged-out click opens login and is dropped, so the user must tap
                        // again afterwards.
                        if (!UserManager.getInstance().isLogin()) {
                            UserManager.getInstance().login(getActivity());
                            return;
                        }

                        // Type 2 is an unfollow and waits for confirmation; any other type goes
                        // straight to the presenter.
                        if (event.type == 2) {
                            DialogFactory.showCommonConfirm(getChildFragmentManager(), ResourceUtil.getString(R.string.confirm_cancel_attention), new ConfirmDialogFragment.OnDialogClickListener() {
                                @Override
                                public void onDialogButtonClick(DialogInterface dialog, int which) {
                                    if (which == CANCEL) {
                                        dialog.dismiss();
                                    } else {
                                        dialog.dismiss();
                                        presenter.showFollowMessage(event.uid, event.type, event.position);
                                    }
                                }
                            });
                        } else {
                            presenter.showFollowMessage(event.uid, event.type, event.position);
                        }

                    }
                });
        RxEventBus.getInstance().observe(CodeTitle.class)
                .compose(RxTransformers.<CodeTitle>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<CodeTitle>() {
                    @Override
                    public void onSuccessEvent(CodeTitle event) {
                        handleFollowUpdate(event);
                    }

                    public void handleFollowUpdate(CodeTitle event) {

                        // Events with size 0 or less are ignored; positive sizes carry the follow
                        // code.
                        if (event.size > 0) {
                            updateFollowItem(event.title, event.size);
                        }
                    }
                });
    }

    /**
     * Finds the first row whose uid matches, sets its follow flag from the code, clears its energy
     * icon and redraws only that row. For example, uid "42" with follow 1 marks that row not
     * followed, while follow 2 marks it followed.
     */
    private void updateFollowItem(String uid, int follow) {
        List<MyFollowEntity> datas = adapter.getDataSource();
        for (MyFollowEntity listEntity : datas) {
            if (uid.equals(listEntity.uid)) {
                // indexOf finds the same object, giving its adapter position for
                // notifyItemChanged.
                int position = datas.indexOf(listEntity);
                listEntity.follow = follow == 1 ? false : true;
                listEntity.energy = false;
                adapter.notifyItemChanged(position);
                break;
            }
        }
    }

    private boolean isThisActivity() {
        // Compares identity with the top activity of ActivityStack, so a second activity of the
        // same class does not count.
        return ActivityStack.getInstance().getTopActivity() == getActivity();
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
    }
}
