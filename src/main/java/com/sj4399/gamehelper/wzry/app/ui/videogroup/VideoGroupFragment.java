/*
 * Shows one video group: a collapsing header with title, description, icon and blurred background,
 * and below it a refreshable list of videos. The presenter is built from the "id" argument.
 * Loading starts with page 1 in onViewCreated and again through onRefresh when the lazy load
 * fires. The presenter answers through showVideoGroupDetail, showNewListData and showMoreData,
 * which feed both the adapter and the local datas list that the item click handler reads by
 * position. While the fragment is resumed it listens to the app bar offset and switches the
 * toolbar between a transparent expanded look and a solid collapsed look.
 */
package com.sj4399.gamehelper.wzry.app.ui.videogroup;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.listeners.OnItemClickListener;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.android.sword.uiframework.mvp.BaseRefreshRecyclerFragment;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.videogroup.VideoGroupDetailEntity;
import com.sj4399.gamehelper.wzry.data.model.videogroup.VideoGroupVideoEntity;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.ViewBackgroundUtils;

import java.util.List;

public class VideoGroupFragment extends BaseRefreshRecyclerFragment<VideoGroupContract.BaseVideoGroupPresenter>
		implements AppBarLayout.OnOffsetChangedListener, VideoGroupContract.IView {

	@BindView(R.id.mAppBarLayout)
	AppBarLayout mAppBarLayout;
	@BindView(R.id.sdv_vague_background)
	SimpleDraweeView sdvVagueBackground;
	@BindView(R.id.sdv_small_icon)
	SimpleDraweeView sdvSmallIcon;
	@BindView(R.id.main_fl_toolbar_title)
	TextView mToolBarTitle;
	@BindView(R.id.collapsing_toolbar_layout)
	CollapsingToolbarLayout collapsingToolbarLayout;
	@BindView(R.id.text_video_group_title)
	TextView textVideoGroupTitle;
	@BindView(R.id.text_video_group_content)
	TextView textVideoGroupContent;
	@BindView(R.id.coordinator_layout)
	CoordinatorLayout coordinatorLayout;
	@BindView(R.id.image_toolbar_background)
	ImageView imageToolbarBg;
	@BindView(R.id.image_toolbar_back)
	ImageView imageBack;
	private VideoGroupAdapter adapter;
	/**
	 * The list object received with page 1; later pages are appended to it, so positions in the
	 * adapter map to entries here for the id and title lookup on click.
	 */
	private List<VideoGroupVideoEntity> datas;
	/**
	 * Starts empty rather than null; showVideoGroupDetail sets it, and the analytics event puts it
	 * in front of the clicked item's title.
	 */
	private String videoGroupTitle = "";
	private Toolbar mToolbar;

	/**
	 * createPresenter reads back the "id" key written here, so both places must use the same key.
	 */
	public static VideoGroupFragment newInstance(String id) {
		Bundle arguments = new Bundle();
		arguments.putString("id", id);
		VideoGroupFragment videoGroupFragment = new VideoGroupFragment();

		videoGroupFragment.setArguments(arguments);

		return videoGroupFragment;
	}

	@Override
	public void showNewListData(List<VideoGroupVideoEntity> videoGroupVideoEntities) {
		datas = videoGroupVideoEntities;
		adapter.setItems(videoGroupVideoEntities);
	}

	@Override
	public void showMoreData(List<VideoGroupVideoEntity> videoGroupVideoEntities) {
		// Needs showNewListData to have set datas first; the new page is appended to the same list
		// object the first page supplied.
		datas.addAll(videoGroupVideoEntities);
		adapter.addItems(videoGroupVideoEntities);
	}

	@Override
	public void showVideoGroupDetail(VideoGroupDetailEntity videoGroupDetailEntity) {
		// A null detail leaves the header texts, images and videoGroupTitle as they were.
		if (videoGroupDetailEntity != null) {
			videoGroupTitle = videoGroupDetailEntity.title;
			mToolBarTitle.setText(videoGroupDetailEntity.title);
			textVideoGroupTitle.setText(videoGroupDetailEntity.title);
			textVideoGroupContent.setText(videoGroupDetailEntity.content);
			FrescoHelper.loadImage(sdvSmallIcon, videoGroupDetailEntity.icon);
			// The header background shows the same icon, blurred
			FrescoHelper.loadBlurImage(sdvVagueBackground, Uri.parse(videoGroupDetailEntity.icon), 5);
		}
	}

	@Override
	protected VideoGroupContract.BaseVideoGroupPresenter createPresenter() {
		// getArguments() must be set, as newInstance does; the presenter later parses this id as
		// an integer.
		return new VideoGroupPresenter(getArguments().getString("id"));
	}

	@Override
	protected void onLazyLoadData() {
		onRefresh();
	}

	@Override
	protected RecyclerView.Adapter getContentAdapter() {
		// Built once and reused, so the adapter returned here and the click listener set in
		// onViewCreated refer to the same adapter.
		if (adapter == null) {
			adapter = new VideoGroupAdapter(getActivity());
		}
		return adapter;
	}

	@Override
	protected int getContentViewLayoutId() {
		return R.layout.wzry_activity_video_group;
	}

	@Override
	protected View getLoadingTargetView() {
		return coordinatorLayout;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Asks for page 1 as soon as the view exists; the presenter shows the loading view only
		// while its own list is empty.
		presenter.loadData(1);
		initToolbar(view);
		// The collapsing layout's own title is turned off, so the toolbar text comes only from
		// mToolBarTitle, which onOffsetChanged shows or hides.
		collapsingToolbarLayout.setTitleEnabled(false);
		adapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View view, Object data, int position) {
				// position indexes datas, so datas must stay in the same order and length as the
				// adapter's items.
				AppRouter.openVideoDetail(getActivity(), datas.get(position).id);
				if (videoGroupTitle != null) {
					AnalyticsManager.getInstance().trackVideoCollectionListItem(getActivity(), videoGroupTitle + datas.get(position).title);
				}
			}
		});
	}

	/**
	 * The host activity must be an AppCompatActivity or the cast throws ClassCastException. The
	 * back image starts with the expanded-state icon and closes the activity when tapped.
	 */
	protected void initToolbar(View view) {
		mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
		((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
		imageBack.setImageDrawable(ResourceUtil.getDrawable(R.drawable.icon_video_back));
		imageBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getActivity().finish();
			}
		});
	}



	@Override
	public void onResume() {
		super.onResume();
		// The offset listener is registered only between onResume and onPause, so header styling
		// changes only on a visible screen.
		mAppBarLayout.addOnOffsetChangedListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		mAppBarLayout.removeOnOffsetChangedListener(this);
	}

	@Override
	public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
		// i is the app bar's vertical offset: 0 when fully expanded and negative while collapsing.
		// With a 300 px background, offsets of -300 or below give the solid toolbar, title and
		// dark back icon; -120 keeps the transparent style.
		if (i <= -sdvVagueBackground.getHeight()) {
			mToolBarTitle.setVisibility(View.VISIBLE);
			ViewBackgroundUtils.setViewBackground(imageToolbarBg,R.drawable.bg_toolbar);
			imageBack.setImageDrawable(ResourceUtil.getDrawable(R.drawable.icon_toolbar_back));
		} else {
			mToolBarTitle.setVisibility(View.INVISIBLE);
			ViewBackgroundUtils.setViewBackground(imageToolbarBg,R.drawable.transparent_bg_toolbar);
			imageBack.setImageDrawable(ResourceUtil.getDrawable(R.drawable.icon_video_back));
		}
	}
}
