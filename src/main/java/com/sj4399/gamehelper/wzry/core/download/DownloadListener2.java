package com.sj4399.gamehelper.wzry.core.download;

/**
 * Receives the state changes of downloads, on the main thread. Every call is empty here, so a
 * listener overrides only what it needs.
 */
public abstract class DownloadListener2 {

    /**
     * The connection is open; soFarBytes were already on disk from an earlier run.
     */
    public void onStart(int downloadId, long soFarBytes, long totalBytes, int percent) {
    }

    /**
     * Queued behind other running downloads.
     */
    public void onWait(int downloadId) {
    }

    /**
     * speed is in bytes per second.
     */
    public void onProgress(int downloadId, long soFarBytes, long totalBytes, long speed, int percent) {
    }

    /**
     * Paused, or failed; the part already loaded is kept and a new start resumes it.
     */
    public void onStop(int downloadId, long soFarBytes, long totalBytes, int percent) {
    }

    public void onFinish(int downloadId, String path) {
    }
}
