package com.sj4399.gamehelper.wzry.core.download.util;

/**
 * A view that shows one download's state.
 */
public interface IDownloadStatusHolder {

    void updateNotStart();

    void updateWaiting();

    void updateDownloading(int progress);

    void updatePause();

    void updateDownloaded();
}
