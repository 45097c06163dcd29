/*
 * Shows a recommended-friends list one group at a time and reacts to follow actions. The
 * presenter's data arrives in showNewListData, which stores it in datas, asks ListUtils for groups
 * of six and shows the group at changeIndex; the batch button then steps changeIndex round those
 * groups. A FollowActionEvent from the event bus passes a login check and, for type 2, a
 * confirmation dialog before it goes back to the presenter's handleError. CodeTitle events flip
 * the follow flag of the entry whose uid matches. adapter, datas, list and changeIndex are the
 * state these paths share.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.search.recommend;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.BaseRefreshRecyclerFragment;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.message.fans.NewFansAdapter;
import com.sj4399.gamehelper.wzry.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.wzry.event.CodeTitle;
import com.sj4399.gamehelper.wzry.event.FollowActionEvent;
import com.sj4399.gamehelper.wzry.data.model.message.fans.NewFansEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.utils.ListUtils;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class RecommendFriendsFragment extends BaseRefreshRecyclerFragment<RecommendFriendsContract.BasePresenter> implements RecommendFriendsContract.IView {
    /**
     * Size threshold: lists of this size or less are shown in full by the batch button, and groups
     * are requested with size MIN_SIZE + 1, that is 6.
     */
    private static final int MIN_SIZE = 5;
    private NewFansAdapter adapter;
    /**
     * Latest full list from the presenter, replaced by reference in showNewListData and read by
     * the batch button and updateFollowItem.
     */
    private List<NewFansEntity> datas = new ArrayList<>();
    /**
     * Groups built from datas by ListUtils.splitList; null until the first showNewListData, and
     * the batch button does nothing while it is null.
     */
    private List<List<NewFansEntity>> list;
    /**
     * Index into list of the group on screen; it is kept across reloads and pulled back to 0 when
     * a new list has fewer groups.
     */
    private int changeIndex = 0;
    public static final int CANCEL = 0;


    @BindView(R.id.batch_button)
    TextView batchButton;
    @BindView(R.id.rlayout_root)
    RelativeLayout relativeLayout;

    @Override
    public void showNewListData(List<NewFansEntity> data) {
        datas.clear();
        datas = data;
        if (datas.size() <= MIN_SIZE) {
            adapter.setItems(data);
        }
        // When splitList returns a non-null result, the group at changeIndex replaces whatever
        // setItems received just above.
        list = ListUtils.splitList(datas, MIN_SIZE + 1);
        if (list != null) {
            // A shorter new list can leave changeIndex past the end, e.g. index 2 when only 2
            // groups exist, so display restarts at the first group.
            if (changeIndex >= list.size()) {
                changeIndex = 0;
            }
            adapter.setItems(list.get(changeIndex));
        }
    }

    @Override
    public void showMoreData(List<NewFansEntity> data) {

    }

    public static RecommendFriendsFragment newInstance() {
        return new RecommendFriendsFragment();
    }

    @Override
    protected RecommendFriendsContract.BasePresenter createPresenter() {
        return new RecommendFriendsPresenter();
    }

    @Override
    protected void onLazyLoadData() {

    }

    /**
     * Created once and reused, so showNewListData, the batch button and updateFollowItem all act
     * on the same adapter; the second argument is the team_glory_recommend string.
     */
    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        if (adapter == null) {
            adapter = new NewFansAdapter(getActivity(), ResourceUtil.getString(R.string.team_glory_recommend));
        }
        return adapter;
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    /**
     * The first load is requested here because onLazyLoadData does nothing; refresh is skipped
     * when no presenter exists.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) {
            presenter.refresh();
        }
        initViewClick();
    }

    private void initViewClick() {
        RxViewUtil.throttleClicks(batchButton, new Action1() {
            @Override
            public void call(Object o) {
                if (datas != null) {
                    if (list != null) {
                        // With five or fewer entries the whole list is set again and changeIndex
                        // is not moved.
                        if (datas.size()<=MIN_SIZE){
                            adapter.setItems(datas);
                        }else {
                            // Steps round the groups: with 3 groups, taps move changeIndex from 0
                            // to 1 to 2 and back to 0.
                            if (changeIndex == list.size() - 1) {
                                changeIndex = 0;
                            } else {
                                changeIndex = changeIndex + 1;
                            }
                            adapter.setItems(list.get(changeIndex));
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onRxEventSubscriber() {
        // Both subscriptions end when the lifecycle subject emits DESTROY.
        RxEventBus.getInstance().observe(FollowActionEvent.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object object) {
                        handleFollowEvent((FollowActionEvent) object);
                    }

                    private void handleFollowEvent(final FollowActionEvent event) {
                        // Only a visible fragment acts, and a logged-out user is sent to login
                        // instead; event.uid, type and position reach handleError unchanged.
                        if (isVisible()) {
                            if (!UserManager.getInstance().isLogin()) {
                                UserManager.getInstance().login(getActivity());
                            } else {
                                // cancelling a follow needs confirmation first
                                if (event.type == 2) {
                                    DialogFactory.showCommonConfirm(getChildFragmentManager(),
                                            ResourceUtil.getString(R.string.confirm_cancel_attention),
                                            new ConfirmDialogFragment.OnDialogClickListener() {
                                                @Override
                                                public void onDialogButtonClick(DialogInterface dialog, int item) {
                                                    // Button 0 only closes the dialog; any other button
                                                    // closes it and then sends the cancel through
                                                    // handleError.
                                                    if (item == 0) {
                                                        dialog.dismiss();
                                                    } else {
                                                        dialog.dismiss();
                                                        presenter.handleError(event.uid, event.type, event.position);
                                                    }
                                                }
                                            });
                                } else {
                                    presenter.handleError(event.uid, event.type, event.position);
                                }
                            }
                        }
                    }
                });
        // The title field of CodeTitle is matched against entry uids in updateFollowItem.
        RxEventBus.getInstance().observe(CodeTitle.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object object) {
                        onCodeTitleEvent((CodeTitle) object);
                    }

                    public void onCodeTitleEvent(CodeTitle object) {
                        updateFollowItem(object.title);
                    }
                });
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_recommend_friends_layout;
    }

    @Override
    protected View getLoadingTargetView() {
        return relativeLayout;
    }

    /**
     * Flips the follow flag of entries whose uid equals title. The shown items are checked first
     * and each match is redrawn with notifyItemChanged; only if none matched are entries in datas
     * flipped instead, so an entry outside the current group still changes state. title must not
     * be null, since equals is called on it.
     */
    private void updateFollowItem(String title) {
        if (datas != null) {
            boolean isExists = false;
            List<NewFansEntity> list = adapter.getDataSource();
            for (NewFansEntity entity : list) {
                if (title.equals(entity.uid)) {
                    // indexOf gives the position of the first equal element, which is the slot to
                    // redraw.
                    int lastIndex = list.indexOf(entity);
                    entity.follow = !entity.follow;
                    adapter.notifyItemChanged(lastIndex);
                    isExists = true;
                }
            }
            // With isExists true this loop breaks on its first pass and leaves datas as it is.
            for (NewFansEntity entity : datas) {
                if (!isExists) {
                    if (title.equals(entity.uid)) {
                        entity.follow = !entity.follow;
                    }
                } else {
                    break;
                }
            }
        }

    }
}
