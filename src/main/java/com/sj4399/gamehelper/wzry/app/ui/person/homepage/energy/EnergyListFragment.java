/*
 * Shows one user's energy list and carries out the follow actions raised by its rows. The
 * presenter is built from the "uid" argument set in newInstance. Loading starts when the view is
 * created, and pages come back through showNewListData and showMoreData into a lazily created
 * adapter. Rows post a FollowActionEvent on the bus. The fragment handles it only while its
 * activity is on top: it asks the user to log in if needed, confirms an unfollow (type 2) in a
 * dialog, then calls presenter.followUser. CodeTitle events update the follow flag of matching
 * rows. Both subscriptions end at DESTROY.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage.energy;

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
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.data.model.myfollow.MyFollowEntity;
import com.sj4399.gamehelper.wzry.event.CodeTitle;
import com.sj4399.gamehelper.wzry.event.FollowActionEvent;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.List;

public class EnergyListFragment extends BaseRefreshRecyclerFragment<EnergyListContract.EnergyPresenterBase> implements EnergyListContract.IView {

    /**
     * Compared with the dialog's which argument; any other button value goes ahead with the
     * unfollow.
     */
    public static final int CANCEL = 0;

    private EnergyListAdapter adapter;

    public static EnergyListFragment newInstance(String uid) {
        EnergyListFragment fragment = new EnergyListFragment();
        Bundle args = new Bundle();
        args.putString("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The load starts here because onLazyLoadData is empty, so nothing waits for the fragment
        // to become visible.
        if (presenter != null) {
            presenter.refresh();
        }
    }

    @Override
    protected boolean isBindRxBus() {
        // Returns true so the base class's bus binding is enabled for this fragment.
        return true;
    }

    @Override
    protected EnergyListContract.EnergyPresenterBase createPresenter() {
        // Relies on the arguments set by newInstance; a fragment created any other way has no
        // arguments Bundle to read.
        return new EnergyListPresenter(getArguments().getString("uid"));
    }

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        // Created once and reused, so the base class and updateFollowItem work on the same adapter
        // and data.
        if (adapter == null) {
            adapter = new EnergyListAdapter(getActivity());
        }
        return adapter;
    }

    @Override
    protected void onLazyLoadData() {

    }

    @Override
    protected void onRxEventSubscriber() {
        super.onRxEventSubscriber();
        RxEventBus.getInstance().observe(FollowActionEvent.class)
                  .compose(RxTransformers.<FollowActionEvent>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                  .subscribe(new RxEventSubscriber<FollowActionEvent>() {
                      @Override
                      public void onSuccessEvent(FollowActionEvent event) {
                          handleFollowEvent(event);
                      }

                      public void handleFollowEvent(final FollowActionEvent event) {
                          // Every open screen receives the same bus events, so only the fragment
                          // whose activity is on top acts on a tap.
                          if (!isThisActivity()) {
                              return;
                          }

                          // When the user is not logged in, the login screen opens and the event
                          // is dropped, so the user must tap again afterwards.
                          if (!UserManager.getInstance().isLogin()) {
                              UserManager.getInstance().login(getActivity());
                          } else if (event.type == 2) {
                              // type 2 cancels a follow, which is confirmed first
                              DialogFactory.showCommonConfirm(getChildFragmentManager(), ResourceUtil.getString(R.string.confirm_cancel_attention), new ConfirmDialogFragment.OnDialogClickListener() {
                                  @Override
                                  public void onDialogButtonClick(DialogInterface dialog, int which) {
                                      if (which == EnergyListFragment.CANCEL) {
                                          dialog.dismiss();
                                      } else {
                                          dialog.dismiss();
                                          // After confirmation the original type 2 is passed on,
                                          // which cancels the follow.
                                          presenter.followUser(event.uid, event.type,event.position);

                                      }
                                  }
                              });
                          } else {
                              // Other types, such as the 1 posted by the delegate for a follow, go
                              // ahead without confirmation.
                              presenter.followUser(event.uid, event.type, event.position);
                          }
                      }
                  });

        RxEventBus.getInstance().observe(CodeTitle.class)
                  .compose(RxTransformers.<CodeTitle>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                  .subscribe(new RxEventSubscriber<CodeTitle>() {
                      @Override
                      public void onSuccessEvent(CodeTitle event) {
                          handleCodeTitle(event);
                      }

                      public void handleCodeTitle(CodeTitle event) {
                          // The size field acts as a result code, and zero or negative values
                          // leave the list untouched.
                          if (event.size > 0) {
                              updateFollowItem(event.title, event.size);
                          }
                      }
                  });
    }

    /**
     * Every entry with a matching uid is updated, not just the first. Code 1 clears the follow
     * flag and any other code, for example 2, sets it, and each changed row is redrawn.
     */
    private void updateFollowItem(String uid, int code) {
        List<MyFollowEntity> list = adapter.getDataSource();
        for (MyFollowEntity entity : list) {
            if (uid.equals(entity.uid)) {
                int position = list.indexOf(entity);
                entity.follow = code != 1;
                adapter.notifyItemChanged(position);
            }
        }
    }

    private boolean isThisActivity() {
        // Compares identity, so the check passes only when this fragment's own activity instance
        // is top of the stack.
        return ActivityStack.getInstance().getTopActivity() == getActivity();
    }

    @Override
    public void showNewListData(List<MyFollowEntity> list) {
        // Replaces the adapter contents on a refresh, while showMoreData appends the next page.
        adapter.setItems(list);
    }

    @Override
    public void showMoreData(List<MyFollowEntity> list) {
        adapter.addItems(list);
    }
}
