/*
 * Loads the task index, claims a task's reward and loads app share data, each as an Rx chain from
 * ServiceLocator that unwraps the server result and stops delivering once the view's lifecycle
 * reaches DESTROY. Results go to mPresenterView. Only the first loadData call shows the loading
 * indicator, because the firstLoad flag is cleared before the request is sent. A failed list load
 * ends the loading state and reports whether it was that first load; a failed reward claim shows a
 * fixed toast, and a failed share load does nothing.
 */
package com.sj4399.gamehelper.wzry.app.ui.task;

import android.content.Context;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.MissionRewardEntity;
import com.sj4399.gamehelper.wzry.data.model.honorgame.ShareEntity;
import com.sj4399.gamehelper.wzry.data.model.task.TaskIndexInfoEntity;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskPresenter extends TaskContract.TaskBasePresenter {

    /**
     * Holds at most one entry, the latest task index entity, because it is cleared and refilled on
     * each successful list load.
     */
    private List<DisplayItem> displayItems = new ArrayList<>();

    private Context context;

    /**
     * True until the first loadData call, so later loads and retries skip showLoading.
     */
    private boolean firstLoad = true;

    public TaskPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void loadData(int page) {
        // The flag is copied before it is cleared, so onError still knows whether this request was
        // the first load.
        final boolean isFirstLoad = firstLoad;
        if (firstLoad) {
            mPresenterView.showLoading();
            firstLoad = false;
        }
        ServiceLocator.getTaskListService()
                .getTaskListData()
                .compose(ResultTransformers.<TaskIndexInfoEntity>unwrapResult())
                .compose(RxTransformers.<TaskIndexInfoEntity>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<TaskIndexInfoEntity>() {
                    @Override
                    public void onSuccess(TaskIndexInfoEntity data) {
                        handleTaskList(data);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Loading is ended before the failure is reported, so the indicator stops
                        // whether or not onLoadFailed shows anything.
                        mPresenterView.loadCompleted();
                        onLoadFailed(isFirstLoad, code, msg);
                    }
                });

    }


    @Override
    void executeTask(int taskId) {
        ServiceLocator.getTaskListService()
                .getTaskCoins(taskId)
                .compose(ResultTransformers.<MissionRewardEntity>unwrapResult())
                .compose(RxTransformers.<MissionRewardEntity>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<MissionRewardEntity>() {
                    @Override
                    public void onSuccess(MissionRewardEntity data) {
                        handleReward(data);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The server's code and message are not shown; every claim failure gets
                        // the same string.
                        ToastUtils.show(context, ResourceUtil.getString(R.string.task_receive_failure));
                    }
                });

    }

    @Override
    void loadShareData() {
        ServiceLocator.getShareAppDataService()
                .getShareAppData()
                .compose(ResultTransformers.<ShareEntity>unwrapResult())
                .compose(RxTransformers.<ShareEntity>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<ShareEntity>() {
                    @Override
                    public void onSuccess(ShareEntity data) {
                        handleShareData(data);

                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });
    }

    /**
     * 刷新数据列表
     *
     * @param task
     */
    private void handleTaskList(TaskIndexInfoEntity task) {
        // Loading ends even when the entity is null; in that case the list on screen is not
        // replaced.
        mPresenterView.loadCompleted();
        displayItems.clear();
        if (task != null) {
            displayItems.add(task);
            mPresenterView.showNewListData(task.list);
        }
    }

    /**
     * 领取积分
     *
     * @param reward
     */
    private void handleReward(MissionRewardEntity reward) {
        mPresenterView.showMissionReward(reward);
    }

    private void handleShareData(ShareEntity shareEntity) {
        // A null share entity is dropped, so the view only gets a usable object.
        if (null != shareEntity) {
            mPresenterView.showShareAppData(shareEntity);
        }

    }
}
