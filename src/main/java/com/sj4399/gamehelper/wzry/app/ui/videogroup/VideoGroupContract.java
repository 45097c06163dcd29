/*
 * Pairs the video group screen's view and presenter types. The view gets video lists through the
 * SfListsView callbacks plus the group header, and the presenter base ties RefreshPresenter to
 * that view.
 */
package com.sj4399.gamehelper.wzry.app.ui.videogroup;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.videogroup.VideoGroupDetailEntity;
import com.sj4399.gamehelper.wzry.data.model.videogroup.VideoGroupVideoEntity;

import java.util.List;

public interface VideoGroupContract {
	interface IView extends SfListsView<List<VideoGroupVideoEntity>> {

		void showVideoGroupDetail(VideoGroupDetailEntity videoGroupDetailEntity);
	}

	abstract class BaseVideoGroupPresenter extends RefreshPresenter<IView>{

	}

}
