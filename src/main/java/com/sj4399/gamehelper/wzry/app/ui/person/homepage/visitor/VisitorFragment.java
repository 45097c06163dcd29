/*
 * Shows the visitors of the user whose uid is passed to newInstance. The uid travels in the
 * arguments to createPresenter, and the first refresh starts from onViewCreated. The presenter
 * delivers pages through showNewListData, which replaces the adapter's items, and showMoreData,
 * which appends them. Two bus subscriptions, both ended at the DESTROY lifecycle event, connect
 * the rows to the presenter. A FollowActionEvent from a row's follow button becomes a login prompt
 * or a call to presenter.updateFollow, with a confirmation dialog first when unfollowing. A
 * CodeTitle event updates the follow flag of the row whose uid matches.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage.visitor;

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
import com.sj4399.gamehelper.wzry.data.model.visitor.VisitorEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.CodeTitle;
import com.sj4399.gamehelper.wzry.event.FollowActionEvent;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.List;

public class VisitorFragment extends BaseRefreshRecyclerFragment<VisitorContract.Presenter> implements VisitorContract.IView {
    private VisitorAdapter visitorAdapter;
    /**
     * Dialog button value meaning cancel. Any other value from the confirm dialog goes on to
     * unfollow.
     */
    public static final int CANCEL = 0;

    public static VisitorFragment newInstance(String uid) {
        VisitorFragment fragment = new VisitorFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showNewListData(List<VisitorEntity> dataModel) {
        visitorAdapter.setItems(dataModel);
    }

    @Override
    public void showMoreData(List<VisitorEntity> dataModel) {
        visitorAdapter.addItems(dataModel);
    }

    /**
     * Left empty because loading starts from onViewCreated instead.
     */
    @Override
    protected void onLazyLoadData() {
    }

    @Override
    protected VisitorContract.Presenter createPresenter() {
        // Reads the uid stored by newInstance, which is how VisitorActivity creates this fragment.
        return new VisitorPresenter(getArguments().getString("uid"));
    }

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        // Created once and reused, so the list and the presenter callbacks all work on the same
        // adapter.
        if (visitorAdapter == null) {
            visitorAdapter = new VisitorAdapter(getActivity());
        }
        return visitorAdapter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.refresh();
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void onRxEventSubscriber() {
        RxEventBus.getInstance().observe(FollowActionEvent.class)
                .compose(RxTransformers.<FollowActionEvent>bindUntilEvent(this.lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<FollowActionEvent>() {
                    @Override
                    public void onSuccessEvent(final FollowActionEvent event) {
                        // The bus is shared, so only the fragment whose host activity is on top of
                        // the activity stack handles the event. A visitor list in a covered
                        // activity ignores it.
                        if (isThisActivity()) {
                            if (!UserManager.getInstance().isLogin()) { //没登录就去登录
                                UserManager.getInstance().login(getActivity());
                            } else {
                                if (event.type == 2) { //取消关注的时候，要提示一下
                                    DialogFactory.showCommonConfirm(getChildFragmentManager(), ResourceUtil.getString(R.string.confirm_cancel_attention), new ConfirmDialogFragment.OnDialogClickListener() {
                                        @Override
                                        public void onDialogButtonClick(DialogInterface dialog, int which) {
                                            // Both branches dismiss the dialog, but only a button
                                            // other than CANCEL goes on with the unfollow.
                                            if (which == CANCEL) {
                                                dialog.dismiss();
                                            } else {
                                                dialog.dismiss();
                                                presenter.updateFollow(event.uid, event.type,event.position);
                                            }
                                        }
                                    });
                                } else {
                                    // Type 1 follows at once without asking.
                                    presenter.updateFollow(event.uid, event.type,event.position);
                                }
                            }
                        }
                    }
                });

        RxEventBus.getInstance().observe(CodeTitle.class)
                .compose(RxTransformers.<CodeTitle>bindUntilEvent(this.lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<CodeTitle>() {
                    @Override
                    public void onSuccessEvent(CodeTitle codeTitle) {
                        //关注状态变化
                        if (codeTitle.size > 0) {
                            updateFollowItem(codeTitle.title, codeTitle.size);
                        }
                    }
                });
    }

    /**
     * Finds the first row whose uid equals the given one and sets its follow flag from the code: 1
     * gives false, and any other value, such as 2, gives true. Only that row is redrawn, and the
     * loop stops there, so later rows with the same uid keep their old flag.
     */
    private void updateFollowItem(String uid, int follow) {
        List<VisitorEntity> visitorEntities = visitorAdapter.getDataSource();
        for (VisitorEntity item : visitorEntities) {
            if (uid.equals(item.uid)){
                int index = visitorEntities.indexOf(item);
                item.follow = follow == 1 ? false : true;
                visitorAdapter.notifyItemChanged(index);
                break;
            }
        }
    }

    private boolean isThisActivity() {
        return ActivityStack.getInstance().getTopActivity() == getActivity();
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
    }
}
