/*
 * Runs the detail page for one video: a player at the top, a header with title, author, publish
 * time, play count and a favorite icon, and a recycler list of detail and comment items filled by
 * a presenter built from the "id" extra. The presenter calls back into showHeaderData, which
 * stores the entity, fills the header, configures the player and asks for favorite state, and into
 * the list, favorite and comment-result methods. A bottom bar swaps between the share row and the
 * comment input, and scroll, touch, rotation, keyboard-layout and success handlers switch the two.
 * Bus events either reload favorite state or turn the input into reply mode, and the isReply,
 * replyCommentId and entity fields decide whether a submission becomes a reply or a new comment.
 * Playback progress is saved per video id on destroy and read back as the player's skip tip on the
 * next visit.
 */
package com.sj4399.gamehelper.wzry.app.ui.videodetails;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mzule.activityrouter.annotation.Router;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecylcerActivity;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.videodetails.adapters.VideoDetailsAdapter;
import com.sj4399.gamehelper.wzry.app.widget.CommentInputLayout;
import com.sj4399.gamehelper.wzry.app.widget.VideoDetailTabLayout;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.wzry.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.wzry.app.widget.guide2.Guide;
import com.sj4399.gamehelper.wzry.app.widget.guide2.GuideHelper;
import com.sj4399.gamehelper.wzry.core.statistics.StatisticsManager;
import com.sj4399.gamehelper.wzry.data.preferences.VideoGuidePreference;
import com.sj4399.gamehelper.wzry.data.preferences.VideoPlayRecordPreference;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.GuideEntity;
import com.sj4399.gamehelper.wzry.data.model.HeaderItemEntity;
import com.sj4399.gamehelper.wzry.data.model.VieoDetailEntity;
import com.sj4399.gamehelper.wzry.data.model.comment.CommentItemEntity;
import com.sj4399.gamehelper.wzry.data.model.honorgame.ShareEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.CommentDraft;
import com.sj4399.gamehelper.wzry.event.ScoredLabel;
import com.sj4399.gamehelper.wzry.utils.AccountOfflineHandler;
import com.sj4399.gamehelper.wzry.utils.AppUtils;
import com.sj4399.gamehelper.wzry.utils.DateUtils;
import com.sj4399.gamehelper.wzry.utils.DurationUtils;
import com.sj4399.gamehelper.wzry.utils.HalfWidthConverter;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.ShareUtils;
import com.sj4399.gamehelper.wzry.utils.TaskCompleteUtils;
import com.sj4399.gamehelper.wzry.utils.TextFormatUtils;
import com.sj4399.terrariapeaid.library.videoplayer.media.IjkPlayerView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Registered under the router path "video/detail", and the "id" extra read in getBundleExtras
 * selects which video the presenter loads.
 */
