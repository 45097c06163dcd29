/*
 * Keeps one Task per download id in a concurrent map and runs each on the environment's thread
 * pool. start queues a task and reports onWait. execute connects, sending a Range header when a
 * part file exists, reports onStart, and fills the part through copy. It then renames the part to
 * the final path and reports onFinish. pause only sets a flag that copy and execute check, and a
 * pause or a failure ends in onStop. Each notification captures the task's numbers first and is
 * posted to the main handler.
 */
package com.sj4399.gamehelper.wzry.core.download;

import com.sj4399.gamehelper.wzry.core.download.util.DownloadPathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Downloads files over HTTP into the download folder, several at a time, resuming a stopped
 * download from the part already on disk (kept as path + ".temp" until it is complete). A
 * download goes by the id DownloadPathUtils.generateId gives its URL and path; listeners are
 * added per id and are called on the main thread.
 */
public class DownloadManager2 {
    /**
     * Non-negative statuses mean queued or running. Negative ones mean the task has ended, so
     * start will run it again.
     */
    public static final int STATUS_INVALID = 0;
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_CONNECTED = 2;
    public static final int STATUS_PROGRESS = 3;
    public static final int STATUS_ERROR = -1;
    public static final int STATUS_PAUSED = -2;
    public static final int STATUS_COMPLETED = -3;

    private static final int PROGRESS_INTERVAL_MS = 200;
    private static final DownloadManager2 INSTANCE = new DownloadManager2();

    /**
     * Holds the latest Task for each id, including ended ones. A new start replaces it.
     */
    private final Map<Integer, Task> tasks = new ConcurrentHashMap<>();
    /**
     * Listener lists outlive tasks: they stay registered across restarts of a download until
     * removed.
     */
    private final Map<Integer, List<DownloadListener2>> listeners = new ConcurrentHashMap<>();

    public static DownloadManager2 getInstance() {
        return INSTANCE;
    }

    private static class Task {
        final int id;
        final String url;
        final String path;
        /**
         * These are volatile because the worker thread writes them while pause and the status
         * queries read them from other threads.
         */
        volatile int status = STATUS_PENDING;
        volatile boolean paused;
        volatile long soFarBytes;
        volatile long totalBytes = -1;

        Task(int id, String url, String path) {
            this.id = id;
            this.url = url;
            this.path = path;
        }

        int percent() {
            // For example, 5,000,000 of 20,000,000 bytes gives 25. An unknown total (-1) gives 0.
            return totalBytes > 0 ? (int) (soFarBytes * 100 / totalBytes) : 0;
        }
    }

    public boolean isReady() {
        return DownloadEnvironment.getInstance().isReady();
    }

    public int getDownloadId(String url) {
        // Uses the same default path as download and getStatus(String), so the ids match.
        return DownloadPathUtils.generateId(url, DownloadPathUtils.getDownloadPath(0, url));
    }

    /**
     * Downloads url to its default path (DownloadPathUtils.getDownloadPath(0, url)) and adds the
     * listener for it.
     */
    public void download(String url, DownloadListener2 listener) {
        String path = DownloadPathUtils.getDownloadPath(0, url);
        // The listener is registered before start, so it receives the onWait that start posts.
        addListener(DownloadPathUtils.generateId(url, path), listener);
        start(url, path);
    }

