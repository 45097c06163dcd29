/*
 * Loads one page of a video group's data by its numeric id and passes the results to the view. The
 * loading view is shown only while nothing has been loaded yet. Page 1 clears dataList, fills the
 * header and replaces the list; any other page is passed on as more data. The hasNext flag then
 * shows or hides the load-more footer. Errors are logged, end the loading state and go to
 * onLoadFailed.
 */
package com.sj4399.gamehelper.wzry.app.ui.videogroup;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.model.videogroup.VideoGroupIndexEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;

public class VideoGroupPresenter extends VideoGroupContract.BaseVideoGroupPresenter {
	private String videoGroupId;

	public VideoGroupPresenter(String videoGroupId) {
		this.videoGroupId = videoGroupId;
	}

	@Override
	public void loadData(final int page) {
		if (dataList.isEmpty()) {
			mPresenterView.showLoading();
		}
		// videoGroupId must be a numeric string or Integer.parseInt throws; the subscription ends
		// at DESTROY, so no callback reaches a destroyed mPresenterView.
		ServiceLocator
				.getVideoGroupService()
				.getVideoGroupData(Integer.parseInt(videoGroupId), page)
				.compose(ResultTransformers.unwrapResult())
				.compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
				.subscribe(new ResponseSubscriber() {
					@Override
					public void onSuccess(Object data) {
						// The unwrapped result is cast to VideoGroupIndexEntity; any other type
						// would throw ClassCastException here.
						VideoGroupIndexEntity videoGroupIndexEntity = (VideoGroupIndexEntity) data;
						handleEntity(videoGroupIndexEntity);
					}

					public void handleEntity(VideoGroupIndexEntity videoGroupIndexEntity) {
						((VideoGroupContract.IView) mPresenterView).loadCompleted();
						if (videoGroupIndexEntity != null) {
							// The first page replaces the list and fills the group header
							if (page == 1) {
								dataList.clear();
								((VideoGroupContract.IView) mPresenterView).showVideoGroupDetail(videoGroupIndexEntity.detail);
								if (videoGroupIndexEntity.videos.list != null) {
									dataList.addAll(videoGroupIndexEntity.videos.list);
								}
								((VideoGroupContract.IView) mPresenterView).showNewListData(videoGroupIndexEntity.videos.list);
							} else {
								((VideoGroupContract.IView) mPresenterView).showMoreData(videoGroupIndexEntity.videos.list);
							}
							// hasNext decides whether the load-more footer stays after this page.
							if (videoGroupIndexEntity.videos.hasNext) {
								((VideoGroupContract.IView) mPresenterView).showLoadMoreView();
							} else {
								((VideoGroupContract.IView) mPresenterView).hideLoadmoreView();
							}
						}
					}

					@Override
					public void onError(int code, String message) {
						// Writes the error code and message together, for example 500 and "error"
						// as "500error".
						Logger.log("VideoGroupPresenter", code + message);
						((VideoGroupContract.IView) mPresenterView).loadCompleted();
						// dataList.isEmpty() tells onLoadFailed whether anything has been loaded
						// yet.
						VideoGroupPresenter.this.onLoadFailed(dataList.isEmpty(), code, message);
					}
				});
	}
}
