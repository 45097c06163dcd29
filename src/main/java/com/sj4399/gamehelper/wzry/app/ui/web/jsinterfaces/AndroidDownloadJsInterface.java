/*
 * Tracks one app download for a web page and reports its state back as JSON through a
 * CompletionHandler. initDownload records the URL, package and version, derives the file path and
 * download id, then runs checkDownloadStatus once. startDownload, pauseDownload and installApp use
 * those fields with DownloadManager2 and WebDlService, so initDownload has to be called first.
 * Status updates come from fileDownloadListener and from RowLabel events on RxEventBus, and each
 * goes to the handler stored most recently in mHandler. onJsDestory detaches both the listener and
 * the bus subscription.
 */
package com.sj4399.gamehelper.wzry.app.ui.web.jsinterfaces;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.AppUtils;
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.WzryApplication;
import com.sj4399.gamehelper.wzry.app.service.WebDlService;
import com.sj4399.gamehelper.wzry.app.widget.web.CompletionHandler;
import com.sj4399.gamehelper.wzry.core.download.DownloadManager2;
import com.sj4399.gamehelper.wzry.core.download.DownloadListener2;
import com.sj4399.gamehelper.wzry.core.download.util.DownloadPathUtils;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.event.RowLabel;
import com.sj4399.gamehelper.wzry.event.StubMarkerSixteen;

import java.io.File;
import java.lang.ref.WeakReference;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * 网页下载应用的接口.
 */
public class AndroidDownloadJsInterface {
  /**
   * Held weakly so this object does not keep the activity alive; each use re-reads get() and skips
   * the service or launch call when it is null.
   */
  private WeakReference<Activity> activityWeakReference;
  private String mDownloadUrl;
  private String mPackageName;
  private String mDownloadPath;
  private int mVersionCode;
  /**
   * Derived from the URL and path in initDownload; listener callbacks act only on events whose id
   * equals this value.
   */
  private int mDownloadId;
  /**
   * Overwritten by every call that takes a handler, so listener and bus callbacks always answer
   * the handler of the latest call.
   */
  private CompletionHandler mHandler;
  private Subscription mRowLabelSubscription;

  /**
   * Status codes sent to the page as {"status":N}; they run consecutively from 90000, so FINISHED
   * is 90004 and NEED_UPDATE is 90007.
   */
  private static final int INITIALED = 90000;
  private static final int WAITING = INITIALED + 1;// 1
  private static final int START = WAITING + 1;// 2
  private static final int PROGRESS = START + 1;// 3
  private static final int FINISHED = PROGRESS + 1;// 4
  private static final int PAUSED = FINISHED + 1;// 5
  private static final int INSTALLED = PAUSED + 1;// 6
  private static final int NEED_UPDATE = INSTALLED + 1;// 7
  private static final  String TAG = "AndroidDownloadJsInterface";

  public AndroidDownloadJsInterface(Activity activity) {
    activityWeakReference = new WeakReference<>(activity);
    // Subscribing here keeps installation events watched for the whole life of the object, until
    // onJsDestory unsubscribes.
    initRxbus();
  }

  @JavascriptInterface
  public void initDownload(String downloadUrl, String packageName, int versionCode, CompletionHandler handler) {
    mDownloadUrl = downloadUrl;
    mDownloadPath = DownloadPathUtils.getDownloadPath(0, mDownloadUrl);
    mDownloadId = DownloadPathUtils.generateId(mDownloadUrl, mDownloadPath);
    mPackageName = packageName;
    mVersionCode = versionCode;
    mHandler = handler;
    // Answers the page once with the current state; later changes arrive through the listener
    // after startDownload.
    checkDownloadStatus(handler);
  }

  private void initRxbus() {
    mRowLabelSubscription = RxEventBus.getInstance().observe(RowLabel.class).subscribe(new RxEventSubscriber<RowLabel>() {
      @Override
      public void onSuccessEvent(RowLabel event) {
        // Reports INSTALLED only after initDownload has set a package and handler, and only for
        // events with row 0 whose label contains the package name as a substring.
        if (mPackageName != null && mHandler != null && event.row == 0 && event.label.contains(mPackageName)) {
          mHandler.complete(callback(INSTALLED));
        }
      }
    });
  }

  @JavascriptInterface
  public void startDownload(CompletionHandler handler) {
    mHandler = handler;
    // Without a network only a toast is shown: nothing starts and the handler is not called.
    if (NetworkUtils.isNetworkUnavailable(WzryApplication.getContext())) {
      ToastUtils.show(WzryApplication.getContext(), R.string.msg_error_network);
    } else {
      // Mobile data only adds a warning toast; the download still starts.
      if (NetworkUtils.isMobile(WzryApplication.getContext())) {
        ToastUtils.show(WzryApplication.getContext(), R.string.msg_is_mobile_traffic_download);
      }
      DownloadManager2.getInstance().start(mDownloadUrl, mDownloadPath);
      // The listener is registered on every start because onFinish removes it.
      DownloadManager2.getInstance().addListener(mDownloadId, fileDownloadListener);
      if (activityWeakReference.get() != null) {
        // 8000000: 通知下载服务开始下载
        WebDlService.startService(activityWeakReference.get(), 8000000, mDownloadUrl);
      }
    }
  }


