/*
 * Shows the home hot tab as a refreshable, paged list of news items under one inflated header that
 * holds an image slider, a scrolling broadcast marquee, module shortcut tiles and a game download
 * card. HomeHotPresenter drives it through the IView callbacks: a page-1 result fills the header
 * and replaces the list, while later pages append to it. The show methods work on views looked up
 * in getHeaderView, so they depend on it having run first. The current game entity and its
 * download button wrapper are fields shared by showGameItem, the game card click and the event-bus
 * handlers, which keep the button in step with download and install events.
 */
package com.sj4399.gamehelper.wzry.app.ui.home.hot;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mzule.activityrouter.router.Routers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.listeners.OnItemClickListener;
import com.sj4399.android.sword.tools.DimenUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.BaseRefreshRecyclerFragment;
import com.sj4399.android.sword.widget.slider.BaseSliderView;
import com.sj4399.android.sword.widget.slider.ImageSliderView;
import com.sj4399.android.sword.widget.slider.SliderLayout;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.app.ui.home.HomeIndexFragment;
import com.sj4399.gamehelper.wzry.app.ui.home.hot.adapters.HomeHotAdapter;
import com.sj4399.gamehelper.wzry.app.ui.signin.SignInActivity;
import com.sj4399.gamehelper.wzry.app.ui.simulator.SimulatorActivity;
import com.sj4399.gamehelper.wzry.app.widget.ProgressButton;
import com.sj4399.gamehelper.wzry.app.widget.UpMarqueeView;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.wzry.app.widget.dialog.update.KingGloryUpdateDialogFragment;
import com.sj4399.gamehelper.wzry.app.widget.guide.NewbieGuideHelper;
import com.sj4399.gamehelper.wzry.app.widget.guide2.Guide;
import com.sj4399.gamehelper.wzry.app.widget.guide2.GuideHelper;
import com.sj4399.gamehelper.wzry.core.download.util.DownloadButtonWrapper;
import com.sj4399.gamehelper.wzry.data.preferences.GameUpgradeConfigPreference;
import com.sj4399.gamehelper.wzry.data.model.GameInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.GuideEntity;
import com.sj4399.gamehelper.wzry.data.model.NavItemEntity;
import com.sj4399.gamehelper.wzry.data.model.NewsInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.SliderItemEntity;
import com.sj4399.gamehelper.wzry.event.IndexHolder;
import com.sj4399.gamehelper.wzry.event.RowLabel;
import com.sj4399.gamehelper.wzry.event.ScoredLabel;
import com.sj4399.gamehelper.wzry.event.StubMarkerOne;
import com.sj4399.gamehelper.wzry.event.TierHolder;
import com.sj4399.gamehelper.wzry.utils.AppUtils;
import com.sj4399.gamehelper.wzry.utils.TaskCompleteUtils;
import com.sj4399.gamehelper.wzry.utils.TextFormatUtils;
import com.sj4399.gamehelper.wzry.utils.ViewUtils;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 热点
 */