    /**
     * Starts or resumes the download of url to path; does nothing while it is already running
     * or queued.
     */
    public synchronized void start(String url, String path) {
        int id = DownloadPathUtils.generateId(url, path);
        Task running = tasks.get(id);
        // A task already queued or running is left alone, so repeated calls never put two workers
        // on the same part file.
        if (running != null && (running.status == STATUS_PENDING || running.status == STATUS_CONNECTED
                || running.status == STATUS_PROGRESS)) {
            return;
        }
        // An ended task is replaced by a fresh one. execute finds how much is already loaded from
        // the part file's length.
        final Task task = new Task(id, url, path);
        tasks.put(id, task);
        notifyWait(task);
        DownloadEnvironment.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                execute(task);
            }
        });
    }

    /**
     * Stops the download; listeners get onStop once the worker has let go of the file.
     */
    public void pause(int downloadId) {
        Task task = tasks.get(downloadId);
        if (task == null) {
            return;
        }
        // The flag is set outside the lock so that copy's loop sees it while a transfer runs.
        task.paused = true;
        // This uses the same lock that execute takes to move from pending to connected, so only
        // one side reports. A task not yet picked up is stopped here and execute then returns at
        // once. A task already running is stopped by its worker.
        synchronized (this) {
            if (task.status == STATUS_PENDING) {
                task.status = STATUS_PAUSED;
                notifyStop(task);
            }
        }
    }

    public void addListener(int downloadId, DownloadListener2 listener) {
        List<DownloadListener2> list = listeners.get(downloadId);
        if (list == null) {
            // CopyOnWriteArrayList lets the main thread walk the list while listeners are added or
            // removed elsewhere.
            list = new CopyOnWriteArrayList<>();
            listeners.put(downloadId, list);
        }
        // A listener is kept once per id, however often it is added.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void removeListener(int downloadId, DownloadListener2 listener) {
        List<DownloadListener2> list = listeners.get(downloadId);
        if (list != null) {
            list.remove(listener);
        }
    }

    /**
     * The status of url's download to its default path, one of the STATUS_ values; a file left
     * from an earlier run counts as completed, a part left as paused.
     */
    public int getStatus(String url) {
        String path = DownloadPathUtils.getDownloadPath(0, url);
        return getStatus(DownloadPathUtils.generateId(url, path), path);
    }

    private int getStatus(int downloadId, String path) {
        Task task = tasks.get(downloadId);
        if (task != null && task.status != STATUS_COMPLETED) {
            return task.status;
        }
        if (new File(path).exists()) {
            return STATUS_COMPLETED;
        }
        // With no live task, for example after a restart, the disk decides. A final file means
        // completed, a leftover part means paused, and neither means invalid.
        return new File(path + ".temp").exists() ? STATUS_PAUSED : STATUS_INVALID;
    }

    public boolean isFinished(int downloadId, String path) {
        return getStatus(downloadId, path) == STATUS_COMPLETED;
    }

    public boolean isDownloading(int downloadId, String path) {
        int status = getStatus(downloadId, path);
        return status == STATUS_CONNECTED || status == STATUS_PROGRESS;
    }

    public boolean isWaiting(int downloadId) {
        Task task = tasks.get(downloadId);
        return task != null && task.status == STATUS_PENDING;
    }

    public boolean isPaused(int downloadId, String path) {
        int status = getStatus(downloadId, path);
        // A failed download counts as paused, since a new start resumes either one from the part
        // file.
        return status == STATUS_PAUSED || status == STATUS_ERROR;
    }

    private void execute(Task task) {
        synchronized (this) {
            // The task was paused while still queued. pause has already posted onStop, so nothing
            // more is sent.
            if (task.paused) {
                return;
            }
            task.status = STATUS_CONNECTED;
        }
        File target = new File(task.path);
        File temp = new File(task.path + ".temp");
        HttpURLConnection connection = null;
        try {
            temp.getParentFile().mkdirs();
            // The bytes already on disk are where this run resumes. For example, a 3,000,000-byte
            // part asks for "bytes=3000000-".
            long offset = temp.exists() ? temp.length() : 0;
            connection = (HttpURLConnection) new URL(task.url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (offset > 0) {
                connection.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            int code = connection.getResponseCode();
            // A 200 means the server sent the whole file despite the Range header, so offset 0
            // makes the part be overwritten. A 206 keeps appending.
            if (code == HttpURLConnection.HTTP_OK) {
                offset = 0;
            } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("HTTP " + code);
            }
            long length = connection.getContentLength();
            task.soFarBytes = offset;
            // The Content-Length of a 206 covers only the rest of the file, so the offset is
            // added: 3,000,000 + 7,000,000 gives 10,000,000. With no length, the total stays -1.
            task.totalBytes = length < 0 ? -1 : offset + length;
            notifyStart(task);
            task.status = STATUS_PROGRESS;
            copy(task, connection.getInputStream(), new FileOutputStream(temp, offset > 0));
            // copy also returns normally on a pause, so the flag tells a stop apart from a
            // finished stream. The part stays on disk for the next start.
            if (task.paused) {
                task.status = STATUS_PAUSED;
                notifyStop(task);
                return;
            }
            if (target.exists()) {
                target.delete();
            }
            if (!temp.renameTo(target)) {
                throw new IOException("cannot move " + temp + " to " + target);
            }
            // The total becomes the count actually written, which also fills it in when the server
            // gave no length.
            task.totalBytes = task.soFarBytes;
            task.status = STATUS_COMPLETED;
            notifyFinish(task);
        } catch (IOException e) {
            // Connection, HTTP, read and write failures all end here. The part is kept, so a later
            // start resumes it.
            task.status = STATUS_ERROR;
            notifyStop(task);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Copies until the end of the stream or a pause, reporting progress at most every
     * PROGRESS_INTERVAL_MS.
     */
    private void copy(Task task, InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long lastReport = System.currentTimeMillis();
        long lastBytes = task.soFarBytes;
        try {
            int read;
            // The pause flag is checked before every read, so a pause stops the copy after at most
            // one more buffer.
            while (!task.paused && (read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                task.soFarBytes += read;
                long now = System.currentTimeMillis();
                if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                    // Speed is the bytes since the last report scaled to one second. For example,
                    // 400,000 bytes over 250 ms gives 1,600,000 bytes per second.
                    long speed = (task.soFarBytes - lastBytes) * 1000 / (now - lastReport);
                    notifyProgress(task, speed);
                    lastReport = now;
                    lastBytes = task.soFarBytes;
                }
            }
            // A last report at the end of the stream shows the final count with speed 0. A paused
            // copy leaves its report to execute's onStop.
            if (!task.paused) {
                notifyProgress(task, 0);
            }
        } finally {
            out.close();
            in.close();
        }
    }

    private interface Call {
        void on(DownloadListener2 listener);
    }

    private void post(final Task task, final Call call) {
        DownloadEnvironment.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // The list is read when the runnable runs on the main thread, not when it is
                // posted, so a listener removed in between is not called.
                List<DownloadListener2> list = listeners.get(task.id);
                if (list != null) {
                    for (DownloadListener2 listener : list) {
                        call.on(listener);
                    }
                }
            }
        });
    }

    private void notifyWait(final Task task) {
        post(task, new Call() {
            @Override
            public void on(DownloadListener2 listener) {
                listener.onWait(task.id);
            }
        });
    }

    private void notifyStart(final Task task) {
        // The counts are copied now because the worker keeps changing the task before the main
        // thread runs the call.
        final long soFar = task.soFarBytes;
        final long total = task.totalBytes;
        final int percent = task.percent();
        post(task, new Call() {
            @Override
            public void on(DownloadListener2 listener) {
                listener.onStart(task.id, soFar, total, percent);
            }
        });
    }

    private void notifyProgress(final Task task, final long speed) {
        final long soFar = task.soFarBytes;
        final long total = task.totalBytes;
        final int percent = task.percent();
        post(task, new Call() {
            @Override
            public void on(DownloadListener2 listener) {
                listener.onProgress(task.id, soFar, total, speed, percent);
            }
        });
    }

    private void notifyStop(final Task task) {
        final long soFar = task.soFarBytes;
        final long total = task.totalBytes;
        final int percent = task.percent();
        post(task, new Call() {
            @Override
            public void on(DownloadListener2 listener) {
                listener.onStop(task.id, soFar, total, percent);
            }
        });
    }

    private void notifyFinish(final Task task) {
        post(task, new Call() {
            @Override
            public void on(DownloadListener2 listener) {
                listener.onFinish(task.id, task.path);
            }
        });
    }
}
