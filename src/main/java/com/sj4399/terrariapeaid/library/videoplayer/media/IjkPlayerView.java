/*
 * Builds the whole player in code in the constructor, stacking the video, a cover, a title bar, a
 * bottom control bar, a resume tip and a centred play button in one FrameLayout. The host calls
 * init once after creating the view, then the setters, and forwards pause, resume, destroy,
 * configuration changes, volume keys and back presses. _togglePlayStatus is the only place that
 * starts or pauses the VideoView; it loads the address on the first start and applies the saved
 * position. A main-thread Handler refreshes progress every half second while playing and hides the
 * resume tip later, and onDestroy clears both.
 */
package com.sj4399.terrariapeaid.library.videoplayer.media;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.terrariapeaid.library.videoplayer.utils.TimeFormatUtils;

/**
 * 视频播放控件：封面、居中的播放按钮、标题栏和进度条，用 Android 自带的 VideoView 播放一个地址。
 * 横屏时铺满全屏，返回键先退出全屏；onDestroy 返回当前进度，下次经 setSkipTip 从该处接着播放。
 */
public class IjkPlayerView extends FrameLayout {
    /**
     * Milliseconds between progress refreshes while the video plays.
     */
    private static final int PROGRESS_INTERVAL = 500;
    /**
     * Milliseconds the resume tip stays before mHideSkipTip hides it.
     */
    private static final int TIP_DURATION = 3000;

    /** 播放按钮的外框，引导层显示时由页面隐藏 */
    public FrameLayout mImagePlayerButton;
    /** 居中的播放按钮，页面给它设置点击后开始播放 */
    public ImageView mIvPlayCircle;
    /** 视频封面，开始播放后隐藏 */
    public SimpleDraweeView mPlayerThumb;

    private VideoView mVideoView;
    private TextView mTitle;
    private View mBottomBar;
    private ImageView mPlayPause;
    private TextView mCurrentTime;
    private TextView mTotalTime;
    private SeekBar mSeekBar;
    private TextView mQuality;
    private ImageView mFullscreen;
    private TextView mSkipTip;

    /**
     * Bound to the main looper so posted runnables touch views on the UI thread; onDestroy removes
     * everything queued on it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Activity mAttachActivity;
    private String mVideoPath;
    /**
     * False until the VideoView has been given mVideoPath; setVideoPath resets it so a new address
     * loads on the next start.
     */
    private boolean mPathSet;
    private int mSkipPosition;
    private boolean mEnableOrientation;
    /**
     * True while in landscape full screen and changed only in configurationChanged; the fullscreen
     * button picks the orientation to request from it.
     */
    private boolean mFullscreenMode;
    /**
     * Set by onPause so that onResume restarts only a video that was playing.
     */
    private boolean mPlayingBeforePause;
    /**
     * Set on completion and cleared on each start, so onDestroy returns 0 and a finished video
     * starts from the beginning next time.
     */
    private boolean mCompleted;
    /**
     * Layout size saved on entering landscape and put back on leaving it; it may hold MATCH_PARENT
     * or WRAP_CONTENT as well as pixels.
     */
    private int mPortraitWidth;
    private int mPortraitHeight;

