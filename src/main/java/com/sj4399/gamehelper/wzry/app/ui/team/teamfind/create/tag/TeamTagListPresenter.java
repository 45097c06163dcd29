/*
 * Loads the full team tag catalogue and flattens it into one list of display rows for the view.
 * Each tag type contributes a title entry followed by its tags, and the result reaches the view
 * through showNewListData. Failures are forwarded to the view through showError.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.create.tag;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.team.tag.TeamTagListEntity;
import com.sj4399.gamehelper.wzry.data.model.team.tag.TeamTagTypeEntity;
import com.sj4399.gamehelper.wzry.data.model.team.tag.TeamTagTypeTitleEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;

import java.util.ArrayList;
import java.util.List;

public class TeamTagListPresenter extends TeamTagListContract.Presenter {
  /**
   * Each successful load refills this same list, and the whole list is then handed to the view.
   */
  private List<DisplayItem> items = new ArrayList();

  @Override
  public void loadData(int currentPage) {
    ServiceLocator.getTeamService().getTeamTagList().compose(ResultTransformers.unwrapResult())
        .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
        .subscribe(new ResponseSubscriber() {
          @Override
          public void onSuccess(Object item) {
            handleTagList((TeamTagListEntity) item);
          }

          public void handleTagList(TeamTagListEntity entity) {
            // loadCompleted runs first on both success and error, so the refresh indicator stops
            // even when the result is null.
            mPresenterView.loadCompleted();
            if (entity != null) {
              items.clear();
              List<TeamTagTypeEntity> list = entity.tagTypeEntityList;
              int size = list.size();
              // For example, a type with 2 tags followed by one with 3 gives 7 rows: a title, 2
              // tags, a title, then 3 tags.
              for (int i = 0; i < size; i++) {
                TeamTagTypeEntity tagType = list.get(i);
                items.add(new TeamTagTypeTitleEntity(tagType.id, tagType.title));
                items.addAll(new ArrayList(tagType.tagItemEntityList));
              }

              mPresenterView.showNewListData(items);
            }
          }

          @Override
          public void onError(int code, String msg) {
            mPresenterView.loadCompleted();
            mPresenterView.showError(msg);
          }
        });

  }
}
