/*
 * Shows the paged list of users who praised an item and lets the viewer follow or unfollow them
 * from that list. The id comes in through the fragment arguments and is handed to
 * PraiseListPresenter before the first refresh. The presenter pushes pages back through
 * showNewListData and showMoreData into one lazily created PraiseListAdapter. Follow requests
 * arrive as FollowActionEvent on RxEventBus and become presenter calls, possibly after a confirm
 * dialog. Follow results, posted as CodeTitle events, flip the flag of the matching row. Both
 * subscriptions end at the DESTROY lifecycle event.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.praise;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.ActivityBoundObserver;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.BaseRefreshRecyclerFragment;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.praise.adapter.PraiseListAdapter;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.wzry.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.wzry.data.model.dynamic.PraiseInfoEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.CodeTitle;
import com.sj4399.gamehelper.wzry.event.FollowActionEvent;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.List;

public class PraiseListFragment extends BaseRefreshRecyclerFragment<PraiseListPresenter> implements
        PraiseListContract.IView {
    private PraiseListAdapter adapter;
    private String id;

    /**
     * 根据id创建点赞列表页
     */
    public static PraiseListFragment newInstance(String id){
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        PraiseListFragment fragment = new PraiseListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // The presenter needs the id before refresh, because loadData sends it with every page
        // request.
        presenter.setId(id);
        presenter.refresh();
    }
    @Override
    protected void getBundleExtras(Bundle bundle) {
        if(null != bundle){
            // A missing key yields "0"; without any arguments, id stays null.
            id = bundle.getString("id","0");
        }
    }
    @Override
    protected void onLazyLoadData() {

    }
    @Override
    public void showNewListData(List<PraiseInfoEntity> newList) {
        // Both list callbacks use the adapter created by getContentAdapter: this one replaces all
        // rows, and showMoreData appends to them.
        adapter.setItems(newList);
    }
    @Override
    public void showMoreData(List<PraiseInfoEntity> moreList) {
        adapter.addItems(moreList);
    }
    @Override
    protected PraiseListPresenter createPresenter() {
        return new PraiseListPresenter();
    }
    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        // Created once and then reused, so the list on screen and the list updated by bus events
        // are the same instance.
        if(adapter == null){
            adapter = new PraiseListAdapter(getActivity());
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
                .compose(RxTransformers.<FollowActionEvent>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ActivityBoundObserver<FollowActionEvent>(getActivity()) {
                    @Override
                    public void onValue(FollowActionEvent value) {
                        // A logged-out user is only sent to login; the requested follow change is
                        // dropped and has to be made again.
                        if(!UserManager.getInstance().isLogin()){
                            UserManager.getInstance().login(getActivity());
                        }
                        else if(((PraiseInfoEntity) adapter.getItem(value.position)).follow){
                            DialogFactory.showCommonConfirm(getChildFragmentManager(), ResourceUtil.getString(R.string.confirm_cancel_attention),
                                    new ConfirmDialogFragment.OnDialogClickListener() {
                                        @Override
                                        public void onDialogButtonClick(DialogInterface dialog, int which) {
                                            // Button index 0 only closes the dialog; any other
                                            // button closes it and sends the unfollow with the
                                            // event's uid, type and position.
                                            if (which == 0) {
                                                dialog.dismiss();
                                            } else {
                                                dialog.dismiss();
                                                presenter.handleError(value.uid,value.type,value.position);
                                            }
                                        }
                                    });

                        }
                        else  {
                            presenter.handleError(value.uid,value.type,value.position);
                        }
                    }
                });
        //关注回调
        RxEventBus.getInstance().observe(CodeTitle.class)
                .compose(RxTransformers.<CodeTitle>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        handleFollowEvent((CodeTitle) event);
                    }

                    public void handleFollowEvent(CodeTitle event) {
                        CodeTitle codetitle = event;
                        // The event reuses its title as the user id and its size as a follow code;
                        // codes of zero or below are ignored.
                        if(codetitle.size >0){
                            updateFollowItem(codetitle.title, codetitle.size);
                        }
                    }
                });
    }
    private void updateFollowItem(String uid, int follow) {
        // Walks the adapter's own data list and updates only the first row whose uid matches; when
        // nothing matches, nothing changes.
        List<PraiseInfoEntity> mList = adapter.getDataSource();
        int index=0;
        for (PraiseInfoEntity item : mList) {
            if (uid.equals(item.uid)) {
                index = mList.indexOf(item);
                // Code 1 clears the flag and any other positive code sets it, so size 1 shows the
                // user as unfollowed and size 2 as followed; notifyItemChanged then redraws just
                // that row.
                item.follow = follow == 1 ? false : true;
                adapter.notifyItemChanged(index);
                break;
            }
        }
    }

}
