/*
 * Loads one topic's posts page by page and turns them into display rows for the view. loadData
 * requests a page for topicId, unwraps the result and stops delivery on DESTROY. On success, page
 * 1 resets FollowManager, the two header flags and both lists, then places the head row before the
 * hot rows and the newest rows. convertToDisplayItems expands each post into several rows. The
 * pending flags are shared across its calls, so each section header is placed before the first
 * post of its tab.
 */
package com.sj4399.gamehelper.wzry.app.ui.topic.detail;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.FollowManager;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.list.HomeDynamicContract;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.list.HomeDynamicPresenter;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.EmptyItemEntity;
import com.sj4399.gamehelper.wzry.data.model.HeaderItemEntity;
import com.sj4399.gamehelper.wzry.data.model.ListIntervalEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicAtEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicBottomEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicFundEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicHeaderEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicImageEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicTopicWrapper;
import com.sj4399.gamehelper.wzry.data.model.topic.TopicDetailHeadEntity;
import com.sj4399.gamehelper.wzry.data.model.topic.TopicDetailListEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the posts of one topic: page 1 rebuilds both item lists from scratch, and later pages are
 * only appended to the mPresenterView.
 */
public class TopicDetailPresenter extends HomeDynamicPresenter {

  /**
   * The topic whose posts are requested; fixed at construction.
   */
  private String topicId;
  /**
   * Set to true only on page 1 and cleared by the first converted post of its tab. If page 1 had
   * no hot posts, the hot header goes before the first hot post of whatever later page brings one.
   */
  private boolean hotHeaderPending;
  private boolean newestHeaderPending;


  public TopicDetailPresenter(String topicId) {
    this.topicId = topicId;
  }

  @Override
  public void loadData(final int page) {
    // The loading indicator only shows when nothing has been loaded yet, so refreshes and next
    // pages load without it.
    if (dataList.isEmpty()) {
      mPresenterView.showLoading();
    }
    // The transformer binds the request to the lifecycle subject, so no callback reaches the view
    // after DESTROY is emitted.
    ServiceLocator.getTopicService().getTopicDynamicList(page, topicId)
        .compose(ResultTransformers.unwrapResult())
        .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
        .subscribe(new ResponseSubscriber<DynamicTopicWrapper<TopicDetailListEntity<DynamicInfoEntity>>>() {


          @Override
          public void onSuccess(DynamicTopicWrapper<TopicDetailListEntity<DynamicInfoEntity>> homePageDataEntity) {
            handleTopicDetail(homePageDataEntity);
          }

          public void handleTopicDetail(DynamicTopicWrapper<TopicDetailListEntity<DynamicInfoEntity>> homePageDataEntity) {
            // Called before any check, so the load state ends even when the payload turns out to
            // be invalid.
            mPresenterView.loadCompleted();
            if (homePageDataEntity == null || homePageDataEntity.dynamic == null) {
              mPresenterView.showError("数据返回错误");
              return;
            }

            // A null list and an empty list are treated the same.
            boolean hotEmpty = !(homePageDataEntity.dynamic.hotList != null && !homePageDataEntity.dynamic.hotList.isEmpty());
            boolean listEmpty = !(homePageDataEntity.dynamic.list != null && !homePageDataEntity.dynamic.list.isEmpty());

            if (page == 1) {
              FollowManager.getInstance().clear();
              hotHeaderPending = true;
              newestHeaderPending = true;

              dataList.clear();
              items.clear();

              // dataList holds the raw hot list, then the newest list, then the head. items
              // holds the flattened rows the view shows.
              if (!hotEmpty) {
                dataList.add(homePageDataEntity.dynamic.hotList);
              }
              if (!listEmpty) {
                dataList.add(homePageDataEntity.dynamic.list);
              }
              // The head row is always first in items. Without a server head, an empty
              // TopicDetailHeadEntity takes its place, and the head delegate then shows "创建者:
              // 参与热度 0" with the description hidden.
              if (homePageDataEntity.dynamic.head != null) {
                dataList.add(homePageDataEntity.dynamic.head);
                items.add(homePageDataEntity.dynamic.head);
              } else {
                TopicDetailHeadEntity headEntity = new TopicDetailHeadEntity();
                dataList.add(headEntity);
                items.add(headEntity);
              }

              // Tab index 0 means the hot section and 1 the newest; both flags were just set to
              // true, so each non-empty list starts with its header.
              if (!hotEmpty) {
                convertToDisplayItems(homePageDataEntity.dynamic.hotList, items, 0);
              }
              if (!listEmpty) {
                convertToDisplayItems(homePageDataEntity.dynamic.list, items, 1);
              }
              // The empty placeholder is added only when both lists are empty, and it still
              // follows the head row.
              if (hotEmpty && listEmpty) {
                items.add(new EmptyItemEntity());
              }

              mPresenterView.showNewListData(items);
            } else {
              // This local list hides the field. Rows of later pages go only to showMoreData and
              // are not kept in the items field or in dataList.
              ArrayList<DisplayItem> items = new ArrayList<>();
              if (!hotEmpty) {
                convertToDisplayItems(homePageDataEntity.dynamic.hotList, items, 0);
              }
              if (!listEmpty) {
                convertToDisplayItems(homePageDataEntity.dynamic.list, items, 1);
              }
              mPresenterView.showMoreData(items);
            }
            // hasNext decides whether the load-more footer shows, on page 1 and on later pages
            // alike.
            if (homePageDataEntity.dynamic.hasNext) {
              mPresenterView.showLoadMoreView();
            } else {
              mPresenterView.hideLoadmoreView();
            }
          }

          @Override
          public void onError(int code, String message) {
            mPresenterView.loadCompleted();
            // Code 20007 shows the empty state with the server message; every other code goes to
            // onLoadFailed, which is told through dataList.isEmpty() whether anything has been
            // shown yet.
            if (code == 20007) {
              mPresenterView.showEmpty(message, "");
            } else {
              onLoadFailed(dataList.isEmpty(), code, message);
            }
          }
        });
    // Runs right after subscribing, on every page, and does not wait for this request's outcome.
    loadTopics();
  }

