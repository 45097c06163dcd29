/*
 * Contract between the topic list screens and their presenters: the view shows pages of
 * TopicSummaryEntity and is told when a typed keyword passes its check, and both presenters build
 * on the refreshable base declared here.
 */
package com.sj4399.gamehelper.wzry.app.ui.topic.list;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.topic.TopicSummaryEntity;

import java.util.List;

public interface TopicListContact {

    interface IView extends SfListsView<List<TopicSummaryEntity>> {

        void checkKeyWordSuccess(String keyword);

    }

    abstract class TopicListBasePresenter extends RefreshPresenter<IView> {
    }
}