@Router("video/detail")
public class VideoDetailsActivity extends RefreshRecylcerActivity<VideoDetailsContract.VideoDetailsBasePresenter>
        implements View.OnClickListener, VideoDetailsContract.IView, CommentInputLayout.OnCommentInputListener,
        VideoDetailTabLayout.OnTabSelectedListener {

    /**
     * Created lazily in getContentAdapter and reused, so showNewListData, showMoreData,
     * onTabSelected and the scroll listener all work on the same item list.
     */
    private VideoDetailsAdapter adapter;
    private TextView textDetailsAuthorName;
    private TextView textDtailsPublishTime;
    private TextView textVideoDetailsTitls;
    /**
     * Stays null until showHeaderData runs, which is why startPlayerVideo, startLoadIsCollectData,
     * onClick and onDestroy each check it before use.
     */
    private VieoDetailEntity vieoDetailEntity;
    private ImageView imageDetailsCollection;
    private TextView textPlayViews;
    /**
     * The share row and the comment input share the bottom bar, and nearly every handler below
     * shows one while hiding the other.
     */
    @BindView(R.id.rlayout_video_detail_share)
    RelativeLayout rlayoutShare;
    @BindView(R.id.llayout_video_detail_edit)
    LinearLayout llayoutEdit;
    private RelativeLayout rLayouttitle;
    @BindView(R.id.imgae_details_share)
    ImageView imageShare;
    @BindView(R.id.layout_videodetail_tab)
    VideoDetailTabLayout detailTabLayout;
    @BindView(R.id.rlayout_video_details_guide)
    RelativeLayout rlayoutVideoDetailsGuide;
    @BindView(R.id.details_playerview)
    IjkPlayerView detailsPlayerView;
    @BindView(R.id.input_comment_layout)
    CommentInputLayout mCommentInputLayout;

    public static final String TAG = "VideoDetailsActivity";
    /**
     * Posted 60000 ms after playback starts on Wi-Fi or after mobile data is confirmed, and
     * removed in onDestroy so it cannot fire after the page is gone.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            TaskCompleteUtils.completeTask(201);
        }
    };

    /**
     * The tab and scroll listeners and the header views are set up before onRefresh starts the
     * first load, because the results arrive through showHeaderData and showNewListData, which use
     * them.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addRecyclerScrollListener();
        detailsPlayerView.init();

        // The guide overlay appears only on a fresh install whose flag is still unset, and the
        // flag is written at once so later opens skip it; the play button is hidden meanwhile and
        // comes back when the overlay is tapped.
        if (AppUtils.isFreshInstall() && !VideoGuidePreference.getInstance().isFirstPlayerVideo()) {
            rlayoutVideoDetailsGuide.setVisibility(View.VISIBLE);
            detailsPlayerView.mImagePlayerButton.setVisibility(View.GONE);
            VideoGuidePreference.getInstance().setFirstPlayerVideo(true);
        } else {
            rlayoutVideoDetailsGuide.setVisibility(View.GONE);
            detailsPlayerView.mImagePlayerButton.setVisibility(View.VISIBLE);
        }
        rlayoutVideoDetailsGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlayoutVideoDetailsGuide.setVisibility(View.GONE);
                detailsPlayerView.mImagePlayerButton.setVisibility(View.VISIBLE);
            }
        });
        mCommentInputLayout.setOnCommentInputListener(this);
        initHeaderTitleViews();
        onRefresh();

        // setOnScrollListener keeps one listener of its own that RecyclerView calls alongside
        // those from addOnScrollListener, so the tab-sync listener stays active; any scroll state
        // change, including the start of a drag, closes the input and shows the share row.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mCommentInputLayout != null && rlayoutShare != null) {
                    mCommentInputLayout.setVisibility(View.GONE);
                    rlayoutShare.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Assigned in getLayoutManager; onTabSelected uses it without a null check, while the scroll
     * listener falls back to position 0 when it is null.
     */
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Set in loadCompleted from the decor view height once the first load has finished.
     */
    private int screenHeight;

    /**
     * Builds a new manager on each call and overwrites the field, so the field always refers to
     * the most recently returned manager.
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        mLinearLayoutManager = new LinearLayoutManager(this);
        return mLinearLayoutManager;
    }

    // 设置播放器的视频标题及开始播放视频
    private void startPlayerVideo(String title, String mp4, String
            time) {
        // Without a loaded entity and id there is no key for the saved progress, so the player is
        // left unconfigured.
        if (vieoDetailEntity == null || vieoDetailEntity.id == null)
            return;
        // Spaces are escaped so the path is a valid URL, for example "a b.mp4" becomes
        // "a%20b.mp4"; no other character is changed.
        if (mp4.contains(" ")) {
            mp4 = mp4.replace(" ", "%20");
        }
        // The skip tip is the progress stored for this id by onDestroy on an earlier visit.
        detailsPlayerView.setTitle(title)
                .setSkipTip(VideoPlayRecordPreference.getInstance().getValue(vieoDetailEntity.id))
                .enableOrientation()
                .setVideoPath(mp4).setMediaQuality(2);
        // The play circle branches on network type: mobile data asks for confirmation, Wi-Fi plays
        // and schedules the timed task, any other connection plays without it, and no connection
        // does nothing.
        detailsPlayerView.mIvPlayCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManager.getInstance().trackVideoDetailPlay(VideoDetailsActivity.this);
                if (NetworkUtils.isMobile(VideoDetailsActivity.this)) {
                    DialogFactory.showConfirm(getSupportFragmentManager(), ResourceUtil.<String>getString(R
                            .string.using_data_traffic), ResourceUtil.<String>getString(R.string.continue_watch), new
                            ConfirmDialogFragment.OnDialogClickListener() {
                                @Override
                                public void onDialogButtonClick(DialogInterface dialog, int which) {
                                    // isMobile stays true while the dialog is answered, so
                                    // onResume will not resume the player; only the confirm button
                                    // (which == 1) starts playback and clears it, while the other
                                    // button keeps it true and clears isCurrentActivity.
                                    isMobile = true;
                                    if (which == 1) {
                                        detailsPlayerView._togglePlayStatus();
                                        handler.postDelayed(runnable, 60000);
                                        dialog.dismiss();
                                        isMobile = false;
                                    } else {
                                        dialog.dismiss();
                                        isCurrentActivity = false;
                                    }
                                }
                            });
                } else if (NetworkUtils.isWifi(VideoDetailsActivity.this)) {
                    detailsPlayerView._togglePlayStatus();
                    handler.postDelayed(runnable, 60000);
                    isMobile = false;
                } else if (NetworkUtils.isNetworkConnected(VideoDetailsActivity.this)) {
                    isMobile = false;
                    detailsPlayerView._togglePlayStatus();
                }

            }
        });
    }

    /**
     * Uses whatever videoId holds when it is called: the empty-string default, or the value,
     * possibly null, read from the extras.
     */
    protected VideoDetailsPresenter createPresenter() {
        return new VideoDetailsPresenter(videoId, this);
    }

    private String videoId = "";

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getString returns null when the extra is absent; then videoId becomes null and the
        // page-view tracking is skipped.
        videoId = extras.getString("id");
        if (videoId != null) {
            Logger.debug("EmptyResponseSubscriber", "type=3id=" + videoId);
            // Page type "3" is the same type string later passed to loadDetails and
            // loadDetailsWithSource.
            StatisticsManager.getInstance().trackPageView("3", videoId);
        }

    }

    protected RecyclerView.Adapter getContentAdapter() {
        if (adapter == null) {
            adapter = new VideoDetailsAdapter(this);
        }
        return adapter;
    }

    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_video_detail;
    }

    /**
     * Loading and empty states are drawn over the root layout of the page.
     */
    protected View getLoadingTargetView() {
        return ButterKnife.findById(this, R.id.llayout_video_detail_root);
    }

    protected boolean isBindRxBus() {
        return true;
    }

    /**
     * Mirrors the favorite icon, is set only by changeFavoriteStatus, and makes onClick send
     * action type "2" when true and "1" when false.
     */
    private boolean mIsFavorited = false;

    /**
     * Set true when the user submits text on this page and false when the mobile-data dialog is
     * declined; isNeedShowLogin only prompts while it is true.
     */
    private boolean isCurrentActivity = false;

    /**
     * Each subscription is bound until the DESTROY lifecycle event, so no events reach this page
     * after it is destroyed.
     */
    protected void onRxEventSubscriber() {
        RxEventBus.getInstance()
                .observe(ScoredLabel.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        handleScoredLabel((ScoredLabel) event);
                    }

                    public void handleScoredLabel(ScoredLabel labelEvent) {
                        // Score 10 reloads favorite state and score 11 shows the login failure
                        // toast; every other score is ignored.
                        switch (labelEvent.score) {
                            case 10:
                                startLoadIsCollectData();
                                break;
                            case 11:
                                ToastUtils.show(VideoDetailsActivity.this, ResourceUtil.<String>getString(R.string
                                        .login_failure));
                                break;
                            default:
                                // ignore
                                break;

                        }
                    }
                });
        RxEventBus.getInstance()
                .observe(CommentDraft.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        handleCommentDraft((CommentDraft) event);
                    }

                    public void handleCommentDraft(CommentDraft commentEvent) {
                        // The input opens and the share row hides before the login check, so the
                        // input is visible even when the method returns early.
                        mCommentInputLayout.setVisibility(View.VISIBLE);
                        rlayoutShare.setVisibility(View.GONE);
                        // isNeedShowLogin runs first and shows the login dialog itself; the return
                        // happens only when that dialog appeared, otherwise the reply setup
                        // continues.
                        if (isNeedShowLogin() && isCurrentActivity) {
                            return;
                        }
                        // A draft without a comment keeps the previous entity; the author becomes
                        // the reply target, and isReply routes the next submission to
                        // replyComment.
                        if (commentEvent.comment != null) {
                            entity = commentEvent.comment;
                        }
                        replyCommentId = commentEvent.author;

                        mCommentInputLayout.setInputHintText("回复 " + commentEvent.content);
                        mCommentInputLayout.requestEditTextFocus();
                        isReply = true;
                    }
                });
        AccountOfflineHandler.subscribeAccountOffline(lifecycleSubject, this);
    }

    /**
     * Returns true and shows a login confirm only when the user is logged out and
     * isCurrentActivity is set; button 1 starts login, and either button dismisses.
     */
    private boolean isNeedShowLogin() {
        if (!UserManager.getInstance().isLogin() && isCurrentActivity) {
            DialogFactory.showConfirm(getSupportFragmentManager(), ResourceUtil.<String>getString(R
                            .string.msg_comment_no_login), ResourceUtil.<String>getString(R.string.login),
                    new ConfirmDialogFragment.OnDialogClickListener() {
                        @Override
                        public void onDialogButtonClick(DialogInterface dialog, int which) {
                            if (which == 1) {
                                UserManager.getInstance().login(VideoDetailsActivity.this);
                            }
                            dialog.dismiss();
                        }
                    });
            return true;
        }
        return false;
    }

    /**
     * Header views are looked up by id here rather than bound, and this must run before
     * showHeaderData writes to them.
     */
    private void initHeaderTitleViews() {
        textPlayViews = ButterKnife.findById(this, R.id.text_details_views);
        imageDetailsCollection = ButterKnife.findById(this, R.id.imgae_details_collection);
        textVideoDetailsTitls = ButterKnife.findById(this, R.id.text_video_details_title);
        textDetailsAuthorName = ButterKnife.findById(this, R.id.text_details_author_name);
        textDtailsPublishTime = ButterKnife.findById(this, R.id.text_details_publishTime);
        rLayouttitle = ButterKnife.findById(this, R.id.rlayout_video_header_title);
        rLayouttitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommentInputLayout.setVisibility(View.GONE);
                rlayoutShare.setVisibility(View.VISIBLE);
            }
        });
        // Returning false leaves the touch unconsumed so the click listener above still fires;
        // both close the input and show the share row.
        rLayouttitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mCommentInputLayout.setVisibility(View.GONE);
                rlayoutShare.setVisibility(View.VISIBLE);
                return false;
            }
        });
        imageDetailsCollection.setOnClickListener(this);
    }

    /**
     * Integer.parseInt throws NumberFormatException when seconds is null or not numeric, so the
     * header text set above is already shown but the player and favorite query are skipped.
     */
    public void showHeaderData(VieoDetailEntity meiBiJson, final ShareEntity shareEntity) {
        vieoDetailEntity = meiBiJson;
        textPlayViews.setText(TextFormatUtils.formatPlays(meiBiJson.views));
        FrescoHelper.loadImage(detailsPlayerView.mPlayerThumb, meiBiJson.icon);
        textVideoDetailsTitls.setText(HalfWidthConverter.toHalfWidth(meiBiJson.title));
        textDetailsAuthorName.setText(meiBiJson.author);
        // With no publish time the text keeps whatever the layout set.
        if (meiBiJson.publishTime != null) {
            textDtailsPublishTime.setText(DateUtils.formatRelativeTime(meiBiJson.publishTime));
        }
        startPlayerVideo(meiBiJson.title, meiBiJson.mp4,
                DurationUtils.formatDuration(Integer.parseInt(meiBiJson.seconds)));
        startLoadIsCollectData();
        // The share click, throttled against repeated taps, is bound only when share data came
        // with the header; otherwise the button gets no handler here.
        if (shareEntity != null) {
            RxViewUtil.throttleClicks(imageShare, new Action1() {
                @Override
                public void call(Object o) {
                    AnalyticsManager.getInstance().trackShareAppAndGame(VideoDetailsActivity.this, "视频详情页分享");
                    ShareUtils.showShareDialog(getSupportFragmentManager(), VideoDetailsActivity.this, shareEntity, ResourceUtil.<String>getString
                            (R.string.video_detail_title), 8888888);
                }
            });
        }
    }

    /**
     * The favorite query needs both the entity and a logged-in user; the id is sent as a string
     * with type "3".
     */
    private void startLoadIsCollectData() {
        if (vieoDetailEntity != null && UserManager.getInstance().isLogin()) {
            presenter.loadDetails(String.valueOf(vieoDetailEntity.id), "3");
        }

    }

    /**
     * Both branches store the flag and swap the icon, so the image always matches mIsFavorited.
     */
    public void changeFavoriteStatus(boolean isFavorite) {
        if (isFavorite) {
            mIsFavorited = isFavorite;
            imageDetailsCollection.setImageResource(R.drawable.icon_collected);
        } else {
            mIsFavorited = isFavorite;
            imageDetailsCollection.setImageResource(R.drawable.icon_video_collect);
        }
    }

    /**
     * A new list replaces the adapter's items, while showMoreData appends the next page.
     */
    public void showNewListData(List<DisplayItem> list) {
        adapter.setItems(list);
    }

    public void showMoreData(List<DisplayItem> list) {
        adapter.addItems(list);
    }

    /**
     * Starts true, so onResume does not resume the player until a tap on a non-mobile network or a
     * confirmed dialog clears it; the handler is created on the main thread with the activity.
     */
    private boolean isMobile = true;
    private Handler handler = new Handler();

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume clears whatever was typed into the comment input.
        mCommentInputLayout.resetInput();
        if (detailsPlayerView != null && !isMobile) {
            detailsPlayerView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (detailsPlayerView != null) {
            detailsPlayerView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        if (detailsPlayerView != null) {
            // The player returns its current progress when destroyed, and it is stored under the
            // video id before super.onDestroy so the next visit can show the skip tip.
            int currentProgress = detailsPlayerView.onDestroy();
            if (vieoDetailEntity != null) {
                VideoPlayRecordPreference.getInstance().setValue(vieoDetailEntity.id, currentProgress);
            }
        }
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        detailsPlayerView.configurationChanged(newConfig);
        // Landscape remembers whether the input was open and hides both bars; portrait reopens the
        // input if it was open and otherwise shows the share row.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && mCommentInputLayout != null) {
            isShowCommentInputLayout = mCommentInputLayout.getVisibility() == View.VISIBLE;
            mCommentInputLayout.setVisibility(View.GONE);
            rlayoutShare.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && mCommentInputLayout != null && isShowCommentInputLayout) {
            mCommentInputLayout.setVisibility(View.VISIBLE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && mCommentInputLayout != null) {
            rlayoutShare.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys go to the player first, and only unhandled keys reach the default handling.
        if (detailsPlayerView.handleVolumeKey(keyCode))
            return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when the player does not consume the back press.
        if (!detailsPlayerView.onBackPressed())
            super.onBackPressed();
    }

    private boolean isShowCommentInputLayout = false;

    /**
     * Runs after each load: it sets the bottom bar for the current orientation, binds the
     * throttled edit tap that opens the input, records the decor height and adds a layout
     * listener.
     */
    public void loadCompleted() {
        super.loadCompleted();
        Configuration conf = getResources().getConfiguration();
        if (mCommentInputLayout != null && conf.orientation == Configuration.ORIENTATION_PORTRAIT) {
            rlayoutShare.setVisibility(View.VISIBLE);
        } else if (mCommentInputLayout != null) {
            mCommentInputLayout.setVisibility(View.GONE);
            rlayoutShare.setVisibility(View.GONE);
        }

        RxViewUtil.throttleClicks(llayoutEdit, new Action1<Object>() {
            @Override
            public void call(Object o) {
                rlayoutShare.setVisibility(View.GONE);
                mCommentInputLayout.setVisibility(View.VISIBLE);
                mCommentInputLayout.requestEditTextFocus();
            }
        });
        screenHeight = this.getWindow().getDecorView().getHeight();
        getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Rect rect = new Rect();
                //获取root在窗体的可视区域
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // Treats the keyboard as closed when both bottoms are nonzero and the decor bottom
                // does not pass the visible frame; for example 1920 - 1920 = 0 reshows the share
                // row in portrait, while a visible bottom of 1100 gives 820 and takes the else
                // branch.
                if (bottom != 0 && oldBottom != 0 && bottom - rect.bottom <= 0) {
                    Logger.info("onLayoutChange", "隐藏");
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        rlayoutShare.setVisibility(View.VISIBLE);
                    }
                } else {
                    Logger.info("onLayoutChange", "弹出");
                }
            }
        });
    }

    /**
     * GuideHelper decides, under the key "guide_video_share", whether the circle spotlight over
     * the share button should still be shown.
     */
    private void showShareGuide() {
        if (GuideHelper.shouldShowGuide("guide_video_share")) {
            List<Guide.GuideItem> list = new ArrayList<>();
            list.add(GuideHelper.createGuideItem(this, new GuideEntity(imageShare,
                    R.drawable.video_share_guide,
                    Guide.State.CIRCLE,
                    29, -93, 0, 0, 0, 0)));
            GuideHelper.showGuides(list, "guide_video_share", this);
        }
    }

    /**
     * Only the favorite icon registers this listener; with a login and a loaded entity it toggles
     * the favorite, and in every other case, including a logged-in user before the header has
     * loaded, it starts login.
     */
    @Override
    public void onClick(View v) {
        if (UserManager.getInstance().isLogin() && vieoDetailEntity != null) {
            AnalyticsManager.getInstance().trackClickFavoriteButton(this, ResourceUtil.<String>getString(R.string.main_tab_video));
            String actionType = mIsFavorited ? "2" : "1";
            presenter.loadDetailsWithSource(String.valueOf(vieoDetailEntity.id), "3", actionType);
        } else {
            // not login
            UserManager.getInstance().login(this);
        }
    }

    private boolean isReply = false;

    /**
     * 评论成功后回调，关闭输入框
     */
    @Override
    public void showCommentSuccess() {
        // Clearing isReply makes the next submission a new comment rather than a reply.
        isReply = false;
        if (mCommentInputLayout != null) {
            mCommentInputLayout.resetInput();
            ToastUtils.show(this, ResourceUtil.<String>getString(R.string.comment_publish_success));
        }
        mCommentInputLayout.setVisibility(View.GONE);
        rlayoutShare.setVisibility(View.VISIBLE);
    }

    @Override
    public void showReplySuccess() {
        // Same flow as showCommentSuccess, with a fixed toast telling the user that the reply is
        // pending review.
        isReply = false;
        if (mCommentInputLayout != null) {
            mCommentInputLayout.resetInput();
            ToastUtils.show(this, "您的回复正在审核中，请耐心等候");
        }
        mCommentInputLayout.setVisibility(View.GONE);
        rlayoutShare.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCommentError(String msg) {
        ToastUtils.show(this, msg);
    }

    /**
     * Both are filled from CommentDraft events; entity starts as an empty CommentItemEntity, so
     * replyComment gets this object when no draft has set one.
     */
    private String replyCommentId;
    private CommentItemEntity entity = new CommentItemEntity();

    /**
     * 评论or回复
     */

    @Override
    public void onCommentInputResult(String content) {
        Log.i("onCommentInputResult", "onCommentInputResult");
        // Marking the page as the active one before the check makes isNeedShowLogin prompt a
        // logged-out user who typed here.
        isCurrentActivity = true;
        if (isNeedShowLogin()) {
            return;
        }
        if (isReply) {
            presenter.replyComment(content, replyCommentId, entity);
        } else {
            presenter.addComment(content);
        }


    }

    @Override
    public void onTabSelected(int index) {
        // Tab 0 scrolls to the top; any other tab scans the items for the header whose title
        // equals the comment label, caches its index and scrolls there.
        if (index == 0) {
            mLinearLayoutManager.scrollToPositionWithOffset(0, 0);
            return;
        }
        List<DisplayItem> itemList = adapter.getDataSource();
        int sizeL = itemList.size();
        for (int i = 0; i < sizeL; i++) {
            DisplayItem item = itemList.get(i);
            if (item instanceof HeaderItemEntity) {
                if (((HeaderItemEntity) item).title.equals(ResourceUtil.<String>getString(R.string
                        .video_detail_comment))) {
                    commentHeaderPosition = i;
                    break;
                }
            }
        }
        // When no comment header is found, the last cached position is used, which is 0 and so the
        // top until one has been seen.
        mLinearLayoutManager.scrollToPositionWithOffset(commentHeaderPosition, 0);
    }

    //record the position of commentHeader
    private int commentHeaderPosition = 0;

    /**
     * Tab taps close the input, and scrolling keeps the selected tab in step with the first
     * visible item.
     */
    private void addRecyclerScrollListener() {
        detailTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommentInputLayout.setVisibility(View.GONE);
                rlayoutShare.setVisibility(View.VISIBLE);
            }
        });
        detailTabLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mCommentInputLayout.setVisibility(View.GONE);
                rlayoutShare.setVisibility(View.VISIBLE);
                return false;
            }
        });
        detailTabLayout.setOnTabSelectedListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = mLinearLayoutManager != null ?
                        mLinearLayoutManager.findFirstVisibleItemPosition() : 0;
                // Positions that belong to the wrapping adapter's header or footer rows have no
                // item in the content adapter, so they are skipped.
                if (mFooterRecyclerAdapter.isHeader(firstVisibleItemPosition) || mFooterRecyclerAdapter.isFooter
                        (firstVisibleItemPosition)) {
                    return;
                }
                DisplayItem item = adapter.getItem(firstVisibleItemPosition);
                if (item instanceof HeaderItemEntity) {
                    if (((HeaderItemEntity) item).title.equals(ResourceUtil.<String>getString(R.string
                            .video_detail_comment))) {
                        commentHeaderPosition = firstVisibleItemPosition;
                    }
                }
                // Tab 0 is chosen at the top, while no comment header is known, or above it; for
                // example, with the header at 5, first item 3 selects tab 0 and 7 selects tab 1.
                if (firstVisibleItemPosition == 0 || commentHeaderPosition == 0 || firstVisibleItemPosition <
                        commentHeaderPosition) {
                    detailTabLayout.setSelectTab(0);
                } else {
                    detailTabLayout.setSelectTab(1);
                }
            }
        });
    }

    //是否支持沉浸式
    protected boolean isNeedImmersionStyle() {
        // Returning false keeps this page out of the immersive style.
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN, when the focused view is the publish button the event is not dispatched
        // to any view; otherwise isShouldHideInput decides whether to hide the soft keyboard for
        // the focused view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v == mCommentInputLayout.getPublishButton()) {
                return false;
            }
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
