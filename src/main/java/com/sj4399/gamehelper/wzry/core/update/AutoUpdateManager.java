/*
 * Requests version info for the app's channel and caches or clears it through UpdateCacheHelper,
 * then reacts on the subscriber side. Forced updates show the dialog. Optional updates show it
 * when manualCheck is true or the APK is already downloaded, and otherwise start a background
 * download on Wi-Fi. When there is nothing to remind, it posts VisibleFlag(false) on the event
 * bus. updateEntity, downloadTaskId, apkPath and manualCheck live in the singleton and are
 * overwritten by each response, so overlapping checks share them.
 */
package com.sj4399.gamehelper.wzry.core.update;

import android.support.v7.app.AppCompatActivity;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.wzry.app.WzryApplication;
import com.sj4399.gamehelper.wzry.app.ui.udpate.UpdateDialogFragment;
import com.sj4399.gamehelper.wzry.core.download.DownloadListener2;
import com.sj4399.gamehelper.wzry.core.download.DownloadManager2;
import com.sj4399.gamehelper.wzry.core.download.util.DownloadPathUtils;
import com.sj4399.gamehelper.wzry.data.model.UpdateEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.event.VisibleFlag;
import com.sj4399.gamehelper.wzry.utils.AppUtils;

import java.io.File;

import rx.functions.Func1;

public class AutoUpdateManager {

    private UpdateEntity updateEntity;
    private int downloadTaskId;
    private String apkPath;
    /**
     * Read when the response arrives, not when the request starts, so a second check started
     * before the first answers decides both outcomes.
     */
    private boolean manualCheck = false;

    private AutoUpdateManager() {
    }

    public static AutoUpdateManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        public static final AutoUpdateManager INSTANCE = new AutoUpdateManager();
    }

    /**
     * Sets manualCheck to true, which makes an optional update open the dialog instead of
     * downloading silently; the flag is also passed to the dialog.
     */
    public void checkForUpdate(final AppCompatActivity activity) {
        manualCheck = true;
        requestUpdateInfo(activity);
    }

    /**
     * Sets manualCheck to false, so an optional update downloads silently on Wi-Fi unless the APK
     * is already on disk.
     */
    public void checkForUpdateManually(final AppCompatActivity activity) {
        manualCheck = false;
        requestUpdateInfo(activity);
    }

    public void requestUpdateInfo(final AppCompatActivity activity) {
        ServiceLocator.getUpdateService().getVersionUpdateInfo(AppUtils.getChannel())
                .map(new Func1<UpdateEntity, UpdateEntity>() {
                    @Override
                    public UpdateEntity call(UpdateEntity updateEntity) {
                        return processUpdate(updateEntity);
                    }

                    // Runs in map, before the thread-switching transformer, so the disk cache is
                    // written before the subscriber sees the entity.
                    public UpdateEntity processUpdate(UpdateEntity entity) {
                        // A null entity or remind set to false clears the cached entry, so an
                        // outdated update is not kept.
                        if (entity != null && entity.remind) {
                            UpdateCacheHelper.saveUpdate(entity);
                        } else {
                            UpdateCacheHelper.clearUpdate();
                        }
                        return entity;
                    }
                })
                .compose(RxTransformers.<UpdateEntity>getIoMainTransformer())
                .subscribe(new ResponseSubscriber<UpdateEntity>() {
                    @Override
                    public void onSuccess(UpdateEntity model) {
                        handleUpdate(model);
                    }

                    public void handleUpdate(UpdateEntity entity) {
                        // Stored even when null, in which case isApkDownloaded returns false.
                        updateEntity = entity;
                        if (entity != null && entity.remind) {
                            // Fills downloadTaskId before any download starts, so the listener can
                            // recognise the update task.
                            resolveDownloadPath();
                            if (entity.force) {
                                handleForceUpdate(activity);
                            } else {
                                handleOptionalUpdate(activity);
                            }
                        } else {
                            RxEventBus.getInstance().post(new VisibleFlag(false));
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        Logger.debug("AutoUpdateManager", "error=" + message + "code" + code);
                    }
                });
    }

    private void handleForceUpdate(AppCompatActivity activity) {
        showUpdateDialog(activity);
    }

    private void handleOptionalUpdate(AppCompatActivity activity) {
        // Example: with manualCheck false and no finished APK, no dialog appears and the download
        // starts instead.
        if (manualCheck || isApkDownloaded()) {
            showUpdateDialog(activity);
        } else {
            startDownload(updateEntity.resurl);
        }
    }

    private void showUpdateDialog(AppCompatActivity activity) {
        UpdateDialogFragment.newInstance(updateEntity, manualCheck).show(activity.getSupportFragmentManager(), "update");
    }

    private void resolveDownloadPath() {
        // downloadTaskId is what the listener's isCurrentTask compares against.
        downloadTaskId = DownloadManager2.getInstance().getDownloadId(updateEntity.resurl);
        apkPath = DownloadPathUtils.getDownloadPath(0, updateEntity.resurl);
    }

    public boolean isApkDownloaded() {
        if (updateEntity == null) return false;

        int taskStatus = DownloadManager2.getInstance().getStatus(updateEntity.resurl);
        resolveDownloadPath();
        // Needs both the status match and the file on disk, so a finished task whose file was
        // deleted counts as not downloaded.
        return taskStatus == -3 && new File(apkPath).exists();
    }

    protected void startDownload(String downloadUrl) {
        // Needs a non-empty URL, an available network and Wi-Fi; otherwise the optional update is
        // neither downloaded nor shown.
        if (!StringUtils.isEmpty(downloadUrl) && !NetworkUtils.isNetworkUnavailable(WzryApplication.getContext())&&NetworkUtils.isWifi(WzryApplication.getContext())) {
            DownloadManager2.getInstance().download(downloadUrl, downloadListener);
        }
    }

    /**
     * Shared by every startDownload call. Callbacks only log, and only for the task whose id
     * matches downloadTaskId.
     */
    protected DownloadListener2 downloadListener = new DownloadListener2() {
        private boolean isCurrentTask(int taskId) {
            return downloadTaskId == taskId;
        }

        @Override
        public void onStart(int taskId, long fileOffset, long fileLen, int downloadSize) {
            super.onStart(taskId, fileOffset, fileLen, downloadSize);
            if (isCurrentTask(taskId)) {
                Logger.debug("AutoUpdateManager", "开始更新----onStart----");
            }
        }

        @Override
        public void onWait(int taskId) {
            super.onWait(taskId);
        }

        @Override
        public void onProgress(int taskId, long fileOffset, long fileSize, long downloadedSize, int progressInPercent) {
            super.onProgress(taskId, fileOffset, fileSize, downloadedSize, progressInPercent);
            if (isCurrentTask(taskId)) {
                Logger.debug("AutoUpdateManager", "onProgress----" + progressInPercent);
            }
        }

        @Override
        public void onStop(int taskId, long fileOffset, long fileSize, int downloadSize) {
            super.onStop(taskId, fileOffset, fileSize, downloadSize);
            if (isCurrentTask(taskId)) {
                Logger.debug("AutoUpdateManager", "onStop----");
            }
        }

        @Override
        public void onFinish(int taskId, String filePath) {
            super.onFinish(taskId, filePath);
            if (isCurrentTask(taskId)) {
                Logger.debug("AutoUpdateManager", "下载完成----" + filePath);
            }
        }
    };
}
