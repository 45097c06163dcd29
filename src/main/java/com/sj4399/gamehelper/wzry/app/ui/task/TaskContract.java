/*
 * Defines the task screen's view and presenter. Besides the list callbacks, the view receives a
 * mission reward after a task is executed and share data for the share task. The presenter adds
 * executeTask, which is called with a task type, and loadShareData.
 */
package com.sj4399.gamehelper.wzry.app.ui.task;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.MissionRewardEntity;
import com.sj4399.gamehelper.wzry.data.model.honorgame.ShareEntity;
import com.sj4399.gamehelper.wzry.data.model.task.TaskListEntity;

import java.util.List;

public interface TaskContract {
    interface IView extends SfListsView<List<TaskListEntity>> {
        void showMissionReward(MissionRewardEntity rewardEntity);

        void showShareAppData(ShareEntity shareEntity);
    }

    abstract class TaskBasePresenter extends RefreshPresenter<IView> {

        /**
         * Package-private and abstract, so only presenters inside this package can implement it.
         */
        abstract void executeTask(int type);

        abstract void loadShareData();
    }
}
