/*
 * Shows the task list and runs whichever task the user picks. onViewCreated starts both the list
 * load and the share-data load, and showNewListData may auto-complete one task before filling the
 * adapter. Events from RxEventBus drive the flow: a QuantityHolder starts a task by type, a
 * RankHolder asks the presenter to execute one, and ScoredLabel login results can resume a pending
 * task. toCompleteTask logs the user in first when needed and keeps the type, so a later success
 * event can retry it. After a reward, showMissionReward refreshes the state and plays a floating
 * coin animation.
 */
package com.sj4399.gamehelper.wzry.app.ui.task;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.BaseRefreshRecyclerFragment;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.task.adapter.TaskListAdapter;
import com.sj4399.gamehelper.wzry.app.ui.team.dancertification.description.DanDescriptionActivity;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.wzry.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.wzry.data.preferences.KingGloryConfigPreference;
import com.sj4399.gamehelper.wzry.data.model.MissionRewardEntity;
import com.sj4399.gamehelper.wzry.data.model.honorgame.ShareEntity;
import com.sj4399.gamehelper.wzry.data.model.task.TaskEntity;
import com.sj4399.gamehelper.wzry.data.model.task.TaskListEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.UserStoreInfoEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.CountHolder;
import com.sj4399.gamehelper.wzry.event.LevelHolder;
import com.sj4399.gamehelper.wzry.event.QuantityHolder;
import com.sj4399.gamehelper.wzry.event.RankHolder;
import com.sj4399.gamehelper.wzry.event.ScoredLabel;
import com.sj4399.gamehelper.wzry.event.WidthHolder;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.AccountOfflineHandler;
import com.sj4399.gamehelper.wzry.utils.AppUtils;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.ShareUtils;
import com.sj4399.gamehelper.wzry.utils.TaskCompleteUtils;

import java.util.List;