public class HomeHotFragment extends BaseRefreshRecyclerFragment<HomeHotContract.Presenter>
        implements BaseSliderView.OnSliderClickListener, HomeHotContract.IView {
    /**
     * Created once in getContentAdapter and reused on later calls; the click listener and both
     * list-filling methods go through this instance.
     */
    private HomeHotAdapter adapter;

    private View headerView;
    private SliderLayout mSliderlayout;
    private LinearLayout mBroadcastLayout;
    /**
     * Stays null until a non-null game reaches showGameItem with the button present, and is
     * replaced on each such call; the event handlers always act on whichever wrapper is current.
     */
    private DownloadButtonWrapper honorDownloadButtonWrap;
    private RelativeLayout gameItemLayout;
    private ProgressButton gameDownloadBtn;
    private UpMarqueeView mBroadcastMarqueeView;

    private RelativeLayout equipmentModuleLayout;
    private RelativeLayout inscriptionModuleLayout;
    RelativeLayout skinModuleLayout;
    private View mGameBottomSpaceView;
    public static final String TAG = "HomeForumFragment";
    /**
     * Last value passed to showGameItem, possibly null; the game card click and
     * refreshGameDownloadStatus read it.
     */
    private GameInfoEntity gameInfoEntity;
    /**
     * Slider auto-play interval in milliseconds, passed to setIntervalTime in showHeaderSlider.
     */
    public static final int DELAY_MILLIS = 3000;
    /**
     * Gate for tier events: true until a tier 1 event triggers a refresh, then set true again by
     * any event with a different tier.
     */
    private boolean isNeedRefresh = true;


    public static HomeHotFragment newInstance() {
        return new HomeHotFragment();
    }

    @Override
    public View getHeaderView() {
        // Inflated without a parent; every header view below is looked up from this root, and the
        // ones kept in fields are the ones the show methods use later.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.wzry_home_header_slider_layout, null);
        mSliderlayout = (SliderLayout) ButterKnife.findById(headerView, R.id.slider_layout);

        mBroadcastLayout = (LinearLayout) ButterKnife.findById(headerView, R.id.llayout_homehot_header_item_broadcast);
        mBroadcastMarqueeView = (UpMarqueeView) ButterKnife.findById(headerView, R.id.marquee_homehot_header_item_broadcast);

        gameItemLayout = (RelativeLayout) ButterKnife.findById(headerView, R.id.rlayout_home_hot_game);
        mGameBottomSpaceView = ButterKnife.findById(headerView, R.id.view_homthot_header_space3);

        // Both helpers read headerView, so they can only run after the inflation above.
        assureCategoryViews();
        assureGameDownloadView();

        return headerView;
    }

    /**
     * Binds each module tile to its destination through throttled click handlers, each also
     * reporting an analytics event named by a string resource. The welfare tile and its button
     * both open the same sign-in screen with the same tracking.
     */
    private void assureCategoryViews() {

        // These three tiles are kept in fields because the guide overlays anchor on them; the hero
        // and welfare views are only needed for their click handlers.
        skinModuleLayout = (RelativeLayout) ButterKnife.findById(headerView, R.id.rlayout_homehot_module_skin);
        equipmentModuleLayout = (RelativeLayout) ButterKnife.findById(headerView, R.id.rlayout_homehot_module_equipment);
        inscriptionModuleLayout = (RelativeLayout) ButterKnife.findById(headerView, R.id.rlayout_homehot_module_inscription);

        RelativeLayout heroLayout = (RelativeLayout) ButterKnife.findById(headerView, R.id.rlayout_homehot_module_hero);
        RelativeLayout welfareLayout = (RelativeLayout) ButterKnife.findById(headerView, R.id.rlayout_homehot_module_welfare);
        Button welfareButton = (Button) ButterKnife.findById(headerView, R.id.btn_homehot_module_wefare_go);

        //皮肤
        RxViewUtil.throttleClicks(skinModuleLayout, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsManager.getInstance().trackHomeHotFragmentModule(HomeHotFragment.this.getContext(), ResourceUtil.getString(R.string.home_hot_skin));
                AppRouter.openSkinList(HomeHotFragment.this.getContext());
            }
        });

        //装备
        RxViewUtil.throttleClicks(equipmentModuleLayout, new Action1() {
            @Override
            public void call(Object o) {
                // The equipment tile opens SimulatorActivity and is tracked under the simulator
                // title string.
                AnalyticsManager.getInstance().trackHomeHotFragmentModule(HomeHotFragment.this.getContext(), ResourceUtil.getString(R.string.simulator_title));
                AppRouter.openActivity(HomeHotFragment.this.getActivity(), SimulatorActivity.class);
            }
        });

        //铭文
        RxViewUtil.throttleClicks(inscriptionModuleLayout, new Action1() {
            @Override
            public void call(Object o) {
                // The inscription tile opens the fund screen and is tracked under the fund string.
                AnalyticsManager.getInstance().trackHomeHotFragmentModule(HomeHotFragment.this.getContext(), ResourceUtil.getString(R.string.fund));
                AppRouter.openFund(HomeHotFragment.this.getContext());
            }
        });

        //英雄
        RxViewUtil.throttleClicks(heroLayout, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsManager.getInstance().trackHomeHotFragmentModule(HomeHotFragment.this.getContext(), ResourceUtil.getString(R.string.home_hot_hero));
                AppRouter.openHeroList(HomeHotFragment.this.getContext());
            }
        });

        //福利
        RxViewUtil.throttleClicks(welfareLayout, new Action1() {
            @Override
            public void call(Object o) {
                AppRouter.openActivity(HomeHotFragment.this.getActivity(), SignInActivity.class);
                AnalyticsManager.getInstance().trackHomeHotFragmentModule(HomeHotFragment.this.getContext(), ResourceUtil.getString(R.string.welfare_center));
            }
        });

        RxViewUtil.throttleClicks(welfareButton, new Action1() {
            @Override
            public void call(Object o) {
                AppRouter.openActivity(HomeHotFragment.this.getActivity(), SignInActivity.class);
                AnalyticsManager.getInstance().trackHomeHotFragmentModule(HomeHotFragment.this.getContext(), ResourceUtil.getString(R.string.welfare_center));
            }
        });
    }

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        // Lazy creation keeps one adapter across repeated calls, so the same instance receives the
        // items and the item click listener; the second argument is the fixed string "1".
        if (null == adapter) {
            adapter = new HomeHotAdapter(getContext(), "1");
        }
        return adapter;
    }

    @Override
    protected HomeHotContract.Presenter createPresenter() {
        return new HomeHotPresenter();
    }

    @Override
    protected void onLazyLoadData() {
        // The first lazy load goes through onRefresh, the same entry point onReloadWhenError uses.
        onRefresh();
    }

    @Override
    public void showHeaderSlider(List<SliderItemEntity> sliders) {
        // A null list leaves the slider untouched; a non-null list, even an empty one, replaces
        // its pages and calls startAutoPlay.
        if (null != sliders) {
            List<BaseSliderView> customImageSliderViews = new ArrayList<>();
            int count = sliders.size();
            for (int i = 0; i < count; i++) {
                // Each page carries its entity in a bundle under "data", which onSliderClick reads
                // back to know which banner was tapped.
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", sliders.get(i));
                // Images are requested at the full screen width by 130 dp, converted to pixels for
                // the device.
                customImageSliderViews.add(new ImageSliderView(getContext())
                        .setTargetSize(DimenUtils.getScreenWidth(getContext()), DimenUtils.dip2px(getContext(), 130.0F))
                        .setBundle(bundle)
                        .setImageUrl(sliders.get(i).pic)
                        .setOnSliderClickListener(this));
            }
            mSliderlayout.setDataSource(customImageSliderViews);
            mSliderlayout.setIntervalTime(DELAY_MILLIS);
            mSliderlayout.startAutoPlay();
        }
    }

    @Override
    public void showHeaderNavigation(List<NavItemEntity> navigations) {

    }

    /**
     * Looks up the download button and makes the whole game card open the game page; a tap does
     * nothing while gameInfoEntity is null, either before any game arrives or after a null
     * showGameItem.
     */
    private void assureGameDownloadView() {
        gameDownloadBtn = (ProgressButton) ButterKnife.findById(headerView, R.id.progressbtn_home_item_game_download);
        RxViewUtil.throttleClicks(gameItemLayout, new Action1() {
            @Override
            public void call(Object o) {
                if (null != gameInfoEntity) {
                    AppRouter.openHonorGame((Activity) getContext(), gameInfoEntity);
                }
            }
        });
    }

    @Override
    public void showGameItem(GameInfoEntity gameInfo) {
        // Stored before the null check, so a null game also clears the entity that the card click
        // and the download refresh depend on.
        gameInfoEntity = gameInfo;
        if (null == gameInfo) {
            // A null game hides the card and its bottom spacer together; the previous download
            // wrapper is left as it was.
            ViewUtils.setViewsVisible(false, gameItemLayout, mGameBottomSpaceView);
        } else {
            ViewUtils.setViewsVisible(true, gameItemLayout, mGameBottomSpaceView);

            // The inner card views are looked up again on every call rather than cached; only the
            // download button lives in a field.
            SimpleDraweeView iconView = (SimpleDraweeView) ButterKnife.findById(headerView, R.id.sdv_home_item_game_icon);
            TextView title = (TextView) ButterKnife.findById(headerView, R.id.text_home_item_game_title);
            TextView desc = (TextView) ButterKnife.findById(headerView, R.id.text_home_item_game_desc);
            TextView size = (TextView) ButterKnife.findById(headerView, R.id.text_home_item_game_size);
            TextView downloads = (TextView) ButterKnife.findById(headerView, R.id.text_home_item_game_downloads);

            //游戏信息
            FrescoHelper.loadImage(iconView, gameInfo.icon);
            title.setText(gameInfo.gameName);
            desc.setText(gameInfo.summary);
            size.setText(gameInfo.size);
            downloads.setText(TextFormatUtils.formatDownloads(gameInfo.downloads));

            //游戏下载
            if (null != gameDownloadBtn) {
                // Each call replaces the wrapper and detaches the old one, so the event handlers
                // act on the most recent game only.
                if (null != honorDownloadButtonWrap) {
                    honorDownloadButtonWrap.detachListener();
                }
                honorDownloadButtonWrap = new DownloadButtonWrapper(gameDownloadBtn, gameInfo, getChildFragmentManager(), "首页下载按钮");
                honorDownloadButtonWrap.bindDownloadUrl(gameInfo.downloadUrl);
            }

            // The update dialog needs three things: the game needs an update for this versionCode,
            // this is not the first entry to home, and the preference's dialog flag is not set.
            // Because the first-entry flag is cleared only after this check, the first game item
            // ever shown never opens the dialog, while a later one can.
            if (AppUtils.isGameNeedUpdate(gameInfo.versionCode) && !GameUpgradeConfigPreference.getInstance().isFirstEnterHome() && !GameUpgradeConfigPreference.getInstance().isDialogShow()) {
                KingGloryUpdateDialogFragment.newInstance(gameInfo.icon).show(getChildFragmentManager(), "update");
            }
            if (GameUpgradeConfigPreference.getInstance().isFirstEnterHome()) {
                GameUpgradeConfigPreference.getInstance().setFirstEnterHome(false);
            }
        }
    }

    @Override
    public void showNewListData(List<NewsInfoEntity> homeHotNewsList) {
        // The guide check runs on every page-1 result, but showGuideView returns early in most
        // cases, so this is cheap after the first time.
        showGuideView();
        adapter.setItems(homeHotNewsList);
    }

    /**
     * 显示首页加载时的引导
     */
    private void showGuideView() {
        // Both checks must pass, a fresh install and the helper agreeing that guide 1 should still
        // show; the guide then highlights the skin tile.
        if (!AppUtils.isFreshInstall()) {
            return;
        }
        if (!NewbieGuideHelper.shouldShow((Activity) getContext(), 1)) {
            return;
        }
        NewbieGuideHelper guideHelper = new NewbieGuideHelper((Activity) getContext(), 1);
        guideHelper.addTarget(skinModuleLayout, 1).show();
    }

    @Override
    public void showMoreData(List<NewsInfoEntity> homeHotNewsList) {
        // Appends a later page to the items already shown instead of replacing them.
        adapter.addItems(homeHotNewsList);
    }

    @Override
    public void loadCompleted() {
        // The presenter calls loadCompleted on both success and error, so after the base handling
        // the skin guide gets a chance to appear after every finished load, as long as GuideHelper
        // still allows its key.
        super.loadCompleted();
        showSkinGuide();
    }

    @Override
    public void onReloadWhenError() {
        onRefresh();
    }


    @Override
    public void onSliderClick(Bundle bundle) {
        // Reads back the entity stored under "data" by showHeaderSlider; a missing entry is
        // ignored, otherwise the banner title is tracked and its url opened through the router.
        SliderItemEntity sliderItemEntity = (SliderItemEntity) bundle.getSerializable("data");
        if (null != sliderItemEntity) {
            AnalyticsManager.getInstance().trackHomeIndexBanner(getContext(), sliderItemEntity.title);
            Routers.open(getContext(), sliderItemEntity.url);
        }
    }

    @Override
    public void showBroadCast(List<String> broadcasts) {
        // Null and empty lists both hide the broadcast strip; otherwise the marquee views are
        // rebuilt before the strip is made visible.
        if (null != broadcasts && !broadcasts.isEmpty()) {
            initBroadcastTexts(broadcasts);
            ViewUtils.setViewVisible(mBroadcastLayout, true);
        } else {
            ViewUtils.setViewVisible(mBroadcastLayout, false);
        }
    }

    private void initBroadcastTexts(List<String> broadcasts) {
        int count = broadcasts.size();
        List<View> views = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each text gets its own freshly inflated row, so the marquee receives one view per
            // string in list order, and the whole set replaces its previous views.
            View viewLayout = LayoutInflater.from(getContext()).inflate(R.layout.wzry_index_broadcast_text, null);
            TextView textView = (TextView) ButterKnife.findById(viewLayout, R.id.text_homehot_item_broadcast);
            textView.setText(broadcasts.get(i));
            views.add(viewLayout);
        }
        mBroadcastMarqueeView.setViews(views);
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // Flipping runs only while the tab is visible to the user; the isFlipping checks keep
        // start and stop from being repeated, and the null check covers visibility changes before
        // the header exists.
        if (null != mBroadcastMarqueeView && !mBroadcastMarqueeView.isFlipping()) {
            mBroadcastMarqueeView.startFlipping();
        }
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        if (null != mBroadcastMarqueeView && mBroadcastMarqueeView.isFlipping()) {
            mBroadcastMarqueeView.stopFlipping();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A tapped news item is tracked by title and opens the detail page; type "2" passes 2 as
        // the detail kind and every other type passes 1. The type must be non-null and the id
        // decimal text, because both are used directly.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                NewsInfoEntity newsInfoEntity = (NewsInfoEntity) data;
                AnalyticsManager.getInstance().trackHomeHotRecommendList(HomeHotFragment.this.getContext(), newsInfoEntity.title);
                if (newsInfoEntity.type.equals("2")) {
                    AppRouter.openNewsDetail(HomeHotFragment.this.getContext(), newsInfoEntity.url, Integer.parseInt("2"), Integer.parseInt(newsInfoEntity.id), newsInfoEntity.fid);
                } else {
                    AppRouter.openNewsDetail(HomeHotFragment.this.getContext(), newsInfoEntity.url, Integer.valueOf("1"), Integer.valueOf(newsInfoEntity.id), newsInfoEntity.fid);
                }
            }
        });
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void onRxEventSubscriber() {
        // Every subscription below is bound to the DESTROY lifecycle event, so the handlers stop
        // once the fragment is destroyed.
        RxEventBus.getInstance().observe(StubMarkerOne.class)
                .compose(RxTransformers.<StubMarkerOne>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<StubMarkerOne>() {
                    @Override
                    public void onSuccessEvent(StubMarkerOne stubMarker) {
                        // StubMarkerOne events only refresh the current download button, and only
                        // after a wrapper exists.
                        if (honorDownloadButtonWrap != null) {
                            honorDownloadButtonWrap.refresh();
                        }
                    }
                });

        RxEventBus.getInstance().observe(RowLabel.class)
                .compose(RxTransformers.<RowLabel>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<RowLabel>() {
                    @Override
                    public void onSuccessEvent(RowLabel downloadStateLabel) {
                        // Only labels containing the fixed package string checked here update the
                        // install state; an event whose row is 0 also completes task 100.
                        if (honorDownloadButtonWrap != null && downloadStateLabel.label.contains("com.tencent.tmgp.sgame")) {
                            honorDownloadButtonWrap.updateInstallState();
                            if (downloadStateLabel.row == 0) {
                                TaskCompleteUtils.completeTask(100);
                            }
                        }
                    }
                });

        RxEventBus.getInstance().observe(TierHolder.class)
                .compose(RxTransformers.<TierHolder>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<TierHolder>() {
                    @Override
                    public void onSuccessEvent(TierHolder loginEvent) {
                        // 连续收到 tier 为 1 的事件时只刷新一次
                        if (loginEvent.tier == 1 && isNeedRefresh) {
                            presenter.refresh();
                            isNeedRefresh = false;
                        } else if (loginEvent.tier != 1) {
                            isNeedRefresh = true;
                        }

                    }
                });

        RxEventBus.getInstance().observe(IndexHolder.class)
                .compose(RxTransformers.<IndexHolder>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<IndexHolder>() {
                    @Override
                    public void onSuccessEvent(IndexHolder npaIndexHolder) {
                        // IndexHolder events re-bind the download url of the stored game to the
                        // current wrapper.
                        refreshGameDownloadStatus();
                    }
                });

        RxEventBus.getInstance().observe(ScoredLabel.class)
                .compose(RxTransformers.<ScoredLabel>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<ScoredLabel>() {
                    @Override
                    public void onSuccessEvent(ScoredLabel scoreLabel) {
                        // Score 20000 opens the ban-post dialog with the event label, 11 shows the
                        // login-failure toast, and any other score is ignored.
                        switch (scoreLabel.score) {
                            case 20000:
                                DialogFactory.createBanPostDialog(HomeHotFragment.this.getContext(), scoreLabel.label, "").show();
                                break;
                            case 11:
                                ToastUtils.show(HomeHotFragment.this.getActivity(), ResourceUtil.getString(R.string.login_failure));
                                break;
                            default:
                                break;
                        }

                    }
                });
    }

    private void refreshGameDownloadStatus() {
        // Nothing happens while no game is stored; otherwise the stored game's url is bound again
        // so the button reflects its current download state.
        if (gameInfoEntity != null) {
            honorDownloadButtonWrap.bindDownloadUrl(gameInfoEntity.downloadUrl);
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_fragment_home_hot_comm_list;
    }


    /**
     * Shows a rectangle-shaped guide over the skin tile under the key "guide_home_skin", only
     * while GuideHelper reports that key should still show.
     */
    private void showSkinGuide() {

        if (GuideHelper.shouldShowGuide("guide_home_skin")) {
            List<Guide.GuideItem> guideItemList = new ArrayList<>();
            guideItemList.add(GuideHelper.createGuideItem(getActivity(), new GuideEntity(skinModuleLayout, R.drawable.icon_home_skin_guide,
                    Guide.State.RECT, -55, -10, 4, 4, 4, 4)));
            GuideHelper.showGuides(guideItemList, "guide_home_skin", getActivity());
        }
    }

    /**
     * Builds a three-step guide under the key "guide_home": the inscription tile, the equipment
     * tile, then a circle around the parent's guide target view. The cast requires the parent
     * fragment to be a HomeIndexFragment.
     */
    private void showNewbieGuide() {
        if (GuideHelper.shouldShowGuide("guide_home")) {


            List<Guide.GuideItem> guideItemList = new ArrayList<>();
            guideItemList.add(GuideHelper.createGuideItem(getActivity(), new GuideEntity(inscriptionModuleLayout, R.drawable.icon_fund_guide,
                    Guide.State.RECT, -20, -40, 4, 4, 4, 4)));

            guideItemList.add(GuideHelper.createGuideItem(getActivity(), new GuideEntity(equipmentModuleLayout, R.drawable.icon_equipment_guide,
                    Guide.State.RECT, 20, -50, 4, 4, 4, 4)));

            guideItemList.add(GuideHelper.createGuideItem(getActivity(), new GuideEntity(((HomeIndexFragment) getParentFragment()).getGuideTargetView(), R.drawable.icon_auxiliary_guide,
                    Guide.State.CIRCLE, 40, -50, 0, 0, 0, 0)));

            GuideHelper.showGuides(guideItemList, "guide_home", getActivity());
        }
    }
}
