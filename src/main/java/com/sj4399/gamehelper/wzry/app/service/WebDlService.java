/*
 * IntentService that starts or pauses a download given by URL and reports it in a notification.
 * startService packs the URL and a status code into the intent. onHandleIntent derives the path
 * and id from the URL; DOWNLOAD_START starts the manager's download and swaps this instance's
 * listener into LISTENERS, and any other status pauses by id. The listener updates the
 * notification on start, progress, wait and stop. On finish it detaches, posts VisibleFlag(true),
 * clears the notification and installs the APK.
 */
package com.sj4399.gamehelper.wzry.app.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.main.MainActivity;
import com.sj4399.gamehelper.wzry.core.download.DownloadListener2;
import com.sj4399.gamehelper.wzry.core.download.DownloadManager2;
import com.sj4399.gamehelper.wzry.core.download.util.DownloadPathUtils;
import com.sj4399.gamehelper.wzry.event.VisibleFlag;
import com.sj4399.gamehelper.wzry.utils.AppUtils;
import com.sj4399.gamehelper.wzry.utils.NotificationHelper;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WebDlService extends IntentService {

    public static final int DOWNLOAD_START = 8000000;

    public static final int DOWNLOAD_PAUSE = 8000001;

    public static final int DOWNLOAD_FINISH = 8000002;

    private String mDownloadUrl;

    private String mDownloadPath;

    /**
     * Used as the download id for the manager and the map, and as the notification id, so updates
     * for one download replace each other.
     */
    private int mDownloadId;

    private int status;

    // The listener of the instance that last started each download: each start runs a new
    // instance, and only its listener stays, so a download notifies as one and installs once.
    private static final Map<Integer, DownloadListener2> LISTENERS = new ConcurrentHashMap<>();

    public WebDlService() {
        super("WebDownloadService");
    }


    /**
     * Each service instance has its own listener, tied to that instance's mDownloadId;
     * isCurrentDownload drops callbacks for any other id.
     */
    private DownloadListener2 fileDownloadListener = new DownloadListener2() {
        private boolean isCurrentDownload(int downloadId) {
            return mDownloadId == downloadId;
        }

        @Override
        public void onStart(int downloadId, long totalBytes, long downloadedBytes, int percent) {
            super.onStart(downloadId, totalBytes, downloadedBytes, percent);
            if (!isCurrentDownload(downloadId)) {
                return;
            }
            postNotification(ResourceUtil.getFormattedString(R.string.notification_update_content, "0%"));
        }

        @Override
        public void onProgress(int downloadId, long totalBytes, long downloadedBytes, long speed, int percent) {
            super.onProgress(downloadId, totalBytes, downloadedBytes, speed, percent);
            if (!isCurrentDownload(downloadId)) {
                return;
            }
            postNotification(ResourceUtil.getFormattedString(R.string.notification_update_content, percent + "%"));
        }

        @Override
        public void onWait(int downloadId) {
            super.onWait(downloadId);
            if (!isCurrentDownload(downloadId)) {
                return;
            }
            postNotification(ResourceUtil.getString(R.string.download_wait));
        }

        @Override
        public void onStop(int downloadId, long totalBytes, long downloadedBytes, int percent) {
            super.onStop(downloadId, totalBytes, downloadedBytes, percent);
            if (!isCurrentDownload(downloadId)) {
                return;
            }
            postNotification("下载已暂停");
        }

        @Override
        public void onFinish(int downloadId, String storePath) {
            super.onFinish(downloadId, storePath);
            if (!isCurrentDownload(downloadId)) {
                return;
            }
            // The map entry is removed only while it still holds this listener, so a newer
            // registration for the same id is left in place.
            if (LISTENERS.get(downloadId) == this) {
                LISTENERS.remove(downloadId);
            }
            // Detached so this listener gets no further callbacks for the finished id.
            DownloadManager2.getInstance().removeListener(downloadId, this);
            RxEventBus.getInstance().post(new VisibleFlag(true));
            NotificationHelper.cancelNotification(WebDlService.this, mDownloadId);
            AppUtils.installApk(new File(storePath));

        }
    };

    public static void startService(Context context, int status, String url) {
        Intent intent = new Intent(context, WebDlService.class);
        intent.putExtra("download_url", url);
        // The key "staus" must match the one read in onHandleIntent.
        intent.putExtra("staus", status);
        context.startService(intent);
    }


    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            // The default 8000000 equals DOWNLOAD_START, so an intent without a status starts the
            // download.
            status = intent.getIntExtra("staus", 8000000);
            mDownloadUrl = intent.getStringExtra("download_url");
            mDownloadPath = DownloadPathUtils.getDownloadPath(0, mDownloadUrl);
            // The id comes from both the URL and its path, and keys the manager calls, the
            // listener map and the notification.
            mDownloadId = DownloadPathUtils.generateId(mDownloadUrl, mDownloadPath);

            if (status == DOWNLOAD_START) {
                DownloadManager2.getInstance().start(mDownloadUrl, mDownloadPath);
                // LISTENERS.put returns the listener stored earlier for this id, or null, and that
                // earlier listener is removed from the manager before this one is added. Example:
                // starting the same URL twice detaches the first start's listener.
                DownloadManager2.getInstance().removeListener(mDownloadId, LISTENERS.put(mDownloadId, fileDownloadListener));
                DownloadManager2.getInstance().addListener(mDownloadId, fileDownloadListener);
            } else {
                // Any status other than DOWNLOAD_START, including DOWNLOAD_PAUSE and
                // DOWNLOAD_FINISH, pauses the download.
                DownloadManager2.getInstance().pause(mDownloadId);
            }
        }
    }

    protected void postNotification(String text) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        NotificationHelper.showNotification(this, mDownloadId, intent, R.mipmap.ic_launcher,
                ResourceUtil.getString(R.string.notification_webdownload_title), text);

    }
}
