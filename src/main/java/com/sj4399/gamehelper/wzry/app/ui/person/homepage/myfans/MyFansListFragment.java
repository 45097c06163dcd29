/*
 * Shows a paged list of fans for the uid given in its arguments and relays follow or unfollow taps
 * to the presenter. Loading starts in onViewCreated through presenter.refresh(), and pages arrive
 * through showNewListData and showMoreData into a single NewFansAdapter. Two event-bus
 * subscriptions live until DESTROY. FollowActionEvent starts a follow action, with a confirm
 * dialog before an unfollow, and CodeTitle flips the follow flag of the matching row in place.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage.myfans;

import android.app.Activity;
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
import com.sj4399.gamehelper.wzry.app.ui.message.fans.NewFansAdapter;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.wzry.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.data.model.message.fans.NewFansEntity;
import com.sj4399.gamehelper.wzry.event.CodeTitle;
import com.sj4399.gamehelper.wzry.event.FollowActionEvent;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.List;

public class MyFansListFragment extends BaseRefreshRecyclerFragment<MyFansListContract.FansPresenterBase> implements MyFansListContract.IView {

    private NewFansAdapter adapter;
    /**
     * Compared with the dialog's button index, where any other value counts as confirm.
     */
    public static final int CANCEL = 0;

    /**
     * The uid is stored in the arguments so that createPresenter can read it back when the
     * presenter is built.
     */
    public static MyFansListFragment newInstance(String uid) {
        MyFansListFragment myFansListFragment = new MyFansListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        myFansListFragment.setArguments(bundle);
        return myFansListFragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list loads here, because onLazyLoadData is left empty.
        presenter.refresh();
    }

    @Override
    protected MyFansListContract.FansPresenterBase createPresenter() {
        return new MyFansListPresenter(getArguments().getString("uid"));
    }

    @Override
    protected void onLazyLoadData() {

    }

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        // Created once and reused, so showNewListData and showMoreData work on the same adapter as
        // the RecyclerView. Both need this method to have run first, or adapter is still null.
        if (adapter == null) {
            adapter = new NewFansAdapter(getActivity(), ResourceUtil.getString(R.string.my_fans));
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
        RxEventBus.getInstance().observe(FollowActionEvent.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object data) {
                        handleFollowEvent((FollowActionEvent) data);
                    }

                    public void handleFollowEvent(final FollowActionEvent event) {
                        // Only the screen on top of the ActivityStack reacts, so a stacked second
                        // fan list does not act on the same event twice.
                        if (!isThisActivity()) {
                            return;
                        }
                        // A logged-out user is sent to login, and the tapped action is dropped
                        // rather than replayed afterwards.
                        if (!UserManager.getInstance().isLogin()) {
                            UserManager.getInstance().login(MyFansListFragment.this.getActivity());
                        } else {
                            // action 2 unfollows, which is confirmed first
                            if (event.type == 2) {
                                DialogFactory.showCommonConfirm(getChildFragmentManager(), ResourceUtil.getString(R.string.confirm_cancel_attention), new ConfirmDialogFragment.OnDialogClickListener() {
                                    @Override
                                    public void onDialogButtonClick(DialogInterface dialog, int which) {
                                        // Both buttons dismiss the dialog, and only the non-CANCEL
                                        // button goes on to the follow action.
                                        if (which == CANCEL) {
                                            dialog.dismiss();
                                        } else {
                                            dialog.dismiss();
                                            presenter.applyFollowAction(event.uid, event.type, event.position);
                                        }
                                    }
                                });
                            } else {
                                presenter.applyFollowAction(event.uid, event.type, event.position);
                            }
                        }
                    }
                });
        RxEventBus.getInstance().observe(CodeTitle.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object data) {
                        handleFollowUpdate((CodeTitle) data);
                    }

                    public void handleFollowUpdate(CodeTitle event) {
                        // A size of zero or less is ignored. Otherwise title is used as the user
                        // id and size as the action.
                        if (event.size > 0) {
                            updateFollowItem(event.title, event.size);
                        }
                    }
                });
    }

    @Override
    public void showNewListData(List<NewFansEntity> model) {
        adapter.setItems(model);
    }

    @Override
    public void showMoreData(List<NewFansEntity> model) {
        adapter.addItems(model);
    }

    /**
     * Finds the first row whose uid equals userId, with userId on the left so a null item uid is
     * not dereferenced. Action 1 sets follow to false and any other value sets it true, then only
     * that row is redrawn. If no row matches, nothing changes.
     */
    private void updateFollowItem(String userId, int action) {
        List<NewFansEntity> items = adapter.getDataSource();
        for (NewFansEntity item : items) {
            if (userId.equals(item.uid)) {
                int position = items.indexOf(item);
                item.follow = (action == 1 ? false : true);
                adapter.notifyItemChanged(position);
                break;
            }
        }
    }

    /**
     * Compares by reference with the activity on top of the stack, so it is false while another
     * activity covers this one.
     */
    private boolean isThisActivity(){
        Activity activity = ActivityStack.getInstance().getTopActivity();

        return activity == getActivity();
    }
}
