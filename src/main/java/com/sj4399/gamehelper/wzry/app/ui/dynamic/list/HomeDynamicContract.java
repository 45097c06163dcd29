/*
 * Pairs the dynamic list's view and presenter types: the view takes full and appended lists of
 * display items plus header topics, and the presenter is a refresh presenter bound to that view
 * that also implements the dynamic actions.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.list;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.action.IDynamicAction;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.topic.TopicEntity;

import java.util.List;

public interface HomeDynamicContract {

    interface IView extends SfListsView<List<DisplayItem>>{

        void showHeaderTopics(List<TopicEntity> topicEntityList);
    }

    abstract class HomeDynamicPresenter extends RefreshPresenter<HomeDynamicContract.IView> implements
            IDynamicAction {

    }
}
