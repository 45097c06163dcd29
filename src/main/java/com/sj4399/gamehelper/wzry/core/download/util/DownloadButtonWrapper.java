/*
 * Keeps a ProgressButton in step with one URL's download in DownloadManager2 and with whether the
 * game is installed. bindDownloadUrl derives the save path and id from the URL, registers the
 * per-instance listener and calls refresh, which shows the first state that matches. After that,
 * the manager's callbacks move the button through waiting, progress, paused and finished. A click
 * goes through onButtonClick, which checks the same states in its own order. start registers the
 * shared installer and then begins the download, and it also runs when the update dialog posts its
 * event. detachListener removes the listener and ends the event subscription.
 */
package com.sj4399.gamehelper.wzry.core.download.util;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.ProgressButton;
import com.sj4399.gamehelper.wzry.app.widget.dialog.update.KingGloryUpdateDialogFragment;
import com.sj4399.gamehelper.wzry.core.download.DownloadListener2;
import com.sj4399.gamehelper.wzry.core.download.DownloadManager2;
import com.sj4399.gamehelper.wzry.data.model.GameInfoEntity;
import com.sj4399.gamehelper.wzry.event.KingGloryUpdateEvent;
import com.sj4399.gamehelper.wzry.utils.AppUtils;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.io.File;

import rx.Subscription;

/**
 * Drives a game's download button: shows whether the game is installed, outdated, downloading,
 * paused or downloaded, and on a click opens, offers the update, pauses, installs or downloads.
 */
public class DownloadButtonWrapper implements IDownloadStatusHolder {
    /**
     * Package launched when the game is installed and needs no update.
     */
    private static final String GAME_PACKAGE = "com.tencent.tmgp.sgame";

    private final ProgressButton button;
    private final GameInfoEntity gameInfo;
    private final FragmentManager fragmentManager;
    private final String tag;
    /**
     * url, path and downloadId are always set together in bindDownloadUrl; while url is null,
     * every action below returns early.
     */
    private String url;
    private String path;
    private int downloadId;
    private Subscription updateSubscription;

    /**
     * Per-instance listener that turns manager callbacks into the IDownloadStatusHolder updates
     * below.
     */
    private final DownloadListener2 listener = new DownloadListener2() {
        @Override
        public void onStart(int id, long soFarBytes, long totalBytes, int percent) {
            // onStart and onProgress both show only the percent; the byte counts and speed are not
            // used.
            updateDownloading(percent);
        }

        @Override
        public void onWait(int id) {
            updateWaiting();
        }

        @Override
        public void onProgress(int id, long soFarBytes, long totalBytes, long speed, int percent) {
            updateDownloading(percent);
        }

        @Override
        public void onStop(int id, long soFarBytes, long totalBytes, int percent) {
            updatePause();
        }

        @Override
        public void onFinish(int id, String savePath) {
            updateDownloaded();
        }
    };

    /**
     * Installs a finished download. It is one listener for all buttons, added once per download,
     * so a download bound to several buttons opens one install screen.
     */
    private static final DownloadListener2 INSTALLER = new DownloadListener2() {
        @Override
        public void onFinish(int id, String savePath) {
            AppUtils.installApk(new File(savePath));
        }
    };