  /**
   * Does not answer the handler itself; the page learns the new state only from listener callbacks
   * such as onStop, which reports PAUSED.
   */
  public void pauseDownload(CompletionHandler handler) {
    mHandler = handler;
    DownloadManager2.getInstance().pause(mDownloadId);

    if (activityWeakReference.get() != null) {
      // 8000001: 通知下载服务暂停下载
      WebDlService.startService(activityWeakReference.get(), 8000001, mDownloadUrl);
    }
  }

  public void installApp(CompletionHandler handler) {
    mHandler = handler;
    // A finished file at mDownloadPath is installed directly; otherwise the call falls through to
    // startDownload with the same handler.
    if (DownloadManager2.getInstance().isFinished(mDownloadId, mDownloadPath)) {
      com.sj4399.gamehelper.wzry.utils.AppUtils.installApk(new File(mDownloadPath));
    } else {
      startDownload(handler);
    }
  }

  public void openApp() {
    if (activityWeakReference.get() != null) {
      AppUtils.launchApp(activityWeakReference.get(), mPackageName);
    }
  }

  /**
   * Computes one status inside an Observable composed with the IO/main transformer and passes it
   * to handler.complete in onSuccess. Installation is checked before any download state, so an
   * installed app reports INSTALLED or NEED_UPDATE even when a finished file exists. If the
   * manager is not ready, or no check matches, the status stays INITIALED.
   */
  private void checkDownloadStatus(CompletionHandler handler) {
    Observable.create(new Observable.OnSubscribe<Integer>() {
      @Override public void call(Subscriber<? super Integer> subscriber) {
        int status = INITIALED;
        if (DownloadManager2.getInstance().isReady()) {
          if (com.sj4399.gamehelper.wzry.utils.AppUtils.isAppInstalled(mPackageName)) {
            if (com.sj4399.gamehelper.wzry.utils.AppUtils.isAppNeedUpdate(mPackageName, mVersionCode)) {
              status = NEED_UPDATE;
            } else {
              status = INSTALLED;
            }
          } else if (DownloadManager2.getInstance().isFinished(mDownloadId, mDownloadPath)) {
            status = FINISHED;
          } else if (DownloadManager2.getInstance().isDownloading(mDownloadId, mDownloadPath)) {
            status = PROGRESS;
          } else if (DownloadManager2.getInstance().isWaiting(mDownloadId)) {
            status = WAITING;
          } else if (DownloadManager2.getInstance().isPaused(mDownloadId, mDownloadPath)) {
            status = PAUSED;
          }
        }

        subscriber.onNext(status);
        subscriber.onCompleted();
      }
    }).compose(RxTransformers.getIoMainTransformer())
        .subscribe(new ResponseSubscriber<Integer>() {
          @Override public void onSuccess(Integer integer) {
            handler.complete(callback(integer));
          }

          @Override public void onError(int code, String msg) {

          }
        });
  }

  /**
   * Each callback ignores events for other download ids and maps the event to one status code.
   */
  protected DownloadListener2 fileDownloadListener = new DownloadListener2() {
    @Override
    public void onStart(int downloadId, long readByte, long totalByte, int percent) {
      super.onStart(downloadId, readByte, totalByte, percent);

      if (isCurrentDownload(downloadId)) {
        Logger.log(TAG, "-onStart-");
        mHandler.complete(callback(PROGRESS));
      }
    }

    @Override
    public void onWait(int downloadId) {
      super.onWait(downloadId);
      if (isCurrentDownload(downloadId)) {
        Logger.log(TAG, "-onWait-");
        mHandler.complete(callback(WAITING));
      }
    }

    @Override
    public void onProgress(int downloadId, long readByte, long totalByte, long speed, int percent) {
      super.onProgress(downloadId, readByte, totalByte, speed, percent);
      Logger.log(TAG, "-onWonProgressait-" + percent);
      if (isCurrentDownload(downloadId)) {
      }
    }

    @Override
    public void onStop(int downloadId, long readByte, long totalByte, int percent) {
      super.onStop(downloadId, readByte, totalByte, percent);
      if (isCurrentDownload(downloadId)) {
        Logger.log(TAG, "-onStop-" + percent);
        mHandler.complete(callback(PAUSED));
      }
    }

    @Override
    public void onFinish(int downloadId, String path) {
      super.onFinish(downloadId, path);
      if (isCurrentDownload(downloadId)) {
        Logger.log(TAG, "-onFinish-");
        mHandler.complete(callback(FINISHED));
        RxEventBus.getInstance().post(new StubMarkerSixteen());
        // Removing itself here stops further events for this id from reaching the page until
        // startDownload registers it again.
        DownloadManager2.getInstance().removeListener(mDownloadId, fileDownloadListener);
      }
    }

    private boolean isCurrentDownload(int downloadId) {
      return mDownloadId == downloadId;
    }
  };

  public String callback(int status) {
    // For example callback(PAUSED) returns {"status":90005}.
    return "{\"status\":"+status+"}";
  }

  public void onJsDestory() {
    DownloadManager2.getInstance().removeListener(mDownloadId, fileDownloadListener);
    if (mRowLabelSubscription != null) {
      mRowLabelSubscription.unsubscribe();
    }
  }
}