  /**
   * Each post becomes a section header or interval, a DynamicHeaderEntity, optional image, card
   * and at rows, and a DynamicBottomEntity. Example: two hot posts with the flag set, where the
   * first has media and neither has cards or at entries, give the hot header, DynamicHeader,
   * DynamicImage, DynamicBottom, ListInterval, DynamicHeader and DynamicBottom, which is 7 rows.
   */
  protected void convertToDisplayItems(List<DynamicInfoEntity> origin, List<DisplayItem> target, int tabIndex) {
    int count = origin.size();
    for (int i = 0; i < count; i++) {
      DynamicInfoEntity entity = origin.get(i);
      if (tabIndex == 0 && hotHeaderPending) {
        hotHeaderPending = false;
        target.add(new HeaderItemEntity(R.drawable.icon_dynamic_comment_hot, ResourceUtil.getString(R.string.topic_list_hot)));
      } else if (tabIndex == 1 && newestHeaderPending) {
        newestHeaderPending = false;
        target.add(new HeaderItemEntity(R.drawable.icon_dynamic_comment_newest, ResourceUtil.getString(R.string.topic_list_newest)));
      } else {
        target.add(new ListIntervalEntity());
      }
      target.add(new DynamicHeaderEntity(entity.id, entity.uid, entity.nick,
          entity.sex, entity.identity, entity.recommend, entity.follow, entity.content,
          entity.date, entity.levelShow, entity.level, entity.topicEntities));
      // The image row needs a non-empty mediaEntities; imgList is passed along with it.
      if (entity.mediaEntities != null && entity.mediaEntities.size() > 0) {
        target.add(new DynamicImageEntity(entity.id, entity.imgList, entity.mediaEntities));
      }
      if (entity.cardEntity != null) {
        target.add(new DynamicFundEntity(entity.id, entity.cardEntity.cardId,
            entity.cardEntity.type, entity.cardEntity.icon, entity.cardEntity.title,
            entity.cardEntity.content, entity.cardEntity.status));
      }
      if (entity.atEntities.size() > 0) {
        target.add(new DynamicAtEntity(entity.id, entity.atEntities));
      }
      target.add(new DynamicBottomEntity(entity.id, entity.praiseNum, entity.commentNum
          , entity.praise));
    }
  }
}
