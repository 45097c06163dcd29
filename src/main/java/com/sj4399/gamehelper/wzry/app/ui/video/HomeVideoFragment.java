/*
 * Builds the home video tab: a refreshable list of videos under a vertical header that holds, in
 * order, a slide carousel, a category grid, section modules and an "all" title row. getHeaderView
 * creates the header container, and showHeaderModule clears and refills it each time the presenter
 * delivers header data, while showNewListData and showMoreData feed the video adapter. Slide
 * clicks open their URL through the router. Category clicks launch the category screen with the
 * full list and the chosen index, and the toolbar search opens video search.
 */
package com.sj4399.gamehelper.wzry.app.ui.video;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.github.mzule.activityrouter.router.Routers;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.tools.DimenUtils;
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.uiframework.mvp.BaseRefreshRecyclerFragment;
import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.android.sword.widget.TitleBar;
import com.sj4399.android.sword.widget.slider.BaseSliderView;
import com.sj4399.android.sword.widget.slider.ImageSliderView;
import com.sj4399.android.sword.widget.slider.SliderLayout;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.video.adapters.HomeVideoAdapter;
import com.sj4399.gamehelper.wzry.app.ui.video.adapters.HomeVideoCategoryAdapter;
import com.sj4399.gamehelper.wzry.app.ui.videocategory.VideoCategoryActivity;
import com.sj4399.gamehelper.wzry.data.model.CategoryEntity;
import com.sj4399.gamehelper.wzry.data.model.SectionsEntity;
import com.sj4399.gamehelper.wzry.data.model.SliderItemEntity;
import com.sj4399.gamehelper.wzry.data.model.VideosEntity;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeVideoFragment extends
        BaseRefreshRecyclerFragment<HomeVideoContract.VideoPresenter> implements
        BaseSliderView.OnSliderClickListener,
        HomeVideoContract.IView {

    public static final float DEFAULT_PAGE_WIDTH = 0.8333f;
    public static final int DELAY_MILLIS = 3000;
    /**
     * Column count of the category grid; each column gets a quarter of the screen width, e.g. a
     * 1080 px screen gives 270 px columns.
     */
    private static final int NUM_COLUMN = 4;
    protected TitleBar mToolbar;
    private HomeVideoAdapter adapter;
    /**
     * Inflated once and reused across header rebuilds, so the slider and its layout params persist
     * between refreshes.
     */
    private View headerView;
    private View headerCategory;
    private GridLayout gridLayout;
    private LinearLayout headerLinearLayout;
    private SliderLayout mSliderlayout;
    /*视频栏目容器的子项*/
    private List<SectionsEntity> mSetionsDatas = new ArrayList<>();

    public HomeVideoFragment() {
    }

    public static HomeVideoFragment newInstance() {
        return new HomeVideoFragment();
    }

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        if (adapter == null) {
            adapter = new HomeVideoAdapter(getContext());
        }
        return adapter;
    }

    @Override
    protected HomeVideoContract.VideoPresenter createPresenter() {
        return new HomeVideoPresenter();
    }

    @Override
    protected void onLazyLoadData() {
        onRefresh();
    }

    @Override
    public void showHeaderModule(List<SliderItemEntity> slides, List<SectionsEntity> sections, List<CategoryEntity> categories) {
        // Clearing first keeps repeated deliveries from stacking duplicate modules; the cached
        // headerView is detached here and re-added by showHeaderSlider.
        headerLinearLayout.removeAllViews();
        //幻灯片
        showHeaderSlider(slides);
        //头部视频分类
        showHeaderCategory(categories);
        //头部视频栏目
        showHeaderSections(sections);
        // Inflated with a null parent, so the root layout params from the XML are not applied; the
        // row is added last, below the sections.
        View all = mInflater.inflate(R.layout.wzry_listitem_home_video_title_all, null);
        headerLinearLayout.addView(all);
    }

    /**
     * 视频分类
     *
     * @param categories 传递分类数据
     */
    private void showHeaderCategory(final List<CategoryEntity> categories) {
        // A null category list adds no grid, so the header goes straight from the slider to the
        // sections.
        if (categories != null) {
            headerCategory = mInflater.inflate(R.layout.wzry_fragment_video_header_category, null);
            gridLayout = ButterKnife.findById(headerCategory, R.id.home_video_header_category_gridlayout);
            gridLayout.setNumColumns(NUM_COLUMN);
            // Integer division by NUM_COLUMN drops any remainder, e.g. 1082 / 4 = 270 with 2 px
            // left over.
            gridLayout.setColumnWidth(DimenUtils.getScreenWidth(getActivity()) / NUM_COLUMN);
            final HomeVideoCategoryAdapter adapter = new HomeVideoCategoryAdapter(getActivity());
            gridLayout.setAdapter(adapter);
            adapter.replaceAll(categories);
            adapter.notifyDataSetChanged();
            gridLayout.setOnItemClickListener(new GridLayout.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Bundle bundle = new Bundle();
                    // The whole category list is sent, cast to ArrayList so it is Serializable,
                    // together with the tapped position as a string. The cast throws
                    // ClassCastException if the presenter supplies another List type.
                    bundle.putSerializable("videoCategoryData", (ArrayList) categories);
                    bundle.putString("videoCategoryIndex", String.valueOf(position));
                    AppRouter.launchActivity(getActivity(), VideoCategoryActivity.class, bundle);
                    // position indexes categories directly, so the grid must show the categories
                    // in list order.
                    AnalyticsManager.getInstance().trackHomeVideoCategory(getActivity(), categories.get(position).name);
                }
            });
            headerLinearLayout.addView(headerCategory);
        }
    }

    /**
     * 幻灯片
     */
    public void showHeaderSlider(List<SliderItemEntity> orgInfos) {
        // Built only on the first call; later calls reuse the same slider and just replace its
        // data source.
        if (headerView == null) {
            headerView = mInflater.inflate(R.layout.wzry_fragment_header_layout, null);
            headerView.setVisibility(View.VISIBLE);
            mSliderlayout = ButterKnife.findById(headerView, R.id.slider_layout);
            mSliderlayout.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            DimenUtils.getScreenHeight(getActivity()) / 5));
        }

        List<BaseSliderView> videoSliderViews = new ArrayList<>();
        // orgInfos is dereferenced without a null check, unlike categories and sections, so the
        // presenter must pass a list, possibly empty.
        for (int i = 0, n = orgInfos.size(); i < n; i++) {
            Bundle videoInfoBundle = new Bundle();
            // The slide title is stored under "type" and reported as the banner name on click,
            // while "url" is what onSliderClick opens.
            videoInfoBundle.putString("type", orgInfos.get(i).title);
            videoInfoBundle.putString("id", orgInfos.get(i).id);
            videoInfoBundle.putString("url", orgInfos.get(i).url);
            videoSliderViews.add(new ImageSliderView(getContext(), true)
                    .setTargetSize(DimenUtils.getScreenWidth(getContext()), DimenUtils.dip2px(getContext(), 130f))
                    .setImageUrl(orgInfos.get(i).pic)
                    .setBundle(videoInfoBundle)
                    .setOnSliderClickListener(this)
            );
        }
        mSliderlayout.setGalleryMode(true, 10, DEFAULT_PAGE_WIDTH);
        mSliderlayout.setDataSource(videoSliderViews);
        mSliderlayout.setIntervalTime(DELAY_MILLIS);
        // Auto-play is started again on every header refresh, after the new slides and interval
        // are set.
        mSliderlayout.startAutoPlay();
        headerLinearLayout.addView(headerView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * sections栏目数据
     * 前两个栏目（最后一个除外）用 {@link VideoBatchModuleItem}，其余用 {@link VideoExpandableModuleItem}
     */
    public void showHeaderSections(List<SectionsEntity> videoTabs) {
        if (videoTabs != null) {
            mSetionsDatas.clear();
            mSetionsDatas.addAll(videoTabs);

            int moduleCount = videoTabs.size();
            VideoModuleItem videoModuleItem;
            for (int i = 0; i < moduleCount; i++) {
                // The first two sections use the batch module and the rest the expandable one, but
                // the last section is always expandable: with 2 sections only index 0 is batch;
                // with 5, indices 0 and 1 are batch.
                if (i < moduleCount - 1 && i < 2) {
                    videoModuleItem = new VideoBatchModuleItem(getContext());
                } else {
                    videoModuleItem = new VideoExpandableModuleItem(getContext());
                }
                // The section is set before getView, because getView binds the stored section at
                // that moment.
                videoModuleItem.setSections(videoTabs.get(i));
                headerLinearLayout.addView(videoModuleItem.getView(),
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

    }

    @Override
    public void showNewListData(List<VideosEntity> data) {
        adapter.setItems(data);
    }

    @Override
    public void showMoreData(List<VideosEntity> data) {
        adapter.addItems(data);
    }

    @Override
    public void onReloadWhenError() {
        // After the base reload handling, onRefresh reloads the list.
        super.onReloadWhenError();
        onRefresh();
    }

    @Override
    protected void getBundleExtras(Bundle bundleExtras) {
        super.getBundleExtras(bundleExtras);

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_fragment_home_video;
    }


    public void initViewToolbar(View rootView) {
        mToolbar = ((TitleBar) rootView.findViewById(R.id.toolbar));
        mToolbar.setBackgroundDrawable(ResourceUtil.getDrawable(R.drawable.bg_home_top));
        if (mToolbar != null) {
            mToolbar.setTitle(getResources().getString(R.string.main_tab_video));
            mToolbar.setTitleTextColor(ResourceUtil.getColor(R.color.white));
            // The search action logs an analytics event, then opens the search screen with scope
            // "3" and the current network state.
            mToolbar.addAction(new TitleBar.ResourceAction(R.drawable.icon_top_search1) {
                @Override
                public void performAction(View view) {
                    /*搜索统计*/
                    AnalyticsManager.getInstance().trackVideoSearch(getActivity());
                    /*视频搜索*/
                    AppRouter.openSearch(((Activity) getContext()), "3", NetworkUtils.isNetworkConnected(getActivity()));
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewToolbar(view);
        // loadData is called with 1 as soon as the view exists, independently of the onRefresh
        // issued from onLazyLoadData.
        presenter.loadData(1);
    }


    @Override
    public View getHeaderView() {
        // A fresh container is created on each call, and showHeaderModule writes into whichever
        // one was created last, so this must run before any header data arrives.
        headerLinearLayout = new LinearLayout(getContext());
        headerLinearLayout.setOrientation(LinearLayout.VERTICAL);
        return headerLinearLayout;
    }

    /**
     * do when slide click
     *
     * @param bundle click slide type/url
     */
    @Override
    public void onSliderClick(Bundle bundle) {
        // A null bundle is ignored; otherwise the stored title goes to analytics and the stored
        // url is handed to the router.
        if (bundle != null) {
            AnalyticsManager.getInstance().trackVideoBanner(getContext(), bundle.getString("type"));
            Routers.open(getContext(), bundle.getString("url"));
        }
    }
}