    private final Runnable mProgressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            // Reschedules itself only while playing, so the loop ends on pause or completion until
            // _togglePlayStatus or onPrepared posts it again.
            if (mVideoView.isPlaying()) {
                mHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    private final Runnable mHideSkipTip = new Runnable() {
        @Override
        public void run() {
            mSkipTip.setVisibility(GONE);
        }
    };

    public IjkPlayerView(Context context) {
        this(context, null);
    }

    public IjkPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mVideoView = new VideoView(context);
        // Children draw in the order they are added, so the video lies beneath the cover, the
        // bars, the tip and the play button.
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mPlayerThumb = new SimpleDraweeView(context);
        addView(mPlayerThumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setPadding(24, 16, 24, 16);
        mTitle.setBackgroundColor(0x66000000);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setBackgroundColor(0x66000000);
        mPlayPause = new ImageView(context);
        mPlayPause.setImageResource(android.R.drawable.ic_media_play);
        bottom.addView(mPlayPause);
        mCurrentTime = timeText(context);
        bottom.addView(mCurrentTime);
        mSeekBar = new SeekBar(context);
        // Width 0 with weight 1 gives the seek bar all the room the texts and icons leave.
        bottom.addView(mSeekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mTotalTime = timeText(context);
        bottom.addView(mTotalTime);
        mQuality = timeText(context);
        bottom.addView(mQuality);
        mFullscreen = new ImageView(context);
        mFullscreen.setImageResource(android.R.drawable.ic_menu_zoom);
        // Stays hidden until enableOrientation, which also lets configurationChanged act on
        // rotations.
        mFullscreen.setVisibility(GONE);
        bottom.addView(mFullscreen);
        mBottomBar = bottom;
        addView(mBottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mSkipTip = timeText(context);
        mSkipTip.setBackgroundColor(0x99000000);
        mSkipTip.setVisibility(GONE);
        LayoutParams tipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START);
        tipParams.bottomMargin = 120;
        addView(mSkipTip, tipParams);

        mImagePlayerButton = new FrameLayout(context);
        mIvPlayCircle = new ImageView(context);
        mIvPlayCircle.setImageResource(android.R.drawable.ic_media_play);
        mImagePlayerButton.addView(mIvPlayCircle, new LayoutParams(160, 160));
        addView(mImagePlayerButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // At first the bottom bar and title are hidden, so only the cover and the play button
        // show.
        showControls(false);
    }

    private static TextView timeText(Context context) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setPadding(12, 8, 12, 8);
        return text;
    }

    /**
     * 绑定所在的 Activity 并接上各个控件的事件，布局加载后先调用它
     */
    public IjkPlayerView init() {
        // Fails with ClassCastException if the view's context is not an Activity itself, e.g. a
        // ContextThemeWrapper. It must run before full screen is used, since the fullscreen
        // button, configurationChanged and onBackPressed use mAttachActivity.
        mAttachActivity = (Activity) getContext();
        mPlayPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                _togglePlayStatus();
            }
        });
        mFullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only requests the opposite orientation; the layout changes when the host passes
                // the resulting configuration change to configurationChanged.
                mAttachActivity.setRequestedOrientation(mFullscreenMode ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });
        mVideoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the video toggles the controls according to the bottom bar's current
                // visibility.
                showControls(mBottomBar.getVisibility() != VISIBLE);
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek, because setProgress in updateProgress also fires this
                // callback with fromUser false and would otherwise seek on every tick.
                if (fromUser) {
                    mVideoView.seekTo(progress);
                    mCurrentTime.setText(TimeFormatUtils.formatMillis(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The seek bar's range is the duration in milliseconds, so progress values are
                // positions in milliseconds.
                mSeekBar.setMax(mVideoView.getDuration());
                mTotalTime.setText(TimeFormatUtils.formatMillis(mVideoView.getDuration()));
                // Removing first keeps a single updater loop when start has already posted one.
                mHandler.removeCallbacks(mProgressUpdater);
                mHandler.post(mProgressUpdater);
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mCompleted = true;
                mPlayPause.setImageResource(android.R.drawable.ic_media_play);
                // Shows the centre play button again, while the cover stays hidden.
                mImagePlayerButton.setVisibility(VISIBLE);
                // A final refresh, since the updater loop stops once isPlaying turns false.
                updateProgress();
            }
        });
        return this;
    }

    public IjkPlayerView setTitle(String title) {
        // The title shows only in full screen and only together with the controls.
        mTitle.setText(title);
        return this;
    }

    /**
     * 上次播放到的位置（毫秒），开始播放时从这里接着播并提示一下；0 为从头播放
     */
    public IjkPlayerView setSkipTip(int position) {
        // Read only when the address is first loaded, so a call after playback began has no effect
        // until setVideoPath resets mPathSet.
        mSkipPosition = position;
        return this;
    }

    /**
     * 允许全屏：显示全屏按钮，点击在横屏全屏和竖屏之间切换
     */
    public IjkPlayerView enableOrientation() {
        mEnableOrientation = true;
        mFullscreen.setVisibility(VISIBLE);
        return this;
    }

    /**
     * 视频地址，到开始播放时才去加载
     */
    public IjkPlayerView setVideoPath(String url) {
        mVideoPath = url;
        mPathSet = false;
        return this;
    }

    /**
     * 清晰度，在进度条旁显示；只有一个地址，播放的就是它
     */
    public IjkPlayerView setMediaQuality(int quality) {
        String[] names = getResources().getStringArray(R.array.stubs_player_quality);
        // The index is clamped: with three names, quality 5 shows names[2] and -1 shows names[0].
        mQuality.setText(names[Math.max(0, Math.min(quality, names.length - 1))]);
        return this;
    }

    /**
     * 播放中则暂停，否则开始（或继续）播放
     */
    public void _togglePlayStatus() {
        // Pausing keeps the address and position, and the progress loop ends on its next tick
        // because isPlaying is false.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            mPlayPause.setImageResource(android.R.drawable.ic_media_play);
            return;
        }
        // Without an address a tap does nothing.
        if (mVideoPath == null) {
            return;
        }
        if (!mPathSet) {
            mVideoView.setVideoPath(mVideoPath);
            mPathSet = true;
            if (mSkipPosition > 0) {
                // The seek comes right after setVideoPath, before preparation ends; VideoView
                // holds the position and applies it once prepared.
                mVideoView.seekTo(mSkipPosition);
                mSkipTip.setText(getResources().getString(R.string.stubs_player_skip_tip, TimeFormatUtils.formatMillis(mSkipPosition)));
                mSkipTip.setVisibility(VISIBLE);
                mHandler.postDelayed(mHideSkipTip, TIP_DURATION);
            }
        }
        // A replay after completion counts as unfinished again for onDestroy.
        mCompleted = false;
        mPlayerThumb.setVisibility(GONE);
        mImagePlayerButton.setVisibility(GONE);
        mPlayPause.setImageResource(android.R.drawable.ic_media_pause);
        showControls(true);
        mVideoView.start();
        // Removing before posting means repeated taps never run two loops.
        mHandler.removeCallbacks(mProgressUpdater);
        mHandler.post(mProgressUpdater);
    }

    private void showControls(boolean show) {
        mBottomBar.setVisibility(show ? VISIBLE : GONE);
        // The title needs both the visible bottom bar and full screen.
        mTitle.setVisibility(show && mFullscreenMode ? VISIBLE : GONE);
    }

    private void updateProgress() {
        // Positions are in milliseconds, matching the seek bar maximum set when the video is
        // prepared.
        int position = mVideoView.getCurrentPosition();
        mSeekBar.setProgress(position);
        mCurrentTime.setText(TimeFormatUtils.formatMillis(position));
    }

    public void onResume() {
        if (mPlayingBeforePause) {
            // Cleared before toggling so that a later onResume, without a playing onPause before
            // it, does nothing.
            mPlayingBeforePause = false;
            _togglePlayStatus();
        }
    }

    public void onPause() {
        // Remembered before pausing, since _togglePlayStatus changes isPlaying; a video that is
        // not playing is left alone, because a toggle would start it.
        mPlayingBeforePause = mVideoView.isPlaying();
        if (mPlayingBeforePause) {
            _togglePlayStatus();
        }
    }

    /**
     * 停止播放并释放播放器，返回当前进度（毫秒）供下次接着播放；已播完则为 0
     */
    public int onDestroy() {
        // Read before stopPlayback releases the player.
        int position = mCompleted ? 0 : mVideoView.getCurrentPosition();
        // A null token removes every pending progress tick and the tip hide, so no runnable
        // touches the view after release.
        mHandler.removeCallbacksAndMessages(null);
        mVideoView.stopPlayback();
        return position;
    }

    /**
     * 横屏时铺满屏幕并隐藏状态栏，竖屏时恢复原来的大小
     */
    public void configurationChanged(Configuration newConfig) {
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Ignores a repeated notice of the same orientation and every rotation while full screen
        // is not enabled, so the portrait size is saved only on a real switch into landscape.
        if (landscape == mFullscreenMode || !mEnableOrientation) {
            return;
        }
        mFullscreenMode = landscape;
        // getLayoutParams is null until the view has been added to a parent.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (landscape) {
            mPortraitWidth = params.width;
            mPortraitHeight = params.height;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Hides the status and navigation bars; SYSTEM_UI_FLAG_VISIBLE shows them again on the
            // way back.
            mAttachActivity.getWindow().getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            params.width = mPortraitWidth;
            params.height = mPortraitHeight;
            mAttachActivity.getWindow().getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_VISIBLE);
        }
        setLayoutParams(params);
        // Reapplies the current bar visibility so the title shows or hides for the new mode.
        showControls(mBottomBar.getVisibility() == VISIBLE);
    }

    /**
     * 音量键调节媒体音量并显示系统音量条，返回是否处理了该按键
     */
    public boolean handleVolumeKey(int keyCode) {
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
            // Other keys return false so the host's default handling runs.
            return false;
        }
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // Moves the music stream by one step.
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                keyCode == KeyEvent.KEYCODE_VOLUME_UP ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER,
                AudioManager.FLAG_SHOW_UI);
        return true;
    }

    /**
     * 全屏时返回键退回竖屏并返回 true，否则返回 false 交给页面处理
     */
    public boolean onBackPressed() {
        if (mFullscreenMode) {
            // Only requests portrait; the view gets its saved size back when the host passes the
            // configuration change to configurationChanged.
            mAttachActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }
}