public class TaskListFragment extends BaseRefreshRecyclerFragment<TaskContract.TaskBasePresenter> implements
        TaskContract.IView {

    private View headerView;
    private TaskListAdapter adapter;
    /**
     * False until the first onResume, so only later resumes reload the list; the first load comes
     * from onViewCreated.
     */
    private boolean isFirst = false;
    /**
     * Set when a RankHolder event arrives. A login success resumes the pending task only while
     * this is true, and a login failure or cancellation clears it.
     */
    private boolean isTaskListFragmentLogin = false;
    /**
     * The task type waiting on login. toCompleteTask stores it before logging in and sets it to -1
     * once a task has run.
     */
    private int type;
    /**
     * Read from the arguments for tasks 200 and 201: a value of 2 posts a LevelHolder, and
     * anything else posts a CountHolder.
     */
    private int enterType = 1;
    /**
     * Filled by showShareAppData; task 301 does nothing while this is still null.
     */
    private ShareEntity shareAppEntity;

    @BindView(R.id.rlayout_root)
    RelativeLayout relativeLayout;

    /**
     * Stores type in the arguments bundle so it survives fragment re-creation and can be read back
     * for tasks 200 and 201.
     */
    public static TaskListFragment newInstance(int type) {
        TaskListFragment fragment = new TaskListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected TaskContract.TaskBasePresenter createPresenter() {
        return new TaskPresenter(getActivity());
    }

    /**
     * Left empty because loading starts in onViewCreated instead.
     */
    @Override
    protected void onLazyLoadData() {
    }

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        // Creates a new adapter on every call and keeps the latest one in the field used by
        // showNewListData.
        adapter = new TaskListAdapter(getActivity());
        return adapter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both loads start once the view exists: list results arrive in showNewListData and share
        // data in showShareAppData.
        presenter.refresh();
        presenter.loadShareData();
    }

    @Override
    protected View getHeaderView() {
        // Inflated with a null parent, so explicit layout params are set to fill the width and
        // wrap the height.
        headerView = LayoutInflater.from(getActivity())
                .inflate(R.layout.wzry_include_task_header_layout, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(params);
        TextView text_task_desc = ButterKnife.findById(headerView, R.id.text_task_desc);
        text_task_desc.setText(ResourceUtil.getString(R.string.task_header_desc));
        return headerView;
    }

    @Override
    protected View getLoadingTargetView() {
        // Looked up in the activity rather than in the fragment's own view, so the loading state
        // covers the rlayout_root found there.
        View loadingTarget = ButterKnife.findById(getActivity(), R.id.rlayout_root);
        return loadingTarget;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_fragment_task_layout;
    }

    @Override
    public void showNewListData(List<TaskListEntity> data) {
        // Looks for the list with the fixed title and, inside it, for a task of type 103 with
        // status 1.
        for (TaskListEntity entity : data) {
            if ("新手任务".equals(entity.title)) {
                for (TaskEntity item : entity.task) {

                    UserStoreInfoEntity userInfo = UserManager.getInstance().getUserStoreInfo();
                    if (103 == item.type && item.status == 1) {
                        // When the user store info reports levelStatus "2", the task is marked
                        // complete and the list is reloaded, and break stops scanning the rest of
                        // that list's tasks. For example, type 103 with status 1 and levelStatus
                        // "2" is completed, while levelStatus "1" leaves it unchanged.
                        if (userInfo != null && userInfo.levelStatus.equals("2")) {
                            TaskCompleteUtils.completeTask(103);
                            presenter.refresh();
                            break;
                        }
                    }
                }
            }
        }
        // The current data is shown even when a reload has just been started above.
        adapter.setItems(data);
    }

    /**
     * Does nothing, so later pages are not shown.
     */
    @Override
    public void showMoreData(List<TaskListEntity> data) {

    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void onRxEventSubscriber() {
        // Sets up three subscriptions, each bound until DESTROY so it ends with the fragment.
        super.onRxEventSubscriber();
        RxEventBus.getInstance().observe(RankHolder.class)
                .compose(RxTransformers.<RankHolder>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<RankHolder>() {
                    @Override
                    public void onSuccessEvent(RankHolder rankHolder) {
                        onLoginEvent(rankHolder);
                    }

                    public void onLoginEvent(RankHolder rankHolder) {
                        isTaskListFragmentLogin = true;
                        // The event's rank is passed on as the type of task to execute.
                        presenter.executeTask(rankHolder.rank);
                    }
                });

        RxEventBus.getInstance().observe(ScoredLabel.class)
                .compose(RxTransformers.<ScoredLabel>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<ScoredLabel>() {
                    @Override
                    public void onSuccessEvent(ScoredLabel scoredLabel) {
                        onLoginStatusEvent(scoredLabel);
                    }

                    public void onLoginStatusEvent(ScoredLabel scoredLabel) {
                        // Only scores 10, 11 and 13 are handled; any other score is ignored.
                        switch (scoredLabel.score) {
                            // login succeeded
                            case 10:
                                // Retries the type stored by toCompleteTask, but only after a
                                // RankHolder event has set the flag.
                                if (isTaskListFragmentLogin) {
                                    toCompleteTask(type);
                                }
                                break;

                            // login failed
                            case 11:
                                ToastUtils.show(getActivity(), ResourceUtil.getString(R.string.login_failure));
                                isTaskListFragmentLogin = false;
                                break;

                            // login cancelled
                            case 13:
                                isTaskListFragmentLogin = false;
                                break;

                            default:
                                break;

                        }
                    }
                });

        RxEventBus.getInstance().observe(QuantityHolder.class)
                .compose(RxTransformers.<QuantityHolder>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<QuantityHolder>() {
                    @Override
                    public void onSuccessEvent(QuantityHolder quantityHolder) {
                        onQuantityEvent(quantityHolder);
                    }

                    public void onQuantityEvent(QuantityHolder quantityHolder) {
                        // The event's quantity is the type of task to start.
                        toCompleteTask(quantityHolder.quantity);
                    }
                });


        // Also reacts to the account going offline while the fragment is alive.
        AccountOfflineHandler.subscribeAccountOffline(lifecycleSubject, getActivity());
    }

    /**
     * Runs one task by type, or starts login first. When the user is not logged in, the type stays
     * in the field so a later login-success event can run it. When logged in, the matching case
     * opens a screen, posts an event or shows a dialog, and the field is reset to -1. A type with
     * no matching case does nothing.
     */
    private void toCompleteTask(int type) {
        this.type = type;
        if (!UserManager.getInstance().isLogin()) {
            UserManager.getInstance().login(getActivity());
        } else {
            switch (type) {
                case 100:
                    // A stored value of 1 skips the install check and opens the honor game screen
                    // directly.
                    int value = KingGloryConfigPreference.getInstance().getKingGloryInstalled();
                    if (value == 1) {
                        AppRouter.openHonorGame(getActivity(), null);
                    } else {
                        // If the game is installed, a confirm dialog asks the user to uninstall it
                        // first. which == 1 launches the system uninstall for the fixed package,
                        // and any other button just closes the dialog.
                        boolean result = AppUtils.isGameInstalled();
                        if (result) {
                            DialogFactory.showConfirm(getChildFragmentManager(), "用户需要先卸载游戏才可进行该任务", "卸载", new ConfirmDialogFragment.OnDialogClickListener() {
                                @Override
                                public void onDialogButtonClick(DialogInterface dialog, int which) {
                                    // confirm button: uninstall the game
                                    if (which == 1) {
                                        Uri packageUri = Uri.fromParts("package", "com.tencent.tmgp.sgame", null);
                                        Intent intent = new Intent(Intent.ACTION_DELETE, packageUri);
                                        getActivity().startActivity(intent);
                                        dialog.dismiss();
                                    } else {
                                        dialog.dismiss();
                                    }
                                }
                            });
                        } else {
                            AppRouter.openHonorGame(getActivity(), null);
                        }
                    }
                    break;

                // Types 101 and 102 open the simulator with 0 and 1 respectively.
                case 101:
                    AppRouter.openSimulator(getActivity(), 0);
                    break;

                case 102:
                    AppRouter.openSimulator(getActivity(), 1);
                    break;

                case 103:
                    AppRouter.openActivity(this.getActivity(), DanDescriptionActivity.class);
                    break;

                case 200:
                    // Reads the entry type given to newInstance, defaulting to 1. A value of 2
                    // posts LevelHolder(0), any other value posts CountHolder(0), and in both
                    // cases the activity then finishes.
                    this.enterType = getArguments().getInt("type", 1);
                    if (enterType == 2) {
                        RxEventBus.getInstance().post(new LevelHolder(0));
                        getActivity().finish();
                    } else {
                        RxEventBus.getInstance().post(new CountHolder(0));
                        getActivity().finish();
                    }
                    break;

                // Same as 200, but posts the value 1.
                case 201:
                    this.enterType = getArguments().getInt("type", 1);
                    if (enterType == 2) {
                        RxEventBus.getInstance().post(new LevelHolder(1));
                        getActivity().finish();
                    } else {
                        RxEventBus.getInstance().post(new CountHolder(1));
                        getActivity().finish();
                    }
                    break;

                case 202:
                    AppRouter.openCreateDynamic(getActivity());
                    break;

                case 300:
                    AppRouter.openHonorGame(getActivity(), null);
                    break;

                case 301:
                    // The share dialog opens only after share data has arrived.
                    if (shareAppEntity != null) {
                        ShareUtils.showShareDialog(getChildFragmentManager(), getActivity(), shareAppEntity, "任务列表界面", 301);
                    }
                    break;
            }

            // The reset means a later login-success event passes -1, which matches no case, so the
            // same task is not repeated.
            this.type = -1;
        }
    }

    @Override
    public void showMissionReward(MissionRewardEntity rewardEntity) {

        // The coin count feeds both the WidthHolder event and the animation text.
        int coin = rewardEntity.coin;
        if (UserManager.getInstance().isLogin()) {
            // Store info is refreshed only for a logged-in user.
            UserManager.getInstance().refreshUserStoreInfo();
        }
        RxEventBus.getInstance().post(new WidthHolder(coin));
        // Reloads the list after the reward so the task's new state appears.
        onRefresh();
        setAnimation(coin);
    }

    @Override
    public void showShareAppData(ShareEntity shareAppEntity) {
        this.shareAppEntity = shareAppEntity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because onViewCreated has already loaded; every later resume
        // reloads the list.
        if (isFirst) {
            onRefresh();
        }
        isFirst = true;
    }

    /**
     * Adds a full-size, centered TextView reading for example "+50" followed by the coin string.
     * Over 2500 ms it moves up 500 px while fading to transparent, and it is removed when the
     * animation ends.
     */
    private void setAnimation(int coin) {

        String text = "+" + coin + ResourceUtil.getString(R.string.coin);
        final TextView textView = new TextView(getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(25);
        textView.setText(text);
        textView.setTextColor(ResourceUtil.getColor(R.color.color_btn_yellow));
        textView.setLayoutParams(params);
        ((FrameLayout) relativeLayout.getParent()).addView(textView);
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(textView, "translationY", 0.0f, -500);
        ObjectAnimator alphaRunNeg = ObjectAnimator.ofFloat(textView, "alpha", 1.0f, 0.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(oa1).with(alphaRunNeg);
        animatorSet.setDuration(2500);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A parent is checked before removal, so a view that is already detached is left
                // alone.
                ViewGroup parent = (ViewGroup) textView.getParent();
                if (parent != null) {
                    parent.removeView(textView);
                }
            }
        });
        animatorSet.start();
    }
}
