/*
 * Plays one video full screen in an IjkPlayerView, with a thumbnail and a title, from the URL in
 * the extras. After setup, playerNetworkType decides whether to start: on mobile data a
 * confirmation dialog starts playback only through its listener, while Wi-Fi or any other
 * connection starts it at once, and with no network nothing starts. Each start is also recorded
 * through AnalyticsManager. Resume, pause, configuration changes and the back key are passed on to
 * the player, which may consume back itself.
 */
package com.sj4399.gamehelper.wzry.app.ui.home.game.video;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.android.sword.uiframework.base.BaseAppCompatActivity;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.favorite.ConfirmDialogFragment;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.terrariapeaid.library.videoplayer.media.IjkPlayerView;

public class PlayerVideoActivity extends BaseAppCompatActivity {
    @BindView(R.id.player_video_view)
    IjkPlayerView playerVideoView;
    private String picUrl;
    private String title;
    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        playerVideoView.init();
        // Only spaces are percent-encoded, so "a b.mp4" becomes "a%20b.mp4"; url must be set from
        // the extras, or this call throws.
        if (url.contains(" ")) {
            url = url.replace(" ", "%20");
        }

        // Loads picUrl into the player's thumbnail view.
        FrescoHelper.loadImage(playerVideoView.mPlayerThumb, picUrl);
        playerVideoView
                .setTitle(title)
                .enableOrientation()
                .setVideoPath(url)
                .setMediaQuality(2);
        playerNetworkType();
    }

    private void playerNetworkType() {
        // Mobile data is checked first so that a metered connection always asks; the last branch
        // covers any other connected network.
        if (NetworkUtils.isMobile(this)) {
            final ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance(
                    ResourceUtil.getString(R.string.using_data_traffic),
                    ResourceUtil.getString(R.string.cancel_watch),
                    ResourceUtil.getString(R.string.continue_watch));
            dialogFragment.show(getSupportFragmentManager(), "");
            dialogFragment.setOnUpdateListener(new ConfirmDialogFragment.OnUpdateListener() {
                @Override
                public void onUpdate(Dialog dialog) {
                    // Runs only when the dialog reports onUpdate, which is the only path that
                    // starts playback on mobile data.
                    playerVideoView._togglePlayStatus();
                    //继续观看
                    AnalyticsManager.getInstance().trackGameManagePlayVideo(PlayerVideoActivity.this);
                }
            });
        } else if (NetworkUtils.isWifi(this)) {
            //正常播放视频
            AnalyticsManager.getInstance().trackGameManagePlayVideo(this);
            playerVideoView._togglePlayStatus();
        } else if (NetworkUtils.isNetworkConnected(this)) {
            //正常播放视频
            AnalyticsManager.getInstance().trackGameManagePlayVideo(this);
            playerVideoView._togglePlayStatus();
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            picUrl = extras.getString("videoPicUrl");
            title = extras.getString("title");
            url = extras.getString("url");
        }
    }

    @Override
    protected boolean isBindRxBus() {
        return false;
    }

    @Override
    protected void onRxEventSubscriber() {

    }

    @Override
    protected boolean isNeedImmersionStyle() {
        return false;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_player_video;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // playerVideoView becomes null once unbind has cleared the binding.
        if (null != playerVideoView) {
            playerVideoView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != playerVideoView) {
            playerVideoView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The manifest keeps this screen on a turn; the player fills it in landscape.
        super.onConfigurationChanged(newConfig);
        playerVideoView.configurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // The player handles back first; the Activity closes only when the player returns false.
        if (!playerVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
