/*
 * Started service that downloads and installs the cached app update. On each start it reads the
 * UpdateEntity from UpdateCacheHelper and derives the download id and target path from its resurl.
 * If that file is already finished, it stops and installs at once; otherwise it begins a
 * Wi-Fi-only download with progress shown in a notification. When the matching download finishes,
 * the listener detaches itself, stops the service, posts VisibleFlag(true), clears the
 * notification and installs the APK. With no cached update nothing happens.
 */
package com.sj4399.gamehelper.wzry.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.WzryApplication;
import com.sj4399.gamehelper.wzry.app.ui.main.MainActivity;
import com.sj4399.gamehelper.wzry.core.update.UpdateCacheHelper;
import com.sj4399.gamehelper.wzry.core.download.DownloadListener2;
import com.sj4399.gamehelper.wzry.core.download.DownloadManager2;
import com.sj4399.gamehelper.wzry.core.download.util.DownloadPathUtils;
import com.sj4399.gamehelper.wzry.data.model.UpdateEntity;
import com.sj4399.gamehelper.wzry.event.VisibleFlag;
import com.sj4399.gamehelper.wzry.utils.AppUtils;
import com.sj4399.gamehelper.wzry.utils.NotificationHelper;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.io.File;

public class AppUpdateService extends Service {

    private static final String TAG = "AppUpdateService";

    /**
     * Id of the current update download; it filters listener callbacks and also serves as the
     * notification id.
     */
    private int mDownloadId;
    private String mDownloadPath;
    private UpdateEntity currentUpdateEntity;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int res = super.onStartCommand(intent, flags, startId);
        currentUpdateEntity = UpdateCacheHelper.getUpdate();
        if (currentUpdateEntity != null) {
            mDownloadId = DownloadManager2.getInstance().getDownloadId(currentUpdateEntity.resurl);
            DownloadManager2.getInstance();
            mDownloadPath = DownloadPathUtils.getDownloadPath(0, currentUpdateEntity.resurl);
            // Finished means status -3 and the file still on disk, so a finished status whose file
            // was deleted starts a fresh download.
            if (!isDownloadFinish()) {
                startDownload(currentUpdateEntity.resurl);
            } else {
                stopSelf();
                AppUtils.installApk(new File(mDownloadPath));
            }
        }

        return res;
    }

    public boolean isDownloadFinish() {
        // -3 为下载完成状态
        return currentUpdateEntity != null
                && DownloadManager2.getInstance().getStatus(currentUpdateEntity.resurl) == -3
                && new File(mDownloadPath).exists();
    }

    protected void responseIntent() {

    }

    protected void startDownload(String dlUrl) {
        // An empty URL returns before the network checks and without calling stopSelf.
        if (StringUtils.isEmpty(dlUrl)) {
            return;
        }
        if (NetworkUtils.isNetworkUnavailable(WzryApplication.getContext())) {
            stopSelf();
            return;
        }
        // Only Wi-Fi starts the download; on mobile data the else branch stops the service without
        // downloading.
        if (NetworkUtils.isWifi(WzryApplication.getContext())) {

            // Posted before the download is requested so 0% shows at once; later posts reuse
            // mDownloadId and replace this one.
            postNotification("正在下载中...0%");
            DownloadManager2.getInstance().download(dlUrl, new DownloadListener2() {
                @Override
                public void onStart(int downloadId, long totalBytes, long downloadedBytes, int percent) {
                    super.onStart(downloadId, totalBytes, downloadedBytes, percent);
                }

                @Override
                public void onProgress(int downloadId, long totalBytes, long downloadedBytes, long speed, int percent) {
                    super.onProgress(downloadId, totalBytes, downloadedBytes, speed, percent);
                    // Callbacks for other downloads in the shared manager are ignored.
                    if (downloadId == mDownloadId) {
                        //更新进度 notification
                        postNotification(ResourceUtil.getFormattedString(R.string.notification_update_content, percent + "%"));
                    }
                }

                @Override
                public void onWait(int downloadId) {
                    super.onWait(downloadId);
                }

                @Override
                public void onStop(int downloadId, long totalBytes, long downloadedBytes, int percent) {
                    super.onStop(downloadId, totalBytes, downloadedBytes, percent);
                }

                @Override
                public void onFinish(int downloadId, String storePath) {
                    super.onFinish(downloadId, storePath);
                    if (downloadId == mDownloadId) {
                        // Detached from the manager so this listener gets no further callbacks for
                        // the finished id.
                        DownloadManager2.getInstance().removeListener(downloadId, this);
                        AppUpdateService.this.stopSelf();
                        RxEventBus.getInstance().post(new VisibleFlag(true));
                        NotificationHelper.cancelNotification(AppUpdateService.this, mDownloadId);
                        AppUtils.installApk(new File(storePath));
                    }
                }
            });
        } else {
            stopSelf();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    protected void postNotification(String text) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Because mDownloadId is the notification id, each post replaces the previous progress
        // text instead of adding another notification.
        NotificationHelper.showNotification(this, mDownloadId, intent, R.mipmap.ic_launcher,
                ResourceUtil.getString(R.string.notification_update_title), text);

    }

}
