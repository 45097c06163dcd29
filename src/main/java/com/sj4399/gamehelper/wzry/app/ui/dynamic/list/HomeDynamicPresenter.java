/*
 * Loads the paged dynamic feed and turns each post into several display rows for the list view.
 * loadData(page) requests that page from the dynamic service and unwraps the result. It ties the
 * subscription to the presenter's lifecycle, so it ends on DESTROY. The handler then either
 * replaces the list for page 1 or appends a new batch, and shows or hides the load-more footer.
 * The inherited dataList and the items field hold the raw posts and rows of page 1. Follow, praise
 * and delete actions go to static helpers along with the row's position.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.list;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.DynamicDeleteHelper;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.DynamicPraiseHelper;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.FollowManager;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.UserBanPostHelper;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.ListIntervalEntity;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicAtEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicBottomEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicFundEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicHeaderEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicImageEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicTopicWrapper;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;
import com.sj4399.gamehelper.wzry.utils.FollowHelper;

import java.util.ArrayList;
import java.util.List;

public class HomeDynamicPresenter extends HomeDynamicContract.HomeDynamicPresenter {

	/**
	 * Rows for page 1. They are cleared and rebuilt on each page-1 load and passed to
	 * showNewListData as this same list.
	 */
	protected List<DisplayItem> items = new ArrayList<>();

	@Override
	public void loadData(final int page) {
		// The loading view appears only while no posts are held, so a refresh or a next page keeps
		// the current list on screen.
		if (dataList.isEmpty()) {
			mPresenterView.showLoading();
		}

		// 获取关注和推荐动态列表
		ServiceLocator.getDynamicService()
		              .getDynamicList(page)
		              .compose(ResultTransformers.unwrapResult())
		              .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
		              .subscribe(new ResponseSubscriber<DynamicTopicWrapper<PageListEntity<DynamicInfoEntity>>>() {
			              @Override
			              public void onSuccess(DynamicTopicWrapper<PageListEntity<DynamicInfoEntity>> dataEntity) {
				              handleDynamicList(dataEntity);
			              }

			              private void handleDynamicList(
					              DynamicTopicWrapper<PageListEntity<DynamicInfoEntity>> dataList) {
				              mPresenterView.loadCompleted();
				              // A missing payload ends the load right after loadCompleted(),
				              // leaving the list and the load-more footer unchanged.
				              if (dataList == null || dataList.dynamic == null) {
					              return;
				              }
				              if (page == 1) {
					              // Page 1 is a full refresh: follow state, raw posts and rows are
					              // all reset before the new page is added, so nothing from an
					              // earlier load remains.
					              FollowManager.getInstance().clear();
					              HomeDynamicPresenter.this.dataList.clear();
					              items.clear();
					              if (dataList != null) {
						              mPresenterView.showHeaderTopics(dataList.topicEntities);
					              }
					              // dataList holds the page's items, so an empty page leaves it empty.
					              if (dataList.dynamic.list != null) {
						              HomeDynamicPresenter.this.dataList.addAll(dataList.dynamic.list);
						              convertToItems(dataList.dynamic.list, items);
					              }
					              mPresenterView.showNewListData(items);
				              } else {

					              // Later pages are converted into a fresh list and appended
					              // through showMoreData. dataList and items are not extended, so
					              // they keep describing page 1 only.
					              List<DisplayItem> its = new ArrayList<>();

					              if (dataList.dynamic.list != null) {
						              convertToItems(dataList.dynamic.list, its);
					              }
					              mPresenterView.showMoreData(its);
				              }
				              // hasNext decides whether the footer offers another page.
				              if (dataList.dynamic.hasNext) {
					              mPresenterView.showLoadMoreView();
				              } else {
					              mPresenterView.hideLoadmoreView();
				              }
			              }

			              @Override
			              public void onError(int errorCode, String errorMsg) {
				              mPresenterView.loadCompleted();
				              // Tells onLoadFailed whether the list is still empty, e.g. true when
				              // the very first load fails.
				              onLoadFailed(dataList.isEmpty(), errorCode, errorMsg);
			              }
		              });
		// Runs as soon as the request is issued, not after its result arrives.
		loadTopics();
	}

	/**
	 * Appends rows for each post in order and never clears the target list. The rows are a spacer,
	 * a header, an image row if there is media, a card row if there is a card, a mention row if
	 * atEntities is non-empty, and a bottom row. So a post gives 3 to 6 rows; one with media but
	 * no card or mentions gives 4. atEntities must not be null, since its size is always read.
	 */
	private void convertToItems(List<DynamicInfoEntity> data, List<DisplayItem> items) {

		for (int i = 0, n = data.size(); i < n; i++) {

			DynamicInfoEntity item = data.get(i);

			ListIntervalEntity listIntervalItem = new ListIntervalEntity();
			items.add(listIntervalItem);

			DynamicHeaderEntity headerItem = new DynamicHeaderEntity(item.id,
					item.uid,
					item.nick,
					item.sex,
					item.identity,
					item.recommend,
					item.follow,
					item.content,
					item.date,
					item.levelShow,
					item.level,
					item.topicEntities);
			items.add(headerItem);

			if (item.mediaEntities != null && item.mediaEntities.size() > 0) {
				DynamicImageEntity imageItem = new DynamicImageEntity(item.id,
						item.imgList,
						item.mediaEntities);
				items.add(imageItem);
			}

			if (item.cardEntity != null) {
				DynamicFundEntity fundItem = new DynamicFundEntity(item.id,
						item.cardEntity.cardId,
						item.cardEntity.type,
						item.cardEntity.icon,
						item.cardEntity.title,
						item.cardEntity.content,
						item.cardEntity.status);

				items.add(fundItem);
			}

			if (item.atEntities.size() > 0) {
				DynamicAtEntity atItem = new DynamicAtEntity(item.id,
						item.atEntities);
				items.add(atItem);
			}

			DynamicBottomEntity bottomItem = new DynamicBottomEntity(item.id,
					item.praiseNum,
					item.commentNum,
					item.praise);
			items.add(bottomItem);
		}
	}

	/**
	 * These three actions forward to static helpers with the row's uniquePosition and leave items
	 * and dataList untouched here.
	 */
	@Override
	public void setDynamicFollow(String userId, int followState, int uniquePosition) {
		FollowHelper.followUser(userId, followState, uniquePosition);
	}

	@Override
	public void setDynamicPraise(String itemId, int uniquePosition) {
		DynamicPraiseHelper.praiseContent(itemId, uniquePosition);
	}

	@Override
	public void setDynamicDelete(String itemId, int uniquePosition) {
		DynamicDeleteHelper.deleteDynamic(itemId, uniquePosition);
	}

	/**
	 * Only triggers UserBanPostHelper.loadUserBanPosts(); no topics are requested here.
	 */
	public void loadTopics() {
		UserBanPostHelper.loadUserBanPosts();
	}
}