    /**
     * The click handler and the event subscription exist from construction, but both do nothing
     * until a URL is bound.
     */
    public DownloadButtonWrapper(ProgressButton button, GameInfoEntity gameInfo, FragmentManager fragmentManager, String tag) {
        this.button = button;
        this.gameInfo = gameInfo;
        this.fragmentManager = fragmentManager;
        this.tag = tag;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick();
            }
        });
        // The update dialog only posts its event; the download starts here.
        updateSubscription = RxEventBus.getInstance().observe(KingGloryUpdateEvent.class)
                .subscribe(new RxEventSubscriber<KingGloryUpdateEvent>() {
                    @Override
                    public void onSuccessEvent(KingGloryUpdateEvent event) {
                        // Runs in every wrapper still subscribed, whichever button opened the
                        // dialog.
                        start();
                    }
                });
    }

    /**
     * Binds the button to url's download and shows its current state.
     */
    public void bindDownloadUrl(String url) {
        // A null URL leaves any earlier binding in place.
        if (url == null) {
            return;
        }
        // Unhooks from the previous download first, so its callbacks stop reaching this button
        // once it shows another URL.
        if (this.url != null) {
            DownloadManager2.getInstance().removeListener(downloadId, listener);
        }
        this.url = url;
        // Type 0 puts the file in the app sub-folder; the id hashes url and path, so one URL maps
        // to the same id on each bind.
        this.path = DownloadPathUtils.getDownloadPath(0, url);
        this.downloadId = DownloadPathUtils.generateId(url, path);
        DownloadManager2.getInstance().addListener(downloadId, listener);
        refresh();
    }

    public String getUrl() {
        return url;
    }

    /**
     * Order matters: an installed game wins over any download state, so a finished APK still shows
     * Open or Update once the game is installed.
     */
    public void refresh() {
        if (url == null) {
            return;
        }
        DownloadManager2 manager = DownloadManager2.getInstance();
        if (AppUtils.isGameInstalled()) {
            updateInstallState();
        } else if (manager.isFinished(downloadId, path)) {
            updateDownloaded();
        } else if (manager.isDownloading(downloadId, path)) {
            // Sets only the state; the next onProgress callback supplies the percent.
            button.setState(ProgressButton.DOWNLOADING);
        } else if (manager.isWaiting(downloadId)) {
            updateWaiting();
        } else if (manager.isPaused(downloadId, path)) {
            updatePause();
        } else {
            updateNotStart();
        }
    }

    /**
     * After the game was installed or removed.
     */
    public void updateInstallState() {
        // refresh calls back here only when the game is installed, so the pair stops after one hop
        // while the install state holds.
        if (AppUtils.isGameInstalled()) {
            button.setState(ProgressButton.NORMAL);
            button.setCurrentText(ResourceUtil.getString(AppUtils.isGameNeedUpdate(gameInfo.versionCode)
                    ? R.string.download_update : R.string.download_open));
        } else {
            refresh();
        }
    }

    /**
     * Only this instance's listener is removed; INSTALLER stays registered with the manager.
     */
    public void detachListener() {
        DownloadManager2.getInstance().removeListener(downloadId, listener);
        if (updateSubscription != null) {
            updateSubscription.unsubscribe();
        }
    }

    /**
     * Checks run in this order. For example, an outdated installed game with a finished download
     * installs the APK, and an outdated installed game with nothing downloading opens the update
     * dialog.
     */
    private void onButtonClick() {
        if (url == null) {
            return;
        }
        // Tracked once per click, whichever action follows.
        AnalyticsManager.getInstance().trackGamemanageDownloadButton(button.getContext(), tag);
        DownloadManager2 manager = DownloadManager2.getInstance();
        if (AppUtils.isGameInstalled() && !AppUtils.isGameNeedUpdate(gameInfo.versionCode)) {
            com.sj4399.android.sword.tools.AppUtils.launchApp(button.getContext(), GAME_PACKAGE);
        } else if (manager.isFinished(downloadId, path)) {
            AppUtils.installApk(new File(path));
        } else if (manager.isDownloading(downloadId, path) || manager.isWaiting(downloadId)) {
            manager.pause(downloadId);
        } else if (AppUtils.isGameInstalled()) {
            KingGloryUpdateDialogFragment.newInstance(gameInfo.icon).show(fragmentManager, "update");
        } else {
            // Reached when the game is not installed and nothing is finished, downloading or
            // waiting, including a paused download.
            start();
        }
    }

    private void start() {
        if (url == null) {
            return;
        }
        // With no network, it warns and returns without starting.
        if (NetworkUtils.isNetworkUnavailable(button.getContext())) {
            ToastUtils.show(button.getContext(), R.string.msg_error_network);
            return;
        }
        // On mobile data it only warns; the download still starts.
        if (NetworkUtils.isMobile(button.getContext())) {
            ToastUtils.show(button.getContext(), R.string.msg_is_mobile_traffic_download);
        }
        // Registered before start so that the finish callback runs the installer.
        DownloadManager2.getInstance().addListener(downloadId, INSTALLER);
        DownloadManager2.getInstance().start(url, path);
    }

    @Override
    public void updateNotStart() {
        // Only this state sets the button mode explicitly; the other updates change the text only.
        button.setState(ProgressButton.NORMAL);
        button.setCurrentText(ResourceUtil.getString(R.string.download_normal));
    }

    @Override
    public void updateWaiting() {
        button.setWaitingText(ResourceUtil.getString(R.string.download_wait));
    }

    @Override
    public void updateDownloading(int progress) {
        button.setProgressText(progress);
    }

    @Override
    public void updatePause() {
        button.setPauseText(ResourceUtil.getString(R.string.download_pause));
    }

    @Override
    public void updateDownloaded() {
        button.setFinishText(ResourceUtil.getString(R.string.download_finish_install));
    }
}
